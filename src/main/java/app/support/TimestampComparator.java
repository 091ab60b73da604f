/*
 * Orders Timestamped objects by ascending timestamp; Long.compare avoids the overflow that
 * subtraction could cause.
 */
package app.support;

import java.util.Comparator;

public class TimestampComparator implements Comparator<Timestamped> {
    public int compare(Timestamped first, Timestamped second) {
        return Long.compare(first.getTimestamp(), second.getTimestamp());
    }
}
