/*
 * Shows a bottom sheet whose account buttons depend on whether User reports a logged-in user, and
 * forwards button taps to a listener. onViewCreated first hides all three buttons. It then shows
 * either the update button alone or the login and create-account pair, so only one of the two sets
 * is visible.
 */
package com.fendario.vetfacilbrasil.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.databinding.ViewCeLoginBsdFragmentBinding
import com.fendario.vetfacilbrasil.user.User
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ClinicalExperiencesLoginBSDFragment : BottomSheetDialogFragment() {
    companion object {
        fun newInstance() =
            ClinicalExperiencesLoginBSDFragment()
    }

    private var _binding: ViewCeLoginBsdFragmentBinding? = null
    /**
     * Valid only while the view exists; it is cleared in onDestroyView.
     */
    private val binding get() = _binding!!

    var text: String = ""
    var listener: OnClinicalExperiencesLoginListener? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ViewCeLoginBsdFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnUpdateAccount.visibility = View.GONE
        binding.btnLogin.visibility = View.GONE
        binding.btnCreateAccount.visibility = View.GONE
        // The login state is read once, when the view is created, so a change while the sheet is
        // open does not swap the buttons.
        if (User.getInstance().isUserLoggedIn()) {
            binding.btnUpdateAccount.visibility = View.VISIBLE
        } else {
            binding.btnLogin.visibility = View.VISIBLE
            binding.btnCreateAccount.visibility = View.VISIBLE
        }

        // listener is read at tap time, so it can be set after the sheet is shown; while it is
        // null, taps do nothing.
        binding.btnLogin.setOnClickListener { listener?.onLogin() }
        binding.btnCreateAccount.setOnClickListener { listener?.onCreateAccount() }
        binding.btnUpdateAccount.setOnClickListener { listener?.onUpdateAccount() }
    }

    interface OnClinicalExperiencesLoginListener {
        fun onLogin()
        fun onCreateAccount()
        fun onUpdateAccount()
    }

}
