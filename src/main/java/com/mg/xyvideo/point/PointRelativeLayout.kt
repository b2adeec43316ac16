/*
 * A RelativeLayout that calls an optional PointActionUpListener on each ACTION_UP before normal
 * touch dispatch. A flag set through enableActionUp and disableActionUp gates the call. It also
 * has a lazily created id-to-view cache that holds its views until clearViewCache runs.
 */
package com.mg.xyvideo.point

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

class PointRelativeLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), PointLayout {

    private var actionUpListener: PointActionUpListener? = null
    /**
     * Created on the first findCachedView call; the views it holds stay referenced until
     * clearViewCache empties it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private var actionUpEnabled = true

    override fun enableActionUp() {
        actionUpEnabled = true
    }

    override fun disableActionUp() {
        actionUpEnabled = false
    }

    override fun setPointActionUpListener(listener: PointActionUpListener) {
        actionUpListener = listener
    }

    /**
     * The check runs before super, so the listener fires even for ups that a child handles.
     * Disabling skips only the callback and never the dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        if (ev.action == MotionEvent.ACTION_UP && actionUpEnabled) {
            actionUpListener?.onActionUp()
        }

        return super.dispatchTouchEvent(ev)
    }

    fun findCachedView(id: Int): View? {
        var cache = viewCache
        if (cache == null) {
            cache = HashMap()
            viewCache = cache
        }

        var view = cache[id]
        // Misses are stored as null and still pass this check, so ids that are not found are
        // searched for again on each call.
        if (view == null) {
            view = this.findViewById(id)
            cache[id] = view
        }

        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

}
