package com.zennetec.sdk.rest.deserializers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.zennetec.sdk.rest.models.general.IconModel;

/**
 * Adapter factory for IconModel that only accepts object types in the json response,
 * and skips the deserialization of any other types like number, boolean, string, etc.
 */
public class IconModelAdapterFactory implements TypeAdapterFactory {
    /**
     * Returning null for other types lets Gson keep searching for another factory.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Ensures the type adapter can only be used on `IconModel` class
        if (type.getRawType() != IconModel.class) {
            return null;
        }
        // getDelegateAdapter skips this factory, so the wrapper does not wrap itself recursively.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new ObjectOnlyTypeAdapter<>(delegate);
    }

}
