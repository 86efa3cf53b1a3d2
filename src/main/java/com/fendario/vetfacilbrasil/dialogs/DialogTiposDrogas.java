/*
 * Builds a filter dialog with two spinners, one for animal type and one for drug class, and passes
 * the chosen labels to a subclass through sim(). The drug class list is loaded for the group name
 * set by setDialogSelectedDrugClassGroupName, so that setter must run before the dialog is
 * created. The chosen positions stay in fields across showings of the same instance, are restored
 * as spinner selections each time the dialog is built, and are put back to the first entry by
 * resetFilters().
 */
package com.fendario.vetfacilbrasil.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.datamodel.CDDrugClassType;

import java.util.ArrayList;

public abstract class DialogTiposDrogas extends DialogFragment
{
    private final static String TAG = DialogTiposDrogas.class.getSimpleName();

    private Spinner spinnerAnimalType;

    private Spinner spinnerDrugClassType;
    /**
     * These hold spinner positions rather than values; 0 is the leading "all" entry in both lists.
     */
    private int dialogSelectedAnimalType = 0;
    private int dialogSelectedDrugClassType = 0;

    /**
     * Empty by default; it is passed unchanged to the drug class lookup.
     */
    private String dialogSelectedDrugClassGroupName = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.dialog_tipos, null);

        spinnerAnimalType = (Spinner) v.findViewById(R.id.spAnimal);
        ArrayList<String> listOfAnimalTypes =  new ArrayList<String>();

        // The order of these adds fixes the meaning of the stored animal position: 0 is all, 1 is
        // dog and 2 is cat.
        listOfAnimalTypes.add(getResources().getString(R.string.drug_filter_all));
        listOfAnimalTypes.add(getResources().getString(R.string.drug_filter_animal_type_dog));
        listOfAnimalTypes.add(getResources().getString(R.string.drug_filter_animal_type_cat));

        spinnerAnimalType.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, listOfAnimalTypes));

        spinnerDrugClassType = (Spinner) v.findViewById(R.id.spTipo);

        ArrayList<CDDrugClassType> listOfDrugClassTypeObjects = CDDrugClassType.listOfDrugClassTypesForClassGroupName(dialogSelectedDrugClassGroupName);

        ArrayList<String> listOfDrugClassTypes =  new ArrayList<String>();

        // The "all" entry comes first, so each class from the lookup sits one position after its
        // index in listOfDrugClassTypeObjects; for example, the class at index 2 is spinner
        // position 3.
        listOfDrugClassTypes.add(getResources().getString(R.string.drug_filter_all));

        for (CDDrugClassType classType : listOfDrugClassTypeObjects)
        {
            listOfDrugClassTypes.add(classType.drugClassName);
        }

        spinnerDrugClassType.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, listOfDrugClassTypes));

        spinnerAnimalType.setSelection(dialogSelectedAnimalType);
        // This restores the positions saved on the last OK press, so reopening the dialog shows
        // the previous choice.
        spinnerDrugClassType.setSelection(dialogSelectedDrugClassType);

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setTitle("Tipos:");
        b.setView(v);

        b.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Positions are stored only when OK is pressed; Cancel leaves the earlier
                // selection in place.
                dialogSelectedAnimalType =  spinnerAnimalType.getSelectedItemPosition();
                dialogSelectedDrugClassType = spinnerDrugClassType.getSelectedItemPosition();

                // The subclass receives display labels, not positions, so an "all" choice arrives
                // as the localized string.
                sim(spinnerAnimalType.getSelectedItem().toString(), spinnerDrugClassType.getSelectedItem().toString());
            }
        });
        b.setNegativeButton("Cancelar", null);

        return b.create();
    }

    /**
     * This does not change the spinners of a dialog that is already showing; the zeros take effect
     * the next time onCreateDialog runs.
     */
    public void resetFilters()
    {
        dialogSelectedAnimalType = 0;
        dialogSelectedDrugClassType = 0;

    }

    public void setDialogSelectedDrugClassGroupName(String _dialogSelectedDrugClassGroupName)
    {
        dialogSelectedDrugClassGroupName = _dialogSelectedDrugClassGroupName;
    }

    public abstract void sim(String animalType, String drugClassType);
}
