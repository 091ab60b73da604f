/*
 * Holds the state of one document screen and routes its work. The template, the busy flags and the
 * write-back result are exposed as observables. Refresh events from the session gateway are
 * filtered down to this screen and turned into messages. User actions, activity results and
 * permission results are forwarded to an ActionManager. The constructor starts the refresh
 * subscription at once, but no event passes until setScreenId runs, and attachHost must run before
 * any action method. Every subscription goes into one CompositeDisposable that onCleared disposes,
 * so no callback reaches the model after it is cleared.
 */
package app.binding;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.listener.SessionListener;
import app.listener2.RefreshEvent;
import app.notify.SessionGateway;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.dynamic_menu.core.NavigationEntry;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.UserModel;

import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import kotlin.Unit;
import app.floorlist.BooleanLiveData;
import logging.Logger;
import schedulers.android.MainThreadSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Shared state for a document screen: the current template, the busy flags, refresh events for
 * this screen, and action execution through ActionManager.
 */
public class BaseDocumentViewModel extends AttachmentViewModel {

  /**
   * Observable for data-binding layouts. setBusy posts to busyState, not to this field, so the two
   * flags are set independently.
   */
  public ObservableBoolean busyFlag;
  /**
   * LiveData counterpart of the busy state, written only through setBusy.
   */
  public BooleanLiveData busyState;
  protected final ServiceNow serviceClient;
  /**
   * Private; only setWriteBackBusy writes it, and callers observe it through getWriteBackResult.
   */
  private final BooleanLiveData writeBackResult;
  /**
   * setTemplate posts each accepted template here. It is a MediatorLiveData and protected, so
   * subclasses can add further sources.
   */
  protected MediatorLiveData<TemplateModel> templateLiveData;
  protected boolean loading;
  /**
   * Starts at NONE; getLoadingState returns whatever value it holds at the time.
   */
  protected LoadingState loadingState;
  /**
   * Stays null until the first attachHost call and is reused after that.
   */
  protected ActionManager actionManager;
  /**
   * documentId and alpId are passed unchanged with every action run through runActionWithParams.
   */
  protected String documentId;
  protected String alpId;
  /**
   * Null until setScreenId runs. Event filtering, reloadDocument and onMenuSelected all depend on
   * it.
   */
  protected String screenId;
  /**
   * The last accepted template; getCurrentTemplate and isTemplateEmpty read it.
   */
  protected TemplateModel template;
  protected OfflineModeController offlineMode;
  protected DocumentRepository documentRepository;

  /**
   * Supplies refresh events, the reload channel, menu requests and the connection state.
   */
  protected final SessionGateway sessionGateway;
  /**
   * Holds every subscription made here; it is disposed in onCleared.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();


  public BaseDocumentViewModel(Application application, DocumentRepository documentRepository,
      ServiceNow serviceClient, OfflineModeController offlineMode,
      ManagedLinkHandler linkHandler, SessionGateway sessionGateway){
    super(application);
    this.busyFlag = new ObservableBoolean();
    this.busyState = new BooleanLiveData();
    this.writeBackResult = new BooleanLiveData();
    this.templateLiveData = new MediatorLiveData<>();
    this.loadingState = LoadingState.NONE;
    // Must be assigned before subscribeToUpdates below, which reads sessionGateway straight away.
    this.sessionGateway = sessionGateway;
    this.documentRepository = documentRepository;

    this.serviceClient = serviceClient;
    this.offlineMode = offlineMode;
    // The subscription starts in the constructor, while screenId is still null, so events are
    // dropped until setScreenId is called.
    subscribeToUpdates();
  }

  /**
   * A null screenId matches no event at all.
   */
  private boolean isCurrentScreen(RefreshEvent refreshEvent) {
    return screenId != null && refreshEvent.getScreenId().equals(screenId);
  }

  /**
   * A forced refresh clears the message by passing an empty string; a prefetch refresh shows its
   * update message.
   */
  private void handleUpdate(RefreshEvent event) {
    // Events of any other RefreshEvent type match neither branch and show nothing.
    if (event instanceof RefreshEvent.PrefetchRefresh) {
      RefreshEvent.PrefetchRefresh update = (RefreshEvent.PrefetchRefresh) event;
      showMessage(update.getUpdateMessage());
    } else if (event instanceof RefreshEvent.ForceRefresh) {
      showMessage("");
    }
  }

  private void logRefreshError(Throwable error) {
    // In RxJava an error ends the stream, so once this is logged the screen receives no further
    // refresh events.
    Logger.log("Failed to refresh stale document due to: %s", error.toString());
  }

  private void subscribeToUpdates() {
    // The work is subscribed on the io scheduler and observed on the main thread, so handleUpdate
    // and showMessage run on the main thread.
    disposables.add(sessionGateway.getSessions()
        .filter(this::isCurrentScreen)
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadSchedulers.mainThread())
        .subscribe(this::handleUpdate, this::logRefreshError));
  }

  private void onReloadSuccess() {
    // Refresh success - do nothing
  }

  /**
   * Reload failures are only logged; the template and flags are left unchanged.
   */
  private void onReloadError(Throwable error) {
    Logger.logError(error);
  }

  /**
   * Does nothing until a screen id has been set.
   */
  protected final void reloadDocument() {
    if (screenId != null) {
      // Each call adds another disposable, so repeated reloads stay in the composite until
      // onCleared.
      disposables.add(sessionGateway.findChannel(screenId)
          .subscribeOn(Schedulers.io())
          .observeOn(MainThreadSchedulers.mainThread())
          .subscribe(this::onReloadSuccess, this::onReloadError));
    }
  }

  @Nullable
  public ActionManager getActionManager() {
    // Returns null until attachHost has been called.
    return actionManager;
  }

  public LoadingState getLoadingState() {
    return this.loadingState;
  }

  /**
   * Returns an empty LiveData that never emits when no user repository is available.
   */
  public LiveData<UserModel> getUser(){
    UserRepository userRepository = serviceClient.getUserRepository();
    // A fresh MutableLiveData is made on each call without a repository, so two such calls return
    // different objects.
    return userRepository != null ? userRepository.getUser() : new MutableLiveData<>();
  }

  public BooleanLiveData getWriteBackResult() {
    return writeBackResult;
  }

  public TemplateModel getCurrentTemplate() {
    return template;
  }

  public LiveData<TemplateModel> getTemplateLiveData() {
    return templateLiveData;
  }

  /**
   * Creates the ActionManager on first use and then only rebinds the host, so state held by the
   * manager survives a host change.
   */
  public void attachHost(@Nullable Fragment fragment, @Nullable String alpId) {
    if (actionManager == null) {
      actionManager = new ActionManager(fragment, alpId);
    } else {
      actionManager.setFragmentHost(fragment, alpId);
    }
  }

  protected boolean isTemplateEmpty() {
    // True both before any template has been accepted and when the accepted one reports itself
    // empty.
    return template == null || template.isEmpty();
  }

  public void runAction(ActionModel actionModel) {
    // Passing null params makes this the same call as runActionWithParams with no parameter
    // values.
    runActionWithParams(actionModel, null);
  }

  /**
   * The action methods below dereference actionManager directly, so attachHost must have been
   * called first.
   */
  public void runActionWithParams(ActionModel actionModel, List<? extends ParamValue<?>> params) {
    actionManager.executeActionWithParams(actionModel, null, documentId, alpId, null, params);
  }

  public void closeActions() {
    actionManager.resumeAction();
  }

  public void writeBack(ActionManager.WriteBackAction action, boolean skipConfirm) {
    actionManager.resumeWriteBack(action, skipConfirm);
  }

  public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    actionManager.onActivityResult(requestCode, resultCode, data);
  }

  protected void emitMenu(String screenId, DestinationStack stack) {
    // The screenId parameter shadows the field, so a caller can request a menu for a screen other
    // than this one.
    sessionGateway.setListener(new SessionListener.MenuRequest(screenId, stack));
  }

  /**
   * Reloads only when connected and the chosen entry points to this same screen.
   */
  public void onMenuSelected(NavigationEntry entry) {
    // equals is called on the destination's id, so a null this.screenId simply fails the match.
    if (sessionGateway.isConnected() && entry.getDestination().screenId.equals(this.screenId)) {
      reloadDocument();
    }
  }

  public void onPermissionResult(int requestCode) {
    actionManager.onPermissionResultCode(requestCode);
  }

  public void onFileSelected(String path) {
    actionManager.validateCredentials(path);
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    actionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Any disposable added to the composite after this point is disposed at once, which is
    // standard RxJava behaviour, so late reloads never run.
    disposables.dispose();
  }

  /**
   * Does nothing here; subclasses override it to display the message.
   */
  protected Unit showMessage(String message) {
    return Unit.INSTANCE;
  }
  public void setParamValue(ParamValue paramValue) {
    // Like the other action methods, this needs attachHost to have run first.
    actionManager.submitParamValue(paramValue);
  }

  /**
   * postValue makes these setters callable from any thread, but rapid values may be merged into
   * one.
   */
  protected void setBusy(boolean state) {
    busyState.postValue(state);
  }

  protected void setWriteBackBusy(boolean state) {
    writeBackResult.postValue(state);
  }

  /**
   * The default accepts every template; subclasses override it to reject templates, which
   * setTemplate then ignores.
   */
  protected boolean isTemplateAccepted(@NonNull TemplateModel template) {
    return true;
  }

  /**
   * Runs after postValue has only queued the value, so LiveData observers may receive the template
   * after this hook returns.
   */
  protected void onTemplateChanged(@NonNull TemplateModel template) {

  }

  /**
   * Null and rejected templates are ignored, leaving the previous template in place. The field is
   * set before the hooks run, so onTemplateChanged already sees the new value.
   */
  public void setTemplate(TemplateModel template) {
    if (template != null && isTemplateAccepted(template)) {
      this.template = template;
      // postValue delivers the value on the main thread later, while the field above is set at
      // once.
      templateLiveData.postValue(template);
      onTemplateChanged(template);
    }
  }

  public void setScreenId(String screenId) {
    // The refresh filter reads this field on every event, so the change applies to the running
    // subscription without resubscribing.
    this.screenId = screenId;
  }

  /**
   * NONE is the initial value set in the constructor.
   */
  public enum LoadingState {
    FILE_UPLOAD,
    VIDEO_RESIZING,
    WRITE_BACK,
    URL_TEMPLATE_LOADING,
    NONE
  }
}
