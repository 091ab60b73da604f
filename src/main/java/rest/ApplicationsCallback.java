/*
 * Single-method callback, so it can be written as a lambda.
 */
package rest;

/**
 * Receives the result of a load; null when the load failed.
 *
 * @param <T> The type of the result
 */
public interface ApplicationsCallback<T> {
    void onResult(T result);
}
