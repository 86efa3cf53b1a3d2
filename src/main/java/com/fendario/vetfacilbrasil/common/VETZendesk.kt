package com.fendario.vetfacilbrasil.common

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.fendario.vetfacilbrasil.config.VETAppControl

/**
 * Help and contact for the settings and missing-content screens. No help-desk SDK is available,
 * so both open an e-mail to the app's contact address (the one the account pages show) with the
 * screen, the app version and, for missing content, the search term.
 */
object VETZendesk {

    private const val CONTACT_EMAIL = "contato@servico.example"

    private var applicationContext: Context? = null

    /**
     * Keeps the application context, used when a caller has no context to give.
     */
    fun initialize(application: Application) {
        applicationContext = application.applicationContext
    }

    fun openFAQ(context: Context?, source: String) {
        sendEmail(context, "Ajuda", "Tela: $source")
    }

    fun openContactForMissingContent(context: Context, source: String, searchTerm: String?) {
        val details = "Tela: $source" + (searchTerm?.let { "\nTermo pesquisado: $it" } ?: "")
        sendEmail(context, "Conteúdo não encontrado", details)
    }

    private fun sendEmail(context: Context?, subject: String, details: String) {
        val currentContext = context ?: applicationContext ?: return
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", CONTACT_EMAIL, null))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n$details\nVersão ${VETAppControl.getAppVersionName()} (${VETAppControl.getAppVersionCode()})")
        val chooser = Intent.createChooser(emailIntent, "Enviar e-mail com:")
        // The application context can only start an activity in a new task.
        if (currentContext !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            currentContext.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(currentContext, "Nenhum aplicativo de e-mail encontrado.", Toast.LENGTH_LONG).show()
        }
    }
}
