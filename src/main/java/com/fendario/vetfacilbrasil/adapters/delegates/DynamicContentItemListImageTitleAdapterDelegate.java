/*
 * Renders DynamicContentItemListImageTitle items as tappable rows with a title and an image that
 * Glide loads from the item's avatar source. onBindViewHolder wires the click, shows or hides the
 * title, and loads or clears the image for each recycled holder.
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
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentItemListImageTitle;
import com.bumptech.glide.Glide;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class  DynamicContentItemListImageTitleAdapterDelegate extends AdapterDelegate<List<Object>> {
	private final LayoutInflater inflater;
	private final OnClickListener listener;

	public DynamicContentItemListImageTitleAdapterDelegate(Activity activity, OnClickListener listener) {
		this.inflater = activity.getLayoutInflater();
		this.listener = listener;
	}

	@Override
	protected boolean isForViewType(@NonNull List<Object> items, int position) {
		// Handles only positions holding this item type, so the cast below holds.
		return items.get(position) instanceof DynamicContentItemListImageTitle;
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		// Inflated against the parent without attaching; RecyclerView attaches it.
		return new ViewHolderCompanyRow(inflater.inflate(R.layout.layout_dc_itemlist_image_title, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull List<Object> items, int position,
								 @NonNull RecyclerView.ViewHolder holder,
								 @NonNull List<Object> payloads) {
		ViewHolderCompanyRow vh = (ViewHolderCompanyRow) holder;
		DynamicContentItemListImageTitle row = (DynamicContentItemListImageTitle) items.get(position);
		if (row != null) {

			// With a null listener, no click handler is attached.
			if (this.listener != null) {
				vh.cell_root.setOnClickListener(v -> listener.onClick(row));
			}

			if (row.getPrimaryText() != null) {
				vh.primaryText.setText(row.getPrimaryText());
				vh.primaryText.setVisibility(View.VISIBLE);
			} else {
				// A null title hides the text view, so a recycled row doesn't show the old title.
				vh.primaryText.setVisibility(View.GONE);
			}

			// A null avatar clears any image left from a previous row.
			if (row.getAvatar() != null) {
				// Glide ties the load to the view, so a new load replaces any pending one from an
				// earlier bind.
				Glide.with(vh.avatar.getContext()).load(row.getAvatar()).into(vh.avatar);
			} else {
				Glide.with(vh.avatar.getContext()).clear(vh.avatar);
				vh.avatar.setImageDrawable(null);
			}

		}

	}

	/**
	 * Looks up the row's root, image and title views once per holder.
	 */
	static class ViewHolderCompanyRow extends RecyclerView.ViewHolder {
		public View cell_root;
		public ImageView avatar;
		public TextView primaryText;

		public ViewHolderCompanyRow(View v) {
			super(v);
			cell_root = v.findViewById(R.id.cell_root);
			avatar = (ImageView) v.findViewById(R.id.companyrow_avatar);
			primaryText = (TextView) v.findViewById(R.id.primaryText);
		}
	}
}
