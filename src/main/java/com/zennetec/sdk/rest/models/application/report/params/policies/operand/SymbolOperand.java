package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import json.JsonKey;

/**
 * Refers to a symbol by the JSON key Name; type comes from Operand.
 */
public class SymbolOperand extends Operand {
    @JsonKey("Name")
    public String name;
}
