/*
 * Shows a RelatedItemRow through a RelatedItemController view inside a delegated RecyclerView
 * list. isForViewType selects positions holding a RelatedItemRow, onCreateViewHolder inflates the
 * controller row layout, and onBindViewHolder passes the row's drug to the controller's setup
 * method.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.RelatedItemRow;
import com.fendario.vetfacilbrasil.refactor.base.RelatedItemController;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class RelatedItemsRowAdapterDelegate extends AdapterDelegate<List<Object>> {

	private final LayoutInflater inflater;
	private final OnClickListener listener;

	public RelatedItemsRowAdapterDelegate(@NonNull Activity activity, OnClickListener listener) {
		inflater = activity.getLayoutInflater();
		this.listener = listener;
	}

	@Override
	protected boolean isForViewType(@NonNull List<Object> items, int position) {
		return items.get(position) instanceof RelatedItemRow;
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		return new ViewHolderRelatedItemRow(inflater.inflate(R.layout.layout_related_item_controller_row, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> pls) {
		ViewHolderRelatedItemRow vh = (ViewHolderRelatedItemRow) holder;
		// The cast is valid because this delegate only receives positions that isForViewType
		// matched.
		RelatedItemRow item = (RelatedItemRow) items.get(position);
		
		// setup runs only for a non-null drug; otherwise the controller keeps whatever state it
		// already had.
		if (item.getDrug() != null) {
			vh.relatedItemController.setup(item.getDrug());
		}
	}

	/**
	 * Finds the controller once per holder, so each bind reaches it without another view lookup.
	 */
	static class ViewHolderRelatedItemRow extends RecyclerView.ViewHolder {
		public RelatedItemController relatedItemController;

		public ViewHolderRelatedItemRow(View itemView) {
			super(itemView);
			relatedItemController = itemView.findViewById(R.id.relatedItemController);
		}
	}

}
