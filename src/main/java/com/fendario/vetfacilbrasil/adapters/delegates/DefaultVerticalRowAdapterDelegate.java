/*
 * Renders DefaultVerticalRow items as list rows in a RecyclerView adapter built from delegates
 * that share one List<Object>. isForViewType picks the positions this delegate handles.
 * onCreateViewHolder inflates the row layout once per holder, and onBindViewHolder pushes one
 * item's texts, icons, click handling and enabled look into a possibly recycled holder. Because
 * holders are reused, each bind sets or resets the click handler, icons, secondary text and alpha,
 * so they don't carry over from the row shown before.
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
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Delegate responsavel (DefaultVerticalRowAdapterDelegate) por mostrar elementos da classe DefaultVerticalRow
 */
public class DefaultVerticalRowAdapterDelegate extends AdapterDelegate<List<Object>> {
	private final LayoutInflater inflater;
	/**
	 * Receives the clicked row; when null, no row gets a click handler.
	 */
	private final OnClickListener listener;

	public DefaultVerticalRowAdapterDelegate(Activity activity, OnClickListener listener) {
		this.inflater = activity.getLayoutInflater();
		this.listener = listener;
	}

	@Override
	protected boolean isForViewType(@NonNull List<Object> items, int position) {
		// Claims only positions holding a DefaultVerticalRow, so the casts in onBindViewHolder
		// hold.
		return items.get(position) instanceof DefaultVerticalRow;
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		// Passing parent with attach false gives the root RecyclerView layout params, which
		// onBindViewHolder casts and edits, and leaves attaching to RecyclerView.
		return new ViewHolderDefaultRow(inflater.inflate(R.layout.layout_default_row, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull List<Object> items, int position,
								 @NonNull RecyclerView.ViewHolder holder,
								 @NonNull List<Object> payloads) {
		ViewHolderDefaultRow vh = (ViewHolderDefaultRow) holder;
		DefaultVerticalRow row = (DefaultVerticalRow) items.get(position);
		if (row != null) {
			// Cleared first so a recycled holder never keeps the previous row's click target.
			vh.cell_root.setOnClickListener(null);
			// A click is wired only when a listener exists, the disabled flag is set and false,
			// and the row has an id.
			if (this.listener != null && row.getDisabled() != null && row.getId() != null) {
				if (!row.getDisabled()) {
					vh.cell_root.setOnClickListener( view -> listener.onClick(row));
				}
			}
			// A null, zero or negative resource id hides the indicator.
			if (row.getPrimaryTextIndicatorImage() != null && row.getPrimaryTextIndicatorImage() > 0) {
				vh.primaryTextIndicator.setVisibility(View.VISIBLE);
				vh.primaryTextIndicator.setImageResource(row.getPrimaryTextIndicatorImage());
			} else {
				vh.primaryTextIndicator.setVisibility(View.GONE);
			}

			if (row.getPrimaryText() != null) {
				vh.primaryText.setText(row.getPrimaryText());
				vh.primaryText.setVisibility(View.VISIBLE);
				if (row.getMultiline()) {
					vh.primaryText.setMaxLines(3);
					vh.primaryText.setSingleLine(false);

					// Wraps the height to the text and adds 5 dp above and below, rounded to
					// pixels: at density 2.0, 5*2+0.5 = 10.5 truncates to 10 px.
					RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) vh.cell_root.getLayoutParams();
					lp.height = RecyclerView.LayoutParams.WRAP_CONTENT;
					int tenDps = (int) (5 * vh.cell_root.getResources().getDisplayMetrics().density + 0.5f);
					vh.cell_root.setPadding(0, tenDps, 0, tenDps);
					vh.cell_root.setLayoutParams(lp);
				} else {
					vh.primaryText.setMaxLines(1);
					vh.primaryText.setSingleLine(true);

					RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) vh.cell_root.getLayoutParams();
					// Fixed height from default_row_height; the padding works out to 0*density+0.5
					// truncated to 0, removing padding a multiline bind may have left.
					lp.height = (int) vh.cell_root.getResources().getDimension(R.dimen.default_row_height);
					int tenDps = (int) (0 * vh.cell_root.getResources().getDisplayMetrics().density + 0.5f);
					vh.cell_root.setPadding(0, tenDps, 0, tenDps);
					vh.cell_root.setLayoutParams(lp);
				}
			} else {
				vh.primaryText.setVisibility(View.GONE);
			}

			// Hides the text for null, empty or the literal word "null".
			if (row.getSecondaryText() != null && !row.getSecondaryText().isEmpty() && !row.getSecondaryText().equals("null")) {
				vh.secondaryText.setText(row.getSecondaryText());
				vh.secondaryText.setVisibility(View.VISIBLE);
			} else {
				vh.secondaryText.setVisibility(View.GONE);
			}

			// Zero means no drawable resource; the image is also cleared so a recycled view drops
			// the old one.
			if (row.getLeftAvatar() != 0) {
				vh.leftAvatar.setImageDrawable(ContextCompat.getDrawable(vh.leftAvatar.getContext(), row.getLeftAvatar()));
				vh.leftAvatar.setVisibility(View.VISIBLE);
			} else {
				vh.leftAvatar.setImageDrawable(null);
				vh.leftAvatar.setVisibility(View.GONE);
			}

			if (row.getRightAvatar() != 0) {
				vh.rightAvatar.setImageDrawable(ContextCompat.getDrawable(vh.leftAvatar.getContext(), row.getRightAvatar()));
				vh.rightAvatar.setVisibility(View.VISIBLE);
			} else {
				vh.rightAvatar.setImageDrawable(null);
				vh.rightAvatar.setVisibility(View.GONE);
			}

		}

		// Disabled rows are drawn at half opacity; every other case, a null flag included, resets
		// to full opacity because a recycled holder may still carry 0.5.
		if (row != null && row.getDisabled() != null && row.getDisabled()) {
			vh.cell_root.setAlpha(0.5f);
			vh.primaryText.setAlpha(0.5f);
			vh.secondaryText.setAlpha(0.5f);
			vh.leftAvatar.setAlpha(0.5f);
			vh.rightAvatar.setAlpha(0.5f);
		} else {
			vh.cell_root.setAlpha(1f);
			vh.primaryText.setAlpha(1f);
			vh.secondaryText.setAlpha(1f);
			vh.leftAvatar.setAlpha(1f);
			vh.rightAvatar.setAlpha(1f);
		}

	}

	/**
	 * Looks up the child views once per holder so each bind reuses them.
	 */
	static class ViewHolderDefaultRow extends RecyclerView.ViewHolder {
		public View cell_root;
		public TextView primaryText;
		public TextView secondaryText;
		public ImageView leftAvatar;
		public ImageView rightAvatar;
		public ImageView primaryTextIndicator;

		public ViewHolderDefaultRow(View v) {
			super(v);
			cell_root = v.findViewById(R.id.cell_root);
			primaryText = (TextView) v.findViewById(R.id.default_row_text1);
			secondaryText = (TextView) v.findViewById(R.id.default_row_text2);
			leftAvatar = (ImageView) v.findViewById(R.id.default_row_image_left);
			rightAvatar = (ImageView) v.findViewById(R.id.default_row_image_right);
			primaryTextIndicator = (ImageView) v.findViewById(R.id.primary_text_indicator_image);
		}
	}
}
