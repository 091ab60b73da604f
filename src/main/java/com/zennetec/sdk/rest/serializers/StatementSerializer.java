/*
 * Writes a Statement as the concrete class named by obj.getStatementType().getClassOf(), so the
 * JSON holds the fields of that specific statement subclass.
 */
package com.zennetec.sdk.rest.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement;

import java.lang.reflect.Type;

public class StatementSerializer implements JsonSerializer<Statement> {

    @Override
    public JsonElement serialize(Statement obj, Type arg1, JsonSerializationContext context) {
        return context.serialize(obj, obj.getStatementType().getClassOf());

    }

}
