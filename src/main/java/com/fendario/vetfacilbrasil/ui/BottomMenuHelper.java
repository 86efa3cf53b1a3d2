/*
 * Shows a one-time badge view on a bottom navigation item until it is dismissed, and keeps the
 * dismissed state per item id in SharedPreferences. showBadge adds the badge while the stored flag
 * is 0, and removeBadge can set the flag to 1 and takes the badge view off the item.
 */
package com.fendario.vetfacilbrasil.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomMenuHelper {

    /**
     * The preferences file name includes the app version name, so each new version reads a fresh
     * file and the badges show again.
     */
    private static final String BOTTOMMENUBADGES = "BOTTOMMENUBADGES"+VETAppControl.getAppVersionName();

    public static void showBadge(Context context, BottomNavigationView bottomNavigationView, int itemId) {
        SharedPreferences preferences = context.getSharedPreferences(BOTTOMMENUBADGES, Context.MODE_PRIVATE);
        // A missing entry reads as 0, so an item never dismissed gets its badge.
        if (preferences.getInt(String.valueOf(itemId), 0) == 0) {
            BottomNavigationItemView itemView = bottomNavigationView.findViewById(itemId);
            if (itemView == null) return;
            itemView.setClipChildren(false);
            itemView.setClipToPadding(false);
            View badge = LayoutInflater.from(context).inflate(R.layout.notification_badge, bottomNavigationView, false);
            // Copies the size from the inflated layout params, then centers the badge horizontally
            // and offsets it by the dimension resources.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(badge.getLayoutParams());
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = (int) context.getResources().getDimension(R.dimen.bagde_top_margin);
            params.leftMargin = (int) context.getResources().getDimension(R.dimen.bagde_left_margin);
            itemView.addView(badge, params);
        }
    }

    public static void removeBadge(BottomNavigationView bottomNavigationView, int itemId, Boolean save) {
        BottomNavigationItemView itemView = bottomNavigationView.findViewById(itemId);
        // save is unboxed here, so it must not be null.
        if (save) {
            SharedPreferences preferences = bottomNavigationView.getContext().getSharedPreferences(BOTTOMMENUBADGES, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(String.valueOf(itemId), 1);
            editor.apply();
        }
        // Removes the child at index 2 only when the item has exactly three children, taking that
        // third child to be the badge added by showBadge.
        if (itemView == null || itemView.getChildCount() != 3) return;
        itemView.removeViewAt(2);
    }
}
