// Stand-in for the FormMaster library, which no registry here serves: one form element (title,
// hint, tag and its value as text); FormBuilder shows it and writes the value back.
package me.riddhimanadib.formmaster.model;

public class BaseFormElement<T extends BaseFormElement<T>> {

    private String title;
    private String hint;
    private int tag = -1;
    private String value = "";

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public String getTitle() {
        return title;
    }

    public T setTitle(String title) {
        this.title = title;
        return self();
    }

    public String getHint() {
        return hint;
    }

    public T setHint(String hint) {
        this.hint = hint;
        return self();
    }

    public int getTag() {
        return tag;
    }

    public T setTag(int tag) {
        this.tag = tag;
        return self();
    }

    /** The element's value as text, "" until set; a multi picker joins its choices with ", ". */
    public String getValue() {
        return value;
    }

    public T setValue(String value) {
        this.value = value;
        return self();
    }
}
