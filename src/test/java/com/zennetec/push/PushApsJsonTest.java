/*
 * Parses the "aps" part of a push payload with a default Moshi instance. It covers the hyphenated
 * "thread-id" key, skipping of unknown keys such as badge, and the alert's default when absent
 * versus rejection when null.
 */
package com.zennetec.push;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Push payload "aps": alert title/body and thread id; a payload without an alert still parses. */
public class PushApsJsonTest {

    private final Moshi moshi = new Moshi.Builder().build();

    @Test
    public void readsAlertAndThreadId() throws IOException {
        PushAps aps = moshi.adapter(PushAps.class)
                .fromJson("{\"alert\":{\"title\":\"Approval\",\"body\":\"INC1 needs you\"},\"thread-id\":\"t1\",\"badge\":3}");
        assertEquals(new PushAps(new PushAlert("Approval", "INC1 needs you"), "t1"), aps);
    }

    @Test
    public void missingAlertDefaultsToEmptyAlert() throws IOException {
        // The thread id may be null, unlike alert; an absent alert becomes a PushAlert with both
        // fields null.
        PushAps aps = moshi.adapter(PushAps.class).fromJson("{\"thread-id\":null}");
        assertEquals(new PushAlert(null, null), aps.getAlert());
        assertNull(aps.getThreadId());
    }

    @Test(expected = JsonDataException.class)
    public void nullAlertIsRejected() throws IOException {
        moshi.adapter(PushAps.class).fromJson("{\"alert\":null}");
    }
}
