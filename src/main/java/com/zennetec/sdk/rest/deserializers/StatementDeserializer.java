/*
 * Dispatches a Statement to its concrete subclass by the "Type" field.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.StatementType;

import java.lang.reflect.Type;

public class StatementDeserializer implements JsonDeserializer<Statement> {
    @Override
    public Statement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // StatementType.parse maps the raw string and getClassOf supplies the target; the input
        // must be an object with a string "Type", since getAsJsonObject and getAsString are called
        // without checks.
        return context.deserialize(json, StatementType.parse(json.getAsJsonObject().get("Type").getAsString()).getClassOf());
    }
}
