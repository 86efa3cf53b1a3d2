package com.fendario.vetfacilbrasil.datamodel.helper

/**
 * The option for a content relation type
 */
enum class ContentRelationType(val rawValue: String) {
    /**
     * rawValue is the lowercase string form; this enum has no lookup from it.
     */
    Relation("relation"),
    Mention("mention"),
    Similar("similar"),
    Complementary("complementary")
}
