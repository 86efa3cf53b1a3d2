/*
 * Callback interfaces for completion with no value, a boolean or a long, plus helpers that post a
 * callback to the main thread's message queue. Each helper ignores a null callback and captures
 * the value at call time.
 */
package com.fendario.vetfacilbrasil.config;

import android.os.Handler;
import android.os.Looper;

public class VETInterface {

    public interface OnVoidComplete {
        void done();
    }

    public interface OnBoolComplete {
        void done(boolean value);
    }

    public interface OnLongComplete {
        void done(long value);
    }

    /**
     * A new main-looper Handler is made per call; the runnable runs later, never synchronously,
     * even when called on the main thread.
     */
    public static void executeOnMainLooper(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void callbackOnMainThreadInBackground(final OnVoidComplete onVoidComplete) {
        if (onVoidComplete != null) {
            executeOnMainLooper(onVoidComplete::done);
        }
    }

    public static void callbackOnMainThreadInBackground(final boolean value, final OnBoolComplete onBoolComplete) {
        if (onBoolComplete != null) {
            executeOnMainLooper(() -> onBoolComplete.done(value));
        }
    }

    public static void callbackOnMainThreadInBackground(final long value, final OnLongComplete onLongComplete) {
        if (onLongComplete != null) {
            executeOnMainLooper(() -> onLongComplete.done(value));
        }
    }

}
