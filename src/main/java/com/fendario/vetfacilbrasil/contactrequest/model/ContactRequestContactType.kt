/*
 * Lists the two ways a contact can happen, with raw values as read from data and put into URLs,
 * plus Portuguese display labels.
 */
package com.fendario.vetfacilbrasil.contactrequest.model

enum class ContactRequestContactType(val rawValue: String) {
    Person("person"),
    Remote("remote");

    fun getDisplayName(): String {
        return when (this) {
            Person -> "Presencial"
            Remote -> "À distância"
        }
    }

    companion object {
        /**
         * Matching is exact and case-sensitive; null or any other string gives null.
         */
        fun loadFromRawValue(rawValue: String?): ContactRequestContactType? {
            if (rawValue == Person.rawValue) return Person
            if (rawValue == Remote.rawValue) return Remote
            return null
        }
    }
}
