// Stand-in for Google Analytics v4 of Google Play services, which no registry here serves: it
// sends nothing anywhere; its trackers record in memory and log the hits they are given.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();
    private int localDispatchPeriod;
    private boolean dryRun;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public void setLocalDispatchPeriod(int seconds) {
        localDispatchPeriod = seconds;
    }

    public int getLocalDispatchPeriod() {
        return localDispatchPeriod;
    }

    public void setDryRun(boolean value) {
        dryRun = value;
    }

    public boolean isDryRunEnabled() {
        return dryRun;
    }

    /** Hits are kept by their trackers; there is nowhere to send them. */
    public void dispatchLocalHits() {
        Log.d("GoogleAnalytics", "dispatch: no backend here, hits stay recorded");
    }

    public Logger getLogger() {
        return logger;
    }
}
