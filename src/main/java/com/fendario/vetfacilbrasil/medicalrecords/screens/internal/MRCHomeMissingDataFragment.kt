/*
 * Shows the medical-records home for a user whose profile is missing data: two turquoise cards
 * with an icon and a description, plus an edit button. The host sets the button's action through
 * setAccountAction, and the button reads it only when clicked. onCreate settles the tracker
 * content and detail, onResume logs a page view and an Accessed event with them, and
 * trackAccountAction reports a tap on the Profile content.
 */
package com.fendario.vetfacilbrasil.medicalrecords.screens.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.databinding.MrcHomeMissingDataFragmentBinding
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.profiles.ProfileViewType

class MRCHomeMissingDataFragment : DefaultFragment() {

    companion object {
        fun newInstance() = MRCHomeMissingDataFragment()
    }


    private var _binding: MrcHomeMissingDataFragmentBinding? = null
    /**
     * Non-null accessor for the view binding; it throws outside the span from onCreateView to
     * onDestroyView.
     */
    private val binding: MrcHomeMissingDataFragmentBinding get() = _binding!!

    /**
     * Stays null until setAccountAction is called; until then the edit button does nothing.
     */
    private var callback: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = MrcHomeMissingDataFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Empty check below runs after this call and sees the value it leaves.
        readArgsTrackerParameters()

        //  override defaults if none is set
        //  keep param if passed by previous view
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Prontuario
            // The detail is overwritten only when content was Empty; otherwise it keeps its
            // current value.
            contentDetailForTracker = VETLogContentDetail.ProntuarioMissingData
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen is logged again.
        logPageView()
        VETTracker.trackAction(
            VETLogAction.Accessed,
            contentForTracker.rawValue, "",
            null, null,
            contentDetailForTracker.rawValue,
        )
    }

    private fun initView() {
        binding.cardViewVet.apply {
            // requireContext is used because the card's own receiver would shadow the fragment
            // inside apply; it throws if the fragment is not attached.
            setBackgroundColor(ContextCompat.getColor(this@MRCHomeMissingDataFragment.requireContext(), R.color.turquoise))
            // If the drawable cannot be loaded, getDrawable returns null and the card keeps its
            // default icon.
            ContextCompat.getDrawable(this@MRCHomeMissingDataFragment.requireContext(), R.drawable.ic_appointment_image_profile)?.let { icon ->
                setIcon(icon)
            }
            // Both cards show only an icon and a description, with no title.
            hideTitle()
            setDescription(R.string.appointment_logged_not_vet_card1)
        }

        binding.cardViewCrmv.apply {
            setBackgroundColor(ContextCompat.getColor(this@MRCHomeMissingDataFragment.requireContext(), R.color.turquoise))
            ContextCompat.getDrawable(this@MRCHomeMissingDataFragment.requireContext(), R.drawable.ic_appointment_image_crmv)?.let { icon ->
                setIcon(icon)
            }
            hideTitle()
            setDescription(R.string.appointment_logged_not_vet_card2)
        }

        binding.buttonEdit.setOnClickListener {
            // The callback is looked up at click time, so it can be set after the view is built.
            callback?.onClick(it)
        }

    }

    fun setAccountAction(callback: View.OnClickListener) {
        this.callback = callback
    }

    /**
     * Logs a Tapped event on the Profile content, with this screen's content and detail plus the
     * given view type.
     */
    fun trackAccountAction(viewType: ProfileViewType) {
        VETTracker.trackAction(
            VETLogAction.Tapped,
            VETLogContent.Profile.rawValue,
            "",
            contentForTracker.rawValue,
            null,
            viewType.rawValue,
            contentDetailForTracker.rawValue,
        )
    }
}
