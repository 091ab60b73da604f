/*
 * Gson adapter for ZonedDate that uses ISO-style text with a T separator and a trailing zone
 * offset such as Z. Deserialization parses to a Date and rebuilds it as a ZonedDate from its epoch
 * milliseconds. Bad input is logged and yields null instead of an exception.
 */
package com.zennetec.sdk.rest.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.responces.ZonedDate;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.Logger;

public final class ZonedDateTypeAdapter implements JsonSerializer<ZonedDate>, JsonDeserializer<ZonedDate> {

    /**
     * A single X writes the offset in whole hours in the formatter's default zone, so under UTC
     * the output ends in Z, and a +05:30 zone would be written as +05.
     */
    private SimpleDateFormat zonedDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US);

    @Override
    public ZonedDate deserialize(JsonElement jsonElement, Type typeOf, JsonDeserializationContext context) throws JsonParseException {

        try {
            final Date date;
            String dateString;
            // The assignment inside the condition reads the string once, and a null element takes
            // the null branch.
            if (jsonElement != null && (dateString = jsonElement.getAsString()) != null) {
                date = zonedDateFormat.parse(dateString);
            } else {
                date = null;
            }
            return (date != null) ? new ZonedDate(date.getTime()) : null;
        } catch (ParseException e) {
            // Unparseable text is logged and returns null, so the field ends up null instead of
            // failing the whole parse.
            Logger.e(e);
            return null;
        }
    }

    @Override
    public JsonElement serialize(ZonedDate src, Type typeOfSrc, JsonSerializationContext context) {
        // A null date gives a null tree, and any other date is written in the pattern above.
        return (src == null) ? null : new JsonPrimitive(zonedDateFormat.format(src));
    }
}
