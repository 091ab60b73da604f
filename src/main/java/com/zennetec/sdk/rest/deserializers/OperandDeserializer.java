/*
 * Chooses the concrete Operand class from the "Type" field and, for data operands, from the JSON
 * shape of "Value". It then reads the whole object through the context into that class, and
 * returns null where no class fits.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.ElementOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.OperandType;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.SymbolOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.BooleanDataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.NumberDataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.StringDataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.StringListDataOperand;

import java.lang.reflect.Type;

public class OperandDeserializer implements JsonDeserializer<Operand> {
    @Override
    public Operand deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject entryJSON = json.getAsJsonObject();

        OperandType type = OperandType.parse(entryJSON.get("Type").getAsString());
        Class clazz = null;

        switch (type) {
            case ELEMENT:
                clazz = ElementOperand.class;
                break;
            case DATA:
                // Data operands are told apart by their value: a boolean gives BooleanDataOperand,
                // a number NumberDataOperand, a string StringDataOperand, and any array
                // StringListDataOperand, whatever its elements.
                JsonElement jsonElement = entryJSON.get("Value");
                // A missing "Value" key is treated as a string operand. An explicit JSON null is a
                // JsonNull, neither primitive nor array, so it leaves clazz null.
                if (jsonElement == null) {
                    return context.deserialize(json, StringDataOperand.class);
                } else if (jsonElement.isJsonPrimitive()) {
                    JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
                    if (primitive.isBoolean()) {
                        clazz = BooleanDataOperand.class;
                    } else if (primitive.isNumber()) {
                        clazz = NumberDataOperand.class;
                    } else if (primitive.isString()) {
                        clazz = StringDataOperand.class;
                    }


                } else if (jsonElement.isJsonArray()) {
                    clazz = StringListDataOperand.class;
                }
                break;
            case SYMBOL:
                clazz = SymbolOperand.class;
                break;
        }

        // A null clazz comes from a data value that is JSON null or an object, or from a type with
        // no case above; either way the result is null rather than an exception.
        if (clazz != null) {
            return context.deserialize(json, clazz);
        } else {
            return null;
        }
    }
}
