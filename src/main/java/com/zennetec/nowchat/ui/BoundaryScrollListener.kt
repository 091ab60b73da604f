package com.zennetec.nowchat.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onBoundaryReached] when a scroll brings the last adapter position into view. With the
 * chat's reversed layout that is the oldest message, so more history can be loaded.
 */
class BoundaryScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val onBoundaryReached: () -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy == 0) return
        val itemCount = layoutManager.itemCount
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            onBoundaryReached()
        }
    }
}
