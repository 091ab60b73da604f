/*
 * Reads and writes Sign values through Gson with SignDeserializer and SignSerializer, registered
 * separately for the Sign base type. A "Type" of "Signature" yields the Signature subclass with
 * its field ids. Other types such as "Credentials" stay an exact Sign carrying the matching
 * SignType.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zennetec.sdk.rest.models.general.signature.Sign;
import com.zennetec.sdk.rest.models.general.signature.SignType;
import com.zennetec.sdk.rest.models.general.signature.Signature;
import com.zennetec.sdk.rest.serializers.SignSerializer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Record signing: the sign "Type" selects Signature or plain Sign, both ways. */
public class SignJsonTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Sign.class, new SignDeserializer())
            .registerTypeAdapter(Sign.class, new SignSerializer())
            .create();

    @Test
    public void signatureTypeReadsSignatureFields() {
        Sign sign = gson.fromJson(
                "{\"Type\":\"Signature\",\"TypedNameFieldId\":\"name\",\"SignatureFieldId\":\"sig\"}", Sign.class);

        // This cast throws ClassCastException if the deserializer returns a plain Sign, so it is
        // itself part of the check.
        Signature signature = (Signature) sign;
        assertEquals("name", signature.getTypedNameFieldId());
        assertEquals("sig", signature.getSignatureFieldId());
    }

    @Test
    public void credentialsTypeStaysPlainSign() {
        Sign sign = gson.fromJson("{\"Type\":\"Credentials\"}", Sign.class);
        // assertSame on the class rules out any subclass, not just Signature.
        assertSame(Sign.class, sign.getClass());
        assertEquals(SignType.CREDENTIALS, sign.getType());
    }

    @Test
    public void signatureWritesItsOwnFields() {
        Sign sign = gson.fromJson("{\"Type\":\"Signature\",\"SignatureFieldId\":\"sig\"}", Sign.class);
        // The declared type Sign routes the write through SignSerializer. TypedNameFieldId is
        // absent from the input, and only Type and SignatureFieldId are checked in the output.
        JsonObject json = gson.toJsonTree(sign, Sign.class).getAsJsonObject();

        assertEquals("Signature", json.get("Type").getAsString());
        assertEquals("sig", json.get("SignatureFieldId").getAsString());
    }
}
