package app.notify

/**
 * Sealed Throwable with two message-less singleton cases, so callers can match on them
 * exhaustively.
 */
sealed class ScreenRefreshError(message: String = "") : Throwable(message) {
    object Cancelled : ScreenRefreshError()
    object Expired : ScreenRefreshError()
}
