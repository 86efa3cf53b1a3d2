/*
 * Shows the medical-records home by switching between four child screens according to the view
 * type emitted by the activity-scoped MRCHomeViewModel. Each child's buttons are wired to
 * analytics, the profile activity or MRCHomeHelper. The view model is initialised in setup,
 * refreshed on every resume and whenever the profile activity returns RESULT_OK or -2, and reset
 * when the view is destroyed. Each child is looked up by tag before one is created, given its
 * callbacks again, and swapped into containerFragments synchronously.
 */
package com.fendario.vetfacilbrasil.medicalrecords.screens

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.base.presentation.collectLatestLifecycleFlow
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.databinding.MrcHomeFragmentBinding
import com.fendario.vetfacilbrasil.logs.VETAnalytics
import com.fendario.vetfacilbrasil.logs.VETLogCategory
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.medicalrecords.screens.helper.MRCHomeHelper
import com.fendario.vetfacilbrasil.medicalrecords.screens.internal.MRCHomeDisconnectedFragment
import com.fendario.vetfacilbrasil.medicalrecords.screens.internal.MRCHomeMissingDataFragment
import com.fendario.vetfacilbrasil.medicalrecords.screens.internal.MRCHomeWithClinicFragment
import com.fendario.vetfacilbrasil.medicalrecords.screens.internal.MRCHomeWithoutClinicFragment
import com.fendario.vetfacilbrasil.profiles.ProfileActivity
import com.fendario.vetfacilbrasil.profiles.ProfileTabViewType
import com.fendario.vetfacilbrasil.profiles.ProfileViewType
import com.fendario.vetfacilbrasil.ui.DefaultViewUtils
import com.fendario.vetfacilbrasil.user.UserPrompt

class MRCHomeFragment : DefaultFragment() {

    companion object {
        fun newInstance() = MRCHomeFragment()
    }

    private var _binding: MrcHomeFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the same instance survives view re-creation; onDestroyView
     * resets it and setup initialises it again.
     */
    private val viewModel: MRCHomeViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MrcHomeFragmentBinding.inflate(inflater, container, false)

        // Passes this fragment's own included toolbar with the appointment title and the primary
        // and white colour resources.
        DefaultViewUtils.setupMainToolBar(
            activity as AppCompatActivity,
            binding.includeMainToolbar.mainToolbar,
            resources.getString(R.string.appointment_toolbar_title),
            R.color.colorPrimary,
            R.color.system_white
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, not only the first visit.
        UserPrompt.markAsDoNotPromptAgainToVisitAppointmentTab()

        setup()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on each resume, including the first, which comes after setup has already
        // called init.
        viewModel.refresh()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Navigates up through the activity's navigation host, but the method still returns
        // super's result rather than true.
        if (item.itemId == android.R.id.home) {
            activity?.let {
                Navigation.findNavController(it, R.id.navigation_host_fragment).navigateUp()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The view model is reset before the binding is dropped so that a rebuilt view starts from
        // a fresh init.
        viewModel.reset()
        _binding = null
    }

    // Helpers
    fun setup() {
        // init runs before the events flow is collected.
        viewModel.init()

        // Observe and compose the data
        collectLatestLifecycleFlow(viewModel.events, ::handleHomeViewType)
    }

    /**
     * Registered as a property initialiser because the Activity Result API requires registration
     * before the fragment reaches STARTED. RESULT_OK and -2 both trigger a refresh, and any other
     * result code is ignored.
     */
    private val resultLauncherProfileActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            Activity.RESULT_OK,
            -2 -> {
                viewModel.refresh()
            }
        }
    }

    /**
     * Every view type replaces the same container, so only one child screen is shown at a time.
     */
    private fun handleHomeViewType(viewType: MRCHomeViewType) {
        when (viewType) {
            MRCHomeViewType.Disconnected -> addDisconnectedFragment()

            MRCHomeViewType.MissingData -> addMissingDataFragment()

            MRCHomeViewType.WithoutClinic -> addWithoutClinicFragment()

            MRCHomeViewType.WithClinic -> addWithClinicFragment()
        }
    }

    private fun addDisconnectedFragment() {
        // Reuses the child already registered under this tag when one exists, so a repeated
        // Disconnected event creates no new instance; the callbacks are set again either way.
        val fragment = childFragmentManager.findFragmentByTag("MRCHomeDisconnectedFragment") as? MRCHomeDisconnectedFragment
            ?: MRCHomeDisconnectedFragment.newInstance()

        fragment.apply {

                // Each tap logs two analytics events, then opens the profile activity in Login
                // mode through the result launcher so that a successful return refreshes the home.
                setLoginAction {
                    VETAnalytics.logEvent(VETLogCategory.Navigation, "Acessou Login", VETLogContent.Appointment.rawValue)
                    VETAnalytics.logEvent(VETLogCategory.Message, "Clicou no botao de login", "Login")

                    // If this fragment is detached, nothing is launched and no account action is
                    // tracked.
                    this@MRCHomeFragment.activity?.let {
                        val intent = ProfileActivity.createIntent(
                            it,
                            "Login",
                            ProfileViewType.Login,
                            ProfileTabViewType.None
                        )
                        resultLauncherProfileActivity.launch(intent)

                        // Here this is the child fragment, the apply receiver, not
                        // MRCHomeFragment.
                        this.trackAccountAction(ProfileViewType.Login)
                    }
                }

                setAccountAction {
                    VETAnalytics.logEvent(VETLogCategory.Navigation, "Acessou Criar Conta", VETLogContent.Appointment.rawValue)
                    VETAnalytics.logEvent(VETLogCategory.Message, "Clicou no botao de cria conta", "Account")

                    this@MRCHomeFragment.activity?.let {
                        val intent = ProfileActivity.createIntent(
                            it,
                            "Login",
                            ProfileViewType.SignUp,
                            ProfileTabViewType.None
                        )
                        resultLauncherProfileActivity.launch(intent)

                        this.trackAccountAction(ProfileViewType.SignUp)
                    }
                }
            }

        // commitAllowingStateLoss lets the swap go ahead even after state has been saved, and
        // executePendingTransactions applies it at once so that a later lookup by tag finds it.
        childFragmentManager.beginTransaction().replace(R.id.containerFragments, fragment, "MRCHomeDisconnectedFragment")
            .commitAllowingStateLoss()
        childFragmentManager.executePendingTransactions()
    }

    private fun addMissingDataFragment() {
        val fragment = childFragmentManager.findFragmentByTag("MRCHomeMissingDataFragment") as? MRCHomeMissingDataFragment
            ?: MRCHomeMissingDataFragment.newInstance()

        fragment.apply {

                // Opens the profile edit screen on the complementary-data tab, with refresh on
                // return.
                setAccountAction {
                    VETAnalytics.logEvent(VETLogCategory.Navigation, "Acessou Conta", VETLogContent.Appointment.rawValue)
                    VETAnalytics.logEvent(VETLogCategory.Message, "Clicou no botao de Edição de dados no cadastro", "Account")

                    this@MRCHomeFragment.activity?.let {
                        val intent = ProfileActivity.createIntent(
                            it,
                            "Meus Dados",
                            ProfileViewType.Edit,
                            ProfileTabViewType.EditComplementary
                        )
                        resultLauncherProfileActivity.launch(intent)
                        this.trackAccountAction(ProfileViewType.Edit)
                    }
                }
            }

        childFragmentManager.beginTransaction().replace(R.id.containerFragments, fragment, "MRCHomeMissingDataFragment")
            .commitAllowingStateLoss()
        childFragmentManager.executePendingTransactions()
    }

    private fun addWithoutClinicFragment() {
        val fragment = childFragmentManager.findFragmentByTag("MRCHomeWithoutClinicFragment") as? MRCHomeWithoutClinicFragment
            ?: MRCHomeWithoutClinicFragment.newInstance()

        fragment.apply {

                setProntuarioAction {
                    // openProntuario may return null, in which case nothing is tracked; a non-null
                    // uri is handed to the child's tracking.
                    MRCHomeHelper.openProntuario(this@MRCHomeFragment.context)?.let { uri -> this.trackProntuarioAction(uri) }
                }
            }

        childFragmentManager.beginTransaction().replace(R.id.containerFragments, fragment, "MRCHomeWithoutClinicFragment")
            .commitAllowingStateLoss()
        childFragmentManager.executePendingTransactions()
    }

    private fun addWithClinicFragment() {
        val fragment = childFragmentManager.findFragmentByTag("MRCHomeWithClinicFragment") as? MRCHomeWithClinicFragment
            ?: MRCHomeWithClinicFragment.newInstance()

        fragment.apply {

                setProntuarioAction {
                    // This is the same action as on the without-clinic screen; only the child type
                    // and tag differ.
                    MRCHomeHelper.openProntuario(this@MRCHomeFragment.context)?.let { uri -> this.trackProntuarioAction(uri) }
                }
            }

        // The tag must match the lookup string above, or reuse fails and a new instance is built
        // each time.
        childFragmentManager.beginTransaction().replace(R.id.containerFragments, fragment, "MRCHomeWithClinicFragment")
            .commitAllowingStateLoss()
        childFragmentManager.executePendingTransactions()
    }
}
