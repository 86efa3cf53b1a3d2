// Stand-in for the FormMaster library, which no registry here serves: a one-line text field.
package me.riddhimanadib.formmaster.model;

public class FormElementTextSingleLine extends BaseFormElement<FormElementTextSingleLine> {

    public static FormElementTextSingleLine createInstance() {
        return new FormElementTextSingleLine();
    }
}
