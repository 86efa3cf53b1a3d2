/*
 * Renders PopupUserViewRow items in a delegated RecyclerView list as a single button whose look
 * depends on the row's cell type. isForViewType claims a position when its item is a
 * PopupUserViewRow, onCreateViewHolder inflates the row layout, and onBindViewHolder fills the
 * button. The ViewHolder records the button's inflated background, text colors, max width, text
 * size and layout params, so each bind can reset them before styling. A tap on the button hands
 * the row object to the shared OnClickListener.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.PopupUserViewRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class PopupViewAdapterDelegate extends AdapterDelegate<List<Object>> {

	private final LayoutInflater inflater;
	/**
	 * May be null; binds then attach no click handler to the button.
	 */
	private final OnClickListener listener;

	public PopupViewAdapterDelegate(@NonNull Activity activity, OnClickListener listener) {
		inflater = activity.getLayoutInflater();
		this.listener = listener;
	}

	@Override
	protected boolean isForViewType(@NonNull List<Object> items, int position) {
		return items.get(position) instanceof PopupUserViewRow;
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		return new ViewHolder(inflater.inflate(R.layout.layout_update_occupation_row, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> pls) {
		// These casts hold because the delegate adapter routes a position here only after
		// isForViewType matched a PopupUserViewRow, and the holder always comes from
		// onCreateViewHolder.
		ViewHolder vh = (ViewHolder) holder;
		final PopupUserViewRow popupRow = (PopupUserViewRow) items.get(position);
		if (popupRow != null) {
			if (listener != null) {
				// The lambda captures the final row, so a tap reports the row bound here rather
				// than a later one.
				vh.button.setOnClickListener(v -> listener.onClick(popupRow));
			}
			// A row without primary text hides the button entirely with GONE instead of showing an
			// empty button.
			if (popupRow.getPrimaryText() != null) {
				// Restore the inflated look first, since holders are reused across cell types.
				vh.button.setBackground(vh.defaultBackground);
				vh.button.setTextColor(vh.defaultTextColors);
				vh.button.setMaxWidth(vh.defaultMaxWidth);
				// getTextSize returned pixels, so the restore must pass COMPLEX_UNIT_PX; the plain
				// setTextSize(13) calls below take scaled sp units instead.
				vh.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh.defaultTextSize);
				vh.button.setLayoutParams(vh.defaultLayoutParams);
				//set different background if cellType = 2 or 3
				if ((popupRow.getCellType() != null) && (2 == popupRow.getCellType())) {  //pink text
					vh.button.setBackground(vh.button.getContext().getDrawable(R.drawable.bg_button_primary2));
					try {
						// parseColor throws IllegalArgumentException on a malformed string; the
						// catch then leaves the restored default colors.
						vh.button.setTextColor(Color.parseColor("#f189aa"));
					} catch (Exception ignored) {}
					vh.button.setMaxWidth(10000);
					vh.button.setTextSize(13);
				}
				if ((popupRow.getCellType() != null) && (3 == popupRow.getCellType())) {   //red text
					vh.button.setBackground(vh.button.getContext().getDrawable(R.drawable.bg_button_primary3));
					try {
						vh.button.setTextColor(Color.parseColor("#ff6161"));
					} catch (Exception ignored) {}
					vh.button.setMaxWidth(10000);
					// Only type 3 replaces the layout params; the height of 83 and the bottom
					// margin of 32 are raw pixel values, not scaled by screen density.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.height = 83;
					params.setMargins(0, 0, 0, 32);
					vh.button.setLayoutParams(params);
					vh.button.setTextSize(13);
				}
			
				vh.button.setText(popupRow.getPrimaryText());
				vh.button.setVisibility(View.VISIBLE);
			} else {
				vh.button.setVisibility(View.GONE);
			}
			
		}
	}
	
	/**
	 * Keeps the row's button plus the styling it had right after inflation; the defaults are read
	 * once, in the constructor, before any bind changes the button.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		public Button button;
		private final Drawable defaultBackground;
		private final ColorStateList defaultTextColors;
		private final int defaultMaxWidth;
		private final float defaultTextSize;
		private final ViewGroup.LayoutParams defaultLayoutParams;
		
		public ViewHolder(View itemView) {
			super(itemView);
			button = itemView.findViewById(R.id.button);
			defaultBackground = button.getBackground();
			defaultTextColors = button.getTextColors();
			defaultMaxWidth = button.getMaxWidth();
			defaultTextSize = button.getTextSize();
			defaultLayoutParams = button.getLayoutParams();
		}
	}
}
