/*
 * Holds the state behind adding or selecting an environment and runs a validation sequence once
 * the screen is ready. submitUrl selects a known environment, or adds a new one when the SDK is
 * online and the URL differs from the current environment, or keeps the URL pending.
 * startValidation chains a server-properties fetch, a device security check, clearing local data,
 * refreshing the user client and a session reset, and keeps the subscription so onCleared can
 * dispose it. isReady must be set before startValidation does anything, and startValidation clears
 * it again.
 */
package com.zennetec.mobilesky.ui.environments;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.repository.ClientRepository;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.utils.AppVariant;
import com.zennetec.mobilesky.utils.DeviceSecurityValidator;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.auth.rest.responses.ServerPropertiesResponse;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.properties.UserRepository;

import java.security.GeneralSecurityException;

import app.errors.ServerPropertiesMapper;

import app.params.TraceBundleFactory;

import app.performance.PerformanceTraceLogger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Provider;

import crash.CrashReporter;

import logging.Logger;

public class AddEnvironmentViewModel extends ViewModel {
    private EnvironmentRepository repository;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<ServerPropertiesPreferences> serverPropertiesProvider;
    private Provider<NowApiClient> apiClientProvider;
    private Provider<ApiVersion> apiVersionProvider;
    private ClientRepository clientRepository;
    /**
     * Emits a null value as a one-shot signal; see emitError.
     */
    private MutableLiveData<Void> errorEvent = new MutableLiveData<>();
    private MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    private LiveData<Boolean> hasEnvironments;
    private PerformanceTraceLogger analytics;

    private ServiceNow sdkClient;
    private DeviceSecurityValidator securityValidator;

    private boolean isReady = false;
    private boolean validating;
    private String pendingUrl;
    private boolean isSubmitting;
    private boolean isOffline = false;

    private Disposable disposable;

    AddEnvironmentViewModel(
        EnvironmentRepository repository,
        Provider<UserRepository> userRepositoryProvider,
        ClientRepository clientRepository,
        Provider<ApiVersion> apiVersionProvider,
        Provider<ServerPropertiesPreferences> serverPreferences,
        Provider<NowApiClient> apiClientProvider,
        ServiceNow sdkClient,
        PerformanceTraceLogger analytics,
        DeviceSecurityValidator securityValidator) {

        this.repository = repository;
        this.apiClientProvider = apiClientProvider;
        this.serverPropertiesProvider = serverPreferences;
        this.userRepositoryProvider = userRepositoryProvider;
        this.clientRepository = clientRepository;
        this.apiVersionProvider = apiVersionProvider;
        this.sdkClient = sdkClient;
        this.analytics = analytics;
        // Derived from the repository's environment list through ServerPropertiesMapper.isEmpty
        // and exposed by getFirstEnvironmentLiveData.
        this.hasEnvironments = Transformations.map(repository.getEnvironmentsLiveData(), ServerPropertiesMapper::isEmpty);
        this.securityValidator = securityValidator;
    }

    private void resetSession() throws Throwable {
        sdkClient.onSessionReset();
    }

    private void emitError() throws Throwable {
        // Emits only when validateDevice got past securityValidator.validate(); doOnComplete calls
        // this after the whole chain completes.
        if (validating) {
            errorEvent.setValue(null);
        }
    }

    private void validateDevice() throws GeneralSecurityException {
        // validating ends up true only if validate() returns without throwing; a
        // GeneralSecurityException leaves it false and fails the chain.
        validating = false;
        securityValidator.validate();
        validating = true;
    }

    @SuppressWarnings({"UnstableApiUsage"})
    private Completable buildServerPropertiesChain() {
        // Fetches server properties on a client taken from the provider and completes once the
        // preferences object has evaluated them.
        return apiClientProvider.get().getServerProperties()
                .map(ServerPropertiesResponse::getServerProperties)
                .flatMapCompletable(serverPropertiesProvider.get()::evaluateProperties);
    }

    private Completable buildOfflineChain() {
        // Fetching the default client starts only after the refresh completes.
        return clientRepository.refreshUserClient().andThen(clientRepository.fetchUserClientDefault());
    }

    /**
     * Empty URLs are ignored, and if the repository selects an existing environment the call ends
     * there. Otherwise a changed URL is added with an empty version string, and any other URL is
     * kept in pendingUrl until clearUrl.
     */
    public void submitUrl(String name, String url, boolean forceLocalLogin, String ssoId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (repository.selectEnvironment(url, forceLocalLogin, ssoId)) {
            return;
        }
        if (isUrlChanged(url)) {
            repository.addEnvironment(name, url, "", forceLocalLogin, ssoId);
        } else {
            pendingUrl = url;
        }
    }

    private boolean isUrlChanged(String url) {
        // True only when the SDK is online, offline mode is off and the current environment id
        // differs from the URL.
        return sdkClient.isOnline() && !isOfflineMode() && !sdkClient.getEnvironmentId().equals(url);
    }

    void setOffline(boolean offline) {
        isOffline = offline;
    }

    void setValidating(boolean validating) {
        isSubmitting = validating;
    }

    public void setProgress(boolean visible) {
       progress.setValue(visible);
    }

    void setReady(boolean ready) {
        isReady = ready;
    }

    /**
     * Boxed Boolean: true for any app variant other than SUPPORT and ONBOARDING.
     */
    public Boolean isStandardMode() {
        return AppVariant.getCurrent() != AppVariant.SUPPORT && AppVariant.getCurrent() != AppVariant.ONBOARDING;
    }

    void refreshEnvironments() {
        repository.addCurrentEnvironment();
    }

    public LiveData<Boolean> getFirstEnvironmentFlag() {
        return repository.getLoading();
    }

    public boolean isNotConnected() {
        return !repository.isLoggedIn();
    }

    public void clearUrl() {
        pendingUrl = null;
    }

    void saveEnvironment(EnvironmentModel environmentModel) {
        repository.removeEnvironment(environmentModel);
    }

    public void resetAuthState() {
        repository.setLoading(false);
    }

    public void resetErrorEvent() {
        // Replaces the LiveData object, so callers must call getErrorEvent again and observe the
        // new instance.
        errorEvent = new MutableLiveData<>();
    }

    @SuppressWarnings("squid:S2637")
    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    boolean isValidating() {
        return isSubmitting;
    }

    LiveData<Boolean> getFirstEnvironmentLiveData() {
        return hasEnvironments;
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    LiveData<Void> getErrorEvent() {
        return errorEvent;
    }

    public String getPendingUrl() {
        return pendingUrl;
    }

    /**
     * Returns false with no side effects unless setReady(true) was called. Otherwise it clears the
     * ready flag, so a second call is refused until setReady runs again, then shows progress and
     * starts the chain.
     */
    boolean startValidation() {
        if (!isReady) {
            return false;
        }

        analytics.logMetadataBundle(TraceBundleFactory.instance.userLoginToShimmerGone());
        setReady(false);
        setProgress(true);

        // Each step starts only after the previous one completes, so a failure skips the rest and
        // goes to CrashReporter, then Logger. observeOn moves the completion handling to the main
        // thread, where emitError's setValue must run.
        disposable = buildServerPropertiesChain()
                .andThen(Completable.fromAction(this::validateDevice))
                .andThen(clientRepository.clearLocalData())
                .andThen(buildOfflineChain())
                .andThen(Completable.fromAction(this::resetSession))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(CrashReporter.errorHandler)
                .doOnComplete(this::emitError)
                .subscribe(AddEnvironmentViewModel::doNothing, Logger::logError);
        return true;
    }

    boolean isOfflineMode() {
        return isOffline;
    }

    /**
     * Completion callback for subscribe; the completion work happens in doOnComplete.
     */
    @SuppressWarnings("java:S1172")
    private static void doNothing() throws Throwable {
    }
}
