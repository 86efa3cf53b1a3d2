/*
 * Shows the detail screen for one veterinary drug, loaded by the id passed in the fragment
 * arguments. onCreate loads the drug, sets the action bar title and reads the page-view and
 * showroom flags. onCreateView then inflates the layout, binds every view field, wires the
 * listeners and calls updateDrug. updateDrug fills the text fields, builds the dosage tables
 * through dosagens and applies the selected tab through refreshViewBasedOnCurrentViewType. mDrug
 * and the bound view fields are shared by all these steps, so updateDrug, setCurrentViewType and
 * dosagens need onCreateView to have bound the views first.
 */
package com.fendario.vetfacilbrasil.drug;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.VetFacilLogs;
import com.fendario.vetfacilbrasil.common.LikeAndShareLayout;
import com.fendario.vetfacilbrasil.datamodel.CDDrug;
import com.fendario.vetfacilbrasil.datamodel.CDDrugDosage;
import com.fendario.vetfacilbrasil.parse.ItemLikeControl;
import com.fendario.vetfacilbrasil.showroom.ShowroomAbout;
import com.fendario.vetfacilbrasil.showroom.ShowroomDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Fragment whose arguments use the ARG_ keys below: an int item id, a boolean to log a page view
 * during creation and a boolean to hide the brand showroom link.
 */
public class DrugDetailFragment extends Fragment {

    private static final String TAG = DrugDetailFragment.class.getSimpleName();

    private ImageButton marcaAmigaButton;
    private TextView showroomButton;
    private FrameLayout mRootView;
    /**
     * Int argument; only values above zero trigger a load, so zero, negative or absent ids leave
     * mDrug null.
     */
    public final static String ARG_ITEM_ID = "item_id";
    /**
     * Boolean argument; when true the page view is logged inside onCreate, right after the drug is
     * loaded.
     */
    public final static String ARG_PAGEVIEW_AFTER_CREATION = "pageview_after_creation";
    /**
     * Boolean argument; when true the showroom text button is hidden even if the company has a
     * showroom, though the brand popover button can still appear.
     */
    public final static String ARG_HIDE_SHOWROOM_BUTTON = "hide_showroom_button";

    /**
     * Set only when the hide-showroom argument is present; otherwise it stays false and showroom
     * availability decides.
     */
    private boolean hideShowroomButton;

    /**
     * Null when no valid id was given or the load returned nothing, in which case onCreateView
     * returns an empty placeholder view.
     */
    public CDDrug mDrug;
    private LikeAndShareLayout layoutLikeAndShare;

    private Button buttonInfo;
    private Button buttonIndications;
    private Button buttonUsage;
    private LinearLayout detalheDrugAba1;
    private LinearLayout detalheDrugAba2;
    private LinearLayout detalheDrugAba3;

    private TextView tvNome, tvFabricante, tvSubstancia, tvApresentacao, tvVia, tvViaCopia, tvIndicacoes, tvContraIndicacoes,
            tvTipo, tvFrequencia, tvDuracao, tvObs, tvObsCopia;
    private LinearLayout tvDosagens;
    private LinearLayout tvLabelSubstancia, tvLabelApresentacao, tvLabelVia, tvLabelViaCopia, tvLabelIndicacoes,
            tvLabelContraIndicacoes, tvLabelTipo, tvLabelFrequencia, tvLabelDuracao, tvLabelObs, tvLabelObsCopia;

    private ImageView imageItem;

    /**
     * Survives calls to updateDrug, because updateDrug reapplies this value instead of resetting
     * it to Info.
     */
    private DrugDetailViewType currentViewType = DrugDetailViewType.DrugDetailViewTypeInfo;

    /**
     * Each constant carries an int code, exposed by getType, that matches its declaration order: 0
     * for Info, 1 for Indications, 2 for Usage.
     */
    public enum DrugDetailViewType {

        DrugDetailViewTypeInfo(0),
        DrugDetailViewTypeIndications(1),
        DrugDetailViewTypeUsage(2);

        private int type;

        DrugDetailViewType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

    }

    /**
     * One row of a dosage table. It pairs the dosage flagged for animal type 1 (dog) with the one
     * flagged for animal type 2 (cat) when both share the same group and subgroup. dosagens always
     * fills at least one of the two slots.
     */
    private class DrugDosageTableViewCellContent {

        CDDrugDosage dogDosage;

        CDDrugDosage catDosage;

        /**
         * Prefers the dog dosage, so when both slots are set the dog entry supplies the group and
         * subgroup shown for the row. It returns null only if both slots are empty, which callers
         * must avoid.
         */
        private CDDrugDosage mainDosage() {
            return dogDosage != null ? dogDosage : catDosage;
        }

        public String dosageGroup() {
            return mainDosage().getDosageGroup();
        }

        public String dosageSubGroup() {
            return mainDosage().getDosageSubGroup();
        }

        /**
         * Reads both slots, so it must only be called when both are set. Example: dog id 12 and
         * cat id 15 give true, so the row gets separate Canino and Felino columns. One dosage
         * object flagged for both animals has the same id in both slots, so the result is false
         * and it shows as a single column.
         */
        public boolean hasDogAndCatDosagesWithDifferentValues() {
            return dogDosage.getDrugDosageId() > 0 && catDosage.getDrugDosageId() > 0 && (int) dogDosage.getDrugDosageId() != catDosage.getDrugDosageId();
        }

        /**
         * True when the main dosage's group text is neither null nor empty.
         */
        public boolean hasGroup() {
            return !TextUtils.isEmpty(mainDosage().getDosageGroup());
        }

        public boolean hasSubGroup() {
            return !TextUtils.isEmpty(mainDosage().getDosageSubGroup());
        }

    }

    /**
     * Does nothing when no drug is loaded. It is public, so code outside the fragment can log the
     * view as well as onCreate.
     */
    public void logPageView() {
        if (mDrug != null) {
            VetFacilLogs.getInstance().logPageView("Medicamento", mDrug);
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; state
     * comes from the arguments instead.
     */
    public DrugDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity must be an AppCompatActivity, or this cast throws. The title is
        // cleared first so no stale title stays when no drug is loaded.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        // Without arguments nothing is loaded and both flags keep their defaults.
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_ITEM_ID)) {
                int itemId = getArguments().getInt(ARG_ITEM_ID);
                // Only positive ids are looked up; otherwise mDrug stays null and the action bar
                // title stays cleared.
                if (itemId > 0) {
                    mDrug = CDDrug.loadWithId(itemId);
                    if (actionBar != null && mDrug != null && mDrug.getItemName() != null) {
                        actionBar.setTitle(mDrug.getItemName());
                    }
                }
            }
            // Runs after the drug load, so the logged page view refers to the loaded drug. If the
            // load failed, logPageView skips logging.
            if (getArguments().containsKey(ARG_PAGEVIEW_AFTER_CREATION)) {
                boolean pageViewAfterCreation = getArguments().getBoolean(ARG_PAGEVIEW_AFTER_CREATION, false);
                if (pageViewAfterCreation) {
                    logPageView();
                }
            }
            if (getArguments().containsKey(ARG_HIDE_SHOWROOM_BUTTON)) {
                hideShowroomButton = getArguments().getBoolean(ARG_HIDE_SHOWROOM_BUTTON, false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = null;

        // Every view field is bound only in this branch. With no drug, the returned placeholder
        // leaves them null, so nothing that touches views may run then.
        if (mDrug != null) {
            rootView = inflater.inflate(R.layout.drug_detail, null);

            // Sets the activity title too, on top of the action bar title already set in onCreate.
            getActivity().setTitle(mDrug.getItemName());

            mRootView = (FrameLayout) rootView.findViewById(R.id.root_view);
            layoutLikeAndShare = (LikeAndShareLayout) rootView.findViewById(R.id.drug_detail_like_and_share);
            // Each callback only records an analytics event tagged with the current drug and the
            // "Medicamento" category; the like and share work itself is done by the layout.
            layoutLikeAndShare.setOnLikeAndShareListener(new LikeAndShareLayout.OnLikeAndShareListener() {
                @Override
                public void onLike() {
                    VetFacilLogs.getInstance().logEvent("Social", "Recomendou Item", null, null, mDrug, "Medicamento");
                }

                @Override
                public void onUnlike() {
                    VetFacilLogs.getInstance().logEvent("Social", "Desrecomendou Item", null, null, mDrug, "Medicamento");
                }

                @Override
                public void onShare() {
                    VetFacilLogs.getInstance().logEvent("Social", "Clicou em Compartilhar Item", null, null, mDrug, "Medicamento");
                }

                @Override
                public void onOpenSignup() {
                    VetFacilLogs.getInstance().logEvent("Navegação", "Acessou Login", "Via Recomendar Produto", null, mDrug, "Medicamento");
                }

                // Both outcomes of the login prompt log the same action and differ only in the
                // label, "Login" or "Cancelar".
                @Override
                public void onSignupAlertReturn(boolean okClicked) {
                    if (okClicked) {
                        VetFacilLogs.getInstance().logEvent("Mensagem", "Clicou na mensagem de login para recomendar Item", "Login", null, mDrug, "Medicamento");
                    } else {
                        VetFacilLogs.getInstance().logEvent("Mensagem", "Clicou na mensagem de login para recomendar Item", "Cancelar", null, mDrug, "Medicamento");
                    }
                }
            });

            // All lookups must finish before the listeners and updateDrug run, because those read
            // these fields.
            buttonInfo = ((Button) rootView.findViewById(R.id.button_info));
            buttonIndications = ((Button) rootView.findViewById(R.id.button_indications));
            buttonUsage = ((Button) rootView.findViewById(R.id.button_usage));
            detalheDrugAba1 = ((LinearLayout) rootView.findViewById(R.id.detalheDrugAba1));
            detalheDrugAba2 = ((LinearLayout) rootView.findViewById(R.id.detalheDrugAba2));
            detalheDrugAba3 = ((LinearLayout) rootView.findViewById(R.id.detalheDrugAba3));
            marcaAmigaButton = (ImageButton) rootView.findViewById(R.id.marcaAmigaButton);
            showroomButton = (TextView) rootView.findViewById(R.id.showroomButton);
            tvNome = ((TextView) rootView.findViewById(R.id.txtNome));
            tvFabricante = ((TextView) rootView.findViewById(R.id.txtFabricante));
            tvSubstancia = ((TextView) rootView.findViewById(R.id.txtSubstancia));
            tvLabelSubstancia = ((LinearLayout) rootView.findViewById(R.id.txtLabelSubstancia));
            tvApresentacao = ((TextView) rootView.findViewById(R.id.txtApresentacao));
            tvLabelApresentacao = ((LinearLayout) rootView.findViewById(R.id.txtLabelApresentacao));
            tvVia = ((TextView) rootView.findViewById(R.id.txtVia));
            tvLabelVia = ((LinearLayout) rootView.findViewById(R.id.txtLabelVia));
            tvViaCopia = ((TextView) rootView.findViewById(R.id.txtViaCopia));
            tvLabelViaCopia = ((LinearLayout) rootView.findViewById(R.id.txtLabelViaCopia));
            tvIndicacoes = ((TextView) rootView.findViewById(R.id.txtIndicacoes));
            tvLabelIndicacoes = ((LinearLayout) rootView.findViewById(R.id.txtLabelIndicacoes));
            tvContraIndicacoes = ((TextView) rootView.findViewById(R.id.txtContraIndicacoes));
            tvLabelContraIndicacoes = ((LinearLayout) rootView.findViewById(R.id.txtLabelContraIndicacoes));
            tvTipo = ((TextView) rootView.findViewById(R.id.txtTipo));
            tvLabelTipo = ((LinearLayout) rootView.findViewById(R.id.txtLabelTipo));
            tvFrequencia = ((TextView) rootView.findViewById(R.id.txtFrequencia));
            tvLabelFrequencia = ((LinearLayout) rootView.findViewById(R.id.txtLabelFrequencia));
            tvDuracao = ((TextView) rootView.findViewById(R.id.txtDuracao));
            tvLabelDuracao = ((LinearLayout) rootView.findViewById(R.id.txtLabelDuracao));
            tvObs = ((TextView) rootView.findViewById(R.id.txtObs));
            tvLabelObs = ((LinearLayout) rootView.findViewById(R.id.txtLabelObs));
            tvObsCopia = ((TextView) rootView.findViewById(R.id.txtObsCopia));
            tvLabelObsCopia = ((LinearLayout) rootView.findViewById(R.id.txtLabelObsCopia));
            imageItem = (ImageView) rootView.findViewById(R.id.item_image);
            tvDosagens = (LinearLayout) rootView.findViewById(R.id.txtDosagens);

            // The popover is given both the root frame and the tapped button, presumably for its
            // container and anchor.
            marcaAmigaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VetFacilLogs.getInstance().logEvent("Navegação", "Acessou Popup Marca Amiga", "Via Produto", null, mDrug, "Medicamento");
                    ShowroomAbout.showMarcaAmigaPopover(getActivity(), mRootView, view);
                }
            });

            showroomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VetFacilLogs.getInstance().logEvent("Navegação", "Acessou Marca", "Via Produto", null, mDrug, "Medicamento");
                    Intent intent = new Intent(getActivity(), ShowroomDetailActivity.class);
                    // Hands the drug company's id to the showroom screen under the "company_id"
                    // extra; this assumes the drug has a company.
                    intent.putExtra("company_id", mDrug.getDrugCompany().getDrugCompanyId());
                    startActivity(intent);
                }
            });

            // All three tab buttons share changeViewType, which tells them apart by view id.
            buttonIndications.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    changeViewType(v);
                }
            });
            buttonInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    changeViewType(v);
                }
            });
            buttonUsage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    changeViewType(v);
                }
            });

            // Like and Share
            layoutLikeAndShare.setLikeAndShareContext(getActivity());
            // The like control is keyed on the drug's item id, and the share content is the drug
            // itself.
            layoutLikeAndShare.setLikeControl(new ItemLikeControl(getActivity(), mDrug.getItemId()));
            layoutLikeAndShare.setShareContent(mDrug);

            // Both the filled and the disabled like colours come from the same colour resource, so
            // the two states use the same colour.
            int likeFilledStateColor = getResources().getColor(R.color.kButtonColorLikeAndShare);
            int likeDisabledStateColor = getResources().getColor(R.color.kButtonColorLikeAndShare);
            int textColor = getResources().getColor(R.color.kButtonLikeAndShareTextColor);
            layoutLikeAndShare.updateLikeAndShareColors(likeFilledStateColor, likeDisabledStateColor, textColor);

            // Must run last, after every view is bound, since it fills the fields and then applies
            // the current tab.
            updateDrug(mDrug);

        } else {
            rootView = new View(getActivity());
        }

        return rootView;
    }

    /**
     * true hides both showroom controls; false shows both and sets the button label. Afterwards
     * the brand popover button is forced visible whenever the company has a showroom, whatever was
     * passed. Example: hide flag set and showroom available gives the text button GONE and the
     * popover button VISIBLE.
     */
    private void hideShowroomContent(boolean hideContent) {
        if (hideContent) {
            marcaAmigaButton.setVisibility(View.GONE);
            showroomButton.setVisibility(View.GONE);
        } else {
            marcaAmigaButton.setVisibility(View.VISIBLE);
            showroomButton.setVisibility(View.VISIBLE);
            showroomButton.setText("Mais sobre a Marca \u276d");
        }
        if (mDrug.getDrugCompany().getShowroomAvailable()) {
            marcaAmigaButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public, so it can rebind the same views to another drug. It needs onCreateView to have bound
     * the views and needs the drug to have a company. Each optional field below shows its value
     * and label container together when the text is non-empty, and hides both otherwise.
     */
    public void updateDrug(CDDrug drug) {
        mDrug = drug;
        tvNome.setText(drug.getItemName());
        tvFabricante.setText(mDrug.getDrugCompany().getDrugCompanyName());
        // A null uri means no product image, and the image view is left as it was.
        Uri imageUri = drug.getFinalMainProductImageUri();
        if (imageUri != null) {
            Glide.with(imageItem).load(imageUri).into(imageItem);
        }

        // The hide argument takes priority; without it, the company's showroom availability
        // decides which branch runs.
        if (hideShowroomButton) {
            hideShowroomContent(true);
        } else if (mDrug.getDrugCompany().getShowroomAvailable()) {
            hideShowroomContent(false);
        } else {
            hideShowroomContent(true);
        }

        if (!TextUtils.isEmpty(drug.getListOfActiveIngredientsWithoutLinks())) {
            tvSubstancia.setText(drug.getListOfActiveIngredientsWithoutLinks());
            tvSubstancia.setVisibility(View.VISIBLE);
            tvLabelSubstancia.setVisibility(View.VISIBLE);
        } else {
            tvSubstancia.setVisibility(View.GONE);
            tvLabelSubstancia.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(drug.getDosageForm())) {
            tvApresentacao.setText(drug.getDosageForm());
            tvApresentacao.setVisibility(View.VISIBLE);
            tvLabelApresentacao.setVisibility(View.VISIBLE);
        } else {
            tvApresentacao.setVisibility(View.GONE);
            tvLabelApresentacao.setVisibility(View.GONE);
        }
        // The routes text is also copied into a second value and label pair, and the two pairs are
        // shown or hidden together.
        if (!TextUtils.isEmpty(drug.getListOfDrugRoutesOfAdministrations())) {
            tvVia.setText(drug.getListOfDrugRoutesOfAdministrations());
            tvViaCopia.setText(drug.getListOfDrugRoutesOfAdministrations());
            tvVia.setVisibility(View.VISIBLE);
            tvLabelVia.setVisibility(View.VISIBLE);
            tvViaCopia.setVisibility(View.VISIBLE);
            tvLabelViaCopia.setVisibility(View.VISIBLE);
        } else {
            tvVia.setVisibility(View.GONE);
            tvLabelVia.setVisibility(View.GONE);
            tvViaCopia.setVisibility(View.GONE);
            tvLabelViaCopia.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(drug.getIndications())) {
            tvIndicacoes.setText(drug.getIndications());
            tvIndicacoes.setVisibility(View.VISIBLE);
            tvLabelIndicacoes.setVisibility(View.VISIBLE);
        } else {
            tvIndicacoes.setVisibility(View.GONE);
            tvLabelIndicacoes.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(drug.getContraIndications())) {
            tvContraIndicacoes.setText(drug.getContraIndications());
            tvContraIndicacoes.setVisibility(View.VISIBLE);
            tvLabelContraIndicacoes.setVisibility(View.VISIBLE);
        } else {
            tvContraIndicacoes.setVisibility(View.GONE);
            tvLabelContraIndicacoes.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(drug.getListOfDrugClassification())) {
            tvTipo.setText(drug.getListOfDrugClassification());
            tvTipo.setVisibility(View.VISIBLE);
            tvLabelTipo.setVisibility(View.VISIBLE);
        } else {
            tvTipo.setVisibility(View.GONE);
            tvLabelTipo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(drug.getDosageInterval())) {
            tvFrequencia.setText(drug.getDosageInterval());
            tvFrequencia.setVisibility(View.VISIBLE);
            tvLabelFrequencia.setVisibility(View.VISIBLE);
        } else {
            tvFrequencia.setVisibility(View.GONE);
            tvLabelFrequencia.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(drug.getTreatmentDuration())) {
            tvDuracao.setText(drug.getTreatmentDuration());
            tvDuracao.setVisibility(View.VISIBLE);
            tvLabelDuracao.setVisibility(View.VISIBLE);
        } else {
            tvDuracao.setVisibility(View.GONE);
            tvLabelDuracao.setVisibility(View.GONE);
        }
        // Notes are trimmed only for the emptiness test, so whitespace-only notes are hidden while
        // non-empty notes are shown untrimmed. getNotes must not return null here.
        if (!TextUtils.isEmpty(drug.getNotes().trim())) {
            tvObs.setText(drug.getNotes());
            tvObsCopia.setText(drug.getNotes());
            tvObs.setVisibility(View.VISIBLE);
            tvLabelObs.setVisibility(View.VISIBLE);
            tvObsCopia.setVisibility(View.VISIBLE);
            tvLabelObsCopia.setVisibility(View.VISIBLE);
        } else {
            tvObs.setVisibility(View.GONE);
            tvLabelObs.setVisibility(View.GONE);
            tvObsCopia.setVisibility(View.GONE);
            tvLabelObsCopia.setVisibility(View.GONE);
        }
        // dosagens reads mDrug, so mDrug must hold the new drug before that call.
        mDrug = drug;
        dosagens();

        // Reapplies the stored tab so the panel visibility matches the button states after
        // rebinding.
        refreshViewBasedOnCurrentViewType();
    }

    /**
     * Orders dosages by ascending id through a subtraction: ids 7 and 3 give 4, so id 3 sorts
     * first.
     */
    public class DrugDosageComparator implements Comparator<CDDrugDosage> {
        public int compare(CDDrugDosage left, CDDrugDosage right) {
            return left.getDrugDosageId() - right.getDrugDosageId();
        }
    }

    /**
     * Works in two passes. The first merges the id-sorted dosages into row cells, joining
     * consecutive dosages with equal group plus subgroup keys. The second renders the cells,
     * opening a new titled table with a header row each time the group changes from the previous
     * cell.
     */
    public void dosagens() {

        // Copying into a new list keeps the sort from reordering the drug's own dosage list.
        ArrayList<CDDrugDosage> drugDosages = new ArrayList<>(mDrug.getDrugDosages());

        // Returns before the container is cleared, so with no dosages the container keeps whatever
        // it last displayed.
        if (drugDosages == null || drugDosages.size() <= 0) {
            return;
        }

        // sortedArray is the same list object as drugDosages, not a copy. The sort below reorders
        // that copy of the drug's list in place, and the loop then walks it in ascending drugDosageId
        // order.
        ArrayList<CDDrugDosage> sortedArray = drugDosages;

        Collections.sort(drugDosages, new DrugDosageComparator());

        ArrayList<DrugDosageTableViewCellContent> dosageArray = new ArrayList<>();

        // Starting key for the merge; the first counted dosage starts a new cell unless its key
        // equals this string.
        String lastGroupAndSubGroudId = "ononononon";

        for (CDDrugDosage drugDosage : sortedArray) {
            // A dosage for neither dogs nor cats has no row to show and does not affect merging.
            if (!Boolean.TRUE.equals(drugDosage.getAnimalType1Dosage()) && !Boolean.TRUE.equals(drugDosage.getAnimalType2Dosage())) {
                continue;
            }
            // Plain string concatenation, so group "Oral" with subgroup "Adulto" yields
            // "OralAdulto", and a null part becomes the text "null".
            String groupAndSubGroup = drugDosage.getDosageGroup() + drugDosage.getDosageSubGroup();

            DrugDosageTableViewCellContent dosageContent;

            // Merging looks only at the previous cell. Example: id 1 (G,S dog), id 2 (G,S cat), id
            // 3 (G,T dog) give the cells [1 with 2] and [3]. A later entry with key G,S after id 3
            // would start a new cell.
            if (groupAndSubGroup.equals(lastGroupAndSubGroudId)) {
                dosageContent = dosageArray.get(dosageArray.size() - 1);
            } else {
                dosageContent = new DrugDosageTableViewCellContent();
                dosageArray.add(dosageContent);
            }

            // A dosage flagged for both animals fills both slots with the same object. A later
            // dosage in the same cell for the same animal replaces the earlier one.
            if (Boolean.TRUE.equals(drugDosage.getAnimalType1Dosage())) {
                dosageContent.dogDosage = drugDosage;
            }
            if (Boolean.TRUE.equals(drugDosage.getAnimalType2Dosage())) {
                dosageContent.catDosage = drugDosage;
            }

            lastGroupAndSubGroudId = groupAndSubGroup;
        }

        // The inflater comes from the activity, so this method needs the fragment to be attached.
        LayoutInflater inflater = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));


        // Cleared and hidden first; it becomes visible again only once a cell is rendered, so
        // all-skipped dosages leave it hidden.
        tvDosagens.removeAllViews();
        tvDosagens.setVisibility(View.GONE);

        TableLayout currentTableLayout = null;
        // Same starting-key idea as the merge pass, but compared against each cell's group only,
        // so one table holds every subgroup of a group.
        String lastDosageGroup = "ononononon";
        for (int i = 0; i < dosageArray.size(); i++) {
            tvDosagens.setVisibility(View.VISIBLE);

            DrugDosageTableViewCellContent dosageContent = dosageArray.get(i);
            boolean isDifferentGroup = false;
            // A new group inflates a title block that contains its own table. Later rows of the
            // same group go into currentTableLayout, and the title falls back to "Dosagem" when
            // the group is empty.
            if (!dosageContent.dosageGroup().equals(lastDosageGroup)) {
                View dosageGroup = inflater.inflate(R.layout.drug_detail_dosage_title, null);
                TextView drugDosageGroup = (TextView) dosageGroup.findViewById(R.id.drug_dosage_group);
                drugDosageGroup.setText("Dosagem");
                if (!TextUtils.isEmpty(dosageContent.dosageGroup())) {
                    drugDosageGroup.setText(dosageContent.dosageGroup());
                }
                tvDosagens.addView(dosageGroup);

                currentTableLayout = (TableLayout) dosageGroup.findViewById(R.id.drug_dosage_table);

                isDifferentGroup = true;
            }

            CDDrugDosage d1;
            CDDrugDosage d2;
            String c1 = "";
            String c2 = "";

            d1 = null;
            d2 = null;
            // Column choice: both slots with different ids give two columns, Canino and Felino;
            // both slots with the same id give one "Canino e Felino" column from the dog entry; a
            // single slot gives one column labelled for that animal.
            if (dosageContent.dogDosage != null && dosageContent.catDosage != null) {

                if (dosageContent.hasDogAndCatDosagesWithDifferentValues()) {
                    d1 = dosageContent.dogDosage;
                    d2 = dosageContent.catDosage;
                    c1 = "Canino";
                    c2 = "Felino";
                } else {
                    d1 = dosageContent.dogDosage;
                    c1 = "Canino e Felino";
                }
            } else if (dosageContent.dogDosage != null) {
                d1 = dosageContent.dogDosage;
                c1 = "Canino";
            } else {
                d1 = dosageContent.catDosage;
                c1 = "Felino";
            }

            // Header cells exist only on a group's first row; they stay null on later rows, so the
            // header calls below are skipped there.
            TextView dosageHeaderSubgroup = null;
            TextView dosageHeaderResult1 = null;
            TextView dosageHeaderResult2 = null;

            // The header row is added once per group, before that group's first data row.
            if (isDifferentGroup) {
                View dosageHeader = inflater.inflate(R.layout.drug_detail_dosage_header, null);
                currentTableLayout.addView(dosageHeader);


                dosageHeaderSubgroup = (TextView) dosageHeader.findViewById(R.id.drug_dosage_header_sub_group);
                dosageHeaderResult1 = (TextView) dosageHeader.findViewById(R.id.drug_dosage_header_result_1);
                dosageHeaderResult2 = (TextView) dosageHeader.findViewById(R.id.drug_dosage_header_result_2);
            }

            View dosage = inflater.inflate(R.layout.drug_detail_dosage, null);
            currentTableLayout.addView(dosage);

            TextView drugDosageSubgroup = (TextView) dosage.findViewById(R.id.drug_dosage_sub_group);
            TextView drugDosageResult1 = (TextView) dosage.findViewById(R.id.drug_dosage_result_1);
            TextView drugDosageResult2 = (TextView) dosage.findViewById(R.id.drug_dosage_result_2);

            // The subgroup comes from d1. When it is empty, the row's subgroup cell is hidden, and
            // on the first row of a group the header's subgroup column is hidden too.
            if (!TextUtils.isEmpty(d1.getDosageSubGroup())) {
                drugDosageSubgroup.setText(d1.getDosageSubGroup());
            } else {
                if (dosageHeaderSubgroup != null)
                    dosageHeaderSubgroup.setVisibility(View.GONE);
                drugDosageSubgroup.setVisibility(View.GONE);
            }

            // The header column labels are set only from a group's first row, so later rows in the
            // same group reuse those labels even if their animal split differs.
            if (d1 != null && !TextUtils.isEmpty(d1.getFormattedDrugDosageAndReferenceValue())) {
                if (dosageHeaderResult1 != null)
                    dosageHeaderResult1.setText(c1);
                CharSequence result = d1.getFormattedDrugDosageAndReferenceValue();
                drugDosageResult1.setText(result);
            } else {
                if (dosageHeaderResult1 != null)
                    dosageHeaderResult1.setVisibility(View.GONE);
                drugDosageResult1.setVisibility(View.GONE);
            }

            // The second column is filled only when d2 was chosen, which happens for a dog and cat
            // pair with different ids; otherwise it is hidden.
            if (d2 != null && !TextUtils.isEmpty(d2.getFormattedDrugDosageAndReferenceValue())) {
                if (dosageHeaderResult2 != null)
                    dosageHeaderResult2.setText(c2);
                CharSequence result = d2.getFormattedDrugDosageAndReferenceValue();
                drugDosageResult2.setText(result);
            } else {
                if (dosageHeaderResult2 != null)
                    dosageHeaderResult2.setVisibility(View.GONE);
                drugDosageResult2.setVisibility(View.GONE);
            }

            // Remembered so the next cell with the same group reuses the current table instead of
            // opening a new title block.
            lastDosageGroup = dosageContent.dosageGroup();
        }
    }


    /**
     * Maps a tab button's id to its view type; clicks from any other view are ignored.
     */
    public void changeViewType(View view) {
        if (view.getId() == R.id.button_info) {
            setCurrentViewType(DrugDetailViewType.DrugDetailViewTypeInfo);
        } else if (view.getId() == R.id.button_indications) {
            setCurrentViewType(DrugDetailViewType.DrugDetailViewTypeIndications);
        } else if (view.getId() == R.id.button_usage) {
            setCurrentViewType(DrugDetailViewType.DrugDetailViewTypeUsage);
        }
    }

    /**
     * Public, but it refreshes the tab views at once, so it needs onCreateView to have bound them.
     */
    public void setCurrentViewType(DrugDetailViewType type) {
        currentViewType = type;

        refreshViewBasedOnCurrentViewType();
    }

    /**
     * The buttons' selected state drives the panels: Info shows the first panel, Indications the
     * second and Usage the third. Since the view type holds one value, exactly one button is
     * selected and one panel is visible.
     */
    private void refreshViewBasedOnCurrentViewType() {
        buttonInfo.setSelected(currentViewType == DrugDetailViewType.DrugDetailViewTypeInfo);
        buttonIndications.setSelected(currentViewType == DrugDetailViewType.DrugDetailViewTypeIndications);
        buttonUsage.setSelected(currentViewType == DrugDetailViewType.DrugDetailViewTypeUsage);

        detalheDrugAba1.setVisibility(buttonInfo.isSelected() ? View.VISIBLE : View.GONE);
        detalheDrugAba2.setVisibility(buttonIndications.isSelected() ? View.VISIBLE : View.GONE);
        detalheDrugAba3.setVisibility(buttonUsage.isSelected() ? View.VISIBLE : View.GONE);
    }
}
