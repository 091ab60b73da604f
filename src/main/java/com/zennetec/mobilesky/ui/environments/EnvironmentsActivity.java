/*
 * Runs the environment picker and login entry screen. It waits for the device-management
 * authorization state, then either goes straight to the PIN or tabs screens or shows the
 * environment list or add form. onCreate subscribes to auth results and marks the view model as
 * validating, and the first handled state clears that flag. Selecting an environment runs an
 * optional pre-auth check, switches the SDK to that environment and starts SSO login, whose result
 * resumes validation. Request codes tie each screen started from here to its branch in
 * onActivityResult, while the view model, binding and disposables are shared across these steps.
 */
package com.zennetec.mobilesky.ui.environments;

import android.annotation.SuppressLint;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.AppVariant;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.auth.SSOLoginActivity;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.mam.auth.AuthorizationState;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.responces.PreAuthResponse;

import dagger.android.support.DaggerAppCompatActivity;

import app.databinding.BaseLayoutBinding;
import app.deeplink.LinkRouter;
import app.activity.NotificationHelper;
import app.support.LogDispatcher;
import app.support.NetworkMonitor;
import app.performance.PerformanceTraceLogger;
import app.auth.ActivityServiceCallbacks;
import app.errors.EnvironmentsListFragment;
import app.errors.EnvironmentListener;
import app.errors.ErrorDialogHelper;
import errors.MessageDialogFragment;
import app.theme.ColorScheme;
import app.params.PerformanceTrace;
import app.params.TraceBundleFactory;
import app.params.TraceMetadataBundle;
import ui.datainject.AppAllowedChecker;
import ui.datainject.AppIsAllowedState;
import config.Config;

import java.io.Serializable;
import java.util.List;

import net.openid.appauth.AuthorizationException;

import org.parceler.Parcels;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class EnvironmentsActivity extends DaggerAppCompatActivity implements EnvironmentListener
{

	private static final int SSO_REQUEST_CODE = 200;
	/**
	 * Equal to EditEnvironmentActivity's request code, so results from that editor land in this
	 * branch of onActivityResult.
	 */
	private static final int ADD_ENVIRONMENT_REQUEST_CODE = 555;
	private static final int CREATE_NEW_PIN_CODE = 300;
	private static final int MAM_RESPONSE_CODE = 1001;

	// region Constants
	private static final String INSTANCE_NAME_KEY_EXTRA = "instanceNameKeyExtra";
	/**
	 * Holds a Parceler-wrapped list of intents that proceedToTabs replays as a back stack instead
	 * of opening the tabs screen.
	 */
	private static final String INTENT_LIST_KEY_EXTRA = "intentListExtra";
	private static final String LOGOUT_EXPLANATION_KEY_EXTRA = "logoutExplanationExtra";
	private static final String IS_IMPERSONATE_KEY_EXTRA = "is_impersonate_extra";
	private static final String CONTENT_TAG = "content";
	// endregion Constants

	// region Injected
	ViewModelProvider.Factory viewModelFactory;
	ServiceNow sdk;
	PinManager pinManager;
	OfflineModeController offlineModeController;
	javax.inject.Provider<AnalyticsTracker2> analyticsProvider;
	Config mamHelper;
	EnvironmentRepository environmentRepository;
	/**
	 * Compared with a newly selected environment to tell the SDK whether the environment is
	 * unchanged. It is also the target of the demo account button, which is shown only when this
	 * is non-null.
	 */
	EnvironmentModel currentEnvironment;
	CompositeDisposable disposables;
	NetworkMonitor connectivityChecker;
	ErrorDialogHelper errorDialogs;
	ColorScheme colorScheme;
	ActivityServiceCallbacks activityResultDelegate;
	ManagedLinkHandler managedLinkHandler;
	LinkRouter linkRouter;
	PerformanceTraceLogger eventLogger;
	NotificationHelper snackbarHelper;
	// endregion Injected

	AppPreferences environmentStore;
	private BaseLayoutBinding binding;
	private AddEnvironmentViewModel viewModel;
	/**
	 * Set from the launch intent in onMamReady. While it is true, onResume skips validation, and
	 * logins are retried only through the error event.
	 */
	boolean isImpersonating = false;


	private void showErrorAlert(String message) {
		SnackbarBuilder.makeLongWithText(message)
				.setActionTextColorResource(R.color.alert_action_text)
				.setBackgroundResource(R.drawable.shape_alert_fail_background)
				.setTextColorResource(R.color.alert_fail_text)
				.show(binding.contentFrame);
	}

	/**
	 * Opens the screen for a specific instance. The name is only stored because createIntent adds
	 * it next to a non-empty URL.
	 */
	public static void startForInstance(Context context, String instanceName, String url, List<Intent> intentsList) {

		Intent intent = createIntent(context, null, intentsList, false, instanceName,
            url, false, null);

		context.startActivity(intent);
	}

	/**
	 * The explanation is later shown once by handleLogoutExplanation. The intent list, if given,
	 * becomes the back stack after login.
	 */
	public static void startWithLogoutAndIntents(Context context, String logoutExplanation,
			List<Intent> intentsList, boolean isImpersonate) {
		Intent intent = createIntent(context, logoutExplanation, intentsList, isImpersonate, null,
            (String) null, false, null);
		context.startActivity(intent);
	}

	public static void startWithLogout(Context context, String logoutExplanation,
			boolean isImpersonate) {
		startWithLogoutAndIntents(context, logoutExplanation, null, isImpersonate);
	}

	public static void startWithSsoOptions(Context context, boolean forceLocalLogin, String forceSsoId,
        String instanceName, String instanceUrl) {
		Intent intent = createIntent(context, null, null, false, instanceName,
            instanceUrl, forceLocalLogin, forceSsoId);
		context.startActivity(intent);
	}

	// region Lifecycle
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so the window is created with it.
		setTheme(R.style.AppTheme_PrimaryColorStatusBar);

		super.onCreate(savedInstanceState);
		applyStatusBarStyle(colorScheme);
		try {
			reportFullyDrawn();
		} catch (SecurityException e) {
			// Reporting is optional; continue without it.
		}

		// Logs the visibility trace only on a fresh start, not when recreated from saved state.
		// onDestroy stops the matching trace.
		if((savedInstanceState == null)) {
			TraceMetadataBundle traceBundle =
					TraceBundleFactory.INSTANCE.environmentsActivityVisible();
			eventLogger.logMetadataBundle(traceBundle);
		}
		pinManager.setPaused(false);

		// A launcher MAIN intent that lands on an activity that is not the task root means the
		// app's task already exists. Finishing then returns the user to the top of that task. Any
		// other intent, or being the root, starts the flow.
		final boolean isLaunchIntent = getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(getIntent().getAction());

		if (isTaskRoot() || !isLaunchIntent) {
			viewModel = new ViewModelProvider(this, viewModelFactory)
					.get(AddEnvironmentViewModel.class);
			timber.log.Timber.d("Starting mam sign in");

			// Validating stays true until the first authorization state is handled.
			// onMamAuthorized and onMamLoginError act only while it is set.
			viewModel.setValidating(true);

			Disposable disposable = activityResultDelegate.getAuthResults()
					.subscribe(this::onMamAuthState);
			// The subscription is kept in disposables so onDestroy can cancel it.
			disposables.add(disposable);
			activityResultDelegate.attachActivity(this);
		} else {
			timber.log.Timber.w("EnvironmentActivity launched without being the task root");
			finish();
		}
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposing cancels the auth-state subscription and any pre-auth request added in
		// onEnvironmentSelected, so their callbacks no longer reach this activity.
		disposables.dispose();
		eventLogger.stopTrace(PerformanceTrace.EnvironmentsActivityVisible.INSTANCE);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each return to the foreground revalidates, except while impersonating, where onMamReady
		// starts validation itself. An SSO result received before resume depends on this call.
		if (!isImpersonating) {
			viewModel.startValidation();
		}
	}

	// endregion Lifecycle

	private void showContentFragment(boolean isFirstEnvironment) {
		// Picks the add form only for a first environment while not connected, otherwise the list.
		// A pending URL from the view model is passed on with the local-login and SSO-id extras.
		// commitAllowingStateLoss lets the commit go through even if the activity's state was
		// already saved.
		Fragment f;

		if (isFirstEnvironment && viewModel.isNotConnected()) {
			f = AddEnvironmentFragment.newInstance();
		} else {
			f = EnvironmentsListFragment.newInstance();
		}

		if (!TextUtils.isEmpty(viewModel.getPendingUrl())) {
			Bundle bundle = new Bundle();
			bundle.putString("instanceUrlKeyExtra",
                viewModel.getPendingUrl());
			bundle.putBoolean("ForceLocalLoginKeyExtra", isForceLocalLogin());
			bundle.putString("forceSsoIdKeyExtra", getForceSsoId());

			f.setArguments(bundle);
		}

		getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
				.add(com.solmetro.gd.R.id.container, f, CONTENT_TAG)
				.commitAllowingStateLoss();
	}

	// region Helpers
	public static boolean isVersionSupported(ApiVersion apiVersion) {
		// FULFILLER accepts every version. REQUESTOR, ONBOARDING and SUPPORT need requestor-app
		// support, and LIGHTSTEP needs monitoring-app support. Any other variant reaches the false
		// below.
		switch (AppVariant.getCurrent()) {
			case FULFILLER:
				return true;
			case REQUESTOR:
			case ONBOARDING:
			case SUPPORT:
				return apiVersion.supportsRequestorApps();
			case LIGHTSTEP:
				return apiVersion.supportsMonitoringApp();
		}

		return false;
	}

	public static Intent createIntent(Context context, String logoutExplanation,
			List<Intent> intentList, boolean isImpersonate, String instanceName, String url,
            boolean isForceLocalLogin, String forceSsoId) {
		Intent intent = new Intent(context, EnvironmentsActivity.class);
		intent.putExtra(IS_IMPERSONATE_KEY_EXTRA, isImpersonate);
		// NEW_TASK with CLEAR_TASK removes the existing task so this activity starts as its root,
		// which the isTaskRoot check in onCreate accepts.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		if (logoutExplanation != null) {

			intent.putExtra(LOGOUT_EXPLANATION_KEY_EXTRA, logoutExplanation);
		}
		if (intentList != null) {

			intent.putExtra(INTENT_LIST_KEY_EXTRA, Parcels.wrap(intentList));
		}

		// Pass the instance url, name and local login flag when a url was provided
		if (!TextUtils.isEmpty(url)) {
			intent.putExtra("instanceUrlKeyExtra", url);
			intent.putExtra(INSTANCE_NAME_KEY_EXTRA, instanceName);
            intent.putExtra("ForceLocalLoginKeyExtra", isForceLocalLogin);
		}

		// Added independently of the URL, so startWithSsoOptions can pass an SSO id even when no
		// instance URL is given.
		if (forceSsoId != null) {
			intent.putExtra("forceSsoIdKeyExtra", forceSsoId);
		}
		return intent;
	}

	/**
	 * Intents are added in list order, so startActivities leaves the last one on top with the
	 * earlier ones behind it for back navigation.
	 */
	private TaskStackBuilder buildBackStack(List<Intent> intentList) {
		TaskStackBuilder backStack = TaskStackBuilder.create(this);
		for (Intent intent : intentList) {
			backStack.addNextIntent(intent);
		}

		return backStack;
	}

	private void showLoggedOutDialog(String explanation) {
		Resources resources = getResources();
		MessageDialogFragment.newInstance(resources.getString(R.string.you_were_logged_out), explanation,
				resources.getString(
						com.zennetec.nowchat.R.string.ok))
				.show(getSupportFragmentManager(), "dialog");
	}

	private void handleLogoutExplanation() {
		// The stored message takes priority over the intent extra. After showing it, both sources
		// are cleared so a later call, such as from onLogoutRequested, does not show the same
		// dialog again. Only null is skipped, so an empty extra still opens a dialog.
		String explanation = environmentStore.getForceLogoutExplanationMsg();
		if (TextUtils.isEmpty(explanation)) {
			explanation = getIntent().getStringExtra(LOGOUT_EXPLANATION_KEY_EXTRA);
		}

		if (explanation != null) {
			showLoggedOutDialog(explanation);
			getIntent().removeExtra(LOGOUT_EXPLANATION_KEY_EXTRA);
			environmentStore.clearForceLogoutExplanationMsg();
		}
	}

	private boolean isForceLocalLogin() {
        // A missing intent or missing extras reads as false.
        return getIntent() != null && getIntent().getExtras() != null &&
            getIntent().getExtras().getBoolean("ForceLocalLoginKeyExtra", false);
    }

	private String getForceSsoId() {
		// Returns an empty string instead of null when there are no extras or no id.
		if (getIntent() != null && getIntent().getExtras() != null) {
			return getIntent().getExtras().getString("forceSsoIdKeyExtra", "");
		}

		return "";
	}

	private String getInstanceName() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			return getIntent().getExtras().getString(EnvironmentsActivity.INSTANCE_NAME_KEY_EXTRA);
		}

		return null;
	}

	private String getInstanceUrl() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			return getIntent().getExtras().getString("instanceUrlKeyExtra");
		}

		return null;
	}

	private List<Intent> getIntentList() {
		// Null means no back stack was requested, and proceedToTabs opens the tabs screen instead.
		Parcelable parcelableExtra = getIntent().getParcelableExtra(INTENT_LIST_KEY_EXTRA);
		return parcelableExtra == null ? null : Parcels.unwrap(parcelableExtra);
	}

	private void handleLoginFailure(Intent data) {
		// Without result data, or when its key_error_code extra is not an AuthorizationException,
		// the default error is shown. Only a real authorization error gets specific handling.
		if(null == data) {
			timber.log.Timber.d("Intent is null in handleLoginFail()");
			errorDialogs.showDefaultError(binding.contentFrame, getSupportFragmentManager());
			return;
		}

		Serializable errorCodeObject = data.getSerializableExtra("key_error_code");

		if(!(errorCodeObject instanceof AuthorizationException)) {
			timber.log.Timber.d("AuthError not returned in intent data");
			errorDialogs.showDefaultError(binding.contentFrame, getSupportFragmentManager());
			return;
		}

		AuthorizationException authError = (AuthorizationException) errorCodeObject;
		errorDialogs.handleError(
				authError,
				binding.contentFrame,
				getSupportFragmentManager());
	}

	private void setupToolbar() {
		setSupportActionBar(binding.toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(R.string.environments_title);
		}
	}

	private void refreshContentFragment(boolean isFirstEnvironment) {
		// Runs whenever the first-environment LiveData changes. When no content fragment exists,
		// one is simply added.
		Fragment prevFrag = getSupportFragmentManager().findFragmentByTag(CONTENT_TAG);
		if (prevFrag != null) {
			// Is one add environment fragment?
			boolean showingAdd = isFirstEnvironment && viewModel.isNotConnected();
			// Example: with first environment true and not connected, the add form is wanted. If a
			// list fragment is found under the tag, it does not match, so it is removed and
			// showContentFragment adds the add form.
			boolean correctFrag = ((showingAdd
					&& prevFrag instanceof AddEnvironmentFragment) || (!showingAdd
					&& prevFrag instanceof EnvironmentsListFragment));

			if (correctFrag) {

				// If previous fragment is currently added
				if (prevFrag.isAdded()) {
					// Even a matching fragment that is already added is removed and recreated, so
					// it picks up the current pending-URL arguments from showContentFragment.
					getSupportFragmentManager().beginTransaction()
							.remove(prevFrag)
							.commit();

					showContentFragment(isFirstEnvironment);
				} else {
					// No previous fragment added, simply execute
					getSupportFragmentManager().beginTransaction()
							.setCustomAnimations(android.R.anim.fade_out, android.R.anim.fade_in)
							.replace(com.solmetro.gd.R.id.container, prevFrag, CONTENT_TAG)
							.commit();
				}
			} else {
				getSupportFragmentManager().beginTransaction()
						.remove(prevFrag)
						.commit();

				showContentFragment(isFirstEnvironment);
			}
		} else {
			showContentFragment(isFirstEnvironment);
		}
	}
	// endregion Helpers

	// region Event Handlers
	private void onFindSubdomainClicked(UrlModel url, View view) {
		showVideo(url);
	}

	private void onDemoAccountClicked(View view) {
		// Logs into the injected current environment without a pre-auth check, because
		// shouldCheckApiVersion is true only for the selected-environment flag meaning; here true
		// requests the pre-auth path.
		onEnvironmentSelected(currentEnvironment, true);
	}

	private void onLogoutRequested(Boolean shouldLogout) {
		if (shouldLogout) {
            // Shows any pending logout message, then resets the view model's auth state.
            handleLogoutExplanation();
            viewModel.resetAuthState();
		}
	}

	private void onMamAuthState(AuthorizationState snd) throws java.lang.Throwable {
		// Authorized runs onMamAuthorized and then also reaches onMamLoginError. Both act only
		// while the view model reports validating, and onMamAuthorized clears that flag before
		// continuing.
		switch (snd) {
			case Authorized:
				onMamAuthorized();
				// falls through to the login error check
			case UnAuthorized:
				onMamLoginError();
				break;
			default:
				break;
		}
	}

	private void playVideo(Context context, UrlModel url,
			ManagedLinkHandler.LinkHandlingResult linkHandlingResult) throws java.lang.Throwable {
		// Opens the resolved video link through the router using the model's full video URL.
		linkRouter.routeToActivity(linkHandlingResult, context, url.getFullVideoUrl());
	}

	private String getMinAndroidVersion(PreAuthResponse preAuthResponse) {
		// Returns null when the response or its Android section is missing.
		if (preAuthResponse != null) {
			PreAuthResponse.Android android = preAuthResponse.getAndroid();

			if (android != null) {
				return android.getMinVersion();
			}
		}

		return null;
	}

	private void proceedToPinOrLogin() {
		// Logging the 'User Login' Analytics Event
		AnalyticsTracker2 analyticsTracker2 = analyticsProvider.get();
		if (analyticsTracker2 != null) {
			analyticsTracker2.applyInitialOpt();
			analyticsTracker2.trackEvent(AnalyticsTracker2.EventName.USER_LOGIN.getEventName());
			analyticsTracker2.setNumericProperty(AnalyticsTracker2.EventKey.LOGIN_COUNT.getKey(), 1.0);
		}

        if (pinManager.needsPinSetup()) {
		    CreatePinActivity.startForResult(this, CreatePinActivity.PinIntentType.CREATE_NEW, CREATE_NEW_PIN_CODE);
        } else {
            proceedToTabs();
        }
    }

	private void onMamReady() {
		// Impersonation is read only here, after authorization, so onResume calls that happen
		// earlier see false and still start validation.
		if (getIntent() != null && getIntent().getExtras() != null
				&& getIntent().getExtras().getBoolean(IS_IMPERSONATE_KEY_EXTRA)) {
			isImpersonating = getIntent().getExtras().getBoolean(IS_IMPERSONATE_KEY_EXTRA);
		}
        ((SkyNowApp) getApplication()).injectApp();

        timber.log.Timber.d("MAM post create");

        AnalyticsTracker2 analyticsTracker2 = analyticsProvider.get();
        if (analyticsTracker2 != null) {
            analyticsTracker2.setVersionNumber("13.4.0");
            analyticsTracker2.startAppsee();
        }

		// Reloads the stored environments, then submits any instance name, URL, local-login flag
		// and SSO id from the launch intent.
		viewModel.refreshEnvironments();

		viewModel.submitUrl(getInstanceName(), getInstanceUrl(), isForceLocalLogin(), getForceSsoId());

		// While impersonating, no layout is inflated; error events trigger the PIN or login path,
		// and validation starts with ready already set.
		if (isImpersonating) {
			viewModel.getErrorEvent().observe(this, this::onLoginRetry);
			viewModel.setReady(true);
			viewModel.startValidation();
		} else if (!viewModel.startValidation()) {
            if(sdk.isOnline() && !viewModel.isOfflineMode()) {
                proceedToPinOrLogin();
            } else {
                // The binding is first created here. Methods that use binding views rely on this
                // branch having run.
                binding = DataBindingUtil.setContentView(this,
                        R.layout.activity_environments);
                binding.setLifecycleOwner(this);

                binding.setEnvironment(viewModel);
                binding.setModel(colorScheme);

                // LIGHTSTEP turns the submit button into a subdomain help link. Other variants
                // show the demo account button only when a current environment exists.
                if (AppVariant.getCurrent() == AppVariant.LIGHTSTEP) {
                    binding.submitButton.setText(R.string.find_my_subdomain);
                    UrlModel url = new UrlModel("https://www.app-portal.example/find-subdomain");

                    binding.submitButton.setOnClickListener(view -> onFindSubdomainClicked(url, view));
                } else {
                    if (currentEnvironment != null) {
                        // Show demo account button
                        binding.submitButton.setText(R.string.demo_account);
                        binding.submitButton.setOnClickListener(v -> onDemoAccountClicked(v));
                    }
                }

                setupToolbar();

                // The first-environment value drives the content fragment, error events trigger a
                // login retry, and the first-environment flag drives logout handling.
                viewModel.getFirstEnvironmentLiveData().observe(this, this::refreshContentFragment);
                viewModel.getErrorEvent().observe(this, this::onLoginRetry);
                viewModel.getFirstEnvironmentFlag().observe(this, this::onLogoutRequested);
                handleLogoutExplanation();
            }
		}
	}

	private void onLoginRetry(Void v) {
		// Continues to PIN or tabs, then resets the view model's error event.
		proceedToPinOrLogin();
		viewModel.resetErrorEvent();
	}

	private void showVideo(UrlModel url) {
		// A null model does nothing. Without internet, a no-connection message is shown on the
		// binding root, and link resolution errors are only logged.
		if (url == null) {
			return;
		}

		if (connectivityChecker.hasInternet()) {
			managedLinkHandler.handleUrlModel(this, url)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
							fullUrl -> playVideo(EnvironmentsActivity.this, url, fullUrl),
							timber.log.Timber::e
					);
		} else {
			snackbarHelper.showNoConnection(binding.getRoot());
		}
	}

	private void proceedWithLogin(EnvironmentModel environment, ApiVersion version,
			boolean forceLocalLogin, String forceSsoId) {
		// Ends the save-and-login trace. An unsupported version stops here with an alert naming
		// the NEW_YORK display name.
		eventLogger.stopTrace(PerformanceTrace.SaveAndLoginToLaunchAuthScreen.INSTANCE);
		if (isVersionSupported(version)) {

			binding.progressBar.setVisibility(View.GONE);

			environmentStore.setEnvironmentApiVersion(version);

			// Computed against currentEnvironment before changeEnvironment, so the SDK is told
			// whether the environment actually changed.
			boolean sameEnvironment = isSameEnvironment(environment);

			LogDispatcher.logMessage("Calling changeEnvironment from EnvironmentsActivity." + "proceedWithLogin");
			sdk.changeEnvironment(environment.getUrl(), environment.getName(), version,
					offlineModeController.isOfflineValue(), sameEnvironment);
			// Marks the view model offline until the SSO screen returns RESULT_OK, where
			// onActivityResult sets it back to false.
			viewModel.setOffline(true);
			// The SSO result returns under SSO_REQUEST_CODE.
			SSOLoginActivity.startLocalLogin(this, SSO_REQUEST_CODE,
					forceLocalLogin, forceSsoId,
					SSOReturnActivity.class);
		} else {
			// If unsupported, show generic error message.
			showErrorAlert(String.format(getString(R.string.err_unsupported_version),
					ApiVersion.NEW_YORK.getDisplayName()));
		}
	}

	private void saveEnvironmentPrefs(EnvironmentModel environment) {
		environmentStore.setEnvironmentUrl(environment.getUrl());
		environmentStore.setEnvironmentName(environment.getName());
	}

	private void applyStatusBarStyle(ColorScheme statusBarStyle) {
		Window window = getWindow();

		if (window == null || statusBarStyle == null) {
			return;
		}

		window.setStatusBarColor(statusBarStyle.getStatusBarColor());
	}

	@Override
	public void onEnvironmentRemoved(EnvironmentModel environmentModel) {
		viewModel.saveEnvironment(environmentModel);
	}

	@SuppressLint("CheckResult")
	@Override
	public void onEnvironmentSelected(EnvironmentModel environment, boolean shouldCheckApiVersion) {
		ApiVersion apiVersion;
		// Progress stays visible until proceedWithLogin or onPreAuthFailure hides it. The pending
		// URL is cleared so it is not passed to a later content fragment.
		binding.progressBar.setVisibility(View.VISIBLE);
		viewModel.clearUrl();
		if (shouldCheckApiVersion) {
			// Pre-auth runs on the io scheduler, and its result is handled on the main thread. The
			// request is added to disposables so onDestroy cancels it.
			disposables.add(sdk.preAuth(environment.getUrl())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnError(timber.log.Timber::e)
					.subscribe(
							preAuthResponse -> onPreAuthSuccess(environment, preAuthResponse),
							throwable -> onPreAuthFailure(environment, throwable)
					));
		} else {
			saveEnvironmentPrefs(environment);


			// Without pre-auth, the model's stored minimum version is used, and UNKNOWN is
			// replaced by the default version.
			apiVersion = ApiVersion.fromString(environment.getMinVersion());
            if (apiVersion == ApiVersion.UNKNOWN) {
                apiVersion = ApiVersion.getDefault();
            }
			proceedWithLogin(environment, apiVersion, environment.isForceLocalLogin(),
					environment.getForceSsoId());
		}
	}

	private boolean isSameEnvironment(EnvironmentModel currentEnvironment) {
		// The parameter shadows the field. Returns false when no current environment is injected;
		// otherwise it is true only when visibility, name and URL all match, with TextUtils.equals
		// treating two nulls as equal.
		EnvironmentModel envInfo = this.currentEnvironment;
		return envInfo != null
				&& envInfo.isVisible() == currentEnvironment.isVisible()
				&& TextUtils.equals(envInfo.getName(), currentEnvironment.getName())
				&& TextUtils.equals(envInfo.getUrl(), currentEnvironment.getUrl());
	}

	private void onPreAuthSuccess(EnvironmentModel environment, PreAuthResponse preAuthResponse)
			throws java.lang.Throwable {
		// Preferences are saved before the allowed-app check, so a blocked app still leaves the
		// chosen URL and name stored.
		saveEnvironmentPrefs(environment);

		String minApiVersion = getMinAndroidVersion(preAuthResponse);

		AppIsAllowedState isAppAllowedState = AppAllowedChecker.Factory.createState(
			preAuthResponse.getAllowedMobileApps(),
			preAuthResponse.getCustomProperties(),
			getApplicationContext());

		// When the app is not allowed, the redirect URL message is shown and login stops, leaving
		// the progress bar as it is.
		if (!isAppAllowedState.isAllowed()) {
			errorDialogs.showMessage(getSupportFragmentManager(), isAppAllowedState.getRedirectUrl());
			return;
		}

		EnvironmentModel updatedEnvironment;
		// Example: if the model stores one minimum version and the server reports another, the
		// model is rebuilt with the server's value and reloaded in the repository before login.
		if (!TextUtils.equals(minApiVersion, environment.getMinVersion())) {
			timber.log.Timber.e("API Version changed for %s, updating model", environment.getUrl());
			updatedEnvironment = new EnvironmentModel(environment.getName(), environment.getUrl(),
                minApiVersion, environment.isForceLocalLogin(), environment.getForceSsoId());

			environmentRepository.reloadEnvironment(updatedEnvironment);
		} else {
			updatedEnvironment = environment;
		}

		// Local login is forced if either the server or the saved model asks for it. The SSO id
		// always comes from the model.
		proceedWithLogin(updatedEnvironment, ApiVersion.fromString(minApiVersion),
            preAuthResponse.getForceLocalLogin() || environment.isForceLocalLogin(),
					environment.getForceSsoId());
	}

	private void onPreAuthFailure(EnvironmentModel environment, Throwable throwable)
			throws java.lang.Throwable {
		// Hides progress, shows an error for the throwable on the root layout, and logs the URL
		// that failed.
		binding.progressBar.setVisibility(View.GONE);
		errorDialogs.handleError(throwable, binding.rootLayout, getSupportFragmentManager());
		LogDispatcher.logError(throwable, "Exception thrown while attempting to " +
				"get support clients from: " + environment.getUrl());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case ADD_ENVIRONMENT_REQUEST_CODE:
			// Any result other than the edit screen's is ignored.
			if (resultCode == EditEnvironmentActivity.RESULT_CODE) {
				EnvironmentModel environment;
				// Defaults to running pre-auth when the result carries no extras.
				boolean shouldGetSupportedClients = true;
				if (data.getExtras() != null) {
					shouldGetSupportedClients =
							data.getExtras().getBoolean(EditEnvironmentActivity.SHOULD_GET_SUPPORTED_CLIENTS);
				}

				environment = Parcels.unwrap(data.getParcelableExtra(EditEnvironmentActivity.ENVIRONMENT_MODEL_EXTRA_KEY));
				// A result without a model is logged and dropped.
				if (environment == null) {
					timber.log.Timber.e("EnvironmentModel is null");
					return;
				}


				onEnvironmentSelected(environment, shouldGetSupportedClients);
			}
			break;
		case CREATE_NEW_PIN_CODE:
            if (resultCode == RESULT_OK) {
                proceedToTabs();
            }
			break;
		case SSO_REQUEST_CODE:
			if (resultCode == RESULT_OK) {
				// After successful SSO, the view model is marked ready and back online.
				viewModel.setReady(true);
				viewModel.setOffline(false);
				// Validation runs now only if the activity is resumed. Otherwise, the next
				// onResume starts it.
				if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
					viewModel.startValidation();
				}
			} else if (resultCode == RESULT_CANCELED) {
				// A cancelled SSO login is shown as a failure using the returned data.
				handleLoginFailure(data);
			}
			break;
		case MAM_RESPONSE_CODE:
			super.onActivityResult(requestCode, resultCode, data);
			// The auth delegate receives the result and can then emit the state handled by
			// onMamAuthState.
			activityResultDelegate.onActivityResult(requestCode, resultCode, data);
			// falls through to the default handling
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void closeScreen() {
		finish();
	}

	public void proceedToTabs() {
		// Logging the 'App Launch' Analytics Event
		AnalyticsManager analyticsManager = sdk.getAnalyticsManager();
		if (analyticsManager != null) {
			analyticsManager.trackAppLaunch(AnalyticsManager.LaunchTrigger.USER);
		}

		// With no saved intent list, the tabs screen opens and this activity finishes. Otherwise,
		// the saved intents are started as a stack.
		if (getIntentList() == null) {
			TabsActivity.start(this);
			finish();
		} else {
			buildBackStack(getIntentList()).startActivities();
		}
	}

	public void onMamLoginError() {
		// Acts only on the first state while validating: it shows a toast, logs the failure,
		// clears the flag and closes the screen.
		if (viewModel.isValidating()) {
			Toast.makeText(this, R.string.mam_login_error, Toast.LENGTH_LONG).show();
			LogDispatcher.logMessage("onMAMLoginError(): Unable to register with the device or " +
					"application management provider");

			viewModel.setValidating(false);
			closeScreen();
		}
	}

	public void onMamAuthorized() {
		// Clears the flag first, then applies permissions from the MAM config and continues in
		// onMamReady.
		if (viewModel.isValidating()) {
			viewModel.setValidating(false);
			sdk.setPermissions(mamHelper);
			onMamReady();
		}
	}
}
