/*
 * Contract for objects carrying a mutable long timestamp, which TimestampComparator orders by.
 */
package app.support;

public interface Timestamped {
    long getTimestamp();

    void setTimestamp(long timestamp);
}
