/*
 * Static helper that builds a LocationUploader from its repository, SDK source and token Single.
 */
package com.zennetec.mobilesky.location;

import com.zennetec.sdk.ServiceNow;

import dagger.internal.Factory;
import io.reactivex.rxjava3.core.Single;

public abstract class LocationUploaderFactory implements Factory<LocationUploader> {
    static public LocationUploader create(GeolocationRepository repository, ServiceNow sdkSource, Single<String> tokenSingle) {
        return new LocationUploader(repository, sdkSource, tokenSingle);
    }
}
