/*
 * Text cell that acts as a button; Gson fills in a button id and a display order.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ButtonCell extends TextCell implements IButtonCell {

    @SerializedName(value = "ButtonId")
    String buttonId;

    @SerializedName(value = "Order")
    int order;

    @Override
    public CellType getType() {
        return CellType.BUTTON;
    }

    @Override
    public boolean isEmpty() {
        // A button whose id is null or "" counts as empty, whatever its other fields hold.
        return buttonId == null || buttonId.isEmpty();
    }

    public int getOrder(){
        return order;
    }

    @Override
    public String getButtonId(){
        return buttonId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ButtonCell that = (ButtonCell) o;
        // order is boxed for Objects.equals, so equal ints compare true; hashCode combines the
        // same fields with the parent's hash.
        return Objects.equals(buttonId, that.buttonId) &&
                Objects.equals(order, that.order);
    }

    @Override
    public int hashCode() {

        return Objects.hash(super.hashCode(), buttonId, order);
    }

}
