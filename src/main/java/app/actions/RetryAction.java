/*
 * Its single method lets callers pass it as a lambda or method reference.
 */
package app.actions;

/**
 * A callback with no arguments, run to retry or to continue after an event.
 */
public interface RetryAction {
    void run();
}
