/*
 * Binds NavigationGridRow items to grid cells of layout_navigation_grid_row that carry a text
 * label and an optional drawable. The click handler, label visibility and image are set or reset
 * on every bind, because holders are recycled between different rows. A tap hands the whole
 * NavigationGridRow, not just its id, to the listener.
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
import com.fendario.vetfacilbrasil.adapters.pojo.NavigationGridRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class NavigationGridRowAdapterDelegate extends AdapterDelegate<List<Object>> {
   private final LayoutInflater inflater;
   /**
    * May be null; a null listener leaves every cell not clickable.
    */
   private final OnClickListener listener;

   public NavigationGridRowAdapterDelegate(Activity activity, OnClickListener listener) {
      inflater = activity.getLayoutInflater();
      this.listener = listener;
   }


   @Override
   protected boolean isForViewType(@NonNull List<Object> items, int position) {
      return items.get(position) instanceof NavigationGridRow;
   }

   @NotNull
   @Override
   protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
      return new ViewHolderDefaultRow(inflater.inflate(R.layout.layout_navigation_grid_row, parent, false));
   }

   @Override
   public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
      // The cast holds because onCreateViewHolder here always returns a ViewHolderDefaultRow.
      ViewHolderDefaultRow viewHolder = (ViewHolderDefaultRow) holder;

      NavigationGridRow navigationGridRow = (NavigationGridRow) items.get(position);
      if (navigationGridRow == null) return;

      // A cell is clickable only when a listener exists and the row has an id. Otherwise the
      // handler is removed. setClickable(false) must come after setOnClickListener(null), because
      // View.setOnClickListener makes the view clickable even when it is given null.
      if (listener != null && navigationGridRow.getId() != null) {
         viewHolder.cell_root.setOnClickListener(view -> listener.onClick(navigationGridRow));
      } else {
         viewHolder.cell_root.setOnClickListener(null);
         viewHolder.cell_root.setClickable(false);
      }
      // A null label is hidden with GONE so it takes no space. The old text stays in the view but
      // is not shown.
      if (navigationGridRow.getPrimaryText() != null) {
         viewHolder.primaryText.setText(navigationGridRow.getPrimaryText());
         viewHolder.primaryText.setVisibility(View.VISIBLE);
      } else {
         viewHolder.primaryText.setVisibility(View.GONE);
      }

      // getLeftAvatar holds a drawable resource id, and 0 is never a valid id, so 0 means no
      // image. The drawable is cleared as well as hidden so a recycled cell keeps no icon from its
      // previous row.
      if (navigationGridRow.getLeftAvatar() != 0) {
         viewHolder.leftAvatar.setImageDrawable(ContextCompat.getDrawable(viewHolder.leftAvatar.getContext(), navigationGridRow.getLeftAvatar()));
         viewHolder.leftAvatar.setVisibility(View.VISIBLE);
      } else {
         viewHolder.leftAvatar.setImageDrawable(null);
         viewHolder.leftAvatar.setVisibility(View.GONE);
      }


   }


   /**
    * Caches the three view lookups once per inflated cell so each bind avoids findViewById.
    */
   static class ViewHolderDefaultRow extends RecyclerView.ViewHolder {
      public TextView primaryText;
      public ImageView leftAvatar;
      public View cell_root;

      public ViewHolderDefaultRow(View view) {
         super(view);
         cell_root = view.findViewById(R.id.cell_root);
         primaryText = view.findViewById(R.id.text);
         leftAvatar = view.findViewById(R.id.image);
      }
   }
}
