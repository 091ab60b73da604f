/*
 * Gson request body holding one opaque JSON context. The constructor parses the text so it nests
 * as JSON, and malformed input throws JsonSyntaxException.
 */
package com.zennetec.sdk.rest.bodies;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
@Keep
public class PostItemBody {

    @SerializedName("Context")
    private JsonElement context;

    public PostItemBody(String context) {
        this.context = new JsonParser().parse(context);
    }

    public JsonElement getContext() {
        return context;
    }
}
