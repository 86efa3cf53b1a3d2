/*
 * Renders a ListHorizontal item from a mixed List<Object> as a nested RecyclerView that scrolls
 * sideways. isForViewType claims positions that hold a ListHorizontal, and onCreateViewHolder
 * inflates layout_list_horizontal. onBindViewHolder then builds an inner
 * LibrariesRecyclerViewAdapter over the item's rows and gives it a horizontal LinearLayoutManager.
 * Inner taps go to the OnClickListener passed to the constructor, when there is one.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.LibrariesRecyclerViewAdapter;
import com.fendario.vetfacilbrasil.adapters.pojo.ListHorizontal;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ListHorizontalAdapterDelegate extends AdapterDelegate<List<Object>> {
   private final LayoutInflater inflater;
   /**
    * May be null; the inner callback tests it on each tap rather than at bind time.
    */
   private final OnClickListener listener;

   public ListHorizontalAdapterDelegate(Activity activity, OnClickListener listener) {
      inflater = activity.getLayoutInflater();
      this.listener = listener;
   }

   @Override
   protected boolean isForViewType(@NonNull List<Object> items, int position) {
      return items.get(position) instanceof ListHorizontal;
   }

   @NotNull
   @Override
   protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
      return new ViewHolder(inflater.inflate(R.layout.layout_list_horizontal, parent, false));
   }

   @Override
   public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
      // The cast holds because this delegate's onCreateViewHolder created the holder.
      ViewHolder viewHolder = (ViewHolder) holder;

      ListHorizontal list = (ListHorizontal) items.get(position);
      if (list == null) return;

      // Rebuilt on each bind so a recycled holder drops the rows of its previous item. The inner
      // RecyclerView's context must be an Activity for the cast to succeed.
      LibrariesRecyclerViewAdapter adapter = new LibrariesRecyclerViewAdapter(
              (Activity) viewHolder.recyclerview.getContext(),
              list.getRows(),
              o -> {
                 if (listener != null)
                    listener.onClick(o);
              }
      );
      // reverseLayout is false, so rows appear in list order starting from the start edge.
      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(viewHolder.recyclerview.getContext(), LinearLayoutManager.HORIZONTAL, false);

      viewHolder.recyclerview.setLayoutManager(layoutManager);
      viewHolder.recyclerview.setHasFixedSize(true);
      viewHolder.recyclerview.setAdapter(adapter);
      // Stops the inner list from sending nested scroll events to the enclosing scrolling parent.
      viewHolder.recyclerview.setNestedScrollingEnabled(false);

      adapter.notifyDataSetChanged();
   }


   static class ViewHolder extends RecyclerView.ViewHolder {
      public RecyclerView recyclerview;

      public ViewHolder(View view) {
         super(view);
         recyclerview = view.findViewById(R.id.recyclerview);
         recyclerview.setNestedScrollingEnabled(false);
         // No adapter until the first bind, so a new holder shows an empty strip.
         recyclerview.setAdapter(null);
      }
   }

}
