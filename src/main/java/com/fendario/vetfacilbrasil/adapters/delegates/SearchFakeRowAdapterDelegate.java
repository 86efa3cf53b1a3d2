/*
 * Renders a SearchFakeRow as a fixed, inflated row whose only behavior is a tap on the cell root
 * that passes the row to the shared OnClickListener. isForViewType picks SearchFakeRow positions,
 * onCreateViewHolder inflates the search row layout, and onBindViewHolder attaches the handler.
 * The row binds no data of its own; the layout supplies everything shown.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.SearchFakeRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class SearchFakeRowAdapterDelegate extends AdapterDelegate<List<Object>> {

	private final LayoutInflater inflater;
	private final OnClickListener listener;

	public SearchFakeRowAdapterDelegate(@NonNull Activity activity, OnClickListener listener) {
		inflater = activity.getLayoutInflater();
		this.listener = listener;
	}

	@Override
	protected boolean isForViewType(@NonNull List<Object> items, int position) {
		return items.get(position) instanceof SearchFakeRow;
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		return new ViewHolderDefaultRow(inflater.inflate(R.layout.layout_search_fake_row, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> pls) {
		ViewHolderDefaultRow vh = (ViewHolderDefaultRow) holder;
		// The cast is valid because this delegate only receives positions whose item isForViewType
		// matched.
		final SearchFakeRow fakeRow = (SearchFakeRow) items.get(position);
		// The handler is attached only when both the row and the listener are non-null.
		if (fakeRow != null && listener != null) {
			vh.cell_root.setOnClickListener(v -> listener.onClick(fakeRow));
		}
	}

	/**
	 * Holds only the cell root, the one view a bind touches.
	 */
	static class ViewHolderDefaultRow extends RecyclerView.ViewHolder {
		View cell_root;

		ViewHolderDefaultRow(View itemView) {
			super(itemView);
			cell_root = itemView.findViewById(R.id.cell_root);
		}
	}

}
