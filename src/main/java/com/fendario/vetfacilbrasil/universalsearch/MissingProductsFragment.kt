/*
 * Shows a fixed Portuguese help text that explains why searched content may be missing, with a
 * button that opens a contact form carrying the search term. onCreate sets the tracking defaults,
 * reads the term from the arguments and sets the host's action bar title. onCreateView builds the
 * text, inserting the app's content type description, and connects the button to feedback. Each
 * onResume logs a page view, so coming back to the screen logs it again.
 */
package com.fendario.vetfacilbrasil.universalsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.DefaultFragment
import com.fendario.vetfacilbrasil.common.VETZendesk
import com.fendario.vetfacilbrasil.config.VETAppControl
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail

class MissingProductsFragment : DefaultFragment() {
    private var searchTerm: String? = null

    override fun onResume() {
        super.onResume()
        logPageView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readArgsTrackerParameters()
        // The default applies only if the tracker arguments left the content Empty. A tracker
        // value passed in by the host is therefore kept.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.MissingContent
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        arguments?.let {
            searchTerm = it.getString(ARG_SEARCH_TERM)
        }

        // activity is checked first because requireActivity throws when the fragment is detached.
        // The cast throws if the host is not an AppCompatActivity, and a host with no action bar
        // simply gets no title.
        val actionBar = if (activity != null) (requireActivity() as AppCompatActivity).supportActionBar else null
        actionBar?.setTitle("Conteúdo não encontrado")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.missing_drugs, null)

        // The paragraph view is nullable, so a layout without it shows no text instead of
        // crashing.
        val tv: TextView? = view.findViewById(R.id.itemParagraph1TextView)
        tv?.text = "Se você não encontrou algum conteúdo no Vetsmart certifique-se que:\n" +
                   " - Digitou o nome do conteúdo ou palavra-chave corretamente.\n" +
                   " - O Vetsmart é focado em ${VETAppControl.getAppContentTypeLongDescr()}, havendo produtos apenas para estas espécies.\n" +
                   " - Sobre princípios ativos de medicamentos humanos, publicamos apenas quando que não possuam equivalentes veterinários e que tenham relatos atualizados de comprovação científica de sua utilização."

        // Zendesk feedback
        val btSendMsg = view.findViewById<View>(R.id.button_send_zendesk_msg)!!
        // The !! above throws if the layout lacks the send button, so the layout must contain it.
        btSendMsg.setOnClickListener {feedback()}

        return view
    }

    /**
     * Sends the raw value of the current tracker content together with the term, which is null
     * when no argument was supplied.
     */
    private fun feedback() = VETZendesk.openContactForMissingContent(requireContext(), contentForTracker.rawValue, searchTerm)

    companion object {
        @Suppress("unused")  private const val TAG = "MissingProductsFragment"

        const val ARG_SEARCH_TERM = "search_term" // Chave para o argumento
    }
}
