/*
 * Shows DynamicContentItemListImageTitleDescription items from a shared List<Object> as rows with
 * an avatar image and up to two lines of text. The AdapterDelegate host calls isForViewType to
 * claim a position, onCreateViewHolder to inflate layout_related_content_row, then
 * onBindViewHolder to fill it. ViewHolderCompanyRow looks the child views up once, so each later
 * bind reuses them. Row width is derived from the screen width and the list size, and taps go to
 * the OnClickListener given at construction.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentItemListImageTitleDescription;
import com.bumptech.glide.Glide;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class DynamicContentItemListImageTitleDescriptionAdapterDelegate extends AdapterDelegate<List<Object>> {

    private final LayoutInflater inflater;

    private final OnClickListener listener;

    public DynamicContentItemListImageTitleDescriptionAdapterDelegate(Activity activity
            , OnClickListener listener) {
        // The inflater comes from the Activity passed in, so rows are inflated with that
        // Activity's theme.
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        return items.get(position) instanceof DynamicContentItemListImageTitleDescription;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // suitable layout params are generated.
        return new ViewHolderCompanyRow(inflater.inflate(R.layout.layout_related_content_row, parent
                , false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Object> items, int position
            , @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewHolderCompanyRow vh = (ViewHolderCompanyRow) holder;
        DynamicContentItemListImageTitleDescription dynamicContentItemListImageTitleDescription =
                (DynamicContentItemListImageTitleDescription) items.get(position);
        if(dynamicContentItemListImageTitleDescription!=null) {

            if (listener != null && dynamicContentItemListImageTitleDescription != null) {
                if(dynamicContentItemListImageTitleDescription.getId()!=null) {
                    // A click handler is attached only when the item has an id; otherwise it is
                    // removed, since a recycled holder may still carry one from an earlier item.
                    vh.cell_root.setOnClickListener(view -> listener.onClick(dynamicContentItemListImageTitleDescription));
                } else {
                    vh.cell_root.setOnClickListener(null);
                }
            }
            int deafultPadding=vh.primaryText.getContext().getResources().getDimensionPixelSize(R.dimen.default_padding);
            float screenwidth =  vh.primaryText.getContext().getResources().getDisplayMetrics().widthPixels;
            // Example: a 1080px wide screen with a default_padding of 16px gives 1080 - 32 = 1048.
            float newwidth = Math.round(screenwidth - (2 * deafultPadding));
            ViewGroup.LayoutParams layoutParams = vh.cell_root.getLayoutParams();
            // A lone item spans the screen minus padding on both sides (1048 in the example). With
            // several items each row is three paddings narrower: 1048 - 48 = 1000.
            if(items.size()==1) {
               layoutParams.width = Math.round(vh.primaryText.getContext().getResources().getDisplayMetrics().widthPixels - (2 * deafultPadding));
            }else{
               layoutParams.width = (int) newwidth- (3 *deafultPadding);
            }
            vh.cell_root.setLayoutParams(layoutParams);
            // A null primary text hides the view, while an empty one still shows it; the second
            // text is hidden for both null and empty.
            if(dynamicContentItemListImageTitleDescription.getPrimaryText()!=null) {
                vh.primaryText.setText(dynamicContentItemListImageTitleDescription.getPrimaryText());
                vh.primaryText.setVisibility(View.VISIBLE);
            }else{
                vh.primaryText.setVisibility(View.GONE);
            }
            if(dynamicContentItemListImageTitleDescription.getSecondText()!=null && !TextUtils.isEmpty(dynamicContentItemListImageTitleDescription.getSecondText())) {
                vh.secondText.setText(dynamicContentItemListImageTitleDescription.getSecondText());
                vh.secondText.setVisibility(View.VISIBLE);
            }
            else{
                vh.secondText.setVisibility(View.GONE);
            }
            // Without an avatar, clear cancels any load still pending for this recycled ImageView,
            // so an earlier item's image cannot arrive late. The drawable is then emptied.
            if(dynamicContentItemListImageTitleDescription.getAvatar() != null) {
                 Glide.with(vh.avatar.getContext()).load(dynamicContentItemListImageTitleDescription.getAvatar()).into(vh.avatar);
            } else {
                 Glide.with(vh.avatar.getContext()).clear(vh.avatar);
                 vh.avatar.setImageDrawable(null);
            }
        }
    }


    // ViewHolderCompanyRow
    static class ViewHolderCompanyRow extends RecyclerView.ViewHolder {
        public View cell_root;
        public ImageView avatar;
        public TextView primaryText;
        public TextView secondText;

        public ViewHolderCompanyRow(View v) {
            super(v);
            cell_root = v.findViewById(R.id.cell_root);
            avatar = v.findViewById(R.id.companyrow_avatar);
            primaryText = v.findViewById(R.id.primaryText);
            secondText = v.findViewById(R.id.secondText);
        }
    }

}
