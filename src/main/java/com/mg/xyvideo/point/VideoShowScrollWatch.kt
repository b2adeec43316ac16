package com.mg.xyvideo.point

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells its listener once of each list position that comes into view: after start() for the first
 * screen, then as the list scrolls. reset() forgets the positions told and waits for start().
 */
class VideoShowScrollWatch(private val recyclerView: RecyclerView, private val listener: OnWatchListener) :
    RecyclerView.OnScrollListener() {

    interface OnWatchListener {
        fun onShow(position: Int)
    }

    private val shown = HashSet<Int>()
    private var watching = false

    fun reset() {
        shown.clear()
        watching = false
    }

    fun start() {
        watching = true
        recyclerView.post { tellShown() }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = tellShown()

    private fun tellShown() {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        if (!watching || first < 0) return
        for (position in first..manager.findLastVisibleItemPosition()) {
            if (shown.add(position)) listener.onShow(position)
        }
    }
}
