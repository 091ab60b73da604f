/*
 * Static helpers that treat a null collection the same as an empty one, so callers need no null
 * checks of their own.
 */
package util;

import java.util.Collection;
import java.util.function.Predicate;

/**
 * Null-safe checks over lists and other collections.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isNullOrEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isEmpty(Collection<?> items) {
        // Gives the same result as isNullOrEmpty, so a null collection counts as empty here too.
        return isNullOrEmpty(items);
    }

    /**
     * True when every item matches; an empty or null collection gives true.
     */
    public static <T> boolean allMatch(Collection<T> items, Predicate<? super T> predicate) {
        if (items == null) {
            return true;
        }
        // Stops at the first item that fails: for items 1, 2, 3 and the predicate x < 2, the test
        // runs twice and the result is false.
        for (T item : items) {
            if (!predicate.test(item)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when at least one item matches; an empty or null collection gives false.
     */
    public static <T> boolean anyMatch(Collection<T> items, Predicate<? super T> predicate) {
        if (items == null) {
            return false;
        }
        for (T item : items) {
            if (predicate.test(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the two collections share at least one item.
     */
    public static boolean containsAny(Collection<?> items, Collection<?> candidates) {
        // A null on either side gives false, and so does an empty candidates collection.
        if (items == null || candidates == null) {
            return false;
        }
        for (Object candidate : candidates) {
            // Each candidate is looked up with items.contains, so each lookup costs what that
            // collection's contains costs, which is linear for a list.
            if (items.contains(candidate)) {
                return true;
            }
        }
        return false;
    }
}
