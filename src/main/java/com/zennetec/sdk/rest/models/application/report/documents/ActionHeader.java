/*
 * A Header variant that adds an action model, read from the JSON key "Action", with value equality
 * that also counts the inherited header state.
 */
package com.zennetec.sdk.rest.models.application.report.documents;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class ActionHeader extends Header {

    @SerializedName("Action")
    ActionModel actionModel;

    /**
     * Only the given header's itemView and cells are passed on, so actionModel starts null.
     */
    public ActionHeader(Header header) {
        super(header.itemView, header.cells);
    }

    public ActionHeader(ItemView view, List<Cell> list) {
        super(view, list);
    }

    public ActionHeader() {
        super();
    }

    public ActionModel getActionModel() {
        return actionModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an ActionHeader never equals a plain Header
        // with the same content.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ActionHeader that = (ActionHeader) o;
        return Objects.equals(actionModel, that.actionModel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), actionModel);
    }
}
