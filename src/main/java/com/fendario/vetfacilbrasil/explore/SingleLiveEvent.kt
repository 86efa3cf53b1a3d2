/*
 * Delivers each value set through it to the observer at most once.
 */
package com.fendario.vetfacilbrasil.explore

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * True from setValue until one observer consumes the value, which is why re-observing after a
     * configuration change does not replay it.
     */
    private val mPending = AtomicBoolean(false)
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Only the first wrapped observer to win the compareAndSet receives the value; the others
        // see false and skip it.
        if (hasActiveObservers()) {
            Log.e("message", "Multiple observers registered but only one will be notified of changes.")
        }
        // Observe the internal MutableLiveData
        super.observe(owner) { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        // Set before super.setValue so the observer callback that runs inside it already sees the
        // pending mark.
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Emits a null value to the observer.
     */
    fun call() {
        // Goes through setValue, so observers receive null exactly once.
        value = null
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
