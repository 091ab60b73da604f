/*
 * Hosts the parameter-entry flow. Callers build an intent whose arguments are stored in the user
 * session, and the intent carries only the cache key; every getter reads them back through
 * getSafeArguments. onCreate checks that the bundle still exists, sets up the view model from
 * either an outbox item or the passed fields, creates an action manager in write-back and outbox
 * modes, and then observes fragment-state and finish events. When entry is done, the values either
 * go to the action manager, whose alert callbacks end with a snackbar or a finishing result, or
 * return straight to the caller in a result intent that the static result helpers read.
 */
package com.zennetec.mobilesky.ui.params;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.RedirectionConfirmDialog;
import app.databinding.CoordinatorFrameBinding;
import app.params.input.ParamEditTextFragment;
import app.screen.IntentResults;
import app.support.LogDispatcher;

import com.solmetro.gd.R;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuController;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.AlpDestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver;
import com.zennetec.mobilesky.ui.params.input.image.SignatureInputFragment;
import com.zennetec.mobilesky.ui.params.input.list.ListParamSearchFragment;
import com.zennetec.mobilesky.ui.params.input.list.ParamListFragment;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.AlertSnackbars;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.offline.OutboxItem;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.PolicyModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.responces.AlertResponse;

import dagger.android.support.DaggerAppCompatActivity;

import org.parceler.Parcels;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParamsActivity extends DaggerAppCompatActivity implements
    ParamActionListener, RedirectionConfirmDialog.RedirectionListener,
    ActionManager.AlertListener {

    /**
     * These package-private fields are never assigned here. securityPolicy and viewModelFactory
     * are read in onCreate and setupViewModel, so they must be set before onCreate runs.
     */
    ViewModelFactory viewModelFactory;
    javax.inject.Provider<AnalyticsTracker2> analyticsTracker;
    ThemedActivityHelper themedActivityHelper;
    DynamicMenuController dynamicMenuController;
    OfflineSnackbarLifecycleObserver offlineSnackbarObserver;
    SecurityPolicy securityPolicy;
    private CoordinatorFrameBinding binding;
    private ParamsViewModel viewModel;
    /**
     * Created only in write-back or outbox mode and null in plain mode, which onActivityResult
     * checks for.
     */
    private ActionManager actionManager;
    /**
     * Copied from the arguments in setupActionManager. showFragmentType uses it to decide whether
     * to log action analytics, and submitParams uses it to decide whether values go to the action
     * manager.
     */
    private boolean writeBackMode;

    /**
     * Builds the plain-mode intent. Each argument is Parceler-wrapped into a bundle that
     * cacheArguments stores in the user session, and the intent carries only the generated key. If
     * the session no longer holds the bundle, checkArguments closes the activity.
     */
    public static Intent createIntent(
        Context context,
        Object keyObject,
        String formId,
        String title,
        List<ParamFieldModel> paramFields,
        List<? extends ParamValue> paramValues,
        List<PolicyModel> policies,
        Map<String, Operand> symbolsMap
    ) {
        Intent intent = new Intent(context, ParamsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("keyObject", Parcels.wrap(keyObject));
        bundle.putString("title", title);
        bundle.putString("form_id", formId);
        bundle.putParcelable("paramFields", Parcels.wrap(paramFields));
        bundle.putParcelable("paramValues", Parcels.wrap(paramValues));
        bundle.putParcelable("policies", Parcels.wrap(policies));
        bundle.putParcelable(
            "symbolsMap",
            Parcels.wrap(symbolsMap)
        );
        intent.putExtras(cacheArguments(bundle));
        return intent;
    }

    /**
     * Write-back variant. Besides the plain arguments it stores the redirection, the previous
     * document id and the document values, and it sets is_write_back_action, which makes
     * setupActionManager create an ActionManager and run the action. originFilterId is stored
     * under the key document_context, which getDocumentContext reads back.
     */
    public static Intent createIntentWithRedirection(Context context,
                                                     String formId,
                                                     String title,
                                                     Object keyObject,
                                                     Redirection redirection,
                                                     List<ParamFieldModel> paramFields,
                                                     List<? extends ParamValue> paramValues,
                                                     List<PolicyModel> policies,
                                                     Map<String, Operand> symbolsMap,
                                                     String previousDocumentId,
                                                     List<? extends ParamValue<?>> documentContext,
                                                     String originFilterId,
                                                     String bridgeId) {
        Intent intent = new Intent(context, ParamsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("keyObject", Parcels.wrap(keyObject));
        bundle.putString("title", title);
        bundle.putString("form_id", formId);
        bundle.putParcelable("redirection", Parcels.wrap(redirection));
        bundle.putParcelable("paramFields", Parcels.wrap(paramFields));
        bundle.putParcelable("paramValues", Parcels.wrap(paramValues));
        bundle.putParcelable("policies", Parcels.wrap(policies));
        bundle.putParcelable(
            "symbolsMap",
            Parcels.wrap(symbolsMap)
        );
        bundle.putString(
            "previous_document_id",
            previousDocumentId
        );
        bundle.putParcelable("document_params_value", Parcels.wrap(documentContext));
        bundle.putString("document_context", originFilterId);
        bundle.putString("master_item_id", bridgeId);
        bundle.putBoolean("is_write_back_action", true);
        intent.putExtras(cacheArguments(bundle));
        return intent;
    }

    /**
     * Outbox variant that stores only the item's numeric id. A nonzero id makes setupViewModel
     * load that item instead of passed fields. An item whose id is 0 would be handled as plain
     * mode, because 0 is also what getOutboxId returns for a missing key.
     */
    public static Intent createOutboxIntent(Context context, OutboxItem outboxItem) {
        Intent intent = new Intent(context, ParamsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("outbox_id", outboxItem.getId().id);
        intent.putExtras(cacheArguments(bundle));
        return intent;
    }

    /**
     * Returns true after cancelling and finishing when the session no longer returns the bundle.
     * onCreate must then stop before any other getter runs, because each getter dereferences the
     * bundle.
     */
    private boolean checkArguments() {
        if (getSafeArguments() == null) {
            LogDispatcher
                .logMessage(
                    "Close ParamsActivity. getSafeArguments() method returns null, activity without cached bundle");
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }

        return false;
    }

    private String getDocumentContext() {
        return getSafeArguments().getString("document_context");
    }

    private List<ParamValue<?>> getDocumentParamValues() {
        return Parcels.unwrap(
            getSafeArguments()
                .getParcelable("document_params_value")
        );
    }

    private String getFormId() {
        return getSafeArguments().getString("form_id");
    }

    /**
     * Defaults to false, so intents from createIntent and createOutboxIntent are never write-back.
     */
    private boolean isWriteBackAction() {
        return getSafeArguments().getBoolean("is_write_back_action", false);
    }

    private Object getKeyObject() {
        return Parcels.unwrap(getSafeArguments().getParcelable("keyObject"));
    }

    /**
     * A missing key yields 0, and every caller treats 0 as meaning no outbox item.
     */
    private int getOutboxId() {
        return getSafeArguments().getInt("outbox_id");
    }

    private List<ParamFieldModel> getParamFields() {
        return Parcels.unwrap(
            getSafeArguments()
                .getParcelable("paramFields")
        );
    }

    private List<ParamValue<?>> getParamValues() {
        return Parcels.unwrap(
            getSafeArguments()
                .getParcelable("paramValues")
        );
    }

    private List<PolicyModel> getPolicies() {
        return Parcels.unwrap(
            getSafeArguments()
                .getParcelable("policies")
        );
    }

    /**
     * Returns the getAlpId value of the first app destination in the currently selected menu
     * stack. It returns null when there is no stack or the stack has no such destination. onDone
     * passes the result into its WriteBackAction.
     */
    private String getDestinationRoute() {

        DestinationStack destinationStack = dynamicMenuController.getSelectedStack();

        if (destinationStack != null) {

            AlpDestinationScreen destinationScreen = destinationStack.findFirstAppDestination();

            if (destinationScreen != null) {

                return destinationScreen.getAlpId();
            }
        }

        return null;
    }

    private String getPreviousDocumentId() {
        return getSafeArguments().getString("previous_document_id");
    }

    private Redirection getRedirection() {
        return Parcels.unwrap(
            getSafeArguments().getParcelable(
                "redirection")
        );
    }

    /**
     * Null when no redirection was passed, as with intents from createIntent or
     * createOutboxIntent.
     */
    private String getRequestContext() {
        return getRedirection() != null ? getRedirection().getRequestContext() : null;
    }

    /**
     * This and the two helpers below let the calling screen read what the plain-mode branch of
     * submitParams puts into the result intent, so the key strings must match the ones used there.
     */
    public static Object getResultKeyObject(Intent intent) {
        return Parcels.unwrap(intent.getParcelableExtra("resultKeyObject"));
    }

    public static List<ParamValue<?>> getResultParamValues(Intent intent) {
        return ParamValue.unwrapParcelList(intent.getParcelableExtra("resultParamValues"));
    }

    /**
     * Looks up the bundle in the user session on every call instead of caching it. It throws when
     * the intent has no cache key at all, but otherwise returns whatever the session holds,
     * possibly null, a case that checkArguments guards against.
     */
    private Bundle getSafeArguments() {
        String key = getIntent().getStringExtra("bundle_cache_key");

        if (key == null) {
            timber.log.Timber.e("No extras provided via a bundle cache key");
            throw new RuntimeException(
                "Must provide a bundle to ParamsActivity via the makeSafeArguments() method.");
        }

        return SkyNowApp.getUserSession().get(key);
    }

    private Map<String, Operand> getSymbolsMap() {

        return Parcels.unwrap(getSafeArguments().getParcelable("symbolsMap"));
    }

    private String getTitleArgument() {
        return getSafeArguments().getString("title");
    }

    public static boolean hasResultKeyObject(Intent intent) {
        return intent.hasExtra("resultKeyObject");
    }

    /**
     * Must run after setupViewModel, because it calls viewModel.runAction. It acts only in
     * write-back mode or with a nonzero outbox id. In outbox mode the previous document id and
     * document context are read from keys the outbox intent never set, so those strings come back
     * null.
     */
    private void setupActionManager() {

        writeBackMode = isWriteBackAction();
        if (writeBackMode || (getOutboxId() != 0)) {

            actionManager = new ActionManager(this, this);

            viewModel.runAction(
                getPreviousDocumentId(),
                getDocumentParamValues(),
                getDocumentContext(),
                actionManager
            );
        }
    }

    /**
     * ViewModelProvider returns the same instance after a configuration change, yet loadOutboxItem
     * or initModel still runs each time onCreate gets this far. A nonzero outbox id loads by id
     * together with the title; otherwise the model is built from the fields, values, policies,
     * symbols, request context, title, form id and redirection.
     */
    private void setupViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ParamsViewModel.class);
        if (getOutboxId() != 0)
            viewModel.loadOutboxItem(getOutboxId(), getTitleArgument());
        else
            viewModel.initModel(
                getParamFields(),
                getParamValues(),
                getPolicies(),
                getSymbolsMap(),
                getRequestContext(),
                getTitleArgument(),
                getFormId(),
                getRedirection()
            );
    }

    /**
     * Any emission on the secondary events stream finishes the activity; the Unit payload is
     * ignored.
     */
    private void onFinishEvent(Unit unit) {
        finish();
    }

    /**
     * Runs after each transaction from showFragment commits, so screen analytics follow the
     * fragment actually shown.
     */
    private void onFragmentCommitted() {
        viewModel.trackAnalyticsScreens();
    }

    /**
     * Stores the full bundle in the user session and returns a new bundle that holds only the
     * generated key under bundle_cache_key, the key getSafeArguments reads. It is public so other
     * code can build intents the same way.
     */
    public static Bundle cacheArguments(Bundle bundle) {
        Bundle extras = new Bundle();
        extras
            .putString(
                "bundle_cache_key",
                SkyNowApp
                    .getUserSession()
                    .putAndGenerateKey(bundle)
            );
        return extras;
    }

    /**
     * Both observers are bound to this activity's lifecycle. Fragment-state changes drive
     * showFragmentType, and secondary events finish the activity.
     */
    private void observeViewModel() {
        viewModel.getFragmentState().observe(this, this::showFragmentType);
        viewModel.getSecondaryEvents().observe(this, this::onFinishEvent);
    }

    /**
     * Replaces the container's content and registers the fragment under its tag, which
     * showFragmentType later uses to find and reuse it. commit is asynchronous, so
     * onFragmentCommitted runs only when the transaction is applied.
     */
    private void showFragment(Fragment pFragment, String tag) {
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.container, pFragment, tag)
            .runOnCommit(this::onFragmentCommitted)
            .commit();
    }

    /**
     * An empty list skips building a summary, so message stays empty and the generic error
     * snackbar is shown; an empty summary from a non-empty list takes the same route. Otherwise
     * the action manager builds the snackbar from the alerts and the summary. onAlertsReceived
     * passes its shouldShowDialogOnRedirect value in as skipActionAlert.
     */
    private void showAlerts(List<AlertModel> alerts, boolean skipActionAlert) {

        String message = alerts.size() == 0 ? "" : ActionManager.buildAlertSummary(this, alerts);

        if (TextUtils.isEmpty(message)) {
            message = getString(com.zennetec.requestor.mam.blackberry.R.string.err_making_action);
            showSnackbarMessage(AlertSnackbars.makeErrorAlert(message));
        } else {

            showSnackbarMessage(actionManager.buildSnackbar(alerts, message, true, skipActionAlert));
        }
    }

    /**
     * In write-back mode it logs the action id and name on every state change, casting the key
     * object to WriteBackAction, so write-back callers must pass one as keyObject. For each state
     * it reuses a fragment already registered under that type's tag, or else creates a new one. A
     * state not listed in the switch leaves fragment null, and the screen stays as it is.
     */
    private void showFragmentType(ParamsFragmentType state) {
        if (writeBackMode) {
            String actionId = ((ActionManager.WriteBackAction) getKeyObject()).getActionMetadata().getId();
            String actionName = ((ActionManager.WriteBackAction) getKeyObject()).getActionMetadata().getName();
            viewModel.logAnalytics(actionId, actionName);
        }
        Fragment fragment = null;
        String tag = null;
        switch (state) {
            case PARAMS_FRAGMENT:
                tag = ParamsFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                    fragment = ParamsFragment.newInstance();
                break;
            case PARAMS_MULTI_ENTRY_FRAGMENT:
                tag = ParamsMultiEntryFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                    fragment = ParamsMultiEntryFragment.newInstance();
                break;
            case PARAMS_MULTI_ENTRY_REVIEW_FRAGMENT:
                tag = ParamsMultiEntryReviewFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                    fragment = ParamsMultiEntryReviewFragment.newInstance();
                break;
            case PARAM_INPUT_LIST_FRAGMENT:
                tag = ParamListFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                    fragment = ParamListFragment.newInstance();
                break;
            case PARAM_INPUT_SEARCH_LIST_FRAGMENT:
                tag = ListParamSearchFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                    fragment = ListParamSearchFragment.newInstance();
                break;
            case PARAM_INPUT_EDIT_TEXT_FRAGMENT:
                tag = ParamEditTextFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                    fragment = ParamEditTextFragment.newInstance();
                break;
            case PARAM_INPUT_SIGNATURE_FRAGMENT:
                tag = SignatureInputFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null)
                    fragment = SignatureInputFragment.newInstance();
                break;
        }

        if (fragment != null)
            showFragment(fragment, tag);
    }

    /**
     * Three routes. Write-back passes the values and key object to the action manager. Outbox mode
     * submits them for the stored id with a null third argument, so outbox 7 is resubmitted as id
     * 7. Plain mode returns the key object, the values and the previous document id with RESULT_OK
     * and finishes.
     */
    private void submitParams(List<ParamValue<?>> paramValues) {
        if (writeBackMode)
            actionManager.onParamsSubmitted(paramValues, getKeyObject());
        else {
            if (getOutboxId() != 0) {
                actionManager.submitFormData(getOutboxId(), paramValues, null);
            } else {
                Intent resultIntent = new Intent();
                resultIntent.putExtra(
                    "resultKeyObject",
                    Parcels.wrap(getKeyObject())
                );
                resultIntent.putExtra(
                    "resultParamValues",
                    ParamValue.wrapParcelList(paramValues)
                );
                resultIntent.putExtra("previous_document_id", getPreviousDocumentId());
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    /**
     * Set activity result to other activity
     *
     * @param alerts                   result of action process
     * @param redirectionScreen        destination Screen to redirection
     * @param redirection              information about redirection
     */
    private void finishWithResult(List<AlertModel> alerts,
                                  boolean shouldShowDialogOnRedirect,
                                  DestinationScreen redirectionScreen,
                                  Redirection redirection,
                                  boolean singleParamSubmit) {

        // IntentResults builds the result intent from the alerts, the redirection target and the
        // flags. The activity finishes right after, so the caller receives RESULT_OK with that
        // data.
        setResult(RESULT_OK, IntentResults.createResultIntent(
            alerts,
            shouldShowDialogOnRedirect,
            redirectionScreen,
            redirection,
            singleParamSubmit
        ));
        finish();

    }

    /**
     * A null builder is ignored. Snackbars attach to binding.frame, so this depends on onCreate
     * having set binding.
     */
    private void showSnackbarMessage(SnackbarBuilder builder) {
        if (builder != null)
            builder.show(binding.frame);
    }

    /**
     * Copies the view model's values into a new list and wraps them in a WriteBackAction with the
     * redirection, the previous document id and the current destination route. The dialog receives
     * that action, while the direct path submits the copied list.
     */
    @Override
    public void onDone() {
        List<ParamValue<?>> paramValues = new ArrayList(viewModel.getParamValues());
        final ActionManager.WriteBackAction writeBackAction = new ActionManager.WriteBackAction(paramValues, null, getRedirection(),
            getPreviousDocumentId(),
            getDestinationRoute()
        );
        // A redirection with non-empty confirmation text first asks the user; submission then goes
        // through onWriteBack.
        if (getRedirection() != null && !TextUtils.isEmpty(getRedirection().getConformationText()))
            RedirectionConfirmDialog.showRedirection(getSupportFragmentManager(),
                writeBackAction
            );
        else
            submitParams(paramValues);
    }

    /**
     * Keeps the activity open while the alerts show. It marks the result as cancelled with no
     * data, so leaving now reports RESULT_CANCELED unless a later result replaces it.
     */
    @Override
    public void onAlertsReceived(List<AlertModel> alerts, boolean shouldShowDialogOnRedirect) {
        showAlerts(alerts, shouldShowDialogOnRedirect);
        setResult(RESULT_CANCELED, null);
    }

    /**
     * The attachments map is not used; everything else passes to finishWithResult, which closes
     * the activity.
     */
    @Override
    public void onAlertsResolved(List<AlertModel> alerts,
                                 boolean shouldShowDialogOnRedirect,
                                 DestinationScreen destinationScreen,
                                 Redirection redirection,
                                 Map<String, AlertResponse.AttachmentResponse> attachments,
                                 boolean singleParamSubmit) {
        finishWithResult(alerts,
            shouldShowDialogOnRedirect,
            destinationScreen,
            redirection,
            singleParamSubmit
        );
    }

    /**
     * Submits the values held in the confirmed action, which are the list onDone copied, so the
     * route chosen in submitParams is the same as without a dialog.
     */
    @Override
    public void onWriteBack(ActionManager.WriteBackAction writeBackAction) {
        List<ParamValue<?>> paramValues = writeBackAction.getParams();
        submitParams(paramValues);
    }

    /**
     * The tracker provider may yield null, and in that case the confirmation is not tracked.
     */
    @Override
    public void onRedirect(String id, String label) {
        AnalyticsTracker2 analyticsTracker2 = analyticsTracker.get();
        if (analyticsTracker2 != null)
            analyticsTracker2.trackActionConfirmation(id, label);
    }

    /**
     * The action manager gets the first chance at every result and returns true when it consumed
     * one; otherwise the default handling runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The action manager only exists for write-back and outbox modes
        if (actionManager == null || !actionManager.onActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * super is not called, so pressing back never finishes the activity directly. The view model
     * decides, and it can close the activity through the secondary events that onFinishEvent
     * handles.
     */
    @Override
    public void onBackPressed() {
        viewModel.onBackPressed();
    }

    /**
     * Order matters: the window policy and the layout come first, so binding exists for snackbars.
     * The argument check must precede any getter, and the view model must exist before
     * setupActionManager calls runAction. Observers are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        securityPolicy.applyToWindow(getWindow());
        binding = DataBindingUtil
            .setContentView(this, com.zennetec.requestor.mam.blackberry.R.layout.activity_params);
        // Returning here skips all setup. Without it, every later getter would dereference a null
        // bundle.
        if (checkArguments())
            return;

        setupViewModel();
        setupActionManager();
        observeViewModel();
    }
}
