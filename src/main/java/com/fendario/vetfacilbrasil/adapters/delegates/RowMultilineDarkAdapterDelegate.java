/*
 * Renders a RowMultilineDark in a delegated RecyclerView list as a title, a plain or HTML body,
 * and an optional calc button. isForViewType picks RowMultilineDark positions, onCreateViewHolder
 * inflates the dark multiline layout, and onBindViewHolder fills or hides each view. HTML links
 * and the calc button both report to the shared OnClickListener: links as a Uri, the calc button
 * as the row's drug dosage.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.net.Uri;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.RowMultilineDark;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

import org.bluecabin.textoo.Textoo;

public class RowMultilineDarkAdapterDelegate extends AdapterDelegate<List<Object>> {

	private final LayoutInflater inflater;
	private final OnClickListener listener;

	public RowMultilineDarkAdapterDelegate(@NonNull Activity activity, OnClickListener listener) {
		inflater = activity.getLayoutInflater();
		this.listener = listener;
	}

	@Override
	protected boolean isForViewType(@NonNull List<Object> items, int position) {
		return items.get(position) instanceof RowMultilineDark;
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		return new ViewHolder(inflater.inflate(R.layout.layout_row_multiline_dark, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> pls) {
		ViewHolder vh = (ViewHolder) holder;
		final RowMultilineDark multilineRow = (RowMultilineDark) items.get(position);
		if (multilineRow != null) {
			// A null title hides its text view with GONE instead of leaving old text from a
			// recycled holder.
			if (multilineRow.getPrimaryText() != null) {
				vh.primaryText.setText(multilineRow.getPrimaryText());
				vh.primaryText.setVisibility(View.VISIBLE);
			} else {
				vh.primaryText.setVisibility(View.GONE);
			}
			if (multilineRow.getSecondaryText() != null) {
				if (multilineRow.isHtml()) {
					// Textoo parses the HTML with its default tag handling, without the li handler
					// or bullet swap of the light row; a link tap sends the listener the parsed
					// Uri, or null if Uri.parse threw.
					final Spanned styledText = Textoo.config(multilineRow.getSecondaryText())
							.parseHtml()
							.addLinksHandler((view, url) -> {
								Uri u = null;
								try {
									u = Uri.parse(url);
								} catch (Exception ignored) {}
								listener.onClick(u);
								return true;
							})
							.apply();
					vh.secondaryText.setLinksClickable(true);
					vh.secondaryText.setText(styledText);
					// LinkMovementMethod is what lets the link spans react to taps inside the
					// TextView.
					vh.secondaryText.setMovementMethod(LinkMovementMethod.getInstance());
				} else {
					vh.secondaryText.setText(multilineRow.getSecondaryText());
				}
				vh.secondaryText.setVisibility(View.VISIBLE);
			} else {
				vh.secondaryText.setVisibility(View.GONE);
			}
		}
		// This check sits outside the null guard above, so a null row also lands in the else
		// branch, which hides the calc button and clears its handler.
		if (multilineRow != null && multilineRow.getHasCalc()) {
			vh.calc.setVisibility(View.VISIBLE);
			// The calc tap passes the row's drug dosage object, not the row, to the listener.
			vh.calc.setOnClickListener(v -> listener.onClick(multilineRow.getDrugDosage()));
		} else {
			vh.calc.setVisibility(View.GONE);
			vh.calc.setOnClickListener(null);
		}
	}

	/**
	 * Caches the cell root, both text views and the calc button once per holder.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		public View cell_root;
		public TextView primaryText;
		public TextView secondaryText;
		public TextView calc;

		public ViewHolder(View itemView) {
			super(itemView);
			cell_root = itemView.findViewById(R.id.cell_root);
			primaryText = itemView.findViewById(R.id.default_row_text1);
			secondaryText = itemView.findViewById(R.id.default_row_text2);
			calc = itemView.findViewById(R.id.calc_dosage);
		}
	}

}
