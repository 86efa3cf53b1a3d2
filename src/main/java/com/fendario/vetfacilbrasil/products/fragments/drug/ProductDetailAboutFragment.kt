/*
 * Shows the "about" page of one product as a scrolling list of labelled text rows, with
 * contact-request campaign cards drawn by Compose in the same layout. onCreateView loads the
 * product by the id passed to newInstance and adds one row for each non-empty field, in a fixed
 * order. It then hands the rows to AllRecyclerViewAdapter together with a click listener that
 * opens links or the prescription-type screen. The campaign cards come from a view model scoped to
 * the host activity; tapping one logs a tracker action and opens RequestCampaignsActivity.
 * hasDataToBeDisplayed checks the same fields without a fragment instance.
 */
package com.fendario.vetfacilbrasil.products.fragments.drug

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter
import com.fendario.vetfacilbrasil.adapters.delegates.OnClickListener
import com.fendario.vetfacilbrasil.adapters.pojo.DefaultVerticalSection
import com.fendario.vetfacilbrasil.adapters.pojo.RowMultiline
import com.fendario.vetfacilbrasil.base.presentation.theme.VETTheme
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.databinding.LayoutSimpleListFastscrollBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.products.PrescriptionTypeActivity
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaigns
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsActivity
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsEvents
import com.fendario.vetfacilbrasil.products.viewmodel.ProductContactRequestViewModel
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager
import com.fendario.vetfacilbrasil.user.UserPrompt

/**
 * The tracker fields contentForTracker and contentDetailForTracker come from DefaultFragment. The
 * same values feed both the link-opening listener and the campaign-card tracking, so whatever
 * onCreate leaves in them is what gets logged.
 */
class ProductDetailAboutFragment : DefaultFragment() {
    companion object {
        /**
         * Bundle key shared by newInstance, which writes the product id, and onCreateView, which
         * reads it back.
         */
        private const val ARG_ID = "arg_id"

        /**
         * Pass the id through arguments rather than a constructor parameter, so the fragment can
         * still find its product after the system recreates it from the saved Bundle.
         */
        @JvmStatic
        fun newInstance(idDrug: Int): ProductDetailAboutFragment {
            val fragment = ProductDetailAboutFragment()
            val args = Bundle()

            args.putInt(ARG_ID, idDrug)

            fragment.arguments = args
            return fragment
        }

        /**
         * Returns true when at least one displayable field has text after trimming, by adding up
         * the trimmed lengths. For example, species "  ", composition "" and storage "Seco" give 0
         * + 0 + 4 = 4, so the result is true. The two nullable fields count as 0 when null. A
         * field holding only spaces or control characters counts as 0 here, yet onCreateView still
         * adds a row for it, because TextUtils.isEmpty does not trim.
         */
        fun hasDataToBeDisplayed(drug: CDDrug): Boolean {
            return (drug.listOfActiveIngredientsWithLinks?.trim { it <= ' ' }?.length
                ?: 0) + drug.listOfDrugClassification.trim { it <= ' ' }.length + (drug.drugPrescriptionType?.prescriptionTypeName?.trim { it <= ' ' }?.length
                ?: 0) + drug.species.trim { it <= ' ' }
                .length + drug.listOfAnimalTypeDrug.trim { it <= ' ' }.length + drug.composition.trim { it <= ' ' }.length + drug.basicComposition.trim { it <= ' ' }
                .length + drug.assuranceLevels.trim { it <= ' ' }.length + drug.metabolizableEnergy.trim { it <= ' ' }
                .length + drug.storage.trim { it <= ' ' }.length + drug.goal.trim { it <= ' ' }.length + drug.productionSystem.trim { it <= ' ' }
                .length + drug.periodOfUse.trim { it <= ' ' }.length + drug.creationPhase.trim { it <= ' ' }
                .length + drug.programs.trim { it <= ' ' }.length + drug.productDescription.trim { it <= ' ' }
                .length + drug.technology.trim { it <= ' ' }.length + drug.resultTime.trim { it <= ' ' }.length + drug.residueWarnings.trim { it <= ' ' }
                .length + drug.whenToPerformTheTest.trim { it <= ' ' }.length + drug.clinicSoftwareCompatibility.trim { it <= ' ' }
                .length + drug.sample.trim { it <= ' ' }.length + drug.sampleConjugate.trim { it <= ' ' }.length + drug.sensibility.trim { it <= ' ' }
                .length + drug.specificity.trim { it <= ' ' }.length + drug.parameters.trim { it <= ' ' }.length + drug.otherBenefits.trim { it <= ' ' }
                .length + drug.customerInformation.trim { it <= ' ' }.length + drug.registrationMAPA.trim { it <= ' ' }
                .length + drug.technicalManager.trim { it <= ' ' }.length > 0
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so that the fragment does not hold the
     * view hierarchy after its view is gone.
     */
    private var _binding: LayoutSimpleListFastscrollBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, including from composition code
     * that outlives those bounds.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so any other fragment in that activity that uses
     * activityViewModels gets this same instance and the same campaign list.
     */
    private val viewModelContactRequest: ProductContactRequestViewModel by activityViewModels()
    /**
     * Rebuilt from scratch each time the view is created, then handed to the adapter.
     */
    private var list: ArrayList<Any>? = null
    /**
     * Public and nullable, but after the load in onCreateView every use in this class dereferences
     * it with !! except the Compose block.
     */
    var drug: CDDrug? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only fill in the product/about tracker defaults when the arguments did not already set a
        // content, so a caller's tracking context is kept.
        readArgsTrackerParameters()
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product;
            contentDetailForTracker = VETLogContentDetail.About;
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutSimpleListFastscrollBinding.inflate(inflater, container, false)

        binding.recyclerview.setHasFixedSize(true)
        binding.recyclerview.layoutManager = LinearLayoutManager(activity)
        binding.recyclerview.itemAnimator = DefaultItemAnimator()
        // Without arguments, or with an empty Bundle, the id falls back to 0. The !! calls below
        // assume loadWithId returned a product either way.
        drug = CDDrug.loadWithId(if (arguments != null && !arguments!!.isEmpty) requireArguments().getInt(ARG_ID) else 0)
        // Must run after drug is assigned, since the composition reads drug to decide whether to
        // show anything.
        setupContactCards()
        list = ArrayList()
        // The section header always comes first, so the list is never empty even if the product
        // has no fields to show.
        list!!.add(DefaultVerticalSection(null))
        // Only this row is built with the extra true argument. The Uri branch of the listener
        // below is what handles taps from content passed to the adapter.
        if (!TextUtils.isEmpty(drug!!.listOfActiveIngredientsWithLinks)) {
            list!!.add(
                RowMultiline(
                    "PRINCÍPIO(S) ATIVO(S)",
                    drug!!.listOfActiveIngredientsWithLinks,
                    true
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.listOfDrugClassification)) {
            list!!.add(
                RowMultiline(
                    "Classificação",
                    drug!!.listOfDrugClassification
                )
            )
        }
        // Check the prescription type object before reading its name, since the type itself may be
        // absent.
        if (drug!!.drugPrescriptionType != null) {
            if (!TextUtils.isEmpty(drug!!.drugPrescriptionType!!.prescriptionTypeName)) {
                // The first argument "receita" is the row id that the click listener matches to
                // open PrescriptionTypeActivity; it has to stay in step with that comparison.
                list!!.add(
                    RowMultiline(
                        "receita",
                        "Receita",
                        drug!!.drugPrescriptionType.prescriptionTypeName
                    )
                )
            }
        }

        // species --------------------
        if (!TextUtils.isEmpty(drug!!.species)) {
            list!!.add(
                RowMultiline(
                    "Espécies",
                    drug!!.species
                )
            )
        } else {
            // Species falls back to the animal-type list only when species is empty, so at most
            // one "Espécies" row is ever added.
            if (!TextUtils.isEmpty(drug!!.listOfAnimalTypeDrug)) {
                list!!.add(
                    RowMultiline(
                        "Espécies",
                        drug!!.listOfAnimalTypeDrug
                    )
                )
            }
        }
        // The remaining rows follow one pattern: one row per non-empty field, shown in the order
        // of these checks. Reordering the checks reorders the screen.
        if (!TextUtils.isEmpty(drug!!.composition)) {
            list!!.add(
                RowMultiline(
                    "Composição",
                    drug!!.composition
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.basicComposition)) {
            list!!.add(
                RowMultiline(
                    "Composição Básica do Produto",
                    drug!!.basicComposition
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.assuranceLevels)) {
            list!!.add(
                RowMultiline(
                    "Níveis de Garantia",
                    drug!!.assuranceLevels
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.metabolizableEnergy)) {
            list!!.add(
                RowMultiline(
                    "Energia Metabolizável",
                    drug!!.metabolizableEnergy
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.storage)) {
            list!!.add(
                RowMultiline(
                    "Armazenamento",
                    drug!!.storage
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.goal)) {
            list!!.add(
                RowMultiline(
                    "Finalidade",
                    drug!!.goal
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.productionSystem)) {
            list!!.add(
                RowMultiline(
                    "Sistema de Produção",
                    drug!!.productionSystem
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.periodOfUse)) {
            list!!.add(
                RowMultiline(
                    "Período de Uso",
                    drug!!.periodOfUse
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.creationPhase)) {
            list!!.add(
                RowMultiline(
                    "Fase da Criação",
                    drug!!.creationPhase
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.programs)) {
            list!!.add(
                RowMultiline(
                    "Programas",
                    drug!!.programs
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.productDescription)) {
            list!!.add(
                RowMultiline(
                    "Descritivo do Produto",
                    drug!!.productDescription
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.technology)) {
            list!!.add(
                RowMultiline(
                    "Tecnologia",
                    drug!!.technology
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.resultTime)) {
            list!!.add(
                RowMultiline(
                    "Tempo de Resultado",
                    drug!!.resultTime
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.residueWarnings)) {
            list!!.add(
                RowMultiline(
                    "Tempo de Carência",
                    drug!!.residueWarnings
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.whenToPerformTheTest)) {
            list!!.add(
                RowMultiline(
                    "Quando realizar o teste",
                    drug!!.whenToPerformTheTest
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.clinicSoftwareCompatibility)) {
            list!!.add(
                RowMultiline(
                    "Compatibilidade Software de Gestão de Clínica",
                    drug!!.clinicSoftwareCompatibility
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.sample)) {
            list!!.add(
                RowMultiline(
                    "Amostra",
                    drug!!.sample
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.sampleConjugate)) {
            list!!.add(
                RowMultiline(
                    "Amostra / Conjugado",
                    drug!!.sampleConjugate
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.sensibility)) {
            list!!.add(
                RowMultiline(
                    "Sensibilidade",
                    drug!!.sensibility
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.specificity)) {
            list!!.add(
                RowMultiline(
                    "Especificidade",
                    drug!!.specificity
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.parameters)) {
            list!!.add(
                RowMultiline(
                    "Parâmetros",
                    drug!!.parameters
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.otherBenefits)) {
            list!!.add(
                RowMultiline(
                    "Outros Benefícios",
                    drug!!.otherBenefits
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.customerInformation)) {
            list!!.add(
                RowMultiline(
                    "Informações ao Cliente",
                    drug!!.customerInformation
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.registrationMAPA)) {
            list!!.add(
                RowMultiline(
                    "Registro no MAPA",
                    drug!!.registrationMAPA
                )
            )
        }
        if (!TextUtils.isEmpty(drug!!.technicalManager)) {
            list!!.add(
                RowMultiline(
                    "Responsável Técnico",
                    drug!!.technicalManager
                )
            )
        }
        // Receives the clicked item from the adapter. Uri items open a link; RowMultiline items
        // are matched by id; anything else is ignored.
        val listener = OnClickListener { item ->
            if (item is Uri) {
                // The detail is ActiveIngredient's raw value, prefixed with the fragment's own
                // detail when that is non-empty. If contentDetailForTracker's raw value were
                // "About", the result would be "About - " followed by ActiveIngredient's raw
                // value.
                var contentDetail = VETLogContent.ActiveIngredient.rawValue
                if (!TextUtils.isEmpty(contentDetailForTracker.rawValue)) {
                    contentDetail = contentDetailForTracker.rawValue + " - " + contentDetail
                }
                val data = VETUrlData.createWithContentURL(item)
                // If the fragment is no longer attached, activity is null and the link is not
                // opened.
                activity?.run {
                    VETUrlManager.openUrlData(
                        data,
                        this,
                        contentForTracker.rawValue,
                        drug!!.itemId.toString(),
                        contentDetail
                    )
                }
            } else if (item is RowMultiline) {
                // Rows built without an id do nothing when tapped; only the row with id "receita"
                // starts an activity.
                if (item.id != null) {
                    if (item.id == "receita") {
                        startActivity(PrescriptionTypeActivity.createIntent(activity))
                    }
                }
            }
        }

        // The adapter gets this list instance; it is not changed after this point in the code.
        binding.recyclerview.adapter = AllRecyclerViewAdapter(activity, list, listener)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop the binding so the destroyed view can be collected. The binding getter throws from
        // here until the next onCreateView.
        _binding = null
    }

    private fun setupContactCards() {
        // Keeps the composition alive until the view tree's lifecycle owner is destroyed, which
        // follows the fragment's view lifecycle rather than the fragment itself.
        binding.composeview.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.composeview.setContent {
            VETTheme {
                Column {
                    drug?.let { drug ->
                        val list = viewModelContactRequest.list.collectAsState().value
                        if (list != null) {
                            // The Compose view becomes visible only once a non-null list has
                            // arrived, so the space stays in its layout-defined state until then.
                            binding.composeview.visibility = View.VISIBLE
                            RequestCampaigns(
                                viewModel = viewModelContactRequest,
                                data = list
                            ) { event ->
                                when (event) {
                                    is RequestCampaignsEvents.ClickRow -> {
                                        // A click event without data is ignored: nothing is
                                        // tracked and nothing is opened.
                                        event.data?.run {
                                            // The tap is logged before navigating. A missing
                                            // campaign id or type is sent as an empty string, and
                                            // a missing product id as null.
                                            VETTracker.trackAction(
                                                action = VETLogAction.Tapped,
                                                content = VETLogContent.ContactRequestCard.rawValue,
                                                contentId = campaignObjectId ?: "",
                                                source = contentForTracker.rawValue,
                                                sourceId = drug.itemId?.toString(),
                                                contentDetail = type?.getDisplayName() ?: "",
                                                sourceDetail = contentDetailForTracker.rawValue,
                                                value = UserPrompt.appointmentState.toString()
                                            )
                                            // The intent is built with requireContext, which
                                            // throws if the fragment is detached when the tap
                                            // arrives, even though activity is null-checked.
                                            activity?.startActivity(
                                                RequestCampaignsActivity.createIntent(
                                                    requireContext(),
                                                    url.toString(),
                                                    title,
                                                    drug.itemId
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
