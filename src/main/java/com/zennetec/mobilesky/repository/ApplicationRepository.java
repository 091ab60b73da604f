/*
 * Loads the application list, from the offline store when offline mode is on or from the REST
 * client otherwise, after first fetching and evaluating server properties. It then rebuilds
 * in-memory indexes of applications and their reports, hands report document metadata and action
 * metadata to DocumentRepository, and publishes a list sorted by ordinal plus per-application
 * LiveData. loadApplicationsAndProperties drives the flow: status goes to loading, properties load
 * (their failure is logged and ignored), then the list loads on an io thread, where
 * updateApplications runs before results reach the main thread. Favorite flags are written through
 * the favorites DAO on an io thread, separately from this flow.
 */
package com.zennetec.mobilesky.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import rest.ApplicationsCallback;

import app.result.StatusResult;
import app.result.ResultFactory;
import app.settings.SettingsUpdater;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.database.app.FavoriteApplicationEntity;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.auth.rest.responses.ServerPropertiesResponse;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.properties.ServerProperties;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.application.ApplicationModel;
import com.zennetec.sdk.rest.models.application.FolderModel;
import com.zennetec.sdk.rest.models.application.report.ReportModel;
import com.zennetec.sdk.rest.models.dynamic_menu.UserClientModel;
import com.zennetec.sdk.rest.responces.ApplicationsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;
import crash.CrashReporter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.functions.Functions;

/**
 * Holds the latest application list in memory, indexed by uid, and publishes it through LiveData.
 * The maps are plain HashMaps; every method that touches them synchronizes on this repository.
 */
public class ApplicationRepository {

    /**
     * Resolved again on each loadServerProperties call; a null result makes the properties step
     * fail with an error.
     */
    private javax.inject.Provider<ServerPropertiesPreferences> serverPropertiesRepoProvider;
    private ServiceNow restClient;
    /**
     * Obtained once in the constructor, so every caller of getDatabaseApplicationsLiveData shares
     * this same LiveData.
     */
    private LiveData<List<FavoriteApplicationEntity>> databaseApplicationsLiveData;
    private AppDatabase database;
    /**
     * Set with postValue because updateApplications runs on the io scheduler inside the load
     * chain, not on the main thread.
     */
    private MutableLiveData<List<ApplicationModel>> applicationsLiveData = new
            MutableLiveData<>();
    /**
     * Rebuilt from scratch by each updateApplications, keyed by ApplicationModel.getId(); a
     * repeated id keeps only the last model put.
     */
    private Map<String, ApplicationModel> applicationsByUid = new HashMap<>();
    /**
     * Indexes reports from every folder of every application; a report id that appears twice keeps
     * the last one put.
     */
    private Map<String, ReportModel> reportsByUid = new HashMap<>();
    /**
     * Handed out by observeApplication. Entries with no observers are pruned on each update and on
     * each observe call, and only the surviving entries receive the refreshed model.
     */
    private Map<String, MutableLiveData<ApplicationModel>> applicationLiveDataById = new
            HashMap<>();
    /**
     * Written with setValue, so it must be touched on the main thread; the load subscriber runs
     * there through observeOn, and the loading value is set on the caller's thread.
     */
    private MutableLiveData<StatusResult> statusLiveData = new MutableLiveData<>();
    private javax.inject.Provider<OfflineManager> offlineProvider;
    private OfflineModeController serverSession;
    private DocumentRepository documentRepository;
    private final SettingsUpdater propertiesStore;
    private javax.inject.Provider<ApiVersion> sessionProvider;

    @SuppressLint("CheckResult")
    public ApplicationRepository(AppDatabase database, ServiceNow restClient,
                          javax.inject.Provider<OfflineManager> offlineProvider, OfflineModeController serverSession,
                          DocumentRepository documentRepository, javax.inject.Provider<ApiVersion> sessionProvider,
                          javax.inject.Provider<ServerPropertiesPreferences> serverPropertiesRepoProvider,
                          SettingsUpdater propertiesStore) {
        this.database = database;
        this.offlineProvider = offlineProvider;
        this.restClient = restClient;
        this.serverSession = serverSession;
        this.documentRepository = documentRepository;
        this.propertiesStore = propertiesStore;
        databaseApplicationsLiveData = database.favoriteApplicationDao().getAll();
        this.sessionProvider = sessionProvider;
        this.serverPropertiesRepoProvider = serverPropertiesRepoProvider;
    }

    /**
     * Keys are collected first and removed afterwards, because removing from the map while
     * iterating its entrySet would throw ConcurrentModificationException. Both callers are
     * synchronized, so this runs under the repository lock.
     */
    private void removeUnobservedLiveData() {
        List<String> appIdsToRemove = new ArrayList<>();

        for (Map.Entry<String, MutableLiveData<ApplicationModel>> liveDataAppEntry : applicationLiveDataById.entrySet()) {
            if (!liveDataAppEntry.getValue().hasObservers()) {
                appIdsToRemove.add(liveDataAppEntry.getKey());
            }
        }

        for (String appIds : appIdsToRemove) {
            applicationLiveDataById.remove(appIds);
        }
    }

    private void saveActionMetadata(ApplicationModel application) {
        for (ActionMetadataModel actionMetadataModel : application.getActionMetadataModels()) {
            documentRepository.cacheActionMetadata(actionMetadataModel);
        }
    }

    /**
     * Runs under the repository lock from doOnSuccess on the io thread. Both indexes are cleared
     * first, so applications missing from the new list stop being returned by getApplication;
     * pruning happens before the loop so that only observed LiveData receive the new models.
     */
    private synchronized void updateApplications(List<ApplicationModel> applications) {
        applicationsByUid.clear();
        reportsByUid.clear();

        removeUnobservedLiveData();

        for (ApplicationModel application : applications) {
            String applicationUid = application.getId();
            applicationsByUid.put(applicationUid, application);

            // Each application's reports are indexed and their document metadata and action
            // metadata cached before its LiveData is posted.
            indexReports(application);
            saveReportDocuments(application);
            saveActionMetadata(application);

            MutableLiveData<ApplicationModel> applicationLiveData = applicationLiveDataById.get
                    (applicationUid);
            if (applicationLiveData != null) {
                applicationLiveData.postValue(application);
            }
        }

        // HashMap values come out in no fixed order, so the list is sorted by ascending ordinal;
        // for example, ordinals 3, 1, 2 are published as 1, 2, 3.
        ArrayList<ApplicationModel> applicationsList = new ArrayList<>(applicationsByUid.values
                ());
        Collections.sort(applicationsList, (app1, app2) -> ApplicationRepository.this
                .compareOrdinal(app1, app2));
        applicationsLiveData.postValue(applicationsList);

    }

    private void saveReportDocuments(ApplicationModel application) {
        for (FolderModel folder : application.getFolderModels()) {
            for (ReportModel report : folder.getReportModels()) {
                documentRepository.cacheDocumentMetadata(report.getDocumentMetadataList());
            }
        }
    }

    private void indexReports(ApplicationModel application) {
        for (FolderModel folder : application.getFolderModels()) {
            for (ReportModel report : folder.getReportModels()) {
                reportsByUid.put(report.getId(), report);
            }
        }
    }

    /**
     * The source is chosen when the chain is built, not when it is subscribed. The offline read is
     * wrapped in fromCallable so it runs on the subscribing io thread. On both paths
     * updateApplications runs before the subscriber sees the list.
     */
    private Single<List<ApplicationModel>> loadApplications(NowApiClient recreatedClient) {
        Single<List<ApplicationModel>> applicationsSingle;
        if (serverSession.isOfflineValue()) {
            applicationsSingle = Single.fromCallable(() -> fetchApplications());
        } else {
            applicationsSingle = recreatedClient.getApplications()
                    .map(ApplicationsResponse::getApplicationModels);
        }
        return applicationsSingle.doOnSuccess(this::updateApplications);
    }

    /**
     * Picks the server properties endpoint when the session's API version supports it, and
     * otherwise reads the system properties from the user client.
     */
    private Completable loadServerProperties(NowApiClient recreatedClient) {
        ServerPropertiesPreferences serverPropertiesRepo = serverPropertiesRepoProvider.get();
        if (serverPropertiesRepo == null) {
            return Completable.error(new Throwable("Unable to get the server properties repo"));
        }

        Single<ServerProperties> loadProperties;
        if (sessionProvider.get().supportsServerPropertiesApi()) {
            loadProperties = recreatedClient.getServerProperties()
                    .map(ServerPropertiesResponse::getServerProperties);
        } else {
            loadProperties = recreatedClient.getUserClient()
                    .map(UserClientModel::getSystemProperties);
        }
        // Mobile properties are pushed to the settings updater before evaluateProperties runs, so
        // they are stored even if the evaluation then fails.
        return loadProperties
                .doOnSuccess(this::storeMobileProperties)
                .flatMapCompletable(serverPropertiesRepo::evaluateProperties);
    }

    /**
     * A negative result puts app1 first.
     */
    private static int compareOrdinal(ApplicationModel app1, ApplicationModel app2) {
        return app1.getOrdinal() - app2.getOrdinal();
    }

    private void persistFlag(String flagKey, boolean flagValue) throws Throwable {
        database.favoriteApplicationDao().setFlag(flagKey, flagValue);
    }

    private List fetchApplications() throws Exception {
        return offlineProvider.get().getApplications();
    }

    private void storeMobileProperties(ServerProperties properties) throws Throwable {
        propertiesStore.onPropertiesChanged(properties.getMobileProperties());
    }

    /**
     * Runs on the main thread: the callback gets the list first, then status becomes success.
     */
    private void onApplicationsLoaded(ApplicationsCallback<List<ApplicationModel>> callback, List<ApplicationModel> applications) throws Throwable {
        if (callback != null) {
            callback.onResult(applications);
        }
        statusLiveData.setValue(ResultFactory.success());
    }

    /**
     * On failure the callback receives null rather than a list.
     */
    private void onApplicationsError(ApplicationsCallback<List<ApplicationModel>> callback, Throwable error) throws Throwable {
        if (callback != null) {
            callback.onResult(null);
        }
        statusLiveData.setValue(ResultFactory.error(error));
    }

    @SuppressLint("CheckResult")
    public void loadApplicationsAndProperties(final ApplicationsCallback<List<ApplicationModel>>
                                                      callback) {
        // Status goes to loading before the client check; on a missing client it is set to error
        // and the callback receives null.
        statusLiveData.setValue(ResultFactory.loading());

        // The client is fetched from ServiceNow on each load rather than kept in a field.
        NowApiClient recreatedClient = restClient.getNowApiClient();
        if (recreatedClient == null) {
            Logger.d("Rest client is null in loadApplicationsAndProperties");
            // onApplicationsError declares Throwable, so it is wrapped here; if the callback
            // throws, the error status after it is skipped and the exception is only logged.
            try {
                onApplicationsError(callback, new Throwable("Rest client is null"));
            } catch (Throwable t) {
                Logger.e(t);
            }
            return;
        }

        Completable loadProperties = loadServerProperties(recreatedClient);
        Single<List<ApplicationModel>> loadApplicationList = loadApplications
                (recreatedClient);

        // Properties errors are logged and turned into completion, so the application list still
        // loads. subscribeOn(io) places the whole chain, including updateApplications, on an io
        // thread, and observeOn hands the result and error handlers to the main thread, where they
        // can call setValue.
        loadProperties
                .doOnError(Logger::e)
                .onErrorComplete()
                .andThen(loadApplicationList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(applications -> onApplicationsLoaded
                                (callback, applications),
                        error -> onApplicationsError(callback, error));
    }

    @SuppressLint("CheckResult")
    public void setFlagInBackground(final String flagKey, final boolean flagValue) {
        // Fire-and-forget write on an io thread; completion is ignored and any failure goes to
        // CrashReporter.
        Completable
                .fromAction(() -> persistFlag(flagKey, flagValue))
                .subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, CrashReporter::report);
    }

    /**
     * Posts an empty list and drops every per-uid LiveData, so later observeApplication calls
     * create fresh ones; LiveData already handed out receive no further values.
     */
    public synchronized void clear() {
        applicationsByUid.clear();
        reportsByUid.clear();
        ArrayList<ApplicationModel> applicationsList = new ArrayList<>(applicationsByUid.values
                ());
        applicationsLiveData.postValue(applicationsList);
        applicationLiveDataById.clear();
    }

    public synchronized ApplicationModel getApplication(String uid) {
        return applicationsByUid.get(uid);
    }

    /**
     * Observers of the same uid share one LiveData. A new entry is seeded with postValue using the
     * current model, which is null if the uid is unknown or nothing has loaded yet, so the seed
     * arrives later on the main thread.
     */
    public synchronized LiveData<ApplicationModel> observeApplication(String uid) {
        removeUnobservedLiveData();

        MutableLiveData<ApplicationModel> applicationLiveData = applicationLiveDataById.get(uid);
        if (applicationLiveData == null) {
            applicationLiveData = new MutableLiveData<>();
            applicationLiveData.postValue(applicationsByUid.get(uid));
            applicationLiveDataById.put(uid, applicationLiveData);
        }
        return applicationLiveData;
    }

    public LiveData<List<ApplicationModel>> getApplicationsLiveData() {
        return applicationsLiveData;
    }

    public LiveData<List<FavoriteApplicationEntity>> getDatabaseApplicationsLiveData() {
        return databaseApplicationsLiveData;
    }

    public LiveData<StatusResult> getStatusLiveData() {
        return statusLiveData;
    }

}
