// Stand-in for the FormMaster library, which no registry here serves: shows form elements as
// rows of the RecyclerView it is given (headers, text and number fields, option pickers in a
// dialog), writes what the user enters back into each element and reports every change.
package me.riddhimanadib.formmaster;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.riddhimanadib.formmaster.model.BaseFormElement;
import me.riddhimanadib.formmaster.model.FormElementPicker;
import me.riddhimanadib.formmaster.model.FormElementPickerMulti;
import me.riddhimanadib.formmaster.model.FormElementTextMultiLine;
import me.riddhimanadib.formmaster.model.FormElementTextNumber;
import me.riddhimanadib.formmaster.model.FormHeader;

public class FormBuilder {

    public interface OnFormElementValueChangedListener {
        void onValueChanged(BaseFormElement formElement);
    }

    private static final int HEADER = 0;
    private static final int TEXT = 1;
    private static final int PICKER = 2;

    private final Context context;
    private final OnFormElementValueChangedListener listener;
    private final List<BaseFormElement> elements = new ArrayList<>();
    private final RecyclerView.Adapter<Row> adapter = new FormAdapter();
    private final int padding;

    public FormBuilder(Context context, RecyclerView recyclerView, OnFormElementValueChangedListener listener) {
        this.context = context;
        this.listener = listener;
        this.padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void addFormElements(List<BaseFormElement> formElements) {
        int start = elements.size();
        elements.addAll(formElements);
        adapter.notifyItemRangeInserted(start, formElements.size());
    }

    /** The element added under this tag, or null. */
    public BaseFormElement getFormElement(int tag) {
        for (BaseFormElement element : elements) {
            if (element.getTag() == tag) {
                return element;
            }
        }
        return null;
    }

    private void changeValue(BaseFormElement element, String value) {
        element.setValue(value);
        if (listener != null) {
            listener.onValueChanged(element);
        }
    }

    private void showPicker(final FormElementPicker<?> element) {
        final String[] options = element.getOptions().toArray(new String[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(element.getPickerTitle());
        if (element instanceof FormElementPickerMulti) {
            List<String> chosen = Arrays.asList(element.getValue().split(", "));
            final boolean[] checked = new boolean[options.length];
            for (int i = 0; i < options.length; i++) {
                checked[i] = chosen.contains(options[i]);
            }
            builder.setMultiChoiceItems(options, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        List<String> selection = new ArrayList<>();
                        for (int i = 0; i < options.length; i++) {
                            if (checked[i]) {
                                selection.add(options[i]);
                            }
                        }
                        pick(element, TextUtils.join(", ", selection));
                    })
                    .setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setSingleChoiceItems(options, Arrays.asList(options).indexOf(element.getValue()), (dialog, which) -> {
                pick(element, options[which]);
                dialog.dismiss();
            });
        }
        builder.show();
    }

    private void pick(BaseFormElement element, String value) {
        changeValue(element, value);
        adapter.notifyItemChanged(elements.indexOf(element));
    }

    private TextView newText(LinearLayout parent) {
        TextView text = new TextView(context);
        parent.addView(text);
        return text;
    }

    private class Row extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView field;
        BaseFormElement element;

        Row(LinearLayout layout, int viewType) {
            super(layout);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setPadding(padding, padding / 2, padding, padding / 2);
            title = newText(layout);
            if (viewType == HEADER) {
                title.setTypeface(Typeface.DEFAULT_BOLD);
                field = null;
            } else if (viewType == TEXT) {
                field = new EditText(context);
                layout.addView(field);
                field.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // No element while bind() sets the row up: only the user's edits count.
                        if (element != null) {
                            changeValue(element, s.toString());
                        }
                    }
                });
            } else {
                field = newText(layout);
                field.setPadding(0, padding / 2, 0, padding / 2);
                layout.setOnClickListener(v -> showPicker((FormElementPicker<?>) element));
            }
        }

        void bind(BaseFormElement element) {
            this.element = null;
            title.setText(element.getTitle());
            title.setVisibility(TextUtils.isEmpty(element.getTitle()) ? TextView.GONE : TextView.VISIBLE);
            if (field != null) {
                setUpField(element);
            }
            this.element = element;
        }

        private void setUpField(BaseFormElement element) {
            field.setHint(element.getHint());
            if (field instanceof EditText) {
                if (element instanceof FormElementTextNumber) {
                    field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else if (element instanceof FormElementTextMultiLine) {
                    field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                            | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                } else {
                    field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                }
            }
            field.setText(element.getValue());
        }
    }

    private class FormAdapter extends RecyclerView.Adapter<Row> {
        @Override
        public int getItemViewType(int position) {
            BaseFormElement element = elements.get(position);
            if (element instanceof FormHeader) {
                return HEADER;
            }
            return element instanceof FormElementPicker ? PICKER : TEXT;
        }

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(new LinearLayout(context), viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull Row holder, int position) {
            holder.bind(elements.get(position));
        }

        @Override
        public int getItemCount() {
            return elements.size();
        }
    }
}
