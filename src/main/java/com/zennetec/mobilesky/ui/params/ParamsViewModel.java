/*
 * Holds the state of a parameter-entry screen: a ParamStore of fields and values, the fragment to
 * show, and several live and one-shot signals for the UI. initModel, called directly or through
 * loadOutboxItem, must run before the methods that read model, because those dereference it
 * without a null check. When exactly one param is visible, its type picks the starting fragment;
 * onBackPressed and the open methods then move fragmentState between screens. Multi-entry edits go
 * to a lazily made copy of the store from getModel, which syncValues writes back into the main
 * store and resetModel discards. Text, clear and custom-value updates write straight to the main
 * store.
 */
package com.zennetec.mobilesky.ui.params;

import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.chart.ParamListRepository;
import app.params.PerformanceTrace;
import app.params.TraceBundleFactory;
import app.performance.PerformanceTraceLogger;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.sdk.offline.OutboxItem;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.field.Input.InputType;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel.ParamType;
import com.zennetec.sdk.rest.models.application.report.params.policies.PolicyModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.zennetec.nowchat.ui.controls.SingleLiveEvent;

public class ParamsViewModel extends ViewModel {
  private final ParamListRepository appContext;
  private final PerformanceTraceLogger eventTracker;
  private final OfflineModeController settingsProvider;
  private final DocumentRepository documentRepository;
  private final OutboxViewModel outboxStore;

  /**
   * Read-only view of the fragment state, which starts at PARAMS_FRAGMENT because field
   * initializers run before any constructor body.
   */
  final LiveData<ParamsFragmentType> getFragmentState() {
    return this.fragmentState;
  }

  private final MutableLiveData<ParamsFragmentType> fragmentState = new MutableLiveData<>(ParamsFragmentType.PARAMS_FRAGMENT);

  /**
   * By the time this body runs, the field initializers (fragmentState, enabledState, the event
   * sources, selectedIndex of -1) have already run. The body fills the injected dependencies and
   * the three finals that have no initializer.
   */
  ParamsViewModel(ParamListRepository appContext, OfflineModeController settingsProvider, PerformanceTraceLogger eventTracker, OutboxViewModel outboxStore, DocumentRepository documentRepository) {
    this.appContext = appContext;
    this.settingsProvider = settingsProvider;
    this.eventTracker = eventTracker;
    this.outboxStore = outboxStore;
    this.documentRepository = documentRepository;
    this.selectedIndexLiveData = new MutableLiveData<Integer>();
    this.observableFlag = new ObservableBoolean();
    this.pendingActions = new ArrayList<Pair<StringParamValueItem, String>>();
  }

  public final void setEnabledState(boolean isEnabled) {
    this.enabledState.setValue(isEnabled);
  }

  public final OfflineModeController getSettingsProvider() {
    return this.settingsProvider;
  }

  /**
   * Starts true. selectParamAndReset and updateCameraFlag act only when it is explicitly false,
   * and a null value counts as enabled.
   */
  private final MutableLiveData<Boolean> enabledState = new MutableLiveData<>(true);

  private String selectedParamId;
  private boolean initialized = false;
  private String contextName;
  /**
   * Set by updateCameraIconFlag and cleared by the first consumeCameraIcon read.
   */
  private boolean cameraIconPending = false;
  private String title;

  /**
   * Fired through the store's change callback wired in initModel.
   */
  private final SingleLiveEvent primaryEvents = new SingleLiveEvent();
  /**
   * Fired by onBackPressed when back on a screen should not switch fragmentState.
   */
  private final SingleLiveEvent<kotlin.Unit> secondaryEvents = new SingleLiveEvent<>();

  private int selectedIndex = -1;
  public final ObservableBoolean observableFlag;
  /**
   * Not final because resetLiveData swaps in a new instance; LiveData taken earlier from
   * getVisibility keeps observing the old one.
   */
  private MutableLiveData<Boolean> visibilitySignal = new MutableLiveData<>();
  /**
   * model is the main store built in initModel; cachedModel is the working copy made lazily by
   * getModel for multi-entry edits.
   */
  private ParamStore model, cachedModel;

  private Redirection redirection;

  private Param currentParam, pendingParam;

  private DateParamValue dateValue;
  private final MutableLiveData<Integer> selectedIndexLiveData;

  /**
   * Text edits queued by addPendingAction and applied, then cleared, by applyPendingActions.
   */
  private final ArrayList<Pair<StringParamValueItem, String>> pendingActions;

  /**
   * True only when the store validates and the first visible param is a single-entry QR input.
   */
  final boolean canSubmitQr() {
    return this.isSubmittable() && this.isCurrentQr();
  }

  final LiveData<Boolean> getVisibility() {
    // Wraps whichever signal instance is current at call time. Equal values in a row, for example
    // two falses, reach the observer once.
    return Transformations.distinctUntilChanged(this.visibilitySignal);
  }

  final boolean hasImagePicker() {
    // Scans every visible param, multi-entry ones included, unlike hasQrParam, which skips
    // multi-entry fields through isQrParam.
    for (Param param : this.model.getVisibleParams()) {
      if (param.getParamField().getInput().getInputType() == InputType.IMAGE_PICKER) {
        return true;
      }
    }
    return false;
  }

  public final String getParamLabel(final String paramId) {

    return this.model.getCustomValue(paramId);

  }

  /**
   * One-shot read: true at most once for each time updateCameraIconFlag set the flag.
   */
  public final boolean consumeCameraIcon() {
    if (this.cameraIconPending) {
      this.cameraIconPending = false;
      return true;
    } else {
      return false;
    }
  }

  final ParamStore getModelInternal() {
    return this.model;
  }

  final boolean hasQrParam() {
    for (Param param : this.model.getVisibleParams()) {
      if (this.isQrParam(param)) {
        return true;
      }
    }
    return false;
  }

  public final int getSelectedIndex() {
    return this.selectedIndex;
  }

  public final List<ParamValue<?>> getParamValues() {
    return this.model.getAllValues();
  }

  public final boolean isTextInput() {
    ParamFieldModel field = this.getSingleParamField();
    boolean result;
    // When field is null, the comparison gives false, so the && stops before field.getInput() is
    // reached.
    if ((field != null ? field.getParamType() : null) == ParamType.TEXT && field.getInput().getInputType() == InputType.TEXT_BOX) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  public final boolean isListInput() {
    boolean result;
    // The field-list check yields a type only when no params are visible and exactly one field
    // exists; otherwise the single visible param's type decides. isSearchListInput follows the
    // same two steps.
    if (this.getSingleParamTypeFromList() == ParamType.LIST) {
      result = true;
    } else {
      if (this.getSingleParamType() == ParamType.LIST) {
        result = true;
      } else {
        result = false;
      }
    }

    return result;
  }

  public final Redirection getRedirection() {
    return this.redirection;
  }

  public final boolean isSearchListInput() {
    boolean result;
    if (this.getSingleParamTypeFromList() == ParamType.SEARCH_LIST) {
      result = true;
    } else {
      if (this.getSingleParamType() == ParamType.SEARCH_LIST) {
        result = true;
      } else {
        result = false;
      }
    }

    return result;
  }

  public final Param getSingleParam() {
    // Returns null whenever any param is visible. Only with none visible does it fall back to the
    // full list, returning its element when that list holds exactly one param.
    if (this.model.hasVisibleParams()) {
      return null;
    } else {
      List<Param> params = this.model.getParams();
      return params.size() == 1 ? params.get(0) : null;
    }
  }

  public final boolean isSignatureInput() {
    ParamFieldModel field = this.getSingleParamField();
    boolean result;
    if ((field != null ? field.getParamType() : null) == ParamType.IMAGE && field.getInput().getInputType() == InputType.SIGNATURE_PICKER) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  private final boolean hasSingleMultiEntryParam() {
    List<Param> params = this.model.getVisibleParams();
    // Example: one visible multi-entry param gives true; two visible params, or one single-entry
    // param, give false.
    return params.size() == 1 && params.get(0).getParamField().isMultiEntry();
  }

  public final ParamType getSingleParamTypeFromList() {
    ParamType type;
    if (this.model.hasVisibleParams()) {
      type = null;
    } else {
      List<ParamFieldModel> fields = this.model.getParamFields();
      type = fields.size() == 1 ? fields.get(0).getParamType() : null;
    }

    return type;
  }

  public final void logAnalytics(String metric, String value) {
    // Builds a render-screen bundle from the metric and value and logs it through the trace
    // logger.
    this.eventTracker.logMetadataBundle(TraceBundleFactory.instance.renderParamScreen(metric, value));
  }

  public final void trackAnalyticsScreens() {
    // Ends the load and render screen traces together.
    this.eventTracker.stopTrace(PerformanceTrace.LoadParamScreen.INSTANCE);
    this.eventTracker.stopTrace(PerformanceTrace.RenderParamScreen.INSTANCE);
  }

  void removeLastMultiEntry() {
    // Works on the working copy through getMultiEntryValue and does nothing when the selected
    // param has no multi-entry value.
    MultiEntryParamValue multi = this.getMultiEntryValue();
    if (multi == null) {
      return;
    }
    multi.removeLast();
    this.saveValue(multi);
  }

  public String getContextName() {
    return this.contextName;
  }

  private final ParamStore getModel() {
    // The first call copies the main store; later calls return the same copy until resetModel
    // clears it. Edits made through the copy do not reach model until syncValues runs.
    if (this.cachedModel == null) {
      this.cachedModel = this.model.copy();
    }

    return this.cachedModel;
  }

  private final ParamFieldModel getSingleParamField() {
    // Null unless exactly one param is visible; callers treat null as no match.
    List<Param> params = this.model.getVisibleParams();
    ParamFieldModel field;
    if (params.size() == 1) {
      field = params.get(0).getParamField();
    } else {
      field = null;
    }

    return field;
  }

  private final ParamType getSingleParamType() {
    ParamFieldModel field = this.getSingleParamField();
    return field != null ? field.getParamType() : null;
  }

  /**
   * postValue delivers the index later on the main thread, while currentParam and selectedParamId
   * change at once.
   */
  private final void selectParam(Param param, int index) {
    this.currentParam = param;
    selectedIndexLiveData.postValue(index);
    this.selectedParamId = param.getId();

  }

  /**
   * Unlike selectParam, this leaves selectedParamId unchanged, and it shows the visibility signal
   * only when enabledState is explicitly false.
   */
  private final void selectParamAndReset(Param param, int index) {
    this.currentParam = param;
    selectedIndexLiveData.postValue(index);
    Boolean enabled = this.enabledState.getValue();
    if (enabled != null && !enabled) {
      this.visibilitySignal.setValue(true);
    }
  }

  private final void navigateToFragment() {
    // Order matters: search list is tested before list, then text and signature, and the
    // multi-entry fallback applies only when the single visible param is multi-entry. Example: one
    // visible param of type LIST leads to the list fragment, while several visible params leave
    // fragmentState unchanged.
    if (this.isSearchListInput()) {
      this.fragmentState.setValue(ParamsFragmentType.PARAM_INPUT_SEARCH_LIST_FRAGMENT);
    } else if (this.isListInput()) {
      this.fragmentState.setValue(ParamsFragmentType.PARAM_INPUT_LIST_FRAGMENT);
    } else if (this.isTextInput()) {
      this.fragmentState.setValue(ParamsFragmentType.PARAM_INPUT_EDIT_TEXT_FRAGMENT);
    } else if (this.isSignatureInput()) {
      this.fragmentState.setValue(ParamsFragmentType.PARAM_INPUT_SIGNATURE_FRAGMENT);
    } else {
      if (this.hasSingleMultiEntryParam()) {
        // Here the only visible param is also the first, and its id becomes the selection that the
        // multi-entry screen reads.
        Param param = this.getCurrentParam();
        if (param != null) {
          this.selectedParamId = param.getId();
          this.fragmentState.setValue(ParamsFragmentType.PARAMS_MULTI_ENTRY_FRAGMENT);
        }
      }
    }

  }

  private final void updateCameraIconFlag() {
    ParamFieldModel field = this.getSingleParamField();
    // True only for a single visible IMAGE param whose input is the image picker.
    boolean isICV = field != null && field.getParamType() == ParamType.IMAGE && field.getInput().getInputType() == InputType.IMAGE_PICKER;

    this.cameraIconPending = isICV;
  }

  private final boolean isQrParam(Param param) {
    // Multi-entry fields never count as QR here, whatever their input type.
    return !param.getParamField().isMultiEntry() && param.getParamField().getInput().getInputType() == InputType.QR;
  }

  /**
   * getCurrentParam returns the first visible param whenever one exists, so getSingleParam is
   * reached only when nothing is visible.
   */
  public final Param getCurrentOrFirstParam() {
    Param current = this.getCurrentParam();
    if (current != null) {
      return current;
    } else {
      return this.getSingleParam();
    }
  }

  public final boolean isSubmittable() {
    return this.model.isValid();
  }

  final LiveData<List<Param>> getParamsLiveData() {
    return this.model.getVisibleParamsLive();
  }

  public final List<ParamValue<?>> getFieldValues(ParamFieldModel field) {
    return this.model.getDependentValues(field);
  }

  public final List<ParamValue<?>> getParamValuesFor(ParamFieldModel field) {
    return this.model.getOtherValues(field);
  }

  final void initModel(List<ParamFieldModel> allParams, List<? extends ParamValue> params, List<PolicyModel> policies, Map<String, Operand> symbolsMap, String owner, String contextName, String type, Redirection redirection) {
    // Runs once per view model. Later calls, including those from loadOutboxItem, change nothing,
    // not even contextName or redirection.
    if (!this.initialized) {
      if (this.model == null) {
        // The evaluator starts with an empty rules map alongside the given policies and symbols.
        HashMap rules = new HashMap();

        PolicyEvaluator evaluator = new PolicyEvaluator(rules, policies, symbolsMap);
        this.model = new ParamStore(allParams, params, evaluator, owner, this.appContext, type);

        // Visibility changes in the store drive observableFlag, and its change callback fires
        // primaryEvents, so bindings see store updates without polling.
        this.model.setVisibilityListener(this.observableFlag::set);
        this.model.setChangeCallback(this.primaryEvents::call);
      }

      this.contextName = contextName;
      this.redirection = redirection;
      // Must follow the creation of the store, since both helpers read its visible params.
      this.navigateToFragment();
      this.updateCameraIconFlag();
      this.initialized = true;
    }
  }

  final void runAction(String actionId, List<? extends ParamValue<?>> params, String contextId, ActionManager actionManager) {
    // Only passes the action id, values and context id to the action manager; no state in this
    // class changes.
    actionManager.setActionContext(actionId, params, contextId);
  }

  public final void loadOutboxItem(int outboxItemId, String resultParamFieldName) {
    // A missing outbox item, or missing metadata below, ends the call without touching the model.
    OutboxItem outboxItem = outboxStore.findById(outboxItemId);
    if (outboxItem == null) {
      return;
    }
    ActionMetadataModel metadata = documentRepository.findActionMetadata(outboxItem.getSysId());
    if (metadata == null) {
      return;
    }

    List<PolicyModel> policies = null;
    Map<String, Operand> symbolsMap = null;
    // Without a form, null policies and a null symbols map are passed on to the evaluator.
    ParamFormNetworkModel form = metadata.getParamFormNetworkModel();
    if (form != null) {
      policies = form.getPolicies();
      symbolsMap = form.getSymbolsMap();
    }

    // The write-back action's context string becomes the store owner and resultParamFieldName
    // becomes contextName; type and redirection are left null.
    initModel(metadata.getParamFields(), outboxItem.getParams(), policies, symbolsMap, (outboxItem.getWriteBackAction().getContext()).toString(), resultParamFieldName, null, null);
  }

  final void updateCameraFlag() {
    // A null enabled state counts as enabled, so only an explicit false can trigger the signal.
    Boolean enabled = this.enabledState.getValue();
    boolean isDisabled;
    if (enabled != null) {
      isDisabled = !enabled.booleanValue();
    } else {
      isDisabled = false;
    }

    if (this.isCurrentQr() && isDisabled) {
      // Stores the first visible param as current and posts true, which also works when called
      // from a background thread.
      this.currentParam = this.getCurrentParam();
      this.visibilitySignal.postValue(true);
    }
  }

  final boolean isCurrentQr() {
    // Looks only at the first visible param, not at the currentParam field.
    Param current = this.getCurrentParam();
    boolean result;
    if (current != null) {
      result = this.isQrParam(current);
    } else {
      result = false;
    }

    return result;
  }

  public List<ParamValue<?>> getValues(){

    return model.getVisibleValues();

  }

  public final boolean isSaving() {
    return this.model.isLoading();
  }

  public boolean isModified() {
    return this.model.isModified();
  }

  public final void onBackPressed() {

      // With a null state nothing changes, not even the visibility signal.
      if (fragmentState.getValue() == null) return;

      switch (fragmentState.getValue()) {
        case PARAMS_FRAGMENT:
          // On the parameter list, back fires secondaryEvents instead of changing the fragment.
          secondaryEvents.call();
          break;

        case PARAMS_MULTI_ENTRY_FRAGMENT:

          // If the multi-entry param is the only visible one, back fires secondaryEvents and
          // returns before the visibility signal is cleared. Otherwise the working copy is dropped
          // without syncing and the list fragment returns.
          if (hasSingleMultiEntryParam()) {
            secondaryEvents.call();
            return;
          } else {
            this.resetModel();
            this.fragmentState.setValue(ParamsFragmentType.PARAMS_FRAGMENT);
          }

          break;

        case PARAMS_MULTI_ENTRY_REVIEW_FRAGMENT:
          this.fragmentState.setValue(ParamsFragmentType.PARAMS_MULTI_ENTRY_FRAGMENT);
          break;

        case PARAM_INPUT_LIST_FRAGMENT:
          // Each single-input screen follows the same rule: when that input type belongs to the
          // only param, back fires secondaryEvents; otherwise it returns to PARAMS_FRAGMENT.
          if (isListInput()) {
            secondaryEvents.call();
          } else {
            this.fragmentState.setValue(ParamsFragmentType.PARAMS_FRAGMENT);
          }
          break;

        case PARAM_INPUT_SEARCH_LIST_FRAGMENT:
          if (isSearchListInput()) {
            secondaryEvents.call();
          } else {
            this.fragmentState.setValue(ParamsFragmentType.PARAMS_FRAGMENT);
          }
          break;

        case PARAM_INPUT_EDIT_TEXT_FRAGMENT:
          if (isTextInput()) {
            secondaryEvents.call();
          } else {
            this.fragmentState.setValue(ParamsFragmentType.PARAMS_FRAGMENT);
          }
          break;

        case PARAM_INPUT_SIGNATURE_FRAGMENT:
          if (isSignatureInput()) {
            secondaryEvents.call();
          } else {
            this.fragmentState.setValue(ParamsFragmentType.PARAMS_FRAGMENT);
          }
          break;

        default:
          break;
      }

      // Reached by every branch except the early return for a lone multi-entry param.
      visibilitySignal.setValue(false);
  }

  public final void onCancel() {
    // Copies working-copy values into the main store before the null check, so they are kept even
    // when no fragment state is set.
    syncValues();
    if (fragmentState.getValue() == null) {
      return;
    }

    this.fragmentState.setValue(ParamsFragmentType.PARAMS_FRAGMENT);
    visibilitySignal.setValue(false);

  }

  /**
   * postValue makes the fragment change land later on the main thread, while the selection changes
   * at once.
   */
  final void openMultiEntry(Param param) {

    this.selectedParamId = param.getId();
    fragmentState.postValue(ParamsFragmentType.PARAMS_MULTI_ENTRY_FRAGMENT);

  }

  final void openParamEditor(Param param, int index) {
    this.selectParamAndReset(param, index);
  }

  final void openParamList(Param param, int index) {
    this.selectParam(param, index);
  }

  final void openParamSearchList(Param param, int index) {
    this.selectParam(param, index);
  }

  final void clearParamValue(Param param, int index) {
    this.selectParamAndReset(param, index);

    // Expects a StringParamValue, and the cast throws for any other value type. A clone set to the
    // empty string is written into the main store.
    ParamValue paramValue = (StringParamValue) param.getParamValue().clone();
    ((StringParamValue)paramValue).setValue("");
    this.model.setParamValue(paramValue);
  }

  private final void resetModel() {
    // Drops the working copy; the next getModel call copies the main store again.
    this.cachedModel = null;
  }

  public final void addPendingAction(StringParamValueItem model, String itemId) {


    // Raw Pair of the entry item and its new text; nothing is applied until applyPendingActions
    // runs.
    pendingActions.add(new Pair(model, itemId));

  }

  // Writes the queued text edits into the matching grouped entries of the multi-entry value.
  public void applyPendingActions() {
    // If the selected param has no multi-entry value, the method returns at once and the queue is
    // kept. Each match on wrapper id and value id saves the whole multi value into the working
    // copy again, so two queued edits to one entry save it twice.
    for (Pair<StringParamValueItem, String> pair : pendingActions) {
      StringParamValueItem item = pair.first;
      String newValue = pair.second;
      MultiEntryParamValue multi = this.getMultiEntryValue();
      if (multi == null) {
        return;
      }
      int entryId = item.getParamValueWrapperId();
      String valueId = item.getStringParamValue().getId();
      for (ParamValueWrapper wrapper : multi.getValue()) {
        // Only grouped entries can hold the edited value; other wrapper types are skipped.
        if (wrapper.getParamValue() instanceof GroupedParamValue && entryId == wrapper.getId()) {
          List groupValues = (List) ((GroupedParamValue) wrapper.getParamValue()).getValue();
          for (int i = 0; i < groupValues.size(); i++) {
            ParamValue groupValue = (ParamValue) groupValues.get(i);
            if (groupValue.getId().equals(valueId)) {
              ((StringParamValue) groupValue).setValue(newValue);
              this.saveValue(multi);
            }
          }
        }
      }
    }
    pendingActions.clear();
  }

  void setCameraIconShown(boolean shown) {
    // Searches the main store, not the working copy, and refreshes it only when the selected id is
    // found.
    Param param = this.model.findParam(this.selectedParamId);
    if (param != null) {
      param.setIsCameraIconShown(shown);
      this.model.refresh(true);
    }
  }

  final void setSelectedParamId(String paramId) {
    this.selectedParamId = paramId;
  }

  final void setSelectedIndex(int index) {
    this.selectedIndex = index;
  }

  public final Param getCurrentParam() {


    // Returns the first visible param, or null when none is visible; the currentParam field is not
    // read here.
    List<Param> paramList = this.model.getVisibleParams();

    return paramList.isEmpty() ? null : paramList.get(0);

  }

  final DateParamValue getDateValue() {
    return this.dateValue;
  }

  final void setDateValue(DateParamValue date) {
    this.dateValue = date;
  }
  public final Param getPendingParam() {
    return this.pendingParam;
  }

  private final void setPendingParam(Param param) {
    this.pendingParam = param;
  }

  final LiveData<Integer> getSelectedIndexLiveData() {
    return this.selectedIndexLiveData;
  }

  private final MultiEntryParamValue getMultiEntryValue() {
    // Reads from the working copy, creating it if needed. Returns null when the selection has no
    // value or a value that is not multi-entry.
    ParamValue value = this.getModel().getParamValue(this.selectedParamId);
    MultiEntryParamValue multi;
    if (!(value instanceof MultiEntryParamValue)) {
      multi = null;
    } else {
      multi = (MultiEntryParamValue)value;
    }

    return multi;
  }

  private final void saveValue(ParamValue<?> value) {
    this.getModel().setParamValue(value);
  }

  final void addMultiEntryValue(ParamValue<?> value) {
    MultiEntryParamValue multi = this.getMultiEntryValue();
    if (multi != null) {
      // The entry limit comes from the param whose id matches the added value's id. Example: with
      // maxEntries 3 and three entries already present, the value is dropped.
      Param param = this.getModel().findParam(value.getId());
      ParamFieldModel field;
      if (param != null) {
        field = param.getParamField();
      } else {
        field = null;
      }

      if (field == null) {
        return;
      }
      if (multi.getValue().size() >= field.getMaxEntries()) {
        return;
      }

      multi.addParamValue(value);
      this.saveValue(multi);
    }
  }

  public final void openReview() {
    // Uses postValue, so it may be called from a background thread.
    this.fragmentState.postValue(ParamsFragmentType.PARAMS_MULTI_ENTRY_REVIEW_FRAGMENT);
  }

  final void openEditText(Param param) {
    // The open methods store the param in pendingParam and switch the fragment at once with
    // setValue, which LiveData allows only on the main thread.
    this.setPendingParam(param);
    this.fragmentState.setValue(ParamsFragmentType.PARAM_INPUT_EDIT_TEXT_FRAGMENT);
  }

  public final void removeMultiEntry(ParamValueWrapper value) {
    MultiEntryParamValue multi = this.getMultiEntryValue();
    if (multi != null) {
      multi.remove(value);
      this.saveValue(multi);
    }
  }

  final void openList(Param param) {
    this.setPendingParam(param);
    this.fragmentState.setValue(ParamsFragmentType.PARAM_INPUT_LIST_FRAGMENT);
  }

  final SingleLiveEvent getPrimaryEvents() {
    return this.primaryEvents;
  }

  final void openSearchList(Param param) {
    this.setPendingParam(param);
    this.fragmentState.setValue(ParamsFragmentType.PARAM_INPUT_SEARCH_LIST_FRAGMENT);
  }

  final SingleLiveEvent<kotlin.Unit> getSecondaryEvents() {
    return this.secondaryEvents;
  }

  final void openSignature(Param param) {
    this.setPendingParam(param);
    this.fragmentState.setValue(ParamsFragmentType.PARAM_INPUT_SIGNATURE_FRAGMENT);
  }

  void postLoading(final boolean loading) {

    // postValue allows calls from any thread; values posted in quick succession may be merged so
    // that only the last one arrives.
    this.visibilitySignal.postValue(loading);

  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final String getTitle() {
    return this.title;
  }

  final void resetLiveData() {
    // Observers attached earlier stay on the old LiveData; call getVisibility again afterwards to
    // follow the new one.
    this.visibilitySignal = new MutableLiveData<>();
  }

  public final void updateParamValue(String paramId, String value) {
    // Stored as a custom value in the main store, where getParamLabel reads it back.
    model.putCustomValue(paramId, value);
  }

  public final void syncValues() {

    // Without a working copy there is nothing to sync; otherwise every value in the copy is
    // written into the main store one at a time.
    ParamStore model = this.cachedModel;

    if (model == null) return;

    for (ParamValue<?> value : model.getAllValues()) {
      saveParamValue(value);
    }
  }

  public final void saveParamValue(ParamValue<?> paramValue) {

    model.setParamValue(paramValue);

  }

  void saveStringValue(String value) {

    // Works on a clone of currentParam and returns early when there is no current param or its
    // value is not a StringParamValue.
    Param current = this.currentParam;
    Param param;
    if (current == null) {
      param = null;
    } else {
      param = current.clone();
    }

    if (param == null) {
      return;
    }
    if (!(param.getParamValue() instanceof StringParamValue)) {
      return;
    }

    ParamValue paramValue = (StringParamValue) param.getParamValue();
    paramValue.setValue(value);
    this.model.setParamValue(paramValue);
    (new Timer()).schedule(new TimerTask() {
      @Override
      public void run() {

        visibilitySignal.postValue(false);

      }
    }, 2000L);
  }

  public final Param getSelectedParamCopy() {
    // Builds the working copy if needed and returns a clone of the visible param that matches
    // selectedParamId, or null.
    ParamStore model = getModel();
    String selectedParamId = this.selectedParamId;
    if (selectedParamId == null) {
      return null;
    }
    for (Param param : model.getVisibleParams()) {
      if (param.getId().equals(selectedParamId)) {
        return param.clone();
      }
    }
    return null;
  }

  public final LiveData<Param> getParamLiveData() {

      ParamStore model = getModel();

      // findParamById reads selectedParamId at each emission, so a later change of selection
      // affects the next mapped value.
      return Transformations.map(model.getVisibleParamsLive(), this::findParamById);

  }

  private Param findParamById(List<Param> params) {
    // Null when no param matches, which includes the case of a null selectedParamId.
    for (Param param : params ) {
      if (param.getId().equals(selectedParamId)) {
        return param;
      }
    }
    return null;
  }
}
