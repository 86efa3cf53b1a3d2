/*
 * Configures an activity's support action bar from a Toolbar and builds a list divider. Both
 * toolbar methods install the toolbar and replace the title with an inflated custom view carrying
 * the given text. They do nothing when the activity is null or no action bar results. The first
 * also resolves the background and text colour resources and centres the title. The back variant
 * stretches its view across the bar and wires a caller-supplied listener to its up view.
 */
package com.fendario.vetfacilbrasil.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fendario.vetfacilbrasil.MyApplication;
import com.fendario.vetfacilbrasil.R;

public class DefaultViewUtils {
    /**
     * colorBackground and colorText are colour resource ids, not colour values; each is resolved
     * against the activity with ContextCompat.getColor.
     */
    public static void setupMainToolBar(AppCompatActivity activity, Toolbar toolBar, String title, int colorBackground, int colorText) {
        if (activity != null) {
            activity.setSupportActionBar(toolBar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowTitleEnabled(false);
                // Setting the options to only DISPLAY_SHOW_CUSTOM clears the home, title and other
                // display flags, so just the custom view is drawn.
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

                int finalColorBackground = ContextCompat.getColor(activity, colorBackground);
                actionBar.setBackgroundDrawable(new ColorDrawable(finalColorBackground));
                LayoutInflater inflater = activity.getLayoutInflater();
                // Inflated with no parent, so its sizing comes from the LayoutParams handed to
                // setCustomView below.
                View view = inflater.inflate(R.layout.layout_action_bar_text_center, null);
                ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                TextView textView = view.findViewById(R.id.tvTitle);
                textView.setText(title);
                textView.setTypeface(ResourcesCompat.getFont(activity, R.font.opensans_semibold));
                int finalColorText = ContextCompat.getColor(activity, colorText);
                textView.setTextColor(finalColorText);
                actionBar.setCustomView(view, layout);
                actionBar.setDisplayShowCustomEnabled(true);
            }
        }
    }

    /**
     * Uses the app's white background and dark high-emphasis text colour resources.
     */
    public static void setupMainToolBar(AppCompatActivity activity, Toolbar toolBar, String title) {
        setupMainToolBar(activity, toolBar, title, R.color.system_white, R.color.text_dark_high);
    }

    public static void setupMainToolBarWithBack(AppCompatActivity activity, Toolbar toolBar, String title, View.OnClickListener clickListener) {
        if (activity != null) {
            activity.setSupportActionBar(toolBar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

                LayoutInflater inflater = activity.getLayoutInflater();
                View view = inflater.inflate(R.layout.layout_new_action_bar, null);
                // Fills the whole bar, unlike the centred wrap-content title above; no background
                // or text colour is applied here.
                ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                TextView textView = view.findViewById(R.id.tvTitle);
                textView.setText(title);
                actionBar.setCustomView(view, layout);
                View up = view.findViewById(R.id.up);
                // What the up view does is decided entirely by the caller's listener.
                up.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * margin is an inset in pixels applied to both the left and right of the divider drawable; the
     * application-wide context from MyApplication is used, so no activity is needed.
     */
    public static ItemDivider addDivider(int margin) {
        Context context = MyApplication.Companion.getInstance();
        Drawable divider = context.getDrawable(R.drawable.recycler_view_divider);
        InsetDrawable inset = new InsetDrawable(divider, margin, 0, margin, 0);
        return new ItemDivider(context, inset);
    }
}
