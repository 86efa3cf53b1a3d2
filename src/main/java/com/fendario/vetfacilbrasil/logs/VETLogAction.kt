/*
 * Defines the fixed set of log action kinds, each paired with a Portuguese text label, and turns
 * such a label back into its action. The companion lookup is the reverse of rawValue: every
 * constant's label maps back to that same constant.
 */
package com.fendario.vetfacilbrasil.logs

enum class VETLogAction(val rawValue: String) {
    Empty(""),
    Accessed("Acessou"),
    Answered("Respondeu"),
    Deleted("Excluiu"),
    Edited("Editou"),
    Error("Erro"),
    Filtered("Filtrou"),
    Finished("Concluiu"),
    Rated("Avaliou"),
    Shared("Compartilhou"),
    Started("Iniciou"),
    Tapped("Clicou"),
    Viewed("Visualizou"),
    WillShare("Clicou em Compartilhar");

    companion object {
        /**
         * Compares by exact, case-sensitive equality in declaration order. A null or unknown
         * label, such as "acessou" or "Acessou " with a trailing space, yields null rather than a
         * default.
         */
        fun loadFromRawValue(rawValue: String?): VETLogAction? {
            return if (rawValue == Empty.rawValue) Empty
            else if (rawValue == Accessed.rawValue) Accessed
            else if (rawValue == Answered.rawValue) Answered
            else if (rawValue == Deleted.rawValue) Deleted
            else if (rawValue == Edited.rawValue) Edited
            else if (rawValue == Error.rawValue) Error
            else if (rawValue == Filtered.rawValue) Filtered
            else if (rawValue == Finished.rawValue) Finished
            else if (rawValue == Rated.rawValue) Rated
            else if (rawValue == Shared.rawValue) Shared
            else if (rawValue == Started.rawValue) Started
            else if (rawValue == Tapped.rawValue) Tapped
            else if (rawValue == Viewed.rawValue) Viewed
            else if (rawValue == WillShare.rawValue) WillShare
            else null
        }
    }
}
