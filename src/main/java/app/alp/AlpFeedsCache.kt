/*
 * Keeps one AlpFeedsWrapper per alp id in a memory map backed by a ParcelableCache, and a read
 * tries memory first and the parceled copy second. setFeeds goes through update, which builds a
 * new wrapper when none can be found and otherwise rewrites one slice only if it changed. Prepend
 * writes primaryFeeds and Append writes secondaryFeeds. Each save writes both stores and then
 * hands the merged feeds to every listener.
 */
package app.alp

import com.zennetec.mobilesky.ui.homepage.AlpFeedsWrapper
import com.zennetec.mobilesky.utils.ParcelableCache
import com.zennetec.sdk.rest.responces.AlpFeeds
import logging.Logger
import org.parceler.Parcels

class AlpFeedsCache(private val parcelBox: ParcelableCache) {

    private val wrappersById = HashMap<String, AlpFeedsWrapper>()
    private val listeners = ArrayList<FeedsListener>()

    private fun storeNew(feeds: AlpFeeds, mode: FeedUpdateMode, alpId:String){
        val nw = AlpFeedsWrapper()
        saveWrapper(nw, alpId, feeds, mode)
    }

    private fun update(alpId: String, feeds: AlpFeeds, mode: FeedUpdateMode) {
        val wrapper = getWrapper(alpId)

        if (wrapper == null) {
            storeNew(feeds, mode, alpId)
            return
        }

        updateIfChanged(wrapper, feeds, mode, alpId)
    }

    fun addListener(listener: FeedsListener) {
        listeners.add(listener)
    }

    fun clear() {
        wrappersById.clear()
        parcelBox.clear()
    }

    interface FeedsListener {
        fun onFeedsChanged(alpId: String, feeds: AlpFeeds)
    }

    private fun getWrapper(alpId: String): AlpFeedsWrapper? {
        // On a memory miss the parceled copy is unwrapped and put in the map, so later reads skip
        // unwrapping. If unwrapping throws, the error is logged, the entry is removed and null is
        // returned, so update stores the feeds as new.
        return wrappersById[alpId] ?: try {
            Parcels.unwrap<AlpFeedsWrapper?>(parcelBox.get(alpId))?.also { wrappersById[alpId] = it }
        } catch (e: Exception) {
            Logger.e(e)
            parcelBox.removeAsync(alpId)
            null
        }
    }

    private fun saveWrapper(wrapper: AlpFeedsWrapper, alpId: String, feeds: AlpFeeds, mode: FeedUpdateMode) {
        when (mode) {
            FeedUpdateMode.Prepend -> {
                wrapper.primaryFeeds = feeds
            }
            FeedUpdateMode.Append -> {
                wrapper.secondaryFeeds = feeds
            }
        }

        wrappersById[alpId] = wrapper
        // Listeners run after both stores are written, so a listener that reads back through
        // getFeeds sees the new data.
        parcelBox.putAsync(alpId, Parcels.wrap(wrapper))

        for (listener in listeners) {
            listener.onFeedsChanged(alpId, wrapper.merge())
        }
    }

    private fun updateIfChanged(wrapper: AlpFeedsWrapper, feeds: AlpFeeds, mode: FeedUpdateMode, alpId: String) {
        val old = when (mode) {
            FeedUpdateMode.Prepend -> wrapper.primaryFeeds
            FeedUpdateMode.Append -> wrapper.secondaryFeeds
        }

        // Feeds equal to the current slice cause no write and no listener call.
        if (old != feeds) {
            saveWrapper(wrapper, alpId, feeds, mode)
        }
    }

    fun setFeeds(alpId: String, alpFeeds: AlpFeeds, type: FeedUpdateMode) {
        update(alpId, alpFeeds, type)
    }

    fun getFeeds(alpId: String) = getWrapper(alpId)?.merge()
}
