// Stand-in for the FormMaster library, which no registry here serves: a number field.
package me.riddhimanadib.formmaster.model;

public class FormElementTextNumber extends BaseFormElement<FormElementTextNumber> {

    public static FormElementTextNumber createInstance() {
        return new FormElementTextNumber();
    }
}
