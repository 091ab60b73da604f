package app.alp

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

class ScrollStateHolder {

    /**
     * Ids of sections the user scrolled right at least once; only these get their scroll state
     * saved.
     */
    val scrolledSectionIds = LinkedHashSet<String>()
    val scrollStates = LinkedHashMap<String, Parcelable?>()

    /**
     * Register interaction listener with the list.
     */
    fun attach(recyclerViewSection: ListHost) {
        recyclerViewSection.recyclerView.addOnScrollListener(ScrollTracker(recyclerViewSection, this))
    }

    fun restoreState(bundle: Bundle?) {
        // Each key of the nested bundle is a section id and its value the layout manager state
        // saved for it.
        bundle?.getBundle(BUNDLE_KEY)?.let { received ->
            received.keySet()?.let { ids ->
                ids.forEach {
                    scrollStates[it] = received.getParcelable(it)
                }
            }
        }
    }

    fun saveState(outState: Bundle) {
        val bundle = Bundle()
        // Only states in scrollStates are written; the scrolled-section set is not saved, so after
        // a restore a section has to be scrolled right again before its state is updated.
        scrollStates.forEach { (id, state) -> bundle.putParcelable(id, state) }

        outState.putBundle(BUNDLE_KEY, bundle)
    }

    /**
     * Restore the scrolled position of the recyclerView.
     */
    fun restoreScrollPosition(recyclerViewSection: ListHost) {
        // A section with no label has no key, so its position is neither saved nor restored.
        val id = recyclerViewSection.label ?: return

        if (scrollStates.containsKey(id)) {
            recyclerViewSection.recyclerView.layoutManager?.onRestoreInstanceState(scrollStates[id])
            // Refresh runs only when a state was restored, so the list redraws at the restored
            // position.
            recyclerViewSection.refresh()
        }
    }

    class ScrollTracker(private val recyclerViewSection: ListHost, private val holder: ScrollStateHolder) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            val sectionId = recyclerViewSection.label ?: return

            // Save the scrolled position of the recyclerView if user has scrolled to the right at least once
            if (holder.scrolledSectionIds.contains(sectionId) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                holder.scrollStates[sectionId] = recyclerViewSection.recyclerView.layoutManager?.onSaveInstanceState()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // If view has scrolled to the right by the user then add the section id to the set
            if (dx > 0) {
                val id = recyclerViewSection.label ?: return
                holder.scrolledSectionIds.add(id)
            }
        }
    }

    companion object {
        const val BUNDLE_KEY = "ScrollStateBundle"
    }
}
