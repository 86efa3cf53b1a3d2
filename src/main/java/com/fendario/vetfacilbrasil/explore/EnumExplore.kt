/*
 * Lists the sections of the explore screen and maps each one to a display label, the Intent that
 * opens it, a drawable icon, a hex color and a logging content string. Every property is an
 * exhaustive when over all eight constants, so adding a constant will not compile until each
 * property handles it. loadFromRawValue goes from a label back to its constant, which makes
 * rawValue both the text shown to users and the lookup key.
 */
package com.fendario.vetfacilbrasil.explore

import android.content.Context
import android.content.Intent
import com.fendario.vetfacilbrasil.MyApplication
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.breeds.BreedListActivity
import com.fendario.vetfacilbrasil.calculator.CalculatorsListActivity
import com.fendario.vetfacilbrasil.diseases.DiseaseListActivity
import com.fendario.vetfacilbrasil.document.DocumentListActivity
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.podcasts.PodcastsListActivity
import com.fendario.vetfacilbrasil.products.favorites.FavoriteListActivity
import com.fendario.vetfacilbrasil.streaming.StreamingListActivity
import com.fendario.vetfacilbrasil.user.User

/**
 * rawValue is the Portuguese label, and loadFromRawValue matches it exactly, so changing a label
 * also changes which stored strings resolve to that constant.
 */
enum class EnumExplore(val rawValue: String) {
    Community("Comunidade"),
    Calculators("Calculadoras"),
    Diseases("Doenças"),
    Breeds("Raças"),
    Documents("Estudos"),
    Streamings("Palestras"),
    Podcasts("Podcasts"),
    Favorites("Favoritos");

    /**
     * Always returns rawValue.
     */
    val labelName: String get() = when(this) {
        Community -> Community.rawValue
        Calculators -> Calculators.rawValue
        Diseases -> Diseases.rawValue
        Breeds -> Breeds.rawValue
        Documents -> Documents.rawValue
        Streamings -> Streamings.rawValue
        Podcasts -> Podcasts.rawValue
        Favorites -> Favorites.rawValue
    }

    /**
     * Built from the application instance rather than an Activity; Community has no screen here
     * and yields null, so callers must handle a null Intent.
     */
    val intent: Intent? get() {
        return when (this) {
            Community -> null
            Calculators -> CalculatorsListActivity.createIntent(MyApplication.getInstance())
            Diseases -> DiseaseListActivity.createIntent(MyApplication.getInstance())
            Breeds -> BreedListActivity.createIntent(MyApplication.getInstance())
            Documents -> DocumentListActivity.createIntent(MyApplication.getInstance())
            Streamings -> StreamingListActivity.createIntent(MyApplication.getInstance())
            Podcasts -> PodcastsListActivity.createIntent(MyApplication.getInstance())
            // Favorites opens only for a logged-in user, checked again on every read of the
            // property; otherwise it is null. Its Intent is built directly rather than through a
            // createIntent helper.
            Favorites -> if (User.getInstance().isUserLoggedIn) FavoriteListActivity::class.java.let { Intent(MyApplication.getInstance(), it) } else null
        }
    }

    /**
     * Drawable resource ids; Favorites has no icon and returns null.
     */
    val iconExplore: Int? get() {
        return when (this) {
            Community -> R.drawable.ic_explore_library_community
            Calculators -> R.drawable.ic_explore_library_calculators
            Diseases -> R.drawable.ic_explore_library_diseases
            Breeds -> R.drawable.ic_explore_library_breeds
            Documents -> R.drawable.ic_explore_library_documents
            Streamings -> R.drawable.ic_explore_content_streaming
            Podcasts -> R.drawable.ic_explore_content_podcast
            Favorites -> null
        }
    }

    /**
     * Hex strings in #RRGGBB form, left for the caller to parse; several sections share one color,
     * and Favorites returns null.
     */
    val color: String? get() {
        return when (this) {
            Community -> "#0C857B"
            Calculators -> "#0C857B"
            Diseases -> "#ED962F"
            Breeds -> "#934CA1"
            Documents -> "#4296DB"
            Streamings -> "#4296DB"
            Podcasts -> "#4296DB"
            Favorites -> null
        }
    }

    /**
     * Each section maps to the rawValue of one VETLogContent entry.
     */
    val vetLogContent: String get() {
        return when (this) {
            Community -> VETLogContent.Community.rawValue
            Calculators -> VETLogContent.CalculatorList.rawValue
            Diseases -> VETLogContent.DiseaseList.rawValue
            Breeds -> VETLogContent.BreedList.rawValue
            Documents -> VETLogContent.DocumentList.rawValue
            Streamings -> VETLogContent.StreamingList.rawValue
            Podcasts -> VETLogContent.PodcastList.rawValue
            Favorites -> VETLogContent.FavoriteList.rawValue
        }
    }

    companion object {
        /**
         * Exact, case-sensitive match on the label: "Raças" gives Breeds, while "raças", any other
         * text or null gives null.
         */
        fun loadFromRawValue(rawValue: String?): EnumExplore? {
            return when (rawValue) {
                Community.rawValue -> Community
                Calculators.rawValue -> Calculators
                Diseases.rawValue -> Diseases
                Breeds.rawValue -> Breeds
                Documents.rawValue -> Documents
                Streamings.rawValue -> Streamings
                Podcasts.rawValue -> Podcasts
                Favorites.rawValue -> Favorites
                else -> null
            }
        }
    }
}
