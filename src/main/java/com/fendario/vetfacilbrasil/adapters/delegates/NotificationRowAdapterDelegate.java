/*
 * Binds NotificationRow items to list rows with an optional Glide-loaded image, a title, a
 * subtitle and a background that depends on the read state. Text and image fields count as absent
 * when they are null, empty or the literal "null". Taps pass the NotificationRow to the listener.
 * Failures while reading the read flag fall back to the unread look and are logged through BSLog.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.NotificationRow;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.bumptech.glide.Glide;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class NotificationRowAdapterDelegate extends AdapterDelegate<List<Object>> {
   /**
    * Log tag passed to BSLog when setting the read-state background fails.
    */
   private static final String TAG = "NotificationRowAdapterDelegate";
   private final LayoutInflater inflater;
   private final OnClickListener listener;


   public NotificationRowAdapterDelegate(Activity activity, OnClickListener listener) {
      inflater = activity.getLayoutInflater();

      this.listener = listener;

   }


   @Override
   protected boolean isForViewType(@NonNull List<Object> items, int position) {
      return items.get(position) instanceof NotificationRow;

   }

   @NotNull
   @Override
   protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
      return new ViewHolder(inflater.inflate(R.layout.layout_notification_row, parent, false));

   }

   @Override
   public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
      ViewHolder viewHolder = (ViewHolder) holder;
      // The cast relies on isForViewType having sent only NotificationRow items here.
      NotificationRow notificationRow = (NotificationRow) items.get(position);
      if (notificationRow == null) return;

      // A handler is attached only when a listener was given.
      if (listener != null) {
         viewHolder.cell_root.setOnClickListener(v -> listener.onClick(notificationRow));
      }


      // Glide loads the image string into the view asynchronously. Null, empty or "null" values
      // hide the image instead.
      if (notificationRow.getImage() != null && !notificationRow.getImage().isEmpty() && !notificationRow.getImage().equals("null")) {
         Glide.with(viewHolder.imageView.getContext()).load(notificationRow.getImage()).into(viewHolder.imageView);
         viewHolder.imageView.setVisibility(View.VISIBLE);
      } else {
         viewHolder.imageView.setVisibility(View.GONE);
      }

      // The same three-way absent test is used for the title, so a server value of "null" is never
      // shown as text.
      if (notificationRow.getPrimaryText() != null && !notificationRow.getPrimaryText().isEmpty() && !notificationRow.getPrimaryText().equals("null")) {
         viewHolder.primaryText.setText(notificationRow.getPrimaryText());
         viewHolder.primaryText.setVisibility(View.VISIBLE);
      } else {
         viewHolder.primaryText.setVisibility(View.GONE);
      }

      // The subtitle also requires a non-null title. A row with a subtitle but a null title shows
      // neither line.
      if (notificationRow.getPrimaryText() != null && notificationRow.getSecondaryText() != null && !notificationRow.getSecondaryText().isEmpty() && !notificationRow.getSecondaryText().equals("null")) {
         viewHolder.secondaryText.setText(notificationRow.getSecondaryText());
         viewHolder.secondaryText.setVisibility(View.VISIBLE);
      } else {
         viewHolder.secondaryText.setVisibility(View.GONE);
      }

      // Read rows get a light grey background and unread rows get white. The background is set on
      // every bind, so recycled rows never keep the previous row's state.
      try {
         if (notificationRow.getRead()) {
            viewHolder.cell_root.setBackgroundColor(Color.parseColor("#e9e9e9"));
         } else {
            viewHolder.cell_root.setBackgroundColor(Color.parseColor("#ffffff"));
         }
      } catch (Exception e) {
         // Any exception while reading the flag falls back to the unread white background, then is
         // logged with its message.
         viewHolder.cell_root.setBackgroundColor(Color.parseColor("#ffffff"));
         BSLog.e(TAG, e.getLocalizedMessage(), e);
      }

   }


   /**
    * Holds the root and the three child views, found once per inflated row.
    */
   static class ViewHolder extends RecyclerView.ViewHolder {
      public View cell_root;
      public TextView primaryText;
      public TextView secondaryText;
      public ImageView imageView;

      public ViewHolder(View view) {
         super(view);
         cell_root = view.findViewById(R.id.cell_root);
         primaryText = view.findViewById(R.id.primaryText);
         secondaryText = view.findViewById(R.id.secondaryText);
         imageView = view.findViewById(R.id.imageView);
      }
   }


}
