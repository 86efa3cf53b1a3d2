/*
 * Hosts one MissingProductsFragment under a toolbar with an up button, and passes the search term
 * from the launching intent into the fragment's arguments. Callers build that intent with
 * createIntent, which stores the term under this class's ARG_SEARCH_TERM. onCreate reads the term
 * back with the fragment's key, which holds the same "search_term" string. The fragment is added
 * only on first creation, so a recreated activity keeps the restored fragment instead of stacking
 * a second one.
 */
package com.fendario.vetfacilbrasil.universalsearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.fendario.vetfacilbrasil.R
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.databinding.ActivityToolbarEmptyBinding
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail

class MissingProductsActivity : DefaultActivity() {
    private lateinit var binding: ActivityToolbarEmptyBinding
    private var searchTerm: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityToolbarEmptyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        readArgsTrackerParameters()
        // Tracking defaults to MissingContent only when reading the tracker parameters just before
        // left the content Empty, so a content value passed in by the caller is kept.
        if (contentForTracker == VETLogContent.Empty) {
            contentForTracker = VETLogContent.MissingContent
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        setSupportActionBar(binding.includeMainToolbar.mainToolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Reading with the fragment's constant works because both keys are "search_term". With no
        // extras, searchTerm stays null and the fragment receives a null argument.
        intent.extras?.let {
            searchTerm = it.getString(MissingProductsFragment.ARG_SEARCH_TERM)
        }

        if (savedInstanceState == null) {
            val fr = MissingProductsFragment()
            val args = Bundle()
            args.putString(MissingProductsFragment.ARG_SEARCH_TERM, this.searchTerm)
            fr.arguments = args

            supportFragmentManager.beginTransaction()
                .add(R.id.view_root, fr)
                .commit()
        }
    }

    // Para lidar com o clique do botaoo home/voltar
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // android.R.id.home is the up button enabled above. It just finishes this screen, and any
        // other item falls through to the base class.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @Suppress("unused")  private const val TAG = "MissingProductsActivity"

        const val ARG_SEARCH_TERM = "search_term" // Chave para o argumento

        @JvmStatic
        fun createIntent(context: Context?, searchTerm: String?) : Intent {
            val intent = Intent(context, MissingProductsActivity::class.java)
            // A null term adds no extra, and onCreate then reads it back as null.
            searchTerm?.let {
                intent.putExtra(ARG_SEARCH_TERM, it)
            }
            return intent
        }
    }
}
