/*
 * Lists the reasons a clinical experience can be reported, with each Portuguese label kept in
 * rawValue.
 */
package com.fendario.vetfacilbrasil.clinicalexperience.model

enum class ClinicalExperienceReportType(val rawValue: String){
    Other("Outro"),
    MisleadingContent("Conteúdo enganoso"),
    OutOfContextContent("Conteúdo fora de contexto");
}
