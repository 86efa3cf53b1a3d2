/*
 * Supplies group names to a spinner from the list it is given, which DrugListFragment shares as
 * spinnerItems. It also remembers one selected name so the drop-down can tint it.
 * getSelecteItemForPosition must be called on each selection for the tint to follow it. Matching
 * ignores case.
 */
package com.fendario.vetfacilbrasil.drug;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;

import java.util.ArrayList;

public class DrugListSpinAdapter extends ArrayAdapter<String> {
    private Context context;
    private ArrayList<String> items;
    /**
     * Starts as the name passed in and is replaced by getSelecteItemForPosition. getDropDownView
     * compares against it ignoring case.
     */
    private String selectedItem;

    public DrugListSpinAdapter(Context context, int textViewResourceId, ArrayList<String> objects, String selectedClass) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.items = objects;
        this.selectedItem = selectedClass;
    }

    @Override
    public int getCount() {
        return (items == null ? 0 : items.size());
    }

    @Override
    public String getItem(int i) {
        // Reads the shared list directly, so an index outside it throws from ArrayList.get.
        return (items == null ? "" : items.get(i));
    }

    /**
     * Returns the name at the position and also stores it, which changes the item getDropDownView
     * tints.
     */
    public String getSelecteItemForPosition(int i) {
        selectedItem = getItem(i);

        return selectedItem;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * May return null when the layout lacks spinner_item_title. In that case no text is set.
     */
    private TextView setupTextViewForContainerView(View vContainer, int position) {
        TextView tvText = (TextView) vContainer.findViewById(R.id.spinner_item_title);
        if (tvText != null) {
            tvText.setText(getItem(position));
        }

        return tvText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is given; otherwise it inflates the same item layout
        // the drop-down uses.
        View vContainer = (convertView == null
            ? LayoutInflater.from(context).inflate(R.layout.drug_list_spinner_item, parent, false)
            : convertView
        );

        TextView tvText = setupTextViewForContainerView(vContainer, position);

        // Correção para versões anteriores ao Android 4.0
        if (Build.VERSION.SDK_INT < 14) {
            tvText.setTextColor(context.getResources().getColor(R.color.kDefaultTextColorDarkGray));
        }

        return tvText;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.drug_list_spinner_item, parent, false);
        }

        TextView tvText = setupTextViewForContainerView(convertView, position);

        // Guarda a cor original do layout para restaurá-la em views recicladas
        if (tvText.getTag() == null) {
            tvText.setTag(tvText.getTextColors());
        }

        // Se o item está selecionado, colorimos ele com a cor de destaque
        if (getItem(position).equalsIgnoreCase(selectedItem)) {
            tvText.setTextColor(context.getResources().getColor(R.color.kDefaultTintColorDrug));
        } else {
            // Without restoring the stored colours, a recycled row that was once tinted would keep
            // the accent colour on an unselected item.
            tvText.setTextColor((ColorStateList) tvText.getTag());
        }

        return convertView;
    }
}
