/*
 * Reads a ParameterDataValueMap through Gson with ParameterDataValueMapDeserializer. Objects with
 * Value and DisplayValue become ReferenceListSelection, and arrays of such objects become lists of
 * selections. Other values keep their plain JSON form, such as Strings or lists of Strings.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Parameter values: reference selections are typed, other fields stay plain. */
public class ParameterDataValueMapDeserializerTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ParameterDataValueMap.class, new ParameterDataValueMapDeserializer())
            .create();

    @Test
    public void referenceFieldsBecomeSelections() {
        ParameterDataValueMap map = gson.fromJson("{"
                + "\"caller\":{\"Value\":\"u1\",\"DisplayValue\":\"Ann\"},"
                + "\"watchers\":[{\"Value\":\"u2\",\"DisplayValue\":\"Bob\"}],"
                + "\"tags\":[\"x\"],"
                + "\"short\":\"text\"}", ParameterDataValueMap.class);

        assertEquals(new ReferenceListSelection("u1", "Ann"), map.get("caller"));
        // An array of reference objects becomes a list of selections, compared element by element.
        assertEquals(Arrays.asList(new ReferenceListSelection("u2", "Bob")), map.get("watchers"));
        // An array of strings stays a list of strings, so only arrays of reference objects are
        // converted.
        assertEquals(Arrays.asList("x"), map.get("tags"));
        assertEquals("text", map.get("short"));
    }

    @Test
    public void nonObjectGivesNull() {
        // A top-level array makes the deserializer return null rather than throw.
        assertNull(gson.fromJson("[1]", ParameterDataValueMap.class));
    }
}
