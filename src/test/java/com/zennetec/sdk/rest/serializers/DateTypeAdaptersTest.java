/*
 * Registers the plain and the zoned date adapters on one Gson instance. The tests check that plain
 * text parses as UTC and is written back unchanged, and that zoned text honours its own offset.
 * They also check how each adapter meets text it cannot parse: the plain one throws, while the
 * zoned one gives null.
 */
package com.zennetec.sdk.rest.serializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.responces.ZonedDate;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Server dates: plain "yyyy-MM-dd HH:mm:ss" text is UTC; zoned text carries its own offset. */
public class DateTypeAdaptersTest {

    /**
     * The one instant that every parsing below must reach, whichever form of text it starts from.
     */
    private static final long JAN_2_2020_030405_UTC = 1577934245000L;

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new UTCDateTypeAdapter())
            .registerTypeAdapter(ZonedDate.class, new ZonedDateTypeAdapter())
            .create();

    @Test
    public void utcTextRoundTrips() {
        Date date = gson.fromJson("\"2020-01-02 03:04:05\"", Date.class);
        assertEquals(JAN_2_2020_030405_UTC, date.getTime());
        // Writing the parsed Date back gives the same text, so reading and writing both use UTC.
        assertEquals("\"2020-01-02 03:04:05\"", gson.toJson(date, Date.class));
    }

    @Test(expected = JsonParseException.class)
    public void malformedUtcTextFails() {
        gson.fromJson("\"02/01/2020\"", Date.class);
    }

    @Test
    public void zonedTextUsesItsOffset() {
        assertEquals(JAN_2_2020_030405_UTC, gson.fromJson("\"2020-01-02T03:04:05Z\"", ZonedDate.class).getTime());
        // The offset of +02 puts local 05:04:05 two hours ahead of UTC, which is the same instant
        // as 03:04:05Z.
        assertEquals(JAN_2_2020_030405_UTC, gson.fromJson("\"2020-01-02T05:04:05+02\"", ZonedDate.class).getTime());
    }

    @Test
    public void malformedZonedTextGivesNull() {
        // Unlike the plain adapter, bad zoned text yields null rather than a JsonParseException.
        assertNull(gson.fromJson("\"yesterday\"", ZonedDate.class));
    }
}
