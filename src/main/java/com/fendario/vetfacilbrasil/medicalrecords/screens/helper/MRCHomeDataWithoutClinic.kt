/*
 * Describes each feature card shown to a user without a clinic. Every constant maps to a drawable,
 * a one-sentence Portuguese headline and a longer Portuguese paragraph, with no color of its own,
 * unlike the disconnected cards. Lookups are exhaustive when expressions, so adding a constant
 * forces a new branch in each of them, and getPreferredOrder fixes the display order.
 */
package com.fendario.vetfacilbrasil.medicalrecords.screens.helper

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.R

enum class MRCHomeDataWithoutClinic {
    Customers,
    Access,
    Vaccine,
    Documents,
    Financial,
    ServiceSupply,
    Signed,
    Calendar;

    /**
     * Uses the application instance as context, so the drawable is resolved without any activity
     * theme. The result is nullable per ContextCompat.
     */
    fun getImage(): Drawable? {
        val img = when (this) {
            Customers -> R.drawable.mrc_home_without_clinic_customers
            Access -> R.drawable.mrc_home_without_clinic_access
            Vaccine -> R.drawable.mrc_home_without_clinic_vaccine
            Documents -> R.drawable.mrc_home_without_clinic_documents
            Financial -> R.drawable.mrc_home_without_clinic_financial
            ServiceSupply -> R.drawable.mrc_home_without_clinic_service_supply
            Signed -> R.drawable.mrc_home_without_clinic_signed
            Calendar -> R.drawable.mrc_home_without_clinic_calendar
        }
        return ContextCompat.getDrawable(MyApplication.instance, img)
    }

    /**
     * Here the title is already a full sentence, while getText holds the multi-sentence body. Both
     * are fixed Portuguese text that does not depend on locale.
     */
    fun getTitle(): String {
        return when (this) {
            Customers -> "Crie e gerencie perfis para os seus pacientes e tutores"
            Access -> "Convide usuários para sua clínica e tenha controle dos acessos"
            Vaccine -> "Crie e envie lembrete automáticos de vacinas"
            Documents -> "Crie Prescrições Digitais e solicite Exames e Atestados"
            Financial -> "Fluxo de Caixa e Contas a pagar e receber"
            ServiceSupply -> "Administre seus serviços e o uso dos seus insumos"
            Signed -> "Assine prescrições com sua Assinatura Digital"
            Calendar -> "Crie e organize os agendamentos dos seus atendimentos"
        }
    }

    /**
     * Each body is returned as a single literal. Changing wording or translating it means editing
     * these branches, since no string resource is involved.
     */
    fun getText(): String {
        return when (this) {
            Customers -> "Registre seus tutores e crie um perfil completo para cada paciente. Tenha uma visão abrangente de todos os detalhes importantes para oferecer um atendimento personalizado."
            Access -> "Envie convites para outros médicos veterinários participarem da sua clínica e tenha total controle dos dados que os seus convidados podem ter acesso."
            Vaccine -> "Cadastre lembretes para seus tutores das próximas vacinas dos seus pacientes e envie mensagens automáticas via WhatsApp, SMS ou e-mail diretamente da plataforma para eles."
            Documents -> "Envie suas prescrições digitais criadas e suas solicitações de exames digitais por WhatsApp, SMS ou e-mail diretamente da plataforma para os seus tutores."
            Financial -> "Registre suas vendas e pagamentos realizados e acompanhe o seu desempenho financeiro e controle suas despesas e gastos de maneira centralizada."
            ServiceSupply -> "Cadastre seus Serviços e crie Orçamentos e Vendas com base neles. Além disso, tenha controle do estoque dos seus Insumos e receba notificações automáticas de reabastecimento."
            Signed -> "Ative a função Assinatura Digital e você assine suas prescrições e envie apenas a via digital por SMS, e-mail ou WhatsApp ao tutor, sem precisar imprimir."
            Calendar -> "Agende seus serviços e tenha controle total sobre seus atendimentos. Além disso, facilite a comunicação entre você e o tutor com os lembretes automáticos de agendamentos."
        }
    }

    companion object {

        /**
         * Returns a fresh ArrayList in declaration order on each call. Display order is changed by
         * editing this list, and leaving a constant out here hides its card from whoever shows
         * this list.
         */
        fun getPreferredOrder(): List<MRCHomeDataWithoutClinic> {
            return arrayListOf(
                Customers,
                Access,
                Vaccine,
                Documents,
                Financial,
                ServiceSupply,
                Signed,
                Calendar
            )
        }
    }
}
