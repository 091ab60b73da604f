/*
 * Static null-tolerant wrappers around Objects.equals and around a null check for sets.
 */
package util;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

/**
 * Null-safe helpers for comparing values and reading possibly missing sets.
 */
public final class ObjectsEquality {

    private ObjectsEquality() {
    }

    /**
     * Two nulls are equal; otherwise equals decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * A missing set reads as the empty set.
     */
    public static <T> Set<T> emptyIfNull(Set<T> set) {
        // A present set is returned as it is, not copied; null yields the immutable empty set.
        return set == null ? Collections.emptySet() : set;
    }
}
