/*
 * Renders a list entry that holds a title and its own vertical nested list of rows inside a
 * RecyclerView built on the AdapterDelegates library. The parent adapter calls isForViewType to
 * choose the delegate for each position, then onCreateViewHolder to inflate
 * layout_campaign_product_list_row, then onBindViewHolder to fill it. Binding gives the entry's
 * rows to a new AllRecyclerViewAdapter on the nested RecyclerView and passes that adapter's item
 * callbacks on to the listener given to the constructor.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.DividerItemDecoratorAll;
import com.fendario.vetfacilbrasil.adapters.pojo.CampaignProductListRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class CampaignProductListRowAdapterDelegate extends AdapterDelegate<List<Object>> {

    private final LayoutInflater inflater;
    /**
     * May be null; the nested adapter's callback checks it before forwarding, so with no listener,
     * taps inside the nested list do nothing here.
     */
    private final OnClickListener listener;

    public CampaignProductListRowAdapterDelegate(Activity activity, final OnClickListener onClickListener) {
        super();
        inflater = activity.getLayoutInflater();
        listener = onClickListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        // The cast in onBindViewHolder depends on this check having chosen this delegate for the
        // position.
        return items.get(position) instanceof CampaignProductListRow;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new CampaignProductListRowAdapterDelegate.ViewHolder(inflater.inflate(R.layout.layout_campaign_product_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

        CampaignProductListRowAdapterDelegate.ViewHolder viewHolder = (CampaignProductListRowAdapterDelegate.ViewHolder) holder;

        CampaignProductListRow rowItem = (CampaignProductListRow) items.get(position);
        if (rowItem != null) {
            // Visibility is set in both branches because holders are recycled: a holder that last
            // showed a title must hide it when the new entry has none.
            if (rowItem.getTitle() != null) {
                viewHolder.titleText.setText(rowItem.getTitle());
                viewHolder.titleText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.titleText.setVisibility(View.GONE);
            }


            // When getRows() is null, nothing in the nested list is changed during this bind.
            if (rowItem.getRows() != null) {
                viewHolder.recyclerview.setHasFixedSize(true);
                // use a linear layout manager
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(viewHolder.recyclerview.getContext());
                viewHolder.recyclerview.setLayoutManager(mLayoutManager);
                // The divider decoration is added only once per nested RecyclerView.
                if (viewHolder.recyclerview.getItemDecorationCount() == 0) {
                    // Recycled holders are bound many times, so without the count check every bind
                    // would stack one more divider on the same nested list.
                    viewHolder.recyclerview.addItemDecoration(new DividerItemDecoratorAll(
                            ContextCompat.getDrawable(viewHolder.recyclerview.getContext(), R.drawable.divider2)));
                }
                // specify an adapter
                AllRecyclerViewAdapter adapter = new AllRecyclerViewAdapter((Activity) viewHolder.recyclerview.getContext(), rowItem.getRows(), item -> {
                    // The listener receives whatever item the nested adapter reports, not this
                    // CampaignProductListRow.
                    if (listener != null) {
                        listener.onClick(item);
                    }
                });

                // A new adapter is built and set on every bind, so the nested list always shows
                // the rows of the entry now at this position.
                viewHolder.recyclerview.setAdapter(adapter);

            }

        }

    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        View cell_root;
        TextView titleText;
        RecyclerView recyclerview;

        /**
         * Looks the child views up once per inflated row, so later binds reuse them without
         * searching the view tree.
         */
        ViewHolder(View itemView) {
            super(itemView);
            cell_root = itemView.findViewById(R.id.cell_root);
            titleText = itemView.findViewById(R.id.titleText);
            recyclerview = itemView.findViewById(R.id.recyclerview);
        }
    }
}
