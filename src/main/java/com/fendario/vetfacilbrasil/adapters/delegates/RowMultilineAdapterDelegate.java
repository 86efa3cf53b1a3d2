/*
 * Renders a RowMultiline in a delegated RecyclerView list as a title, a body that may be plain or
 * HTML, and an optional "more" button. isForViewType picks RowMultiline positions,
 * onCreateViewHolder inflates the multiline layout, and onBindViewHolder sets each of the three
 * views or hides it with GONE. HTML bodies are parsed by Textoo with VETUtil.LiTagHandler, their
 * bullet spans are swapped for ImprovedBulletSpan, and link taps are sent to the shared
 * OnClickListener as a Uri. Cell and button taps send the row itself, but only for rows with an
 * id.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.RowMultiline;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.ui.ImprovedBulletSpan;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

import org.bluecabin.textoo.Textoo;

public class RowMultilineAdapterDelegate extends AdapterDelegate<List<Object>> {

	private final LayoutInflater inflater;
	private final OnClickListener listener;

	public RowMultilineAdapterDelegate(@NonNull Activity activity, OnClickListener listener) {
		inflater = activity.getLayoutInflater();
		this.listener = listener;
	}

	@Override
	protected boolean isForViewType(@NonNull List<Object> items, int position) {
		return items.get(position) instanceof RowMultiline;
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		return new ViewHolder(inflater.inflate(R.layout.layout_row_multiline, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> pls) {
		ViewHolder vh = (ViewHolder) holder;
		final RowMultiline multilineRow = (RowMultiline) items.get(position);
		if (multilineRow != null) {
			// Rows without an id or without a listener get a null handler, so a recycled holder
			// drops the click from its previous row.
			if (listener != null && multilineRow.getId() != null) {
				vh.cell_root.setOnClickListener(v -> listener.onClick(multilineRow));
			} else {
				vh.cell_root.setOnClickListener(null);
			}
			if (multilineRow.getPrimaryText() != null) {
				vh.primaryText.setText(multilineRow.getPrimaryText());
				vh.primaryText.setVisibility(View.VISIBLE);
			} else {
				vh.primaryText.setVisibility(View.GONE);
			}
			if (multilineRow.getSecondaryText() != null) {
				if (multilineRow.isHtml()) {
					// toString drops any spans the text already carried, so only the HTML markup
					// decides the styling.
					Spanned styledText = Textoo.config(multilineRow.getSecondaryText().toString())
							.parseHtml(null, new VETUtil.LiTagHandler())   //carrying on with the <li> - bullet points - trick
							.addLinksHandler((view, url) -> {
								// A tap sends the listener the parsed Uri, or null if Uri.parse
								// threw; returning true reports the link as handled.
								Uri u = null;
								try {
									u = Uri.parse(url);
								} catch (Exception ignored) {}
								if (listener != null) {
									listener.onClick(u);
								}
								return true;
							})
							.apply();
					vh.secondaryText.setLinksClickable(true);

					// make BulletSpan nicer
					SpannableStringBuilder ssb = new SpannableStringBuilder(styledText);
					for (BulletSpan span: ssb.getSpans(0, ssb.length(), BulletSpan.class)) {  // carrying on with the <li> - bullet points trick
						int spanStart = ssb.getSpanStart(span);
						int spanEnd = ssb.getSpanEnd(span);
						ssb.removeSpan(span);
						ImprovedBulletSpan customBullet = new ImprovedBulletSpan(
								VETUtil.dpToPx(3),
								VETUtil.dpToPx(8),
								0
						);
						// SPAN_INCLUSIVE_EXCLUSIVE makes the bullet grow when text is inserted at
						// its start but not at its end.
						ssb.setSpan(customBullet, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					}
					// Trailing blank lines are trimmed only after the bullet swap, on the finished
					// builder.
					vh.secondaryText.setText(VETUtil.noTrailingwhiteLines(ssb));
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
			// A null or empty label hides the button and clears its handler, so a recycled holder
			// never shows a stale label.
			if (multilineRow.getBtnMore() != null && !TextUtils.isEmpty(multilineRow.getBtnMore())) {
				vh.btnMore.setVisibility(View.VISIBLE);
				vh.btnMore.setText(multilineRow.getBtnMore());
				// The button forwards the row only when a listener exists and the row has an id.
				if (listener != null && multilineRow.getId() != null) {
					vh.btnMore.setOnClickListener(v -> listener.onClick(multilineRow));
				} else {
					vh.btnMore.setOnClickListener(null);
				}
			}
			else {
				vh.btnMore.setVisibility(View.GONE);
				vh.btnMore.setOnClickListener(null);
			}
		}
	}

	/**
	 * Caches the cell root, both text views and the "more" button once per holder.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		public View cell_root;
		public TextView primaryText;
		public TextView secondaryText;
		public TextView btnMore;

		public ViewHolder(View itemView) {
			super(itemView);
			cell_root = itemView.findViewById(R.id.cell_root);
			primaryText = itemView.findViewById(R.id.default_row_text1);
			secondaryText = itemView.findViewById(R.id.default_row_text2);
			btnMore = itemView.findViewById(R.id.btnMore);
		}
	}

}
