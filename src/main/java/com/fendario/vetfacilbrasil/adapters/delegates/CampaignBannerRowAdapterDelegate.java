/*
 * Binds CampaignBannerRow items to a card that holds a title, an image and a nested horizontal
 * list of the row's children. Each bind sets a click handler on the card, loads or clears the
 * image with Glide, and builds a new AllRecyclerViewAdapter for the children, whose clicks go to
 * the same listener. A touch listener on the nested list flips canScrollHorizontally on the parent
 * list that BannerViewRowAdapterDelegate stored in the row, so a sideways swipe on the children
 * does not also move the outer banners. The holder keeps that touch listener so the next bind can
 * remove it first.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.CampaignBannerRow;
import com.bumptech.glide.Glide;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class CampaignBannerRowAdapterDelegate
        extends AdapterDelegate<List<Object>>
{

    private final LayoutInflater inflater;
    private final OnClickListener listener;


    public CampaignBannerRowAdapterDelegate(Activity activity, OnClickListener listener)
    {
        inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position)
    {
        return items.get(position) instanceof CampaignBannerRow;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent)
    {
        return new ViewHolderDefaultRow(inflater.inflate(R.layout.layout_campaign_banner_row, parent, false));
    }

    @Override
    public void onBindViewHolder(
            @NonNull List<Object> items,
            int position,
            @NonNull RecyclerView.ViewHolder holder,
            @NonNull List<Object> payloads
    )
    {
        ViewHolderDefaultRow viewHolder = (ViewHolderDefaultRow) holder;
        CampaignBannerRow bannerRow = (CampaignBannerRow) items.get(position);
        if (bannerRow != null) {
            if (this.listener != null && bannerRow.getId() != null) {
                viewHolder.cell_root.setOnClickListener((v) -> {
                    this.listener.onClick(bannerRow);
                });
            } else {
                viewHolder.cell_root.setOnClickListener(null);
            }
            // A null title hides the title view; an empty title still shows it.
            if (bannerRow.getTitle() != null) {
                viewHolder.titleText.setText(bannerRow.getTitle());
                viewHolder.titleText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.titleText.setVisibility(View.GONE);
            }

            // The literal string "null" counts as a missing image. In that case the pending load
            // of the reused holder is cancelled and its old image is removed.
            if (bannerRow.getImage() != null && !bannerRow.getImage().isEmpty() && !bannerRow.getImage().equals("null")) {
                Glide.with(viewHolder.imageView.getContext()).load(bannerRow.getImage()).into(viewHolder.imageView);
            } else {
                Glide.with(viewHolder.imageView.getContext()).clear(viewHolder.imageView);
            }

            // A recycled holder still carries the touch listener of the row it showed before, and
            // that listener refers to the old row's parent. Removing it first keeps one listener
            // per holder.
            if (viewHolder.touchListener != null) {
                viewHolder.recyclerview.removeOnItemTouchListener(viewHolder.touchListener);
                viewHolder.touchListener = null;
            }
            if (bannerRow.getRows() != null) {
                // A new layout manager and a new adapter are built on every bind, so the nested
                // list always starts from the current row's children.
                LinearLayoutManager layoutManager = new LinearLayoutManager(viewHolder.recyclerview.getContext(), RecyclerView.HORIZONTAL, false);
                viewHolder.recyclerview.setLayoutManager(layoutManager);
                // The cast requires the nested list's context to be an Activity. Clicks inside the
                // nested list reach this delegate's listener only when one was given.
                viewHolder.recyclerview.setAdapter(new AllRecyclerViewAdapter((Activity) viewHolder.recyclerview.getContext(), bannerRow.getRows(), o -> {
                    if (listener != null) {
                        listener.onClick(o);
                    }
                }));
                viewHolder.touchListener = new RecyclerView.OnItemTouchListener() {
                    @Override
                    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                        // Runs for every touch event the nested list sees. Any event turns off
                        // horizontal scrolling of the parent, and only an up or a cancel turns it
                        // back on, so the parent stays locked for the whole gesture. Rows with no
                        // parent set leave everything as it is.
                        if(bannerRow.getParentRecyclerView() != null) {
                            bannerRow.getParentRecyclerView().canScrollHorizontally = false;

                            int action = e.getAction() & MotionEvent.ACTION_MASK;
                            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                                bannerRow.getParentRecyclerView().canScrollHorizontally = true;
                            }
                        }
                        // Returning false never takes over the gesture, so the nested list and its
                        // items still receive it and scroll with it.
                        return false;
                    }

                    @Override
                    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                    }
                };
                viewHolder.recyclerview.addOnItemTouchListener(viewHolder.touchListener);
            } else {
                // Without children the adapter is removed, so a recycled holder shows no stale
                // items; the layout manager from an earlier bind stays in place.
                viewHolder.recyclerview.setAdapter(null);
            }
        }
    }

    static class ViewHolderDefaultRow
            extends RecyclerView.ViewHolder
    {
        View cell_root;
        ImageView imageView;
        TextView titleText;
        RecyclerView recyclerview;
        /**
         * Holds the listener added by the latest bind, or null, so the next bind can detach it.
         */
        RecyclerView.OnItemTouchListener touchListener;

        ViewHolderDefaultRow(@NonNull View itemView)
        {
            super(itemView);
            cell_root = itemView.findViewById(R.id.cell_root);
            titleText = itemView.findViewById(R.id.titleText);
            imageView = itemView.findViewById(R.id.imageView);
            recyclerview = itemView.findViewById(R.id.recyclerview);

        }
    }
}
