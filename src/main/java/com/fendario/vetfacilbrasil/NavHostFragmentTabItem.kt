/*
 * Lists the app's bottom-navigation tabs, each with a numeric type code, and maps every tab to a
 * navigation destination id, a localized title and an icon drawable.
 */
package com.fendario.vetfacilbrasil

/**
 * Each getter uses an exhaustive when with no else branch, so a new constant won't compile until
 * it has a case in all three.
 */
enum class NavHostFragmentTabItem(val type: Int) {
    Explore(8000),
    MedicalRecords(8001),
    Community(8002),
    Showroom(8003),
    Settings(8004),
    News(8005);

    val resourceId: Int
        get() {
            return when (this) {
                Explore -> R.id.explore_fragment
                MedicalRecords -> R.id.medical_records_fragment
                Community -> R.id.community_fragment
                Showroom -> R.id.showroom_fragment
                Settings -> R.id.settings_fragment
                News -> R.id.news_feed_list_fragment
            }
        }

    /**
     * Looked up through the Application on every access rather than cached, so it needs
     * MyApplication.onCreate to have set the instance first.
     */
    val title: String
        get() {
            return when (this) {
                Explore -> MyApplication.getInstance().getString(R.string.bottom_navigation_explore)
                MedicalRecords -> MyApplication.getInstance().getString(R.string.bottom_navigation_medical_records)
                Community -> MyApplication.getInstance().getString(R.string.bottom_navigation_community)
                Showroom -> MyApplication.getInstance().getString(R.string.bottom_navigation_showroom)
                Settings -> MyApplication.getInstance().getString(R.string.bottom_navigation_settings)
                News -> MyApplication.getInstance().getString(R.string.bottom_navigation_news)
            }
        }

    val iconId: Int
        get() {
            return when (this) {
                Explore -> R.drawable.tab_bar_item_explore
                MedicalRecords -> R.drawable.tab_bar_item_medical_records
                Community -> R.drawable.tab_bar_item_community
                Showroom -> R.drawable.tab_bar_item_showroom
                Settings -> R.drawable.tab_bar_item_profile
                News -> R.drawable.tab_bar_item_news
            }
        }
}
