/*
 * Keeps the four values the host app set, fixed at construction. toJson writes them into one JSON
 * object under keys obtained from ScrambledStrings.unscramble.
 */
package com.zennetec.analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The location the host app set for the session.
 */
public final class Location2 implements JsonSerializable {
    private final double latitude;
    private final double longitude;
    private final float accuracy;
    private final float altitude;

    public Location2(double latitude, double longitude, float accuracy, float altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.altitude = altitude;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        // JSONObject.put throws JSONException for a NaN or infinite number, and toJson passes that
        // exception on.
        json.put(ScrambledStrings.unscramble(""), latitude);
        json.put(ScrambledStrings.unscramble(""), longitude);
        json.put(ScrambledStrings.unscramble(""), accuracy);
        json.put(ScrambledStrings.unscramble(""), altitude);

        return json;
    }
}
