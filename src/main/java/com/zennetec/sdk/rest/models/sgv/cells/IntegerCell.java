/*
 * A NumberCell holding an Integer value, reported as the INTEGER cell type.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

public class IntegerCell extends NumberCell<Integer> {

    @Override
    public CellType getType() {
        return CellType.INTEGER;
    }
}
