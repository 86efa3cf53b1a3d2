/*
 * Defines the fixed set of log categories, each carrying a text label, and maps a label back to
 * its category through the companion lookup, the inverse of rawValue.
 */
package com.fendario.vetfacilbrasil.logs

enum class VETLogCategory(val rawValue: String) {
    Empty(""),
    Appointment("Atendimento"),
    CompanyContact("Contato Marca"),
    DatabaseUpdate("Atualização"),
    Error("Erro"),
    Interaction("Interação"),
    Message("Mensagem"),
    Navigation("Navegação"),
    /**
     * This label is the constant's own name rather than a Portuguese word, so lookup expects
     * exactly "Search".
     */
    Search("Search"),
    Settings("Configuração"),
    Social("Social"),
    User("Usuário");

    companion object {
        /**
         * Compares by exact, case- and accent-sensitive equality in declaration order. "Navegacao"
         * without its diacritics returns null, as does a null input.
         */
        fun loadFromRawValue(rawValue: String?): VETLogCategory? {
            return if (rawValue == Empty.rawValue) Empty
            else if (rawValue == Appointment.rawValue) Appointment
            else if (rawValue == CompanyContact.rawValue) CompanyContact
            else if (rawValue == DatabaseUpdate.rawValue) DatabaseUpdate
            else if (rawValue == Error.rawValue) Error
            else if (rawValue == Interaction.rawValue) Interaction
            else if (rawValue == Message.rawValue) Message
            else if (rawValue == Navigation.rawValue) Navigation
            else if (rawValue == Search.rawValue) Search
            else if (rawValue == Settings.rawValue) Settings
            else if (rawValue == Social.rawValue) Social
            else if (rawValue == User.rawValue) User
            else null
        }
    }
}
