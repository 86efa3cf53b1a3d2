/*
 * Base activity with shared screen behaviour. Each `setContentView` overload applies window insets
 * after the content is set. Tracker content and detail values travel between screens as raw
 * strings in intent extras and are restored into the public fields, and those fields build the
 * screen name sent to analytics. A subclass should call `readArgsTrackerParameters` before
 * `getScreenName` or `logPageView`, or the fields stay `Empty`. The optional `progressHUD` is
 * shown and hidden through helpers that do nothing while it is unassigned.
 */
package com.fendario.vetfacilbrasil.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.fendario.vetfacilbrasil.logs.VETAnalytics;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class DefaultActivity extends AppCompatActivity{
     private static final String ARG_CONTENT_FOR_TRACKER = "ARG_CONTENT_FOR_TRACKER";
     private static final String ARG_CONTENT_DETAIL_FOR_TRACKER = "ARG_CONTENT_DETAIL_FOR_TRACKER";

    /**
     * Both fields start as `Empty` rather than null, so `getScreenName` can always call
     * `getRawValue` even if no extras were ever read.
     */
    public VETLogContent contentForTracker = VETLogContent.Empty;
    public VETLogContentDetail contentDetailForTracker = VETLogContentDetail.Empty;

    public CircularProgressIndicator progressHUD = null;

    /**
     * Insets are applied after the super call so the content view already exists; the three
     * overloads do the same thing, so the insets are applied whichever way a subclass sets its
     * content.
     */
    @Override
    public void setContentView(View view){
        super.setContentView(view);
        VETUtilKt.Companion.applyInsetsToAvoidFullScreenApp(this, true, true, true, true);
    }

    @Override
    public void setContentView(int layoutResID){
        super.setContentView(layoutResID);
        VETUtilKt.Companion.applyInsetsToAvoidFullScreenApp(this, true, true, true, true);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params){
        super.setContentView(view, params);
        VETUtilKt.Companion.applyInsetsToAvoidFullScreenApp(this, true, true, true, true);
    }

    /**
     * Static so a caller can fill the intent before starting the target activity. Only the raw
     * string values are stored, and `readArgsTrackerParameters` on the receiving side turns them
     * back into objects.
     */
    public static void setArgsTrackerParametersForIntent(Intent intent, VETLogContent contentForTracker, VETLogContentDetail contentDetailForTracker){
        intent.putExtra(ARG_CONTENT_FOR_TRACKER, contentForTracker.getRawValue());
        intent.putExtra(ARG_CONTENT_DETAIL_FOR_TRACKER, contentDetailForTracker.getRawValue());
    }

    /**
     * A missing key reads as "", and a null from `loadFromRawValue` falls back to `Empty`, so the
     * fields never become null. Without an intent or extras the fields keep their current values.
     */
    public void readArgsTrackerParameters(){
        if (getIntent() != null && getIntent().getExtras() != null) {
            String rawValueContent = getIntent().getExtras().getString(ARG_CONTENT_FOR_TRACKER, "");
            String rawValueContentDetail = getIntent().getExtras().getString(ARG_CONTENT_DETAIL_FOR_TRACKER, "");
            VETLogContent tempContent = VETLogContent.Companion.loadFromRawValue(rawValueContent);
            contentForTracker = tempContent == null ? VETLogContent.Empty : tempContent;
            VETLogContentDetail tempContentDetail = VETLogContentDetail.Companion.loadFromRawValue(rawValueContentDetail);
            contentDetailForTracker = tempContentDetail == null ? VETLogContentDetail.Empty : tempContentDetail;
        }
    }

    /**
     * For content raw value "A" and detail "B" the result is "A - B"; with an empty detail it is
     * just "A".
     */
    public String getScreenName() {
        if (!TextUtils.isEmpty(contentDetailForTracker.getRawValue())){
            return contentForTracker.getRawValue() + " - " + contentDetailForTracker.getRawValue();
        }
        return contentForTracker.getRawValue();
    }

    public void logPageView(){
        VETAnalytics.logPageView(getScreenName());
    }

    /**
     * The indicator is forced indeterminate before showing. Nothing happens until a subclass
     * assigns `progressHUD`.
     */
    public void showLoadingHUD(){
        if (progressHUD != null){
            progressHUD.setIndeterminate(true);
            progressHUD.show();
        }
    }

    public void hideLoadingHUD(){
        if (progressHUD != null){
            progressHUD.hide();
        }
    }
}
