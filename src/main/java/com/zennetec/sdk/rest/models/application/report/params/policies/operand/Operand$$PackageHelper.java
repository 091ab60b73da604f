/*
 * Operand subclasses in other packages are parcelled by wrappers that call the getter while
 * writing and the setter while reading, so type survives the round trip.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

/**
 * Static accessors for the package-private type field of Operand, for the generated parcelables
 * of its subclasses in other packages.
 */
public class Operand$$PackageHelper {
    public static String accessOperand$FG$type(Operand operand) {
        return operand.type;
    }

    public static void accessOperand$FS$type(Operand operand, String type) {
        operand.type = type;
    }
}
