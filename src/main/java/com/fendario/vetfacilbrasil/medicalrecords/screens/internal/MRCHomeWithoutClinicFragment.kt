/*
 * Shows the medical-records home for a user with no linked clinic: a horizontal carousel of
 * MRCHomeDataWithoutClinic cells and a button whose action the host sets through
 * setProntuarioAction. onCreate settles the tracker content and detail, onResume logs a page view
 * and an Accessed event with them, and trackProntuarioAction logs a tap together with a Uri.
 */
package com.fendario.vetfacilbrasil.medicalrecords.screens.internal

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.fendario.vetfacilbrasil.adapters.StartLinearSnapHelper
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.databinding.MrcHomeWithoutClinicFragmentBinding
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.medicalrecords.screens.helper.MRCHomeDataWithoutClinic
import com.fendario.vetfacilbrasil.medicalrecords.screens.helper.MRCHomeWithoutClinicAdapter

class MRCHomeWithoutClinicFragment : DefaultFragment() {

    companion object {
        fun newInstance() = MRCHomeWithoutClinicFragment()
    }

    private var _binding: MrcHomeWithoutClinicFragmentBinding? = null
    /**
     * Non-null accessor for the binding; it throws if read before onCreateView or after
     * onDestroyView.
     */
    private val binding: MrcHomeWithoutClinicFragmentBinding get() = _binding!!

    /**
     * Cell content in the order from getPreferredOrder, read once at construction and handed to
     * the adapter on each view creation.
     */
    private var cellData: List<MRCHomeDataWithoutClinic> = MRCHomeDataWithoutClinic.getPreferredOrder()

    /**
     * Stays null until the host calls setProntuarioAction, so a tap before then does nothing.
     */
    private var callback: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = MrcHomeWithoutClinicFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed views; a recreated
        // view gets a new binding.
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
            // The detail changes only when content was Empty; otherwise the current detail is
            // kept.
            contentDetailForTracker = VETLogContentDetail.ProntuarioWithoutClinic
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the screen logs the page view and Accessed event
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
        binding.recyclerView.apply {
            // A new adapter is built each time the view is created, from the same cellData list.
            adapter = MRCHomeWithoutClinicAdapter(cellData)
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            // Fixed size fits here because the list never changes after the adapter is set.
            setHasFixedSize(true)
            // Snaps the carousel so a cell lines up at the start after scrolling.
            StartLinearSnapHelper(null).attachToRecyclerView(this)
        }

        binding.buttonProntuario.setOnClickListener {
            // The callback is read at click time, so setProntuarioAction may come before or after
            // view creation.
            callback?.onClick(it)
        }
    }

    fun setProntuarioAction(callback: View.OnClickListener) {
        this.callback = callback
    }

    /**
     * Logs a Tapped event through trackUriAction with the Uri and this screen's content and
     * detail.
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
