/*
 * Wall-clock source returning the current time in epoch milliseconds.
 */
package app.support;

public final class Clock {
    public final long now() {
        return System.currentTimeMillis();
    }
}
