/*
 * Places a streaming's date relative to today, as computed by Streaming.airingStatus, with an
 * integer raw value for each case.
 */
package com.fendario.vetfacilbrasil.streaming.model

// Help classes
enum class StreamingAiringStatus(val rawValue: Int) {
    Unaired(0),
    Today(1),
    Aired(2);

    companion object {
        /**
         * Any value other than 0, 1 or 2, including null, gives null.
         */
        fun loadFromRawValue(rawValue: Int?): StreamingAiringStatus? {
            if (rawValue == Unaired.rawValue) {
                return Unaired
            }
            if (rawValue == Today.rawValue) {
                return Today
            }
            if (rawValue == Aired.rawValue) {
                return Aired
            }
            return null
        }
    }
}
