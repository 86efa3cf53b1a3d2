// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Waits for a Task from a coroutine, off the caller's thread.
package com.parse.coroutines

import com.parse.boltsinternal.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The task's result; throws the exception the task ended with. */
suspend fun <T> Task<T>.suspendGet(): T = withContext(Dispatchers.IO) {
    waitForCompletion()
    if (isFaulted) throw error
    result
}
