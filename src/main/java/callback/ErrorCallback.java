/*
 * With a single method, Kotlin and Java callers can pass a lambda.
 */
package callback;

/**
 * Receives the error that ended an operation.
 *
 * @param <T> The type of the error
 */
public interface ErrorCallback<T> {
    void onError(T error);
}
