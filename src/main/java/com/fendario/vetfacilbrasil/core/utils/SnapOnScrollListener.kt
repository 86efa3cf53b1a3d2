/*
 * Ties a SnapHelper to a RecyclerView and reports which item is snapped as the list scrolls.
 * attachSnapHelperWithListener attaches the helper and registers a SnapOnScrollListener. On each
 * scroll event the listener asks getSnapPosition for the current item and calls the callback only
 * when it differs from the last reported position.
 */
package com.fendario.vetfacilbrasil.core.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    behavior: SnapOnScrollListener.Behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
    onSnapPositionChangeListener: OnSnapPositionChangeListener
) {
    snapHelper.attachToRecyclerView(this)
    val snapOnScrollListener =
        SnapOnScrollListener(
            snapHelper,
            behavior,
            onSnapPositionChangeListener
        )
    addOnScrollListener(snapOnScrollListener)
}

fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    // Returns NO_POSITION when there is no layout manager or no view to snap to.
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView: View = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

/**
 * Reports to [onSnapPositionChangeListener] each time the position snapped by [snapHelper]
 * changes while the list scrolls.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    var behavior: Behavior = Behavior.NOTIFY_ON_SCROLL,
    var onSnapPositionChangeListener: OnSnapPositionChangeListener? = null
) : RecyclerView.OnScrollListener() {

    enum class Behavior {
        NOTIFY_ON_SCROLL
    }

    /**
     * Starts at NO_POSITION, so the first scroll that finds a snapped item always reports it.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) {
            val position = snapHelper.getSnapPosition(recyclerView)
            if (position != snapPosition) {
                // NO_POSITION is also reported when the snap view disappears.
                onSnapPositionChangeListener?.onSnapPositionChange(position)
                snapPosition = position
            }
        }
    }
}
