package com.fendario.vetfacilbrasil.common.okhttpextensions

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Default for await's recordStack. Off, because capturing the stack costs time on every call.
 */
var isRecordStack = false

/**
 * Suspend extension that allows suspend [okhttp3.Call] inside coroutine.
 *
 * @param recordStack optional used to add current stack to rethrown exception
 */
suspend fun Call.await(recordStack: Boolean = isRecordStack): Response {
    // The stack is captured here, on the caller's side, because the callbacks run on OkHttp's
    // thread and their stack doesn't show the caller. The first frame is dropped so the trace
    // starts at the caller rather than inside await.
    val callStack = if (recordStack) IOException().apply {
        // Remove unnecessary lines from stacktrace
        stackTrace = stackTrace.copyOfRange(1, stackTrace.size)
    } else null

    return suspendCancellableCoroutine<Response> { cont ->
        enqueue(object : Callback {
            // The response is passed on unclosed, so the caller must close it.
            override fun onResponse(call: Call, response: Response) {
                cont.resume(response) { response.close() }
            }

            override fun onFailure(call: Call, e: IOException) {
                // Once the coroutine is cancelled it has already ended, so the failure caused by
                // cancel() is dropped.
                if (cont.isCancelled) {
                    return
                } else {
                    callStack?.initCause(e)
                    cont.resumeWithException(callStack ?: e)
                }
            }
        })

        // Register cancellation handler
        // If the coroutine is cancelled, cancel this call
        cont.invokeOnCancellation {
            try {
                cancel()
            } catch (ex: Throwable) {
                //Ignore cancel exception
            }
        }
    }
}
