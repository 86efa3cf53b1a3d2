/*
 * Renders SectionRow items as header rows showing a single text in a delegated RecyclerView list.
 * isForViewType picks SectionRow positions, onCreateViewHolder inflates the section layout, and
 * onBindViewHolder sets or hides the header text. The constructor takes no click listener, so this
 * delegate never makes section rows respond to taps.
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
import com.fendario.vetfacilbrasil.adapters.pojo.SectionRow;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class SectionRowAdapterDelegate extends AdapterDelegate<List<Object>> {

	private final LayoutInflater inflater;

	public SectionRowAdapterDelegate(@NonNull Activity activity) {
		inflater = activity.getLayoutInflater();
	}

	@Override
	protected boolean isForViewType(@NonNull List<Object> items, int position) {
		return items.get(position) instanceof SectionRow;
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		return new ViewHolderDefaultSection(inflater.inflate(R.layout.layout_section_row, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> pls) {
		ViewHolderDefaultSection vh = (ViewHolderDefaultSection) holder;
		final SectionRow sectionRow = (SectionRow) items.get(position);
		if (sectionRow != null) {
			// A null text hides only the text view with GONE; the inflated row itself stays in the
			// list.
			if (sectionRow.getPrimaryText() != null) {
				vh.primaryText.setText(sectionRow.getPrimaryText());
				vh.primaryText.setVisibility(View.VISIBLE);
			} else {
				vh.primaryText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Its private constructor can still be called from the enclosing delegate, so holders are
	 * built only in onCreateViewHolder.
	 */
	static class ViewHolderDefaultSection extends RecyclerView.ViewHolder {
		public TextView primaryText;
		public View root_view;

		private ViewHolderDefaultSection(View itemView) {
			super(itemView);
			primaryText = itemView.findViewById(R.id.default_section_text);
			root_view = itemView.findViewById(R.id.root_view);
		}
	}

}
