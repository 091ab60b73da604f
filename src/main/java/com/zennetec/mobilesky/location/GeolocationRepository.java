/*
 * Wraps the location DAO so that each write runs as a fire-and-forget Completable on the injected
 * scheduler, with failures only logged through Timber. clearLocations, storeLocation and
 * recordLocation give the caller no completion signal, so a getLocations that follows may not yet
 * see a write. getLocations returns the DAO's Single with no scheduler applied here.
 */
package com.zennetec.mobilesky.location;

import android.annotation.SuppressLint;

import com.zennetec.mobilesky.database.entities.LocationEntity;

import app.location.LocationDao;

import java.util.Date;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

public class GeolocationRepository {

    private LocationDao dao;
    private Scheduler scheduler;

    GeolocationRepository(LocationDao dao, Scheduler scheduler) {
        timber.log.Timber.d("Creating geolocation repository");
        this.scheduler = scheduler;
        this.dao = dao;
    }

    private void clearAllLocations() throws Throwable {
        dao.deleteAll();
    }

    @SuppressLint("CheckResult")
    public void clearLocations() {
        // onClearDone and the other done callbacks are empty because success needs no action.
        // Passing an error consumer keeps a failing DAO call from reaching RxJava's global error
        // handler.
        Completable.fromAction(this::clearAllLocations).subscribeOn(scheduler).subscribe(GeolocationRepository::onClearDone, timber.log.Timber::e);
    }

    static private void onClearDone()  throws Throwable {}

    private void removeLocation(LocationEntity entity) throws Throwable {
        dao.delete(entity);
    }

    /**
     * Deletes the given row. LocationUploader passes each fix here once its post succeeds, so that
     * fix is not sent again.
     */
    @SuppressLint("CheckResult")
    public void storeLocation(LocationEntity entity) {
        Completable.fromAction(() -> removeLocation(entity)).subscribeOn(scheduler)
                .subscribe(GeolocationRepository::onRemoveDone, timber.log.Timber::e);
    }

    static private void onRemoveDone()  throws Throwable {}

    public Single<List<LocationEntity>> getLocations() {
        return dao.getAll();
    }

    private void insertLocation(LocationEntity item) throws Throwable {
        dao.insert(item);
    }

    @SuppressLint("CheckResult")
    public void recordLocation(Date time, Double latitude, Double longitude) {
        timber.log.Timber.d("saving geolocation to db");
        // time.getTime() stores milliseconds since the epoch. A null time throws here, on the
        // calling thread, before anything is queued.
        LocationEntity item = new LocationEntity(
                time.getTime(),
                latitude,
                longitude);
        Completable.fromAction(() -> insertLocation(item)).subscribeOn(scheduler)
                .subscribe(GeolocationRepository::onInsertDone, timber.log.Timber::e);

    }

    private static void onInsertDone() throws Throwable {}
}
