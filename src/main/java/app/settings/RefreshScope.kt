/*
 * Maps a refresh-scope string to one of three singleton scopes.
 */
package app.settings

import tabs.TabScope

sealed class RefreshScope  {
    object NoneScope : RefreshScope()
    object CurrentTabScope : RefreshScope()
    object AllTabsScope : RefreshScope()

    companion object RefreshScopeParser {
        fun String.parse(): RefreshScope {
            // The input is uppercased and then compared with the TabScope values. Any other string
            // throws an IllegalArgumentException that names the input.
            return when(uppercase()) {
                TabScope.NONE.value -> NoneScope
                TabScope.CURRENT_TAB.value -> CurrentTabScope
                TabScope.ALL_TABS.value -> AllTabsScope
                else -> throw IllegalArgumentException("Unsupported Refresh Scope String: $this")
            }
        }
    }
}
