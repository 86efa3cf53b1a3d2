/*
 * Shows the medical-records home for a user who is not connected: a horizontal carousel of
 * MRCHomeDataDisconnected cells plus login and sign-up buttons. The host injects what the buttons
 * do through setLoginAction and setAccountAction, and the buttons read those callbacks only when
 * clicked. onCreate settles the tracker content and detail, onResume logs a page view and an
 * Accessed event with them, and trackAccountAction reports a tap on the Profile content.
 */
package com.fendario.vetfacilbrasil.medicalrecords.screens.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.fendario.vetfacilbrasil.adapters.StartLinearSnapHelper
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.databinding.MrcHomeDisconnectedFragmentBinding
import com.fendario.vetfacilbrasil.logs.VETLogAction
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.logs.VETTracker
import com.fendario.vetfacilbrasil.medicalrecords.screens.helper.MRCHomeDataDisconnected
import com.fendario.vetfacilbrasil.medicalrecords.screens.helper.MRCHomeDisconnectedAdapter
import com.fendario.vetfacilbrasil.profiles.ProfileViewType

class MRCHomeDisconnectedFragment : DefaultFragment() {

    companion object {
        fun newInstance() = MRCHomeDisconnectedFragment()
    }

    private var _binding: MrcHomeDisconnectedFragmentBinding? = null
    /**
     * Non-null accessor for the view binding; it throws if used before onCreateView or after
     * onDestroyView.
     */
    private val binding: MrcHomeDisconnectedFragmentBinding get() = _binding!!

    /**
     * Cell content in the order given by getPreferredOrder, read once when the fragment is
     * constructed.
     */
    private var cellData: List<MRCHomeDataDisconnected> = MRCHomeDataDisconnected.getPreferredOrder()

    /**
     * Both stay null until the host sets them, and a click then does nothing.
     */
    private var callbackLogin: View.OnClickListener? = null
    private var callbackSignUp: View.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = MrcHomeDisconnectedFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view tree.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check below runs after this call, so it sees whatever this call leaves in
        // contentForTracker.
        readArgsTrackerParameters()

        //  override defaults if none is set
        //  keep param if passed by previous view
        if (contentForTracker == VETLogContent.Empty) {
            // contentDetailForTracker changes only together with contentForTracker; if content is
            // already set, the detail keeps its current value.
            contentForTracker = VETLogContent.Prontuario
            contentDetailForTracker = VETLogContentDetail.ProntuarioDisconnected
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs the page view and Accessed event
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
            adapter = MRCHomeDisconnectedAdapter(cellData)
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            // Snaps the carousel to a cell start after each scroll.
            StartLinearSnapHelper(null).attachToRecyclerView(this)
        }

        binding.loginButton.setOnClickListener {
            // The callback is read at click time, so setLoginAction may be called before or after
            // the view exists.
            this.callbackLogin?.onClick(it)
        }

        binding.signupButton.setOnClickListener {
            this.callbackSignUp?.onClick(it)
        }
    }

    fun setLoginAction(callback: View.OnClickListener) {
        this.callbackLogin = callback
    }

    fun setAccountAction(callback: View.OnClickListener) {
        this.callbackSignUp = callback
    }

    /**
     * Logs a Tapped event on the Profile content, passing this screen's content and detail
     * alongside the given view type.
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
