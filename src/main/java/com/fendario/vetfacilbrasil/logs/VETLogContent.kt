/*
 * Defines the fixed set of content labels used by the logs package, each pairing a Kotlin constant
 * with a Portuguese display string held in rawValue. Outgoing code reads rawValue from a constant,
 * and incoming strings are turned back into constants through loadFromRawValue in the companion
 * object. That lookup is a chain of exact string comparisons, one per constant, so the list of
 * constants and the chain must stay in step. No state is shared and no call order is required.
 */
package com.fendario.vetfacilbrasil.logs

/**
 * rawValue is the exact text matched on lookup, so changing a string, even its case or accents,
 * changes which inputs resolve to that constant; for example "Raça" maps to Breed but "Raca" maps
 * to nothing.
 */
enum class VETLogContent(val rawValue: String) {
    /**
     * Empty carries an empty string, so an empty input string resolves to Empty rather than null;
     * only a null or unrecognised input yields null.
     */
    Empty("") ,
    About("Sobre") ,
    ActiveIngredient("Princípios Ativos") ,
    Breed("Raça") ,
    BreedList("Lista de Raças") ,
    Calculator("Calculadora") ,
    CalculatorHelp("Ajuda Calculadora") ,
    CalculatorList("Lista de Calculadoras") ,
    CampaignExternal("Campanha - Externo") ,
    CampaignWeb("Campanha - Web") ,
    Company("Marca") ,
    CompanyList("Lista de Marcas") ,
    Conditions("Condições de Uso") ,
    DeveloperList("Lista de Developer") ,
    Disease("Doença") ,
    DiseaseList("Lista de Doenças") ,
    Distributor("Distribuidor") ,
    DistributorList("Lista de Distribuidores") ,
    Document("Estudo") ,
    DocumentList("Lista de Estudos") ,
    DynamicContent("Artigo") ,
    FavoriteList("Lista de Favoritos") ,
    Home("Home") ,
    InstructorList("Instrutores") ,
    /**
     * Intro ("Intro") and Introduction ("Introdução") are separate constants with different
     * strings, so a lookup by one never returns the other.
     */
    Intro("Intro") ,
    LibraryList("Lista de Bibliotecas") ,
    MathCalculator("Calculadora Matemática") ,
    Notes("Anotações") ,
    Prescription("Tipos de Prescrições") ,
    PrivacyPolicy("Política de Privacidade") ,
    Product("Produto") ,
    ProductList("Lista de Produtos") ,
    MissingContent("Não encontrou algum conteúdo") ,
    NotificationList("Lista de Notificações") ,
    NotificationPrefs("Preferências de Notificações") ,
    Profile("Perfil") ,
    RecentItems("Recentes") ,
    RelatedContentList("Lista de Conteúdos Relacionados") ,
    RouteOfAdministrationVideoList("Lista de Vídeos de Vias") ,
    /**
     * Search's rawValue is "Search Universal", not a translation of the constant name, so a lookup
     * must use that exact text.
     */
    Search("Search Universal") ,
    Settings("Ajustes") ,
    TermsOfUse("Termos de Uso") ,
    Video("Vídeo") ,
    VideoList("Lista de Vídeos") ,
    RelatedProduct("Produtos Relacionados") ,
    CompanyProduct("Mesma Empresa") ,
    SimilarProduct("Similares") ,
    VeterinaryProduct("Produtos Veterinários") ,
    Introduction("Introdução") ,
    Epidemiology("Epidemiologia") ,
    EtiologyAndCharacteristics("Etiologia e características") ,
    Transmission("Transmissão") ,
    Pathogenesis("Patogenia") ,
    ClinicalSigns("Sinais clínicos") ,
    Symptoms("Sintomas") ,
    Diagnosis("Diagnóstico") ,
    Treatment("Tratamento") ,
    Prevention("Prevenção") ,
    ControlAndProphylaxis("Controle e profilaxia") ,
    BibliographicReferences("Referências bibliográficas") ,
    Releases("Lançamentos") ,
    CustomDosage("Minha Dosagem") ,
    AppointmentDrugRoutes("Vias de Administração") ,
    AppointmentDrugDosage("Posologia") ,
    AppointmentDrugDosageForms("Apresentações") ,
    AppointmentList("Lista de Atendimentos") ,
    Appointment("Atendimento") ,
    AppointmentHistory("Histórico Atendimento") ,
    PodcastList("Lista de Podcasts") ,
    StreamingList("Lista de Palestras") ,
    NewsFeedList("Lista de Notícias") ,
    NewsFeed("Notícia") ,
    MyStore("Minha Loja") ,
    MyStoreCreate("Minha Loja - Criação") ,
    Zendesk("Zendesk") ,
    /**
     * Prontuario ("Prontuário") and MedicalRecordsCard ("Card Prontuário") share a word but are
     * different strings, and only whole-string equality tells them apart.
     */
    Prontuario("Prontuário") ,
    FeatureFilters("Filtros") ,
    Community("Comunidade") ,
    RestrictedAccess("Tela de bloqueio") ,
    UnregisteredUser("Cadastro") ,
    ClinicalExperience("Experiências Clínicas") ,
    MedicalRecordsCard("Card Prontuário") ,
    ContactRequestCard("Card Solicitação") ,
    /**
     * The semicolon ends the constant list; a constant added above must also get its own check in
     * loadFromRawValue, or that function returns null for its string.
     */
    ProductContentCard("Card Produto") ;

    companion object {
        /**
         * Walks the constants in declaration order with equality checks and returns the first
         * whose rawValue equals the input. Kotlin's == on a nullable String compares a null input
         * as unequal without throwing, so null fails every check and reaches the final return
         * null. Because the first match wins, a new constant that reused an existing rawValue
         * would never be returned here. Example: "Posologia" fails every earlier check and returns
         * AppointmentDrugDosage.
         */
        fun loadFromRawValue(rawValue: String?): VETLogContent? {
            // Empty is tested first, so an empty string returns Empty immediately without touching
            // the other checks.
            if (rawValue == Empty.rawValue) return Empty
            if (rawValue == About.rawValue) return About
            if (rawValue == ActiveIngredient.rawValue) return ActiveIngredient
            if (rawValue == Breed.rawValue) return Breed
            if (rawValue == BreedList.rawValue) return BreedList
            if (rawValue == Calculator.rawValue) return Calculator
            if (rawValue == CalculatorHelp.rawValue) return CalculatorHelp
            if (rawValue == CalculatorList.rawValue) return CalculatorList
            if (rawValue == CampaignExternal.rawValue) return CampaignExternal
            if (rawValue == CampaignWeb.rawValue) return CampaignWeb
            if (rawValue == Company.rawValue) return Company
            if (rawValue == CompanyList.rawValue) return CompanyList
            if (rawValue == Conditions.rawValue) return Conditions
            if (rawValue == DeveloperList.rawValue) return DeveloperList
            if (rawValue == Disease.rawValue) return Disease
            if (rawValue == DiseaseList.rawValue) return DiseaseList
            if (rawValue == Distributor.rawValue) return Distributor
            if (rawValue == DistributorList.rawValue) return DistributorList
            if (rawValue == Document.rawValue) return Document
            if (rawValue == DocumentList.rawValue) return DocumentList
            if (rawValue == DynamicContent.rawValue) return DynamicContent
            if (rawValue == FavoriteList.rawValue) return FavoriteList
            if (rawValue == Home.rawValue) return Home
            if (rawValue == InstructorList.rawValue) return InstructorList
            if (rawValue == Intro.rawValue) return Intro
            if (rawValue == LibraryList.rawValue) return LibraryList
            if (rawValue == MathCalculator.rawValue) return MathCalculator
            if (rawValue == Notes.rawValue) return Notes
            if (rawValue == Prescription.rawValue) return Prescription
            if (rawValue == PrivacyPolicy.rawValue) return PrivacyPolicy
            if (rawValue == Product.rawValue) return Product
            if (rawValue == ProductList.rawValue) return ProductList
            if (rawValue == MissingContent.rawValue) return MissingContent
            if (rawValue == NotificationList.rawValue) return NotificationList
            if (rawValue == NotificationPrefs.rawValue) return NotificationPrefs
            if (rawValue == Profile.rawValue) return Profile
            if (rawValue == RecentItems.rawValue) return RecentItems
            if (rawValue == RelatedContentList.rawValue) return RelatedContentList
            if (rawValue == RouteOfAdministrationVideoList.rawValue) return RouteOfAdministrationVideoList
            // Matches only the full "Search Universal"; a bare "Search" goes on through the
            // remaining checks and ends as null.
            if (rawValue == Search.rawValue) return Search
            if (rawValue == Settings.rawValue) return Settings
            if (rawValue == TermsOfUse.rawValue) return TermsOfUse
            if (rawValue == Video.rawValue) return Video
            if (rawValue == VideoList.rawValue) return VideoList
            if (rawValue == RelatedProduct.rawValue) return RelatedProduct
            if (rawValue == CompanyProduct.rawValue) return CompanyProduct
            if (rawValue == SimilarProduct.rawValue) return SimilarProduct
            if (rawValue == VeterinaryProduct.rawValue) return VeterinaryProduct
            if (rawValue == Introduction.rawValue) return Introduction
            if (rawValue == Epidemiology.rawValue) return Epidemiology
            if (rawValue == EtiologyAndCharacteristics.rawValue) return EtiologyAndCharacteristics
            if (rawValue == Transmission.rawValue) return Transmission
            if (rawValue == Pathogenesis.rawValue) return Pathogenesis
            if (rawValue == ClinicalSigns.rawValue) return ClinicalSigns
            if (rawValue == Symptoms.rawValue) return Symptoms
            if (rawValue == Diagnosis.rawValue) return Diagnosis
            if (rawValue == Treatment.rawValue) return Treatment
            if (rawValue == Prevention.rawValue) return Prevention
            if (rawValue == ControlAndProphylaxis.rawValue) return ControlAndProphylaxis
            if (rawValue == BibliographicReferences.rawValue) return BibliographicReferences
            if (rawValue == Releases.rawValue) return Releases
            if (rawValue == CustomDosage.rawValue) return CustomDosage
            if (rawValue == AppointmentDrugRoutes.rawValue) return AppointmentDrugRoutes
            if (rawValue == AppointmentDrugDosage.rawValue) return AppointmentDrugDosage
            if (rawValue == AppointmentDrugDosageForms.rawValue) return AppointmentDrugDosageForms
            if (rawValue == AppointmentList.rawValue) return AppointmentList
            if (rawValue == Appointment.rawValue) return Appointment
            if (rawValue == AppointmentHistory.rawValue) return AppointmentHistory
            if (rawValue == PodcastList.rawValue) return PodcastList
            if (rawValue == StreamingList.rawValue) return StreamingList
            if (rawValue == NewsFeedList.rawValue) return NewsFeedList
            if (rawValue == NewsFeed.rawValue) return NewsFeed
            if (rawValue == MyStore.rawValue) return MyStore
            if (rawValue == MyStoreCreate.rawValue) return MyStoreCreate
            // The Zendesk constant's rawValue is the same word as its name, so that exact text
            // resolves to Zendesk and any other spelling or case does not.
            if (rawValue == Zendesk.rawValue) return Zendesk
            if (rawValue == Prontuario.rawValue) return Prontuario
            if (rawValue == FeatureFilters.rawValue) return FeatureFilters
            if (rawValue == Community.rawValue) return Community
            if (rawValue == RestrictedAccess.rawValue) return RestrictedAccess
            if (rawValue == UnregisteredUser.rawValue) return UnregisteredUser
            if (rawValue == ClinicalExperience.rawValue) return ClinicalExperience
            // Exact equality keeps "Card Prontuário" separate from Prontuario's string checked
            // earlier; a prefix or contains test would have matched both.
            if (rawValue == MedicalRecordsCard.rawValue) return MedicalRecordsCard
            if (rawValue == ContactRequestCard.rawValue) return ContactRequestCard
            if (rawValue == ProductContentCard.rawValue) return ProductContentCard
            // Reached for null and for any string not equal to some rawValue, including ones with
            // different case, extra spaces or missing accents; callers receive null and must
            // handle it.
            return null
        }
    }


}
