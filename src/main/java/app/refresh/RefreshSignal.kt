package app.refresh

/**
 * The server's word that the instance's data changed and the screens on the stacks are stale,
 * with the message a refreshed screen shows.
 */
data class RefreshSignal(val updateMessage: String)
