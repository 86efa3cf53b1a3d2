/*
 * Lists the kinds of notification by their stored string key and sorts them two ways: highlight or
 * basic, and public or private.
 */
package com.fendario.vetfacilbrasil.notification.model

enum class NotificationType(val rawValue: String) {
    Empty(""),
    PublicHighlight("publicHighlight"),
    PrivateHighlight("privateHighlight"),
    PublicNotification("publicNotification"),
    PrivateNotification("privateNotification");

    /**
     * Empty belongs to none of the groups, so all four checks return false for it.
     */
    fun isHighlight(): Boolean {
        return this == PublicHighlight || this == PrivateHighlight
    }

    fun isBasic(): Boolean {
        return this == PublicNotification || this == PrivateNotification
    }

    fun isPublic(): Boolean {
        return this == PublicHighlight || this == PublicNotification
    }

    fun isPrivate(): Boolean {
        return this == PrivateHighlight || this == PrivateNotification
    }

    companion object {
        /**
         * Compares the given string exactly with each rawValue; an unmatched string or null yields
         * null.
         */
        fun loadFromRawValue(rawValue: String?): NotificationType? {
            return when (rawValue) {
                Empty.rawValue -> Empty
                PublicHighlight.rawValue -> PublicHighlight
                PrivateHighlight.rawValue -> PrivateHighlight
                PublicNotification.rawValue -> PublicNotification
                PrivateNotification.rawValue -> PrivateNotification
                else -> null
            }
        }
    }
}
