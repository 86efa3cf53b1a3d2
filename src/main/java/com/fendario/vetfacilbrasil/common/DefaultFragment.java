/*
 * Base fragment that mirrors the activity's tracking but stores values in the fragment's arguments
 * bundle, adding a source detail and an item id. The setters write into the arguments when they
 * exist and otherwise straight into the public fields. `readArgsTrackerParameters` copies the
 * argument values back into the fields. `trackItemActionAccessed` reads the arguments, loads the
 * item by id, reports an Accessed action when the item exists, and then always logs a page view.
 * It also offers a color lookup that works without an attached activity, plus null-guarded
 * loading-indicator helpers.
 */
package com.fendario.vetfacilbrasil.common;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fendario.vetfacilbrasil.MyApplication;
import com.fendario.vetfacilbrasil.datamodel.CDItem;
import com.fendario.vetfacilbrasil.logs.VETAnalytics;
import com.fendario.vetfacilbrasil.logs.VETLogAction;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.fendario.vetfacilbrasil.logs.VETTracker;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class DefaultFragment extends Fragment{
    private static final String ARG_CONTENT_FOR_TRACKER = "ARG_CONTENT_FOR_TRACKER";
    private static final String ARG_CONTENT_DETAIL_FOR_TRACKER = "ARG_CONTENT_DETAIL_FOR_TRACKER";
    private static final String ARG_SOURCE_CONTENT_DETAIL_FOR_TRACKER = "ARG_SOURCE_CONTENT_DETAIL_FOR_TRACKER ";
    private static final String ARG_CONTENT_ITEMID_FOR_TRACKER = "ARG_CONTENT_ITEMID_FOR_TRACKER";

    public VETLogContent contentForTracker = VETLogContent.Empty;
    public VETLogContentDetail contentDetailForTracker = VETLogContentDetail.Empty;
    public VETLogContentDetail contentSourceDetailForTracker = VETLogContentDetail.Empty;
    /**
     * 0 is also what `readArgsTrackerParameters` stores when the argument is absent.
     */
    public int itemIdForTracker = 0;
    public CircularProgressIndicator progressHUD = null;

    /**
     * When arguments exist, the values go only into the bundle and reach the fields on the next
     * `readArgsTrackerParameters`. Without arguments they are set directly on the fields, and a
     * later read leaves them untouched because it needs arguments.
     */
    public void setArgsTrackerParameters(VETLogContent contentForTracker, VETLogContentDetail contentDetailForTracker ){
        if (getArguments() != null) {
            getArguments().putString(ARG_CONTENT_FOR_TRACKER, contentForTracker.getRawValue());
            getArguments().putString(ARG_CONTENT_DETAIL_FOR_TRACKER, contentDetailForTracker.getRawValue());
        }
        else{
            this.contentForTracker = contentForTracker;
            this.contentDetailForTracker = contentDetailForTracker;
        }
    }

    /**
     * Same bundle-or-fields rule as the two-argument version, also storing the item id.
     */
    public void setArgsTrackerParameters(VETLogContent contentForTracker, VETLogContentDetail contentDetailForTracker, int itemIdForTracker){
        if (getArguments() != null) {
            getArguments().putString(ARG_CONTENT_FOR_TRACKER, contentForTracker.getRawValue());
            getArguments().putString(ARG_CONTENT_DETAIL_FOR_TRACKER, contentDetailForTracker.getRawValue());
            getArguments().putInt(ARG_CONTENT_ITEMID_FOR_TRACKER, itemIdForTracker);
        }
        else{
            this.contentForTracker = contentForTracker;
            this.contentDetailForTracker = contentDetailForTracker;
            this.itemIdForTracker = itemIdForTracker;
        }
    }

    /**
     * Full variant that also records a source detail. The view pager uses it to pass along which
     * tab was shown before this one.
     */
    public void setArgsTrackerParameters(VETLogContent contentForTracker, VETLogContentDetail contentDetailForTracker, VETLogContentDetail contentSourceDetailForTracker, int itemIdForTracker){
        if (getArguments() != null) {
            getArguments().putString(ARG_CONTENT_FOR_TRACKER, contentForTracker.getRawValue());
            getArguments().putString(ARG_CONTENT_DETAIL_FOR_TRACKER, contentDetailForTracker.getRawValue());
            getArguments().putString(ARG_SOURCE_CONTENT_DETAIL_FOR_TRACKER, contentSourceDetailForTracker.getRawValue());
            getArguments().putInt(ARG_CONTENT_ITEMID_FOR_TRACKER, itemIdForTracker);
        }
        else{
            this.contentForTracker = contentForTracker;
            this.contentDetailForTracker = contentDetailForTracker;
            this.itemIdForTracker = itemIdForTracker;
            this.contentSourceDetailForTracker = contentSourceDetailForTracker;
        }
    }

    /**
     * Every field is overwritten when arguments exist: missing strings become "", which falls back
     * to `Empty` if `loadFromRawValue` returns null, and a missing item id becomes 0.
     */
    public void readArgsTrackerParameters(){
        if (getArguments() != null) {
            String rawValueContent = getArguments().getString(ARG_CONTENT_FOR_TRACKER, "");
            String rawValueContentDetail = getArguments().getString(ARG_CONTENT_DETAIL_FOR_TRACKER, "");
            String rawValueSourceContentDetail = getArguments().getString(ARG_SOURCE_CONTENT_DETAIL_FOR_TRACKER, "");
            itemIdForTracker = getArguments().getInt(ARG_CONTENT_ITEMID_FOR_TRACKER, 0);

            VETLogContent tempContent = VETLogContent.Companion.loadFromRawValue(rawValueContent);
            contentForTracker = tempContent == null ? VETLogContent.Empty : tempContent;

            VETLogContentDetail tempContentDetail = VETLogContentDetail.Companion.loadFromRawValue(rawValueContentDetail);
            contentDetailForTracker = tempContentDetail == null ? VETLogContentDetail.Empty : tempContentDetail;

            VETLogContentDetail tempSourceContentDetail = VETLogContentDetail.Companion.loadFromRawValue(rawValueSourceContentDetail);
            contentSourceDetailForTracker = tempSourceContentDetail == null ? VETLogContentDetail.Empty : tempSourceContentDetail;
        }
    }

    /**
     * Content "A" with detail "B" gives "A - B"; an empty detail gives "A".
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
     * Reads the arguments first so values written by `setArgsTrackerParameters` just before this
     * call reach the fields. The action is tracked only when an item with that id is found, with
     * the id sent as text (42 becomes "42"). The page view is logged in either case.
     */
    public void trackItemActionAccessed(){
        readArgsTrackerParameters();
        CDItem tempItem = CDItem.loadWithId(itemIdForTracker);
        if (tempItem != null){
            VETTracker.Companion.trackItemAction(
                    VETLogAction.Accessed,
                    tempItem,
                    contentForTracker.getRawValue(),
                    String.valueOf(itemIdForTracker),
                    contentDetailForTracker.getRawValue(),
                    contentSourceDetailForTracker.getRawValue(),
                    null
            );
        }
        logPageView();
    }

    /**
     * Uses the activity when attached, otherwise the application instance, so the lookup also
     * works before attach or after detach.
     */
    public int getColorWithResourceId(int colorId){
        Context context = getActivity() != null ? getActivity() : MyApplication.Companion.getInstance();
        return context.getColor(colorId);
    }

    /**
     * Does nothing until a subclass assigns `progressHUD`.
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
