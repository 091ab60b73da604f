/*
 * Holds the activity stream screen's state on top of DocumentViewModel: LiveData flags for the
 * upload and note buttons and a capture-request event. In offline mode, onUploadReset reloads the
 * parent template remotely and pulls out the activity stream embedded in the selected item.
 * submitRedirection places a comment into the redirection's action params and runs the write-back,
 * and formatComment turns mentions into markup before that.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import app.floorlist.EventLiveData;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.actions.RetryAction;
import app.chart.EmptyStateCache;
import app.chart.ChartReportRepository;
import app.notify.SessionGateway;
import app.reportui.DocumentViewModel;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.sdk.rest.models.general.Mention;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class ActivityStreamViewModel extends DocumentViewModel {
    /**
     * Both flags use postValue, so they may be set from any thread; the value lands on the main
     * thread later.
     */
    private final MutableLiveData<Boolean> uploadEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> workNoteEnabled = new MutableLiveData<>();
    private final EventLiveData<Integer> captureRequest = new EventLiveData<>();

    /**
     * Id of the master item whose embedded template is looked up; set by the fragment from
     * getMasterItemId.
     */
    private String selectedItemId;

    public ActivityStreamViewModel(Application application, DocumentRepository mRepository,
                                   ServiceNow mAppSettings, OfflineModeController mOfflineModeController,
                                   ManagedLinkHandler mManagedLinkHandler,
                                   javax.inject.Provider<AnalyticsTracker2> mAnalyticsTrackerProvider,
                                   javax.inject.Provider<ServerPropertiesPreferences> mServerPropertiesPreferences,
                                   ChartReportRepository mChartManager, javax.inject.Provider<EmptyStateCache> emptyStateCache, SessionGateway sessionGateway) {
        // One superclass constructor argument is passed as null.
        super(application, mRepository, mAppSettings, mOfflineModeController, mManagedLinkHandler, mAnalyticsTrackerProvider, mServerPropertiesPreferences, mChartManager, null, emptyStateCache, sessionGateway);
    }

    /**
     * Returns the first ACTIVITY_STREAM template embedded in an item whose id equals
     * selectedItemId, or null. TextUtils.equals treats two nulls as equal, so a null id matches an
     * item without an id.
     */
    private ActivityStreamTemplateModel findActivityStreamTemplate(SGVTemplateModel<SGVGroup<SGVItem>, SGVItem> sgvTemplateModel) {
        // iterate through items to find the current selection
        for (SGVItem item : sgvTemplateModel.getItems()) {
            if (TextUtils.equals(item.getId(), selectedItemId)) {
                // iterate through the embedded templates to find the activity stream template
                for (EmbeddedTemplate embeddedTemplate : item.getEmbeddedTemplates()) {
                    TemplateModel embedded = embeddedTemplate.getTemplate();
                    // Null embedded templates are skipped rather than failing the cast.
                    if (embedded != null && embedded.getType() == TemplateType.ACTIVITY_STREAM) {
                        return (ActivityStreamTemplateModel) embedded;
                    }
                }
            }
        }
        return null;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onUploadReset() {
        // Acts only in offline mode and with a document id. The template is fetched on an io
        // thread and delivered on the main thread, and errors are only logged.
        if (offlineMode.isOfflineEnabled()) {
            if (TextUtils.isEmpty(documentId)) {
                return;
            }

            documentRepository.getTemplateFromRemote(documentId, params, documentContext)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSgvTemplateLoaded, Logger::error);
        }
    }

    /**
     * Takes the activity stream template embedded in the selected item of the loaded template.
     * @param sgvTemplateModel is the loaded template
     */
    private void onSgvTemplateLoaded(TemplateModel sgvTemplateModel) {
        // A non-SGV result, null included, is just logged; an SGV result with no matching template
        // leaves the current template unchanged.
        if (sgvTemplateModel instanceof SGVTemplateModel) {
            ActivityStreamTemplateModel activityStreamTemplateModel = findActivityStreamTemplate((SGVTemplateModel<SGVGroup<SGVItem>, SGVItem>) sgvTemplateModel);

            if (activityStreamTemplateModel != null) {
                setTemplate(activityStreamTemplateModel);
            }
        } else {
            Logger.debug("Not updating templateModel because it's null");
        }
    }

    @SuppressLint("CheckResult")
    void submitRedirection(Redirection redirection, String comment, boolean isWorkNotes, boolean updateLoadingFlag,
                           RetryAction onPosted) {
        // Get the redirection parameters needed to perform the work note or comment.
        String actionId = redirection.getDestination().getActionId();
        ActionMetadataModel actionMetadataModel = documentRepository.findActionMetadata(actionId);

        // Create a list of params that will be passed as the input for the action (as defined in
        // the metadata in the redirection).
        List<ParamValue<?>> paramValues = new ArrayList<>(redirection.getParams(actionMetadataModel));

        // Find the input param that will hold the comment.
        String searchParamName = isWorkNotes ? "28757f0552d8445b87809e9f86c457d8" : "d867f050fd3848acaaa015b23a74df88";
        ParamFieldModel searchParam = null;
        // Without metadata, searchParam stays null, so the comment is placed nowhere and the
        // action runs with the redirection params only.
        if (actionMetadataModel != null) {
            for (ParamFieldModel paramFieldModel : actionMetadataModel.getParamFields()) {
                if (searchParamName.equals(paramFieldModel.getId())) {
                    searchParam = paramFieldModel;
                    break;
                }
            }
        }

        // Set the comment on the matching string param, or add a new one.
        int paramToSetIndex = -1;
        for (int i = 0; i < paramValues.size(); i++) {
            ParamValue<?> paramValue = paramValues.get(i);
            if ((paramValue instanceof StringParamValue) && searchParam != null && TextUtils.equals(paramValue.getId(), searchParam.getId())) {
                paramToSetIndex = i;
                break;
            }
        }

        // For params [A (string, id X), B] with searchParam id X, A's value becomes the comment;
        // when no string param matches, a new one is appended.
        if (paramToSetIndex != -1) {
            StringParamValue paramValue = (StringParamValue) paramValues.get(paramToSetIndex);
            paramValue.setValue(comment);
        } else if (searchParam != null) {
            paramValues.add(new StringParamValue(searchParam, comment));
        }

        // Create and execute the action.
        ActionManager.WriteBackAction action = getActionManager().createWriteBackAction(redirection, null, null);
        action.setParams(paramValues);
        // The loading flag is cleared right after the write-back starts, not when onPosted runs.
        getActionManager().performWriteBack(action, true, onPosted);
        if (updateLoadingFlag) loading.setValue(false);
    }

    public String formatComment(OfflineModeController offlineModeController, String comment, List<Mention> mentions) {
        // Format the comment for storage on the instance or offline storage.
        if (!offlineModeController.isOfflineEnabled() && !mentions.isEmpty()) {
            // Format the comment that the user inputted as html.
            comment = TextUtils.htmlEncode(comment).replaceAll("\\n", "<br/>");
            StringBuilder sb = new StringBuilder(comment);

            // Mentions without a name or sys id are skipped.
            for (Mention mention : mentions) {
                String name = mention.getName();
                String sysId = mention.getSysId();
                // Mentions lacking a name or sys id are left as plain text.
                if (name == null || name.isEmpty() || sysId == null || sysId.isEmpty()) continue;

                // Swap out the first '@' + name for the html that represents the mention.
                String encodedName = TextUtils.htmlEncode(name);
                String mentionText = "@" + encodedName;
                int index = sb.indexOf(mentionText);
                if (index != -1) {
                    sb.replace(index, index+mentionText.length(), String.format("<sn-mention sysid=\"%s\" table=\"sys_user\">@%s</sn-mention>", TextUtils.htmlEncode(sysId), encodedName));
                }
            }
            comment = String.format("[code]%s[/code]", sb);

        }
        return comment;
    }


    public LiveData<Boolean> getUploadEnabled() {
        return uploadEnabled;
    }

    public LiveData<Boolean> getWorkNoteEnabled() {return workNoteEnabled;}

    public void setUploadEnabled(boolean uploadEnabled) {
        this.uploadEnabled.postValue(uploadEnabled);
    }

    public void setWorkNoteEnabled(boolean valud) {this.workNoteEnabled.postValue(valud);}

    /**
     * Like onUploadFinished and capture, this only clears the repository dirty flag.
     */
    public void onCommentPosted() {
        hideLoading();
    }

    public void capture(int requestType) {
        hideLoading();
        // Posted after clearing the dirty flag; the fragment's observer turns the code into
        // onOptionSelected.
        captureRequest.postValue(requestType);
    }

    /** The attachment option (its request code) the user asked for, once. */
    EventLiveData<Integer> getCaptureRequest() {
        return captureRequest;
    }

    public void onUploadFinished() {
        hideLoading();
    }

    /**
     * Despite the parameter name, this is the selected item's id that findActivityStreamTemplate
     * compares against.
     */
    void setSelectedItemId(String documentId) {
        selectedItemId = documentId;
    }

    private void hideLoading() {
        documentRepository.setDirty(false);
    }
}
