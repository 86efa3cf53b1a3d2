/*
 * Pairs each profile tab with a raw string, and loadFromRawValue turns a string back into its
 * constant by exact match.
 */
package com.fendario.vetfacilbrasil.profiles

/**
 * View Type configs for Profile Configurations
 */
@Suppress("unused")
enum class ProfileTabViewType(val rawValue: String) {
    None(""),
    EditBasic("basic"),
    EditComplementary("complementary"),
    EditLocation("location"),
    EditCommunication("communication"),
    EditExclusion("exclusion");

    companion object {
        fun loadFromRawValue(rawValue: String?): ProfileTabViewType? {
            when (rawValue) {
                None.rawValue -> return None
                EditBasic.rawValue -> return EditBasic
                EditComplementary.rawValue -> return EditComplementary
                EditLocation.rawValue -> return EditLocation
                EditCommunication.rawValue -> return EditCommunication
                EditExclusion.rawValue -> return EditExclusion
                else -> {}
            }
            // Null, or any string that matches no raw value, falls through to null, which callers
            // must tell apart from None.
            return null
        }
    }
}
