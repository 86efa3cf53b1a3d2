/*
 * Maps the campaign type raw strings onto three constants.
 */
package com.fendario.vetfacilbrasil.campaign.model

enum class CampaignType(val rawValue: String) {
    DefaultType("default"),
    InternalType("internal"),
    FeatureType("feature");

    companion object {
        /**
         * Any other or null string yields null, and the caller picks the default.
         */
        fun loadFromRawValue(rawValue: String?): CampaignType? = when (rawValue) {
            DefaultType.rawValue -> DefaultType
            InternalType.rawValue -> InternalType
            FeatureType.rawValue -> FeatureType
            else -> null
        }
    }
}
