/*
 * Base for operands that carry a literal value; each subclass reports its DataOperandType, and
 * that type's getClassOf maps back to the subclass.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.DataOperandType;

/**
 * An operand holding a literal value; subclasses say which kind of value they hold.
 */
public abstract class DataOperand extends Operand {
    public abstract DataOperandType getDataOperandType();
}
