/*
 * Wraps a delegate adapter so reading tolerates wrongly shaped JSON: only an object is handed to
 * the delegate, while writing is passed through unchanged.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import logging.Logger;

import java.io.IOException;

public class ObjectOnlyTypeAdapter<T> extends TypeAdapter<T> {
    private TypeAdapter<T> delegate;

    ObjectOnlyTypeAdapter(TypeAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // Any other token is consumed whole with skipValue, arrays included, so the reader stays
        // aligned for the next field, and null is returned.
        if (in.peek() != JsonToken.BEGIN_OBJECT) {
            Logger.d("Skipping deserialization of non-object type: %s", in.peek().toString());
            in.skipValue();
            return null;
        }
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        delegate.write(out, value);
    }
}
