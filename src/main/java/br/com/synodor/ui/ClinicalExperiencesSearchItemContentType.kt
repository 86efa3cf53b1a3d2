package br.com.synodor.ui

private class ClinicalExperiencesSearchItemContentType(
    val items: List<Any?>
) : (Int) -> Any? {

    // Items have no content type; the lookup only checks the index
    override fun invoke(p1: Int): Any? {
        // An index outside items throws here instead of returning null.
        items[p1]
        return null
    }
}
