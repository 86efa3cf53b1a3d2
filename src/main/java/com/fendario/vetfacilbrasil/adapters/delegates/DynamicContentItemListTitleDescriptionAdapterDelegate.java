/*
 * Shows DynamicContentItemListTitleDescription items as fixed-height cards with a title and a
 * description. onBindViewHolder sizes the card from dimension resources and widens it to nearly
 * the screen width when the list holds a single item; card taps go to the OnClickListener. The
 * description's line limit is measured once, after the first layout. It is then written back onto
 * the item through setMaxLines, so later binds of the same item reuse the stored value instead of
 * measuring again.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentItemListTitleDescription;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class DynamicContentItemListTitleDescriptionAdapterDelegate extends AdapterDelegate<List<Object>>
{

    private final LayoutInflater inflater;

    private final OnClickListener listener;

    public DynamicContentItemListTitleDescriptionAdapterDelegate(Activity activity
            , OnClickListener listener) {
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        return items.get(position) instanceof DynamicContentItemListTitleDescription;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolderDefaultRow(inflater.inflate(R.layout.layout_dc_itemlist_title_description, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Object> items, int position
            , @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolderDefaultRow vh = (ViewHolderDefaultRow) holder;
        final DynamicContentItemListTitleDescription dynamicContentItemListTitleDescription =
                (DynamicContentItemListTitleDescription) items.get(position);
        if(dynamicContentItemListTitleDescription!=null) {
            if (listener != null) {
                vh.cardView.setOnClickListener(view -> listener.onClick(dynamicContentItemListTitleDescription));
            }
            int deafultPadding=vh.cardView.getContext().getResources().getDimensionPixelSize(R.dimen.default_padding);
            int cardViewWidth= vh.cardView.getContext().getResources().getDimensionPixelSize(R.dimen.dynamic_content_itemlist_title_description_width);
            // With one item the card spans the screen minus default_padding on both sides, e.g.
            // 1080 - 2*16 = 1048px; otherwise the fixed width dimension is used.
            if(items.size()==1) {
                cardViewWidth= Math.round(vh.cardView.getContext().getResources().getDisplayMetrics().widthPixels - (2 * deafultPadding));
            }
            // New FrameLayout params replace those from inflation. The card always gets this width
            // and the fixed height dimension, with no margins or gravity carried over from the
            // layout file.
            FrameLayout.LayoutParams layoutParams= new FrameLayout.LayoutParams(cardViewWidth, vh.cardView.getContext()
                    .getResources().getDimensionPixelSize(R.dimen.dynamic_content_itemlist_title_description_height));
            vh.cardView.setLayoutParams(layoutParams);
            if(dynamicContentItemListTitleDescription.getTitle()!=null)
            {
                vh.title.setText(dynamicContentItemListTitleDescription.getTitle());
            }
            else
            {
                // The title is cleared rather than left alone because the holder may be recycled
                // from another item.
                vh.title.setText(null);
            }
            if(dynamicContentItemListTitleDescription.getDescription()!=null)
            {
                vh.description.setText(dynamicContentItemListTitleDescription.getDescription());
                // A maxLines of 0 means the limit has not been worked out yet. The measured height
                // exists only after layout, so the work waits for a pre-draw callback.
                if(dynamicContentItemListTitleDescription.getMaxLines()==0) {
                    vh.description.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override public boolean onPreDraw() {
                                    // Remove after the first run so it doesn't fire forever
                                    int maxlines= vh.description.getMeasuredHeight() / vh.description.getLineHeight();
                                    // Example: a measured height of 100px and a line height of
                                    // 20px give 5 lines, stored as 4.
                                    dynamicContentItemListTitleDescription.setMaxLines(maxlines-1);
                                    vh.description.setMaxLines(dynamicContentItemListTitleDescription.getMaxLines());
                                    vh.description.getViewTreeObserver().removeOnPreDrawListener(this);
                                    // Returning true lets this frame draw with the new limit
                                    // already set.
                                    return true;
                                }
                            });
                }
                else{
                    // The stored limit from an earlier measurement is reused without waiting for
                    // layout.
                    vh.description.setMaxLines(dynamicContentItemListTitleDescription.getMaxLines());
                }
            }
            else
            {
                // A missing description clears text left by a recycled holder.
                vh.description.setText(null);
            }
        }
    }

    // ViewHolderDefaultRow
    static class ViewHolderDefaultRow extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView description;
        /**
         * Unlike title and description, this field is package-private; it receives the click
         * handler and the layout params.
         */
        CardView cardView;
        ViewHolderDefaultRow(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            description = v.findViewById(R.id.description);
            cardView = v.findViewById(R.id.card_view);
        }
    }

}
