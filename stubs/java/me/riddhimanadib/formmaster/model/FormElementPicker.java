// Stand-in for the FormMaster library, which no registry here serves: a form element chosen from a
// list of options in a dialog with the given title.
package me.riddhimanadib.formmaster.model;

import java.util.ArrayList;
import java.util.List;

public abstract class FormElementPicker<T extends FormElementPicker<T>> extends BaseFormElement<T> {

    private String pickerTitle;
    private List<String> options = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public T setPickerTitle(String pickerTitle) {
        this.pickerTitle = pickerTitle;
        return (T) this;
    }

    public String getPickerTitle() {
        return pickerTitle;
    }

    @SuppressWarnings("unchecked")
    public T setOptions(List<String> options) {
        this.options = options;
        return (T) this;
    }

    public List<String> getOptions() {
        return options;
    }
}
