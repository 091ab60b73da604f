/*
 * Drives a template document screen on top of DocumentViewModel. It binds the document, a
 * visibility flag, the pending document and the redirect title from screen parameters, and runs
 * actions with the template name. bindTemplateParams opens the document by menu item and records
 * the template name. bindTemplateModel sets the document from an already loaded TemplateModel.
 * Both paths set visibility, pending document and redirect title in the same order, and runAction
 * later reads the redirect values and templateName.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import events.LiveEvent;
import app.notify.SessionGateway;
import javax.inject.Provider;
import app.reportui.DocumentViewModel;

import java.util.List;

public class TemplateViewModel extends DocumentViewModel {
    /**
     * Only bindTemplateParams sets this, so after bindTemplateModel alone, runAction passes null
     * or a name left from an earlier bind.
     */
    private String templateName;
    /**
     * Exposed through getVisible; holds the isActOrDecision value of the last bind.
     */
    private final MutableLiveData<Boolean> mTemplateLiveData;
    /**
     * Emptied by clearPendingAction.
     */
    private final LiveEvent pendingAction;

    /**
     * Kept for the view to read back through getCellView; nothing in this class reads it.
     */
    private WriteBackBundle cellView;

    TemplateViewModel(
            Application application, DocumentRepository documentRepository,
            ServiceNow sdkClient,
            OfflineModeController sessionController, ManagedLinkHandler utils,
            Provider<AnalyticsTracker2> analyticsTracker2,
            Provider<ServerPropertiesPreferences> preferences,
            ChartReportRepository chartReportRepository, Provider<EmptyStateCache> emptyStateCache,
            SessionGateway io) {
        // The ninth superclass argument is passed as null.
        super(
                application,
                documentRepository,
                sdkClient,
                sessionController,
                utils,
                analyticsTracker2,
                preferences,
                chartReportRepository,
                null,
                emptyStateCache,
                io);
        mTemplateLiveData = new MutableLiveData<>();
        pendingAction = new LiveEvent();
    }

    public MutableLiveData<Boolean> getVisible() {
        return mTemplateLiveData;
    }

    public LiveEvent getPendingAction() {
        return pendingAction;
    }

    WriteBackBundle getCellView() {
        return cellView;
    }

    void bindTemplateParams(
            String menuItemId,
            String screenId,
            List<? extends ParamValue<?>> params,
            String id,
            String customDisplay,
            String writeBackAction,
            String templateName,
            boolean isActOrDecision) {
        // Passes false as the fifth argument of openDocument.
        openDocument(menuItemId, params, id, customDisplay, false);
        setVisible(isActOrDecision);
        setPendingDocument(screenId, params, null);
        setRedirectTitle(writeBackAction);
        this.templateName = templateName;
    }

    void bindTemplateModel(
            TemplateModel templateModel,
            String screenId,
            List<? extends ParamValue<?>> params,
            String tableName,
            String customDisplay,
            String writeBackAction,
            boolean isActOrDecision) {
        setDocument(templateModel.getId(), params, tableName, customDisplay);
        setVisible(isActOrDecision);
        // Unlike bindTemplateParams, this path passes the table name to the pending document.
        setPendingDocument(screenId, params, tableName);
        setRedirectTitle(writeBackAction);
        setTemplate(templateModel);
    }

    public void setVisible(boolean visible) {
        // setValue must be called on the main thread, as with any MutableLiveData.
        mTemplateLiveData.setValue(visible);
    }

    void setCellView(WriteBackBundle cellView) {
        this.cellView = cellView;
    }

    @Override
    public void runAction(ActionModel actionModel) {
        // The second argument is always null here, and the template name goes last.
        actionManager.executeAction(
                actionModel,
                null,
                getRedirectTitle(),
                getRedirectContext(),
                templateName);
    }

    @Override
    protected void clearPendingAction() {
        pendingAction.clear();
    }

    @Override
    protected void setBusy(boolean busy) {
        super.setBusy(busy);
    }
}
