/*
 * Renders DynamicContentImageFull items as a screen-wide image with an optional caption. The image
 * view is sized to the screen width and a height scaled from the item's stored image size, so its
 * space is reserved before Glide finishes loading. Glide then decodes to that same size. Items
 * with no usable URL clear any pending Glide request and hide both image and caption.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentImageFull;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class DynamicContentImageFullAdapterDelegate extends AdapterDelegate<List<Object>> {
	private final LayoutInflater inflater;
	private static final String TAG = "DynamicContentImageFullAdapterDelegate";
	private final OnClickListener listener;

	public DynamicContentImageFullAdapterDelegate(Activity activity, OnClickListener listner) {
		this.inflater = activity.getLayoutInflater();
		this.listener = listner;
	}

	@Override
	protected boolean isForViewType(@NonNull List<Object> items, int position) {
		return items.get(position) instanceof DynamicContentImageFull;
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		return new DynamicContentImageFullAdapterDelegate.ViewHolderDefaultRow(inflater.inflate(R.layout.layout_dc_image_full, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
		ViewHolderDefaultRow vh = (ViewHolderDefaultRow) holder;
		DynamicContentImageFull row = (DynamicContentImageFull) items.get(position);
		// Items without dcd content are not bound at all.
		if (row != null && row.getDcd() != null) {

			//configure click listener
			vh.imageView.setOnClickListener(v -> listener.onClick(row));

			// Transparent unless the settings give a parsable hex color, written without "#".
			int backgroundColor = Color.TRANSPARENT;
			if (row.getDci() != null) {
				try {
					// Null settings or a bad color string leave the transparent default; parse
					// errors are logged.
					if (row.getDci().getSettings() != null && row.getDci().getSettings().getBackgroundColor() != null) {
						backgroundColor = Color.parseColor("#" + row.getDci().getSettings().getBackgroundColor());
					}
				} catch (Exception e) {
					BSLog.e(TAG, e.getLocalizedMessage(), e);
				}
				vh.root.setBackgroundColor(backgroundColor);
			}

			// A URL whose text is empty or the word "null" counts as missing.
			if (row.getDcd().getImageURL() != null && !row.getDcd().getImageURL().toString().isEmpty()
					&& !row.getDcd().getImageURL().toString().equals("null")) {
				int screenWidth = vh.imageView.getContext().getResources().getDisplayMetrics().widthPixels;
				int screenHeight = 0;
				if (row.getDcd() != null) {
					// Keeps the source aspect ratio: on a 1080 px wide screen, an image stored as
					// 600x400 gets round(1080/600*400) = 720 px height.
					screenHeight = Math.round(((float) screenWidth / row.getDcd().getImageSize().getWidth()) * row.getDcd().getImageSize().getHeight());
				}
				vh.imageView.getLayoutParams().height = screenHeight;
				vh.imageView.getLayoutParams().width = screenWidth;
				vh.imageView.setVisibility(View.VISIBLE);
				// Needed because the layout params were changed in place, not reassigned.
				vh.imageView.requestLayout();
				// override makes Glide decode at the computed size instead of waiting for the
				// view's measured size.
				Glide.with(vh.imageView.getContext())
						.load(row.getDcd().getImageURL())
						.apply(new RequestOptions().override(screenWidth, screenHeight)).into(vh.imageView);
				// The caption shows only for non-empty text.
				if (row.getDcd().getText() != null && (!TextUtils.isEmpty(row.getDcd().getText()))) {
					vh.textView.setText(row.getDcd().getText());
					vh.textView.setVisibility(View.VISIBLE);
				} else {
					vh.textView.setVisibility(View.GONE);
				}
			} else {
				// Clearing cancels any load still running for a recycled holder, so an old image
				// can't arrive after the view is hidden.
				Glide.with(vh.imageView.getContext()).clear(vh.imageView);
				vh.imageView.setVisibility(View.GONE);
				vh.textView.setVisibility(View.GONE);
			}
		}
	}

	static class ViewHolderDefaultRow extends RecyclerView.ViewHolder {
		public ImageView imageView;
		public TextView textView;
		public FrameLayout root;

		public ViewHolderDefaultRow(View v) {
			super(v);
			root = v.findViewById(R.id.root);
			imageView = v.findViewById(R.id.imageView);
			textView = v.findViewById(R.id.textView);
		}
	}
}
