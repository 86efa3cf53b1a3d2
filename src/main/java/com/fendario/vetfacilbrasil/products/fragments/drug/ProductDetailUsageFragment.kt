/*
 * Builds the usage screen for one drug as a single RecyclerView list: routes of administration,
 * dosing interval, treatment duration, standard dosages grouped under section and subgroup
 * headers, the user's own dosages, an add button, how-to-use text and notes. onCreateView reads
 * the drug id from the arguments, loads the drug and calls setupView. setupView rebuilds the whole
 * row list and a new adapter, and it runs again whenever an activity started through
 * resultLauncher returns RESULT_OK. The adapter's click callback branches on the tapped row's type
 * to open the dosage calculator, the route videos or the custom dosage editor. setupContactCards
 * fills a Compose view from the activity-scoped contact request view model.
 */
package com.fendario.vetfacilbrasil.products.fragments.drug

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import java.util.Locale

/**
 * The tracker content values chosen in onCreate are passed to every tracking call in this class,
 * both for calculator access and for contact card taps.
 */
class ProductDetailUsageFragment : DefaultFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws through the !! in the getter.
     */
    private var _binding: LayoutSimpleListFastscrollBinding? = null
    private val binding get() = _binding!!
    /**
     * Replaced by a fresh list on every setupView call and handed to the new adapter, so rows
     * never carry over between rebuilds.
     */
    private var list: ArrayList<Any?>? = null
    /**
     * Stays null when loadWithId finds nothing. In that case setupView still shows the add button
     * between two blank sections, and with an item id of 0 a tap on it opens the login dialog.
     */
    private var drug: CDDrug? = null
    /**
     * activityViewModels scopes this view model to the host activity, so the contact request data
     * is shared with anything else in that activity using the same class.
     */
    private val viewModelContactRequest: ProductContactRequestViewModel by activityViewModels()
    /**
     * Registered in a field initializer, which runs before the fragment is created, as
     * registerForActivityResult requires. An OK result rebuilds the list so that added or edited
     * custom dosages show up; any other result code leaves the screen as it is.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                setupView()
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; the ComposeView inside it is
        // disposed by its own composition strategy.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArgsTrackerParameters()
        // When the arguments supplied no tracker content, the screen reports itself as product
        // dosage content.
        if (contentForTracker == VETLogContent.Empty)
        {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.Dosage
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = LayoutSimpleListFastscrollBinding.inflate(inflater, container, false)
        // use a linear layout manager
        binding.recyclerview.setHasFixedSize(true)
        var mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(activity)
        binding.recyclerview.layoutManager = mLayoutManager
        binding.recyclerview.itemAnimator = DefaultItemAnimator()
        // The id falls back to 0 when there are no arguments or the bundle is empty; getInt also
        // yields 0 if ARG_ID is absent.
        val idDrug = if (arguments != null && !requireArguments().isEmpty) {
            requireArguments().getInt(
                ARG_ID
            )
        } else 0
        drug = CDDrug.loadWithId(idDrug)
        // Must run after the binding is inflated, because setupView writes both the adapter and
        // the compose view.
        setupView()
        return binding.root
    }

    /**
     * Row order is fixed: blank section, routes, interval, duration, grouped dosages, the "Minhas
     * doses" block, add button, then how-to-use and notes. Each call also installs a new adapter
     * with a new click listener.
     */
    private fun setupView() {
        list = ArrayList()
        list!!.add(DefaultVerticalSection(null))
        if (drug != null) {
            // Contact cards are set up only when a drug was loaded.
            setupContactCards()
            if (!TextUtils.isEmpty(drug!!.listOfDrugRoutesOfAdministrations)) {
                // Only when videos exist does the routes row get the id "via" and a button label.
                // The click handler looks for that id, so without videos, tapping the routes row
                // does nothing.
                if (drug!!.listOfVideosOfRoutesOfAdministrations != null && drug!!.listOfVideosOfRoutesOfAdministrations!!.size > 0) {
                    val row = RowMultiline(
                        "via",
                        "Via",
                        drug!!.listOfDrugRoutesOfAdministrations
                    )
                    row.btnMore = "Ver vídeos de vias"
                    list!!.add(row)
                } else {
                    list!!.add(
                        RowMultiline(
                            "Via",
                            drug!!.listOfDrugRoutesOfAdministrations
                        )
                    )
                }
            }
            if (!TextUtils.isEmpty(drug!!.dosageInterval)) {
                list!!.add(RowMultiline("Frequência de Utilização", drug!!.dosageInterval))
            }
            if (!TextUtils.isEmpty(drug!!.treatmentDuration)) {
                list!!.add(RowMultiline("Duração do Tratamento", drug!!.treatmentDuration))
            }
            // Remember the last emitted section and subgroup headers, so that consecutive dosages
            // that share them print each header once.
            var dosageGroupTMP = ""
            var dosageSubGroupTMP: String? = ""
            if (drug!!.drugDosagesSortedArray.size > 0) {
                var section: String
                // For every dosage, the inner loop rescans the whole array to collect its group's
                // members, because the animal-type suffix depends on all of them.
                for (dosageX in drug!!.drugDosagesSortedArray) {
                    var isUsingDifferentAnimalTypes = false
                    // A null group is matched as "" and the match uses the raw value, while the
                    // header text below uses the trimmed value, with "Doses" for null or blank
                    // groups.
                    val dosageGroup = dosageX.dosageGroup ?: ""
                    section =
                        if (dosageX.dosageGroup != null && !TextUtils.isEmpty(dosageX.dosageGroup!!.trim { it <= ' ' })) dosageX.dosageGroup!!.trim { it <= ' ' } else {
                            "Doses"
                        }
                    val drugDosages: MutableList<CDDrugDosage> = ArrayList()
                    val dosageType1: MutableList<CDDrugDosage> = ArrayList()
                    val dosageType2: MutableList<CDDrugDosage> = ArrayList()
                    for (dosage in drug!!.drugDosagesSortedArray) {
                        if ((dosage.dosageGroup ?: "") == dosageGroup) {
                            drugDosages.add(dosage)
                            if (dosage.animalType1Dosage) {
                                dosageType1.add(dosage)
                            }
                            if (dosage.animalType2Dosage) {
                                dosageType2.add(dosage)
                            }
                        }
                    }
                    // A suffix is added only when the group has more than one dosage and every
                    // member carries the same animal flags. For example, three dosages all flagged
                    // type1 and none flagged type2 give "Oral - " plus the type1 plural name,
                    // unless the header already contains it in any letter case. If only 2 of the 3
                    // were type1, no suffix is added and each row keeps its own animal type.
                    if (drugDosages.size > 1) {
                        if (dosageType1.size > 0 && dosageType2.size == 0 && drugDosages.size == dosageType1.size) {
                            isUsingDifferentAnimalTypes = true
                            if (!section.lowercase(Locale.getDefault()).contains(
                                    VETAnimalType.type1.typeNamePlural.lowercase(
                                        Locale.getDefault()
                                    )
                                )
                            ) {
                                section += " - " + VETAnimalType.type1.typeNamePlural
                            }
                        } else if (dosageType1.size == 0 && dosageType2.size > 0 && drugDosages.size == dosageType2.size) {
                            isUsingDifferentAnimalTypes = true
                            if (!section.lowercase(Locale.getDefault()).contains(
                                    VETAnimalType.type2.typeNamePlural.lowercase(
                                        Locale.getDefault()
                                    )
                                )
                            ) {
                                section += " - " + VETAnimalType.type2.typeNamePlural
                            }
                        } else if (dosageType1.size > 0 && dosageType2.size > 0 && drugDosages.size == dosageType1.size && drugDosages.size == dosageType2.size) {
                            isUsingDifferentAnimalTypes = true
                            if (!section.lowercase(Locale.getDefault()).contains(
                                    VETAnimalType.type1.typeNamePlural.lowercase(
                                        Locale.getDefault()
                                    )
                                ) || !section.lowercase(Locale.getDefault())
                                    .contains(
                                        VETAnimalType.type2.typeNamePlural.lowercase(
                                            Locale.getDefault()
                                        )
                                    )
                            ) {
                                section += " - " + VETAnimalType.type1.typeNamePlural + " e " + VETAnimalType.type2.typeNamePlural
                            }
                        }
                    }
                    // A null or blank subgroup is shown as "Recomendado".
                    val dosageSubGroup =
                        if (dosageX.dosageSubGroup != null && !TextUtils.isEmpty(dosageX.dosageSubGroup!!.trim { it <= ' ' })) dosageX.dosageSubGroup!!.trim { it <= ' ' } else "Recomendado"
                    // The comparison uses the header after the suffix is added. A section text
                    // that reappears after a different one produces a second header.
                    if ("$dosageGroupTMP" != "$section") {
                        list!!.add(DefaultVerticalSection(section))
                        dosageGroupTMP = section
                        // Clearing the subgroup forces a subgroup header under every new section,
                        // even when its name matches the previous subgroup.
                        dosageSubGroupTMP = null
                    }
                    // A subgroup header is added when the name changes or right after a new
                    // section header.
                    if ((dosageSubGroupTMP ?: "") != dosageSubGroup) {
                        list!!.add(RowMultiline(dosageSubGroup, null))
                        dosageSubGroupTMP = dosageSubGroup
                    }
                    // When the section header already names the animal type, the row leaves it out
                    // to avoid repeating it.
                    val rowType = if (isUsingDifferentAnimalTypes) null else dosageX.listOfAnimalTypeDrug
                    // dosageX is passed as the row's payload together with
                    // canLinkDosageCalculator(); the click handler opens the calculator when it
                    // receives a CDDrugDosage.
                    list!!.add(
                        RowMultilineDark(
                            rowType,
                            dosageX.formattedDrugDosageAndReferenceValue,
                            false,
                            dosageX.canLinkDosageCalculator(),
                            dosageX
                        )
                    )
                }
                list!!.add(DefaultVerticalSection(null))
            }
        }
        // The list is never empty here, because it starts with a blank section. So this spacer is
        // added whenever a loaded drug has no standard dosages and takes the place of the closing
        // spacer above.
        if (list!!.isNotEmpty() && drug != null && drug!!.drugDosagesSortedArray.size == 0) {
            list!!.add(DefaultVerticalSection(null))
        }
        if (drug != null) {
            val customDrugDosages = drug!!.customDrugDosagesSortedArray
            run {
                // The "Minhas doses" header and its closing spacer are added even when the drug
                // has no custom dosages.
                list!!.add(DefaultVerticalSection("Minhas doses"))
                for (dosage in customDrugDosages) {
                    list!!.add(RowCustomDosage(dosage))
                }
                list!!.add(DefaultVerticalSection(null))
            }
        }
        // The button is always listed; the login check happens only when it is tapped.
        list!!.add(ButtonRow("addDosage", "Adicionar minha dose"))
        list!!.add(DefaultVerticalSection(null))
        // With a null drug, the safe call passes null to TextUtils.isEmpty, which returns true, so
        // the row is skipped.
        if (!TextUtils.isEmpty(drug?.howToUse)) {
            list!!.add(RowMultiline("Modo de Usar", drug!!.howToUse))
        }
        if (!TextUtils.isEmpty(drug?.notes)) {
            list!!.add(RowMultiline("Observações", drug!!.notes))
        }
        // drugName holds the drug's itemId, or 0 when it has none, and it is the value sent to the
        // routes video activity.
        val drugName = drug?.itemId ?: 0
        val itemProductId = if (drug != null && drug!!.itemId != null) {
            drug!!.itemId
        } else 0
        val activity: Activity? = activity
        // Each listener captures drugName and itemProductId from this particular rebuild.
        var adapter = AllRecyclerViewAdapter(activity, list, OnClickListener { data: Any? ->
            if (data is CDDrugDosage) {
                openDosageCalculator(data)
            } else if (data is RowMultiline) {
                val row = data

                if (row.id != null && row.id == "via") {
                    startActivity(
                        ListOfDrugRoutesOfAdministrationsActivity.createIntent(
                            context, drugName, "Vídeos de vias"
                        )
                    )
                }
            } else if (data is RowCustomDosage) {
                val dosage = data.dosage

                // An existing custom dosage opens for editing by its objectId. Launching through
                // resultLauncher makes an OK result refresh the list.
                if (dosage != null && itemProductId != null && itemProductId > 0) {
                    val i = MyDosageActivity.createIntent(
                        context, itemProductId, dosage.objectId
                    )

                    resultLauncher.launch(i)
                }
            } else if (data is ButtonRow) {
                // Creating a dosage needs both a logged-in user and a positive item id. Failing
                // either condition shows the login dialog with a dosage-specific message.
                if (User.getInstance().isUserLoggedIn && itemProductId != null && itemProductId > 0) {
                    val intent = MyDosageActivity.createIntent(
                        context, itemProductId, null
                    )
                    resultLauncher.launch(intent)
                } else {
                    DialogLogin.getInstance().open(
                        this@ProductDetailUsageFragment.activity,
                        "Para adicionar sua dosagem você deve estar logado.", "Dosagem",
                        "Clicou na mensagem de login para criar uma dosagem"
                    )
                }
            }
        })
        binding.recyclerview.adapter = adapter
    }

    private fun setupContactCards() {
        // Each setupView call runs setContent again, which replaces the previous composition
        // content.
        binding.composeview.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it ends
            // with the fragment view rather than on a detach.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                VETTheme {
                    Column {
                        drug?.let { currentDrug ->
                            val data = viewModelContactRequest.list.collectAsState().value
                            // Nothing is drawn while the list is null. Once data arrives, the
                            // container is made visible, and this code never hides it again.
                            if (data != null)
                            {
                                this@ProductDetailUsageFragment.binding.composeview.visibility = View.VISIBLE
                                RequestCampaigns(viewModel = viewModelContactRequest, data, {
                                    when(it) {
                                        is RequestCampaignsEvents.ClickRow -> {
                                            it.data?.let { data ->
                                                VETTracker.trackAction(VETLogAction.Tapped, VETLogContent.ContactRequestCard.rawValue, data.campaignObjectId ?: "", contentForTracker.rawValue, currentDrug.itemId?.toString(), data.type?.getDisplayName() ?: "", contentDetailForTracker.rawValue, UserPrompt.appointmentState.toString())
                                                val fragmentActivity = activity
                                                fragmentActivity?.startActivity(RequestCampaignsActivity.createIntent(requireContext(), data.url.toString(), data.title, currentDrug.itemId))
                                            }
                                        }
                                    }
                                })

                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * The calculator item id is picked by the flavour check. Access is tracked only if that item
     * loads, and then the calculator opens with this dosage's range, units and reference value.
     */
    private fun openDosageCalculator(drugDosage: CDDrugDosage) {
        // calculator item differs between app flavours
        var itemProductId = 10008
        if (VETAppControl.isVetSmartBE()) {
            itemProductId = 10002
        }
        //track item action
        val itemTmp = CDItem.loadWithId(itemProductId)
        if (itemTmp != null) {
            // drug!! is safe to reach here because dosage rows, the only callers, are built only
            // when drug is non-null.
            VETTracker.trackItemAction(VETLogAction.Accessed, itemTmp, contentForTracker.rawValue, drug!!.itemId.toString(), null, contentDetailForTracker.rawValue)
        }
        val intent = Intent(
            activity, CalculatorDetailActivity::class.java
        )
        // These string keys form the contract with CalculatorDetailActivity, so renaming one here
        // breaks the values it receives.
        intent.putExtra("item_id", itemProductId)
        intent.putExtra("min_dosage_value", drugDosage.minDosage)
        intent.putExtra("max_dosage_value", drugDosage.maxDosage)
        intent.putExtra("dosage_uom", drugDosage.dosageUnitOfMeasure)
        intent.putExtra("reference_value", drugDosage.referenceValue)
        intent.putExtra("reference_uom", drugDosage.referenceUnitOfMeasure)
        startActivity(intent)
    }

    companion object {

        private const val TAG = "ProductDetailUsageFragment"

        private const val REFRESH_VIEW = 11

        // the fragment initialization parameters, e.g. ARG_ID in this case.
        private const val ARG_ID = "arg_id"

        /**
         * Use this factory method to create a new instance of
         * ProductDetailUsageFragment for the given drug id.
         *
         * @return ProductDetailUsageFragment
         */
        @JvmStatic
        fun newInstance(idDrug: Int): ProductDetailUsageFragment {
            val fragment = ProductDetailUsageFragment()
            val args = Bundle()
            // Stored in the arguments bundle, which the fragment manager restores on recreation,
            // and read back in onCreateView.
            args.putInt(ARG_ID, idDrug)
            fragment.arguments = args
            return fragment
        }

        /**
         * Sums the trimmed text lengths and the dosage counts. Only the routes field is
         * null-checked; the other text fields are trimmed directly.
         */
        fun hasDataToBeDisplayed(drug: CDDrug): Boolean {
            var qtd = 0

            qtd += if (TextUtils.isEmpty(drug.listOfDrugRoutesOfAdministrations?.trim { it <= ' ' })) 0 else drug.listOfDrugRoutesOfAdministrations!!.trim { it <= ' ' }.length
            qtd += if (TextUtils.isEmpty(drug.dosageInterval.trim { it <= ' ' })) 0 else drug.dosageInterval.trim { it <= ' ' }.length
            qtd += if (TextUtils.isEmpty(drug.treatmentDuration.trim { it <= ' ' })) 0 else drug.treatmentDuration.trim { it <= ' ' }.length
            qtd += drug.drugDosagesSortedArray.size
            // An empty custom list adds 1 and a non-empty one adds at least 1, so qtd is always at
            // least 1 and the function returns true for any drug that reaches the return.
            qtd += if (drug.customDrugDosagesSortedArray.size == 0) 1 else drug.customDrugDosagesSortedArray.size
            qtd += if (TextUtils.isEmpty(drug.howToUse.trim { it <= ' ' })) 0 else drug.howToUse.trim { it <= ' ' }.length
            qtd += if (TextUtils.isEmpty(drug.notes.trim { it <= ' ' })) 0 else drug.notes.trim { it <= ' ' }.length

            return qtd > 0
        }
    }
}
