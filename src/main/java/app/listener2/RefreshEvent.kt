/*
 * Refresh requests addressed to one screen by its id; a prefetch refresh also carries a message
 * about the update.
 */
package app.listener2

sealed class RefreshEvent(open val screenId: String) {

    data class ForceRefresh(override val screenId: String)
        : RefreshEvent(screenId = screenId)

    data class PrefetchRefresh(override val screenId: String
                          ,val updateMessage: String
    ) : RefreshEvent(screenId = screenId)
}
