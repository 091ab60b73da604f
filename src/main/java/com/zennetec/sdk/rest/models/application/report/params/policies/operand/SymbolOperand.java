/*
 * Names a symbol operand; Gson maps the name to "Name", next to the inherited type.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import com.google.gson.annotations.SerializedName;

public class SymbolOperand extends Operand {
    @SerializedName("Name")
    public String name;
}
