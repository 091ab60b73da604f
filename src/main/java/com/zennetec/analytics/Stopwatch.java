package com.zennetec.analytics;

import com.zennetec.analytics.internal.legacy.internal.utils.expirable.ExpirableEntry;

/**
 *  This precision timer can be used to time a single operation several times
 * and compute statistics.
 */
final class Stopwatch {
    private String name;
    // time in nanoseconds of when the timer was started.
    private long startNanos;
    // number of measurements and total time for averaging
    private int count;
    private double totalMillis;

    /**
     * Initialize a named timer
     * @param name of timer
     */
    public Stopwatch(String name) {
        this.name = name;
    }

    public int averageMillis() {
        return count == 0 ? -1 : (int)(totalMillis / count);
    }

    /**
     * Reset the timer to the initial state.
     */
    public void reset() {
        count = 0;
        totalMillis = 0;
    }

    /**
     * Log the state of this timer.
     */
    public void logStats() {
        Logger.logFormat(1, ExpirableEntry.decode(""), name, count, averageMillis());
    }

    /**
     *
     * @return Accumulated count of samples until last call to reset()
     */
    public int getCount() { return count; }

    /**
     * Records the current time in nanoseconds as the start of an interval.
     */
    public void start() {
        startNanos = System.nanoTime();
    }

    /**
     * Accumulates the time of interval between last call to start() and this call into
     * totalMillis and increments the sample count.
     */
    public void stop() {
        if (startNanos == 0) {
            return;
        }

        long stopNanos = System.nanoTime();
        long nanos = stopNanos - startNanos; startNanos = 0;
        totalMillis += nanos / 1000000;
        ++count;
    }
}
