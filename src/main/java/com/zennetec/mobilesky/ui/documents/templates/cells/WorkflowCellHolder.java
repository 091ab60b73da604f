/*
 * Renders a workflow cell as its title above a vertical list of step rows, each with an icon and a
 * label. It also builds one spoken description that lists every labelled step and marks the step
 * matching the cell's value as the current state. Connector views are hidden at the ends of the
 * list: the first row hides footerView and the last row hides contentView.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.BaseGuidelineBinding;
import app.databinding.OfflineCornerBinding;
import app.theme.ColorScheme;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.sgv.cells.WorkflowCell;

import java.util.List;

public class WorkflowCellHolder extends BaseCellHolder<OfflineCornerBinding, WorkflowCell> {

    private LayoutInflater inflater;


    WorkflowCellHolder(OfflineCornerBinding binding, ColorScheme colorProvider) {
        super(binding, null, colorProvider);
        inflater = LayoutInflater.from(binding.getRoot().getContext());
    }

    private void addWorkflowRow(LinearLayout container, WorkflowCell.WorkflowModel model, boolean isFirst, boolean isLast) {
        // Passing true attaches each row to the container as it is inflated, in list order.
        BaseGuidelineBinding rowBinding = DataBindingUtil.inflate(inflater, R.layout.row_workflow, container, true);
        rowBinding.icon.loadUrl(model.getIcon());
        rowBinding.title.setText(model.getLabel());

        // With three models, row 0 hides footerView and row 2 hides contentView. A single model
        // hides both.
        setVisible(rowBinding.footerView, !isFirst);
        setVisible(rowBinding.contentView, !isLast);
    }

    private void bindWorkflowModels(LinearLayout container, List<WorkflowCell.WorkflowModel> models) {
        // The container is cleared first, because a recycled holder would otherwise keep the rows
        // of the previous cell.
        container.removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            WorkflowCell.WorkflowModel model = models.get(i);
            addWorkflowRow(container, model, i == 0, i == models.size() - 1);
        }

    }

    private String buildAccessibilityText(WorkflowCell cell, Context context) {

        StringBuilder builder = new StringBuilder();
        cell.getWorkflowModels().forEach(m -> appendWorkflowLabel(cell, context, builder, m));

        return builder.toString();
    }

    private static void appendWorkflowLabel(WorkflowCell cell, Context context, StringBuilder builder, WorkflowCell.WorkflowModel cellModel) {
        String label = cellModel.getLabel();
        if (label != null) {
            // If the workflow label matches to the current state append "current state" to that workflow
            String workflowState = label.equalsIgnoreCase(cell.getValue()) ? context.getString(R.string.accessibility_current_state_workflow, label) : label;
            // Each label is followed by a space, so the finished text ends with one trailing
            // space.
            builder.append(workflowState).append(" ");
        }

    }

    private void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bindItem(WorkflowCell cell, OfflineCornerBinding binding) {
        binding.label.setText(cell.getTitle());
        Context context = binding.getRoot().getContext();
        // The description is set on the container, covering every step row as one spoken summary.
        binding.container.setContentDescription(buildAccessibilityText(cell, context));
        bindWorkflowModels(binding.container, cell.getWorkflowModels());
    }
}
