/*
 * Contract for cells that expose the identifier of their button.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

public interface IButtonCell {
    String getButtonId();
}
