/*
 * Binds NotificationHighlightRow items to a large card with a title, a subtitle and an optional
 * full-width image. The image is sized to the screen width minus padding on both sides. Its height
 * is scaled from the row's known image size, and Glide loads it at that size. Taps pass the row
 * object to the listener when one was given.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.NotificationHighlightRow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class NotificationHighlightRowAdapterDelegate extends AdapterDelegate<List<Object>> {
   private final LayoutInflater inflater;
   private final OnClickListener listener;

   public NotificationHighlightRowAdapterDelegate(Activity activity, OnClickListener listener) {
      inflater = activity.getLayoutInflater();
      this.listener = listener;
   }

   @Override
   protected boolean isForViewType(@NonNull List<Object> items, int position) {
      return items.get(position) instanceof NotificationHighlightRow;
   }

   @NotNull
   @Override
   protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
      return new ViewHolder(inflater.inflate(R.layout.layout_notification_hightlight_row, parent, false));
   }

   @Override
   public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
      ViewHolder viewHolder = (ViewHolder) holder;

      // The cast relies on isForViewType having routed only NotificationHighlightRow items to this
      // delegate.
      NotificationHighlightRow highlightStyleRow = (NotificationHighlightRow) items.get(position);
      if (highlightStyleRow == null) return;

      // The handler is set only when a listener exists; with no listener, no handler is attached
      // in this method.
      if (listener != null) {
         viewHolder.cell_root.setOnClickListener(v -> listener.onClick(highlightStyleRow));
      }
      if (highlightStyleRow.getPrimaryText() != null) {
         viewHolder.primaryText.setText(highlightStyleRow.getPrimaryText());
         viewHolder.primaryText.setVisibility(View.VISIBLE);
      } else {
         viewHolder.primaryText.setVisibility(View.GONE);
      }

      // The subtitle is shown or hidden on its own, regardless of whether there is a title.
      if (highlightStyleRow.getSecondaryText() != null) {
         viewHolder.secondaryText.setText(highlightStyleRow.getSecondaryText());
         viewHolder.secondaryText.setVisibility(View.VISIBLE);
      } else {
         viewHolder.secondaryText.setVisibility(View.GONE);
      }

      // The image width is the screen width minus default_padding on each side. With a 1080 px
      // wide screen and 48 px of padding, it is 1080 − 96 = 984 px.
      int marginDP = viewHolder.imageView.getContext().getResources().getDimensionPixelSize(R.dimen.default_padding);
      int displayWidth = viewHolder.imageView.getContext().getResources().getDisplayMetrics().widthPixels;
      int displayHeight = viewHolder.imageView.getContext().getResources().getDisplayMetrics().heightPixels;
      int imageWidth = displayWidth - (marginDP * 2);

      // The height stays 0 when the row gives no image size.
      int imageHeight = 0;
      // A null or empty URL, or the literal text "null", counts as no image.
      if (highlightStyleRow.getImage() != null && !highlightStyleRow.getImage().isEmpty() && !highlightStyleRow.getImage().equals("null")) {

         if (highlightStyleRow.getImageSize() != null) {
            // The height is scaled by the same factor as the width to keep the aspect ratio. A 600
            // × 400 image drawn 984 px wide gives a factor of 1.64, so the height is round(1.64 ×
            // 400) = 656.
            float factor = (float) imageWidth / highlightStyleRow.getImageSize().getWidth();
            imageHeight = Math.round(factor * highlightStyleRow.getImageSize().getHeight());
         }

         // RequestOptions.override asks Glide to decode the image at the computed width and height
         // instead of the view's measured size.
         Glide.with(viewHolder.imageView.getContext()).load(highlightStyleRow.getImage()).apply(new RequestOptions().override(imageWidth, imageHeight)).into(viewHolder.imageView);

         viewHolder.imageView.setVisibility(View.VISIBLE);
      } else {
         // Hiding the view removes the image area entirely for rows without a picture.
         viewHolder.imageView.setVisibility(View.GONE);
      }


   }


   /**
    * Caches the root, both texts and the image, looked up once per inflated card.
    */
   static class ViewHolder extends RecyclerView.ViewHolder {
      public View cell_root;
      public TextView primaryText;
      public ImageView imageView;
      public TextView secondaryText;

      public ViewHolder(View view) {
         super(view);
         cell_root = view.findViewById(R.id.cell_root);
         primaryText = view.findViewById(R.id.primaryText);
         imageView = view.findViewById(R.id.imageView);
         secondaryText = view.findViewById(R.id.secondaryText);
      }
   }


}
