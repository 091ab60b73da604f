/*
 * One-method contract; how the session ends is left to the implementer.
 */
package app.session;

/**
 * Closes the current web session when a flow ends.
 */
public interface SessionCloser {
    void close();
}
