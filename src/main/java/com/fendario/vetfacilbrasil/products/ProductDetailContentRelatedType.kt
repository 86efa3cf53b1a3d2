/*
 * Lists the related-content categories of a product detail screen, each with a raw string, a
 * display label and a drawable resource. The raw string travels as an Intent extra, and
 * getPDContentTypeFromValue turns it back into a constant. The activity uses label as its toolbar
 * title. Each constant overrides both abstract getters in its own body.
 */
package com.fendario.vetfacilbrasil.products

import com.fendario.vetfacilbrasil.R

enum class ProductDetailContentRelatedType(val _pDContentType: String) {
    CategoryPodcast("categoryPodcast") {
        override val label: String get() = "Podcasts"
        override val imageName: Int get() = R.drawable.icon_podcasts_products
    },
    CategoryStreaming("categoryStreaming") {
        override val label: String get() = "Palestras"
        override val imageName: Int get() = R.drawable.icon_streamings_product
    },
    CategoryDisease("categoryDisease") {
        override val label: String get() = "Doenças"
        override val imageName: Int get() = R.drawable.item_type_08_diseases
    },
    CategoryBreed("categoryBreed") {
        override val label: String get() = "Raças"
        override val imageName: Int get() = R.drawable.item_type_09_breeds
    },
    CategoryDocument("categoryDocument") {
        override val label: String get() = "Estudos"
        override val imageName: Int get() = R.drawable.item_type_05_documents
    },
    CategoryVideo("categoryVideo") {
        override val label: String get() = "Vídeos"
        override val imageName: Int get() = R.drawable.item_type_06_videos
    },
    CategoryRating("categoryRating") {
        override val label: String get() = "Avaliações"
        override val imageName: Int get() = R.drawable.product_detail_rating
    },
    CategoryDistributor("categoryDistributor") {
        override val label: String get() = "Distribuidores"
        override val imageName: Int get() = R.drawable.product_detail_distributor
    },
    CategoryReferences("categoryReferences") {
        override val label: String get() = "Referências bibliográficas"
        override val imageName: Int get() = R.drawable.product_detail_reference
    },
    CategoryMoreProducts("categoryMoreProducts") {
        override val label: String get() = "Mais produtos desta empresa"
        override val imageName: Int get() = R.drawable.product_detail_more_products
    };

    /**
     * Starts as the constructor string but is a var and may be reassigned. The lookup below
     * matches fixed literals, not this property.
     */
    var pdContentType = _pDContentType

    abstract val label: String
    /**
     * Holds a drawable resource id, not a name.
     */
    abstract val imageName: Int

    companion object {
        /**
         * Matches exactly and case-sensitively, so "categoryVideo" gives CategoryVideo while
         * "CategoryVideo" gives null. The literals repeat the constructor strings, so both must be
         * changed together.
         */
        fun getPDContentTypeFromValue(stringValue: String?): ProductDetailContentRelatedType? {
            if (stringValue != null) {
                when (stringValue) {
                    "categoryPodcast" -> return CategoryPodcast
                    "categoryStreaming" -> return CategoryStreaming
                    "categoryBreed" -> return CategoryBreed
                    "categoryVideo" -> return CategoryVideo
                    "categoryReferences" -> return CategoryReferences
                    "categoryDisease" -> return CategoryDisease
                    "categoryDistributor" -> return CategoryDistributor
                    "categoryRating" -> return CategoryRating
                    "categoryMoreProducts" -> return CategoryMoreProducts
                    "categoryDocument" -> return CategoryDocument
                }
            }
            // Reached for a null input or any string not listed above.
            return null
        }
    }
}
