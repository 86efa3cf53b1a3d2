package com.fendario.vetfacilbrasil.universalsearch.model

/**
 * Columns of the full-text search table. uSMField is the column name used in the SQL; it is the
 * constant's own name, so a constant interpolated without .uSMField still names its column.
 */
enum class USMField(val uSMField: String) {
    type("type"),
    typeSortSequence("typeSortSequence"),
    typeName("typeName"),
    objectId("objectId"),
    publishedAt("publishedAt"),
    title("title"),
    subtitle("subtitle"),
    companyName("companyName"),
    showroomAvailable("showroomAvailable"),
    unavailable("unavailable"),
    keyWords("keyWords"),
    iconName("iconName"),
    field1("field1"),
    field2("field2"),
    field3("field3"),
    field4("field4"),
    field5("field5"),
    field6("field6"),
    field7("field7"),
    field8("field8"),
    field9("field9"),
    field10("field10")
}
