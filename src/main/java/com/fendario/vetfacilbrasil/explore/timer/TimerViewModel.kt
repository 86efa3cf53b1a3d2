/*
 * Runs a five-second countdown and gives the UI its state as LiveData: whether it is playing,
 * progress from 0 to 1, and a completion flag. restartTimer cancels any earlier timer and starts a
 * new one. Ticks about every 10 ms raise the progress, and finishing resets the state and then
 * posts true through a one-shot event wrapper.
 */
package com.fendario.vetfacilbrasil.explore.timer

import android.os.CountDownTimer
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.fendario.vetfacilbrasil.fendario.BSLog
import java.util.concurrent.atomic.AtomicBoolean

class TimerViewModel : ViewModel() {
    /**
     * LiveData that hands each set value to an observer once, so a value already consumed is not
     * replayed when an observer subscribes again.
     */
    class SingleLiveEvent<T> : MutableLiveData<T>() {

        /**
         * Set by every setValue and cleared by the first wrapped observer that sees it, so several
         * observers share one flag and only the first to run gets the value.
         */
        private val mPending = AtomicBoolean(false)

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            if (hasActiveObservers()) {
                Log.e(
                    "message",
                    "Multiple observers registered but only one will be notified of changes."
                )
            }
            super.observe(owner, Observer { t ->
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            })
        }

        @MainThread
        override fun setValue(value: T?) {
            // Marks the value pending before dispatch so the wrapper in observe lets it through;
            // postValue also ends up here on the main thread.
            mPending.set(true)
            super.setValue(value)
        }

        @MainThread
        fun call() {
            // A null value still sets the pending flag, so observers receive a null event.
            value = null
        }

         companion object {

            private const val TAG = "SingleLiveEvent"
        }
    }

    object Utility {
        const val TIME_COUNTDOWN:Long = 5000
        private const val TIME_FORMAT = "%02d:%02d"

    }

    private var countDownTimer: CountDownTimer? = null

    private val _onCompleted = SingleLiveEvent<Boolean>()
    val onCompleted: LiveData<Boolean>
        get() = _onCompleted

    private val _isPlaying = MutableLiveData(false)
    val isPlaying: LiveData<Boolean> = _isPlaying

    private val _progress = MutableLiveData(0.0f)
    val progress: LiveData<Float> = _progress

    /**
     * Cancels any running countdown and resets to not playing with zero progress and a false
     * completion flag; onFinish also calls it.
     */
    fun pauseTimer() {
       countDownTimer?.cancel()
       handleTimerValues(false, 0f, false )
     }

  /**
   * Pausing first cancels an earlier timer before the new one replaces it in countDownTimer.
   */
  fun restartTimer() {
     pauseTimer()
      startTimer()
  }

  private fun startTimer() {
      val downTimer = object : CountDownTimer(Utility.TIME_COUNTDOWN, 10) {
          override fun onTick(millisUntilFinished: Long) {
              // Progress is the elapsed fraction: with 3750 ms left, 1 - 3750/5000 = 0.25.
              handleTimerValues(true, 1 - millisUntilFinished.toFloat() / Utility.TIME_COUNTDOWN, false)
              _onCompleted.postValue(false)
          }

          // postValue keeps only the latest value until the main thread runs, so the true posted
          // below can replace the false that pauseTimer posts.
          override fun onFinish() {
              pauseTimer()
              BSLog.v("timer", "complete")
              _onCompleted.postValue(true)
          }
      }
     _isPlaying.value = true
      downTimer.start()

     // Kept so pauseTimer can cancel it later.
     countDownTimer = downTimer

   }
/**
 * Sets playing and progress with setValue, which must run on the main thread; the completion flag
 * is posted instead.
 */
private fun handleTimerValues(isPlaying: Boolean, progress :Float, celebrate : Boolean) {
    _isPlaying.value = isPlaying
    _progress.value = progress
    _onCompleted.postValue(celebrate)
}
}
