/*
 * Static setters for the uploader and offline controller fields. Both must be set before
 * onHandleIntent runs, because it dereferences them without null checks.
 */
package com.zennetec.mobilesky.location;

import com.zennetec.mobilesky.OfflineModeController;

import dagger.MembersInjector;

public abstract class GeolocationUploadIntentServiceMembersInjector implements MembersInjector<GeolocationUploadIntentService> {
    public static void injectUploader(GeolocationUploadIntentService instance, LocationUploader uploader) {
        instance.uploader = uploader;
    }

    public static void injectOfflineModeController(GeolocationUploadIntentService instance, OfflineModeController offlineModeController) {
        instance.offlineModeController = offlineModeController;
    }
}
