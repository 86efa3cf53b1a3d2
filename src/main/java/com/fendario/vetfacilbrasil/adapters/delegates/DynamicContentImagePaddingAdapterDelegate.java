/*
 * Renders DynamicContentImagePadding items as an image inset from both screen edges by
 * default_padding, with an optional caption. The width is the screen width minus that padding on
 * each side, the height keeps the item's stored aspect ratio, and Glide decodes to that size. Taps
 * anywhere on the root hand the item to the listener, and the root takes a background color from
 * the settings when one parses.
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
import com.fendario.vetfacilbrasil.adapters.pojo.DynamicContentImagePadding;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class DynamicContentImagePaddingAdapterDelegate extends AdapterDelegate<List<Object>> {
    private final LayoutInflater inflater;
    /**
     * Log tag for color parse failures.
     */
    private static final String TAG = "DynamicContentImagePaddingAdapterDelegate";
    private final OnClickListener listener;

    public DynamicContentImagePaddingAdapterDelegate(Activity activity, OnClickListener listner){
        this.inflater = activity.getLayoutInflater();
        this.listener = listner;
    }

    @Override
    protected boolean isForViewType(@NonNull List<Object> items, int position) {
        return items.get(position) instanceof DynamicContentImagePadding;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new DynamicContentImagePaddingAdapterDelegate.ViewHolderDefaultRow(inflater.inflate(R.layout.layout_dc_image_padding,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
    	ViewHolderDefaultRow vh = (ViewHolderDefaultRow) holder;
        DynamicContentImagePadding row = (DynamicContentImagePadding) items.get(position);
        // Items without dcd content are not bound.
        if(row!=null && row.getDcd() != null){

			//configure click listener
			vh.root.setOnClickListener(v -> listener.onClick(row));

			int backgroundColor = Color.TRANSPARENT;
			// The background is set only when dci exists; a missing or unparsable hex value, with
			// "#" prepended, falls back to transparent and is logged.
			if(row.getDci() != null) {
				try {
					if (row.getDci().getSettings().getBackgroundColor() != null) {
						backgroundColor = Color.parseColor("#" + row.getDci().getSettings().getBackgroundColor());
					}
				} catch (Exception e) {
					BSLog.e(TAG, e.getLocalizedMessage(), e);
				}
				vh.root.setBackgroundColor(backgroundColor);
			}

            if(row.getDcd().getImageURL()!=null) {
				int padding = vh.imageView.getContext().getResources().getDimensionPixelSize(R.dimen.default_padding);
				// Example: a 1080 px screen with 48 px padding gives 1080-96 = 984 px; a stored
				// size of 600x400 then yields round(984/600*400) = 656 px height.
				int screenWidth = vh.imageView.getContext().getResources().getDisplayMetrics().widthPixels - (padding * 2);
				int screenHeight = Math.round(((float) screenWidth / row.getDcd().getImageSize().getWidth()) * row.getDcd().getImageSize().getHeight());
				// The override sets only Glide's decode size; the view's own size comes from its
				// layout.
				Glide.with(vh.imageView.getContext()).load(row.getDcd().getImageURL()).apply(new RequestOptions().override(screenWidth, screenHeight)).into(vh.imageView);
				// The caption shows only for non-empty text.
				if(row.getDcd().getText() != null && (!TextUtils.isEmpty(row.getDcd().getText()))){
					vh.textView.setText(row.getDcd().getText());
					vh.textView.setVisibility(View.VISIBLE);
				} else{
					vh.textView.setVisibility(View.GONE);
				}
            }
        }
    }

    static class ViewHolderDefaultRow extends RecyclerView.ViewHolder{
    	public ImageView imageView;
    	public TextView textView;
        public FrameLayout root;
        /**
         * Looks up the root, image and caption views once per holder.
         */
        public ViewHolderDefaultRow(View v) {
            super(v);
            root = v.findViewById(R.id.root);
            imageView = v.findViewById(R.id.imageView);
            textView = v.findViewById(R.id.textView);
        }
    }
}
