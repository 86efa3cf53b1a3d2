// Stand-in for the FormMaster library, which no registry here serves: any options chosen
// from a list; the value joins them with ", ".
package me.riddhimanadib.formmaster.model;

public class FormElementPickerMulti extends FormElementPicker<FormElementPickerMulti> {

    public static FormElementPickerMulti createInstance() {
        return new FormElementPickerMulti();
    }
}
