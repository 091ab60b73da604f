/*
 * Adds two JSON-bound fields to TextSGVModel: IsDisabled, which is false when absent, and
 * ContextMenu, which is null when absent. getType reports BUTTON. Equality and hashing extend the
 * parent's with both fields, comparing the menu through its own equals.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import com.zennetec.sdk.rest.models.sgv.ContextMenuSGVModel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A text element shown as a button; it may be disabled and may open a context menu.
 */
public class ButtonSGVModel extends TextSGVModel {

    @SerializedName("IsDisabled")
    boolean isDisabled;

    @SerializedName("ContextMenu")
    ContextMenuSGVModel contextMenu;

    public boolean isDisabled() {
        return isDisabled;
    }

    public ContextMenuSGVModel getContextMenu() {
        return contextMenu;
    }

    @Override
    public SGVType getType() {
        return SGVType.BUTTON;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ButtonSGVModel that = (ButtonSGVModel) o;
        return isDisabled == that.isDisabled && Objects.equals(contextMenu, that.contextMenu);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), isDisabled, contextMenu);
    }
}
