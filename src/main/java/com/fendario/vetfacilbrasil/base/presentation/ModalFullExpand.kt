/*
 * Contract for forcing a bottom sheet dialog fully open, driven by an owner's lifecycle.
 */
package com.fendario.vetfacilbrasil.base.presentation

import androidx.lifecycle.LifecycleOwner

import com.google.android.material.bottomsheet.BottomSheetDialog

interface ModalFullExpand {

    fun onViewCreatedFullExpand(
        owner: LifecycleOwner,
        bottomSheetDialog: BottomSheetDialog
    )
}
