/*
 * Turns a new list of tab models into a bottom bar of at most five slots: up to five shown tabs,
 * or four plus a "More" tab holding the rest. A map from analyticsSysId to DestinationStack
 * persists across calls, so a tab that stays shown keeps its stack, while deleted tabs and tabs
 * pushed behind "More" lose theirs. computeTabUpdate updates that map before buildTabPairs reads
 * it, and the pairs rely on that order. clear empties the map, so every shown tab gets a fresh
 * stack on the next update.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core

import android.content.Context

import com.google.android.material.tabs.TabLayout
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen

class TabListUpdater {
    class TabUpdateResult(
        val tabModels: List<TabModel>,
        val tabs: List<Pair<Tab, DestinationStack>>,
        val onSightTabModels: List<TabModel>,
        val moreHiddenTabModels: List<TabModel>,
        val selectedIndex: Int
    ) {
        /**
         * The cast requires every model to have a non-null analyticsSysId and throws on a null
         * one.
         */
        fun List<TabModel>.toAnalyticsIds()  = map {
            it.analyticsSysId as String
        }
    }

    companion object {
        /**
         * Result with no tabs and INVALID_POSITION as the selected index, for use before any
         * update.
         */
        val EMPTY = TabUpdateResult(emptyList(), emptyList(), emptyList(), emptyList(), TabLayout.Tab.INVALID_POSITION)
    }

    /**
     * Keyed by analyticsSysId. An entry exists only for tabs currently shown in the bar.
     */
    private var fragmentStackManagers = LinkedHashMap<String, DestinationStack>()

    private fun buildTabPairs(
        context: Context,
        oldItemsNew: List<TabModel>,
        newOnSightTabs: List<TabModel>,
        newMoreHiddenTabs: List<TabModel>,
        fragmentStackManagers: Map<String, DestinationStack>,
        oldMoreTabItem: Pair<Tab, DestinationStack>?
    ): List<Pair<Tab, DestinationStack>> {
        val pairs = mutableListOf<Pair<Tab, DestinationStack>>()
        newOnSightTabs.forEach { tabModel ->
            val tab = tabModel.toTab()
            // The cast throws if the map lacks the id, so each shown tab needs a non-null
            // analyticsSysId and the map must be updated first.
            val fsm = fragmentStackManagers[tabModel.analyticsSysId] as DestinationStack
            pairs.add(tab to fsm)
        }

        // The More pair is appended last, so when present it takes index 4.
        val newMoreTabItem = context.buildMoreTab(oldItemsNew, newMoreHiddenTabs, oldMoreTabItem)
        if (newMoreTabItem != null) {
            pairs.add(newMoreTabItem)
        }

        return pairs.toList()
    }

    private fun getSelectedIndex(tabModels: List<TabModel>, oldSelectedTab: TabModel?): Int {
        if (oldSelectedTab == null)
            return 0

        // indexOfFirst returns -1 when the old tab is gone, which coerceIn turns into 0. A tab now
        // behind More, for example at index 7, clamps to 4, which is the More slot.
        return tabModels.indexOfFirst { it.analyticsSysId == oldSelectedTab.analyticsSysId }.coerceIn(0..4)
    }

    /**
     * With six or more items, index 4 onward goes behind More; seven items hide indices 4 to 6.
     * toList copies the subList view.
     */
    private fun getMoreHiddenTabs(tabModels: List<TabModel>): List<TabModel> = if (tabModels.size > 5)
        tabModels.subList(4, tabModels.size).toList()
    else
        emptyList()

    private fun Context.buildMoreTab(
        oldItems: List<TabModel>,
        newMoreHiddenTabs: List<TabModel>,
        oldMoreTabItem: Pair<Tab, DestinationStack>?
    ): Pair<Tab, DestinationStack>? {
        if (newMoreHiddenTabs.isEmpty())
            return null

        val areTabsSame = getMoreHiddenTabs(oldItems).areTabsSame(newMoreHiddenTabs)
        // The old pair and its stack are reused only when an old pair exists and the hidden tabs
        // match the previous ones in order. Otherwise a new MoreTabsFragment stack is built.
        return if (!areTabsSame || oldMoreTabItem == null) {
            // The More tab's analyticsId is the alp id of the first AlpTabModel among the hidden
            // tabs, or the "More" title string when there is none.
            val alpId = newMoreHiddenTabs
                .filterIsInstance<AlpTabModel>()
                .firstOrNull()
                ?.alp?.id
                ?: getString(R.string.tab_title_more)

            val iconResourceName = TabModel.TAB_ICON_HAMBURGER
            val moreTabDisplayName = Tab(
                title = getString(R.string.tab_title_more),
                icon = iconResourceName,
                analyticsId = alpId,
                itemType = getString(R.string.tab_title_more)
            )

            val fragmentStack = DestinationStack(MoreTabsFragment.newInstance(newMoreHiddenTabs))
            moreTabDisplayName to fragmentStack
        } else {
            oldMoreTabItem
        }
    }

    private fun getOnSightTabs(tabModels: List<TabModel>): List<TabModel> {
        // Five items show all five. Six or more show four, leaving the fifth slot for the More
        // tab.
        val onSightTabSize = if (tabModels.size > 5) 4 else 5
        return tabModels.take(onSightTabSize)
    }

    private fun filterOutTabs(items: List<TabModel>, tabsToRemove: List<TabModel>): List<TabModel> {
        val idsToRemove = tabsToRemove.map { it.analyticsSysId }.toHashSet()
        return items.filter { !idsToRemove.contains(it.analyticsSysId) }
    }

    /**
     * Mutates targetMap in place and returns the same instance.
     */
    private fun updateFragmentStackManagers(
        targetMap: LinkedHashMap<String, DestinationStack>,
        onSightTabs: List<TabModel>,
        moreHiddenTabs: List<TabModel>,
        tabsToRemove: List<TabModel>
    ): LinkedHashMap<String, DestinationStack> {
        // remove entries of tabs moved into "More"
        moreHiddenTabs.forEach { tab ->
            if (onSightTabs.map { it.analyticsSysId }.contains(tab.analyticsSysId).not())
                targetMap.remove(tab.analyticsSysId)
        }

        // remove entries of deleted tabs
        tabsToRemove.forEach { tab ->
            targetMap.remove(tab.analyticsSysId)
        }

        // add all new entries
        onSightTabs
            .filter { targetMap.containsKey(it.analyticsSysId).not() }
            .forEach { tabModel ->
                tabModel.analyticsSysId?.let {
                    // Only shown tabs without an entry get a new stack from
                    // DestinationScreen.create, and tabs with a null id are skipped.
                    targetMap[it] = DestinationStack(DestinationScreen.create(tabModel))
                }
            }

        return targetMap
    }

    private fun TabModel.toTab() =
        Tab(
            title = title,
            icon = TabIconUtils.toIconResourceName(this),
            analyticsId = analyticsSysId,
            itemType = type.name
        )

    /**
     * Order-sensitive: the same tabs in a different order, or lists of different sizes, count as
     * changed.
     */
    private infix fun List<TabModel>.areTabsSame(otherTabs: List<TabModel>): Boolean {
        if (this.size != otherTabs.size)
            return false

        return this.zip(otherTabs).all { (tab1, tab2) ->
            tab1.analyticsSysId == tab2.analyticsSysId &&
            tab1.icon == tab2.icon &&
            tab1.title == tab2.title &&
            tab1.type == tab2.type
        }
    }

    /**
     * Splits [newItems] into the tabs shown in the bar and the ones behind the "More" tab,
     * keeps the stacks of tabs that are still shown and picks the index of [oldSelectedTab].
     */
    fun computeTabUpdate(
        context: Context,
        oldItems: List<TabModel>,
        newItems: List<TabModel>,
        oldSelectedTab: TabModel?,
        oldMoreTabItem: Pair<Tab, DestinationStack>?
    ): TabUpdateResult {
        val newOnSightTabs = getOnSightTabs(newItems)
        val newMoreHiddenTabs = getMoreHiddenTabs(newItems)
        // Old tabs whose ids no longer appear in newItems, so that their stacks get dropped.
        val tabsToRemove: List<TabModel> = filterOutTabs(oldItems, newItems)

        fragmentStackManagers = updateFragmentStackManagers(
            fragmentStackManagers,
            newOnSightTabs,
            newMoreHiddenTabs,
            tabsToRemove
        )

        return TabUpdateResult(
            newItems,
            buildTabPairs(
                context,
                oldItems,
                newOnSightTabs,
                newMoreHiddenTabs,
                fragmentStackManagers,
                oldMoreTabItem
            ),
            newOnSightTabs,
            newMoreHiddenTabs,
            getSelectedIndex(newItems, oldSelectedTab)
        )
    }

    fun clear() {
        fragmentStackManagers.clear()
    }
}
