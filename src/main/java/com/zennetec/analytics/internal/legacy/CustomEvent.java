/*
 * Holds a custom event's name, value and items. The JSONArray is stored and returned as the same
 * object, so later changes to it show through every reference to the event.
 */
package com.zennetec.analytics.internal.legacy;

import org.json.JSONArray;

public final class CustomEvent {
    private final String name;
    private final String value;
    private final JSONArray items;

    public CustomEvent(String name, String value, JSONArray items) {
        this.name = name;
        this.value = value;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public JSONArray getItems() {
        return items;
    }
}
