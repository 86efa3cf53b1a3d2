/*
 * Renders dynamic-content subtitle rows in a RecyclerView built from adapter delegates. The
 * delegate manager calls isForViewType to claim DynamicContentTextSubTitle items,
 * onCreateViewHolder to inflate the subtitle layout, and onBindViewHolder to style and fill its
 * single TextView. Styling comes from the item's dci settings, whose colors are hex strings stored
 * without the leading '#'. Each missing setting falls back to a default, and the text itself is
 * set whether or not there is a dci.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentTextSubTitle;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class DynamicContentTextSubTitleAdapterDelegate extends AdapterDelegate<List<Object>> {
    /**
     * Tag passed to BSLog when a color string fails to parse.
     */
    private static final String TAG = "DynamicContentTextSubTitleAdapterDelegate";
    
    /**
     * Taken from the activity once and reused for every row this delegate inflates.
     */
    private final LayoutInflater inflater;
    
    public DynamicContentTextSubTitleAdapterDelegate(Activity activity) {
        inflater = activity.getLayoutInflater();
    }
    
    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        // A position is claimed only by the runtime class of the item there, so the list can mix
        // types and each delegate picks out its own.
        return items.get(position) instanceof DynamicContentTextSubTitle;
    }
    
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the layout params are resolved against it.
        return new ViewHolderRow(inflater.inflate(R.layout.layout_dc_text_subtitle, parent, false));
    }
    
    @Override
    public void onBindViewHolder(@NonNull List<Object> items,
                                 int i,
                                 @NonNull RecyclerView.ViewHolder viewHolder,
                                 @NonNull List<Object> payloads) {
        // The casts hold because this method is only reached for positions where isForViewType
        // returned true.
        ViewHolderRow holder = (ViewHolderRow) viewHolder;
        DynamicContentTextSubTitle item = (DynamicContentTextSubTitle) items.get(i);
    
        if (item != null) {
            // Without a dci no styling is applied, so the view keeps whatever styling it already
            // has and only the text is updated.
            if (item.getDci() != null) {
                // setup row background
                int colorFrom = Color.TRANSPARENT;
                try {
                    if (item.getDci().getSettings().getBackgroundColor() != null) {
                        // The value is prefixed with '#', so "FF0000" becomes "#FF0000"; an
                        // unparsable string throws, is logged, and the background stays
                        // transparent.
                        colorFrom = Color.parseColor("#" + item.getDci().getSettings().getBackgroundColor());
                    }
                } catch (Exception ex) {
                    BSLog.e(TAG, ex.getLocalizedMessage(), ex);
                }
                holder.textView.setBackgroundColor(colorFrom);
                try {
                    // setup row foreground
                    int colorTo;
                    // A missing text color gets a fixed hex fallback, while a parse failure falls
                    // through to the catch and uses Color.LTGRAY instead.
                    if (item.getDci().getSettings().getTextColor() != null) {
                        colorTo = Color.parseColor("#" + item.getDci().getSettings().getTextColor());
                    } else {
                        colorTo = Color.parseColor("#737373");
                    }
                    holder.textView.setTextColor(colorTo);
                } catch (Exception ex) {
                    BSLog.e(TAG, ex.getLocalizedMessage(), ex);
                    holder.textView.setTextColor(Color.LTGRAY);
                }
                
                // setup text size
                if (item.getDci().getSettings().getTextSize() != null) {
                    // The size is in scaled pixels, so it follows the user's font-size setting;
                    // 14sp is used when none is given.
                    holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getDci().getSettings().getTextSize().floatValue());
                } else {
                    holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
    
            holder.textView.setText(item.getText());
        }
    }
    
    /**
     * Holds the looked-up TextView so later binds don't repeat findViewById.
     */
    static class ViewHolderRow extends RecyclerView.ViewHolder {
        TextView textView;
        
        ViewHolderRow(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
        }
    }
}
