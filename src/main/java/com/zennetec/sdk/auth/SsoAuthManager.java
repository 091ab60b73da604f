/*
 * Keeps OAuth login state with AppAuth: one AuthState holds the login access and refresh tokens, a
 * second holds only a re-authentication token, and both are rebuilt from their configurations
 * whenever no saved state exists or the user logs out. The constructor reloads saved state from
 * the platform account store, keyed by the account type from ClientInfo and the account name from
 * the connectivity monitor. Login and re-auth start from an authorization intent built here;
 * handleAuthResponse and handleReauthResponse then swap the returned code for tokens, and only
 * login persists them with a fresh session context. Token refresh is offered as an RxJava Single,
 * and chainTokenRefresh revokes the captured tokens after a logout call or a 5 second timeout.
 */
package com.zennetec.sdk.auth;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.zennetec.sdk.ClientInfo;
import com.zennetec.sdk.ConnectivityMonitor;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.sdk.rest.models.general.UserModel;

import app.account.AccountManagerFacade;

import app.api.LogoutApi;

import auth.AuthServiceFactory;

import app.blackberry.CustomTabsSettings;

import crash.CrashReporter;
import callback.ErrorCallback;
import app.actions.RetryAction;

import app.main.AvailabilityCheck;

import javax.inject.Provider;

import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import app.support.Clock;
import app.support.LogDispatcher;
import support.LogoutIntentFactory;
import app.support.SessionStore;

import org.json.JSONException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SsoAuthManager {

    @Nullable
    private final UserRepository listener;
    @Nullable
    private String ssoId = null;
    /**
     * Used both for normal login intents and for rebuilding authState in recreateAuthStates.
     */
    private final AuthorizationServiceConfiguration authRequest;
    /**
     * Used only for login intents when buildLoginIntent is called with sso set to true.
     */
    private final AuthorizationServiceConfiguration ssoAuthRequest;
    /**
     * Drives both the re-auth intent and every rebuild of reauthState.
     */
    private final AuthorizationServiceConfiguration reauthRequest;
    private final CustomTabsSettings logoutProvider;
    /**
     * The provider may return null, and every caller here checks for that before using the
     * service.
     */
    private final Provider<AuthorizationService> authServiceProvider;
    private final AvailabilityCheck connectivity;

    // used to store tokens
    private AuthState authState;
    // used only to store reauth token
    private AuthState reauthState;
    /**
     * Epoch milliseconds of the last login; it comes from the saved loginDate or from the token
     * exchange and stays 0 until one of them sets it.
     */
    private long loginTime;
    /**
     * Stays null until restored, generated during restore, or generated on login; while it is null
     * SessionContextInterceptor adds no header.
     */
    private String sessionContext;
    private ServiceNow sdkProvider;
    private final AccountManagerFacade accountManager;
    private final ClientInfo config;
    /**
     * The only account name kept in the account store; saveAuthAccount and clearOtherAccounts
     * remove every other account of the same type.
     */
    private final String accountName;
    /**
     * Starts true and is false only while fetchUserAfterLogin is running.
     */
    private boolean ready = true;
    private Clock clock;
    private final LogoutApi tokenRefresher;
    private SessionStore sessionStore;

    public SsoAuthManager(ServiceNow sdkProvider,
                   ConnectivityMonitor connectivityMonitor,
                   AccountManagerFacade accountManager,
                   Provider<AuthorizationService> authServiceProvider,
                   ClientInfo config,
                   UserRepository listener,
                   AuthorizationServiceConfiguration authRequest,
                   AuthorizationServiceConfiguration ssoAuthRequest,
                   AuthorizationServiceConfiguration reauthRequest,
                   CustomTabsSettings logoutProvider,
                   Clock clock,
                   LogoutApi tokenRefresher,
                   AvailabilityCheck connectivity,
                   SessionStore sessionStore) {
        this.sdkProvider = sdkProvider;
        this.accountName = connectivityMonitor.getAccountName();
        this.accountManager = accountManager;
        this.authServiceProvider = authServiceProvider;
        this.config = config;
        this.listener = listener;
        this.authRequest = authRequest;
        this.ssoAuthRequest = ssoAuthRequest;
        this.reauthRequest = reauthRequest;
        this.logoutProvider = logoutProvider;
        this.clock = clock;
        // connectivity must be assigned before the next line, because isNetworkAvailable() reads
        // it.
        this.connectivity = connectivity;
        this.reauthState = AuthServiceFactory.create(reauthRequest, isNetworkAvailable());
        this.tokenRefresher = tokenRefresher;
        // sessionStore must be set before restoreSavedAuthState runs, since that method may write
        // a new session context into it.
        this.sessionStore = sessionStore;

        // Restores authState, loginTime and sessionContext; reauthState was already built above
        // and is rebuilt again only if no saved authState is found.
        restoreSavedAuthState();
    }

    public void restoreSavedAuthState() {
        Logger.info("Restoring saved auth state data.");
        Account[] accounts = accountManager.getAccountsByType(getAccountType());

        for (Account account : accounts) {
            // Only the account whose name equals accountName is read, and the break below stops at
            // the first match.
            if (!TextUtils.equals(accountName, account.name)) {
                continue;
            }
            Logger.info("We have account for this environment.");
            String authState = accountManager.getUserData(account, "authState");
            String sDate = accountManager.getUserData(account, "loginDate");
            // A missing loginDate falls back to the current time, so a restored state without that
            // field counts as logged in just now.
            long date = sDate != null ? Long.parseLong(sDate) : new Date().getTime();
            sessionContext = accountManager.getUserData(account, "sessionContext");

            // An empty or missing context is replaced with a random UUID and pushed to
            // sessionStore; it reaches the account data only on the next saveAuthAccount.
            if (TextUtils.isEmpty(sessionContext)) {
                sessionContext = UUID.randomUUID().toString();
                sessionStore.setSessionContext(sessionContext);
            }

            if (authState != null) {
                try {
                    this.authState = AuthState.jsonDeserialize(authState);
                    this.loginTime = date;
                    Logger.info("Auth state restored successfully");
                } catch (JSONException e) {
                    Logger.error(e);
                }
            }
            break;
        }

        // Covers three cases alike: no matching account, no saved authState string, or JSON that
        // failed to parse on the first restore.
        if (this.authState == null) {
            recreateAuthStates();
            LogDispatcher.logMessage("No saved auth state for this environment. New auth state was created.");
        }
    }

    private void onAuthTokenResult(SingleEmitter emitter, @Nullable TokenResponse tokenResponse, @Nullable AuthorizationException authorizationException) {
        // The state records the response or the error first, so later getAccessToken calls see the
        // new token before subscribers are told.
        authState.update(tokenResponse, authorizationException);
        if (tokenResponse != null && tokenResponse.accessToken != null) {
            emitter.onSuccess(tokenResponse.accessToken);
        } else if (authorizationException != null) {
            emitter.onError(authorizationException);
        }
    }

    /**
     * Refreshes the access token with the stored refresh token and reports the result through the
     * emitter, which authorizeObservable supplies.
     */
    private void startAuthFlow(SingleEmitter emitter) throws Throwable {
        TokenRequest tokenRequest;
        try {
            // Building the refresh request fails when the state cannot make one, for example when
            // it holds no refresh token, and that error goes to the emitter.
            tokenRequest = authState.createTokenRefreshRequest();
        } catch (Exception ex) {
            emitter.onError(ex);
            return;
        }
        AuthorizationService authService = authServiceProvider.get();
        if (authService == null) {
            emitter.onError(new IllegalStateException("No browsers available"));
            return;
        }
        authService.performTokenRequest(tokenRequest, (tokenResponse, authorizationException) ->
                onAuthTokenResult(emitter, tokenResponse, authorizationException));
    }

    /**
     * Drops only the re-auth token; the login tokens in authState are left untouched.
     */
    public void refreshReauthState() {
        reauthState = AuthServiceFactory.create(reauthRequest, isNetworkAvailable());
    }

    /**
     * Has the throwing signature that doFinally expects, so chainTokenRefresh can pass it as a
     * method call inside its lambda.
     */
    private void revokeTokens(String accessToken, String refreshToken, String reauthToken) throws Throwable {
        revokeTokenStrings(accessToken, refreshToken, reauthToken);
    }

    public void logout() {
        // Clears the in-memory tokens first, then removes every stored account of this type,
        // including the current one; the removals are asynchronous and have no callback.
        recreateAuthStates();
        clearAllAccounts();

        Logger.info("Logged out");
    }

    private void clearAllAccounts() {
        for (Account account : accountManager.getAccountsByType(getAccountType())) {
            accountManager.removeAccountAsync(account, null, null);
        }
    }

    private void clearOtherAccounts() {
        for (Account account : accountManager.getAccountsByType(getAccountType())) {
            if (TextUtils.equals(account.name, accountName)) {
                continue;
            }
            accountManager.removeAccountAsync(account, null, null);
        }

    }

    /**
     * Both states are built with the current network flag from isNetworkAvailable.
     */
    private void recreateAuthStates() {
        authState = AuthServiceFactory.create(authRequest, isNetworkAvailable());
        reauthState = AuthServiceFactory.create(reauthRequest, isNetworkAvailable());
    }

    private static void onRevokeFailed(Throwable e) throws Throwable {
        Logger.warn("Failed to revoke OAuth token");
    }

    private static void onRevokeSucceeded() throws Throwable {
        Logger.info("Successfully revoked OAuth token");
    }

    /**
     * Revokes the refresh, access and re-auth tokens in that order; null tokens are skipped and
     * each revoke runs on its own, so one failure does not stop the others.
     */
    private void revokeTokenStrings(String accessToken, String refreshToken, String reauthToken) {
        NowApiClient serviceContext = sdkProvider.getNowApiClient();
        if (refreshToken != null) {
            revokeToken(serviceContext, refreshToken);
        }
        if (accessToken != null) {
            revokeToken(serviceContext, accessToken);
        }
        if (reauthToken != null) {
            revokeToken(serviceContext, reauthToken);
        }
    }

    @SuppressLint("CheckResult")
    private void revokeToken(@Nullable NowApiClient restClient, @Nullable String tokenString) {
        // A missing REST client or token makes this a no-op rather than an error.
        if (restClient == null || tokenString == null) {
            return;
        }

        // Fire-and-forget on the io scheduler; the subscription is not kept, and both outcomes are
        // only logged.
        restClient.deleteDocument(tokenString)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> onRevokeSucceeded(),
                        error -> onRevokeFailed(error));
    }

    private void saveAuthAccount() {
        // The existing account is looked up before clearOtherAccounts runs, so the current account
        // is kept and updated while others are removed.
        Account[] accounts = accountManager.getAccountsByType(getAccountType());
        Account existing = null;
        for (Account account : accounts) {
            if (TextUtils.equals(account.name, accountName)) {
                existing = account;
                break;
            }
        }

        clearOtherAccounts();

        if (existing != null) {
            // The keys authState, loginDate and sessionContext must match the keys
            // restoreSavedAuthState reads.
            accountManager.setUserData(existing, "authState", authState.jsonSerializeString());
            accountManager.setUserData(existing, "loginDate", Long.toString(loginTime));
            accountManager.setUserData(existing, "sessionContext", sessionContext);
        } else {
            Account account = new Account(accountName, getAccountType());
            Bundle data = new Bundle();
            data.putString("authState", authState.jsonSerializeString());
            data.putString("loginDate", Long.toString(loginTime));
            data.putString("sessionContext", sessionContext);
            // Creates the account with an empty password and the three values in its initial data
            // bundle.
            accountManager.addAccountExplicitly(account, "", data);
        }
    }

    private String getAccountType() {
        return config.getAccountType();
    }

    private Intent buildAuthIntent(AuthorizationServiceConfiguration request, @Nullable String ssoId) {
        AuthorizationService authService = authServiceProvider.get();
        // Returns null when there is no service or no browser to show the page, so callers must
        // handle a null intent.
        if (authService == null || authService.getBrowserDescriptor() == null) {
            LogDispatcher.logMessage("No browsers available for launching auth");
            return null;
        }

        AuthorizationRequest.Builder authBuilder = new AuthorizationRequest.Builder(
                request,
                config.getClientId(),
                ResponseTypeValues.CODE,
                Uri.parse(config.getRedirectUri()));
        // A non-empty ssoId is sent as the extra authorization parameter force_sso_id; null or
        // empty sends none.
        if (!TextUtils.isEmpty(ssoId)) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("force_sso_id", ssoId);
            authBuilder.setAdditionalParameters(headers);
        }
        return authService.getAuthorizationRequestIntent(authBuilder.build());
    }


    void handleAuthResponse(Intent resultIntent, @Nullable RetryAction onSuccess, @Nullable ErrorCallback<AuthorizationException> onFailure, @NonNull RetryAction onLaunchChrome, boolean useAfterLoginCall, Resources resources) {
        AuthorizationResponse authResponse = AuthorizationResponse.fromIntent(resultIntent);
        AuthorizationException authorizationException = AuthorizationException.fromIntent(resultIntent);
        // When both are null the intent carried no result, so the state is left as it was.
        if (authResponse != null || authorizationException != null) {
            authState.update(authResponse, authorizationException);
        }

        if (authResponse == null) {
            // The failure callback runs only when there is both a callback and an exception; every
            // other failure is only logged.
            if (onFailure != null && authorizationException != null) {
                String message = authorizationException.toJsonString();
                LogDispatcher.logMessage(message);
                onFailure.onError(authorizationException);
            } else {
                LogDispatcher.logMessage("SSO auth **FAIL** {error:authorizationException}");
            }
            return;
        }

        LogDispatcher.logMessage("SSO auth **SUCCESS**");

        AuthorizationService authService = authServiceProvider.get();
        if (authService == null) {
            // Without a service the code cannot be exchanged, so onLaunchChrome runs instead and
            // the response is dropped.
            onLaunchChrome.run();
            return;
        }
        // Turns the authorization code into a token request; the result arrives asynchronously in
        // onSsoTokenExchanged.
        TokenRequest tokenRequest = authResponse.createTokenExchangeRequest();
        authService.performTokenRequest(
                tokenRequest,
                (tokenResponse, ex) ->
                        onSsoTokenExchanged(onFailure, useAfterLoginCall, onSuccess, tokenResponse, ex));
    }

    private void onSsoTokenExchanged(@Nullable ErrorCallback onFailure, boolean useAfterLoginCall, @NonNull RetryAction onSuccess, @Nullable TokenResponse tokenResponse, @Nullable AuthorizationException authorizationException) {
        authState.update(tokenResponse, authorizationException);
        if (tokenResponse == null) {
            if (onFailure != null && authorizationException != null) {
                LogDispatcher.logMessage("SSO token **FAIL** token exception");
                onFailure.onError(authorizationException);
            } else {
                LogDispatcher.logMessage("SSO token **FAIL** {error:authorizationException}");
            }
            return;
        }
        // The steps run in this order: loginTime and a new session context must be set before
        // saveAuthAccount writes them to the account.
        loginTime = System.currentTimeMillis();
        sessionContext = UUID.randomUUID().toString();
        sessionStore.setSessionContext(sessionContext);

        saveAuthAccount();

        LogDispatcher.logMessage("SSO token **SUCCESS**");
        dispatchLogin(useAfterLoginCall, onSuccess);
    }

    private void dispatchLogin(boolean useAfterLoginCall, @NonNull RetryAction onSuccess) {
        // useAfterLoginCall takes precedence over the SSO check of the API version; when neither
        // applies onSuccess runs directly.
        if (useAfterLoginCall) {
            fetchUserAfterLogin(onSuccess);
        } else if (sdkProvider.getApiVersion().isSsoEnabled()) {
            fetchUserForSso(onSuccess);
        } else if (onSuccess != null) {
            onSuccess.run();
        }
    }

    @SuppressLint("CheckResult")
    private void fetchUserAfterLogin(@NonNull RetryAction onSuccess) {
        // ready stays false until the user fetch finishes. markAuthenticated runs in doFinally, on both
        // success and error paths of the chain.
        ready = false;
        NowApiClient client = sdkProvider.getNowApiClient();
        // onSuccess is handed to the listener and is not run by this method itself, so without a
        // listener it never runs.
        Objects.requireNonNull(client)
                .getUser()
                .subscribeOn(Schedulers.io())
                .doOnSuccess(user -> notifyUserLogin(onSuccess, user))
                .doFinally(this::markAuthenticated)
                .subscribe(user -> ignoreUser(user), CrashReporter::reportError);
    }

    /**
     * Present only to fill the success slot of subscribe; the user was already handled in
     * doOnSuccess.
     */
    private static void ignoreUser(UserModel user) throws Throwable {}

    private void notifyUserLogin(@NonNull RetryAction onSuccess, UserModel user) throws Throwable {
        if (listener != null) {
            listener.updateUserResetPin(user, onSuccess);
        }
    }

    @SuppressLint("CheckResult")
    private void fetchUserForSso(@Nullable RetryAction onSuccess) {
        NowApiClient client = sdkProvider.getNowApiClient();
        // No observeOn is applied, so the listener update and onSuccess both run on an io
        // scheduler thread.
        Objects.requireNonNull(client)
                .getUser()
                .subscribeOn(Schedulers.io())
                .doOnSuccess(user -> notifyUserLoaded(user))
                .subscribe(user -> runCallback(onSuccess, user), CrashReporter::reportError);
    }

    private void notifyUserLoaded(UserModel user) throws Throwable {
        if (listener != null) {
            listener.updateUser(user);
        }
    }

    /**
     * Static so it uses no manager state; the user argument is there only to match the consumer
     * signature.
     */
    private static void runCallback(@Nullable RetryAction onSuccess, UserModel user) throws Throwable {
        if (onSuccess != null) {
            onSuccess.run();
        }
    }

    /**
     * Same flow as handleAuthResponse but writes to reauthState and saves nothing to the account
     * store.
     */
    void handleReauthResponse(@NonNull Intent resultIntent, @NonNull RetryAction onSuccess, @Nullable ErrorCallback<AuthorizationException> onFailure, @NonNull RetryAction onLaunchChrome) {
        Pair<AuthorizationResponse, AuthorizationException> results = parseAuthResponse(resultIntent);
        AuthorizationResponse authResponse = results.first;
        AuthorizationException authorizationException = results.second;
        if (authResponse != null || authorizationException != null) {
            reauthState.update(authResponse, authorizationException);
        }

        if (authResponse == null) {
            if (onFailure != null && authorizationException != null) {
                String message = authorizationException.toJsonString();
                LogDispatcher.logMessage(message);
                onFailure.onError(authorizationException);
            } else {
                LogDispatcher.logMessage("SSO re-auth **FAIL** {error:authorizationException}");
            }
            return;
        }

        AuthorizationService authService = authServiceProvider.get();
        if (authService == null) {
            onLaunchChrome.run();
            return;
        }
        TokenRequest tokenRequest = authResponse.createTokenExchangeRequest();
        authService.performTokenRequest(
                tokenRequest,
                (tokenResponse, ex) ->
                        onSsoReauthExchanged(onFailure, onSuccess, tokenResponse, ex));
    }

    /**
     * Either half of the pair can be null; both are null when the intent holds no authorization
     * result.
     */
    Pair<AuthorizationResponse, AuthorizationException> parseAuthResponse(@NonNull Intent resultIntent) {
        AuthorizationResponse authResponse = AuthorizationResponse.fromIntent(resultIntent);
        AuthorizationException authorizationException = AuthorizationException.fromIntent(resultIntent);
        return new Pair<>(authResponse, authorizationException);
    }

    private void onSsoReauthExchanged(@Nullable ErrorCallback onFailure, @NonNull RetryAction onSuccess, @Nullable TokenResponse tokenResponse, @Nullable AuthorizationException authorizationException) {
        reauthState.update(tokenResponse, authorizationException);
        if (tokenResponse == null) {
            if (onFailure != null && authorizationException != null) {
                onFailure.onError(authorizationException);
            } else {
                LogDispatcher.logMessage("SSO re-auth token **FAIL** {error:authorizationException}");
            }
            return;
        }
        LogDispatcher.logMessage("SSO re-auth token **SUCCESS**");
        // A successful re-auth only updates reauthState in memory; nothing here writes it to the
        // account.
        onSuccess.run();
    }


    public Completable getRestClientSingle() {
        NowApiClient serviceContext = sdkProvider.getNowApiClient();
        if (serviceContext != null) {
            // Runs clearDocumentCache on the io scheduler; a missing client gives an error
            // Completable rather than a thrown exception.
            return serviceContext.clearDocumentCache()
                    .subscribeOn(Schedulers.io());
        } else {
            return Completable.error(new IllegalStateException("REST client is not available"));
        }
    }

    @Nullable
    public String getAccessToken() {
        return authState.getAccessToken();
    }

    public Single<String> getValidAccessToken() {
        String acToken = authState.getAccessToken();
        Long expires = authState.getAccessTokenExpirationTime();
        // A refresh happens when there is no token or its expiry is at or before now; with expiry
        // 1000 and now 1000 the token is refreshed, and a null expiry with a token present is
        // treated as valid.
        boolean requiresRefresh = acToken == null || (expires != null && expires <= new Date().getTime());
        if (requiresRefresh) {
            return authorizeObservable()
                    .subscribeOn(Schedulers.io());
        }
        // The cached token is returned synchronously, without touching any scheduler.
        return Single.just(acToken);
    }

    @Nullable
    public String getReauthAccessToken() {
        return reauthState.getAccessToken();
    }

    @Nullable
    Intent buildLoginIntent(boolean sso, @Nullable String ssoId) {
        AuthorizationServiceConfiguration request;
        // true picks the SSO configuration and false the normal login configuration.
        if (sso) {
            request = ssoAuthRequest;
        } else {
            request = authRequest;
        }

        return buildAuthIntent(request, ssoId);
    }

    Intent buildReauthIntent() {
        return buildAuthIntent(reauthRequest, null);
    }

    @Nullable
    Intent buildLogoutIntent() {
        // Delegates intent creation to LogoutIntentFactory with the intent launcher from the
        // logout settings.
        return LogoutIntentFactory.createLogoutIntent(this.logoutProvider.getIntentLauncher());
    }

    AuthState getAuthState() {
        return authState;
    }

    public boolean isReady() {
        return this.ready;
    }

    public void markAuthenticated() {
        this.ready = true;
    }

    @Nullable
    public String getSsoId() {
        return ssoId;
    }

    public void setSsoId(@Nullable String ssoId) {
        this.ssoId = ssoId;
    }

    public boolean hasSavedAccount() {
        Account[] accounts = accountManager.getAccountsByType(getAccountType());
        for (Account account : accounts) {
            if (TextUtils.equals(account.name, accountName)) {
                return true;
            }
        }

        // Side effect: with no saved account, an authorized in-memory state is thrown away, so a
        // later isAuthorized() returns false.
        if (authState.isAuthorized()) {
            recreateAuthStates();
        }
        return false;
    }

    public boolean isAuthorized() {
        return authState.isAuthorized();
    }

    public boolean isReauthExpired() {
        // expired unless the expiration lies more than 6000 ms after the clock's current time
        if (reauthState.getAccessTokenExpirationTime() == null) {
            return true;
        }
        // Example: with now at 1000, an expiry of 7000 is expired, since 7000 is not greater than
        // 7000, while 7001 is not.
        return reauthState.getAccessTokenExpirationTime() > clock.now() + 6000
                ? false : true;
    }

    public boolean isNetworkAvailable() {
        return connectivity.isAvailable();
    }

    /**
     * Sends the logout request for the given session.
     *
     * @param session The session passed to the logout request.
     * @return A completable operation that performs the request.
     */
    public Completable exchangeToken(String session) {
        // Runs on the io scheduler; nothing here changes local state.
        return tokenRefresher.logout(session).subscribeOn(Schedulers.io());
    }

    public long getLoginTime() {
        return loginTime;
    }

    public Single<String> authorizeObservable() {
        // Each subscription starts its own token refresh; nothing is shared or cached between
        // subscribers.
        return Single.create(emitter -> startAuthFlow(emitter));
    }

    public Completable chainTokenRefresh(Completable completeLogout) {
        // The tokens are captured when this method is called, before completeLogout runs, so they
        // can still be revoked after logout() replaces the states.
        String accessToken = authState.getAccessToken();
        String refreshToken = authState.getRefreshToken();
        String reauthToken = reauthState.getAccessToken();

        return completeLogout
                .ambWith(Completable.timer(5, TimeUnit.SECONDS))
                .subscribeOn(Schedulers.io())
                .doFinally(() -> revokeTokens(accessToken, refreshToken, reauthToken));
    }


    /**
     * May be null when no account was restored and no login has completed.
     */
    public String getSessionContext() {
        return sessionContext;
    }
}
