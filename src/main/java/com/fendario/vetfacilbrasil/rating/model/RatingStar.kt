package com.fendario.vetfacilbrasil.rating.model

/**
 * Machine Readable Representation of the chosen star by the user.
 *
 * @property rawValue: The number stored for the chosen star
 */
enum class RatingStar(val rawValue: Int) {
    /**
     * Raw values are zero-based, with NotRated at -1, so countOfStars gives 0 for NotRated and 3
     * for Stars3 (raw 2).
     */
    NotRated(-1),
    Stars1(0),
    Stars2(1),
    Stars3(2),
    Stars4(3),
    Stars5(4);

    /**
     * Total amount of stars selected
     */
    val countOfStars: Int
        get() = rawValue + 1

    companion object {
        /**
         * Returns null for a null raw value or any unlisted number, such as 5 or -2.
         */
        fun loadFromRawValue(rawValue: Int?): RatingStar? {
            return when (rawValue) {
                NotRated.rawValue -> NotRated
                Stars1.rawValue -> Stars1
                Stars2.rawValue -> Stars2
                Stars3.rawValue -> Stars3
                Stars4.rawValue -> Stars4
                Stars5.rawValue -> Stars5
                else -> null
            }
        }
    }
}
