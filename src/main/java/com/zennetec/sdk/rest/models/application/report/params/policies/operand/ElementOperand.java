/*
 * Refers to an element by its identifier, which Gson maps to "Identifier", next to the inherited
 * operand type.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import com.google.gson.annotations.SerializedName;

public class ElementOperand extends Operand {
    @SerializedName("Identifier")
    public String id;

    public ElementOperand(String id) {
        this.id = id;
    }

    public ElementOperand() {}
}
