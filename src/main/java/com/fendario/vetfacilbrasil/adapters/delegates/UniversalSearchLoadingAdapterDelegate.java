/*
 * Shows a fixed loading layout at universal search list positions that hold a
 * UniversalSearchLoadingRow. Everything it displays comes from the inflated layout, so
 * onBindViewHolder does nothing and the holder keeps no child references.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchLoadingRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class UniversalSearchLoadingAdapterDelegate extends AdapterDelegate<List<Object>> {

  private final LayoutInflater inflater;

  public UniversalSearchLoadingAdapterDelegate(Activity activity) {
    inflater = activity.getLayoutInflater();
  }

  @Override
  protected boolean isForViewType(@NonNull List<Object> items, int position) {
    // Matching is by type alone; nothing in the row object is read.
    return items.get(position) instanceof UniversalSearchLoadingRow;
  }

  @NonNull
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    return new ViewHolder(inflater.inflate(R.layout.universal_search_list_item_loading, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

  }

  /**
   * Only wraps the inflated view, since RecyclerView requires a ViewHolder for each view it
   * recycles.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {

    ViewHolder(View view) {
      super(view);
    }
  }
}
