/*
 * Runs the actions a document screen offers, and the write-backs and redirections they lead to,
 * for a host that is either an activity or a fragment. executeAction dispatches by action type:
 * redirections go through redirectAction to a write-back, an applet or a document; templates push
 * a form screen; chat launchers open chat; other types leave the app as a link, email, phone call
 * or intent. Before it is sent, a write-back may wait on location permission, an acknowledgement,
 * a signature or credentials, or a parameter or params screen. The waiting action is kept in
 * pendingAction, pendingLocationAction or the reauth handler, so the host must forward
 * onActivityResult and permission results for the flow to go on. performWriteBack sends the
 * request on an IO thread and, on the main thread, turns the response into alerts, screen
 * dismissal and navigation, handing these to a live AlertListener when there is one.
 */
package com.zennetec.mobilesky.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import alerts.AlertsFragment;
import crash.CrashReporter;
import app.actions.RetryAction;
import app.binding.RedirectionConfirmDialog;
import app.deeplink.LinkRouter;
import app.deeplink.LocaleHelper;
import app.reportui.PhoneNumberOptionsDialog;
import app.reportui.TextFieldDialog;
import io.reactivex.rxjava3.disposables.Disposable;
import app.blackberry.NotificationPresenter;
import app.document.FormScreenFragment;
import kotlin.Unit;
import impersonation2.ImpersonationManager;
import javax.inject.Provider;
import app.ui2.ProgressDialogFragment;
import logging.Logger;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.solmetro.gd.events.MessageSink;
import app.activity.FragmentStackManagerProvider;
import app.chart.ParameterDocumentRepository;
import app.performance.PerformanceTraceLogger;
import app.config.PermissionDelegate;
import app.screen.IntentResults;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.ui.AcknowledgeDialogFragment;
import app.ui.CredentialsDialogFragment;
import app.ui.SignDialogFragment;
import app.chat.SnackbarNotifier;
import app.support.LogDispatcher;
import app.support.NetworkSecurityUtils;
import app.theme.ColorScheme;
import app.params.PerformanceTrace;
import app.params.TraceBundleFactory;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.parameter.ParameterActivity;
import com.zennetec.mobilesky.repository.AlpRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.SingleTabActivity;
import com.zennetec.mobilesky.ui.velvirex.VelvirexWebViewFragment;
import com.zennetec.mobilesky.ui.documents.alerts.AlertActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.mobilesky.ui.params.ParamValueUtils;
import com.zennetec.mobilesky.ui.params.ParamsActivity;
import com.zennetec.nowchat.network.StartSessionRequest;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.ChatEventTracker;
import com.zennetec.sdk.auth.SSOLoginActivity;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.rest.bodies.SubmittedForm;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ChatActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.EmailActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LinkActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.PhoneActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.TemplateActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.redirections.DestinationDocumentModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.sdk.rest.models.general.Email;
import com.zennetec.sdk.rest.models.general.FieldPropertyOverrides;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.general.signature.Acknowledgement;
import com.zennetec.sdk.rest.models.general.signature.Sign;
import com.zennetec.sdk.rest.models.general.signature.SignType;
import com.zennetec.sdk.rest.models.general.signature.Signature;
import com.zennetec.sdk.rest.responces.AlertResponse;
import com.zennetec.sdk.rest.responces.ValidateCredentialsResponse;

import java.io.EOFException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ActionManager implements LifecycleObserver {
    /**
     * Set only through setHost. Every context, fragment manager, permission request and activity
     * launch goes through this host.
     */
    private ActionHost host;
    /**
     * The application context, kept so that a fragment host can still return a context once its
     * fragment has detached.
     */
    private Context appContext;
    /**
     * Set by showLoadingDialog even when the dialog cannot be shown yet and cleared by
     * dismissLoading. hostOnResume uses it to show a dialog that was requested while the host was
     * not resumed.
     */
    private boolean waitingForResume;
    private ProgressDialogFragment loadingDialog;

    /**
     * The screen context set by setActionContext. Every write-back is sent with it, and template
     * and destination screens are built from it.
     */
    private String documentId;
    private List<? extends ParamValue<?>> parameterValues;
    private String alpId;
    /**
     * The action waiting on a user step (acknowledgement, signature, credentials or the overlay
     * text field). The code that sends or resumes it sets this back to null.
     */
    private WriteBackAction pendingAction;
    /**
     * An action waiting for the location permission request with code 1111; runDeferredAction runs
     * and clears it.
     */
    private WriteBackAction pendingLocationAction;
    /**
     * Callbacks keyed by the random completeActionId stored on their action. onActionSuccess
     * removes the entry and runs it; a failed request leaves it in place.
     */
    private Map<String, RetryAction> pendingCallbacks = new HashMap<>();
    private WeakReference<AlertListener> listenerRef;
    /**
     * A document redirection and its metadata waiting for the location permission request with
     * code 4444; both are cleared together after that result.
     */
    private Redirection pendingRedirection;
    private DocumentMetadata pendingMetadata;
    /**
     * Stays -1 until setPageIndex is called, and is passed unchanged with every write-back
     * request.
     */
    private int pageIndex = -1;

    /**
     * This field and the package-private ones below it are filled by the app component's inject
     * call in registerApplicationContext. They stay null when the application context is not the
     * app's own Application subclass.
     */
    IntentFactory intentFactory;
    NotificationPresenter emailSender;
    Resources resources;
    ColorScheme colorScheme;
    OfflineModeController connectivity;
    AlpRepository alpRepository;
    DocumentRepository documentRepository;
    OfflineManager offlineStore;
    ReauthHandler reauthHandler;
    ImpersonationManager impersonationChecker;
    AnalyticsManager analyticsManager;
    ChatEventTracker chatTracker;
    PerformanceTraceLogger eventLogger;
    ParameterWriteBackHandler parameterHelper;
    ParameterDocumentRepository parameterDocumentRepository;
    LinkRouter urlOpener;
    ManagedLinkHandler urlLoader;
    LocaleHelper localeHelper;
    AppFeedbackManager appFeedbackManager;
    MessageSink messageSink;
    PermissionDelegate permissionDelegate;
    ServiceNow serviceNow;
    SnackbarNotifier snackbarPresenter;
    ApiVersion apiVersion;

    private WeakReference<AlertDisplay> displayRef;

    /**
     * Receiver for alert outcomes. While one is alive it takes over from the built-in handling:
     * error alerts go to onAlertsReceived and resolved responses to onAlertsResolved.
     */
    public interface AlertListener {
        void onAlertsReceived(List<AlertModel> alerts, boolean dismissDestination);

        void onAlertsResolved(List<AlertModel> alerts, boolean dismissDestination, DestinationScreen redirectionDestination, Redirection redirection, Map<String, AlertResponse.AttachmentResponse> attachments, boolean persistAlerts);
    }

    public ActionManager(FragmentActivity host) {
        this(host, null);
    }

    /**
     * The display is optional. Without one, every snackbar goes to the injected snackbarPresenter.
     * The host must be set before registerApplicationContext, which reads its context.
     */
    public ActionManager(FragmentActivity host, AlertDisplay display) {
        if (display != null) {
            displayRef = new WeakReference<AlertDisplay>(display);
        }
        setActivityHost(host);
        registerApplicationContext();
    }

    public ActionManager(Fragment host, String documentId) {
        setFragmentHost(host, documentId);
        registerApplicationContext();
    }

    /**
     * The listener is attached after the activity constructor has run. A null listener leaves
     * listenerRef null, so alerts fall through to the built-in snackbars and navigation.
     */
    public ActionManager(AlertListener listener, FragmentActivity activity) {
        this(activity, null);
        if (listener == null) {
            return;
        }
        listenerRef = new WeakReference<>(listener);
    }

    public void executeAction(ActionModel actionModel, String source, String previousDocumentId,
                              String previousAlpId, String masterItemId) {
        executeActionWithParams(actionModel, source, previousDocumentId, previousAlpId, masterItemId, null);
    }

    public void executeActionWithParams(ActionModel actionModel, String source, String previousDocumentId,
                                        String previousAlpId, String masterItemId,
                                        List<? extends ParamValue<?>> paramValues) {
        // Turns the intent factory's blocked-launch exception into a toast, so callers of this
        // overload need not catch it.
        try {
            executeAction(actionModel, source, previousDocumentId, previousAlpId,
                    null, masterItemId, paramValues, null, false);
        } catch (IntentFactory.MAMBlockedException e) {
            showDataLeakToast();
        }
    }

    @SuppressLint("CheckResult")
    public void executeAction(ActionModel actionModel, String source, String previousDocumentId,
                              String previousAlpId, RetryAction retryAction, String masterItemId)
            throws IntentFactory.MAMBlockedException {
        executeAction(actionModel, source, previousDocumentId, previousAlpId,
                retryAction, masterItemId, null, null, false);
    }

    /**
     * The offline check runs before the null check. While offline, a null action therefore still
     * shows the offline-unavailable message; while online it returns silently. For example, when
     * offline and the action's isAvailableOffline returns false, only the snackbar appears.
     */
    public void executeAction(ActionModel actionModel, String source, String previousDocumentId, String previousAlpId,
                              RetryAction retryAction, String masterItemId,
                              List<? extends ParamValue<?>> paramValues,
                              ParameterData parameterData, boolean fromValuesScreen)
            throws IntentFactory.MAMBlockedException {
        boolean no_network = connectivity.isOfflineValue() && (actionModel == null || !actionModel.isAvailableOffline());
        if (no_network) {
            showErrorSnackbar(currentContext().getString(R.string.offline_action_unavailable));
            return;
        }
        if (actionModel == null) {
            return;
        }
        switch (actionModel.getType()) {
            case REDIRECTION:
                RedirectionActionModel redirectionActionModel = (RedirectionActionModel) actionModel;
                Redirection redirection = redirectionActionModel.getRedirection();
                // When the caller supplies no parameter data, the action's own data is used and
                // marked not ready. continueAction then sends the user to the parameter screen
                // before the write-back.
                if (parameterData == null) {
                    parameterData = redirectionActionModel.getParameterData();
                    if (parameterData != null) {
                        parameterData.setReadyForWriteback(false);
                    }
                }
                // The repository receives the action's parameter document properties before the
                // redirection begins, whatever type the redirection turns out to be.
                parameterDocumentRepository.updateParameterDocumentProperties(redirectionActionModel.getParameterDocumentProperties());
                redirectAction(redirection, previousDocumentId, previousAlpId, masterItemId, retryAction, paramValues, parameterData, fromValuesScreen, redirectionActionModel.getParameterDocumentProperties());
                break;
            case TEMPLATE:
                // Empty template actions and templates that yield no bundle both end here without
                // pushing a screen.
                if (actionModel.isEmpty()) {
                    return;
                }
                TemplateActionModel templateActionModel = (TemplateActionModel) actionModel;
                Bundle args = buildTemplateBundle(templateActionModel);
                if (args == null) {
                    return;
                }

                // pushScreen does nothing when the host has no navigator.
                pushScreen(DestinationScreen.create(StaticDestinationScreen.StaticScreenType.FORM_SCREEN, args));
                break;
            case CHAT_LAUNCHER:
                // While impersonating, chat is refused with a dialog titled by the source, shown
                // on the host's fragment manager.
                if (impersonationChecker != null && impersonationChecker.isImpersonating()) {
                    Context context = currentContext();
                    if (context == null) {
                        return;
                    }
                    ImpersonationDialog.createWithTitle(context, source)
                            .show(this.host.getFragmentManager(), "ImpersonatingTag");
                    return;
                } else if (apiVersion.supportsWebChat()) {
                    // With web chat support the chat opens as a single-tab activity holding a web
                    // view destination, with no session request.
                    StaticDestinationScreen destinationScreen = VelvirexWebViewFragment.createDestination(new UrlModel("$sn-va-web-client-app.do"), null);
                    Intent destinationIntent = SingleTabActivity.createIntent(currentContext(), destinationScreen);
                    currentContext().startActivity(destinationIntent);
                } else {
                    // The default is an already completed Completable. If the API client is
                    // missing, the chain below still subscribes and opens chat without starting a
                    // session.
                    Completable startSessionObservable = Completable.complete();
                    ChatActionModel.ClientInputForm inputForm = ((ChatActionModel) actionModel).getClientInputForm();
                    if (inputForm == null) {
                        Logger.d("Client input form missing");
                        return;
                    }
                    String actionId = inputForm.getActionId();
                    JsonElement jsonContext = inputForm.getContext();
                    List<JsonElement> params = inputForm.getParams();
                    // The form is built before the null checks below; buildSubmittedForm takes a
                    // null params list as no fields.
                    SubmittedForm submittedForm = buildSubmittedForm(actionId, params);
                    if (jsonContext == null || actionId == null || params == null) {
                        Logger.d("Client input form missing values. Context: %s, ActionId: %s, Params: %s",
                                jsonContext, actionId, params);
                        return;
                    }
                    // Without session request information no session can be started, so the launch
                    // stops here and only a debug line is logged.
                    StartSessionRequest session = serviceNow.getSessionRequest();
                    if (session == null) {
                        Logger.d("Start Session Request information missing");
                        return;
                    }

                    NowApiClient apiClient = serviceNow.getNowApiClient();
                    if (apiClient != null) {
                        startSessionObservable = apiClient.startChatSession(actionId, jsonContext, submittedForm, session)
                                .flatMapCompletable(this::requestChatSession);

                    }

                    // The loading dialog is shown on subscribe and dismissed in doFinally after
                    // success or error alike. Chat opens only on success, and errors are only
                    // logged.
                    startSessionObservable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(this::onChatStarted)
                            .doFinally(this::dismissLoading)
                            .subscribe(() -> this.openChat(), Logger::e);
                }
                break;
            default:
                // Link, email, phone and any other type that is not redirection, template or chat
                // launcher.
                openActionExternally(actionModel, source);
        }
    }

    private static boolean isErrorAlert(AlertModel alert) {
        return alert.getType() == AlertModel.AlertType.error;
    }

    /**
     * The completable finishes only after the session response has been stored, so openChat runs
     * with the preferences already in place.
     */
    private CompletableSource requestChatSession(JsonElement jsonElement) throws Throwable {

        return Completable.fromAction(() -> forwardRestRequest(jsonElement));
    }

    private void forwardRestRequest(JsonElement jsonElement) throws Throwable {
        serviceNow.setPreferences(jsonElement);
    }

    private void onChatStarted(Disposable disposable) throws Throwable {
        showLoadingDialog();
    }

    /**
     * Skipped when the host's context is gone, in which case the launch is not tracked either.
     */
    private void openChat() throws Throwable {
        if (currentContext() != null) {
            chatTracker.onChatLaunched();
            ChatActivity.start(currentContext());
        }
    }

    private void showDataLeakToast() {
        if (currentContext() != null) {
            Toast.makeText(
                    currentContext(),
                    R.string.data_leakage_prevented,
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Replaces the value whose id matches (TextUtils.equals also pairs two null ids) or appends it
     * when none does. For example, with ids [a, b], a new b overwrites index 1, while a new c
     * becomes index 2. Requires pendingAction to be set with a non-null params wrapper.
     */
    public void replaceParamValue(ParamValue paramValue) {
        for (int i = 0; i < pendingAction.params.getParamValues().size(); i++) {
            ParamValue existingValue =  pendingAction.params.getParamValues().get(i);
            if (TextUtils.equals(paramValue.getId(), existingValue.getId())) {
                pendingAction.params.getParamValues().set(i, paramValue);
                return;
            }
        }
        pendingAction.params.getParamValues().add(paramValue);
    }

    /**
     * Takes the value entered in the overlay text field that promptTextField opened for
     * pendingAction. Without confirmation text the action is sent at once; otherwise the confirm
     * dialog receives the action itself. pendingAction is cleared in both cases, and also when no
     * fragment manager is available.
     */
    public void submitParamValue(ParamValue paramValue) {
        if (pendingAction == null) {
            return;
        }
        replaceParamValue(paramValue);

        Redirection redirection = pendingAction.getRedirection();
        if (redirection == null || TextUtils.isEmpty(redirection.getConformationText())) {
            performWriteBack(pendingAction, true);
        } else {
            FragmentManager fragmentManager = host.getFragmentManager();
            if (fragmentManager != null) {
                RedirectionConfirmDialog.showRedirection(fragmentManager, pendingAction);
            }
        }
        pendingAction = null;
    }

    /**
     * The parameter data converts the screen's inputs into its write-back form, and that result is
     * passed as the parameter data of a redirection that may lead to a write-back.
     */
    public void submitParameterData(final Redirection redirection, final ParameterData parameterData,
                                    final String currentDocumentId, final List<Input> inputs, ParameterDocumentProperties parameterDocumentProperties) {

        redirectAction(redirection, currentDocumentId, null, null,
                null, null, parameterData.prepareForWritebackAction(inputs), false, parameterDocumentProperties);
    }

    public void redirect(Redirection redirection, String currentDocumentId, String currentAlpId) {
        redirectAction(redirection, currentDocumentId, currentAlpId, null, null, null, null, false, null);
    }


    public void executeActionWithValues(ActionModel actionModel, List<? extends ParamValue<?>> paramValues) {
        try {
            executeAction(actionModel, null, null, null,
                    null, null, paramValues, null, true);
        } catch (IntentFactory.MAMBlockedException e) {
            showDataLeakToast();
        }
    }

    /**
     * The entry point for every redirection. A null redirection shows an invalid-redirection
     * error, and a missing network shows the no-network snackbar. Otherwise the redirection type
     * selects a write-back, an applet or a document; any other type does nothing.
     */
    public void redirectAction(Redirection redirection, String currentDocumentId, String currentAlpId,
                               String masterItemId, RetryAction retryAction,
                               List<? extends ParamValue<?>> paramValues,
                               ParameterData parameterData, boolean fromValuesScreen,
                               ParameterDocumentProperties parameterDocumentProperties) {
        if (redirection == null) {
            Logger.d("Redirection is null");

            if (currentContext() != null) {
                showErrorMessage(currentContext().getString(R.string.err_invalid_redirection));
            }

            return;
        }

        // The network check is skipped in offline mode and when there is no context. For example,
        // when online mode is set but no network is available, the no-network snackbar is shown
        // and nothing else happens.
        boolean noNetwork = !connectivity.isOfflineValue()
                && currentContext() != null
                && !NetworkSecurityUtils.isNetworkAvailable(currentContext());

        if (noNetwork) {
            showNoNetworkAlert();
            return;
        }
        switch (redirection.getType()) {
            case TO_ACTION:
                startWriteBackAction(redirection, currentDocumentId, currentAlpId, masterItemId,
                        retryAction, paramValues, parameterData, fromValuesScreen, parameterDocumentProperties);
                break;
            case TO_ALP:
                redirectToAlp(redirection);
                break;
            case TO_DOCUMENT:
                redirectToDocument(redirection);
                break;
        }
    }

    /**
     * The reauth tap is reported first. If the handler wants reauthentication, SSO login starts
     * instead, and the action waits in the handler until result 5555. Auto-redirect values and
     * field overrides are applied before the request because they change the action that is sent.
     * The trace is logged for success and error alike, and doFinally resets the reauth state after
     * either outcome.
     */
    @SuppressLint("CheckResult")
    public void performWriteBack(WriteBackAction writeBackAction, boolean showLoading) {
        if (writeBackAction == null) {
            return;
        }

        reauthHandler.reportReauthButtonTap(writeBackAction);

        if (reauthHandler.tryHandleReauth(writeBackAction)) {
            startSsoLogin(writeBackAction);
            return;
        }

        applyAutoRedirectParams(writeBackAction);
        applyActionOverrides(writeBackAction);

        if (showLoading) {
            showLoadingDialog();
        }
        documentRepository
                .executeWriteBackAction(this.documentId, this.parameterValues, this.alpId, pageIndex, writeBackAction)
                .doOnError(Logger::e)
                .doOnEvent((result, err) -> logActionError(writeBackAction, result, err))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> finishActionRequest(writeBackAction))
                .subscribe(response -> onActionSuccess(writeBackAction, showLoading, response),
                        err -> onActionFailure(showLoading, writeBackAction, err));
    }

    /**
     * A write-back whose callback runs once it succeeds, as for an action started with a
     * RetryAction.
     */
    public void performWriteBack(WriteBackAction writeBackAction, boolean showLoading, RetryAction callback) {
        // Each call draws a fresh id for the action. The callback is kept under it, and
        // onActionSuccess finds it there by the action's id.
        writeBackAction.completeActionId = UUID.randomUUID().toString();
        pendingCallbacks.put(writeBackAction.completeActionId, callback);
        performWriteBack(writeBackAction, showLoading);
    }

    private void logActionError(WriteBackAction writeBackAction, AlertResponse result, Throwable error) throws Throwable {
        logWriteBackEvent(writeBackAction);
    }

    private void logWriteBackEvent(WriteBackAction writeBackAction) {
        eventLogger.logMetadataBundle(TraceBundleFactory.INSTANCE.loadWriteback(
                writeBackAction.getActionMetadata().getId(), writeBackAction.getActionMetadata().getName()));
    }

    /**
     * Parks the action in the reauth handler. The login result, code 5555, reaches
     * onActivityResult, which sends the action again through resumePendingAction.
     */
    private void startSsoLogin(WriteBackAction writeBackAction) {
        reauthHandler.setPendingAction(writeBackAction);
        SSOLoginActivity.startReauth(host.getActivity(), 5555);
    }

    /**
     * The response is handled before the callback runs. Actions without a completeActionId find no
     * callback, because entries are only ever stored under generated ids.
     */
    private void onActionSuccess(WriteBackAction writeBackAction, boolean showLoading, AlertResponse result) throws Throwable {
        handleResponse(result);
        RetryAction retryAction = pendingCallbacks.remove(writeBackAction.completeActionId);
        if (retryAction != null) {
            retryAction.run();
        }
        if (showLoading) {
            dismissLoading();
        }
        clearActionEvents();

        reauthHandler.reportReauthSuccess(writeBackAction, result);
    }

    /**
     * Runs after success and failure alike: any single-use session on the action is consumed and
     * reauth checks are turned back on.
     */
    private void finishActionRequest(WriteBackAction writeBackAction) throws Throwable {
        reauthHandler.consumeSingleUseSession(writeBackAction);
        reauthHandler.setSkipReauth(false);
    }

    private void onActionFailure(boolean showLoading, WriteBackAction writeBackAction, Throwable error) throws Throwable {
        if (showLoading) {
            dismissLoading();
        }
        // An EOFException ends the request silently: no alert is shown and the traces are left
        // running.
        if (error instanceof EOFException) {
            return;
        }
        handleActionError(writeBackAction, error);
        clearActionEvents();
    }

    /**
     * Stops both write-back traces; it runs after every success and after every failure other than
     * EOFException.
     */
    private void clearActionEvents() {
        eventLogger.stopTrace(PerformanceTrace.LoadWriteback.INSTANCE);
        eventLogger.stopTrace(PerformanceTrace.RenderWriteback.INSTANCE);
    }

    /**
     * Does nothing without a navigator. The current documentId goes along as the origin of the
     * redirection.
     */
    public void openRedirection(Redirection redirection, List<ParamValue<?>> paramValues) {
        DestinationStack controller = getDynamicMenuController();
        if (controller == null) {
            return;
        }
        controller.pushRedirection(redirection, paramValues, documentId);
    }

    /**
     * The field is cleared before the action continues, so a step that sets a new pendingAction
     * (such as a signature) is not overwritten afterwards.
     */
    public void resumeAction() {
        WriteBackAction pendingAction = this.pendingAction;
        if (pendingAction == null) {
            return;
        }
        this.pendingAction = null;
        continueAction(pendingAction);
    }

    /**
     * Returns true if the result was an OK handled by this ActionManager.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result is left to the caller, and any pending state (such as a
        // reauth action) stays in place.
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }

        // 3333 comes from the document params screen, 3334 from the parameter screen, 5555 from
        // SSO reauth and 2222 from the action params screen.
        switch (toRequestCode(requestCode)) {
            case 3333:
                Redirection redirection = getRedirectionFromIntent(data);
                List<ParamValue<?>> paramValues = ParamsActivity.getResultParamValues(data);
                // Field overrides from the redirection are applied to the returned values before
                // the destination is opened.
                applyFieldPropertyOverrides(redirection, paramValues);
                openRedirection(redirection, paramValues);
                return true;
            case 3334:
                handleActivityResultIntent(data);
                return true;
            case 5555:
                resumePendingAction();
                return true;
        }
        if (toRequestCode(requestCode) == 2222) {
            handleActivityResultIntent(data);
            return true;
        }
        return false;
    }

    /**
     * Keeps the low 16 bits only, so a code with higher bits set still matches. For example, 65536
     * + 3333 = 68869, and 68869 & 0xffff gives back 3333.
     */
    public int toRequestCode(int requestCode) {
        return requestCode & 0xffff;
    }

    /**
     * Checks the credentials entered for a credentials-type sign. The result comes back on the
     * main thread in handleCredentialsResponse. Without an API client only a log line is written,
     * and the credentials dialog stays as it is.
     */
    @SuppressLint("CheckResult")
    public void validateCredentials(final String credentials) {
        NowApiClient apiClient = serviceNow.getNowApiClient();
        if (apiClient != null) {
            apiClient.validateCredentials(credentials)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleCredentialsResponse, this::onCredentialsError);

        } else {
            Logger.log("Rest client is lost");
        }
    }

    /**
     * Shows the generic action error, closes any loading dialog and reports the throwable.
     */
    private void onCredentialsError(Throwable throwable) throws Throwable {
        reportActionError(throwable);
        dismissLoading();
        CrashReporter.report(throwable);
    }

    /**
     * Reads the alerts, the dismiss flag, the destination, the redirection and the persistence
     * flag that the finished screen put in its result intent.
     */
    private void handleActivityResultIntent(Intent data) {
        handleAlertResult(
                IntentResults.getAlerts(data),
                IntentResults.getDismissScreen(data),
                IntentResults.getDestinationScreen(data),
                IntentResults.getRedirection(data),
                IntentResults.getAlertsRequireDismissal(data));
    }

    /**
     * Sets the context sent with later write-backs and used for template and destination screens;
     * it should be called before actions run.
     */
    public void setActionContext(String documentId, List<? extends ParamValue<?>> paramValues, String alpId) {
        this.documentId = documentId;
        this.parameterValues = paramValues;
        this.alpId = alpId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Shows a loading dialog that was asked for while the host was not resumed.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void hostOnResume() {
        if (waitingForResume) {
            showLoadingDialog();
        }
    }

    /**
     * The flag is set before the state checks. If the host is not resumed, the dialog appears on
     * the next resume instead. A dialog already in the fragment manager under the tag is reused,
     * so a second one is not stacked, and one that is already showing is left alone.
     */
    private void showLoadingDialog() {
        waitingForResume = true;

        Lifecycle lifecycle = host.getLifecycle();
        FragmentManager fragmentManager = host.getFragmentManager();
        if (lifecycle == null || fragmentManager == null
                || lifecycle.getCurrentState() != Lifecycle.State.RESUMED) {
            return;
        }
        final String tag = ProgressDialogFragment.TAG;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof ProgressDialogFragment) {
            loadingDialog = (ProgressDialogFragment) fragment;
        } else {
            loadingDialog = ProgressDialogFragment.newInstance(null, false);
        }
        if (loadingDialog.isDialogShowing()) {
            return;
        }
        loadingDialog.show(fragmentManager, tag);
    }

    /**
     * Clearing the flag also cancels a dialog that was still waiting for resume. Only the dialog
     * this manager holds is dismissed, allowing state loss so that this also works after the host
     * has saved its state.
     */
    private void dismissLoading() {
        waitingForResume = false;
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    public void setFragmentHost(Fragment fragment, String documentId) {
        setHost(new FragmentHost(fragment, documentId));
    }

    public void setActivityHost(FragmentActivity activity) {
        setHost(new ActivityHost(activity));
    }

    /**
     * Moves this observer from the old host's lifecycle to the new one, so only the current host's
     * resume can reshow the loading dialog.
     */
    private void setHost(ActionHost actionHost) {
        if (host != null) {
            Lifecycle lifecycle = host.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        }
        this.host = actionHost;
        Lifecycle lifecycle = host.getLifecycle();
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    /** The launcher's client input fields, as the fields of the form the chat hand-off receives. */
    private SubmittedForm buildSubmittedForm(String actionId, List<JsonElement> params) {
        // Each element of the list is parsed with a new Gson instance.
        List<ServerParamValue> fields = new ArrayList<>();
        if (params != null) {
            for (JsonElement param : params) {
                fields.add(new Gson().fromJson(param, ServerParamValue.class));
            }
        }
        return new SubmittedForm(fields);
    }

    public Redirection getRedirectionFromIntent(Intent data) {
        // The redirection from IntentResults takes precedence; the params screen's result key
        // object is the fallback.
        Redirection redirection = IntentResults.getRedirection(data);
        if (redirection == null && ParamsActivity.hasResultKeyObject(data)) {
            redirection = (Redirection) ParamsActivity.getResultKeyObject(data);
        }
        return redirection;
    }

    /**
     * Dispatches on the request code only: 1111 resumes the deferred action and 4444 the pending
     * document redirection.
     */
    public void onPermissionResultCode(int requestCode) {
        switch (requestCode) {
            case 1111:
                runDeferredAction();
                break;
            case 4444:
                runPendingLocationRedirect();
                break;
        }
    }

    /**
     * Same dispatch as onPermissionResultCode; grantResults and permissions are not read here.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1111:
                runDeferredAction();
                break;
            case 4444:
                runPendingLocationRedirect();
                break;
        }
    }


    /**
     * Sends a write-back stored under an offline id. The loading dialog closes in onActionResponse
     * or onActionError.
     */
    public void submitFormData(int offlineId, List<ParamValue<?>> paramValues, ParameterData parameterData) {
        showLoadingDialog();
        documentRepository.executeOfflineWriteBack(offlineId, paramValues, parameterData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onActionResponse, this::onActionError);
    }

    /**
     * Despite the name, this asks the feedback manager whether to request feedback and, if so,
     * requests it from the host activity.
     */
    private void refreshFragmentStack() {
        if (host.getActivity() instanceof FragmentActivity
                && appFeedbackManager.shouldShowFeedback(currentContext())) {
            appFeedbackManager.requestFeedback((FragmentActivity) host.getActivity());
        }
    }

    /**
     * Any failure of the offline submission becomes a single generic error alert.
     */
    private void onActionError(Throwable throwable) throws Throwable {
        dismissLoading();
        if (currentContext() != null) {
            final String message = currentContext().getString(R.string.err_making_action);
            AlertModel error = new AlertModel(null, message, AlertModel.AlertType.error);
            showErrorAlerts(Collections.singletonList(error), false);
        }
    }

    /**
     * Error alerts are shown. Otherwise, only a live listener leads anywhere: it is told of the
     * alerts, and then the built-in handling runs too. Without a listener, a response free of
     * errors shows nothing.
     */
    private void onActionResponse(AlertResponse response) throws Throwable {
        dismissLoading();
        if (hasErrorAlert(response)) {
            showErrorAlerts(response.getAlerts(), false);
        } else if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onAlertsResolved(response.getAlerts(), false, null, null,  null, false);
            handleAlertResult(response.getAlerts(), false, null, null, false);
        }
    }

    /**
     * The callback context must be the WriteBackAction the params screen was started for. Its
     * params are replaced with the submitted values before the write-back is sent with a loading
     * dialog.
     */
    public void onParamsSubmitted(List<ParamValue<?>> paramValues, Object callbackContext) {
        WriteBackAction pendingAction = (WriteBackAction) callbackContext;
        pendingAction.setParams(paramValues);
        String id = pendingAction.actionMetadata.getId();
        String name = pendingAction.actionMetadata.getName();
        eventLogger.logMetadataBundle(TraceBundleFactory.INSTANCE.renderWriteback(id, name));
        performWriteBack(pendingAction, true);
    }

    /**
     * The checks run in order, and the first match wins. Parameter document properties not from
     * submit lead to the helper's write-back or the parameter screen. Parameter data not yet ready
     * leads to the parameter screen. Then come a signature, a direct action or one without user
     * input, an overlay form with a text field, and finally the full params screen. For example, a
     * non-direct action whose fields need input and whose form is not an overlay opens the params
     * screen.
     */
    private void continueAction(WriteBackAction writeBackAction) {
        ActionMetadataModel actionMetadata = writeBackAction.getActionMetadata();
        Redirection redirection = writeBackAction.getRedirection();
        ParameterData parameter = writeBackAction.parameterData;
        ParameterDocumentProperties parameterDocumentProperties = writeBackAction.parameterDocumentProperties;
        if (parameterDocumentProperties != null && !parameterDocumentProperties.isFromSubmit()) {
            if (parameterHelper.hasEmptyInputs(parameterDocumentProperties)) {
                // The helper runs first, and then the action is sent without a loading dialog.
                parameterHelper.writeBack(writeBackAction, () -> runActionQuietly(writeBackAction));
            } else {
                startParameterActivity(writeBackAction, null);
            }
        } else if (parameter != null && parameter.getId() != null
                && parameter.isReadyForWriteback() != null && !parameter.isReadyForWriteback()) {
                startParameterActivity(writeBackAction, parameter);
        } else if (redirection.getSign() != null) {
            handleSignature(writeBackAction);
        } else if (redirection.isDirect() || !ParamValueUtils.hasUserInput(actionMetadata.getParamFields())) {
            // No confirmation text sends the action at once; otherwise the confirm dialog gets it,
            // and nothing happens without a fragment manager.
            if (TextUtils.isEmpty(redirection.getConformationText())) {
                performWriteBack(writeBackAction, true);
            } else {
                FragmentManager fragmentManager = host.getFragmentManager();
                if (fragmentManager == null) {
                    return;
                }
                RedirectionConfirmDialog.showRedirection(fragmentManager, writeBackAction);
            }
        } else if (ParamValueUtils.isOverlay(actionMetadata.getParamFormNetworkModel())) {
            promptTextField(writeBackAction);
        } else {
            startParamsActivity(writeBackAction);
        }
    }

    /**
     * Returns Unit so that it can serve as the Kotlin callback the parameter helper expects.
     */
    private Unit runActionQuietly(WriteBackAction writeBackAction) {
        performWriteBack(writeBackAction, false);
        return Unit.INSTANCE;
    }

    /**
     * Only the first parameter field is offered. The dialog is prefilled from the first param's
     * toString. pendingAction is set so that submitParamValue can find the action when the value
     * comes back. No fields means no dialog.
     */
    private void promptTextField(WriteBackAction writeBackAction) {
        List<ParamFieldModel> paramModels = writeBackAction.getActionMetadata().getParamFields();
        if (paramModels == null || paramModels.isEmpty()) {
            return;
        }
        ParamFieldModel paramModel = paramModels.get(0);
        pendingAction = writeBackAction;

        List params = writeBackAction.getParams();
        String alreadyEnteredValue = params.isEmpty() ? null : params.get(0).toString();

        final DialogFragment dialogFragment = TextFieldDialog.newInstance(
                paramModel.getId(),
                paramModel.getVisualization().getTitle(),
                paramModel.getVisualization().getPlaceholder(),
                alreadyEnteredValue,
                paramModel.isMandatory(), false
        );
        final FragmentManager fragmentManager = host.getFragmentManager();
        if (fragmentManager != null) {
            dialogFragment.show(fragmentManager, "ModalTextField");
        }
    }

    /**
     * A single error alert among the list makes the whole snackbar an error snackbar.
     */
    private void showAlerts(List<AlertModel> alerts, boolean persistsAlerts) {
        if (alerts == null || alerts.isEmpty()) {
            return;
        }
        boolean isError = alerts.stream().anyMatch(alert -> isErrorAlert(alert));
        showAlertSnackbar(isError, alerts, persistsAlerts);
    }

    /**
     * The credentials dialog is found by the tag handleSignature gave it. An invalid or missing
     * response keeps the dialog open with an error and leaves pendingAction in place for another
     * try. A valid one closes the dialog and sends the waiting action.
     */
    private void handleCredentialsResponse(ValidateCredentialsResponse response) {
        Fragment untypedFragment = host.getFragmentManager().findFragmentByTag("credentials_dialog");
        CredentialsDialogFragment credentialsDialogFragment = null;
        if (untypedFragment instanceof CredentialsDialogFragment) {
            credentialsDialogFragment = (CredentialsDialogFragment) untypedFragment;
        }
        if (response == null || !response.isValid()) {
            final String message = response != null ?
                    response.getMessage() :
                    currentContext().getString(R.string.err_making_action);

            if (credentialsDialogFragment != null) {
                credentialsDialogFragment.showError(message);
                credentialsDialogFragment.hideProgress();
            }
            return;
        }
        if (credentialsDialogFragment != null) {
            credentialsDialogFragment.dismissAllowingStateLoss();
        }
        performWriteBack(pendingAction, true);
        pendingAction = null;
    }

    /**
     * The action waits in pendingAction while the dialog is open. A SIGNATURE sign opens the sign
     * dialog; any other sign type opens the credentials dialog, which validateCredentials then
     * checks.
     */
    private void handleSignature(WriteBackAction writeBackAction) {
        Sign sign = writeBackAction.getRedirection().getSign();
        if (sign == null) {
            performWriteBack(writeBackAction, true);
            pendingAction = null;
            return;
        }

        pendingAction = writeBackAction;
        if (sign.getType() == SignType.SIGNATURE) {
            Signature signature = (Signature) sign;
            clearTypedNameField(signature);
            SignDialogFragment.show(host.getFragmentManager(), signature);
        } else {
            CredentialsDialogFragment credentialsDialogFragment = new CredentialsDialogFragment();
            credentialsDialogFragment.show(host.getFragmentManager(), "credentials_dialog");
        }
    }

    /**
     * Only the first param that matches the typed-name field id and is empty gets its value set to
     * null. This relies on pendingAction having been set just before, as handleSignature does.
     */
    private void clearTypedNameField(Signature signature) {
        if (signature.getTypedNameFieldId() == null) {
            return;
        }

        if (pendingAction.params == null || pendingAction.params.getParamValues() == null
                || pendingAction.params.getParamValues().isEmpty()) {
            return;
        }

        for (ParamValue param : pendingAction.params.getParamValues()) {
            if (signature.getTypedNameFieldId().equals(param.getId()) && param.isEmpty()) {
                param.setValue(null);
                return;
            }
        }
    }

    /**
     * The order is dismiss, navigate, alerts, then feedback. A fragment host removes its own stack
     * entry, while an activity host pops the top of its navigator.
     */
    private void handleAlertResult(List<AlertModel> alerts,
                                   boolean dismissScreen, DestinationScreen destinationScreen,
                                   Redirection redirection, boolean persistsAlerts) {
        if (dismissScreen) {
            if (host instanceof FragmentHost) {
                notifyFragmentResult();
            } else if (host instanceof ActivityHost) {
                DestinationStack dynamicMenuController = host.getCallbacks().get();
                dynamicMenuController.pop();
            }
        }

        pushDestinationOrRedirect(destinationScreen, redirection);
        showAlerts(alerts, persistsAlerts);

        refreshFragmentStack();
    }

    /**
     * A destination screen wins when a navigator exists. Otherwise a redirection, if any, is
     * opened as a document redirection.
     */
    private void pushDestinationOrRedirect(DestinationScreen destinationScreen, Redirection redirection) {
        DestinationStack dynamicMenuController = getDynamicMenuController();
        if (destinationScreen != null && dynamicMenuController != null) {
            dynamicMenuController.push(destinationScreen);
        } else if (redirection != null) {
            redirectToDocument(redirection);
        }
    }

    /**
     * Removes the entry found by getEntryId, so a page inside a pager closes the whole screen that
     * holds it.
     */
    private void notifyFragmentResult() {
        FragmentHost fragmentHost = (FragmentHost) host;
        DestinationStack dynamicMenuController = getDynamicMenuController();
        if (dynamicMenuController != null) {
            dynamicMenuController.removeById(fragmentHost.getEntryId());
        }
    }

    public void executeActionSimple(ActionModel actionModel, String source, String previousDocumentId, String previousAlpId) {
        // With five arguments this resolves to the overload that takes a masterItemId, so the
        // action runs with no master item and no parameter values.
        executeAction(actionModel, source, previousDocumentId, previousAlpId, null);
    }
    /**
     * Runs the action waiting for location permission without any prefilled values, then clears
     * it.
     */
    private void runDeferredAction() {
        WriteBackAction locationAction = pendingLocationAction;
        if (locationAction != null) {
            prepareAndRunAction(locationAction, null, null, null);
            pendingLocationAction = null;
        }
    }

    /**
     * Both pending fields are cleared whether or not the redirection could be opened.
     */
    private void runPendingLocationRedirect() {
        Redirection redirection = pendingRedirection;
        if (redirection != null) {
            DocumentMetadata metadata = pendingMetadata;
            if (metadata != null) {
                redirectWithMetadata(redirection, metadata);
            }
        }
        pendingRedirection = null;
        pendingMetadata = null;
    }

    /**
     * The action is taken back from the reauth handler and sent with reauth skipped.
     * finishActionRequest turns the check back on after the request.
     */
    private void resumePendingAction() {
        WriteBackAction pendingWriteBackAction = reauthHandler.getPendingAction();
        reauthHandler.setPendingAction(null);
        reauthHandler.setSkipReauth(true);
        performWriteBack(pendingWriteBackAction, true);
    }

    /**
     * Either location permission is enough, as hasLocationPermission checks; without one, both are
     * requested with code 1111 and the action waits in pendingLocationAction.
     */
    private void runActionWithLocationPermission(WriteBackAction writeBackAction) {
        if (hasLocationPermission()) {
            prepareAndRunAction(writeBackAction, null, null, null);
            return;
        }
        pendingLocationAction = writeBackAction;
        String[] permissions = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
        String message = resources.getString(R.string.action_location_permission_temporarily_denied_rational);
        host.requestPermissions(message, permissions, 1111);
    }

    /**
     * An override with an encryption context sets only that context; other overrides set the
     * encryption field and table instead. Values whose id has no override are left untouched. The
     * override map must be non-null, and the value list must be non-null whenever the map is
     * non-empty.
     */
    private void applyFieldPropertyOverrides(Redirection redirection, List<ParamValue<?>> paramValues) {
        Map<String, FieldPropertyOverrides> fieldPropertyOverrides = redirection.getFieldPropertyOverrides();
        if (fieldPropertyOverrides.isEmpty()) {
            return;
        }
        for (ParamValue<?> paramValue : paramValues) {
            FieldPropertyOverrides override = fieldPropertyOverrides.get(paramValue.getId());
            if (override == null) {
                continue;
            }

            if (override.getEncryptionContext() != null) {
                paramValue.setEncryptionContext(override.getEncryptionContext());
                continue;
            }

            paramValue.setEncryptionField(override.getEncryptionField());
            paramValue.setEncryptionTable(override.getEncryptionTable());
        }
    }

    private boolean hasLocationPermission() {
        return currentContext() != null
                && (ContextCompat.checkSelfPermission(currentContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(currentContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * For a redirection that names an auto-redirect destination with known metadata, default
     * values for that document's fields are built and sent along as destinationDocParams.
     */
    private void applyAutoRedirectParams(WriteBackAction writeBackAction) {
        Redirection redirection = writeBackAction.getRedirection();
        if (redirection == null) {
            return;
        }
        String destinationDocumentId = redirection.getAutoRedirectDestinationId();
        if (TextUtils.isEmpty(destinationDocumentId)) {
            return;
        }

        DocumentMetadata metadata = documentRepository.getDocumentMetadata(destinationDocumentId);
        if (metadata == null) {
            return;
        }

        List<ParamFieldModel> paramFields = metadata.getParamFields();
        writeBackAction.setDestinationDocParams(ParamValueUtils.buildValues(host.getContext(), paramFields, null));
    }

    private void applyActionOverrides(WriteBackAction writeBackAction) {
        applyFieldPropertyOverrides(writeBackAction.redirection, writeBackAction.getParams());
    }

    /**
     * A missing destination, a missing document id and unknown metadata each end with the
     * no-applet error. Documents with a current-location field go through the permission step
     * first.
     */
    private void redirectToDocument(Redirection redirection) {
        if (redirection.getDestination() == null) {
            Logger.d("Destination invalid for redirection: %s", redirection.getTitle());
            showNoAppletError();
            return;
        }
        String documentId = redirection.getDestination().getDocumentId();
        if (TextUtils.isEmpty(documentId)) {
            Logger.d("Null or empty documentId for redirection: %s", redirection.getTitle());
            showNoAppletError();
            return;
        }

        DocumentMetadata metadata = documentRepository.getDocumentMetadata(documentId);
        if (metadata == null) {
            Logger.d("No document metadata found for doc: %s", documentId);
            showNoAppletError();
            return;
        }

        if (ParamValueUtils.hasCurrentLocationInput(metadata.getParamFields())) {
            startRedirectAfterPermission(redirection, metadata);
        } else {
            redirectWithMetadata(redirection, metadata);
        }
    }

    /**
     * Without permission, the redirection and its metadata wait for request 4444, and
     * runPendingLocationRedirect finishes them.
     */
    private void startRedirectAfterPermission(Redirection redirection, DocumentMetadata metadata) {
        if (hasLocationPermission()) {
            redirectWithMetadata(redirection, metadata);
            return;
        }

        pendingRedirection = redirection;
        pendingMetadata = metadata;

        String[] permissions = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
        String rationale = resources.getString(R.string.action_location_permission_temporarily_denied_rational);
        host.requestPermissions(rationale, permissions, 4444);
    }

    /**
     * Form values are built from the document's fields and the redirection's params. A direct
     * redirection, or a document without user input, opens at once; otherwise the params screen
     * opens with code 3333, and its result opens the redirection.
     */
    private void redirectWithMetadata(Redirection redirection, DocumentMetadata metadata) {
        if (metadata == null) {
            showNoAppletError();
            return;
        }

        List<ParamValue<?>> formParams = ParamValueUtils.buildValues(
                host.getContext(),
                metadata.getParamFields(),
                redirection.getParams(metadata)
        );
        boolean hasActionParams = ParamValueUtils.hasUserInput(metadata.getParamFields());
        if (redirection.isDirect() || !hasActionParams) {
            openRedirection(redirection, formParams);
        } else {
            startParamsForDocument(redirection, metadata, formParams);
        }
    }

    private void showNoAppletError() {
        if (currentContext() != null) {
            showErrorMessage(currentContext().getString(R.string.err_push_no_applet_found));
        }
    }

    /**
     * An applet redirection needs a destination applet id and opens without parameter values.
     */
    private void redirectToAlp(Redirection redirection) {
        if (TextUtils.isEmpty(redirection.getDestinationAlpId())) {
            Logger.d("Null or empty alpId for redirection: %s", redirection.getTitle());
            showNoAppletError();
            return;
        }
        openRedirection(redirection, null);
    }

    public void resumeWriteBack(WriteBackAction createAction, boolean b) {
        performWriteBack(createAction, b);
    }

    /**
     * Returns null when the redirection's destination action has no known metadata.
     */
    public WriteBackAction createWriteBackAction(Redirection redirection, String documentId, String alpId) {
        ActionMetadataModel actionMetadata = resolveActionMetadata(redirection);
        if (actionMetadata != null) {
            return new WriteBackAction(actionMetadata, redirection, documentId, alpId);
        }
        return null;
    }

    /**
     * The listener gets every part of the response and ends the handling there. Only without a
     * live listener does handleAlertResult dismiss, navigate and show alerts itself. Null alerts
     * become an empty list first.
     */
    private void handleAlertResponse(AlertResponse response) {
        DocumentDestinationScreen destinationScreen = buildDestinationScreen(response);
        List<AlertModel> alerts = null;
        boolean dismissScreen = false;
        Redirection redirection = null;
        Map<String, AlertResponse.AttachmentResponse> attachments = null;
        boolean persistsAlerts = false;
        if (response != null) {
            alerts = response.getAlerts();
            dismissScreen = response.isDismissScreen();
            redirection = response.getRedirection();
            attachments = response.getAttachments();
            persistsAlerts = response.shouldPersistAlerts();
            response.getRefreshedItem();
        }

        if (alerts == null) {
            alerts = Collections.emptyList();
        }

        String refreshErrorMsg = response.getRefreshMessage();
        messageSink.postMessage(refreshErrorMsg);

        WeakReference<AlertListener> weakListener = listenerRef;
        if (weakListener != null) {
            AlertListener alertListener = weakListener.get();
            if (alertListener != null) {
                alertListener.onAlertsResolved(alerts, dismissScreen, destinationScreen, redirection, attachments, persistsAlerts);
                return;
            }
        }
        handleAlertResult(alerts, dismissScreen, destinationScreen, redirection, persistsAlerts);
    }

    /**
     * A response that contains any error alert only shows the alerts; anything else goes through
     * full response handling.
     */
    private void handleResponse(AlertResponse response) {
        if (hasErrorAlert(response)) {
            showErrorAlerts(response.getAlerts(), response.shouldPersistAlerts());
        } else {
            handleAlertResponse(response);
        }
    }

    /**
     * The snackbar's dismiss callback carries a destination to the alerts screen for this one
     * alert.
     */
    private void showWarningAlert(AlertModel alert) {
        String alertMessage = alert.getBody();
        SnackbarBuilder snackbar = AlertSnackbars.makeWarningAlert(alertMessage);
        snackbar.setDismissCallback(SnackbarAction.forDestination(R.string.action_view, DestinationScreen.create(StaticDestinationScreen.StaticScreenType.ALERTS, AlertsFragment.createForAlert(alert, documentId))));
        showInfoSnackbarWithDisplay(snackbar, alertMessage);
    }

    /**
     * A single warning gets its own warning snackbar, and the one just built is not used. Errors
     * go to the display's error slot, and all other alerts go to its warning slot.
     */
    private void showAlertSnackbar(boolean error, List<AlertModel> alerts, boolean dismiss) {
        Context context = currentContext();
        if (context == null) {
           return;
        }
        if (alerts == null) {
            alerts = Collections.emptyList();
        }
        String alertMessage = buildAlertSummary(context, alerts);
        SnackbarBuilder snackbar = buildSnackbar(alerts, alertMessage, error, dismiss);
        if (alerts.size() == 1 && (alerts.get(0).getType() == AlertModel.AlertType.warning)) {
            showWarningAlert(alerts.get(0));
            return;
        } else if (error) {
            showSnackbarOnDisplay(snackbar, alertMessage);
        } else {
            showAlertsWithDisplay(snackbar, alertMessage);
        }
    }

    /**
     * Builds the snackbar for the given alerts.
     */
    public SnackbarBuilder buildSnackbar(List<AlertModel> alerts, String alertMessage, boolean error, boolean dismiss) {

        // With dismiss set, the error flag chooses between the success style with an action and
        // the one without. Otherwise error alerts get the error style and the rest the info style.
        SnackbarBuilder snackbar;
        if (dismiss) {
            snackbar = error ?
                        AlertSnackbars.makeSuccessAlert(alertMessage) :
                        AlertSnackbars.makeSuccessAlertNoAction(alertMessage);
        } else if(error) {
            snackbar = AlertSnackbars.makeErrorAlert(alertMessage);
        } else {
            snackbar = AlertSnackbars.makeInfoAlert(alertMessage);
        }

        StaticDestinationScreen destinationScreen = DestinationScreen.create(
                StaticDestinationScreen.StaticScreenType.ALERTS,
                AlertsFragment.createArguments(alerts, documentId));
        // A single alert with a redirection gets an open action that redirects with the
        // destination's metadata, looked up now; without a redirection it gets a dismiss action.
        // Either way, dismissing offers the alerts screen.
        if (alerts.size() == 1) {
            AlertModel singleAlert = alerts.get(0);
            if (singleAlert.getRedirection() != null) {
                DocumentMetadata metadata = documentRepository.getDocumentMetadata(singleAlert.getRedirection().getDestinationDocumentId());
                snackbar.setPrimaryAction(R.string.alert_open, view ->
                        onAlertOpenClicked(singleAlert, metadata, view));
            } else {
                snackbar.setPrimaryAction(R.string.dismiss,Snackbar::dismiss );
            }

            snackbar.setDismissCallback(SnackbarAction.forDestination(R.string.action_view, destinationScreen));


        } else if(getDynamicMenuController() != null) {
            // Several alerts with a navigator offer the alerts screen once the snackbar is shown;
            // without a navigator the primary action opens the alert activity instead.
            snackbar.setShownCallback(SnackbarAction.forDestination(R.string.action_view, destinationScreen));
        } else {
            Context context = currentContext();
            if (context != null) {
                snackbar.setPrimaryAction(R.string.action_view, view ->
                        openAlertList(context, alerts, view));
            } else {
                LogDispatcher.logMessage("Context and FragmntStackManager null in ActionManager.getCustomSnackbar");
            }
        }
        return snackbar;
    }

    private void onAlertOpenClicked(AlertModel singleAlert, DocumentMetadata metadata,
                                    Snackbar view) {
        redirectWithMetadata(singleAlert.getRedirection(), metadata);
    }

    private void openAlertList(Context context, List<AlertModel> alerts, Snackbar view) {
        AlertActivity.start(context, alerts, documentId);
    }

    /**
     * The host must already be set and must return a context. Injection only happens for the app's
     * Application subclass.
     */
    private void registerApplicationContext() {
        final Context applicationContext = this.host.getContext().getApplicationContext();
        this.appContext = applicationContext;
        if (!(applicationContext instanceof SkyNowApp)) {
            return;
        }
        ((SkyNowApp) applicationContext).createAppComponent().inject(this);
        resources.getString(R.string.action_location_permission_permanently_denied_rational);
    }

    /**
     * A full document takes precedence over a template. With neither, null is returned, and
     * executeAction then pushes nothing.
     */
    private Bundle buildTemplateBundle(TemplateActionModel actionModel) {
        FullDocumentNetworkModel fullDocModel = actionModel.getFullDocumentNetworkModel();
        if (fullDocModel != null) {
            return FormScreenFragment.createFullDocumentArgs(
                    documentId,
                    parameterValues,
                    null,
                    fullDocModel,
                    documentId,
                    actionModel.getMasterItemId(),
                    null
            );
        }

        TemplateModel templateModel = actionModel.getTemplateModel();
        if (templateModel == null) {
            return null;
        }

        return FormScreenFragment.createTemplateArgs(
                documentId,
                parameterValues,
                null,
                templateModel,
                documentId,
                actionModel.getMasterItemId(),
                null
        );
    }

    /**
     * Both reauth failures clear the session before the message is picked. Every failure shows one
     * error alert, is logged, and is reported to the reauth handler with the same message.
     */
    private void handleActionError(WriteBackAction action, Throwable throwable) {
        Context context = currentContext();
        if (context == null) {
            return;
        }

        AuthFailureType reauthResult = reauthHandler.toReauthResult(throwable);
        if (reauthResult == AuthFailureType.RE_AUTH_FAILED || reauthResult == AuthFailureType.RE_AUTH_FAILED_USER_MISMATCH) {
            serviceNow.clearSession();
        }

        final String message;
        switch (reauthResult) {
            case RE_AUTH_FAILED:
                message = context.getString(R.string.err_making_action_reauth_failed);
                break;
            case RE_AUTH_FAILED_USER_MISMATCH:
                message = context.getString(R.string.err_making_action_reauth_user_mismatch);
                break;
            default:
                message = context.getString(R.string.err_making_action);
                break;
        }

        AlertModel errorAlert = new AlertModel(null, message, AlertModel.AlertType.error);
        showErrorAlerts(Collections.singletonList(errorAlert), false);

        LogDispatcher.logError(throwable, message);

        reauthHandler.reportReauthFailure(action, message);
    }

    /**
     * Opens the parameter screen with code 3334 and the screen's parameter values; it does nothing
     * without a context.
     */
    private void startParameterActivity(WriteBackAction writeBackAction, ParameterData parameterData) {
        Context context = currentContext();
        if (context == null) {
            Logger.d("No context!");
            return;
        }
        Intent intent = ParameterActivity.buildIntent(
                context,
                writeBackAction.redirection,
                parameterData,
                writeBackAction.previousDocumentId, parameterValues,
                writeBackAction.actionMetadata.getId());
        host.startActivityForResult(intent, 3334);
    }

    /**
     * Opens the params screen with code 2222. The action itself travels in the intent together
     * with its fields, policies and current values.
     */
    private void startParamsActivity(WriteBackAction writeBackAction) {
        ActionMetadataModel actionMetadata = writeBackAction.actionMetadata;
        Redirection redirection = writeBackAction.redirection;
        List params = writeBackAction.getParams();
        Intent intent = ParamsActivity.createIntentWithRedirection(
                currentContext(),
                actionMetadata.getId(),
                actionMetadata.getName(),
                writeBackAction,
                redirection,
                actionMetadata.getParamFields(),
                params,
                actionMetadata.getParamFormNetworkModel().getPolicies(),
                actionMetadata.getParamFormNetworkModel().getSymbolsMap(),
                writeBackAction.getPreviousDocumentId(),
                this.parameterValues,
                this.alpId,
                writeBackAction.masterItemId);
        String id = actionMetadata.getId();
        String name = actionMetadata.getName();

        eventLogger.logMetadataBundle(TraceBundleFactory.INSTANCE.loadParamScreen(id, name));
        host.startActivityForResult(intent, 2222);
    }

    /**
     * Opens the params screen for a document with code 3333. Its result returns to
     * onActivityResult, which applies overrides and opens the redirection.
     */
    private void startParamsForDocument(Redirection redirection, DocumentMetadata metadata, List<ParamValue<?>> params) {
        Intent intent = ParamsActivity.createIntent(
                currentContext(),
                redirection,
                redirection.getDestination() != null ? redirection.getDestination().getActionId() : null,
                metadata.getName(), metadata.getParamFields(),
                params,
                metadata.getForm().getPolicies(),
                metadata.getForm().getSymbolsMap());
        host.startActivityForResult(intent, 3333);
    }

    /**
     * Returns null when there is no redirection or destination, and otherwise whatever the
     * repository finds for the destination's action id.
     */
    private ActionMetadataModel resolveActionMetadata(Redirection redirection) {
        if (redirection == null || redirection.getDestination() == null) {
            return null;
        }
        String actionId = redirection.getDestination().getActionId();
        // getting action metadata
        return documentRepository.findActionMetadata(actionId);
    }

    /**
     * Any callback is stored under a new id before the action is built, and the action carries
     * that id. Actions that need reauth are refused while impersonating. Actions with a
     * current-location field go through the permission step, which runs them without the prefilled
     * values or parameter data passed in here.
     */
    private void startWriteBackAction(Redirection redirection, String documentId, String alpId, String masterItemId, RetryAction callback, List<? extends ParamValue<?>> paramValues, ParameterData parameterData, boolean fromFavorite, ParameterDocumentProperties parameterDocumentProperties) {
        ActionMetadataModel metadata = resolveActionMetadata(redirection);
        if (metadata == null) {
            return;
        }

        String completeActionId = null;
        if (callback != null) {
            completeActionId = UUID.randomUUID().toString();
            pendingCallbacks.put(completeActionId, callback);
        }

        WriteBackAction writeBackAction = new WriteBackAction(metadata, redirection, documentId,
                alpId, completeActionId, masterItemId, fromFavorite);
        if (reauthHandler.requiresReauth(writeBackAction) && impersonationChecker.isImpersonating()) {
            Context context = currentContext();
            if (context == null) {
                return;
            }
            showErrorSnackbar(context.getString(R.string.impersonation_action_unavailable));
            return;
        }
        if (ParamValueUtils.hasCurrentLocationInput(metadata.getParamFields())) {
            runActionWithLocationPermission(writeBackAction);
        } else {
            prepareAndRunAction(writeBackAction, paramValues, parameterData, parameterDocumentProperties);
        }
    }

    /**
     * Without parameter document properties or parameter data, the values are built from the
     * action's fields and the redirection's params, and any prefilled values are merged in.
     * Otherwise the properties are stored, and the data comes either from the embedded parameter
     * document (when inputs are empty) or from the caller. An acknowledgement, if present, comes
     * before the rest of the flow.
     */
    private void prepareAndRunAction(WriteBackAction writeBackAction, List<? extends ParamValue<?>> prepopulatedParams, ParameterData parameterData,
                                     ParameterDocumentProperties parameterDocumentProperties) {

        ActionMetadataModel actionMetadata = writeBackAction.getActionMetadata();
        Redirection redirection = writeBackAction.getRedirection();
        if (parameterDocumentProperties == null && parameterData == null) {
            if (prepopulatedParams == null) {
                List values = ParamValueUtils.buildValues(currentContext(), actionMetadata.getParamFields(),
                        redirection.getParams(actionMetadata));
                writeBackAction.setParams(values);
            } else {
                List values = ParamValueUtils.buildValues(currentContext(), actionMetadata.getParamFields(),
                        redirection.getParams(actionMetadata));
                List mergedValues = ParamValueUtils.mergeValues(values, prepopulatedParams);
                writeBackAction.setParams(mergedValues);
            }
        } else {
            writeBackAction.setParameterDocumentProperties(parameterDocumentProperties);
            if (parameterHelper.hasEmptyInputs(parameterDocumentProperties)) {
                writeBackAction.setParameterData(parameterDocumentProperties);
            } else {
                writeBackAction.setParameterData(parameterData);
            }
        }
        if (redirection.getAcknowledgement() != null) {
            requestAcknowledgement(writeBackAction);
        } else {
            continueAction(writeBackAction);
        }
    }

    /**
     * pendingAction is set before the checks, so resumeAction can pick the action up. Empty
     * acknowledgement text continues at once without a dialog.
     */
    private void requestAcknowledgement(WriteBackAction writeBackAction) {
        pendingAction = writeBackAction;
        Redirection redirection = writeBackAction.getRedirection();
        if (redirection == null || redirection.getAcknowledgement() == null) {
            return;
        }
        Acknowledgement acknowledgement = redirection.getAcknowledgement();

        if (TextUtils.isEmpty(acknowledgement.getText())) {
            resumeAction();
        } else {
            AcknowledgeDialogFragment.show(host.getFragmentManager(), acknowledgement);
        }
    }

    /**
     * Links go through the link handler and emails through the email presenter. Other types build
     * an intent first, so the blocked-launch exception can be thrown even for a phone action. A
     * phone action shows the number options dialog when a fragment manager exists and launches the
     * intent otherwise.
     */
    private void openActionExternally(ActionModel actionModel, String source) throws IntentFactory.MAMBlockedException {
        Context context = currentContext();
        if (actionModel.getType() == ActionType.LINK) {
            UrlModel url = ((LinkActionModel) actionModel).getLink().getUrl();
            openLinkUrl(url, source);
        } else if (actionModel.getType() == ActionType.EMAIL) {
            EmailActionModel emailActionModel = (EmailActionModel) actionModel;
            if (context != null) {
                Email email = emailActionModel.getEmail();
                emailSender.show(context, email.getTo(), email.getSubject(), email.getLabel(), email.getBody(), R.string.err_no_app_for_action, R.string.chooser_title_universal);
            }
        } else {
            Intent intent = intentFactory.createActionIntent(actionModel, connectivity.isOfflineValue());

            if (ActionType.PHONE == actionModel.getType() && host != null && host.getFragmentManager() != null) {
                PhoneNumberOptionsDialog.newInstance(
                        ((PhoneActionModel) actionModel).getPhone(),
                        colorScheme.getPrimaryColor())
                        .show(host.getFragmentManager(), PhoneNumberOptionsDialog.TAG);
            } else if (context != null) {
                intentFactory.launchIntent(context, intent);
            }
        }
    }

    /**
     * The link is handled on a computation thread, and the result is routed on the main thread
     * along with the navigator and the full URL.
     */
    private void openLinkUrl(UrlModel urlModel, String source) {
        Context context = currentContext();
        if (context == null || urlModel == null) {
            return;
        }

        urlLoader
                .handleUrlModel(context, urlModel)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> this.openUrlWithCallback(urlModel, result), Logger::e);
    }

    private void openUrlWithCallback(UrlModel url, ManagedLinkHandler.LinkHandlingResult result) throws Throwable {
        urlOpener.routeToListener(result, getDynamicMenuController(), url.getFullUrl());
    }

    private void reportActionError(Throwable throwable) {
        Context context = currentContext();
        if (context == null) {
            return;
        }
        showErrorMessage(context.getString(R.string.err_making_action));
        String message = context.getString(R.string.err_making_action);
        LogDispatcher.logError(throwable, message);
    }

    /**
     * The settings action opens wireless settings and then dismisses the snackbar.
     */
    private void showNoNetworkAlert() {
        SnackbarBuilder snackbarBuilder = SnackbarBuilder.makeLongWithResId(R.string.err_no_network)
                .setPrimaryAction(R.string.action_settings, this::openSettingsFromSnackbar)
                .setActionTextColorResource(R.color.alert_action_text)
                .setBackgroundResource(R.drawable.shape_alert_warning_background)
                .setTextColorResource(R.color.alert_warning_text);
        if (currentContext() != null) {
            showSnackbarOnDisplay(snackbarBuilder, currentContext().getString(R.string.err_no_network));
        }
    }

    private void showErrorSnackbar(String msg) {
        SnackbarBuilder snackbar = AlertSnackbars.makeWarningAlert(msg);
        showInfoSnackbarWithDisplay(snackbar, msg);
    }

    private void openSettingsFromSnackbar(Snackbar snackbar) {
        openWirelessSettings();
        snackbar.dismiss();
    }

    /**
     * The settings screen is only launched when some activity resolves the intent; otherwise the
     * no-app error is shown.
     */
    private void openWirelessSettings() {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (currentContext() != null && intent.resolveActivity(currentContext().getPackageManager()) != null) {
            currentContext().startActivity(intent);
        } else {
            showNoAppError();
        }
    }

    private void showNoAppError() {
        if (currentContext() != null) {
            showErrorMessage(currentContext().getString(R.string.err_no_app_for_action));
        }

    }

    private void showErrorMessage(String msg) {
        showSnackbarOnDisplay(AlertSnackbars.makeErrorAlert(msg), msg);
    }

    /**
     * Null or empty alerts count as no error; a single alert of error type is enough.
     */
    private boolean hasErrorAlert(AlertResponse response) {
        if (response == null || response.getAlerts() == null || response.getAlerts().isEmpty()) {
            return false;
        }
        for (AlertModel alert : response.getAlerts()) {
            if (alert.getType() == AlertModel.AlertType.error) {
                return true;
            }
        }
        return false;
    }

    /**
     * A live listener receives the alerts, and the snackbar is shown as well only when the host
     * activity is the params screen. Without a listener, the snackbar is always shown.
     */
    private void showErrorAlerts(List<AlertModel> alerts, boolean persistsAlerts) {
        if (listenerRef != null) {
            AlertListener listener = listenerRef.get();
            if (listener != null) {
                listener.onAlertsReceived(alerts, persistsAlerts);
                Activity activity = host.getActivity();
                if (activity instanceof ParamsActivity) {
                    showAlertSnackbar(true, alerts, persistsAlerts);
                }
            } else {
                showAlertSnackbar(true, alerts, persistsAlerts);
            }
        } else {
            showAlertSnackbar(true, alerts, persistsAlerts);
        }
    }

    /**
     * No alerts give null, and one alert gives its body. More than one gives the plural message
     * with the count, so 3 alerts format the quantity string for 3.
     */
    public static String buildAlertSummary(Context context, List<AlertModel> actionAlerts) {
        int count = actionAlerts.size();
        if (count == 0) {
            return null;
        }
        if (count > 1) {
            return context.getResources().getQuantityString(R.plurals.alerts_you_have_messages,
                    count, count);
        }
        return actionAlerts.get(0).getBody();
    }

    /**
     * A missing response, destination, full document or metadata each yield null. Otherwise the
     * full document is stored with the current parameter values before the screen is built for it.
     */
    private DocumentDestinationScreen buildDestinationScreen(AlertResponse response) {
        if (response == null) {
            return null;
        }

        DestinationDocumentModel destination = response.getDestinationDocumentModel();
        if (destination == null) {
            return null;
        }

        FullDocumentNetworkModel fullDoc = destination.getFullDocumentNetworkModel();
        if (fullDoc == null) {
            return null;
        }

        DocumentMetadata metadata = documentRepository.getDocumentMetadata(fullDoc.getId());
        if (metadata == null) {
            return null;
        }
        documentRepository.storeDocument(fullDoc, this.parameterValues, destination.getRequestContext(), false);
        return DestinationScreen.create(metadata, null, this.documentId, destination.getItemId(), destination.getRequestContext());
    }

    public void pushScreen(DestinationScreen destinationScreen) {
        DestinationStack controller = getDynamicMenuController();
        if (controller != null) {
            controller.push(destinationScreen);
        }
    }

    /**
     * May return null once the host's activity or fragment has been collected.
     */
    private Context currentContext() {
        return host.getContext();
    }

    /**
     * Returns null when there is no host or the host offers no navigator provider.
     */
    private DestinationStack getDynamicMenuController() {
        return host == null || host.getCallbacks() == null ? null : host.getCallbacks().get();
    }

    /**
     * Error snackbars go to the display while it is still alive and to the snackbar presenter
     * otherwise; the two methods below do the same for warning and info.
     */
    private void showSnackbarOnDisplay(SnackbarBuilder snackbarBuilder, String message) {
        AlertDisplay display = this.displayRef == null ? null : this.displayRef.get();
        if (display != null) {
            display.showErrorSnackbar(snackbarBuilder, message);
        } else {
            showSnackbarFallback(snackbarBuilder);
        }
    }

    private void showAlertsWithDisplay(SnackbarBuilder snackbarBuilder, String message) {
        AlertDisplay display = this.displayRef == null ? null : this.displayRef.get();
        if (display != null) {
            display.showWarningSnackbar(snackbarBuilder, message);
        } else {
            showSnackbarFallback(snackbarBuilder);
        }
    }

    private void showInfoSnackbarWithDisplay(SnackbarBuilder snackbarBuilder, String message) {
        AlertDisplay display = this.displayRef == null ? null : this.displayRef.get();
        if (display != null) {
            display.showInfoSnackbar(snackbarBuilder, message);
        } else {
            showSnackbarFallback(snackbarBuilder);
        }
    }

    private void showSnackbarFallback(SnackbarBuilder sBuilder) {
        snackbarPresenter.showSnackbar(sBuilder);
    }

    /**
     * Holds the activity weakly, and each method returns null or does nothing once it has been
     * collected. The navigator is looked up again on each call.
     */
    private class ActivityHost implements ActionHost {
        private WeakReference<FragmentActivity> activityRef;

        ActivityHost(FragmentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Provider<DestinationStack> getCallbacks() {
            FragmentActivity activity = activityRef.get();
            if (!(activity instanceof FragmentStackManagerProvider)) {
                return null;
            }
            FragmentStackManagerProvider provider = (FragmentStackManagerProvider) activity;
            return provider.getNavigatorProvider();
        }

        @Override
        public void requestPermissions(String rationale, String[] permissions, int requestCode) {
            FragmentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            permissionDelegate.requestPermissionsFromActivity(activity, rationale, permissions, requestCode);
        }

        @Override
        public FragmentManager getFragmentManager() {
            FragmentActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }
            return activity.getSupportFragmentManager();
        }

        @Override
        public Activity getActivity() {
            return activityRef.get();
        }

        @Override
        public Context getContext() {
            return activityRef.get();
        }

        @Override
        public Lifecycle getLifecycle() {
            FragmentActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }
            return activity.getLifecycle();
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            FragmentActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The navigator provider is captured once, from the activity the fragment had when this host
     * was built. Dialogs use the child fragment manager, so they belong to the fragment.
     */
    private class FragmentHost implements ActionHost {
        private WeakReference<Fragment> fragmentRef;
        private String documentId;
        private Provider<DestinationStack> callbacks;

        FragmentHost(Fragment fragment, String documentId) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.documentId = documentId;
            FragmentActivity activity = fragment.getActivity();
            if (!(activity instanceof FragmentStackManagerProvider)) {
                return;
            }
            FragmentStackManagerProvider provider = (FragmentStackManagerProvider) activity;
            callbacks = provider.getNavigatorProvider();
        }

        @Override
        public Provider<DestinationStack> getCallbacks() {
            return callbacks;
        }

        @Override
        public void requestPermissions(String rationale, String[] permissions, int requestCode) {
            final Fragment fragment = this.fragmentRef.get();
            if (fragment == null) {
                return;
            }
            permissionDelegate.requestPermissionsFromFragment(fragment, rationale, permissions, requestCode);
        }

        @Override
        public FragmentManager getFragmentManager() {
            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return null;
            }
            return fragment.getChildFragmentManager();
        }

        public String getDocumentId() {
            return documentId;
        }

        /**
         * The stack entry the host stands in: a page embedded in a screen (a pager's child, tagged
         * "android:switcher:...") belongs to the screen the navigator added, its outermost parent.
         */
        String getEntryId() {
            Fragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getParentFragment() == null) {
                return documentId;
            }
            while (fragment.getParentFragment() != null) {
                fragment = fragment.getParentFragment();
            }
            return fragment.getTag();
        }

        @Override
        public Activity getActivity() {
            Fragment fragment = fragmentRef.get();
            return fragment != null ? fragment.getActivity() : null;
        }

        @Override
        public Context getContext() {
            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return null;
            }
            // A fragment that is still referenced but detached falls back to the application
            // context.
            return fragment.getContext() != null ? fragment.getContext() : appContext;
        }

        @Override
        public Lifecycle getLifecycle() {
            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return null;
            }
            return fragment.getLifecycle();
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    private interface ActionHost {
        Provider<DestinationStack> getCallbacks();

        void requestPermissions(String rationale, String[] permissions, int requestCode);

        FragmentManager getFragmentManager();

        Activity getActivity();

        Context getContext();

        Lifecycle getLifecycle();

        void startActivityForResult(Intent intent, int requestCode);
    }

    public interface AlertDisplay {
        void showErrorSnackbar(SnackbarBuilder snackbarBuilder, String message);
        void showWarningSnackbar(SnackbarBuilder snackbarBuilder, String message);
        void showInfoSnackbar(SnackbarBuilder snackbarBuilder, String message);
    }

    /**
     * Everything a write-back request needs. It is passed to the parameter screens and parcelled
     * by its wrapper, which is why the fields are package-private and can be set directly.
     * completeActionId links the action to its callback in pendingCallbacks.
     */
    public static class WriteBackAction {
        String previousAlpId;
        String previousDocumentId;
        String completeActionId;
        ParamValue.ParamValueListWrapper params;
        ActionMetadataModel actionMetadata;
        Redirection redirection;
        ParameterDocumentProperties parameterDocumentProperties;
        ParameterData parameterData;
        ParamValue.ParamValueListWrapper destinationDocParams;
        String masterItemId;
        boolean isFavoriteFormScreen;

        String reAuthToken = null;

        public WriteBackAction(ActionMetadataModel actionMetadata, Redirection redirection, String previousDocumentId, String previousAlpId) {
            this.actionMetadata = actionMetadata;
            this.redirection = redirection;
            this.previousDocumentId = previousDocumentId;
            this.previousAlpId = previousAlpId;
            this.completeActionId = null;
        }

        public WriteBackAction(ActionMetadataModel actionMetadata, Redirection redirection, String previousDocumentId, String previousAlpId, String completeActionId, String masterItemId, boolean isFavorite) {
            this.actionMetadata = actionMetadata;
            this.redirection = redirection;
            this.previousDocumentId = previousDocumentId;
            this.previousAlpId = previousAlpId;
            this.completeActionId = completeActionId;
            this.masterItemId = masterItemId;
            this.isFavoriteFormScreen = isFavorite;
        }

        /**
         * The list is wrapped so that it can be parcelled with the rest of the action.
         */
        public WriteBackAction(List<ParamValue<?>> params, ActionMetadataModel actionMetadata, Redirection redirection, String previousDocumentId, String previousAlpId) {
            this.params = new ParamValue.ParamValueListWrapper(params);
            this.actionMetadata = actionMetadata;
            this.redirection = redirection;
            this.previousDocumentId = previousDocumentId;
            this.previousAlpId = previousAlpId;
        }

        /**
         * Used when the action is rebuilt from a parcel, before its fields are filled in.
         */
        public WriteBackAction() {
        }



        public void setParams(List<ParamValue<?>> params) {
            this.params = new ParamValue.ParamValueListWrapper(params);
        }

        public Redirection getRedirection() {
            return redirection;
        }

        public String getPreviousDocumentId() {
            return previousDocumentId;
        }

        public ActionMetadataModel getActionMetadata() {
            return actionMetadata;
        }

        /**
         * Returns null when params were never set.
         */
        public List<ParamValue<?>> getParams() {
            return params == null ? null : params.getParamValues();
        }

        public void setDestinationDocParams(List<ParamValue<?>> paramValues) {
            this.destinationDocParams = new ParamValue.ParamValueListWrapper(paramValues);
        }

        public List<ParamValue<?>> getDestinationDocParams() {
            return destinationDocParams == null ? null : destinationDocParams.getParamValues();
        }

        public String getPreviousAlpId() {
            return previousAlpId;
        }

        public void setReAuthToken(String token) {
            this.reAuthToken = token;
        }

        public String getReAuthToken() {
            return reAuthToken;
        }

        public String getMasterItemId() {
            return masterItemId;
        }

        public void setParameterDocumentProperties(ParameterDocumentProperties parameterDocumentProperties) {
            this.parameterDocumentProperties = parameterDocumentProperties;
        }

        public ParameterDocumentProperties getParameterDocumentProperties() {
            return this.parameterDocumentProperties;
        }

        public void setParameterData(ParameterData parameterData) {
            this.parameterData = parameterData;
        }

        /**
         * Takes the data from the embedded parameter document's template and leaves the current
         * data unchanged when there is no document or template. The template is expected to be a
         * ParameterTemplateModel.
         */
        public void setParameterData(ParameterDocumentProperties parameterDocumentProperties) {
            FullDocumentNetworkModel fullDocumentNetworkModel =
                    parameterDocumentProperties.getEmbeddedParameterDocument();
            if (fullDocumentNetworkModel != null) {
                ParameterTemplateModel parameterTemplateModel =
                        (ParameterTemplateModel) fullDocumentNetworkModel.getTemplate();
                if (parameterTemplateModel != null) {
                    this.parameterData = parameterTemplateModel.getParameterData();
                }
            }
        }

        public ParameterData getParameterData() {
            return this.parameterData;
        }

        public boolean isFavoriteFormScreen() {
            return isFavoriteFormScreen;
        }

        /**
         * Returns null without a redirection.
         */
        public String getRequestContext() {
            return redirection != null ? redirection.getRequestContext() : null;
        }
    }
}
