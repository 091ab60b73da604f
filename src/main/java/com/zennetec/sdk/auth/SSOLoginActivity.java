/*
 * Runs a login or re-authentication round trip for a calling activity and reports the outcome
 * through setResult. The static start methods build an Intent whose extras onCreate reads back.
 * onCreate injects dependencies from the SDK component, shows an optional progress view, and
 * starts either the re-auth flow (request code 200) or the login flow (request code 100). A login
 * result waits in pendingIntent until onResume, or is handled at once if the activity is already
 * resumed; a re-auth result is handled at once. The SsoAuthManager callbacks then finish with
 * RESULT_OK, with RESULT_CANCELED and an error, or with a cancel that also launches a logout
 * intent.
 */
package com.zennetec.sdk.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import app.account.AuthIntentLauncher;
import app.di4.SdkComponent;
import app.auth.IntentReceiver;
import app.support.LogDispatcher;
import com.zennetec.requestor.mam.blackberry.R;
import app.main.ProgressViewProvider;

import com.zennetec.sdk.ServiceNow;

import logging.Logger;

import net.openid.appauth.AuthorizationException;

/**
 * Responsible for coordinating the display of OIDC login views and processing and return to host
 * activity.
 */
public class SSOLoginActivity extends AppCompatActivity {
    /**
     * Filled by component.injectSsoLogin in onCreate and null before that.
     */
    SsoAuthManager ssoAuthManager;
    IntentReceiver intentReceiver;
    ServiceNow serviceNow;
    /**
     * Static, so every instance in the process shares it; startForcedLogin sets it, and
     * launchAuthFlow passes it to handleAuthResponse.
     */
    private static boolean forceReauth;
    /**
     * Holds the result Intent of an auth activity until launchAuthFlow or completeReauth consumes
     * it and resets it to null.
     */
    private Intent pendingIntent = null;

    /**
     * forceLocal becomes the force_login extra, with no return activity; no force_local_login or
     * SSO id extras are set, so startLoginFlow reads false and null for them.
     */
    public static void startForcedLogin(Activity activity, boolean forceLocal, int requestCode) {
        forceReauth = true;
        Intent intent = createIntent(activity, forceLocal, null);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * forceLocal is written twice: as force_login, which makes needsLogin true, and as
     * force_local_login, which is passed to buildLoginIntent. returnActivity, if given, is stored
     * by class name.
     */
    public static void startLocalLogin(Activity activity,
                                   int requestCode,
                                   boolean forceLocal,
                                   String ssoId,
                                   Class<? extends AppCompatActivity> returnActivity) {
        Intent intent = createIntent(activity, forceLocal, returnActivity);
        intent.putExtra("force_local_login", forceLocal);
        intent.putExtra("force_sso_id", ssoId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startReauth(Activity activity, int requestCode) {
        // Built without createIntent, so force_login and returnActivity are absent; onCreate sees
        // re_auth_login and picks startReauthFlow.
        Intent intent = new Intent(activity, SSOLoginActivity.class);
        intent.putExtra("re_auth_login", true);
        activity.startActivityForResult(intent, requestCode);
    }

    protected boolean needsLogin() {
        // Example: force_login true forces a login even when already authorized; with false, login
        // runs only if SsoAuthManager reports no authorization.
        return isForceLogin() || !ssoAuthManager.isAuthorized();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SdkComponent component = ServiceNow.getInstance().getSdkComponent();

        if (component != null) {
            component.injectSsoLogin(this);

            // show the host's progress view, if one is provided
            View view = createProgressView();

            if (view != null) {
                setContentView(view);
            }

            // Re-auth wins: an intent carrying both re_auth_login and force_login runs only the
            // re-auth flow.
            if (isReAuthLogin()) {
                startReauthFlow();
            } else {
                startLoginFlow();
            }
        } else {
            // no component to inject from; finish instead of crashing
            LogDispatcher.logError(new NullPointerException(),
                    "environmentComponent null in SSOLoginActivity. Finished activity to avoid " +
                            "crash.");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume is always called after onActivityResult
        launchAuthFlow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 comes from startLoginFlow and code 200 from startReauthFlow; resultCode is
        // ignored here, and SsoAuthManager judges the returned data.
        if (requestCode == 100) {
            pendingIntent = data;

            // if paused, launchAuthFlow will be called in onResume
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                launchAuthFlow();
            }
        } else if (requestCode == 200) {
            // Re-auth results are handled at once, without the lifecycle check used for code 100.
            pendingIntent = data;
            completeReauth();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void launchAuthFlow() {
        // this method is called in onResume so must consume pendingIntent
        if (pendingIntent != null) {
            ssoAuthManager.handleAuthResponse(
                    pendingIntent,
                    this::returnSuccess,
                    this::returnAuthError,
                    this::onAuthCancelled,
                    forceReauth,
                    getResources());

            // Cleared after the call so a later onResume does not hand the same result to
            // SsoAuthManager twice.
            pendingIntent = null;
        }
    }

    private void completeReauth() {
        // this method is called in onActivityResult
        if (pendingIntent != null) {
            ssoAuthManager.handleReauthResponse(
                    pendingIntent,
                    this::returnSuccess,
                    this::returnAuthError,
                    this::onAuthCancelled);

            pendingIntent = null;
        }
    }

    public void returnAuthError(AuthorizationException authError) {
        Intent resultIntent = new Intent();
        // Copies the exception into a new AuthorizationException with its fifth argument, the
        // error URI in AppAuth's constructor, set to null; type, code, error, description and
        // cause are kept.
        resultIntent.putExtra("key_error_code", new AuthorizationException(
                authError.type,
                authError.code,
                authError.error,
                authError.errorDescription,
                null,
                authError.getCause())
        );

        // include error information when returning result
        setResult(RESULT_CANCELED, resultIntent);

        finish();
    }

    public void returnSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    public void onAuthCancelled() {
        cancelAndReturn();
    }

    private View createProgressView() {
        // Returns null, leaving the default empty content, when ServiceNow or its progress
        // provider is missing.
        if (serviceNow == null) {
            return null;
        }

        ProgressViewProvider provider = serviceNow.getProgressViewProvider();
        LinearLayout layout = null;

        if (provider != null) {
            View progressView = provider.provideProgressView(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layout = new LinearLayout(this);

            layout.setLayoutParams(params);
            layout.setGravity(Gravity.CENTER);
            layout.addView(progressView);
        }

        return layout;
    }

    private boolean isForceLogin() {
        return getIntent().getBooleanExtra("force_login", false);
    }

    private boolean isReAuthLogin() {
        return getIntent().getBooleanExtra("re_auth_login", false);
    }

    private static Intent createIntent(Context context, boolean forceLocal, Class<? extends AppCompatActivity> returnActivity) {
        Intent intent = new Intent(context, SSOLoginActivity.class);
        intent.putExtra("force_login", forceLocal);

        if (returnActivity != null) {
            intent.putExtra("returnActivity", returnActivity.getName());
        }

        return intent;
    }

    // expects fully qualified classname
    private Class<? extends AppCompatActivity> getReturnActivity() {
        String className = getIntent().getStringExtra("returnActivity");
        Class<? extends AppCompatActivity> returnActivity = null;

        if (className != null) {
            try {
                // A class name that cannot be loaded only logs a warning and yields null, so no
                // return activity is notified.
                returnActivity = (Class<? extends AppCompatActivity>) Class.forName(className);
            } catch (ClassNotFoundException | ClassCastException e) {
                Logger.warn("Return Activity not the correct type");
            }
        }

        return returnActivity;
    }

    private void cancelAndReturn() {
        Toast.makeText(this, R.string.login_cancelled, Toast.LENGTH_SHORT).show();

        // The logout intent starts only when the package manager resolves a handler for it, so a
        // missing handler causes no ActivityNotFoundException.
        Intent intent = ssoAuthManager.buildLogoutIntent();
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }

        setResult(RESULT_CANCELED);
        finish();
    }

    private void startLoginFlow() {
        if (needsLogin()) {
            // Only startLocalLogin sets these extras; other launches read false and null.
            boolean forceLocalLogin = getIntent().getBooleanExtra("force_local_login", false);
            String ssoId = getIntent().getStringExtra("force_sso_id");

            Intent intent = ssoAuthManager.buildLoginIntent(forceLocalLogin, ssoId);

            startAuthActivity(intent, 100);
        } else {
            returnSuccess();
        }
    }

    private void startReauthFlow() {
        Intent intent = ssoAuthManager.buildReauthIntent();

        // When isReauthExpired is false, the activity succeeds without any UI, although the reauth
        // intent has already been built.
        if (ssoAuthManager.isReauthExpired()) {
            startAuthActivity(intent, 200);
        } else {
            returnSuccess();
        }
    }

    private void startAuthActivity(Intent intent, int requestCode) {
        // The intent receiver and the return activity see the intent before the null check below.
        intentReceiver.handleIntent(this, intent);

        notifyReturnActivity(intent);

        // just cancel if there's no valid handler
        if (intent == null || intent.resolveActivity(getPackageManager()) == null) {
            cancelAndReturn();
        } else {
            logAuthIntent(intent);

            startActivityForResult(intent, requestCode);
        }
    }

    private void logAuthIntent(Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle == null) {
            return;
        }

        // An intent whose extras lack authIntent, or hold a null one, is reported through
        // LogDispatcher; an intent with no extras logs nothing.
        if (!bundle.containsKey("authIntent")) {
            LogDispatcher.logMessage("No AuthIntent! This should never happen");
            return;
        }

        Intent authIntent = (Intent) bundle.getParcelable("authIntent");

        if (authIntent == null) {
            LogDispatcher.logMessage("Invalid AuthIntent! This should never happen");
            return;
        }

        String pkg = authIntent.getPackage();
        pkg = TextUtils.isEmpty(pkg) ? "{null}" : pkg;

        LogDispatcher.logMessage(String.format("About to launch AppAuth with AuthIntent package: %s", pkg));
    }

    private void notifyReturnActivity(Intent intent) {
        // Hands the same auth intent to AuthIntentLauncher only when the launching intent named a
        // return activity that could be loaded.
        Class<? extends AppCompatActivity> returnActivity = getReturnActivity();

        if (returnActivity != null) {
            AuthIntentLauncher.startAuthIntent(this, intent, returnActivity);
        }
    }

}
