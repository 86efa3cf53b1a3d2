/*
 * Binds a BannerViewRow, a row that holds a list of banner children, to a BannerView widget that
 * shows them. Each bind walks the row's children and gives every CampaignBannerRow a reference to
 * the BannerView's inner RecyclerView. It then hands the children, the click listener and the
 * row's snap listener to BannerView.setupBanners. CampaignBannerRowAdapterDelegate later uses that
 * reference to stop the banner list from scrolling sideways while a banner's own nested list is
 * being touched.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.BannerViewRow;
import com.fendario.vetfacilbrasil.adapters.pojo.CampaignBannerRow;
import com.fendario.vetfacilbrasil.ui.BannerView;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

public class BannerViewRowAdapterDelegate extends AdapterDelegate<List<Object>> {

    private final LayoutInflater inflater;
    private final OnClickListener listener;

    public BannerViewRowAdapterDelegate(Activity activity, OnClickListener listener) {
        this.inflater = activity.getLayoutInflater();
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        return items.get(position) instanceof BannerViewRow;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_banner_view_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

        ViewHolder viewHolder = (ViewHolder) holder;

        BannerViewRow row = (BannerViewRow) items.get(position);

        List<CampaignBannerRow> rows = new ArrayList<>();
        if(row.getRows()!= null){
            for( Object bannerRowObj : row.getRows()){
                if(bannerRowObj instanceof CampaignBannerRow) {
                    CampaignBannerRow bannerRow = (CampaignBannerRow) bannerRowObj;
                    // The inner list belongs to this holder, and the holder can be rebound, so the
                    // link is refreshed on every bind; children of other types are left untouched.
                    bannerRow.setParentRecyclerView(viewHolder.bannerView.recyclerView);
                    rows.add(bannerRow);
                }
            }
        }

        // The row's full child list, including entries that are not CampaignBannerRow, goes to
        // setupBanners together with the snap listener stored on the row.
        viewHolder.bannerView.setupBanners(viewHolder.bannerView.getContext(), row.getRows(), this.listener, row.getOnSnapListener());


    }

    static class ViewHolder
            extends RecyclerView.ViewHolder {
        BannerView bannerView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerView = itemView.findViewById(R.id.bannerView);
        }
    }
}
