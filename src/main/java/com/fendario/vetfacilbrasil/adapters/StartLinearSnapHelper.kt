/*
 * Snaps a RecyclerView so that the child whose start edge is nearest the list's start lines up
 * with the padded start, and reports positions to an optional OnSnapListener. findSnapView picks
 * that child through findFirstView, and calculateDistanceToFinalSnap gives the scroll needed to
 * align it. Fling targets come unchanged from PagerSnapHelper and are reported with true; idle
 * snaps report the last completely visible position with false. The orientation helpers are
 * created lazily and kept for the life of the instance.
 */
package com.fendario.vetfacilbrasil.adapters

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import com.fendario.vetfacilbrasil.adapters.delegates.OnSnapListener
import kotlin.math.abs

open class StartLinearSnapHelper(private val listener: OnSnapListener?):
    PagerSnapHelper() {
    /**
     * Each helper is bound to the layout manager passed on its first use and is not recreated
     * afterwards.
     */
    protected var _verticalHelper: OrientationHelper? = null
    protected var _horizontalHelper: OrientationHelper? = null

    override fun findSnapView(layoutManager: LayoutManager): View? {
        if (layoutManager.canScrollVertically()) {
            return findFirstView(layoutManager, getVerticalHelper(layoutManager))
        } else if (layoutManager.canScrollHorizontally()) {
            return findFirstView(layoutManager, getHorizontalHelper(layoutManager))
        }

        return null
    }

    override fun calculateDistanceToFinalSnap(layoutManager: LayoutManager, targetView: View): IntArray? {
        // Index 0 is the x scroll and index 1 is the y scroll, and an axis that cannot scroll gets
        // 0. For example, a child starting at 120 with a start padding of 16 gives a scroll of
        // 104.
        val out = IntArray(2)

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

    override fun findTargetSnapPosition(manager: LayoutManager, velocityX: Int, velocityY: Int): Int {

        // Keeps PagerSnapHelper's page-by-page fling target and only adds the notification,
        // flagged true.
        val supMethodValue = super.findTargetSnapPosition(manager, velocityX, velocityY)
        if(listener != null)
            listener.onSnap(supMethodValue, true)
        return supMethodValue
    }

    // Return the first child view such that its start side is closest to the recycler view's start side
    protected fun findFirstView(layoutManager: LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }

        if(layoutManager is LinearLayoutManager){
            // When the last item is already fully visible, returning null means no snap happens,
            // so the list can rest at its end. The position can be -1 when no item is completely
            // visible.
            val lastPos = layoutManager.findLastCompletelyVisibleItemPosition()
            if(lastPos == layoutManager.itemCount - 1)
                return null

            if(listener != null)
                listener.onSnap(lastPos, false)
        }

        var closestChild: View? = null
        // The reference point is the padded start only when the list clips to padding. Example:
        // with a padding of 16 and children starting at 10 and 200, the distances are 6 and 184,
        // so the first child wins. Because of the strict comparison below, a tie keeps the earlier
        // child.
        val startest: Int = if(layoutManager.clipToPadding) helper.startAfterPadding else 0

        var distance = Integer.MAX_VALUE

        for (i in 0..childCount - 1) {
            val ch = layoutManager.getChildAt(i)
            val childDistance = abs(helper.getDecoratedStart(ch) - startest)


            if (childDistance < distance) {
                distance = childDistance
                closestChild = ch
            }
        }

        return closestChild
    }

    protected fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    protected fun getVerticalHelper(layoutManager: LayoutManager): OrientationHelper {
        if (_verticalHelper == null) {
            _verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return _verticalHelper!!
    }

    protected fun getHorizontalHelper(layoutManager: LayoutManager): OrientationHelper {
        if (_horizontalHelper == null) {
            _horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return _horizontalHelper!!
    }
}
