/*
 * Renders a ListGrid item from a mixed List<Object> as a nested RecyclerView laid out in two
 * columns. The adapter-delegates host calls isForViewType to route positions that hold a ListGrid
 * here. It then calls onCreateViewHolder to inflate layout_list_grid, and onBindViewHolder to fill
 * the inner list from the item's rows. Taps on inner rows reach the OnClickListener given at
 * construction through the inner adapter's callback.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.LibrariesRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.ListGrid;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ListGridAdapterDelegate extends AdapterDelegate<List<Object>> {
   private final LayoutInflater inflater;
   /**
    * May be null. The inner click lambda checks it on every tap, so with a null listener inner
    * taps do nothing.
    */
   private final OnClickListener listener;

   public ListGridAdapterDelegate(Activity activity, OnClickListener listener) {
      inflater = activity.getLayoutInflater();
      this.listener = listener;
   }

   @Override
   protected boolean isForViewType(@NonNull List<Object> items, int position) {
      return items.get(position) instanceof ListGrid;
   }

   @NotNull
   @Override
   protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
      return new ViewHolder(inflater.inflate(R.layout.layout_list_grid, parent, false));
   }

   @Override
   public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
      // The cast holds because this delegate's own onCreateViewHolder built the holder.
      ViewHolder viewHolder = (ViewHolder) holder;

      ListGrid list = (ListGrid) items.get(position);
      if (list == null) return;

      // A fresh inner adapter is built on every bind, so a recycled holder never keeps the rows of
      // the item it showed before. The cast requires the inner RecyclerView's context to be an
      // Activity, or it throws ClassCastException.
      LibrariesRecyclerViewAdapter adapter = new LibrariesRecyclerViewAdapter(
              (Activity) viewHolder.recyclerview.getContext(),
              list.getRows(),
              o -> {
                 if (listener != null)
                    listener.onClick(o);
              }
      );
      // The 2 is the column count, so four rows fill two lines of two cells each.
      GridLayoutManager layoutManager = new GridLayoutManager(viewHolder.recyclerview.getContext(), 2);

      viewHolder.recyclerview.setLayoutManager(layoutManager);
      viewHolder.recyclerview.setHasFixedSize(true);
      viewHolder.recyclerview.setAdapter(adapter);
      // Keeps the inner grid from sending nested scroll events to the enclosing scrolling parent,
      // so the outer list does the scrolling.
      viewHolder.recyclerview.setNestedScrollingEnabled(false);

      adapter.notifyDataSetChanged();
   }


   static class ViewHolder extends RecyclerView.ViewHolder {
      public RecyclerView recyclerview;

      public ViewHolder(View view) {
         super(view);
         recyclerview = view.findViewById(R.id.recyclerview);
         recyclerview.setNestedScrollingEnabled(false);
         // Starts with no adapter, so the cell shows nothing until the first bind sets one.
         recyclerview.setAdapter(null);
      }
   }

}
