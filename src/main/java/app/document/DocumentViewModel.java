/*
 * Holds the state for a form-style document screen: it fetches the document, filters incoming
 * templates, works out the segmented-control layout and tracks screen alerts. When offline and a
 * favorite source id is set, the document comes from the favorites copy; otherwise the superclass
 * fetches it. The overridden setTemplate drops null, equal and (online) older templates, then
 * reads segment settings and embedded segments and marks the pager for refresh. Alerts come from
 * the template itself when offline with a redirectable primary button, or else from a repository
 * request whose result is posted to LiveData. Refreshed items for the current record id become new
 * templates, and onCleared removes the forever-observers registered by loadDocument and
 * showTemplate.
 */
package app.document;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.binding.FavoritesViewModel;
import app.chart.ChartReportRepository;
import app.chart.EmptyStateCache;
import app.chart.FavoritesManager;

import app.rest.WriteBackActionBuilder;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertResponseModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormSegmentItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.RecordInfo;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.SegmentItemView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.SegmentedControl;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;

import document.rules.DocumentRulesProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.support.DisplayValueUtils;
import app.support.TimestampComparator;
import app.support.Timestamped;

import app.notify.SessionGateway;

import app.floorlist.BooleanLiveData;

import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Provider;

import kotlin.Unit;

import io.reactivex.rxjava3.core.Single;

/**
 * Lint's unchecked-result warning is silenced because several RxJava subscribe calls here, such as
 * the one in onRefreshedItem, do not keep their Disposable.
 */
@SuppressLint("CheckResult")
public class DocumentViewModel extends FavoritesViewModel {

  /**
   * setTemplate uses this comparator; a negative result for (incoming, current) makes it drop the
   * incoming template while online.
   */
  private final TimestampComparator templateComparator = new TimestampComparator();

  /**
   * Rebuilt from scratch each time a form template with a segmented control is applied; when two
   * views share an id, the later one wins.
   */
  private final HashMap<String, SegmentItemView> segmentViewsById = new HashMap<>();
  /**
   * Embedded segments in template order, except a leading sticky segment, which
   * loadEmbeddedSegments moves into stickySegment.
   */
  private final List<FormSegmentItem> embeddedSegments = new ArrayList<>();

  /**
   * Both sizes stay at -1 until readSegmentControl runs, and are converted to pixels unchanged.
   */
  private int segmentMinWidthDp = -1;
  private int segmentHeightDp = -1;
  private String selectedBackgroundColor;
  private String selectedTextColor;
  private boolean hasSegmentedControl;
  private boolean hasStickySegment;
  /**
   * Set in loadDocument from embeddedId != null; it picks the branch taken in runActionWithParams.
   */
  private boolean hasEmbeddedId;
  private boolean stickyVisible = false;
  /**
   * Once set by suppressAlert, hasAlertContent reports false; nothing in this class sets it back.
   */
  private boolean alertSuppressed = false;
  private boolean actionHeaderAnnounced = false;
  // Set when a new template is accepted, so the form's pager refreshes its pages once
  private boolean pagerRefreshNeeded = false;
  private FormSegmentItem stickySegment = null;

  /**
   * The user's current page, forwarded to actionManager by pushSegmentIndex.
   */
  private int segmentIndex;

  /**
   * NO_ALERT to NOT_VISITED in showAlert, to VISITED in onAlertVisited; hideAlert moves only
   * NOT_VISITED back to NO_ALERT, so VISITED sticks.
   */
  private final MutableLiveData<AlertState> alertState = new MutableLiveData<>(AlertState.NO_ALERT);
  /**
   * True only while an alert is shown and not yet visited.
   */
  private final LiveData<Boolean> alertVisible = Transformations.map(alertState,
          DocumentViewModel::isNotVisited);
  private final MutableLiveData<ScreenAlertModel> alertModel = new MutableLiveData<>();
  private final MutableLiveData<ActionButtonModel> alertButton = new MutableLiveData<>();
  /**
   * Follows show and hide regardless of visited state: true in showAlert, false in hideAlert.
   */
  private final BooleanLiveData alertFlag = new BooleanLiveData();

  private String itemId;

  /**
   * Stored as fields so that onCleared can remove the very instances that were registered; a fresh
   * method reference would not match.
   */
  private final Observer<RefreshedItem> documentObserver = this::onRefreshedItem;
  /**
   * Registered on the repository's favorite helper in loadDocument; any emission reloads the
   * document.
   */
  private final Observer alertObserver = this::onAlertChanged;
  private IconModel alertIcon;
  /**
   * documentDisposable is disposed in onCleared, alertDisposable in cancelAlertSubscription.
   */
  Disposable documentDisposable;
  Disposable alertDisposable;

  DocumentViewModel(Application application, DocumentRepository documentRepository, ServiceNow sdk,
                    OfflineModeController mobileConfig, ManagedLinkHandler utils,
                    Provider<AnalyticsTracker2> analytics, Provider<ServerPropertiesPreferences> properties,
                    ChartReportRepository navigation, FavoritesManager analyticsTracker,
                    WriteBackActionBuilder feature, Provider<EmptyStateCache> session,
                    DocumentRulesProcessor network, SessionGateway dispatcher) {
    super(application, documentRepository, sdk, mobileConfig, utils, analytics, properties, navigation, analyticsTracker, feature, session, dispatcher);
  }

  /**
   * Non-form templates leave all segment state as it was. A form without a segmented control only
   * clears hasSegmentedControl; the old embedded segments and sticky segment remain.
   */
  private void applyFormTemplate(TemplateModel item) {
    if (item instanceof FormScreenTemplateModel) {
      FormScreenTemplateModel template = (FormScreenTemplateModel) item;
      hasSegmentedControl = template.getSegmentedControl() != null;
      if (hasSegmentedControl) {
        readSegmentControl(template.getSegmentedControl());
        loadSegmentViews(template);
        loadEmbeddedSegments(template.getEmbeddedTemplates());
      }
    }
  }

  @Override
  public Single<FullDocumentNetworkModel> getDocument() {
    // The favorites copy needs both conditions: offline with no favorite source id still goes to
    // super.getDocument().
    boolean isFavorite = offlineMode.isOfflineValue()
            && getFavoriteSourceId() != null;

    if (isFavorite)
      return documentRepository.getFavoriteDocument(documentId, getFavoriteSourceId());

    return super.getDocument();
  }

  /** True once the action header has been announced to accessibility for this view model. */
  boolean isActionHeaderAnnounced() {
    return actionHeaderAnnounced;
  }

  void setActionHeaderAnnounced(boolean announced) {
    actionHeaderAnnounced = announced;
  }

  boolean isPagerRefreshNeeded() {
    return pagerRefreshNeeded;
  }

  void onPagerRefreshed() {
    pagerRefreshNeeded = false;
  }

  void setStickyVisible(boolean visible) {
    stickyVisible = visible;
  }

  /**
   * The index is stored even when pushSegmentIndex cannot forward it; this class does not forward
   * it later.
   */
  void setSegmentIndex(int index) {
    segmentIndex = index;
    pushSegmentIndex();
  }

  /**
   * True for NO_ALERT and NOT_VISITED, so showAlert leaves a VISITED state alone.
   */
  private boolean hasUnvisitedAlert() {
    return alertState.getValue() != AlertState.VISITED;
  }

  /**
   * Reads the LiveData's current value, and postValue applies later on the main thread, so right
   * after showAlert this can still be false.
   */
  boolean hasAlertContent() {
    return !alertSuppressed && alertModel.getValue() != null;
  }

  /**
   * Reports the repository's dirty flag, which resetAlertFlag clears.
   */
  public boolean isOfflineMode() {
    return documentRepository.isDirty();
  }

  void suppressAlert() {
    alertSuppressed = true;
  }

  /**
   * Can be called any number of times; only a subscription that is still live is disposed.
   */
  public void cancelAlertSubscription() {
    if (alertDisposable != null && !alertDisposable.isDisposed())
      alertDisposable.dispose();
  }

  public LiveData<Boolean> getAlertVisible() {
    return alertVisible;
  }

  FormSegmentItem getStickySegment() {
    return stickySegment;
  }

  public BooleanLiveData getAlertFlag() {
    return alertFlag;
  }

  /**
   * Skipped until actionManager exists and while the template has no segmented control.
   */
  private void pushSegmentIndex() {
    if (actionManager != null && hasSegmentedControl)
      actionManager.setPageIndex(getSegmentIndex());
  }

  boolean isSegmentedControlShown() {
    return hasSegmentedControl;
  }

  boolean isStickyVisible() {
    return stickyVisible;
  }

  public LiveData<Boolean> getOfflineAvailable() {
    return offlineMode.getOfflineState();
  }

  public IconModel getAlertIcon() {
    return alertIcon;
  }

  public LiveData<ActionButtonModel> getAlertButton() {
    return alertButton;
  }

  public LiveData<ScreenAlertModel> getAlertModel() {
    return alertModel;
  }

  List<FormSegmentItem> getEmbeddedSegments() {
    return embeddedSegments;
  }

  /**
   * The sticky segment counts as a page: three embedded templates with a sticky first give two
   * embedded segments plus one, so 3.
   */
  public int getSegmentCount() {
    int count = embeddedSegments.size();
    if (stickySegment != null)
      count++;

    return count;
  }

  @Override
  protected RecordInfo getFavoriteRecordInfo() {
    TemplateModel temp = template;
    return (temp instanceof FormScreenTemplateModel)
            ? ((FormScreenTemplateModel) temp).getRecordInfo() : null;
  }

  /**
   * A null list keeps the previous segments and sticky state; an empty list clears both. Only the
   * first entry is checked: [sticky A, B, C] gives stickySegment A and embeddedSegments [B, C],
   * while a sticky segment later in the list stays among the embedded ones.
   */
  private void loadEmbeddedSegments(List<EmbeddedTemplate> list) {
    if (list == null)
      return;

    embeddedSegments.clear();

    for (EmbeddedTemplate formTemplate : list)
      embeddedSegments.add(formTemplate.getFormSegment());

    if (embeddedSegments.size() > 0 && embeddedSegments.get(0).getIsSticky()) {
      stickySegment = embeddedSegments.remove(0);
      hasStickySegment = true;
    } else {
      stickySegment = null;
      hasStickySegment = false;
    }
  }

  /**
   * Uses segmentHeightDp as stored, so before any control is read it converts -1.
   */
  int getSegmentHeightPx(Context context) {
    return DisplayValueUtils.dpToPx(context, segmentHeightDp);
  }

  /**
   * A null control keeps the previous map.
   */
  private void loadSegmentViews(FormScreenTemplateModel template) {
    SegmentedControl control = template.getSegmentedControl();
    if (control == null)
      return;

    segmentViewsById.clear();
    for (SegmentItemView view : control.getSegmentItemViews())
      segmentViewsById.put(view.getId(), view);
  }

  @Override
  protected String getScreenName() {
    // The screen name is the form's request context; non-form templates and empty contexts give
    // null, which makes refreshItem do nothing.
    if (!(getCurrentTemplate() instanceof FormScreenTemplateModel))
      return null;
    FormScreenTemplateModel template = (FormScreenTemplateModel) getCurrentTemplate();

    String requestContext = template.getRequestContext();
    return TextUtils.isEmpty(requestContext) ? null
            : requestContext;
  }

  ItemView getSegmentView(String id) {
    return segmentViewsById.get(id);
  }

  List<SegmentItemView> getSegmentViews() {
    // A copy, so callers cannot change the map; the order is the HashMap's, not the template's.
    return new ArrayList<>(segmentViewsById.values());
  }

  /**
   * context must be an Activity because of the cast, and baseWidth must be nonzero because it
   * divides the width. Example: width 1080 px and margin 32 px leave 1048; base 200 gives 5 slots.
   * With 3 segments, 5 > 3, so the width is max(200, 1048/3 - 32) = 317. With 5 segments, 5 is not
   * > 5, so it stays 200.
   */
  private int computeSegmentWidth(int baseWidth, Context context) {
    int count = getSegmentCount();
    if (count < 1)
      return baseWidth;

    DisplayMetrics metrics = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int availableWidth = metrics.widthPixels;
    int margin = (int) context.getResources().getDimension(com.zennetec.velvirex.R.dimen.margin_2x);
    availableWidth -= (int) context.getResources().getDimension(com.zennetec.velvirex.R.dimen.margin_2x);

    // Widen segments to fill the screen when more would fit than there are segments
    int candidate = availableWidth / baseWidth;
    return candidate > count
            ? Math.max(baseWidth, (availableWidth / count - margin))
            : baseWidth;
  }

  int getSegmentWidthPx(Context context) {
    int baseWidth = DisplayValueUtils.dpToPx(context, segmentMinWidthDp);
    return computeSegmentWidth(baseWidth, context);
  }

  String getSelectedBackgroundColor(Map<String, String> colorsMap) {
    return resolveColor(colorsMap, selectedBackgroundColor);
  }

  String getSelectedTextColor(Map<String, String> colorsMap) {
    return resolveColor(colorsMap, selectedTextColor);
  }

  /**
   * Null, empty and "#..." values pass through. Any other value is a key into colorsMap: "primary"
   * with {primary: "#0055AA"} gives "#0055AA", a missing key gives "", and a null map returns
   * "primary" itself.
   */
  private String resolveColor(Map<String, String> colorsMap, String color) {
    if (TextUtils.isEmpty(color) || color.startsWith("#"))
      return color;
    if (colorsMap != null) {
      String resolved = colorsMap.get(color);
      return resolved != null ? resolved : "";
    }
    return color;
  }

  /**
   * Every segment takes its selected colors from the first segment view; an empty list keeps the
   * previous colors.
   */
  private void readSegmentControl(SegmentedControl control) {
    if (control == null)
      return;

    segmentMinWidthDp = control.getSegmentMinimumWidthInDP();
    segmentHeightDp = control.getSegmentHeightInDP();
    if (!control.getSegmentItemViews().isEmpty()) {
      SegmentItemView view = control.getSegmentItemViews().get(0);
      selectedBackgroundColor = view.getSelectedBackgroundColorHexCode();
      selectedTextColor = view.getSelectedTextColorHexCode();
    }
  }

  int getSegmentIndex() {
    return segmentIndex;
  }

  @Override
  public void runAction(ActionModel action) {
    // itemId is the record id stored by loadDocument or showTemplate.
    actionManager.executeAction(action, null, getRedirectTitle(),
            getRedirectContext(), itemId);
  }

  @Override
  public void runActionWithParams(ActionModel action, List<? extends ParamValue<?>> paramValues) {
    // Disposing first means a late alert response no longer updates alert state once an action
    // runs.
    cancelAlertSubscription();
    // Embedded documents run the action with the values directly. Others first restore the pending
    // document context, if one was set, then defer to the superclass.
    if (hasEmbeddedId) {
      actionManager.executeActionWithValues(action, paramValues);
    } else {
      if (pendingDocumentContext != null)
        actionManager.setActionContext(pendingDocumentId, pendingParams, pendingDocumentContext);
      super.runActionWithParams(action, paramValues);
    }
  }

  @Override
  public List<? extends ParamValue<?>> getParamValues() {
    return null;
  }

  /**
   * Offline with a redirectable alert, the template's own alert is shown and no request is made.
   * Offline without one, it falls through to the network request, which needs a redirection model.
   */
  public void subscribeToAlert(TemplateModel template) {
    if (template instanceof FormScreenTemplateModel) {
      if (offlineMode.isOfflineValue()) {
        ScreenAlertModel alert = ((FormScreenTemplateModel) template).getScreenAlertModel();
        if (isAlertRedirectable(alert)) {
          showAlert(alert);
          return;
        }
      }

      ScreenAlertRedirectionModel model = ((FormScreenTemplateModel) template).getScreenAlertRedirectionModel();
      if (model != null)
        alertDisposable = documentRepository.executeScreenAlert(model)
                .subscribe(this::handleAlertResponse, DocumentViewModel::logAlertError);
    }
  }

  /**
   * A null alert or a hidden primary button clears the alert instead of showing it.
   */
  private void handleAlertResponse(ScreenAlertResponseModel alertResponseModel) throws Throwable {
    ScreenAlertModel alert = alertResponseModel.getAlert();
    if (alert == null || alert.getPrimaryButton().isHidden())
      hideAlert();
    else
      showAlert(alert);
  }

  private static void logAlertError(Throwable alertResponseModel) throws Throwable {
    timber.log.Timber.e(alertResponseModel, "Error fetching alerts");
  }

  /**
   * Registers alertObserver forever; onCleared removes it. The screen id comes from cardStyle
   * here, but from embeddedId in showTemplate.
   */
  void loadDocument(String templateId, List<? extends ParamValue<?>> params, String context,
          String screenName, String recordId, String cardStyle, String embeddedId) {
    super.applyParamValues(templateId, params, context, screenName, true, embeddedId);
    hasEmbeddedId = embeddedId != null;
    documentRepository.getFavoriteHelper().observeForever(alertObserver);
    setScreenId(cardStyle);
    itemId = recordId;
  }

  private static Boolean isNotVisited(AlertState s) {
    return s == AlertState.NOT_VISITED;
  }

  /**
   * Every resume reloads the document.
   */
  @Override
  protected void onResume() {
    super.onResume();
    reloadDocument();
  }

  /**
   * The disposable is kept so that onCleared can cancel a conversion still in flight.
   */
  void loadFullDocument(FullDocumentNetworkModel model, String templateId, List<ParamValue<?>> params, String context, String screenName, String recordId, String cardStyle, String embeddedId) {
    documentDisposable = documentRepository.convertNetworkModel(model)
            .subscribe(item ->
                    openEmbeddedDocument(templateId, params, context, screenName,
                            recordId, cardStyle, embeddedId, item), timber.log.Timber::e);
  }

  private void openEmbeddedDocument(String templateId, List<ParamValue<?>> params,
                                    String context, String screenName, String recordId,
                                    String cardStyle, String embeddedId,
                                    FullDocumentNetworkModel documentModel) throws Throwable {
    TemplateModel templateModel = documentModel.getContent().getTemplate();
    showTemplate(templateModel, templateId, params, context, screenName, recordId, cardStyle, embeddedId);
  }

  private void showEmbeddedTemplate(FullDocumentNetworkModel model) throws Throwable {
    setTemplate(model.getTemplate());
  }

  /**
   * The request context of a form template goes to the superclass together with the template id.
   * Afterwards refreshed items for recordId are observed forever; onCleared removes that observer
   * by itemId.
   */
  void showTemplate(TemplateModel template, String templateId, List<ParamValue<?>> params,
                    String context, String screenName, String recordId,
                    String cardStyle, String embeddedId) {
    String requestContext = null;
    if (template instanceof FormScreenTemplateModel)
      requestContext = ((FormScreenTemplateModel) template).getRequestContext();
    super.onDocumentParamsChanged(template.getId(), null, requestContext, screenName);
    setTemplate(template);
    setPendingDocument(templateId, params, context);
    setScreenId(embeddedId);
    itemId = recordId;

    documentRepository.observeRefreshedItems(recordId).observeForever(documentObserver);
  }

  /**
   * Loading is cleared for every emission, including ones ignored for belonging to another record
   * id. An embedded full document wins over an embedded form.
   */
  private void onRefreshedItem(RefreshedItem params) {
    loading.setValue(false);
    if (params == null
            || params.getItem() == null
            || !TextUtils.equals(itemId, params.getItemId()))
      return;

    FullDocumentNetworkModel embeddedDocument = params.getItem().getEmbeddedFullDocumentNetworkModel();
    if (embeddedDocument != null)
      //noinspection ResultOfMethodCallIgnored
      documentRepository.convertNetworkModel(embeddedDocument)
              .subscribe(this::showEmbeddedTemplate, timber.log.Timber::e);
    else if (params.getItem().getEmbeddedForm() != null)
      setTemplate(params.getItem().getEmbeddedForm());
  }

  private void onAlertChanged(Object o) {
    reloadDocument();
  }

  /**
   * Without a screen name nothing is requested and loading is left as it is; otherwise loading
   * stays true until onRefreshedItem clears it.
   */
  @Override
  protected void refreshItem() {
    String screenName = getScreenName();
    if (screenName == null)
      return;

    loading.setValue(true);
    documentRepository.refreshRefreshedItem(screenName);
  }

  @Override
  protected void onCleared() {
    documentRepository.removeRefreshedItemObserver(itemId, documentObserver);
    documentRepository.getFavoriteHelper().removeObserver(alertObserver);
    if (documentDisposable != null && !documentDisposable.isDisposed())
      documentDisposable.dispose();
    super.onCleared();
  }

  /**
   * Needs a primary button with an action model that is available offline, has a redirected
   * document id and is not hidden. The action model is cast to RedirectionActionModel, so any
   * other action type throws ClassCastException.
   */
  public boolean isAlertRedirectable(ScreenAlertModel alert) {
    if (alert == null || alert.getPrimaryButton() == null
            || alert.getPrimaryButton().getActionModel() == null)
      return false;

    boolean availableOffline = alert.getPrimaryButton().getActionModel().isAvailableOffline();
    boolean hasRedirectedDocument = ((RedirectionActionModel) alert.getPrimaryButton().getActionModel())
            .getRedirection().getRedirectedDocumentId() != null;
    return availableOffline && hasRedirectedDocument && !alert.getPrimaryButton().isHidden();
  }

  boolean hasStickySegmentFlag() {
    return hasStickySegment;
  }

  /**
   * A null or equal template only updates the busy state. While online, a Timestamped template
   * that compares below the current one is dropped; offline, it is accepted.
   */
  @Override
  public void setTemplate(TemplateModel model) {
    if (model == null || model.equals(template)) {
      setBusy(isTemplateEmpty());
      return;
    }

    if (!offlineMode.isOfflineValue()
            && model instanceof Timestamped
            && template instanceof Timestamped
            && templateComparator.compare((Timestamped) model, (Timestamped) template) < 0)
      return;

    applyFormTemplate(model);
    pagerRefreshNeeded = true;
    super.setTemplate(model);
  }

  /**
   * The button is cleared only when an alert model is present.
   */
  public void onAlertVisited() {
    alertState.postValue(AlertState.VISITED);
    if (alertModel.getValue() != null)
      alertButton.postValue(null);
  }

  /**
   * The icon is set at once, while model, flag and state are posted to the main thread.
   */
  private void showAlert(ScreenAlertModel model) {
    alertModel.postValue(model);
    alertIcon = model.getIcon();
    alertFlag.postValue(true);
    if (hasUnvisitedAlert())
      alertState.postValue(AlertState.NOT_VISITED);
  }

  private void hideAlert() {
    alertModel.postValue(null);
    alertIcon = null;
    alertFlag.postValue(false);
    if (alertState.getValue() == AlertState.NOT_VISITED)
      alertState.postValue(AlertState.NO_ALERT);
  }

  /**
   * The template is reloaded before the superclass shows the message.
   */
  @Override
  protected Unit showMessage(String message) {
    reloadTemplate();
    return super.showMessage(message);
  }

  /**
   * Clearing template afterwards lets the next setTemplate accept any model, because it is neither
   * equal to null nor compared against a timestamp.
   */
  void reloadTemplate() {
    if (reloadPending)
      reloadDocument();
    else
      refreshItem();
    template = null;
  }

  /**
   * setValue runs synchronously, so this must be called on the main thread.
   */
  @Override
  protected void onBusyChanged(boolean busy) {
    busyState.setValue(busy);
  }

  /**
   * Same routing as subscribeToAlert, but only the primary button is published; a missing or
   * hidden alert leaves the button unchanged.
   */
  public void subscribeToAlertButton(TemplateModel template) {
    if (template instanceof FormScreenTemplateModel) {
      if (offlineMode.isOfflineValue()) {
        ScreenAlertModel alert = ((FormScreenTemplateModel) template).getScreenAlertModel();
        if (isAlertRedirectable(alert)) {
          alertButton.postValue(alert.getPrimaryButton());
          return;
        }
      }

      ScreenAlertRedirectionModel model = ((FormScreenTemplateModel) template).getScreenAlertRedirectionModel();
      if (model != null)
        alertDisposable = documentRepository.executeScreenAlert(model)
                .subscribe(this::handlePrimaryAlert, DocumentViewModel::logAlertErrorWithPrimary);
    }
  }

  private void handlePrimaryAlert(ScreenAlertResponseModel alertResponseModel) throws Throwable {
    ScreenAlertModel alert = alertResponseModel.getAlert();
    if (alert != null && !alert.getPrimaryButton().isHidden())
      alertButton.postValue(alert.getPrimaryButton());
  }

  private static void logAlertErrorWithPrimary(Throwable alertResponseModel) throws Throwable {
    timber.log.Timber.e(alertResponseModel, "Error fetching alerts");
  }

  /**
   * Clears the repository dirty flag that isOfflineMode reports.
   */
  public void resetAlertFlag() {
    documentRepository.setDirty(false);
  }
}
