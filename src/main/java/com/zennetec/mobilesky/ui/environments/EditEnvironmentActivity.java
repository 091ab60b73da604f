/*
 * Hosts the add-environment fragment so one environment can be edited, then hands the chosen
 * environment back to the screen that opened it. A caller starts it for a result with a
 * Parceler-wrapped model and optional instance URL extras. onCreate inflates the layout and
 * attaches the fragment, copying those extras into the fragment's arguments. When the fragment
 * reports a selection through EnvironmentListener, the model and a flag are returned as the
 * activity result and the screen finishes.
 */
package com.zennetec.mobilesky.ui.environments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.solmetro.gd.R;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.auth.environments.EnvironmentModel;

import dagger.android.support.DaggerAppCompatActivity;

import app.databinding.ToolbarPageBindingBase;

import app.errors.EnvironmentListener;

import org.parceler.Parcels;

public class EditEnvironmentActivity extends DaggerAppCompatActivity implements EnvironmentListener {

    // region Constants
    private static final int REQUEST_CODE = 555;
    /**
     * EnvironmentsActivity reads the returned model only when it sees this exact result code. Any
     * other result, including RESULT_OK, is ignored there.
     */
    static final int RESULT_CODE = 12345;

    static final String ENVIRONMENT_MODEL_EXTRA_KEY = "environmentModel";
    static final String SHOULD_GET_SUPPORTED_CLIENTS = "shouldGetSupportedClients";
    // endregion Constants

    // region Injected
    ViewModelProvider.Factory viewModelFactory;
    AppPreferences environmentStore;
    ServiceNow sdk;
    OfflineModeController offlineModeController;
    // endregion Injected

    private ToolbarPageBindingBase binding;

    /**
     * Passes a null URL, so startEditor adds none of the URL, local-login or SSO-id extras and the
     * fragment gets no URL arguments.
     */
    public static void start(Activity activity, EnvironmentModel environmentModel) {
      startEditor(activity, environmentModel, null, false, "");
    }

    public static void startEditor(Activity activity, EnvironmentModel environmentModel, String url,
        boolean forceLocalLogin, String forceSsoId) {
        Intent editEnvironmentIntent = new Intent(activity, EditEnvironmentActivity.class);
        editEnvironmentIntent.putExtra(ENVIRONMENT_MODEL_EXTRA_KEY, Parcels.wrap(environmentModel));

        // The three URL-related extras are written together and only when a URL is given.
        // initFragment reads them back under the same literal keys.
        if (!TextUtils.isEmpty(url)) {
            editEnvironmentIntent.putExtra("instanceUrlKeyExtra", url);
            editEnvironmentIntent.putExtra("ForceLocalLoginKeyExtra", forceLocalLogin);
            editEnvironmentIntent.putExtra("forceSsoIdKeyExtra", forceSsoId);
        }

        activity.startActivityForResult(editEnvironmentIntent, REQUEST_CODE);
    }

    private EnvironmentModel getEnvironmentModelExtra() {
        Parcelable parcelableExtra = getIntent().getParcelableExtra(ENVIRONMENT_MODEL_EXTRA_KEY);
        return Parcels.unwrap(parcelableExtra);
    }

    /**
     * Hides the keyboard before navigating back so it is not left open over the previous screen.
     */
    private void onBackClicked(View view) {
        KeyboardAndScreenUtils.hideKeyboard(view);
        onBackPressed();
    }

    @Override
    public void onEnvironmentSelected(EnvironmentModel environmentModel, boolean fromEditScreen) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(ENVIRONMENT_MODEL_EXTRA_KEY, Parcels.wrap(environmentModel));
        returnIntent.putExtra(SHOULD_GET_SUPPORTED_CLIENTS, fromEditScreen);
        setResult(RESULT_CODE, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,
                com.zennetec.requestor.mam.blackberry.R.layout.activity_environment_edit);

        initFragment();
    }

    private void initFragment() {
        binding.toolbar.backButton.setOnClickListener(view -> onBackClicked(view));
        // Looks the fragment up by tag first, so after the activity is recreated, the fragment
        // restored by the manager is reused instead of adding a second one to the container.
        Fragment addEnvironmentFragment = getSupportFragmentManager().findFragmentByTag(AddEnvironmentFragment.TAG);
        if (addEnvironmentFragment == null) {
            addEnvironmentFragment = AddEnvironmentFragment.newInstanceForEnvironment(getEnvironmentModelExtra());
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    .add(R.id.container, addEnvironmentFragment,
                            AddEnvironmentFragment.TAG)
                    .commit();

        }
        String url = getIntent().getStringExtra("instanceUrlKeyExtra");
        boolean forceLocalLogin = getIntent().getBooleanExtra("ForceLocalLoginKeyExtra", false);
        String forceSsoId = getIntent().getStringExtra("forceSsoIdKeyExtra");
        // Copies the URL extras into the fragment's arguments only when a URL was passed, using
        // the keys the fragment reads. Without a URL, the fragment's arguments are left as they
        // are.
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("instanceUrlKeyExtra", url);
            bundle.putBoolean("ForceLocalLoginKeyExtra", forceLocalLogin);
            bundle.putString("forceSsoIdKeyExtra", forceSsoId);
            addEnvironmentFragment.setArguments(bundle);
        }
    }

    @Override
    public void onEnvironmentRemoved(EnvironmentModel environmentModel) {
        // unused
    }

    @Override
    public void closeScreen() {
        finish();
    }
}
