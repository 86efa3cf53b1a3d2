/*
 * Tags content details with fixed display strings in Portuguese and turns such strings back into
 * cases. Each case carries its text in rawValue, and loadFromRawValue reverses the mapping by
 * testing the input against every case's rawValue in declaration order. It returns the first
 * match, or null when nothing matches.
 */
package com.fendario.vetfacilbrasil.logs

/**
 * rawValue is the text that loadFromRawValue compares against. No two cases share a rawValue, so
 * each string maps back to exactly one case.
 */
enum class VETLogContentDetail(val rawValue: String) {
    /**
     * The empty rawValue lets an empty input string resolve to a case, Empty, instead of null.
     */
    Empty(""),
    About("Sobre"),
    Body("Corpo"),
    BreedList("Lista de Raças"),
    Composition("Composição"),
    DiseaseList("Lista de Doenças"),
    DistributorList("Lista de Distribuidores"),
    DocumentList("Lista de Estudos"),
    DocumentHTML("HTML"),
    DocumentPDF("PDF"),
    Dosage("Doses"),
    DosageForm("Apresentações"),
    Email("E-mail"),
    Header("Cabeçalho"),
    Home("Home"),
    Indication("Indicações"),
    InstitutionalVideo("Video Institucional"),
    Interaction("Interações"),
    InternalCampaign("Campanha Interna"),
    Nutritional("Níveis de Garantia"),
    Pharmacology("Farmacologia"),
    Phone("Telefone"),
    ProductList("Lista de Produtos"),
    Rating("Avaliações"),
    RecommendedUsage("Quantidade Recomendada"),
    References("Referências"),
    RelatedContentList("Lista de Conteúdos Relacionados"),
    QuestionEmbedded("Incorporado"),
    QuestionModal("Modal"),
    VideoList("Lista de Vídeos"),
    Website("Website"),
    Introduction("Introdução"),
    Etiology("Etiologia"),
    Diagnosis("Diagnóstico"),
    Treatment("Tratamento"),
    Features("Características"),
    Behavior("Comportamento"),
    Management("Manejo"),
    Predisposition("Predisposição"),
    Detail("Detalhes"),
    MoreInfo("Mais Informações"),
    ClinicalExperiences("Experiências Clínicas"),
    PodcastList("Lista de Podcasts"),
    StreamingList("Lista de Palestras"),
    ProntuarioDisconnected("Deslogado"),
    ProntuarioMissingData("Dados Faltantes"),
    ProntuarioWithoutClinic("Sem Prontuário"),
    /**
     * The semicolon after the last case is required because the companion object follows the case
     * list.
     */
    ProntuarioWithClinic("Com Prontuário");

    companion object {   
        /**
         * Kotlin's == on a String? is an exact, case-sensitive equality that is false for null, so
         * a null argument never matches and falls through to null. For example, "Sobre" returns
         * About, but "sobre" or "Sobre " returns null. The checks list the cases by hand rather
         * than iterating values(), so any case added to the enum also needs its own line here.
         * Without that line, its text would come back as null.
         */
        fun loadFromRawValue(rawValue: String?): VETLogContentDetail? {
            // This is the first check, so an empty string returns Empty before any other
            // comparison runs.
            if (rawValue == Empty.rawValue) return Empty
            if (rawValue == About.rawValue) return About
            if (rawValue == Body.rawValue) return Body
            if (rawValue == BreedList.rawValue) return BreedList
            if (rawValue == Composition.rawValue) return Composition
            if (rawValue == DiseaseList.rawValue) return DiseaseList
            if (rawValue == DistributorList.rawValue) return DistributorList
            if (rawValue == DocumentList.rawValue) return DocumentList
            if (rawValue == DocumentHTML.rawValue) return DocumentHTML
            if (rawValue == DocumentPDF.rawValue) return DocumentPDF
            if (rawValue == Dosage.rawValue) return Dosage
            if (rawValue == DosageForm.rawValue) return DosageForm
            if (rawValue == Email.rawValue) return Email
            if (rawValue == Header.rawValue) return Header
            if (rawValue == Home.rawValue) return Home
            if (rawValue == Indication.rawValue) return Indication
            if (rawValue == InstitutionalVideo.rawValue) return InstitutionalVideo
            if (rawValue == Interaction.rawValue) return Interaction
            if (rawValue == InternalCampaign.rawValue) return InternalCampaign
            if (rawValue == Nutritional.rawValue) return Nutritional
            if (rawValue == Pharmacology.rawValue) return Pharmacology
            if (rawValue == Phone.rawValue) return Phone
            if (rawValue == ProductList.rawValue) return ProductList
            if (rawValue == Rating.rawValue) return Rating
            if (rawValue == RecommendedUsage.rawValue) return RecommendedUsage
            if (rawValue == References.rawValue) return References
            if (rawValue == RelatedContentList.rawValue) return RelatedContentList
            if (rawValue == QuestionEmbedded.rawValue) return QuestionEmbedded
            if (rawValue == QuestionModal.rawValue) return QuestionModal
            if (rawValue == VideoList.rawValue) return VideoList
            if (rawValue == Website.rawValue) return Website
            if (rawValue == Introduction.rawValue) return Introduction
            if (rawValue == Etiology.rawValue) return Etiology
            if (rawValue == Diagnosis.rawValue) return Diagnosis
            if (rawValue == Treatment.rawValue) return Treatment
            if (rawValue == Features.rawValue) return Features
            if (rawValue == Behavior.rawValue) return Behavior
            if (rawValue == Management.rawValue) return Management
            if (rawValue == Predisposition.rawValue) return Predisposition
            if (rawValue == Detail.rawValue) return Detail
            if (rawValue == MoreInfo.rawValue) return MoreInfo
            if (rawValue == ClinicalExperiences.rawValue) return ClinicalExperiences
            if (rawValue == PodcastList.rawValue) return PodcastList
            if (rawValue == StreamingList.rawValue) return StreamingList
            if (rawValue == ProntuarioDisconnected.rawValue) return ProntuarioDisconnected
            if (rawValue == ProntuarioMissingData.rawValue) return ProntuarioMissingData
            if (rawValue == ProntuarioWithoutClinic.rawValue) return ProntuarioWithoutClinic
            if (rawValue == ProntuarioWithClinic.rawValue) return ProntuarioWithClinic
            // This is reached for null or for any text that differs from every rawValue, including
            // differences only in accents or spacing. Callers must handle the null.
            return null
        }
    }
}
