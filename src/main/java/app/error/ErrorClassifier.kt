package app.error

import retrofit2.HttpException

/**
 * Sorts request errors for the screens: an ignorable error needs no message to the user, because
 * the item the request was about is already gone on the server (HTTP 404).
 */
object ErrorClassifier {

    @JvmStatic
    fun isIgnorable(error: Throwable): Boolean = error is HttpException && error.code() == 404
}
