/*
 * Names four load outcomes: loading, success, error, and no spaces available.
 */
package app.indoor;

public enum LoadState {
    LOADING,
    SUCCESS,
    ERROR,
    NO_SPACES_AVAILABLE
}
