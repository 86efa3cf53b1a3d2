/*
 * Displays a RowCustomDosage as one formatted dosage text in a delegated RecyclerView list, with
 * the whole cell clickable. isForViewType picks positions holding a RowCustomDosage,
 * onCreateViewHolder inflates the custom dosage row, and onBindViewHolder builds the text with
 * MyDosageActivity.formattedDosageHTML from the fields of the row's CustomDrugDosage. A tap on the
 * cell root passes the row to the shared OnClickListener.
 */
package com.fendario.vetfacilbrasil.adapters.delegates;

import android.app.Activity;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.adapters.pojo.RowCustomDosage;
import com.fendario.vetfacilbrasil.customdrugdosage.model.CustomDrugDosage;
import com.fendario.vetfacilbrasil.products.MyDosageActivity;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

public class RowCustomDosageAdapterDelegate extends AdapterDelegate<List<Object>> {

	private final LayoutInflater inflater;
	private final OnClickListener listener;

	public RowCustomDosageAdapterDelegate(@NonNull Activity activity, OnClickListener listener) {
		inflater = activity.getLayoutInflater();
		this.listener = listener;
	}

	@Override
	protected boolean isForViewType(@NonNull List<Object> items, int position) {
		return items.get(position) instanceof RowCustomDosage;
	}

	@NonNull
	@Override
	protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		return new ViewHolder(inflater.inflate(R.layout.layout_row_custom_dosage, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull List<Object> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> pls) {
		ViewHolder vh = (ViewHolder) holder;
		final RowCustomDosage rowCustomDosage = (RowCustomDosage) items.get(position);
		if (rowCustomDosage != null) {
			// Without a dosage the text is hidden and the cell's click handler removed, so a
			// recycled holder does not keep the previous row's tap.
			if (rowCustomDosage.getDosage() != null) {
				CustomDrugDosage customDrugDosage = rowCustomDosage.getDosage();
				
				//set text
				Spanned txt = MyDosageActivity.formattedDosageHTML(vh.primaryText.getContext(), customDrugDosage.getDosageSubGroup(), customDrugDosage.getAnimalType1Dosage(), customDrugDosage.getAnimalType2Dosage(), String.valueOf(customDrugDosage.getMinDosage()), String.valueOf(customDrugDosage.getMaxDosage()), customDrugDosage.getDosageUnitOfMeasure(), String.valueOf(customDrugDosage.getReferenceValue()), customDrugDosage.getReferenceUnitOfMeasure(), customDrugDosage.getDosageInterval(), customDrugDosage.getTreatmentDuration(), customDrugDosage.getDosageNotes());
				vh.primaryText.setText(txt);
				
				vh.primaryText.setVisibility(View.VISIBLE);
				if (listener != null) {
					// The lambda captures the final row, so the tap reports the row bound at this
					// moment.
					vh.cell_root.setOnClickListener(v -> listener.onClick(rowCustomDosage));
				}
			}else{
				vh.primaryText.setVisibility(View.GONE);
				vh.cell_root.setOnClickListener(null);
			}

		}
	}

	/**
	 * Looks up the clickable cell root and the text view once per holder for reuse across binds.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		public View cell_root;
		public TextView primaryText;

		public ViewHolder(View itemView) {
			super(itemView);
			cell_root = itemView.findViewById(R.id.cell_root);
			primaryText = itemView.findViewById(R.id.default_row_text1);
		}
	}

}
