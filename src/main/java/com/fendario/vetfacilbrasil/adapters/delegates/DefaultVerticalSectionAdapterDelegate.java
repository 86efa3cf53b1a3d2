/*
 * Renders DefaultVerticalSection items as section headers in the delegate-based list.
 * onBindViewHolder sets the header text and picks the header height from whether text is present,
 * then writes the change back through the root's layout params.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalSection;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class  DefaultVerticalSectionAdapterDelegate extends AdapterDelegate<List<Object>> {
	private final LayoutInflater inflater;

	public DefaultVerticalSectionAdapterDelegate(Activity activity) {
		this.inflater = activity.getLayoutInflater();
	}

	@Override
	protected boolean isForViewType(@NonNull List<Object> items, int position) {
		// Handles only positions holding a DefaultVerticalSection, so the cast below holds.
		return items.get(position) instanceof DefaultVerticalSection;
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		return new ViewHolderDefaultSection(inflater.inflate(R.layout.layout_default_section, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull List<Object> items, int position,
								 @NonNull RecyclerView.ViewHolder holder,
								 @NonNull List<Object> payloads) {
		ViewHolderDefaultSection vh = (ViewHolderDefaultSection) holder;
		DefaultVerticalSection elem = (DefaultVerticalSection) items.get(position);
		if (elem != null) {
			// The root was inflated against the RecyclerView, so its params are
			// RecyclerView.LayoutParams; they are edited here and reassigned below.
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) vh.root_view.getLayoutParams();
			if (elem.getPrimaryText() != null) {
				vh.primaryText.setText(elem.getPrimaryText());
				vh.primaryText.setVisibility(View.VISIBLE);
				// With text, the header uses default_section_height; getDimensionPixelSize rounds
				// the dimension to whole pixels.
				lp.height = vh.primaryText.getResources().getDimensionPixelSize(R.dimen.default_section_height);
			} else {
				// Without text the header shrinks to default_section_minheight and the text view
				// is hidden.
				lp.height = vh.primaryText.getResources().getDimensionPixelSize(R.dimen.default_section_minheight);
				vh.primaryText.setVisibility(View.GONE);
			}

			// Reassigning the params requests a new layout, so the height change takes effect on a
			// recycled view.
			vh.root_view.setLayoutParams(lp);
		}

	}

	static class ViewHolderDefaultSection extends RecyclerView.ViewHolder {
		public TextView primaryText;
		public View root_view;

		public ViewHolderDefaultSection(View v) {
			super(v);
			primaryText = (TextView) v.findViewById(R.id.default_section_text);
			root_view = (View) v.findViewById(R.id.root_view);
		}
	}
}
