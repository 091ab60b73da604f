/*
 * Posts each stored location fix to the server through NowApiClient and deletes it once its post
 * succeeds. startUpload reads all rows from GeolocationRepository. uploadAll then waits for a
 * token and issues one postLocation per fix, and each successful response maps back to its entity,
 * which repository.storeLocation removes. Failed posts are only logged, so those rows remain for
 * the next upload. cancelUploads disposes the read and the tracked post subscriptions.
 */
package com.zennetec.mobilesky.location;

import android.annotation.SuppressLint;

import com.zennetec.mobilesky.database.entities.LocationEntity;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.ServiceNow;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class LocationUploader {

    private CompositeDisposable subscriptions = new CompositeDisposable();
    private Disposable uploadSubscription;
    private Single<String> tokenSingle;
    private ServiceNow sdkSource;
    private GeolocationRepository repository;

    LocationUploader(GeolocationRepository repository, ServiceNow sdkSource, Single<String> tokenSingle) {
        this.repository = repository;
        this.sdkSource = sdkSource;
        this.tokenSingle = tokenSingle;
        timber.log.Timber.d("Creating LocationUploadIntentService");
    }

    void startUpload() {
        timber.log.Timber.d("handling geolocation tracking upload intent and posting location");

        uploadSubscription = repository
                .getLocations()
                .subscribe(this::uploadAll, timber.log.Timber::e);
    }

    @SuppressLint("CheckResult")
    private void uploadAll(List<LocationEntity> locations)  {
        timber.log.Timber.d("found %s geolocations for upload",  locations.size());

        tokenSingle.subscribe((token) -> {
            for (LocationEntity pos : locations) {
                // The client is fetched for each fix; once it is null, the remaining fixes are
                // left in place for a later run.
                NowApiClient client = this.sdkSource.getNowApiClient();
                if (client == null) {
                    break;
                }

                Disposable subscription = client.postLocation(pos.latitude, pos.longitude, token, pos.timestamp)
                    .map((snow) -> pos)
                    .subscribe(repository::storeLocation, timber.log.Timber::e);
                subscriptions.add(subscription);
            }
        }, timber.log.Timber::e);
    }

    void cancelUploads() {
        if (uploadSubscription != null) {
            uploadSubscription.dispose();
            uploadSubscription = null;
        }
        if (subscriptions != null) {
            subscriptions.dispose();
            // A disposed CompositeDisposable also disposes anything added to it later, so a new
            // one is needed for later uploads to run.
            subscriptions = new CompositeDisposable();
        }
    }
}
