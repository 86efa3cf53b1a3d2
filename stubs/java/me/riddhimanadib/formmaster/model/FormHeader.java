// Stand-in for the FormMaster library, which no registry here serves: a line of text heading a
// part of the form; it holds no value.
package me.riddhimanadib.formmaster.model;

public class FormHeader extends BaseFormElement<FormHeader> {

    public static FormHeader createInstance(String title) {
        return new FormHeader().setTitle(title);
    }
}
