/*
 * Renders ThreeLineRow items as an optional indicator image plus up to three lines of text, each
 * view shown or hidden on every bind according to the row's values. onCreateViewHolder inflates
 * the three-line layout and caches its views. onBindViewHolder reads the row at the given
 * position, fills the views and forwards taps on the whole cell to the listener with that row.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.ThreeLineRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class ThreeLineRowAdapterDelegate extends AdapterDelegate<List<Object>> {

  private final LayoutInflater inflater;
  private final OnClickListener listener;

  public ThreeLineRowAdapterDelegate(Activity activity, OnClickListener listener) {
    inflater = activity.getLayoutInflater();
    this.listener = listener;
  }

  @Override
  protected boolean isForViewType(@NonNull List<Object> items, int position) {
    return items.get(position) instanceof ThreeLineRow;
  }

  @NonNull
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    return new ViewHolder(inflater.inflate(R.layout.layout_threeline_row, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

    ViewHolder localHolder = (ViewHolder) holder;
    ThreeLineRow localData = (ThreeLineRow) items.get(position);

    if (localData != null) {
      // adding cell listener
      if (listener != null && localData.getId() != null) {
        localHolder.cell_root.setOnClickListener((v) -> listener.onClick(localData));
      } else {
        localHolder.cell_root.setOnClickListener(null);
      }


      // The indicator value is an image resource id. A null or non-positive value such as 0 hides
      // the image view instead of setting a resource.
      if (localData.getPrimaryTextIndicatorImage() != null && localData.getPrimaryTextIndicatorImage() > 0) {
        localHolder.primaryTextIndicator.setVisibility(VISIBLE);
        localHolder.primaryTextIndicator.setImageResource(localData.getPrimaryTextIndicatorImage());
      } else {
        localHolder.primaryTextIndicator.setVisibility(GONE);
      }

      // Primary text is hidden only when it is null, so an empty string still leaves the view
      // visible with no text.
      if (localData.getPrimaryText() != null) {
        localHolder.primaryText.setText(localData.getPrimaryText());
        localHolder.primaryText.setVisibility(VISIBLE);
      } else {
        localHolder.primaryText.setVisibility(GONE);
      }

      // Secondary text is hidden when it is null, empty, or exactly the string "null". The equals
      // check is case-sensitive, so "null" hides the line but "Null" is shown.
      if (localData.getSecondaryText() != null && !localData.getSecondaryText().isEmpty() && !localData.getSecondaryText().equals("null")) {
        localHolder.secondaryText.setText(localData.getSecondaryText());
        localHolder.secondaryText.setVisibility(VISIBLE);
      } else {
        localHolder.secondaryText.setVisibility(GONE);
      }

      // Uses the same three checks as the secondary line.
      if (localData.getTertiaryText() != null && !localData.getTertiaryText().isEmpty() && !localData.getTertiaryText().equals("null")) {
        localHolder.tertiaryText.setText(localData.getTertiaryText());
        localHolder.tertiaryText.setVisibility(VISIBLE);
      } else {
        localHolder.tertiaryText.setVisibility(GONE);
      }

    }

  }

  /**
   * The indicator is looked up by the primary_text_indicator_image id, and the text views by their
   * matching ids.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    public View cell_root;
    public ImageView primaryTextIndicator;
    public TextView primaryText;
    public TextView secondaryText;
    public TextView tertiaryText;

    public ViewHolder(View view) {
      super(view);

      cell_root = view.findViewById(R.id.cell_root);
      primaryText = view.findViewById(R.id.primaryText);
      secondaryText = view.findViewById(R.id.secondaryText);
      tertiaryText = view.findViewById(R.id.tertiaryText);
      primaryTextIndicator = view.findViewById(R.id.primary_text_indicator_image);

    }
  }
}
