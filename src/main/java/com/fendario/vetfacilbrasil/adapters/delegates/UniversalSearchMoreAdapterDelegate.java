/*
 * Renders a UniversalSearchMoreRow as a tappable row with one line of text. onCreateViewHolder
 * inflates the "more" list item and caches its title and root views. onBindViewHolder sets the
 * text and sends taps on the root view to the listener together with the row.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchMoreRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class UniversalSearchMoreAdapterDelegate extends AdapterDelegate<List<Object>> {

  private final LayoutInflater inflater;
  private final OnClickListener listener;

  public UniversalSearchMoreAdapterDelegate(Activity activity, OnClickListener listener) {
    inflater = activity.getLayoutInflater();
    this.listener = listener;
  }

  @Override
  protected boolean isForViewType(@NonNull List<Object> items, int position) {
    return items.get(position) instanceof UniversalSearchMoreRow;
  }

  @NonNull
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    return new ViewHolder(inflater.inflate(R.layout.universal_search_list_item_more, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
    ViewHolder localHolder = (ViewHolder) holder;
    UniversalSearchMoreRow localData = (UniversalSearchMoreRow) items.get(position);

    if (localData != null) {

      // adding listener
      if (listener != null) {
        localHolder.cell_root.setOnClickListener((v) -> listener.onClick(localData));
      }
      // A null primary text hides the title view; any non-null text is shown, including an empty
      // string.
      if (localData.getPrimaryText() != null) {
        localHolder.primaryText.setText(localData.getPrimaryText());
        localHolder.primaryText.setVisibility(VISIBLE);
      } else {
        localHolder.primaryText.setVisibility(GONE);
      }

    }
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * primaryText is looked up by the layout's title id, and cell_root by root_view.
     */
    TextView primaryText;
    View cell_root;

    ViewHolder(View view) {
      super(view);
      primaryText = view.findViewById(R.id.title);
      cell_root = view.findViewById(R.id.root_view);
    }
  }
}
