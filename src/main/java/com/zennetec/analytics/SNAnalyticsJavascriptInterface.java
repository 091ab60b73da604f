/*
 * Static bridge methods, each marked @JavascriptInterface so that JavaScript in a WebView can call
 * it, and each forwarding to the matching SNAnalytics call. The two-argument addEvent is the only
 * one that does any work of its own: it parses the JSON property string into a map first.
 */
package com.zennetec.analytics;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

final class SNAnalyticsJavascriptInterface {
    @JavascriptInterface
    public static void addEvent(final String name, String jsonProperties) {
        try {
            // A null property string is turned into a JSONException, so it takes the same path as
            // malformed JSON.
            if (jsonProperties == null) {
                throw new JSONException("Event's json parameters are null");
            }
            // For example, '{"plan":"pro"}' becomes a map with the key "plan" before the event is
            // forwarded.
            Map<String, Object> eventProperties =
              JsonEventParser.toMap(new JSONObject(jsonProperties));
            SNAnalytics.addEvent(name, eventProperties);
        } catch (JSONException e) {
            // On a parse failure the event is dropped entirely and only a level-3 log message
            // remains.
            Logger.logMessage(
              3, "Cannot deserialize event's json parameters");
        }
    }

    @JavascriptInterface
    public static void addScreenAction(final String name) {
        SNAnalytics.addScreenAction(name);
    }

    @JavascriptInterface
    public static String generate3rdPartyId(final String prefix, final boolean byUser) {
        // The result can be null, for example in legacy mode or when id generation fails.
        return SNAnalytics.generate3rdPartyId(prefix, byUser);
    }

    @JavascriptInterface
    public static void set3rdPartyId(final String id, final String hash, final boolean byUser) {
        SNAnalytics.set3rdPartyId(id, hash, byUser);
    }

    @JavascriptInterface
    public static void setLocation(
      final double latitude,
      final double longitude,
      final float accuracy,
      final float verticalAccuracy) {
        SNAnalytics.setLocation(latitude, longitude, accuracy, verticalAccuracy);
    }

    @JavascriptInterface
    public static void setLocationDescription(final String description) {
        SNAnalytics.setLocationDescription(description);
    }

    @JavascriptInterface
    public static void setUserId(final String id) {
        SNAnalytics.setUserId(id);
    }

    @JavascriptInterface
    public static void startScreen(final String name) {
        SNAnalytics.startScreen(name);
    }

    @JavascriptInterface
    public static void addEvent(String name) {
        // This overload skips JSON parsing, since the call carries only a name.
        SNAnalytics.addEvent(name);
    }
}
