/*
 * Checks how a default Moshi instance reads and writes ChatMessage and Error, and how
 * MessageType's companion maps wire strings to enum values.
 */
package com.zennetec.nowchat.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Chat messages over the wire: Moshi adapters keep defaults, reject nulls, and map message types. */
public class ChatWireFormatTest {

    private final Moshi moshi = new Moshi.Builder().build();

    @Test
    public void chatMessageDefaultsTypeAndSource() throws IOException {
        JsonAdapter<ChatMessage> adapter = moshi.adapter(ChatMessage.class);
        // The unknown "extra" key is skipped. With type and source absent, the class defaults
        // apply, and the round trip below must reproduce an equal message.
        ChatMessage message = adapter.fromJson("{\"data\":\"hi\",\"extra\":1}");

        assertEquals("hi", message.getData());
        assertEquals("consumerTextMessage", message.getType());
        assertEquals("client", message.getSource());
        assertEquals(message, adapter.fromJson(adapter.toJson(message)));
    }

    @Test(expected = JsonDataException.class)
    public void chatMessageRejectsNullType() throws IOException {
        // An explicit null for type fails instead of falling back to the default that an absent
        // key gets.
        moshi.adapter(ChatMessage.class).fromJson("{\"data\":\"hi\",\"type\":null}");
    }

    @Test
    public void errorKeepsGivenFieldsAndDefaultsOthers() throws IOException {
        Error error = moshi.adapter(Error.class).fromJson("{\"type\":\"timeout\"}");
        // The absent first field comes out as null while the given type is kept.
        assertEquals(new Error(null, "timeout"), error);
    }

    @Test
    public void messageTypesResolveFromWireStrings() {
        assertEquals(MessageType.STOP_SPINNER, MessageType.Companion.fromActionMessageTypeString("EndSpinner"));
        // Strings with no match give the UNKNOWN_ variants rather than an exception, both here and
        // for UI types below.
        assertEquals(MessageType.UNKNOWN_ACTION_MESSAGE, MessageType.Companion.fromActionMessageTypeString("Nope"));
        assertTrue(MessageType.Companion.fromUiTypeString("Picker").isInputRichControl());
        assertTrue(MessageType.Companion.fromUiTypeString("OutputHtml").isOutputRichControl());
        assertEquals(MessageType.UNKNOWN_RICH_CONTROL, MessageType.Companion.fromUiTypeString("Nope"));
    }
}
