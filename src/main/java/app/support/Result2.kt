package app.support

/**
 * Holds either a value or the throwable that stopped it from being produced.
 */
sealed class Result2<T> {
    class Success<T>(val value: T) : Result2<T>()
    class Failure<T>(val throwable: Throwable) : Result2<T>()
}
