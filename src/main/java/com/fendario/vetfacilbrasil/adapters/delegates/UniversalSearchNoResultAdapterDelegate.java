/*
 * Renders the no-results row of universal search, whose button opens MissingProductsActivity. Bind
 * reads no data from the row beyond checking it for null. onBindViewHolder only wires the button,
 * using the button's own context both to build the intent and to start the activity.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.universalsearch.MissingProductsActivity;
import com.fendario.vetfacilbrasil.universalsearch.adapters.UniversalSearchNoResultRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class UniversalSearchNoResultAdapterDelegate extends AdapterDelegate<List<Object>> {

  private final LayoutInflater inflater;

  public UniversalSearchNoResultAdapterDelegate(Activity activity) {
    inflater = activity.getLayoutInflater();
  }

  @Override
  protected boolean isForViewType(@NonNull List<Object> items, int position) {
    return items.get(position) instanceof UniversalSearchNoResultRow;
  }

  @NonNull
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    return new ViewHolder(inflater.inflate(R.layout.universal_search_list_item_no_results, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

    ViewHolder localHolder = (ViewHolder) holder;
    UniversalSearchNoResultRow localData = (UniversalSearchNoResultRow) items.get(position);

    // The context is read from the button view at bind time and captured by the click lambda.
    Context context = localHolder.btn_not_found.getContext();
    if (localData != null) {
      localHolder.btn_not_found.setOnClickListener(v -> {
        // Every no-results row launches the same intent, because nothing from the row is passed to
        // createIntent.
        Intent intent = MissingProductsActivity.createIntent(context, null);
        context.startActivity(intent);
      });
    }
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Looked up by the button_notfound id. It is declared as a TextView, so the view in the layout
     * must be a TextView or a subclass of it, or the assignment fails with a ClassCastException.
     */
    TextView btn_not_found;

    ViewHolder(View view) {
      super(view);
      btn_not_found = view.findViewById(R.id.button_notfound);
    }
  }
}
