/*
 * Static helpers for maps whose values are sets or lists: get-or-create a value through a
 * supplier, add or remove entries, and run an action only when a key is present. Presence is
 * always tested with containsKey, so a key mapped to null counts as present and its null value is
 * returned or passed on. The add helpers go through computeIfAbsent, and the remove helpers go
 * through ifKeyPresent.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.internal.utils.functional.ValueConsumer;
import com.zennetec.analytics.internal.utils.functional.ValueSupplier;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Generic utils for manipulated Collections
 */

public final class CollectionUtils {

    /**
     * When removing is true, every equal element is removed; otherwise List.remove(Object) drops
     * only the first one. For [a, b, a], true gives [b] and false gives [b, a].
     */
    private static void updateListEntry(boolean removing, Object object, List list) {
        if (removing) {
            removeAllMatching(list, object);
        } else {
            list.remove(object);
        }
    }

    /**
     * Does nothing when the key is absent.
     */
    @SuppressWarnings("unused")
    public static <K, V> void updateMappedList(Map<K, ? extends List<V>> map, K key, Object object, boolean removing) {
        ifKeyPresent(map, key, k -> {
            updateListEntry(removing, object, k);
        });
    }

    /**
     * If the value is already present, it is removed and added again, so the stored element
     * becomes the given instance; in an insertion-ordered set it also moves to the end.
     */
    public static final <K, V> Set<V> addAndRefresh(Map<K, Set<V>> map, K key, V value, ValueSupplier<Set<V>> supplier) {
        Set<V> set = computeIfAbsent(map, key, supplier);
        if (!set.add(value)) {
            set.remove(value);
            set.add(value);
        }
        return set;
    }

    /**
     * Unlike computeIfAbsent, the supplier's result is returned but not stored in the map.
     */
    public static final <K, V> V getOrElseGet(Map<K, V> map, K key, ValueSupplier<V> supplier) {
        if (map.containsKey(key)) {
            return map.get(key);
        } else {
            return supplier.get();
        }
    }

    private static void removeFromSet(Object object, Set set) {
        set.remove(object);
    }

    /**
     * Arguments alternate key, value. mapOf(String.class, Integer.class, "a", 1, "b", 2) gives
     * {a=1, b=2}; an odd count throws ArrayIndexOutOfBoundsException, a wrong type throws
     * ClassCastException, and a repeated key keeps the last value.
     */
    public static <K, V> Map<K, V> mapOf(Class<K> keyClass, Class<V> valueClass, Object... args) {
        HashMap<K, V> map = new HashMap<>();
        for (int i = 0; i < args.length; ) {
            K key = keyClass.cast(args[i++]);
            V value = valueClass.cast(args[i++]);
            map.put(key, value);
        }
        return map;
    }

    /**
     * Returns true even when the key was mapped to null.
     */
    public static <K, V> boolean removeKey(Map<K, V> map, K key) {
        if (map.containsKey(key)) {
            map.remove(key);
            return true;
        }
        return false;
    }

    /**
     * Unlike removeFromMappedSet, this leaves an emptied set in the map.
     */
    public static <K, V> void removeFromSetAt(Map<K, ? extends Set<V>> map, K key, Object object) {
        ifKeyPresent(map, key, s -> removeFromSet(object, s));
    }

    /**
     * Duplicates are kept; the list is created through the supplier only on the first add for a
     * key.
     */
    public static final <K, V> List<V> addToMappedList(Map<K, List<V>> map, K key, V value, ValueSupplier<List<V>> supplier) {
        List list = computeIfAbsent(map, key, supplier);
        list.add(value);
        return list;
    }

    /**
     * The supplier is called only for a missing key; an existing null mapping is returned as null
     * and not replaced. The lookup and the put are separate map calls.
     */
    public static final <K, V> V computeIfAbsent(Map<K, V> map, K key, ValueSupplier<V> supplier) {
        if (map.containsKey(key)) {
            return map.get(key);
        } else {
            V computed = supplier.get();
            map.put(key, computed);
            return computed;
        }
    }

    /**
     * Removes the key once its set becomes empty, so this path leaves no empty sets behind.
     */
    private static void removeAndCleanEmpty(Object object, Map map, Object key, Set set) {
        set.remove(object);
        if (set.isEmpty()) {
            map.remove(key);
        }
    }

    /**
     * Calls equals on each list element, so a null element in the list throws NullPointerException
     * here.
     */
    private static <V> void removeAllMatching(List<V> list, Object object) {
        ListIterator<V> iterator = list.listIterator();
        while (iterator.hasNext()) {
            V value = iterator.next();
            if (value.equals(object)) {
                iterator.remove();
            }
        }
    }

    /**
     * Adding an element the set already holds leaves the set unchanged.
     */
    public static final <K, V> Set<V> addToMappedSet(Map<K, Set<V>> map, K key, V value, ValueSupplier<Set<V>> supplier) {
        Set<V> set = computeIfAbsent(map, key, supplier);
        set.add(value);
        return set;
    }

    /**
     * Returns whether the consumer ran.
     */
    public static final <K, V> boolean ifKeyPresent(Map<K, V> map, K key, ValueConsumer<V> consumer) {
        if (map.containsKey(key)) {
            consumer.accept(map.get(key));
            return true;
        }
        return false;
    }

    public static <K, V> void removeFromMappedSet(Map<K, ? extends Set<V>> map, K key, Object object) {
        ifKeyPresent(map, key, s -> removeAndCleanEmpty(object, map, key, s));
    }

    /**
     * Returns a string of the same length in which, walking back from the last character,
     * characters are XOR-ed alternately with two fixed characters; obj must be a String.
     */
    public static String decodeString(Object obj) {
        String str = (String)obj;
        int len = str.length();
        char[] chars = new char[len];
        for (int i = len - 1; i >= 0; --i) {
            chars[i] = (char)(str.charAt(i) ^ '5');
            if (--i < 0) break;
            chars[i] = (char)(str.charAt(i) ^ 'o');
        }
        return new String(chars);
    }
}
