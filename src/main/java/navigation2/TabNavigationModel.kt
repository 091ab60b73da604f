/*
 * Builds the set of tab navigation models from a tab update result by pairing each tab's analytics
 * id with its screen-change observer. Each model's ALP screen reuses that same id. A single tab
 * without an analytics id aborts the whole build with ScreenRefreshError.Cancelled.
 */
package navigation2

import app.notify.ScreenRefreshError
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabListUpdater
import navigation2.Screen.AlpScreen
import observer.ScreenChangeObserver

/**
 * Navigation model of a tab: its id, the observer of its screen changes and its ALP screen.
 */
data class TabNavigationModel constructor(
    private val id: String,
    val screenChangeObserver: ScreenChangeObserver,
    val alp: AlpScreen
) {

    companion object TabNavigationModelFactory {

        private fun createModel(id: String, provider: ScreenChangeObserver) =
            id.let {
                val alpScreen = AlpScreen(it)
                TabNavigationModel(it, provider, alpScreen)
            }

        fun createModels(tabDiffResult: TabListUpdater.TabUpdateResult): Set<TabNavigationModel> {
            val models = tabDiffResult.tabs.map { tTabs ->
                val tab = tTabs.first
                val provider = tTabs.second
                createModel(tab.analyticsId ?: throw ScreenRefreshError.Cancelled, provider)
            }
            // The set uses data-class equality, so two tabs with the same id and the same observer
            // collapse into one model.
            return models.toSet()
        }
    }
}
