/*
 * Shows the fixed placeholder layout layout_notification_empty_row wherever the list holds a
 * NotificationEmptyRow. All its content comes from the layout, so binding does nothing and the
 * holder keeps no view references.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.NotificationEmptyRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class NotificationEmptyRowAdapterDelegate extends AdapterDelegate<List<Object>> {
   private final LayoutInflater inflater;
   private final OnClickListener listener;

   public NotificationEmptyRowAdapterDelegate(Activity activity, OnClickListener listener) {
      inflater = activity.getLayoutInflater();
      this.listener = listener;
   }

   @Override
   protected boolean isForViewType(@NonNull List<Object> items, int position) {
      // Only the item's type matters; a NotificationEmptyRow carries no data used here.
      return items.get(position) instanceof NotificationEmptyRow;
   }

   @NotNull
   @Override
   protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
      return new ViewHolder(inflater.inflate(R.layout.layout_notification_empty_row, parent, false));
   }

   /**
    * Left empty because every empty-row instance looks the same, so there is nothing to copy from
    * the item.
    */
   @Override
   public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
   }

   /**
    * Has no fields, since bind never touches a child view.
    */
   static class ViewHolder extends RecyclerView.ViewHolder {

      public ViewHolder(View view) {
         super(view);
      }
   }


}
