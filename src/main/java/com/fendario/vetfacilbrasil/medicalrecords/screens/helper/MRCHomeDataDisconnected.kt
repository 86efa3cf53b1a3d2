/*
 * Describes each feature card shown to a disconnected user. Every constant maps to a drawable, a
 * translucent tinted color, and fixed Portuguese title and description strings, all read through
 * the application instance rather than a screen context. getPreferredOrder gives the display
 * order.
 */
package com.fendario.vetfacilbrasil.medicalrecords.screens.helper

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.R

enum class MRCHomeDataDisconnected {
    Prontuario,
    Reminders,
    Financial,
    Calendar,
    Customers,
    Prescription,
    ServiceSupply;

    /**
     * Resolves the drawable with the application context, so no activity theme is applied. The
     * result is nullable per ContextCompat's signature.
     */
    fun getIcon(): Drawable? {
        val img = when (this) {
            Prontuario -> R.drawable.mrc_home_disconnected_prontuario
            Reminders -> R.drawable.mrc_home_disconnected_reminders
            Financial -> R.drawable.mrc_home_disconnected_financial
            Calendar -> R.drawable.mrc_home_disconnected_calendar
            Customers -> R.drawable.mrc_home_disconnected_customers
            Prescription -> R.drawable.mrc_home_disconnected_prescription
            ServiceSupply -> R.drawable.mrc_home_disconnected_service_supply
        }
        return ContextCompat.getDrawable(MyApplication.instance, img)
    }

    private fun getCardColor(): Int {
        val color = when (this) {
            Prontuario -> R.color.secondary_purple_light
            Reminders -> R.color.state_green_light
            Financial -> R.color.state_green_clearer
            Calendar -> R.color.state_red_light
            Customers -> R.color.secondary_orange_light
            Prescription -> R.color.primary_tiffany_light
            ServiceSupply -> R.color.secondary_blue_light
        }
        // A null theme means theme attributes in the color resource are not resolved.
        return MyApplication.instance.resources.getColor(color, null)
    }

    fun getColor(): Int {
        // Alpha is a fraction of 255. Financial stays opaque at 255, while every other card gets
        // 0.25 × 255 = 63.75, truncated to 63.
        val alpha: Double = when (this) {
            Financial -> 1.0
            else -> 0.25
        }
        // setAlphaComponent replaces the alpha of the resource color and keeps its RGB.
        return ColorUtils.setAlphaComponent(getCardColor(), (alpha * 0xff).toInt())
    }

    /**
     * User-facing strings are hard-coded here instead of coming from string resources, so they do
     * not follow the device locale.
     */
    fun getTitle(): String {
        return when (this) {
            Prontuario -> "Edite seu Prontuário"
            Reminders -> "Lembrete automático"
            Financial -> "Controle financeiro"
            Calendar -> "Agenda"
            Customers -> "Controle e Registro"
            Prescription -> "Prescrição inteligente"
            ServiceSupply -> "Insumos e serviços"
        }
    }

    fun getText(): String {
        return when (this) {
            Prontuario -> "Configure os dados e informações do seu Prontuário Digital"
            Reminders -> "Programe lembretes para seus tutores, mantendo-os informados"
            Financial -> "Registre suas vendas e acompanhe seu desempenho financeiro"
            Calendar -> "Crie agendamentos com os seus serviços oferecidos para os seus pacientes"
            Customers -> "Gerencie o cadastro e guarde o histórico das consultas de seus clientes"
            Prescription -> "Crie e envie prescrições usando toda a inteligência dos dados Petnova"
            ServiceSupply -> "Cadastre seus Serviços e tenha controle sobre o estoque dos seus Insumos"
        }
    }

    companion object {

        /**
         * Same order as the declaration, but built as a new ArrayList on every call, so a caller
         * can reorder or filter its copy without affecting others.
         */
        fun getPreferredOrder(): List<MRCHomeDataDisconnected> {
            return arrayListOf(
                Prontuario,
                Reminders,
                Financial,
                Calendar,
                Customers,
                Prescription,
                ServiceSupply
            )
        }
    }
}
