/*
 * Keeps a user's attributes in a HashMap and enforces two caps read from the AnalyticsClient
 * singleton: a maximum attribute count from getMaxEvents and a maximum array length from
 * getRetryCount. Counters and appended lists are stored as JSONObject wrappers that hold a marker
 * under EMPTY_KEY and the payload under VALUE_KEY. increment and appendValue check that marker to
 * decide whether an existing entry may be updated in place. Writes that add or replace a map entry
 * go through putValue, which applies both caps, while appends to an array already stored go
 * through appendToArray. snapshot gives a read-only view, and getData returns the live map.
 */
package com.zennetec.analytics.internal.layers.lifecycle.users;

import com.zennetec.analytics.StringUtils;
import com.zennetec.analytics.AnalyticsClient;
import com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent;
import com.zennetec.analytics.internal.utils.JsonUtils;
import com.zennetec.analytics.Logger;
import com.zennetec.analytics.Labels;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal Implementation of an {@link AttributeBag}
 *
 */
public final class AttributeMap implements AttributeBag {
    private static final String EMPTY_KEY = "";
    public static final String EMPTY_FIELD1 = "";
    public static final String EMPTY_EXTRA = "";
    private static final String VALUE_KEY = "val";
    public static final String EMPTY_UNIT = "";
    private static final String EMPTY_FIELD = "";
    public static final String EMPTY_META = "";
    private static final String EMPTY_FIELD9 = "";

    /**
     * Maps attribute names to plain values, bare JSONArray lists or JSONObject wrappers; it is a
     * plain HashMap with no locking.
     */
    protected final Map<String, Object> data;

    public AttributeMap() {
        this.data = new HashMap<>();
    }

    /**
     * Adds value to an array already held in data, changing it in place; a cap of zero or less
     * means no limit. With a cap of 3 and an array of length 3, the name is logged and the value
     * is dropped.
     */
    private void appendToArray(JSONArray jsonArray, String keyname, Object value) {
        final int maxAttributeArraySize = AnalyticsClient.getInstance().getRetryCount();
        // Skip when a max array size is configured and the array has already reached it.
        if (maxAttributeArraySize > 0 && jsonArray != null && jsonArray.length() >= maxAttributeArraySize) {
            Logger.log(3, Labels.unscramble(""), keyname);

            return;
        }
        jsonArray.put(value);
    }

    private void putValue(String attribute, Object newValue) throws JSONException {
        // The count is taken as if the attribute were added, so replacing an existing key never
        // trips the limit: with a max of 10 and 10 stored keys, updating one gives 10 and passes,
        // while a new key gives 11 and is rejected.
        final int userAttributesCount = data.size() + (!data.containsKey(attribute) ? 1 : 0);  // may add new

        if (AnalyticsClient.getInstance().getMaxEvents() > 0 && userAttributesCount > AnalyticsClient.getInstance().getMaxEvents()) {
            Logger.log(3, Labels.unscramble(""), attribute);
            return;
        }

        final int maxAttributeArraySize = AnalyticsClient.getInstance().getRetryCount();
        // Finds the array to cap: either the value itself, or the VALUE_KEY array inside a wrapper
        // whose marker matches EMPTY_FIELD.
        JSONArray internalValue = newValue instanceof JSONArray ? (JSONArray) newValue : null;
        if (internalValue == null && newValue instanceof JSONObject) {
            JSONObject newValueObject = (JSONObject) newValue;
            if (EMPTY_FIELD.equals(newValueObject.get(EMPTY_KEY))) {
                internalValue = newValueObject.getJSONArray(VALUE_KEY);
            }

        }
        // Oversized arrays are cut to their first maxAttributeArraySize items; with a cap of 2 and
        // input [a,b,c], [a,b] is stored. A bare array is replaced by the copy, while a wrapper
        // object is changed to hold it.
        if (maxAttributeArraySize > 0 && internalValue != null && internalValue.length() > maxAttributeArraySize) {
            final JSONArray  selectValue = new JSONArray();
            Logger.log(3, ActivatableComponent.unscramble(""), attribute);
            for (int i = 0; i < maxAttributeArraySize; i++) {
                selectValue.put(internalValue.get(i));
            }
            if (newValue instanceof JSONArray) {
                newValue = selectValue;
            } else {
                ((JSONObject) newValue).put(VALUE_KEY, selectValue);
            }
        }
        // Replacing a wrapper object with a value that is not an object is only logged; the write
        // still goes ahead.
        if (data.containsKey(attribute) && data.get(attribute) instanceof JSONObject && !(newValue instanceof JSONObject)) {
            Logger.log(3, Labels.unscramble(""), attribute);
        }

        data.put(attribute, newValue);  // Add new
    }

    //region Core
    @Override
    public void increment(String attribute, double deltaValue) throws JSONException {
        // A zero delta does nothing, so it neither creates a counter nor changes the type of a
        // stored value.
        if (deltaValue == 0) {
            return;
        }

        if (this.data.containsKey(attribute) && this.data.get(attribute) != null) {
            final Object currentValue = this.data.get(attribute);
            if (currentValue instanceof JSONObject) {
                final JSONObject currentValueObject = (JSONObject) currentValue;
                // Only a wrapper that carries the counter marker is updated, in place and without
                // putValue's caps; a val of 2.0 with a delta of 1.5 becomes 3.5.
                if (EMPTY_FIELD9.equals(currentValueObject.get(EMPTY_KEY))) {
                    currentValueObject.put(VALUE_KEY, currentValueObject.getDouble(VALUE_KEY) + deltaValue);
                } else {
                    Logger.log(3, ActivatableComponent.unscramble(""), attribute);
                }
            } else if (JSONObject.NULL.equals(currentValue)) {
                // A JSON null is replaced by the delta as a plain Double, not by a wrapper.
                Logger.log(3, Labels.unscramble(""), attribute);
                putValue(attribute, deltaValue);
            } else if (currentValue instanceof Double) {
                Logger.log(3, ActivatableComponent.unscramble(""), attribute);
                putValue(attribute, (Double) this.data.get(attribute) + deltaValue);
            } else if (currentValue instanceof Integer) {
                Logger.log(3, Labels.unscramble(""), attribute);
                // An Integer sum is widened to a Double, so 4 plus 0.5 is stored as 4.5.
                putValue(attribute, (Integer) this.data.get(attribute) + deltaValue);
            } else {
                // Any other type, such as a String or an array, is left as it is and only logged.
                Logger.log(3, ActivatableComponent.unscramble(""), attribute);
            }
        } else {
            // First increment
            final JSONObject newValue = new JSONObject();
            // A new counter is stored as a wrapper so that later increments can update it in
            // place.
            newValue.put(EMPTY_KEY, EMPTY_FIELD9);
            newValue.put(VALUE_KEY, deltaValue);
            putValue(attribute, newValue);
        }
    }

    public void remove(String attribute) {
        data.remove(attribute);
    }

    @Override
    public void appendValue(String attribute, String item) throws JSONException {
        // Blank items such as "  " are ignored, but a null item still goes on.
        if (item != null && item.trim().isEmpty()) {
            return;
        }

        if (data.containsKey(attribute) && data.get(attribute) != null) {
            final Object currentValue = data.get(attribute);
            if (currentValue instanceof JSONArray) {
                Logger.log(3, ActivatableComponent.unscramble(""), attribute);
                // A stored bare array is extended in place, subject to the array cap but not the
                // attribute count.
                appendToArray((JSONArray) currentValue, attribute, JsonUtils.toJsonValue(item));
            } else if (JSONObject.NULL.equals(currentValue)) {
                Logger.log(3, Labels.unscramble(""), attribute);
                final JSONArray newValue = new JSONArray();
                // A JSON null is replaced through putValue by a bare one-item array, not by a
                // wrapper.
                newValue.put(JsonUtils.toJsonValue(item));
                putValue(attribute, newValue);
            } else if (currentValue instanceof JSONObject) {
                final JSONObject currentValueObject = (JSONObject) currentValue;
                // Only a wrapper that carries the list marker gets the item; other wrapper objects
                // are logged and left as they are.
                if (EMPTY_FIELD.equals(currentValueObject.get(EMPTY_KEY))) {
                    appendToArray(currentValueObject.getJSONArray(VALUE_KEY), attribute, JsonUtils.toJsonValue(item));
                } else {
                    Logger.log(3, ActivatableComponent.unscramble(""), attribute);
                }
            } else {
                Logger.log(3, Labels.unscramble(""), attribute);
            }
        } else {
            // First append
            final JSONArray jsonArray = new JSONArray();
            jsonArray.put(JsonUtils.toJsonValue(item));
            final JSONObject newValue = new JSONObject();
            newValue.put(EMPTY_KEY, EMPTY_FIELD);
            newValue.put(VALUE_KEY, jsonArray);
            putValue(attribute, newValue);
        }
    }

    @Override
    public Map<String, Object> snapshot() {
        // This is a view, not a copy, so it shows later writes to data and to the JSON values
        // inside it.
        return Collections.unmodifiableMap(this.data);
    }

    /**
     * Returns the live mutable map itself, unlike snapshot.
     */
    public Map<String, Object> getData() {
        return data;
    }
    //endregion


    //region Additional Overrides
    @Override
    public void putAll(final Map<String, Object> attributes) throws JSONException {
        // The input is sanitized by JsonUtils first; a null or empty result means nothing is
        // stored or logged. Each entry then goes through putValue, so entries over the attribute
        // cap are skipped one by one while the rest of the batch is still stored.
        final Map<String, Object> safeAttributes = JsonUtils.toSanitizedMap(attributes, true, true);
        if (safeAttributes == null || safeAttributes.isEmpty()) {
            return;
        }

        for (Map.Entry<String, Object> entry : safeAttributes.entrySet()) {
            putValue(entry.getKey(), entry.getValue());
        }

        Logger.log(1, ActivatableComponent.unscramble(""), StringUtils.join(safeAttributes.values(), Labels.unscramble("")));
    }
    //endregion
}
