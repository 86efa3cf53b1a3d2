/*
 * Defines the notification channels, each tied to the lowercase string key that stands for it in
 * stored data, and converts such a key back to its entry.
 */
package com.fendario.vetfacilbrasil.notification.model

/**
 * Each name pairs a content area with a delivery medium, and rawValue keeps the same pair in snake
 * case, such as PodcastPush and "podcast_push".
 */
enum class NotificationChannel(val rawValue: String) {
    VetSmartApp("vetsmart_app"),
    VetSmartEmail("vetsmart_email"),
    VetSmartPush("vetsmart_push"),
    StreamingApp("streaming_app"),
    StreamingEmail("streaming_email"),
    StreamingPush("streaming_push"),
    PodcastEmail("podcast_email"),
    PodcastPush("podcast_push"),
    PartnersEmail("partners_email"),
    PartnersPush("partners_push"),
    StoreEmail("store_email"),
    StorePush("store_push");

    companion object {
        /**
         * Compares the given string exactly with each entry's rawValue in turn; a null,
         * differently cased or unknown key returns null, so callers must pick their own fallback.
         */
        fun loadFromRawValue(rawValue: String?): NotificationChannel? {
            return when (rawValue) {
                VetSmartApp.rawValue -> VetSmartApp
                VetSmartEmail.rawValue -> VetSmartEmail
                VetSmartPush.rawValue -> VetSmartPush
                StreamingApp.rawValue -> StreamingApp
                StreamingEmail.rawValue -> StreamingEmail
                StreamingPush.rawValue -> StreamingPush
                PodcastEmail.rawValue -> PodcastEmail
                PodcastPush.rawValue -> PodcastPush
                PartnersEmail.rawValue -> PartnersEmail
                PartnersPush.rawValue -> PartnersPush
                StoreEmail.rawValue -> StoreEmail
                StorePush.rawValue -> StorePush
                else -> null
            }
        }
    }
}
