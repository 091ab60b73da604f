/*
 * Gson adapter that reads and writes Date values as "yyyy-MM-dd HH:mm:ss" strings in UTC. One
 * DateFormat, created in the constructor, serves both directions. createUtcDateFormat is public
 * and static, so other code can build the same format without an adapter.
 */
package com.zennetec.sdk.rest.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class UTCDateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * A single instance is used by both deserialize and serialize.
     */
    private final DateFormat utcDateFormat;

    public UTCDateTypeAdapter() {
        utcDateFormat = createUtcDateFormat();
    }

    /**
     * The pattern has no zone field, so the UTC zone set here decides how text maps to instants,
     * whatever the device's default zone is; Locale.US keeps digits and symbols fixed across
     * locales.
     */
    public static DateFormat createUtcDateFormat() {
        // fool the SimpleDateFormat parser to treat every input as UTC
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat;
    }

    @Override
    public Date deserialize(JsonElement jsonElement, Type typeOf, JsonDeserializationContext context) throws JsonParseException {
        try {
            // Text whose start does not match the pattern is wrapped in JsonParseException so Gson
            // reports a parse failure; DateFormat.parse ignores any text left after a match.
            return utcDateFormat.parse(jsonElement.getAsString());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // Milliseconds are dropped because the pattern stops at seconds, so a serialize and
        // deserialize round trip truncates to whole seconds.
        return new JsonPrimitive(utcDateFormat.format(src));
    }
}
