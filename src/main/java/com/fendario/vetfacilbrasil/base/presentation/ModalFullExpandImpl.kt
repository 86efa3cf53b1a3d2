/*
 * Keeps a bottom sheet dialog fully expanded. onViewCreatedFullExpand stores the dialog and
 * subscribes to the owner's lifecycle. Every later ON_RESUME then expands the sheet and skips its
 * collapsed state.
 */
package com.fendario.vetfacilbrasil.base.presentation

import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Implementation to force modal full expand
 */

internal class ModalFullExpandImpl: ModalFullExpand, LifecycleEventObserver {

    /**
     * Set only by onViewCreatedFullExpand; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialog: BottomSheetDialog

    override fun onViewCreatedFullExpand(
        owner: LifecycleOwner,
        bottomSheetDialog: BottomSheetDialog
    ) {
        dialog = bottomSheetDialog
        // The dialog is stored first because an already resumed owner gets ON_RESUME replayed
        // during this call.
        owner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event){
            Lifecycle.Event.ON_RESUME -> expandFullDialog()
            else -> Unit
        }
    }

    private fun expandFullDialog() {
        val view = dialog.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        // The sheet container must exist by ON_RESUME, or the !! throws.
        val behavior = BottomSheetBehavior.from(view!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.saveFlags = BottomSheetBehavior.SAVE_FIT_TO_CONTENTS
        behavior.skipCollapsed = true
    }
}
