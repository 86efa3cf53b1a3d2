/*
 * Snaps a RecyclerView so the child nearest the start edge lines up with it, and tells an optional
 * OnSnapListener which position is involved. PagerSnapHelper asks findSnapView for the target
 * child and calculateDistanceToFinalSnap for the scroll offset to it. findTargetSnapPosition
 * handles flings. Both helpers are cached in the two fields on first use.
 */
package com.fendario.vetfacilbrasil.core.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snap helper that snaps items to the start edge of the [RecyclerView] and reports
 * the snapped positions to the given [OnSnapListener].
 */
class StartLinearSnap(private val listener: OnSnapListener?) : PagerSnapHelper() {

    /**
     * Created lazily by getVerticalHelper and then reused by every later call.
     */
    protected var _verticalHelper: OrientationHelper? = null
    protected var _horizontalHelper: OrientationHelper? = null

    /**
     * Vertical scrolling is checked first, so a manager that scrolls both ways is snapped on the
     * vertical axis.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return if (layoutManager.canScrollVertically()) {
            findFirstView(layoutManager, getVerticalHelper(layoutManager))
        } else if (layoutManager.canScrollHorizontally()) {
            findFirstView(layoutManager, getHorizontalHelper(layoutManager))
        } else {
            null
        }
    }

    /**
     * Gives the scroll offset that brings targetView's decorated start onto the padded start edge,
     * as [x, y], with 0 on any axis the manager cannot scroll.
     */
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray? {
        val out = IntArray(2)
        out[0] = 0.also { out[1] = 0 }

        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }

        return out
    }

    /**
     * Returning null means no snap is performed.
     */
    protected fun findFirstView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {

        if (layoutManager.childCount == 0) {
            return null
        }

        if (layoutManager is LinearLayoutManager) {
            val lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

            // When the last item is fully visible, no snap happens, so the list can rest at its
            // end instead of pulling that item to the start. If no item is fully visible,
            // LinearLayoutManager reports -1, and that position reaches the listener.
            if (lastItemPosition == layoutManager.getItemCount() - 1) {
                return null
            }

            if(listener != null){
                listener.onSnap(lastItemPosition,false)
            }
        }

        var closestView: View? = null
        // With clipToPadding the reference line is the padded start, otherwise the raw edge.
        // Example: padding 16 and children starting at 10 and 40 give distances 6 and 24, so the
        // first child wins.
        var startest = if (layoutManager.clipToPadding) helper.startAfterPadding else 0
        var absClosest = Integer.MAX_VALUE
        var i = 0
        var childCount = layoutManager.childCount

        while (i < childCount) {
            val child = layoutManager.getChildAt(i)
            val childStart = helper.getDecoratedStart(child)
            val absDistance = Math.abs(childStart - startest)

            // Strict less-than keeps the earlier child on a tie.
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestView = child
            }

            i++
        }

        return closestView
    }


    /**
     * A positive result scrolls forward. Example: a decorated start of 120 with padding 16 gives
     * 104.
     */
    protected fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
    }

    /**
     * Return the [OrientationHelper] for the attached [RecyclerView.LayoutManager]
     * and set the field reference or create a new instance of [OrientationHelper.createVerticalHelper]
     *
     * @param layoutManager the attached [RecyclerView.LayoutManager]
     * @return vertical [OrientationHelper]
     */
    protected fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (_verticalHelper == null) {
            _verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }

        // The helper is bound to the layoutManager passed on the first call, and later arguments
        // are ignored.
        _verticalHelper?.let { return it }?: throw NullPointerException()
    }

    /**
     * Return the [OrientationHelper] for the attached [RecyclerView.LayoutManager]
     * and set the field reference or create a new instance of [OrientationHelper.createHorizontalHelper]
     *
     * @param layoutManager the attached [RecyclerView.LayoutManager]
     * @return horizontal [OrientationHelper]
     */
    protected fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (_horizontalHelper == null) {
            _horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }

        _horizontalHelper?.let { return it }?: throw NullPointerException()
    }

    /**
     * This runs on a fling. The listener gets the position chosen by PagerSnapHelper, flagged
     * true, before the scroll starts.
     */
    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager?,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)

        if(listener != null){
            listener.onSnap(position,true)
        }

        return position
    }
}
