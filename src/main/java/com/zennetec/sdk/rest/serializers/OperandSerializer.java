/*
 * Serializes an Operand under the concrete class that matches its operand type, so the subclass
 * fields are written rather than only the base ones.
 */
package com.zennetec.sdk.rest.serializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.DataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.ElementOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.SymbolOperand;

import java.lang.reflect.Type;

public class OperandSerializer implements JsonSerializer<Operand> {

    @Override
    public JsonElement serialize(Operand operand, Type arg1, JsonSerializationContext context) {
        // SYMBOL and ELEMENT map to fixed classes, while DATA goes one level deeper and takes the
        // class from the DataOperand's own data operand type.
        switch (operand.getOperandType()) {
            case SYMBOL:
                return context.serialize(operand, SymbolOperand.class);
            case ELEMENT:
                return context.serialize(operand, ElementOperand.class);
            case DATA:
                // The cast requires every operand that reports DATA to be a DataOperand; any other
                // class throws ClassCastException here.
                final DataOperand dataOperand = (DataOperand) operand;
                return context.serialize(dataOperand, dataOperand.getDataOperandType().getClassOf());
            // Any other operand type returns a null tree, which Gson writes as JSON null.
            default:
                return null;
        }
    }

}
