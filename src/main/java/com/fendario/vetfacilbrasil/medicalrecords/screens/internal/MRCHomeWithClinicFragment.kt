/*
 * Shows the medical-records home for a user linked to a clinic; its only control is a button whose
 * action the host sets through setProntuarioAction. onCreate settles the tracker content and
 * detail, and onResume logs a page view and an Accessed event with them. trackProntuarioAction
 * logs a tap together with the given Uri.
 */
package com.fendario.vetfacilbrasil.medicalrecords.screens.internal

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.databinding.MrcHomeWithClinicFragmentBinding
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker

class MRCHomeWithClinicFragment : DefaultFragment() {

    companion object {
        fun newInstance() = MRCHomeWithClinicFragment()
    }


    private var _binding: MrcHomeWithClinicFragmentBinding? = null
    /**
     * Non-null accessor for the binding; valid only from onCreateView until onDestroyView clears
     * it.
     */
    private val binding: MrcHomeWithClinicFragmentBinding get() = _binding!!

    /**
     * Stays null until setProntuarioAction is called, so an early tap does nothing.
     */
    private var callback: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = MrcHomeWithClinicFragmentBinding.inflate(inflater, container, false)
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
        // The Empty check below sees whatever this call leaves in contentForTracker.
        readArgsTrackerParameters()

        //  override defaults if none is set
        //  keep param if passed by previous view
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Prontuario
            // The detail changes only when content was Empty; a content value that is already set
            // keeps the current detail.
            contentDetailForTracker = VETLogContentDetail.ProntuarioWithClinic
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the Accessed event repeats whenever the screen becomes visible
        // again.
        logPageView()
        VETTracker.trackAction(
            VETLogAction.Accessed,
            contentForTracker.rawValue, "",
            null, null,
            contentDetailForTracker.rawValue,
        )
    }

    private fun initView() {
        binding.buttonProntuario.setOnClickListener {
            // The callback is read at click time, not when the listener is attached.
            callback?.onClick(it)
        }
    }

    fun setProntuarioAction(callback: View.OnClickListener) {
        this.callback = callback
    }

    /**
     * Logs a Tapped event through trackUriAction with the Uri and this screen's content, passing
     * contentDetail by name.
     */
    fun trackProntuarioAction(uri: Uri) {
        VETTracker.trackUriAction(
            VETLogAction.Tapped,
            uri,
            contentForTracker.rawValue,
            null,
            contentDetail = contentDetailForTracker.rawValue,
        )
    }
}
