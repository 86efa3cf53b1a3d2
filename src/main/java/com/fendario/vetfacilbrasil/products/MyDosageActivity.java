/*
 * Runs a screen for creating, editing or deleting a custom drug dosage tied to one product, with a
 * live HTML preview of how the dosage will read. createIntent packs the product id and an optional
 * dosage object id, and onCreate reads them back. onCreate then builds a FormBuilder form whose
 * elements are looked up later by FormFields tags, fills it from the stored dosage when the id
 * resolves, and sets the button mode. Every form change triggers refreshFormattedDosage, which
 * reads all fields and passes them to the static formattedDosageHTML. Saving checks the fields in
 * a fixed order, stops at the first failure, and then calls the shared CustomDrugDosageList
 * singleton asynchronously.
 */
package com.fendario.vetfacilbrasil.products;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.fendario.BSLog;
import com.fendario.vetfacilbrasil.common.DefaultActivity;
import com.fendario.vetfacilbrasil.common.VETAnimalType;
import com.fendario.vetfacilbrasil.common.VETUtil;
import com.fendario.vetfacilbrasil.config.VETAppControl;
import com.fendario.vetfacilbrasil.customdrugdosage.model.CustomDrugDosage;
import com.fendario.vetfacilbrasil.customdrugdosage.model.CustomDrugDosageList;
import com.fendario.vetfacilbrasil.logs.VETLogContent;
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail;
import com.google.android.material.snackbar.Snackbar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.riddhimanadib.formmaster.FormBuilder;
import me.riddhimanadib.formmaster.model.BaseFormElement;
import me.riddhimanadib.formmaster.model.FormElementPickerMulti;
import me.riddhimanadib.formmaster.model.FormElementPickerSingle;
import me.riddhimanadib.formmaster.model.FormElementTextMultiLine;
import me.riddhimanadib.formmaster.model.FormElementTextNumber;
import me.riddhimanadib.formmaster.model.FormElementTextSingleLine;
import me.riddhimanadib.formmaster.model.FormHeader;

public class MyDosageActivity extends DefaultActivity {
	/**
	 * Extra keys shared by createIntent and onCreate, so both sides must use these same constants.
	 */
	private static final String ARG_ID = "argId";
	private static final String ARG_OBJECT_ID = "argObjectId";

	/**
	 * Product id from the intent; 0 means none was supplied, and validateAndSaveCustomDrugDosage
	 * rejects a save in that case.
	 */
	private int itemId;
	/**
	 * Null means a new dosage is being created. It picks the button label, hides or shows the
	 * delete button, and is passed as-is to the insert-or-update call.
	 */
	private String dosageObjectId;
	private FormBuilder mFormBuilder;
	private TextView displayDosage;
	/**
	 * Kept as a field because saving detaches its click listener and the failure callback attaches
	 * it again.
	 */
	private Button btnSaveUpdate;

	/**
	 * Pass a null dosageObjectId to open the form empty in create mode, or an existing object id
	 * to edit that dosage.
	 */
	public static Intent createIntent(Context context, int productId, String dosageObjectId) {
		Intent intent = new Intent(context, MyDosageActivity.class);
		intent.putExtra(ARG_ID, productId);
		intent.putExtra(ARG_OBJECT_ID, dosageObjectId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_dosage);

		readArgsTrackerParameters();
		// If the inherited tracker arguments carried no content, the screen reports itself as
		// CustomDosage with an empty detail.
		if (contentForTracker == VETLogContent.Empty) {
			contentForTracker = VETLogContent.CustomDosage;
			contentDetailForTracker = VETLogContentDetail.Empty;
		}

		// Reset before reading extras, so a missing bundle leaves the product id at the rejected
		// value 0. Bundle.getInt also returns 0 when the key is absent.
		itemId = 0;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			itemId = extras.getInt(ARG_ID);
			dosageObjectId = extras.getString(ARG_OBJECT_ID);
		}

		// Init toolbar
		setSupportActionBar((Toolbar) findViewById(R.id.main_toolbar));
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle("Minha Dose");
		}

		// Init recyclerView
		RecyclerView mRecyclerView = findViewById(R.id.recyclerView);

		// Init display dosage
		displayDosage = findViewById(R.id.displayDosage);

		// Init form builder
		mFormBuilder = new FormBuilder(this, mRecyclerView, formElement -> refreshFormattedDosage());

		FormHeader formHeaderIdentification = FormHeader.createInstance("Identificação".toUpperCase());

		// Every input element gets a unique FormFields tag; getFormElement(tag) in the later
		// methods depends on these tags staying distinct and unchanged.
		FormElementTextSingleLine nameField = FormElementTextSingleLine.createInstance().setTitle("Nome")
				.setHint("Nome da dose").setTag(FormFields.dosageName.getValue());

		// These exact plural names are what refreshFormattedDosage looks for after splitting the
		// picker value on ", ".
		List<String> speciesOptions = new ArrayList<>();
		speciesOptions.add(VETAnimalType.type1.getTypeNamePlural());
		speciesOptions.add(VETAnimalType.type2.getTypeNamePlural());
		FormElementPickerMulti pickerMultiSpecies = FormElementPickerMulti.createInstance().setTitle("Espécies")
				.setPickerTitle("Selecione").setHint("Selecione").setOptions(speciesOptions)
				.setTag(FormFields.species.getValue());

		FormHeader formHeaderNameInfo = FormHeader
				.createInstance("Para que sua dose seja facilmente identificada na lista de doses do produto");

		FormHeader formHeaderDose = FormHeader.createInstance("Dose".toUpperCase());

		FormElementTextNumber numberMinDosage = FormElementTextNumber.createInstance().setTitle("Mínima")
				.setHint("Dose mínima").setTag(FormFields.minDosage.getValue());

		FormElementTextNumber numberMaxDosage = FormElementTextNumber.createInstance().setTitle("Máxima")
				.setHint("Dose máxima").setTag(FormFields.maxDosage.getValue());

		// The list order is the order shown in the picker.
		List<String> unitsOfMeasure = new ArrayList<>();
		unitsOfMeasure.add("borrifada");
		unitsOfMeasure.add("comprimido");
		unitsOfMeasure.add("cápsula");
		unitsOfMeasure.add("g");
		unitsOfMeasure.add("gota");
		unitsOfMeasure.add("L");
		unitsOfMeasure.add("lata");
		unitsOfMeasure.add("mg");
		unitsOfMeasure.add("mL");
		unitsOfMeasure.add("pipeta");
		unitsOfMeasure.add("sachê");
		unitsOfMeasure.add("seringa");
		unitsOfMeasure.add("tablete");
		unitsOfMeasure.add("UI");
		unitsOfMeasure.add("unidade");
		unitsOfMeasure.add("xícara");
		unitsOfMeasure.add("\u00b5g");
		// Defaults the dose unit to "mg" when it is offered, otherwise to the first option, so the
		// unit field is never empty on a new form.
		String unitOfMeasureValue;
		if (!unitsOfMeasure.contains("mg")) {
			unitOfMeasureValue = unitsOfMeasure.get(0);
		} else {
			unitOfMeasureValue = "mg";
		}
		FormElementPickerSingle pickerUnitOfMeasure = FormElementPickerSingle.createInstance()
				.setTag(FormFields.unitOfMeasure.getValue()).setTitle("Unidade").setPickerTitle("Selecione")
				.setHint("Selecione").setOptions(unitsOfMeasure).setValue(unitOfMeasureValue);

		FormHeader formHeadeMaxMin = FormHeader
				.createInstance("A dose máxima deve ser maior ou igual à mínima");

		FormHeader formHeaderDoseReference = FormHeader.createInstance("Referência da dose".toUpperCase());

		// The reference starts at 1, which formattedDosageValues renders as "/ kg" with no number;
		// any other value is printed, e.g. "/ 10 kg".
		FormElementTextNumber numberReference = FormElementTextNumber.createInstance().setTitle("Referência")
				.setValue("1").setTag(FormFields.referenceValue.getValue());

		List<String> unitsOfMeasureReference = new ArrayList<>();
		unitsOfMeasureReference.add("animal");
		unitsOfMeasureReference.add("dia");
		unitsOfMeasureReference.add("kg");
		unitsOfMeasureReference.add("olho");
		unitsOfMeasureReference.add("ouvido");
		String unitsOfMeasureReferenceValue;
		// Same defaulting rule as the dose unit: "kg" if offered, else the first entry.
		if (!unitsOfMeasureReference.contains("kg")) {
			unitsOfMeasureReferenceValue = unitsOfMeasureReference.get(0);
		} else {
			unitsOfMeasureReferenceValue = "kg";
		}
		FormElementPickerSingle pickerUnitOfMeasureReference = FormElementPickerSingle.createInstance()
				.setTitle("Unidade").setPickerTitle("Selecione").setHint("Selecione")
				.setOptions(unitsOfMeasureReference).setValue(unitsOfMeasureReferenceValue)
				.setTag(FormFields.referenceUnitOfMeasure.getValue());

		FormHeader formHeaderDoseReferenceInfo = FormHeader
				.createInstance("Exemplo: Indicação de que a dose mínima e máxima acima são \"por 1 kg\" (\"/kg\")");

		FormHeader formHeaderInterval = FormHeader.createInstance("Frequência e duração".toUpperCase());

		FormElementTextSingleLine intervalField = FormElementTextSingleLine.createInstance().setTitle("Frequência")
				.setHint("Frequência do uso da dose").setTag(FormFields.interval.getValue());

		FormElementTextSingleLine durationField = FormElementTextSingleLine.createInstance().setTitle("Duração")
				.setHint("Duração do tratamento").setTag(FormFields.treatmentDuration.getValue());

		FormHeader formHeaderNotes = FormHeader.createInstance("Observações".toUpperCase());
		FormElementTextMultiLine multiLineNotes = FormElementTextMultiLine.createInstance()
				.setHint("Suas observações para esta dose").setTag(FormFields.notes.getValue());

		FormHeader formHeaderFormatted = FormHeader.createInstance("Como a dose será exibida".toUpperCase());

		// Insertion order is on-screen order. The headers get no tag here and are never read back;
		// only the tagged elements are.
		List<BaseFormElement> formItems = new ArrayList<>();
		formItems.add(formHeaderIdentification);
		formItems.add(nameField);
		formItems.add(pickerMultiSpecies);
		formItems.add(formHeaderNameInfo);
		formItems.add(formHeaderDose);
		formItems.add(numberMinDosage);
		formItems.add(numberMaxDosage);
		formItems.add(pickerUnitOfMeasure);
		formItems.add(formHeadeMaxMin);
		formItems.add(formHeaderDoseReference);
		formItems.add(numberReference);
		formItems.add(pickerUnitOfMeasureReference);
		formItems.add(formHeaderDoseReferenceInfo);
		formItems.add(formHeaderInterval);
		formItems.add(intervalField);
		formItems.add(durationField);
		formItems.add(formHeaderNotes);
		formItems.add(multiLineNotes);
		formItems.add(formHeaderFormatted);

		// Elements must be added before populateFormIfNeeded, because that method finds them by
		// tag.
		mFormBuilder.addFormElements(formItems);

		populateFormIfNeeded();

		// Init buttons
		btnSaveUpdate = findViewById(R.id.btnSaveUpdate);
		Button btnDelete = findViewById(R.id.btnDelete);

		btnSaveUpdate.setOnClickListener(view -> validateAndSaveCustomDrugDosage());
		btnDelete.setOnClickListener(view -> deleteCustomDrugDosage());

		// No object id means create mode, with an "Incluir" label and no delete option; otherwise
		// edit mode with "Alterar" and a visible delete button.
		if (dosageObjectId == null) {
			btnSaveUpdate.setText("Incluir");
			btnDelete.setVisibility(View.GONE);
		} else {
			btnSaveUpdate.setText("Alterar");
			btnDelete.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Asks for confirmation first. Only the positive button removes the dosage through the
	 * singleton, and only its callback sets RESULT_OK and closes the screen; the callback's result
	 * value is not inspected.
	 */
	private void deleteCustomDrugDosage() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Excluir Dose");
		alertDialogBuilder.setMessage("Você tem certeza que deseja excluir esta dose?");
		alertDialogBuilder.setPositiveButton("Excluir", (dialog, which) -> {
			// On delete dosage
			BSLog.v("MyDosageActivity", "delete");
			CustomDrugDosageList.Instance.INSTANCE.removeCustomDrugDosageWithObjectId(dosageObjectId, result -> {
				setResult(RESULT_OK, new Intent());
				finish();
			});
		});

		alertDialogBuilder.setNegativeButton("Cancelar", (dialog, which) -> dialog.cancel());

		alertDialogBuilder.show();
	}

	/**
	 * Integer tags 1 to 10 that link each form element to the code that reads or writes it. The
	 * private getValue is still reachable from the enclosing activity.
	 */
	public enum FormFields {
		dosageName(1),
		species(2),
		minDosage(3),
		maxDosage(4),
		unitOfMeasure(5),
		referenceValue(6),
		referenceUnitOfMeasure(7),
		interval(8),
		treatmentDuration(9),
		notes(10);

		private final int value;

		FormFields(int value) {
			this.value = value;
		}

		private int getValue() {
			return value;
		}
	}

	/**
	 * Static so the same rendering can be built from stored values as well as from the live form.
	 * Sections go in the order name, species, values, annotations. Each non-empty section is
	 * appended with a <br> after it (except the last), so empty ones leave no blank lines. For
	 * example, name "Oral", only type1 selected, and values "2-5 mg / kg" give an uppercased
	 * coloured title, a bold species line and the value line.
	 */
	public static Spanned formattedDosageHTML(Context context, String dosageName,
	                                          Boolean animalType1Dosage, Boolean animalType2Dosage,
	                                          String minDosage, String maxDosage, String dosageUnitOfMeasure,
	                                          String referenceValue, String referenceUnitOfMeasure,
	                                          String dosageInterval, String treatmentDuration, String dosageNotes) {

		String title = formattedDosageTitle(dosageName);
		String subTitle = formattedDosageSpecies(animalType1Dosage, animalType2Dosage);
		String values = formattedDosageValues(minDosage, maxDosage, dosageUnitOfMeasure,referenceValue, referenceUnitOfMeasure);
		String details = formattedDosageAnnotations(dosageInterval, treatmentDuration, dosageNotes);

		String result = "";

		if (!TextUtils.isEmpty(title)) {
			// Masking with 0x00ffffff drops the alpha byte so only the RGB part goes into the font
			// colour, e.g. 0xFF3F51B5 becomes "#3f51b5".
			String colorString = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorPrimary) & 0x00ffffff);
			if (dosageName != null) {
				result = "<font color='" + colorString + "'><small>" + "<b>" + dosageName.toUpperCase() + "</b></small></font><br>";
			}
		}

		if (!TextUtils.isEmpty(subTitle)) {
			// Each later section either extends the text built so far or starts it, so the order
			// of these blocks is the order in the output.
			if (!result.equals("")) {
				result += "<b>" + subTitle + "</b><br>";
			} else {
				result = "<b>" + subTitle + "</b><br>";
			}
		}

		if (!TextUtils.isEmpty(values)) {
			if (!result.equals("")) {
				result += values + "<br>";
			} else {
				result = values + "<br>";
			}
		}

		if (!TextUtils.isEmpty(details)) {
			if (!result.equals("")) {
				result += details;
			} else {
				result = details;
			}
		}

		// Converts the assembled markup (font, small, b, br) into a styled Spanned for a TextView.
		return Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY);
	}

	/**
	 * Runs on every form change through the FormBuilder listener, and once after loading an
	 * existing dosage. An empty species value splits into [""], so neither species flag is set.
	 */
	public void refreshFormattedDosage() {
		BaseFormElement elementSpecies = mFormBuilder.getFormElement(FormFields.species.getValue());
		String[] species = elementSpecies.getValue().split(", ");

		// Match the selected options against the species names offered in the picker
		List<String> selectedSpecies = Arrays.asList(species);
		Boolean animalType1Dosage = selectedSpecies.contains(VETAnimalType.type1.getTypeNamePlural());
		Boolean animalType2Dosage = selectedSpecies.contains(VETAnimalType.type2.getTypeNamePlural());

		Spanned formattedDosage = formattedDosageHTML(this,
				mFormBuilder.getFormElement(FormFields.dosageName.getValue()).getValue(),
				animalType1Dosage, animalType2Dosage,
				mFormBuilder.getFormElement(FormFields.minDosage.getValue()).getValue(),
				mFormBuilder.getFormElement(FormFields.maxDosage.getValue()).getValue(),
				mFormBuilder.getFormElement(FormFields.unitOfMeasure.getValue()).getValue(),
				mFormBuilder.getFormElement(FormFields.referenceValue.getValue()).getValue(),
				mFormBuilder.getFormElement(FormFields.referenceUnitOfMeasure.getValue()).getValue(),
				mFormBuilder.getFormElement(FormFields.interval.getValue()).getValue(),
				mFormBuilder.getFormElement(FormFields.treatmentDuration.getValue()).getValue(),
				mFormBuilder.getFormElement(FormFields.notes.getValue()).getValue());

		displayDosage.setText(formattedDosage);
	}

	/**
	 * The title is the name unchanged; formattedDosageHTML uppercases it when building the markup.
	 */
	private static String formattedDosageTitle(String dosageName) {
		return dosageName;
	}

	/**
	 * Null-tolerant Boolean checks. Both true gives "type1Plural e type2Plural", one true gives
	 * just that name, and neither gives "", which drops the species line from the preview.
	 */
	private static String formattedDosageSpecies(Boolean animalType1Dosage, Boolean animalType2Dosage) {
		String species = "";
		if (animalType1Dosage != null && animalType1Dosage) {
			species = VETAnimalType.type1.getTypeNamePlural();
		}
		if (animalType2Dosage != null && animalType2Dosage) {
			if (animalType1Dosage != null && animalType1Dosage) {
				species += " e ";
			}
			species += VETAnimalType.type2.getTypeNamePlural();
		}
		return species;
	}

	/**
	 * Builds the "amount unit / reference unit" line. For example, min "2", max "5", unit "mg",
	 * reference "1", "kg" gives "2-5 mg / kg", and reference "10" gives "2-5 mg / 10 kg". Returns
	 * null when both amounts are zero, which also suppresses the units. NumberFormat uses the
	 * default locale, so the decimal separator follows the device, and at most three decimals are
	 * shown.
	 */
	private static String formattedDosageValues(String minDosageString, String maxDosageString,
	                                            String unitOfMeasureString, String referenceValueString,
	                                            String referenceUnitOfMeasure) {

		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMinimumIntegerDigits(1);
		nf.setMinimumFractionDigits(0);
		nf.setMaximumFractionDigits(3);

		double minDosageValue = VETUtil.getDoubleFromString(minDosageString);
		double maxDosageValue = VETUtil.getDoubleFromString(maxDosageString);

		String result = null;

		// When exactly one bound is zero, only the non-zero one is shown. Equal bounds show one
		// number, e.g. 3 and 3 give "3" rather than "3-3".
		if (minDosageValue != 0 || maxDosageValue != 0) {
			if (minDosageValue == 0 || maxDosageValue == 0) {
				// Minimum value is zero, OR maximum value is zero (not both at the same time)
				// Then, display the not zero value only.
				if (minDosageValue != 0) {
					result = nf.format(minDosageValue);
				} else if (maxDosageValue != 0) {
					result = nf.format(maxDosageValue);
				}
			} else {
				if (minDosageValue == maxDosageValue) {
					result = nf.format(minDosageValue);
				} else {
					result = nf.format(minDosageValue) + "-" + nf.format(maxDosageValue);
				}
			}
		}

		if (result != null) {
			if (unitOfMeasureString != null) {
				result += " " + unitOfMeasureString;
			}

			// A zero reference leaves off the whole "/ ..." part, and the reference unit with it.
			double referenceValue = VETUtil.getDoubleFromString(referenceValueString);

			if (referenceValue != 0) {
				// A reference of 1 is implied: the number is omitted and the unit follows the
				// slash with no space, giving "/ kg".
				if (referenceValue == 1) {
					result += " / ";
				} else {
					result += " / " + nf.format(referenceValue);
				}
				if (referenceUnitOfMeasure != null) {
					if (referenceValue == 1) {
						result += referenceUnitOfMeasure;
					} else {
						result += " " + referenceUnitOfMeasure;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Adds a grey bold heading and the text for each non-empty item, in the order frequency,
	 * duration, notes, joined by <br>. Returns null when all three are empty, which
	 * formattedDosageHTML treats as an empty section.
	 */
	private static String formattedDosageAnnotations(String dosageInterval, String treatmentDuration,
	                                                 String dosageNotes) {
		String result = null;

		if (!TextUtils.isEmpty(dosageInterval)) {
			result = "<font color='#737373' size='11px'><small>" + "<b>FREQUÊNCIA</b></small></font><br>" +
					" " + dosageInterval;
		}
		if (!TextUtils.isEmpty(treatmentDuration)) {
			if (result != null) {
				result += "<br><font color='#737373'><small>" + "<b>DURAÇÃO</b></small></font><br>" +
						" " + treatmentDuration;
			} else {
				result = "<font color='#737373' size='11px'><small>" + "<b>DURAÇÃO</b></small></font><br>" +
						" " + treatmentDuration;
			}
		}
		if (!TextUtils.isEmpty(dosageNotes)) {
			if (result != null) {
				result += "<br><font color='#737373' size='11px'><small>" + "<b>OBSERVAÇÕES</b></small></font><br>" +
						" " + dosageNotes;
			} else {
				result = "<font color='#737373' size='11px'><small>" + "<b>OBSERVAÇÕES</b></small></font><br>" +
						" " + dosageNotes;
			}
		}
		return result;
	}

	/**
	 * Checks run in the order the fields appear. Only the first failure is shown in a Snackbar,
	 * and the method returns there, so the user fixes one problem at a time.
	 */
	public void validateAndSaveCustomDrugDosage() {
		List<String> errors = new ArrayList<>();

		if (itemId == 0) {
			errors.add("- O produto deve ser preenchido.");
			showMsg("O produto deve ser preenchido.");
			return;
		}

		String dosageName = mFormBuilder.getFormElement(FormFields.dosageName.getValue()).getValue();
		if (TextUtils.isEmpty(dosageName)) {
			errors.add("- O nome da dose deve ser preenchido.");
			showMsg("O nome da dose deve ser preenchido.");
			return;
		}

		BaseFormElement elementSpecies = mFormBuilder.getFormElement(FormFields.species.getValue());
		String[] species = elementSpecies.getValue().split(", ");

		// An empty picker value splits into a single empty string, which is how "no species
		// selected" is detected.
		if (species.length == 1 && TextUtils.isEmpty(species[0])) {
			errors.add("- Ao menos uma espécie deve ser selecionada.");
			showMsg("Ao menos uma espécie deve ser selecionada.");
			return;
		}

		double minDosage = VETUtil.getDoubleFromString(mFormBuilder.getFormElement(FormFields.minDosage.getValue()).getValue());
		double maxDosage = VETUtil.getDoubleFromString(mFormBuilder.getFormElement(FormFields.maxDosage.getValue()).getValue());

		// The zero check comes first so the min-greater-than-max comparison only ever sees two
		// non-zero values. Equal values pass, e.g. 2 and 2 are accepted.
		if (minDosage == 0 || maxDosage == 0) {
			errors.add("- As doses mínima e máxima não podem ser zero.");
			showMsg("As doses mínima e máxima não podem ser zero.");
			return;
		} else if (minDosage > maxDosage) {
			errors.add("- A dose máxima deve ser maior ou igual à mínima.");
			showMsg("A dose máxima deve ser maior ou igual à mínima.");
			return;
		}

		String unitOfMeasure = mFormBuilder.getFormElement(FormFields.unitOfMeasure.getValue()).getValue();
		if (TextUtils.isEmpty(unitOfMeasure)) {
			errors.add("- A unidade da dose deve ser preenchida.");
			showMsg("A unidade da dose deve ser preenchida.");
			return;
		}

		double referenceValue = VETUtil.getDoubleFromString(mFormBuilder.getFormElement(FormFields.referenceValue.getValue()).getValue());
		if (referenceValue == 0) {
			errors.add("- O valor da referência da dose não pode ser zero.");
			showMsg("O valor da referência da dose não pode ser zero.");
			return;
		}

		String referenceUnit = mFormBuilder.getFormElement(FormFields.referenceUnitOfMeasure.getValue()).getValue();
		if (TextUtils.isEmpty(referenceUnit)) {
			errors.add("- A unidade da referência da dose deve ser preenchida.");
			showMsg("A unidade da referência da dose deve ser preenchida.");
			return;
		}

		String interval = mFormBuilder.getFormElement(FormFields.interval.getValue()).getValue();
		String treatmentDuration = mFormBuilder.getFormElement(FormFields.treatmentDuration.getValue()).getValue();
		String notes = mFormBuilder.getFormElement(FormFields.notes.getValue()).getValue();

		BSLog.v("MyDosageActivity", "save");
		// Removing the listener stops a second tap from starting another save while the
		// asynchronous call is still running.
		btnSaveUpdate.setOnClickListener(null);

		// Species are passed as two flags recomputed from the picker. A null object id comes from
		// create mode, a non-null one from an edited dosage.
		CustomDrugDosageList.Instance.INSTANCE.insertOrUpdateCustomDrugDosageWithObjectId(dosageObjectId, itemId,
				getAnimalType1(), getAnimalType2(), dosageName, minDosage,
				maxDosage, unitOfMeasure, referenceValue, referenceUnit,
				interval, treatmentDuration, notes, success -> {
					if (success) {
						setResult(RESULT_OK, new Intent());
						finish();
					} else {
						// On failure, the save listener is reattached so the user can retry from
						// the same form state.
						btnSaveUpdate.setOnClickListener(view -> validateAndSaveCustomDrugDosage());
						showMsg("Ocorreu um erro ao salvar, tente novamente mais tarde.");
					}
				});
	}

	/**
	 * Does nothing unless an object id was given and the singleton returns a dosage for it.
	 * Otherwise it copies each stored field into its tagged element, then refreshes the preview so
	 * it matches the loaded values.
	 */
	private void populateFormIfNeeded() {
		CustomDrugDosage dosage = null;
		if (dosageObjectId != null) {
			dosage = CustomDrugDosageList.Instance.INSTANCE.customDrugDosageForObjectId(dosageObjectId);
		}

		if (dosage != null) {
			BaseFormElement element = mFormBuilder.getFormElement(FormFields.dosageName.getValue());
			element.setValue(dosage.getDosageSubGroup());

			FormElementPickerMulti elementSpecies = (FormElementPickerMulti) mFormBuilder.getFormElement(FormFields.species.getValue());
			// Joins the selected species with ", ", the same separator the readers split on, so
			// getAnimalType1 and getAnimalType2 recover the flags.
			String species = "";
			if (dosage.getAnimalType1Dosage()) {
				species += VETAppControl.getAnimalType1Plural();
			}
			if (dosage.getAnimalType2Dosage()) {
				if (dosage.getAnimalType1Dosage()) {
					species += ", ";
				}
				species += VETAppControl.getAnimalType2Plural();
			}
			// Leaves the picker untouched when the stored dosage has neither species flag set.
			if (!TextUtils.isEmpty(species)) {
				elementSpecies.setValue(species);
			}

			element = mFormBuilder.getFormElement(FormFields.minDosage.getValue());
			element.setValue(String.valueOf(dosage.getMinDosage()));
			element = mFormBuilder.getFormElement(FormFields.maxDosage.getValue());
			element.setValue(String.valueOf(dosage.getMaxDosage()));
			element = mFormBuilder.getFormElement(FormFields.unitOfMeasure.getValue());
			element.setValue(dosage.getDosageUnitOfMeasure());

			element = mFormBuilder.getFormElement(FormFields.referenceValue.getValue());
			element.setValue(String.valueOf(dosage.getReferenceValue()));
			element = mFormBuilder.getFormElement(FormFields.referenceUnitOfMeasure.getValue());
			element.setValue(String.valueOf(dosage.getReferenceUnitOfMeasure()));

			element = mFormBuilder.getFormElement(FormFields.interval.getValue());
			element.setValue(String.valueOf(dosage.getDosageInterval()));
			element = mFormBuilder.getFormElement(FormFields.treatmentDuration.getValue());
			element.setValue(String.valueOf(dosage.getTreatmentDuration()));
			element = mFormBuilder.getFormElement(FormFields.notes.getValue());
			element.setValue(String.valueOf(dosage.getDosageNotes()));

			refreshFormattedDosage();
		}
	}

	/**
	 * Reads the species picker and checks for the type1 plural name from VETAppControl; used only
	 * to build the flags passed to the save call.
	 */
	private Boolean getAnimalType1() {
		BaseFormElement elementSpecies = mFormBuilder.getFormElement(FormFields.species.getValue());
		String[] species = elementSpecies.getValue().split(", ");
		return Arrays.asList(species).contains(VETAppControl.getAnimalType1Plural());
	}

	private Boolean getAnimalType2() {
		BaseFormElement elementSpecies = mFormBuilder.getFormElement(FormFields.species.getValue());
		String[] species = elementSpecies.getValue().split(", ");
		return Arrays.asList(species).contains(VETAppControl.getAnimalType2Plural());
	}

	/**
	 * Shows validation and save errors as a long Snackbar attached to the layout's root view.
	 */
	private void showMsg(String error) {
		Snackbar.make(findViewById(R.id.root), error, Snackbar.LENGTH_LONG).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar up arrow closes the screen with RESULT_CANCELED, telling the caller
			// nothing changed.
			case android.R.id.home:
				setResult(RESULT_CANCELED, new Intent());
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
