/*
 * A cell that carries a text value plus a list of workflow models, each an icon and label pair,
 * which Gson fills from the Value and Workflow keys. Views read the text through getText, and
 * equality, hashing and emptiness all depend on both the value and the list.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WorkflowCell extends Cell implements TextValueCell {

    @SerializedName("Value")
    protected String value;

    @SerializedName("Workflow")
    protected List<WorkflowModel> workflowModels;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        WorkflowCell cell = (WorkflowCell) o;
        // List.equals compares position by position, so the same models in a different order make
        // two cells unequal.
        return Objects.equals(value, cell.value)
                && Objects.equals(workflowModels, cell.workflowModels);
    }

    @Override
    public CellType getType() {
        return CellType.WORKFLOW;
    }

    public String getValue() {
        return value;
    }

    /**
     * Never returns null. A non-null list is handed out as the same object, so changes made to it
     * alter this cell.
     */
    public List<WorkflowModel> getWorkflowModels() {
        return workflowModels == null ? Collections.emptyList() : workflowModels;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), value, workflowModels);
    }

    /**
     * Empty unless the value has text and there is at least one model; for example, a cell with a
     * value but a null list is still empty.
     */
    @Override
    public boolean isEmpty() {
        return TextUtils.isEmpty(value) || workflowModels == null || workflowModels.isEmpty();
    }

    @Override
    public String getText(Context context) {
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * Two models are equal when both label and icon match; hashCode uses the same two fields.
     */
    public static class WorkflowModel {
        @SerializedName("Icon")
        protected String icon;

        @SerializedName("Label")
        protected String label;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            WorkflowModel model = (WorkflowModel) o;
            return Objects.equals(label, model.label)
                    && Objects.equals(icon, model.icon);
        }

        public String getIcon() {
            return icon;
        }

        public String getLabel() {
            return label;
        }

        @Override
        public int hashCode() {
            return Objects.hash(label, icon);
        }
    }
}
