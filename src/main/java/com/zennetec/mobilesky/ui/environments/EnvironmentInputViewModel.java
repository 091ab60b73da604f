/*
 * Data-bound state for the environment input screen: name and url are bindable, and changes are
 * pushed through a PropertyChangeRegistry. validateAndFetch checks the url, normalises it with the
 * suffix, and calls the SDK preAuth, either to add a new environment or, in support flow, to
 * update the one given to loadEnvironment. Responses arrive on the main thread and are reported on
 * two streams: result carries validation and error states, and stateEvent carries LOADING, SUCCESS
 * or ERROR. The extras from setInstanceUrl apply only when the final url contains the preferred
 * URL.
 */
package com.zennetec.mobilesky.ui.environments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.mobilesky.utils.EnvironmentUrlUtils;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.rest.responces.PreAuthResponse;

import app.support.LogDispatcher;
import app.support.NetworkSecurityUtils;

import app.result.ResultStatus;

import ui.datainject.AppAllowedChecker;
import ui.datainject.AppIsAllowedState;

import logging.Logger;

import app.floorlist.EventLiveData;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class EnvironmentInputViewModel extends ViewModel implements Observable {
    private EnvironmentRepository repository;
    private ServiceNow sdkClient;
    /**
     * The environment being edited in support flow, set by loadEnvironment.
     */
    private EnvironmentModel environmentModel;
    /**
     * Set by a successful preAuth in the add flow and read by the fragment on SUCCESS.
     */
    private EnvironmentModel pendingEnvironment;
    private PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    private String name;
    private String url;
    private String suffix;

    private String preferredUrl;
    private boolean forceLocalLogin;
    private String forceSsoId;

    /**
     * Reflects only setUrl calls; updateUrl and loadEnvironment do not change it.
     */
    public ObservableBoolean hasUrl = new ObservableBoolean();
    public ObservableBoolean useSupportFlow = new ObservableBoolean();

    private EventLiveData<ResultStatus> stateEvent = new EventLiveData<>();
    private MutableLiveData<EnvironmentInputState> result = new MutableLiveData<>();

    @SuppressLint("StaticFieldLeak")
    private Context appContext;

    EnvironmentInputViewModel(
            EnvironmentRepository repository,
            ServiceNow sdk,
            Context appContext
    ) {
        this.repository = repository;
        this.sdkClient = sdk;

        // Keeps only the application context, so the view model holds no activity.
        this.appContext = appContext.getApplicationContext();
    }

    @SuppressLint("CheckResult")
    private void fetchPreAuth() {
        stateEvent.setValue(ResultStatus.LOADING);
        sdkClient.preAuth(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handlePreAuthResponse, this::handlePreAuthError);
    }

    @SuppressLint("CheckResult")
    private void fetchSupportClients() {
        stateEvent.setValue(ResultStatus.LOADING);
        sdkClient.preAuth(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handleSupportResponse, this::handleSupportError);
    }

    /**
     * The checks run in order: the app must be allowed, then a minimum Android version must be
     * present and supported, and only then is the environment added.
     */
    private void handlePreAuthResponse(PreAuthResponse response) throws Throwable {
        AppIsAllowedState state = AppAllowedChecker
                .Factory
                .createState(response.getAllowedMobileApps(), response.getCustomProperties(), appContext);

        // first check if a redirect url is sent from server so we redirect user to that url.
        if (!state.isAllowed()) {
            result.postValue(new EnvironmentInputState.RedirectState(state.getRedirectUrl()));
            return;
        }

        String minAppVersion = getMinAppVersion(response);

        // second check min app version
        if (minAppVersion == null || !EnvironmentsActivity.isVersionSupported(ApiVersion.fromString(minAppVersion))) {
            result.setValue(new EnvironmentInputState.UnsupportedVersion());
            stateEvent.setValue(ResultStatus.ERROR);
            return;
        }

        boolean isLocalLoginEnabled = response.getForceLocalLogin();
        String ssoId = "";

        // For example, with preferredUrl "acme" and a normalised url containing "acme", the server
        // flag is ORed with forceLocalLogin and ssoId comes from the extras. Otherwise the server
        // flag stands alone and ssoId stays empty.
        if (!TextUtils.isEmpty(preferredUrl) && url.contains(preferredUrl)) {
            isLocalLoginEnabled = isLocalLoginEnabled || forceLocalLogin;
            ssoId = forceSsoId;
        }

        pendingEnvironment = repository.addEnvironment(name, url, minAppVersion, isLocalLoginEnabled, ssoId);
        stateEvent.setValue(ResultStatus.SUCCESS);
    }

    private void handlePreAuthError(Throwable err) throws Throwable {
        result.setValue(new EnvironmentInputState.ErrorState(err));
        stateEvent.setValue(ResultStatus.ERROR);
        LogDispatcher.logError(err, "Exception thrown while attempting to get support clients from: " + url);
    }

    private void handleSupportResponse(PreAuthResponse response) throws Throwable {
        ApiVersion wantedAppVersion = ApiVersion.fromString(getMinAppVersion(response));

        if (!EnvironmentsActivity.isVersionSupported(wantedAppVersion)) {
            result.setValue(new EnvironmentInputState.UnsupportedVersion());
            stateEvent.setValue(ResultStatus.ERROR);
            return;
        }

        boolean isLocalLoginEnabledViaProperties = response.getForceLocalLogin();
        String ssoId = "";

        // The extras take priority. If they do not match, the edited environment's own flag and
        // SSO id are kept when the url equals its stored URL, ignoring case.
        if (!TextUtils.isEmpty(preferredUrl) && url.contains(preferredUrl)) {
            isLocalLoginEnabledViaProperties = isLocalLoginEnabledViaProperties || forceLocalLogin;
            ssoId = forceSsoId;
        } else if (environmentModel != null && url.equalsIgnoreCase(environmentModel.getUrl())) {
            isLocalLoginEnabledViaProperties = isLocalLoginEnabledViaProperties || environmentModel.isForceLocalLogin();
            ssoId = environmentModel.getForceSsoId();
        }

        // Passes the edited environment together with the new name, url, version and login
        // settings.
        repository.updateEnvironmentInBackground(
            environmentModel,
            name,
            url,
            getMinAppVersion(response),
            isLocalLoginEnabledViaProperties,
            ssoId);

        stateEvent.setValue(ResultStatus.SUCCESS);
    }

    private void handleSupportError(Throwable err) throws Throwable {
        result.setValue(new EnvironmentInputState.ErrorState(err));
        stateEvent.setValue(ResultStatus.ERROR);
        LogDispatcher.logError(err, "Exception thrown while attempting to get support clients from: " + url);
    }

    /**
     * Null when the response or its Android section is missing.
     */
    private String getMinAppVersion(PreAuthResponse response) {
        if (response != null) {
            PreAuthResponse.Android android = response.getAndroid();
            if (android != null) {
                return android.getMinVersion();
            }
        }
        return null;
    }

    /**
     * Stores the launch extras for the response handlers and shows the URL through setUrl.
     */
    public void setInstanceUrl(String instanceUrl, boolean forceLocalLogin, String ssoId) {
        preferredUrl = instanceUrl;
        this.forceLocalLogin = forceLocalLogin;
        forceSsoId = ssoId;
        setUrl(instanceUrl);
    }

    public void setUrl(String url) {
        this.url = url;
        // Property id 130 is the same id that updateUrl and loadEnvironment notify after changing
        // url.
        propertyChangeRegistry.notifyChange(this, 130);
        hasUrl.set(!TextUtils.isEmpty(url));
        Logger.log("Url set to '%s'", url);
    }

    void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Empty input reports EmptyUrl without contacting the server. The url is normalised in place
     * first, so the cleartext check, the request and the handlers all use the normalised form.
     */
    void validateAndFetch() {
        if (TextUtils.isEmpty(url)) {
            result.setValue(new EnvironmentInputState.EmptyUrl());
            return;
        }

        url = EnvironmentUrlUtils.normalizeUrl(url, suffix);

        if (NetworkSecurityUtils.isCleartextBlocked(url)) {
            result.setValue(new EnvironmentInputState.CleartextBlocked());
            return;
        }

        // The fragment's onCreate sets useSupportFlow according to whether it received an
        // environment argument.
        if (useSupportFlow.get()) {
            fetchSupportClients();
        } else {
            fetchPreAuth();
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyChangeRegistry.add(callback);
    }

    LiveData<EnvironmentInputState> getResult() {
        return result;
    }

    @Bindable
    public String getName() {
        return name;
    }

    EventLiveData<ResultStatus> getState() {
        return stateEvent;
    }

    EnvironmentModel getPendingEnvironment() {
        return pendingEnvironment;
    }

    @SuppressWarnings("squid:S2637")
    @Override
    protected void onCleared() {
        super.onCleared();
        // Drops the context reference once the view model is finished.
        appContext = null;
    }

    @Bindable
    public String getUrl() {
        return url;
    }

    public String getSuffix() {
        return suffix;
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyChangeRegistry.remove(callback);
    }

    /**
     * Used for scan results: it notifies the url property but leaves hasUrl and the preferred URL
     * as they were.
     */
    void updateUrl(String url) {
        this.url = url;
        propertyChangeRegistry.notifyChange(this, 130);
    }

    public void setName(String name) {
        this.name = name;
        // Property id 74 is the same id that loadEnvironment notifies after changing name.
        propertyChangeRegistry.notifyChange(this, 74);

        Logger.log("Name set to '%s'", name);
    }

    /**
     * A null argument still clears the edited environment but leaves name and url unchanged.
     */
    void loadEnvironment(EnvironmentModel environmentModel) {
        this.environmentModel = environmentModel;
        if (environmentModel != null) {
            name = environmentModel.getName();
            propertyChangeRegistry.notifyChange(this, 74);
            url = environmentModel.getUrl();
            propertyChangeRegistry.notifyChange(this, 130);
        }
    }
}
