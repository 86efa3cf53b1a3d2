package com.fendario.vetfacilbrasil.refactor.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts itemSpacing pixels between the items of a horizontal list, none before the first one.
 */
class HorizontalSpacerItemDecoration(private val itemSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = itemSpacing
        }
    }
}
