/*
 * Holds a dialog's name, its message and its button labels, with references fixed at construction.
 * toJson writes the labels as an array, and getScreenId returns the dialog name.
 */
package com.zennetec.analytics;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen told by what it shows: a dialog's name, its message and the labels of its buttons.
 */
public final class ScreenSnapshot implements JsonSerializable {
    private final String dialogName;
    private final String message;
    private final List<String> labels;

    public ScreenSnapshot(String dialogName, String message, List<String> labels) {
        this.dialogName = dialogName;
        this.message = message;
        // The list is kept by reference, so later changes the caller makes show up in getLabels
        // and toJson.
        this.labels = labels;
    }

    public String getScreenId() {
        return dialogName;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getLabels() {
        return labels;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(ScrambledStrings.unscramble(""), dialogName);
        json.put(ScrambledStrings.unscramble(""), message);
        // The JSONArray copies the list's elements at the moment of this call.
        json.put(ScrambledStrings.unscramble(""), new JSONArray(labels));

        return json;
    }
}
