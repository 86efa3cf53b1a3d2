/*
 * Maps the integer status stored on a streaming to named states, each with a Portuguese display
 * title.
 */
package com.fendario.vetfacilbrasil.streaming.model

enum class StreamingStatus(val rawValue: Int) {
    Draft(0),
    Initial(1),
    Live(2),
    IssuingCertificate(3),
    Finished(4),
    Inactive(9);

    /**
     * Gives the user-facing label for each state.
     */
    val title get() = when (this) {
            Draft -> "Rascunho"
            Initial -> "Inicial"
            Live -> "Ao vivo"
            IssuingCertificate -> "Gerando certificado"
            Finished -> "Concluído"
            Inactive -> "Inativo"
        }

    companion object {
        /**
         * Raw values run from 0 to 4 and then 9; any other value, including 5 to 8 or null, gives
         * null, which Streaming.status passes on.
         */
        fun loadFromRawValue(rawValue: Int?): StreamingStatus? {
            if (rawValue == Draft.rawValue) {
                return Draft
            }
            if (rawValue == Initial.rawValue) {
                return Initial
            }
            if (rawValue == Live.rawValue) {
                return Live
            }
            if (rawValue == IssuingCertificate.rawValue) {
                return IssuingCertificate
            }
            if (rawValue == Finished.rawValue) {
                return Finished
            }
            if (rawValue == Inactive.rawValue) {
                return Inactive
            }
            return null
        }
    }
}
