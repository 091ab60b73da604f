/*
 * Numeric cell whose value is a Double, reported as REAL.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

public class DecimalCell extends NumberCell<Double> {
    @Override
    public CellType getType() {
        return CellType.REAL;
    }
}
