package com.zennetec.analytics.internal.layers.lifecycle.users;

import java.util.Map;

import org.json.JSONException;

/**
 * A container for attributes that supports various operations for manipulating attribute values.
 *
 */
public interface AttributeBag {
    /**
     * Increment an attribute value by a specified delta value (can be positive or negative).
     *
     * @param attribute   Name of the attribute to increment
     * @param deltaValue  Value to apply to the increment operation
     * @throws JSONException May occur under unexpected circumstances
     */
    void increment(String attribute, double deltaValue) throws JSONException;

    /**
     * Append a new item to the array value of an attribute.
     * If no current value exists, set the initial value to an array with one item.
     *
     * @param attribute Name of the attribute to append
     * @param item      Item to append to the array value.
     * @throws JSONException May occur under unexpected circumstances
     */
    void appendValue(String attribute, String item) throws JSONException;

    /**
     * Get a read-only view of the current attributes.
     *
     * @return An unmodifiable, possibly empty, map of attributes
     */
    Map<String, Object> snapshot();

    /**
     * Adds all attribute key/values from the map.
     *
     * @param map a map or null
     * @throws JSONException May occur under unexpected circumstances
     */
    void putAll(final Map<String, Object> map) throws JSONException;
}
