/*
 * Hosts the universal search screen in an empty container layout. Tracking defaults to Search when
 * no tracker content was passed in. A UniversalSearchFragmentCompose is placed in the container on
 * first creation only. This activity sets no toolbar of its own and reads no extras, so
 * createIntent needs only a context.
 */
package com.fendario.vetfacilbrasil.universalsearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail

 // Activity para busca de conteúdos
class SearchActivity : DefaultActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_empty)

        readArgsTrackerParameters()
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.Search
            contentDetailForTracker = VETLogContentDetail.Empty
        }


        // Skipped on recreation because the fragment manager restores the earlier fragment, and
        // replacing it again would discard that fragment's state.
        if (savedInstanceState == null) {
            // Carrega o UniversalSearchFragmentCompose no container
            supportFragmentManager.beginTransaction()
                .replace(R.id.view_root, UniversalSearchFragmentCompose())
                .commit()
        }
    }

    // Para lidar com o clique do botaoo home/voltar
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The home/up item finishes the activity, and every other item goes to the base class.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @Suppress("unused")  private const val TAG = "SearchActivity"

        fun createIntent(context: Context?) = Intent(context, SearchActivity::class.java)
    }
}
