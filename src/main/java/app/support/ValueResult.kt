/*
 * Sealed, so a when over Success and Failure needs no else branch.
 */
package app.support

/**
 * Holds either a value or the throwable that stopped it from being produced.
 */
sealed class ValueResult<T> {
    class Success<T>(val value: T) : ValueResult<T>()
    class Failure<T>(val throwable: Throwable) : ValueResult<T>()
}
