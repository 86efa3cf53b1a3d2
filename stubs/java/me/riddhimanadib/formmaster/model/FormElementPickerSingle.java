// Stand-in for the FormMaster library, which no registry here serves: one option chosen from a list.
package me.riddhimanadib.formmaster.model;

public class FormElementPickerSingle extends FormElementPicker<FormElementPickerSingle> {

    public static FormElementPickerSingle createInstance() {
        return new FormElementPickerSingle();
    }
}
