/*
 * Screen that collects an environment URL, typed or scanned as a barcode, checks that the network
 * is usable, and asks the shared EnvironmentInputViewModel to validate and fetch it. The view
 * model reports back on two streams: getResult drives handleValidation (field errors, redirect
 * message, error dialogs), and getState drives handleState (progress dialog, then the next screen
 * on success). When the fragment is created with an EnvironmentModel argument it runs in support
 * flow and closes the screen on success. Otherwise it hands the pending environment to the host
 * EnvironmentListener. The host activity must implement EnvironmentListener, and onCreate must run
 * before onCreateView because the binding needs viewModel.
 */
package com.zennetec.mobilesky.ui.environments;

import static java.util.Objects.isNull;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zennetec.mobilesky.utils.ProgressDialogFragment;
import com.zennetec.mobilesky.utils.TextChangeWatcher;
import com.zennetec.mobilesky.utils.EnvironmentUrlUtils;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.auth.environments.EnvironmentModel;

import app.databinding.EnvironmentBinding;

import app.support.NetworkSecurityUtils;

import app.errors.ErrorDialogHelper;
import app.errors.EnvironmentListener;

import app.params.PerformanceTrace;
import app.params.TraceBundleFactory;
import app.params.TraceMetadataBundle;

import app.performance.PerformanceTraceLogger;

import app.result.ResultStatus;

import org.parceler.Parcels;

public class AddEnvironmentFragment extends dagger.android.support.DaggerFragment {
    public static final String TAG = AddEnvironmentFragment.class.getSimpleName();
    /**
     * Package-private so AddEnvironmentFragment_MembersInjector can assign it and the two fields
     * below; DaggerFragment injects them in onAttach, before onCreate reads the factory and the
     * trace logger.
     */
    ViewModelProvider.Factory viewModelFactory;
    ErrorDialogHelper errorDialogHelper;
    PerformanceTraceLogger performanceTraceLogger;

    /**
     * Host activity, set in onAttach; it receives either the chosen environment or the request to
     * close the screen.
     */
    private EnvironmentListener listener;

    private EnvironmentBinding binding;
    private EnvironmentInputViewModel viewModel;
    private IntentIntegrator scanner;
    /**
     * Non-null only while a progress dialog is shown; after recreation, onViewCreated re-links it
     * from the child fragment manager.
     */
    private ProgressDialogFragment progressDialog;

    public static AddEnvironmentFragment newInstance() {
        return new AddEnvironmentFragment();
    }

    /**
     * Wraps the model with Parceler under the "environment" key, which getEnvironmentArgument
     * reads back; the presence of that argument switches onCreate into support flow.
     */
    public static AddEnvironmentFragment newInstanceForEnvironment(EnvironmentModel environmentModel) {
        AddEnvironmentFragment fragment = new AddEnvironmentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("environment", Parcels.wrap(environmentModel));
        fragment.setArguments(bundle);
        return fragment;
    }

    private EnvironmentModel getEnvironmentArgument() {
        // Null when the fragment has no arguments, as with newInstance().
        return !isNull(getArguments()) ? (EnvironmentModel) Parcels.unwrap(getArguments().getParcelable("environment")) : null;
    }

    private void showNoAppForActionError() {
        SnackbarBuilder.makeLongWithResId(R.string.err_no_app_for_action)
            .show(binding.getRoot());
    }

    /**
     * Starts validation only when NetworkSecurityUtils.isLegacyEnabled reports true; otherwise it
     * shows the indefinite network snackbar on the fragment view.
     */
    private void checkNetworkAndConnect(Context context) {
        if (NetworkSecurityUtils.isLegacyEnabled(context)) {
            viewModel.validateAndFetch();
        } else {
            showNetworkError(getView());
        }
    }

    /**
     * LOADING shows the dialog once, because showProgress ignores repeats. SUCCESS logs the trace,
     * hides the dialog and picks the next screen from useSupportFlow. ERROR only hides the dialog,
     * because the view model sets the error state on getResult before it sets ERROR.
     */
    private void handleState(ResultStatus resultStatus) {
        if (isNull(resultStatus)) {
            return;
        }

        switch (resultStatus) {
            case LOADING:
                showProgress();
                break;

            case SUCCESS:
                trackSuccess();
                dismissProgress();
                if (viewModel.useSupportFlow.get()) {
                    navigateToLogin();
                } else {
                    openEnvironment();
                }

                break;

            case ERROR:
                dismissProgress();
                break;
        }
    }

    /**
     * Clearing the field lets a later LOADING create a fresh dialog.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void onConnectClick(View view) {
        checkNetworkAndConnect(view.getContext());
    }

    /**
     * Used as the suffix field's strategy: it returns true for non-empty text without a dot, so
     * "acme" counts as partial and "acme.x" does not.
     */
    private static boolean isPartialUrl(String url) {
        return url.length() > 0 && !url.contains(".");
    }

    private void startScan(View v) {
        if (!isNull(scanner)) {
            // The scan result comes back through onActivityResult.
            scanner.initiateScan();
        }
    }

    /**
     * Empty input shows the generic URL hint and text containing a dot shows no hint. Any other
     * text shows the host name that EnvironmentUrlUtils builds from it and the view model's
     * suffix.
     */
    private void updateSuffixHint(String url) {
        boolean isEmpty = url.isEmpty();

        String hint = isEmpty ? getContext().getString(
            R.string.add_environment_url_hint) : EnvironmentUrlUtils.toHostName(url, viewModel.getSuffix());
        String finalHint = !isEmpty && url.contains(".") ? "" : hint;
        binding.suffixEditText.setHint(finalHint);
    }

    private void onSettingsActionClicked(Snackbar snackbar) {
        openWirelessSettings();
        snackbar.dismiss();
    }

    private void openWirelessSettings() {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Checks that some activity can handle the settings intent, because startActivity would
        // throw ActivityNotFoundException otherwise.
        if ((intent.resolveActivity(requireContext().getPackageManager()) != null)) {
            startActivity(intent);
        } else {
            showNoAppForActionError();
        }
    }

    private void navigateToLogin() {
        if (!isNull(listener)) {
            listener.closeScreen();
        }
    }

    private void openEnvironment() {
        EnvironmentModel environmentModel = viewModel.getPendingEnvironment();
        if (!isNull(environmentModel) && !isNull(listener)) {
            listener.onEnvironmentSelected(environmentModel, false);
        }
    }

    /**
     * Preloads the URL from the launch extras. setInstanceUrl also stores it as the preferred URL,
     * so the force-local-login flag and the SSO id apply only when the final URL contains it.
     */
    private void applyInitialArguments() {
        if (!isNull(getArguments())) {
            String instanceUrl = getArguments().getString("instanceUrlKeyExtra");
            boolean forceLocalLogin = getArguments().getBoolean("ForceLocalLoginKeyExtra", false);
            String ssoId = getArguments().getString("forceSsoIdKeyExtra", "");
            if (!TextUtils.isEmpty(instanceUrl)) {
                viewModel.setInstanceUrl(instanceUrl, forceLocalLogin, ssoId);
            }
        }
    }

    private void showNetworkError(View anchorView) {
        // checkNetworkAndConnect passes getView(), which is null once the view is destroyed, so
        // the snackbar is skipped then.
        if (isNull(anchorView)) {
            return;
        }

        SnackbarBuilder.makeIndefiniteWithResId(
            R.string.err_no_network)
            .setPrimaryAction(R.string.action_settings, (snackbar) -> onSettingsActionClicked(snackbar))
            .setActionTextColorResource(R.color.alert_action_text)
            .setBackgroundResource(R.drawable.shape_alert_warning_background)
            .setTextColorResource(R.color.alert_warning_text)
            .show(anchorView);
    }

    private void showProgress() {
        if (isNull(progressDialog)) {
            progressDialog = new ProgressDialogFragment();
            progressDialog.show(getChildFragmentManager(), ProgressDialogFragment.TAG);
        }
    }

    private void trackSuccess() {
        TraceMetadataBundle bundle = TraceBundleFactory.INSTANCE.saveAndLoginToLaunchAuthScreen();
        performanceTraceLogger.logMetadataBundle(bundle);
    }

    /**
     * A redirect state opens a message with the redirect URL and stops there. A null state clears
     * the field error, and a state with a throwable goes to ErrorDialogHelper. Any other state has
     * its message resource formatted with ApiVersion.NEW_YORK's version and shown on the URL
     * field, which then takes focus.
     */
    private void handleValidation(EnvironmentInputState state) {
        if (state instanceof EnvironmentInputState.RedirectState) {
            EnvironmentInputState.RedirectState redirectState = (EnvironmentInputState.RedirectState) state;
            errorDialogHelper.showMessage(getParentFragmentManager(), redirectState.getRedirectUrl());
            return;
        }

        if (isNull(state)) {
            binding.suffixEditText.setError(null);
        } else if (!isNull(state.getThrowable())) {
            errorDialogHelper.handleError(state.getThrowable(), binding.container, getParentFragmentManager());
        } else {
            String errorText = getString(state.getMessageResId(), ApiVersion.NEW_YORK.getVersion());

            binding.suffixEditText.setError(errorText);
            binding.suffixEditText.requestFocus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The ZXing helper recognises its own request code. Anything it does not parse, or a scan
        // that was not RESULT_OK, falls through to the default handling.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null && resultCode == Activity.RESULT_OK) {
            // updateUrl changes the text but leaves hasUrl and the preferred URL as they were.
            viewModel.updateUrl(scanResult.getContents());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EnvironmentListener) {
            this.listener = (EnvironmentListener) context;
        } else {
            // Throwing here makes a host without the listener fail at attach time rather than at
            // the first callback.
            throw new ClassCastException("AddEnvironmentController not found");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs the visibility trace only on a first creation, not after recreation; onDestroy
        // stops that trace.
        if (isNull(savedInstanceState)) {
            TraceMetadataBundle bundle = TraceBundleFactory.INSTANCE.addEnvironmentFragmentVisible();
            performanceTraceLogger.logMetadataBundle(bundle);
        }

        // Scoping to the activity means the view model, and any request in flight, outlives this
        // fragment's recreation.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EnvironmentInputViewModel.class);
        viewModel.getResult().observe(this, this::handleValidation);
        viewModel.getState().observe(this, this::handleState);

        EnvironmentModel environmentModel = getEnvironmentArgument();
        if (environmentModel != null) {
            viewModel.loadEnvironment(environmentModel);
        }

        // Set on every creation, so a reused activity-scoped view model does not keep the flag
        // from an earlier fragment.
        viewModel.useSupportFlow.set(environmentModel != null);
        // Binding the scanner to this fragment sends its result to onActivityResult here.
        scanner = IntentIntegrator.forSupportFragment(this);
        scanner.setOrientationLocked(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_environment_add, container, false);
        // Lets the layout read and write name and url through the view model's bindable getters
        // and setters.
        binding.setEnvironment(viewModel);

        binding.button.setOnClickListener(this::onConnectClick);

        String suffix = getString(R.string.url_suffix);
        // The stored suffix is used by validateAndFetch to normalise the URL and by
        // updateSuffixHint to build the hint.
        viewModel.setSuffix(suffix);
        binding.suffixEditText.setSuffix(suffix);

        Context context = requireContext();
        binding.suffixEditText.setSuffixColor(ContextCompat.getColor(context, R.color.text_gray_light));
        binding.suffixEditText.setStrategy(url -> isPartialUrl(url));
        binding.iconView.setOnClickListener(this::startScan);

        binding.suffixEditText.addTextChangedListener(new TextChangeWatcher(this::updateSuffixHint));

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        performanceTraceLogger.stopTrace(PerformanceTrace.AddEnvironmentFragmentVisible.INSTANCE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so the launch-extra URL is applied again after recreation
        // as well.
        applyInitialArguments();

        // After recreation the child manager restores the old dialog. Re-linking it lets
        // dismissProgress close it and stops showProgress from adding a second one.
        if (savedInstanceState != null) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(ProgressDialogFragment.TAG);
            if (fragment instanceof ProgressDialogFragment) {
                progressDialog = (ProgressDialogFragment)fragment;
            }
        }
    }
}
