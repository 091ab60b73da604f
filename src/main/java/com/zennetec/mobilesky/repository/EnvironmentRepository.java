/*
 * Keeps environments from two places: an in-memory list read by EnvironmentLoader from
 * organisation_environments.json in the constructor and later appended to, and rows behind an
 * EnvironmentDao. A MediatorLiveData follows the DAO's live query and, on each emission, combines
 * the visible in-memory environments with every stored row into one ServerPropertiesMapper. Add,
 * remove and update writes run on AppExecutors' cached pool, and syncIfLoggedIn deletes all stored
 * rows on an io thread. findEnvironment and selectEnvironment read the DAO synchronously on the
 * caller's thread.
 */
package com.zennetec.mobilesky.repository;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.blackberry.CustomTabsSettings;
import app.errors.ServerPropertiesMapper;

import com.zennetec.mobilesky.database.environtments.EnvironmentDao;
import com.zennetec.mobilesky.utils.AppExecutors;
import com.zennetec.mobilesky.utils.EnvironmentUrlUtils;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.auth.environments.EnvironmentLoader;
import com.zennetec.sdk.auth.environments.EnvironmentModel;

import entity.EnvironmentEntity;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class EnvironmentRepository {

    private EnvironmentDao environmentsDao;
    /**
     * Its value is replaced by onEnvironmentsFromDb each time the DAO's live list emits.
     */
    private MediatorLiveData<ServerPropertiesMapper> environmentsStateLiveData = new MediatorLiveData<>();
    /**
     * addCurrentEnvironment appends to this list in place; such additions are not written to the
     * DAO.
     */
    private List<EnvironmentModel> environments;
    /**
     * No source is ever added; it changes only through setLoading, which posts, so any thread may
     * call it.
     */
    private final MediatorLiveData<Boolean> loadingLiveData = new MediatorLiveData<>();

    private String urlSuffix;
    private CustomTabsSettings sessionManager;

    public EnvironmentRepository(Context context, EnvironmentDao environmentsDao, CustomTabsSettings sessionManager) {
        this.environmentsDao = environmentsDao;
        this.sessionManager = sessionManager;
        // Used by normalizeUrl when addCurrentEnvironment builds an environment id.
        urlSuffix = context.getString(R.string.url_suffix);
        environments = EnvironmentLoader.loadEnvironments(context, "organisation_environments.json");
        // MediatorLiveData observes its sources only while it has active observers, so the
        // combined value is rebuilt only then.
        environmentsStateLiveData.addSource(environmentsDao.getAllLive(), this::onEnvironmentsFromDb);
    }

    /**
     * Clears stored rows in the background only when isCloseButtonShown is true; otherwise nothing
     * happens.
     */
    private void syncIfLoggedIn() {
        if (sessionManager.isCloseButtonShown()) {
            Completable
                    .fromAction(this::syncEnvironments)
                    .subscribeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * Searches the in-memory list first with an exact, case-sensitive url match, then the stored
     * rows, turning a matching row into a new EnvironmentModel; returns null when neither has the
     * url.
     */
    private EnvironmentModel findEnvironment(String url) {
        for (EnvironmentModel environment : environments) {
            if (environment.getUrl().equals(url)) {
                return environment;
            }
        }
        // This local list of rows shadows the in-memory field for the rest of the method.
        List<EnvironmentEntity> environments = environmentsDao.getAll();

        for (EnvironmentEntity entity : environments) {
            if (entity.url.equals(url)) {
                return new EnvironmentModel(entity.name, entity.url, entity.minVersion, entity.forceLocalLogin, entity.forceSsoId);
            }
        }

        return null;
    }

    /**
     * Only the in-memory list is filtered by isVisible; stored rows reach the combined value
     * unfiltered.
     */
    private List<EnvironmentModel> getVisibleEnvironments() {
        List<EnvironmentModel> visibleEnvironments = new ArrayList<>();

        for (EnvironmentModel environment : environments) {
            if (environment.isVisible()) {
                visibleEnvironments.add(environment);
            }
        }

        return visibleEnvironments;
    }

    private void insertEnvironment(String url, String name, String minVersion, boolean forceLocalLogin, String forceSsoId) {
        environmentsDao.insert(new EnvironmentEntity(url, name, minVersion, forceLocalLogin, forceSsoId));
    }

    /**
     * Once the rows are gone, the next emission of the live query makes onEnvironmentsFromDb
     * publish an empty stored list beside the visible in-memory ones.
     */
    private void syncEnvironments() throws Throwable {
        environmentsDao.deleteAll();
    }

    private void deleteEnvironment(EnvironmentModel environment) {
        environmentsDao.deleteByNameAndUrl(environment.getName(), environment.getUrl());
    }

    /**
     * The old url identifies the row to replace and the new entity carries the new values, so the
     * url itself can be changed.
     */
    private void updateEnvironmentRecord(EnvironmentModel environment, String name, String newUrl, String minVersion, boolean forceLocalLogin, String forceSsoId) {
        environmentsDao.saveEnvironment(environment.getUrl(), new EnvironmentEntity(newUrl, name, minVersion, forceLocalLogin, forceSsoId));
    }

    /**
     * A null emission is treated like an empty list.
     */
    private void onEnvironmentsFromDb(List<EnvironmentEntity> environmentsFromDb) {
        List<EnvironmentModel> environmentsList = new ArrayList<>();
        if (environmentsFromDb != null) {
            for (EnvironmentEntity item : environmentsFromDb) {
                environmentsList.add(new EnvironmentModel(item.name, item.url, item.minVersion, item.forceLocalLogin, item.forceSsoId));
            }
        }
        ServerPropertiesMapper environmentsModel = new ServerPropertiesMapper(getVisibleEnvironments(), environmentsList);
        environmentsStateLiveData.setValue(environmentsModel);
    }

    public LiveData<Boolean> getLoading() {
        return loadingLiveData;
    }

    /**
     * An existing match is returned unchanged and the arguments ignored, unless it has an empty
     * minVersion; then a model is built from the arguments and returned at once while the insert
     * runs later on the cached pool. For example, a known url with a non-empty minVersion inserts
     * nothing.
     */
    public EnvironmentModel addEnvironment(String name, String url, String minVersion, boolean forceLocalLogin, String forceSsoId) {
        EnvironmentModel environment = findEnvironment(url);
        if (environment == null || TextUtils.isEmpty(environment.getMinVersion())) {
            environment = new EnvironmentModel(name, url, minVersion, forceLocalLogin, forceSsoId);
            String addedEnvironmentUrl = environment.getUrl();
            String addedEnvironmentName = environment.getName();
            AppExecutors.getCachedPool().execute(() -> insertEnvironment(addedEnvironmentUrl, addedEnvironmentName, minVersion, forceLocalLogin, forceSsoId));
        }
        return environment;
    }

    public void removeEnvironment(EnvironmentModel environment) {
        AppExecutors.getCachedPool().execute(() -> deleteEnvironment(environment));
    }

    public void updateEnvironmentInBackground(EnvironmentModel oldEnvironment, String newName, String newUrl, String minVersion, boolean forceLocalLogin, String forceSsoId) {
        AppExecutors.getCachedPool().execute(() -> {
            updateEnvironmentRecord(oldEnvironment, newName, newUrl, minVersion, forceLocalLogin, forceSsoId);
        });
    }

    public void addCurrentEnvironment() {
        // The url comes from getToolbarTheme and the name from the host of getCustomTabsUrl,
        // falling back to that url; an empty url makes the method do nothing.
        String url = sessionManager.getToolbarTheme();
        if (!TextUtils.isEmpty(url)) {
            String name = EnvironmentUrlUtils.getHostOrDefault(sessionManager.getCustomTabsUrl(), url);
            String instanceId = EnvironmentUrlUtils.normalizeUrl(url, urlSuffix);
            EnvironmentModel environment = new EnvironmentModel(name, instanceId, "", false, "");
            // Duplicate detection relies on EnvironmentModel.equals.
            if (!environments.contains(environment)) {
                environments.add(environment);
            }
            syncIfLoggedIn();
        }
    }

    /**
     * Returns the first in-memory environment, or null when that list is empty.
     */
    public EnvironmentModel getFirstEnvironment() {
        return environments.isEmpty() ? null : environments.get(0);
    }

    public LiveData<ServerPropertiesMapper> getEnvironmentsLiveData() {
        return environmentsStateLiveData;
    }

    public void setLoading(boolean loading) {
        loadingLiveData.postValue(loading);
    }

    public boolean isLoggedIn() {
        return sessionManager.isCloseButtonShown();
    }

    /**
     * Writes the environment's own values back to the row keyed by its url.
     */
    public void reloadEnvironment(EnvironmentModel environment) {
        updateEnvironmentInBackground(environment, environment.getName(), environment.getUrl(), environment.getMinVersion(), environment.isForceLocalLogin(), environment.getForceSsoId());
    }

    /**
     * Only stored rows are checked, with a case-insensitive url match. When forceLocalLogin or
     * forceSsoId differ, the row is updated in the background with the new pair while its name,
     * url and minVersion are kept. Returns true on any match, whether or not an update was queued,
     * and false when the url is not stored.
     */
    public boolean selectEnvironment(String envUrl, boolean env, String forceSsoId) {
        List<EnvironmentEntity> environments = environmentsDao.getAll();

        for (EnvironmentEntity item : environments) {
            if (item.url.equalsIgnoreCase(envUrl)) {
                if(item.forceLocalLogin != env || !item.forceSsoId.equalsIgnoreCase(forceSsoId)){
                    EnvironmentModel environment = new EnvironmentModel(item.name, item.url,item.minVersion, item.forceLocalLogin, item.forceSsoId);
                    updateEnvironmentInBackground(environment, item.name, item.url,item.minVersion, env, forceSsoId);
                }
                return true;
            }
        }

        return false;
    }
}
