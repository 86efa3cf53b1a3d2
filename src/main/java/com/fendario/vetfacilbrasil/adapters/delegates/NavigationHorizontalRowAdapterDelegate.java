/*
 * Binds NavigationHorizontalRow items to cells of layout_navigation_horizontal_row with a text
 * label and an optional drawable. Each bind sets or clears the click handler, label and image, so
 * a recycled cell shows only the current row. Tapping a cell passes the NavigationHorizontalRow
 * itself to the OnClickListener given to the constructor.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.NavigationHorizontalRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class NavigationHorizontalRowAdapterDelegate extends AdapterDelegate<List<Object>> {
   private final LayoutInflater inflater;
   /**
    * May be null; with no listener, no cell gets a click handler.
    */
   private final OnClickListener listener;

   public NavigationHorizontalRowAdapterDelegate(Activity activity, OnClickListener listener) {
      inflater = activity.getLayoutInflater();
      this.listener = listener;
   }


   @Override
   protected boolean isForViewType(@NonNull List<Object> items, int position) {
      return items.get(position) instanceof NavigationHorizontalRow;
   }

   @NotNull
   @Override
   protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
      return new ViewHolderDefaultRow(inflater.inflate(R.layout.layout_navigation_horizontal_row, parent, false));
   }

   @Override
   public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
      // The cast holds because onCreateViewHolder here always creates a ViewHolderDefaultRow.
      ViewHolderDefaultRow viewHolder = (ViewHolderDefaultRow) holder;

      NavigationHorizontalRow navigationHorizontalRow = (NavigationHorizontalRow) items.get(position);
      if (navigationHorizontalRow == null) return;

      // A handler is attached only when both a listener and a row id exist. In every other case it
      // is replaced with null, so a recycled cell stops forwarding taps for the row it showed
      // before.
      if (listener != null && navigationHorizontalRow.getId() != null) {
         viewHolder.cell_root.setOnClickListener(view -> listener.onClick(navigationHorizontalRow));
      } else {
         viewHolder.cell_root.setOnClickListener(null);
      }
      // GONE rather than INVISIBLE, so a row without text collapses the label's space.
      if (navigationHorizontalRow.getPrimaryText() != null) {
         viewHolder.primaryText.setText(navigationHorizontalRow.getPrimaryText());
         viewHolder.primaryText.setVisibility(View.VISIBLE);
      } else {
         viewHolder.primaryText.setVisibility(View.GONE);
      }

      // getImage is a drawable resource id; 0 means none. In that case the drawable is cleared and
      // the view hidden, so no stale icon survives recycling.
      if (navigationHorizontalRow.getImage() != 0) {
         viewHolder.image.setImageDrawable(ContextCompat.getDrawable(viewHolder.image.getContext(), navigationHorizontalRow.getImage()));
         viewHolder.image.setVisibility(View.VISIBLE);
      } else {
         viewHolder.image.setImageDrawable(null);
         viewHolder.image.setVisibility(View.GONE);
      }
   }


   /**
    * Holds the root, label and image found once when the cell is inflated.
    */
   static class ViewHolderDefaultRow extends RecyclerView.ViewHolder {
      public TextView primaryText;
      ImageView image;
      public View cell_root;

      public ViewHolderDefaultRow(View view) {
         super(view);
         cell_root = view.findViewById(R.id.cell_root);
         primaryText = view.findViewById(R.id.text);
         image = view.findViewById(R.id.image);
      }
   }
}
