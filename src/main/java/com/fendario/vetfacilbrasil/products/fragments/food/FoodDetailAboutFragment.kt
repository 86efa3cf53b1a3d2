/*
 * Shows a product's descriptive text as labelled multiline rows in a RecyclerView, with a Compose
 * area above it for contact-request campaign cards. newInstance stores the product id in the
 * arguments. onCreateView reads that id, loads the CDDrug, builds rows only for non-empty fields
 * and attaches an adapter whose Uri clicks open links with tracking data. setupContactCards draws
 * cards from the activity-scoped ProductContactRequestViewModel and opens RequestCampaignsActivity
 * when a row is tapped. Callers can use hasDataToBeDisplayed to decide whether this fragment is
 * worth adding.
 */
package com.fendario.vetfacilbrasil.products.fragments.food

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendario.vetfacilbrasil.adapters.AllRecyclerViewAdapter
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
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaigns
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsActivity
import com.fendario.vetfacilbrasil.products.ui.requestcampaigns.RequestCampaignsEvents
import com.fendario.vetfacilbrasil.products.viewmodel.ProductContactRequestViewModel
import com.fendario.vetfacilbrasil.urlmanager.VETUrlData
import com.fendario.vetfacilbrasil.urlmanager.VETUrlManager
import com.fendario.vetfacilbrasil.user.UserPrompt
import kotlin.jvm.JvmStatic

class FoodDetailAboutFragment : DefaultFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window throws NullPointerException through the !! operator.
     */
    private var _binding: LayoutSimpleListFastscrollBinding? = null
    internal val binding get() = _binding!!
    /**
     * Scoped to the host activity, so every fragment of that activity shares this instance and the
     * campaign list it holds.
     */
    internal val viewModelContactRequest: ProductContactRequestViewModel by activityViewModels()
    /**
     * Stays null when loadWithId yields nothing, in which case no rows, cards or adapter are set
     * up.
     */
    internal var drug: CDDrug? = null
    private var list: ArrayList<Any>? = null // Using Any because the pojos are independent

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArgsTrackerParameters()
        // If the arguments supplied no tracker content, tracking calls from this screen report
        // Product with the About detail instead.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Product
            contentDetailForTracker = VETLogContentDetail.About
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutSimpleListFastscrollBinding.inflate(inflater, container, false)
        // The list's size does not depend on adapter contents, which lets RecyclerView skip some
        // layout work.
        binding.recyclerview.setHasFixedSize(true)
        val mLayoutManager = LinearLayoutManager(activity)
        binding.recyclerview.setLayoutManager(mLayoutManager)
        binding.recyclerview.setItemAnimator(DefaultItemAnimator())

        // Falls back to id 0 when there are no arguments or they are empty; Bundle.getInt also
        // returns 0 when the key is missing.
        var drugId = 0
        if (arguments != null && !requireArguments().isEmpty()) {
            drugId = requireArguments().getInt(ARG_ID)
        }
        drug = CDDrug.loadWithId(drugId)

        list = ArrayList<Any>() // Using Any because the pojos are independent
        drug?.let{ drug ->
            setupContactCards()
            // A section with a null title always comes first, so the list is never empty once a
            // product is loaded.
            list?.add(DefaultVerticalSection(null))
            // TextUtils.isEmpty is true only for null or zero length, so a whitespace-only field
            // still produces a row.
            if (!TextUtils.isEmpty(drug.listOfDrugClassification)) {
                list?.add(RowMultiline("Classificação", drug.listOfDrugClassification))
            }
            // para o PET FOOD existe um campo de texto para espécies
            // separado da variável com lista de espécies
            if (!TextUtils.isEmpty(drug.species)) {
                list?.add(RowMultiline("Espécies", drug.species))
            }
            else if (!TextUtils.isEmpty(drug.listOfAnimalTypeDrug)) {
                list?.add(RowMultiline("Espécies", drug.listOfAnimalTypeDrug))
            }
            if (!TextUtils.isEmpty(drug.indications)) {
                list?.add(RowMultiline("Indicações", drug.indications))
            }
            if (!TextUtils.isEmpty(drug.contraIndications)) {
                list?.add(RowMultiline("Contraindicações / Precauções", drug.contraIndications))
            }
            if (!TextUtils.isEmpty(drug.listOfDrugDosageFormsForFood)) {
                list?.add(RowMultiline("Apresentações", drug.listOfDrugDosageFormsForFood))
            }
            if (!TextUtils.isEmpty(drug.treatmentInformation)) {
                list?.add(RowMultiline("Aviso", drug.treatmentInformation))
            }
            if (!TextUtils.isEmpty(drug.storage)) {
                list?.add(RowMultiline("Armazenamento", drug.storage))
            }
            if (!TextUtils.isEmpty(drug.customerInformation)) {
                list?.add(RowMultiline("Informações ao Cliente", drug.customerInformation))
            }
            if (!TextUtils.isEmpty(drug.registrationMAPA)) {
                list?.add(RowMultiline("Registro no MAPA", drug.registrationMAPA))
            }
            if (!TextUtils.isEmpty(drug.technicalManager)) {
                list?.add(RowMultiline("Responsável Técnico", drug.technicalManager))
            }
            if (!TextUtils.isEmpty(drug.manufactureInformation)) {
                list?.add(RowMultiline("Fabricação", drug.manufactureInformation))
            }

            // Captures the activity when the view is created, for use in the adapter's click
            // callback later.
            val context: Context? = activity
            // The adapter passes clicked data as Any; only Uri values are handled, and any other
            // type is ignored.
            val adapter = AllRecyclerViewAdapter(activity, list, { data: Any? ->
                if (data is Uri) {
                    var trackerContent = VETLogContent.ActiveIngredient.rawValue
                    // Prefixes the detail when it has text, so detail "D" and content "C" give "D
                    // - C"; otherwise content alone is sent.
                    trackerContent = if (!TextUtils.isEmpty(contentDetailForTracker.rawValue)) {
                        "${contentDetailForTracker.rawValue} - $trackerContent"
                    } else {
                        trackerContent
                    }
                    context?.let {
                        // Nothing is opened if the activity was null when the view was created.
                        VETUrlManager.openUrlData(
                            VETUrlData.createWithContentURL(data),
                            it,
                            contentForTracker.rawValue,
                            this@FoodDetailAboutFragment.drug!!.itemId.toString(),
                            trackerContent
                        )
                    }
                }
            })
            binding.recyclerview.adapter = adapter
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Requests a fresh layout pass of the whole list each time the fragment resumes.
        binding.root.requestLayout()
    }

    private fun setupContactCards() {
        binding.composeview.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, matching the
            // fragment's view lifecycle rather than the fragment's own.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                VETTheme {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Reads the fragment property at composition time, so cards appear only
                        // while a product is loaded.
                        this@FoodDetailAboutFragment.drug?.let { drug ->
                            viewModelContactRequest.list.collectAsState().value?.let {
                                // The Compose view is made visible from inside the composition
                                // once data exists; nothing here hides it again.
                                this@FoodDetailAboutFragment.binding.composeview.visibility =
                                    View.VISIBLE
                                RequestCampaigns(viewModel = viewModelContactRequest, data = it) { event ->
                                    when(event) {
                                        is RequestCampaignsEvents.ClickRow -> {
                                            event.data?.let { data ->
                                                val trackerContent =
                                                    VETLogContent.ContactRequestCard.rawValue
                                                // The tap is tracked before navigation; a missing
                                                // campaign id or type is sent as an empty string.
                                                VETTracker.trackAction(
                                                    VETLogAction.Tapped, trackerContent,
                                                    data.campaignObjectId ?: "",
                                                    contentForTracker.rawValue,
                                                    drug.itemId?.toString(),
                                                    data.type?.getDisplayName() ?: "",
                                                    contentDetailForTracker.rawValue,
                                                    "${UserPrompt.appointmentState}")

                                                // The safe call skips both the intent and
                                                // requireContext when the fragment has no activity,
                                                // so requireContext cannot throw here.
                                                activity?.startActivity(requireContext().let {
                                                    RequestCampaignsActivity.createIntent(
                                                        it,
                                                        "${data.url}",
                                                        data.title,
                                                        drug.itemId
                                                    )
                                                })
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

    companion object {
        private const val ARG_ID = "arg_id"

        /**
         * Lets Java callers use newInstance as a static method.
         */
        @JvmStatic
        fun newInstance(idDrug: Int): FoodDetailAboutFragment {
            val fragment = FoodDetailAboutFragment()
            val args = Bundle()
            args.putInt(ARG_ID, idDrug)
            fragment.arguments = args
            return fragment
        }

        /**
         * Indica se o produto tem dados para serem exibidos; caso contrário o fragmento
         * com essas informações não é usado.
         */
        fun hasDataToBeDisplayed(drug: CDDrug) : Boolean {
            // Adds up the trimmed lengths of ten fields and returns true if any is non-blank. For
            // example, storage "Seco" with every other field blank gives 4, so the result is true.
            var totalStr = 0
            // The predicate trims spaces and control characters at both ends, not just ' '.
            totalStr += drug.listOfDrugClassification.trim { it <= ' ' }.length
            totalStr += drug.species.trim { it <= ' ' }.length
            totalStr += drug.listOfAnimalTypeDrug.trim { it <= ' ' }.length
            totalStr += drug.storage.trim { it <= ' ' }.length
            totalStr += drug.indications.trim { it <= ' ' }.length
            totalStr += drug.contraIndications.trim { it <= ' ' }.length
            // This is the only field treated as nullable here; null counts as length 0.
            totalStr += drug.listOfDrugDosageFormsForFood?.trim { it <= ' ' }?.length ?: 0
            totalStr += drug.customerInformation.trim { it <= ' ' }.length
            totalStr += drug.registrationMAPA.trim { it <= ' ' }.length
            totalStr += drug.technicalManager.trim { it <= ' ' }.length
            return totalStr > 0
        }
    }
}
