package com.zennetec.analytics.internal.legacy.internal.utils;

import com.zennetec.analytics.internal.legacy.internal.utils.functional.SimpleConsumer;
import com.zennetec.analytics.internal.legacy.internal.utils.functional.ValueSupplier;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MapHelpers {
	/**
	 * Removes the specified value from the list at the specified key.
	 */
	@SuppressWarnings("unused")
	public static <K, V> void removeFromListMap(Map<K, ? extends List<V>> list, K key, final V value) {
		ifPresent(list, key, l -> removeFromList(value, l));
	}
	
	/**
	 * Removes the item from the set or list that's doing the consuming. This is
	 * used internally by utils.
	 */
	private static void removeFromSet(Object sObj, Set set) {
		set.remove(sObj);
	}

	private static void removeFromList(Object sObj, List list) {
		list.remove(sObj);
	}
	
	/**
	 * Removes the specified value from the set at the specified key.
	 */
	public static <K, V> void removeFromSetMap(Map<K, ? extends Set<V>> set, K key, final V value) {
		ifPresent(set, key, l -> removeFromSet(value, l));
	}
	
	/**
	 * Executes the given consumer on the value present in the given map at the
	 * given key if present, returning if the consumer was invoked.
	 *
	 * @param map      A Map with non-null values.  If values can be null,
	 *                 getOrCompute should be used.
	 * @param key      The key to look up.
	 * @param consumer The non-null consumer to invoke on the value, if present.
	 * @return True if the key was present, false otherwise.
	 */
	public static final <K, V> boolean ifPresent(Map<K, V> map, K key, SimpleConsumer<V> consumer) {
		if (map.containsKey(key)) {
			consumer.accept(map.get(key));
			return true;
		}
		return false;
	}
	
	/**
	 * Obtains the Map value for the given key, inserting a supplied value
	 * if the key is not present.
	 *
	 * @param map      A Map that can have null values.
	 * @param key      The key whose associated value is to be returned.
	 * @param supplier The non-null supplier of a value to be associated with the given key if not already present.
	 * @param <K>      The key type.
	 * @param <V>      The value type.
	 * @return existing value or newly inserted value at key.
	 */
	public static final <K, V> V getOrCreate(Map<K, V> map, K key, ValueSupplier<V> supplier) {
		final V r;
		if (map.containsKey(key)) {
			r = map.get(key);
		} else {
			r = supplier.get();
			map.put(key, r);
		}
		return r;
	}
	
	/**
	 * Adds the value to the mutable Set stored at the given key, creating the set if needed.
	 *
	 * @param map      A Map that can have null values.
	 * @param key      The key whose set value will be added to.
	 * @param value    The object to add.
	 * @param supplier The non-null supplier of a set to add possible to.
	 * @param <K>      The key type.
	 * @param <V>      The value type.
	 * @return the added on value.
	 */
	public static final <K, V> Set<V> addToSetMap(Map<K, Set<V>> map, K key, V value, ValueSupplier<Set<V>> supplier) {
		final Set<V> s = getOrCreate(map, key, supplier);
		s.add(value);
		return s;
	}
	
	/**
	 * Adds the value to the mutable list stored at the given key, creating the list if needed.
	 *
	 * @param map      A Map that can have null values.
	 * @param key      The key whose list value will be added to.
	 * @param value      The object to add.
	 * @param supplier The non-null supplier of a list to add possible to.
	 * @param <K>      The key type.
	 * @param <V>      The value type.
	 * @return the added on value.
	 */
	public static final <K, V> List<V> addToListMap(Map<K, List<V>> map, K key, V value, ValueSupplier<List<V>> supplier) {
		final List<V> s = getOrCreate(map, key, supplier);
		s.add(value);
		return s;
	}
	
	/**
	 * Obtains the value at the given key if defined, or supplied if not.
	 *
	 * @param map      A Map that can have null values.
	 * @param key      The key to retrieve.
	 * @param supplier The non-null supplier of a value to supply if the key is not defined.
	 * @param <K>      The key type.
	 * @param <V>      The value type.
	 * @return The value at the given key if defined, or the supplied one if not.
	 */
	public static final <K, V> V getOrCompute(Map<K, V> map, K key, ValueSupplier<V> supplier) {
		return map.containsKey(key) ? map.get(key) : supplier.get();
	}

	/**
	 * Decodes an obfuscated string.
	 * @param obj The input string
	 * @return The decoded string
	 */
	public static String decodeString(Object obj) {
		final String str = (String) obj;
		final int sLen = str.length();
		final char[] arr = new char[sLen];
		{
			int i = sLen - 1;
			while (i >= 0) {
				arr[i] = (char) (str.charAt(i) ^ 0x74);
				if (--i < 0) { break; }
				arr[i] = (char) (str.charAt(i) ^ 0x72);
				i--;
			}
		}
		return new String(arr);
	}
}
