/*
 * Lets the user edit the free-text note kept for one drug and save it through NoteList. onCreate
 * reads the drug id from the launching intent, prefills the editor with the stored note, and
 * builds three snackbars in advance: a loading one holding a progress bar, and success and error
 * ones that take over views already placed in the layout. Saving disables the button and shows the
 * loading snackbar. The save callback then shows the success or error snackbar, dismisses the
 * loading one and re-enables the button. On success the screen closes after one second.
 */
package com.fendario.vetfacilbrasil.products

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.fendario.vetfacilbrasil.common.DefaultActivity
import com.fendario.vetfacilbrasil.core.extensions.px
import com.fendario.vetfacilbrasil.databinding.ActivityNewProductNotesBinding
import com.fendario.vetfacilbrasil.datamodel.CDDrug
import com.fendario.vetfacilbrasil.logs.VETAnalytics
import com.fendario.vetfacilbrasil.logs.VETLogCategory
import com.fendario.vetfacilbrasil.logs.VETLogContent
import com.fendario.vetfacilbrasil.logs.VETLogContentDetail
import com.fendario.vetfacilbrasil.note.model.NoteList
import com.fendario.vetfacilbrasil.products.ui.ToolbarModalTitle
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewProductNotesActivity : DefaultActivity() {

    private lateinit var binding: ActivityNewProductNotesBinding
    /**
     * Stays 0 when the intent has no id, so the note is then read and saved under id 0.
     */
    private var idDrug : Int = 0
    private var mDrug: CDDrug? = null
    private var snackbarLoading : Snackbar? = null
    private var snackbarSuccess : Snackbar? = null
    private var snackbarError : Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Lock portrait
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = ActivityNewProductNotesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.toolbarModalTitleListener = (object : ToolbarModalTitle.OnToolbarModalTitleListener {
            override fun onClickBack() {
                finish()
            }
        })

        readArgsTrackerParameters()
        // Only when the tracker arguments supplied no content does tracking fall back to the notes
        // content with no detail.
        if (contentForTracker == VETLogContent.Empty){
            contentForTracker = VETLogContent.Notes
            contentDetailForTracker = VETLogContentDetail.Empty
        }

        // A missing extra and an explicit 0 both read as 0, so in either case idDrug keeps 0 and
        // mDrug stays null.
        if (intent.getIntExtra("ARG_ITEM_ID", 0) != 0) {
            idDrug = intent.getIntExtra("ARG_ITEM_ID", 0)
            mDrug = CDDrug.loadWithId(idDrug)
        }

        setupSnackBar()

        setupMsgSuccess()

        setupMsgError()

        binding.editTextNotes.setText(NoteList.Instance.notesForDrug(idDrug))

        // Colocar o cursor no final do texto ao iniciar
        binding.editTextNotes.setSelection(binding.editTextNotes.text.length)

        // Listeners
        binding.btnCancel.setOnClickListener {
            finish()
        }

        binding.btnSave.setOnClickListener {
            // Blocks a second save while one is pending; the save callback turns the button back
            // on whatever the outcome.
            binding.btnSave.isEnabled = false
            showLoading()
            saveNotes()
            VETAnalytics.logEvent(VETLogCategory.Social, "Salvou Anotação")
        }
    }

    private fun saveNotes() {

        // The callback looks only at error: any non-null error shows the error snackbar, otherwise
        // the success snackbar, and both paths then clear loading.
        NoteList.Instance.saveNoteDrug(
            idDrug,
            binding.editTextNotes.text.toString()
        ) { success, error ->

            if (error !== null)
                showMsgError()
            else
                showMsgSuccess()

            hideLoading()
            binding.btnSave.isEnabled = true
        }
    }

    private fun setupMsgSuccess() {
        // The success view is detached from its layout parent before being added, because a view
        // can have only one parent; this is why the setup must not run twice.
        snackbarSuccess = Snackbar.make(binding.root, "", Snackbar.LENGTH_LONG).setBackgroundTint(Color.parseColor("#00776E"))

        snackbarSuccess?.let { snackbar ->
            (snackbar.view as? ViewGroup)?.run {

                // Move the layout's success view into the snackbar view
                binding.root.removeView(binding.snackbarsave)
                binding.snackbarsave.visibility = View.VISIBLE
                addView(binding.snackbarsave)

                // Gives the message snackbars the same 72-pixel-scaled minimum height as the
                // loading snackbar.
                minimumHeight = 72.px
            }
        }

        // Keeps the snackbar from shifting its position to make room for the system gesture area
        // at the bottom.
        snackbarSuccess?.setGestureInsetBottomIgnored(true)
    }

    private fun setupMsgError() {
        snackbarError = Snackbar.make(binding.root, "", Snackbar.LENGTH_LONG).setBackgroundTint(Color.parseColor("#00776E"))

        snackbarError?.let { snackbar ->
            (snackbar.view as? ViewGroup)?.run {

                // Move the layout's error view into the snackbar view
                binding.root.removeView(binding.snackbarError)
                binding.snackbarError.visibility = View.VISIBLE
                addView(binding.snackbarError)

                minimumHeight = 72.px
            }
        }

        snackbarError?.setGestureInsetBottomIgnored(true)
    }

    private fun showMsgSuccess() {
        snackbarSuccess?.show()
        // The delayed finish runs in lifecycleScope, so it is cancelled if the activity is
        // destroyed during the one-second wait.
        lifecycleScope.launch {
            delay(1000)
            finish()
        }
    }

    private fun showMsgError() {
        // Unlike success, the screen stays open after an error so the user can try saving again.
        snackbarError?.show()
    }

    private fun setupSnackBar() {
        // Indefinite length keeps it visible until hideLoading dismisses it from the save
        // callback; it is attached to the coordinator, while the message snackbars use the root
        // view.
        snackbarLoading = Snackbar.make(binding.coordinator, "", Snackbar.LENGTH_INDEFINITE).setBackgroundTint(Color.parseColor("#00776E"))

        snackbarLoading?.let { snackbar ->
            (snackbar.view as? ViewGroup)?.run {

                // Progress indicator shown inside the loading snackbar
                ProgressBar(this@NewProductNotesActivity).apply {
                    indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
                }.also { addView(it) }

                setPadding(8.px, 8.px, 8.px, 8.px)
                minimumHeight = 72.px
            }
        }

        snackbarLoading?.setGestureInsetBottomIgnored(true)
    }

    private fun showLoading() {
        snackbarLoading?.show()
    }

    private fun hideLoading() {
        snackbarLoading?.dismiss()
    }

    companion object {

        /**
         * The extra key must match the one read in onCreate, or the activity opens with id 0.
         */
        fun createIntent(context: Context, idDrug: Int): Intent {
            val intent = Intent(context, NewProductNotesActivity::class.java)
            intent.putExtra("ARG_ITEM_ID", idDrug)
            return intent
        }
    }
}
