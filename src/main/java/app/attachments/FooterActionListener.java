package app.attachments;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;

/**
 * Receives the action model of a footer button when it is clicked.
 */
public interface FooterActionListener {
    void onFooterAction(ActionModel action);
}
