/*
 * Maps the displayIn strings stored on a survey to the app screens where it may be shown.
 */
package com.fendario.vetfacilbrasil.survey.model

enum class SurveyDisplayInType(val rawValue: String) {
    Home("android-home"),
    Prontuario("android-prontuario");

    companion object {
        /**
         * Returns null for null or unknown strings, so callers can drop them.
         */
        fun loadFromRawValue(rawValue: String?): SurveyDisplayInType? {
            return when (rawValue) {
                Home.rawValue -> Home
                Prontuario.rawValue -> Prontuario
                else -> null
            }
        }
    }
}
