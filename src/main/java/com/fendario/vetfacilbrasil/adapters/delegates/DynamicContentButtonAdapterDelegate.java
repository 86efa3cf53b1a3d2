/*
 * Renders DynamicContentButton items as a single styled button. Colors and text size come from the
 * item's settings when present. Each color is a hex string without the leading "#", parsed in its
 * own try, so one bad value falls back only to its own default and is logged. The button tints its
 * existing background drawable rather than replacing it, then hands the item to the listener on
 * click.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentButton;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class DynamicContentButtonAdapterDelegate extends AdapterDelegate<List<Object>> {
	private final LayoutInflater inflater;
	/**
	 * Log tag for color parse failures.
	 */
	private static final String TAG = "DynamicContentButtonAdapterDelegate";
	private final OnClickListener listener;

	public DynamicContentButtonAdapterDelegate(Activity activity, OnClickListener listener) {
		this.inflater = activity.getLayoutInflater();
		this.listener = listener;
	}

	@Override
	protected boolean isForViewType(@NonNull List<Object> items, int position) {
		return items.get(position) instanceof DynamicContentButton;
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		return new ViewHolderDefaultRow(inflater.inflate(R.layout.layout_dc_button, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull List<Object> items, int position,
								 @NonNull RecyclerView.ViewHolder holder,
								 @NonNull List<Object> payloads) {
		ViewHolderDefaultRow vh = (ViewHolderDefaultRow) holder;
		DynamicContentButton row = (DynamicContentButton) items.get(position);
		if (row != null) {

			if (row.getDci() != null) {
				// Stays transparent when the setting is absent or can't be parsed.
				int backgroundColor = Color.TRANSPARENT;
				try {
					if (row.getDci().getSettings().getBackgroundColor() != null) {
						// "#" is prepended, so settings hold values such as "FF0000" or
						// "80FF0000"; Color.parseColor throws IllegalArgumentException on anything
						// else, which is caught and logged below.
						backgroundColor = Color.parseColor("#" + row.getDci().getSettings().getBackgroundColor());
					}
				} catch (Exception e) {
					BSLog.e(TAG, e.getLocalizedMessage(), e);
				}
				vh.root.setBackgroundColor(backgroundColor);
				// The box color defaults to the theme's colorPrimary.
				int boxBackgroundColor = vh.button.getContext().getColor(R.color.colorPrimary);
				try {
					if (row.getDci().getSettings().getBoxBackgroundColor() != null) {
						boxBackgroundColor = Color.parseColor("#" + row.getDci().getSettings().getBoxBackgroundColor());
					}
				} catch (Exception e) {
					BSLog.e(TAG, e.getLocalizedMessage(), e);
				}
				vh.setButtonBackgroundColor(boxBackgroundColor);
				// Text defaults to white.
				int textColor = Color.WHITE;
				try {
					if (row.getDci().getSettings().getTextColor() != null) {
						textColor = Color.parseColor("#" + row.getDci().getSettings().getTextColor());
					}
				} catch (Exception e) {
					BSLog.e(TAG, e.getLocalizedMessage(), e);
				}

				vh.button.setTextColor(textColor);

				// text size
				if (row.getDci().getSettings().getTextSize() != null) {
					// The size is in scaled pixels, so it follows the user's font scale; 18 sp is
					// used when unset.
					vh.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, row.getDci().getSettings().getTextSize().floatValue());
				} else {
					vh.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
				}
			}

			vh.button.setText(row.getText());
			// The listener receives the bound item itself, captured anew on each bind.
			vh.button.setOnClickListener(v -> {
				listener.onClick(row);
			});
		}


	}

	static class ViewHolderDefaultRow extends RecyclerView.ViewHolder {
		private final FrameLayout root;
		private final Button button;

		public ViewHolderDefaultRow(View v) {
			super(v);
			this.button = v.findViewById(R.id.button);
			this.root = v.findViewById(R.id.root);
		}

		/**
		 * SRC_ATOP paints the color over only the drawable's opaque pixels, keeping its shape and
		 * corners; a missing button or background is skipped.
		 */
		private void setButtonBackgroundColor(int boxBackgroundColor) {
			if (this.button != null) {
				Drawable background = this.button.getBackground();
				if (background != null) {
					background.setColorFilter(boxBackgroundColor, PorterDuff.Mode.SRC_ATOP);
				}
			}
		}
	}
}
