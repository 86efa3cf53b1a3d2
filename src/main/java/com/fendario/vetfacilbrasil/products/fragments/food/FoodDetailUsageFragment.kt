/*
 * Shows a drug's recommended usage as a RecyclerView list, with a Compose area above it for
 * contact-request campaign cards. onCreateView reads the drug id from the arguments, loads the
 * CDDrug and calls setupView. setupView builds the row list (interval, duration, grouped dosages,
 * the user's own dosages with an add button, how-to-use and notes) and a click listener that
 * branches on the clicked object's type. Edits and additions go through MyDosageActivity via
 * resultLauncher, and an OK result makes setupView rebuild the list and adapter. The binding
 * exists only between onCreateView and onDestroyView, so setupView must run inside that window.
 */
package com.fendario.vetfacilbrasil.products.fragments.food

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter
import com.fendario.vetfacilbrasil.adapters.delegates.OnClickListener
import com.fendario.vetfacilbrasil.adapters.pojo.ButtonRow
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalSection
import com.fendario.vetfacilbrasil.adapters.pojo.RowCustomDosage
import com.fendario.vetfacilbrasil.adapters.pojo.RowMultiline
import com.fendario.vetfacilbrasil.adapters.pojo.RowMultilineDark
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.calculator.CalculatorDetailActivity
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.common.VETAnimalType
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.databinding.LayoutSimpleListFastscrollBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.datamodel.CDDrugDosage
import com.fendario.vetfacilbrasil.datamodel.CDItem
import com.fendario.vetfacilbrasil.dialogs.DialogLogin
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.products.ListOfDrugRoutesOfAdministrationsActivity
import com.fendario.vetfacilbrasil.products.MyDosageActivity
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaigns
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsActivity
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsEvents
import com.fendario.vetfacilbrasil.products.viewmodel.ProductContactRequestViewModel
import com.fendario.vetfacilbrasil.user.User
import com.fendario.vetfacilbrasil.user.UserPrompt
import java.util.ArrayList
import java.util.Locale

class FoodDetailUsageFragment : DefaultFragment() {

    /**
     * Loaded in onCreateView from the id argument; when it is null, setupView adds no rows and the
     * contact cards render nothing.
     */
    private var mDrug: CDDrug? = null
    /**
     * Row objects handed to AllRecyclerViewAdapter; setupView replaces it with a fresh list on
     * each build, so rebuilding never duplicates rows.
     */
    private var list: MutableList<Any>? = null
    private var _binding: LayoutSimpleListFastscrollBinding? = null

    /**
     * Scoped to the host activity, so this fragment shares the campaign list state with anything
     * else in that activity that uses the same view model.
     */
    private val viewModelContactRequest: ProductContactRequestViewModel by activityViewModels()

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Dropping the binding releases the view hierarchy; any later access through binding throws
     * until onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills contentForTracker and contentDetailForTracker from the arguments; the defaults
        // below apply only when nothing was passed.
        readArgsTrackerParameters()

        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.RecommendedUsage
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutSimpleListFastscrollBinding.inflate(inflater, container, false)

        binding.recyclerview.setHasFixedSize(true)

        //LAYOUT_MANAGER
        val mLayoutManager = LinearLayoutManager(activity)

        binding.recyclerview.setLayoutManager(mLayoutManager)

        //ITEM_ANIMATOR
        binding.recyclerview.setItemAnimator(DefaultItemAnimator())

        //ARGUMENTS
        var idDrug = 0
        val arguments = arguments
        // With no arguments the id falls back to 0 and is still passed to loadWithId.
        if (arguments == null || arguments.isEmpty) {
            idDrug = 0
        } else {
            idDrug = arguments.getInt(ARG_ID)
        }

        mDrug = CDDrug.loadWithId(idDrug)

        // Must come after the binding is inflated, because setupView writes to binding.composeview
        // and binding.recyclerview.
        setupView()

        return binding.root
    }


    /**
     * Rows are appended in display order, so moving a block moves it on screen; the adapter is
     * recreated at the end with the new list.
     */
    private fun setupView() {
        if (mDrug != null) {
            setupContactCards()

            list = ArrayList<Any>()

            // Kept in a local so the same instance can be found and removed later when there are
            // no interval or duration rows above the dosages.
            val firstSection = DefaultVerticalSection(null)
            list!!.add(firstSection)

            if (!TextUtils.isEmpty(mDrug!!.dosageInterval)) {
                list!!.add(RowMultiline("Frequência de Utilização", mDrug!!.dosageInterval))
            }

            if (!TextUtils.isEmpty(mDrug!!.treatmentDuration)) {
                list!!.add(RowMultiline("Duração do Tratamento", mDrug!!.treatmentDuration))
            }


            //Doses

            if (mDrug!!.drugDosagesSortedArray.size > 0) {

                // Remember the previous header and subgroup so that consecutive dosages sharing a
                // label get a single header; this relies on drugDosagesSortedArray keeping equal
                // groups next to each other.
                var lastDosageGroup: String? = null
                var lastDosageSubGroup: String? = null

                for (drugDosage in mDrug!!.drugDosagesSortedArray) {
                    // A null group is matched as "" for grouping, while the displayed label falls
                    // back to "Doses" for null or blank groups.
                    val dosageGroup = drugDosage.dosageGroup ?: ""
                    var dosageGroupLabel = drugDosage.dosageGroup?.trim { it <= ' ' }?.ifEmpty { "Doses" } ?: "Doses"

                    // When every dosage of the group targets the same animal types, the types go into the section title
                    var showAnimalType = false

                    //FILTRAR POR dosageGroup

                    val listDosageAlreadyFiltered = mutableListOf<CDDrugDosage>()
                    val listDosageAnimalType1 = mutableListOf<CDDrugDosage>()
                    val listDosageAnimalType2 = mutableListOf<CDDrugDosage>()

                    // For the current dosage's group, rescans every dosage to collect the group's
                    // members and those flagged for each animal type; this repeats for each
                    // dosage, so the work grows with the square of the count.
                    for (drugDosageFiltered in mDrug!!.drugDosagesSortedArray) {
                        if ((drugDosageFiltered.dosageGroup ?: "") == dosageGroup) {
                            listDosageAlreadyFiltered.add(drugDosageFiltered)

                            if (drugDosageFiltered.animalType1Dosage) {
                                listDosageAnimalType1.add(drugDosageFiltered)
                            }

                            if (drugDosageFiltered.animalType2Dosage) {
                                listDosageAnimalType2.add(drugDosageFiltered)
                            }
                        }
                    }


                    // Only groups with more than one dosage get animal types in their title.
                    // Example: group "Oral" with three dosages, all flagged only for type1,
                    // becomes "Oral - " plus type1's plural name, unless the label already
                    // contains that name (case-insensitive).
                    if (listDosageAlreadyFiltered.size > 1) {
                        if (listDosageAnimalType1.size > 0 && listDosageAnimalType2.size == 0 && listDosageAlreadyFiltered.size == listDosageAnimalType1.size) {
                            showAnimalType = true
                            if (!dosageGroupLabel.lowercase(Locale.getDefault()).contains(VETAnimalType.type1.typeNamePlural.lowercase(Locale.getDefault()))) {
                                dosageGroupLabel += " - " + VETAnimalType.type1.typeNamePlural
                            }
                        }
                        else if (listDosageAnimalType1.size == 0 && listDosageAnimalType2.size > 0 && listDosageAlreadyFiltered.size == listDosageAnimalType2.size) {
                            showAnimalType = true
                            if (!dosageGroupLabel.lowercase(Locale.getDefault()).contains(VETAnimalType.type2.typeNamePlural.lowercase(Locale.getDefault()))) {
                                dosageGroupLabel += " - " + VETAnimalType.type2.typeNamePlural
                            }
                        }
                        else if (listDosageAnimalType1.size > 0 && listDosageAnimalType2.size > 0 &&
                            listDosageAlreadyFiltered.size == listDosageAnimalType1.size &&
                            listDosageAlreadyFiltered.size == listDosageAnimalType2.size) {
                            showAnimalType = true
                            // Here every member is flagged for both types, and both plural names
                            // are appended joined by " e " when either one is absent from the
                            // label.
                            if (!dosageGroupLabel.lowercase(Locale.getDefault())
                                    .contains(VETAnimalType.type1.typeNamePlural.lowercase(Locale.getDefault())) ||
                                !dosageGroupLabel.lowercase(Locale.getDefault())
                                    .contains(VETAnimalType.type2.typeNamePlural.lowercase(Locale.getDefault()))
                            ) {
                                dosageGroupLabel +=
                                    " - " + VETAnimalType.type1.typeNamePlural + " e " + VETAnimalType.type2.typeNamePlural
                            }
                        }
                    }

                    // A null or blank subgroup is shown as "Recomendado".
                    val dosageSubGroup = drugDosage.dosageSubGroup?.trim { it <= ' ' }?.ifEmpty { "Recomendado" } ?: "Recomendado"


                    // Since the label is never empty, the first dosage always opens a section; a
                    // new section also resets the subgroup so its first subgroup row is always
                    // emitted.
                    if (lastDosageGroup ?: "" != dosageGroupLabel) {
                        list!!.add(DefaultVerticalSection(dosageGroupLabel))

                        // Without interval or duration rows, the leading empty section is not needed
                        if (TextUtils.isEmpty(mDrug!!.dosageInterval) &&
                            TextUtils.isEmpty(mDrug!!.treatmentDuration)
                        ) {
                            if (list!!.contains(firstSection)) {
                                list!!.remove(firstSection)
                            }
                        }

                        lastDosageGroup = dosageGroupLabel
                        lastDosageSubGroup = null
                    }

                    // Subgroup rows are emitted only when the subgroup changes within the current
                    // section.
                    if ((lastDosageSubGroup?:"") != dosageSubGroup) {
                        list!!.add(RowMultiline(dosageSubGroup, null))
                        lastDosageSubGroup = dosageSubGroup
                    }

                    // When the section title already names the animal types, each dosage row omits
                    // its own type list.
                    val listOfAnimalType: String? = if (showAnimalType) null else drugDosage.listOfAnimalTypeDrug

                    // The dosage object itself is passed to the row; the listener opens the
                    // calculator when it receives a CDDrugDosage.
                    list!!.add(RowMultilineDark(listOfAnimalType, drugDosage.formattedDrugDosageAndReferenceValue, false, drugDosage.canLinkDosageCalculator(), drugDosage))
                }


                // Closing spacer after the last dosage.
                list!!.add(DefaultVerticalSection(null))
            }


            // firstSection is removed only inside the dosage loop, so with no dosages the list is
            // not empty here and this spacer is always added.
            if (list!!.isNotEmpty() && mDrug!!.drugDosagesSortedArray.size == 0) {
                list!!.add(DefaultVerticalSection(null))
            }


            val myDosages = mDrug!!.customDrugDosagesSortedArray

            // The "Minhas doses" section and its add button appear even when the user has no
            // custom dosages.
            list!!.add(DefaultVerticalSection("Minhas doses"))

            for (dosage in myDosages) {
                list!!.add(RowCustomDosage(dosage))
            }

            list!!.add(DefaultVerticalSection(null))

            list!!.add(ButtonRow("addDosage", "Adicionar minha dose"))

            list!!.add(DefaultVerticalSection(null))

            if (!TextUtils.isEmpty(mDrug!!.howToUse)) {
                list!!.add(RowMultiline("Modo de Usar", mDrug!!.howToUse))
            }

            if (!TextUtils.isEmpty(mDrug!!.notes)) {
                list!!.add(RowMultiline("Observações", mDrug!!.notes))
            }
        }

        // Falls back to 0 when no drug is loaded; the intents below pass it as the item id.
        val fragmentId = mDrug?.itemId ?: 0

        val listener = OnClickListener { view ->
            if (view is CDDrugDosage) {
                openDosageCalculator(view)
            } else if (view is RowMultiline) {
                // Only a RowMultiline whose id is "via" reacts; other multiline rows ignore
                // clicks.
                if (view.id == "via") {
                    val intent = ListOfDrugRoutesOfAdministrationsActivity.createIntent(
                            context, fragmentId, "Vídeos de vias")
                    startActivity(intent)
                }
            }
            else if (view is RowCustomDosage) {
                val dosage = view.dosage
                if (dosage != null) {

                    // Opens an existing custom dosage by its objectId through resultLauncher, so
                    // saving with RESULT_OK rebuilds the list.
                    resultLauncher.launch(
                        MyDosageActivity.createIntent(
                            context,
                            fragmentId,
                            dosage.objectId
                        )
                    )
                }
            }
            else if (view is ButtonRow) {
                // Adding a dosage needs a logged-in user; otherwise the login dialog opens and no
                // activity is launched.
                val user = User.getInstance()
                if (user.isUserLoggedIn) {
                    resultLauncher.launch(
                        MyDosageActivity.createIntent(
                            context,
                            fragmentId,
                            null
                        )
                    )
                } else {
                    val dialogLogin = DialogLogin.getInstance()
                    dialogLogin.open(
                            activity, "Para adicionar sua dosagem você deve estar logado.",
                            "Dosagem",
                            "Clicou na mensagem de login para criar uma dosagem"
                    )
                }
            }
        }

        // When mDrug is null, list is whatever it held before (null on first build) and is passed
        // to the adapter as is.
        val adapter =
            AllRecyclerViewAdapter(activity, list, listener)

        binding.recyclerview.setAdapter(adapter)
    }

    private fun openDosageCalculator(drugDosage: CDDrugDosage) {
        // The calculator item id depends on VETAppControl.isVetSmartBE(); the same id goes to
        // tracking and to the intent extra.
        var idItemCalculator = 10002

        if (!VETAppControl.isVetSmartBE()) {
            idItemCalculator = 10008
        }

        val item = CDItem.loadWithId(idItemCalculator)
        // Tracking happens only when the calculator item loads, but the calculator opens either
        // way; mDrug is asserted non-null because the dosage rows come from it.
        if (item != null) {
            VETTracker.trackItemAction(
                VETLogAction.Accessed,
                item,
                contentForTracker.rawValue,
                mDrug!!.itemId.toString(),
                null,
                contentDetailForTracker.rawValue
            )
        }

        val intent = Intent(activity, CalculatorDetailActivity::class.java)
        intent.putExtra("item_id", idItemCalculator)
        // Both minDosage and maxDosage are force-unwrapped, so a dosage with either one null
        // throws here instead of opening the calculator.
        intent.putExtra("min_dosage_value", drugDosage.minDosage!!.toDouble())
        intent.putExtra("max_dosage_value", drugDosage.maxDosage!!.toDouble())
        intent.putExtra("dosage_uom", drugDosage.dosageUnitOfMeasure)
        intent.putExtra("reference_value", drugDosage.referenceValue)
        intent.putExtra("reference_uom", drugDosage.referenceUnitOfMeasure)
        startActivity(intent)
    }


    override fun onResume() {
        super.onResume()
        // Asks for a new layout pass each time the fragment returns to the foreground.
        binding.root.requestLayout()
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it starts, as the Activity Result API requires; any result other than
     * RESULT_OK leaves the list as it is.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setupView()
            }
        }

    private fun setupContactCards(){
        // The composition is disposed with the view tree's lifecycle; every setupView call
        // replaces the composed content with setContent.
        binding.composeview.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        binding.composeview.setContent {
            VETTheme() {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Renders nothing when no drug is loaded.
                    mDrug?.let {

                        // Recomposes whenever the view model's campaign list changes.
                        val data = viewModelContactRequest.list.collectAsState()

                        // The compose view is made visible only once the list is non-null; until
                        // then it keeps the visibility set in the layout.
                        data.value?.let { data ->
                            binding.composeview.visibility = View.VISIBLE

                            // remember keeps a single handler across recompositions, so it holds
                            // the drug captured as it during the first composition.
                            val onRequestCampaignsEvent: (RequestCampaignsEvents) -> Unit = remember {
                                {
                                        event: RequestCampaignsEvents ->
                                    when(event) {
                                        is RequestCampaignsEvents.ClickRow -> {
                                            // Rows with null data are ignored; otherwise the tap
                                            // is tracked and RequestCampaignsActivity opens with
                                            // the campaign's url, title and the drug's item id.
                                            event.data?.let { campaign ->
                                                VETTracker.trackAction(
                                                    VETLogAction.Tapped,
                                                    VETLogContent.ContactRequestCard.rawValue,
                                                    campaign.campaignObjectId?:"",
                                                    contentForTracker.rawValue,
                                                    it.itemId?.toString(),
                                                    campaign.type?.getDisplayName()?:"",
                                                    contentDetailForTracker.rawValue,
                                                    UserPrompt.appointmentState.toString()
                                                )

                                                activity?.startActivity(
                                                    RequestCampaignsActivity.createIntent(
                                                        requireContext(),
                                                        campaign.url.toString(),
                                                        campaign.title,
                                                        it.itemId
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            // Receives the State itself rather than its value, plus the shared
                            // handler for row events.
                            RequestCampaigns(
                                viewModel = viewModelContactRequest,
                                data = data,
                                onEvent = onRequestCampaignsEvent
                            )
                        }
                    }
                }
            }
        }
    }



    companion object {

        private const val TAG = "FoodDetailUsageFragment"

        private const val ARG_ID = "arg_id"

        private const val REFRESH_VIEW = 11

        /**
         * Stores the id under ARG_ID, where onCreateView reads it.
         */
        @JvmStatic
        fun newInstance(idDrug: Int): FoodDetailUsageFragment {
            val fragment = FoodDetailUsageFragment()
            val args = Bundle()
            args.putInt(ARG_ID, idDrug)
            fragment.arguments = args

            return fragment
        }

        /**
         * Sums trimmed text lengths and list sizes; any positive sum counts as data to show.
         */
        fun hasDataToBeDisplayed(drug: CDDrug): Boolean {

            var scale = 0

            scale += drug.dosageInterval.trim { it <= ' ' }.length
            scale += drug.treatmentDuration.trim { it <= ' ' }.length
            scale += drug.drugDosagesSortedArray.size

            val myDosagens = drug.customDrugDosagesSortedArray.size
            // This term adds 1 when there are no custom dosages and the count otherwise, so it is
            // at least 1 and the sum is always positive. Example: a drug with no text, no dosages
            // and no custom dosages still sums to 1.
            scale += if (myDosagens == 0) 1 else myDosagens

            scale += drug.howToUse.trim { it <= ' ' }.length
            scale += drug.notes.trim { it <= ' ' }.length



            return scale > 0
        }
    }
}
