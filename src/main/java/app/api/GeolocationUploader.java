/*
 * Posts a device location to the server. A device id is hashed from a push token, a device-info
 * request is built around it, and the coordinates and timestamp are attached. The request is then
 * sent through NowApi.registerMobileDevice, and cases that prevent building a request come back as
 * Single.error rather than being thrown.
 */
package app.api;

import android.annotation.SuppressLint;
import android.content.Context;

import app.rest.MobileDeviceInfo;

import com.zennetec.sdk.rest.bodies.MobileDeviceInfoRequest;
import com.zennetec.sdk.rest.responces.LocationPostResponse;

import java.util.Date;

import timber.log.Timber;

import io.reactivex.rxjava3.core.Single;

public class GeolocationUploader {
    private MobileDeviceInfo requestFactory;
    private NowApi uploader;
    private Context context;

    public GeolocationUploader(MobileDeviceInfo requestFactory, NowApi uploader, Context context) {
        Timber.d("Creating GeolocationUploadHelper");
        this.requestFactory = requestFactory;
        this.uploader = uploader;
        this.context = context;
    }

    @SuppressLint("CheckResult")
    public Single<LocationPostResponse> uploadLocation(Double latitude, Double longitude, String token, Long time) {
        Timber.d("Request to upload geolocation: %s %s %s", latitude, longitude, time);
        String idHash = null;
        // With a null token, idHash stays null and the request is still built with it; the only
        // token case that aborts is a failed hash on a short token.
        if (token != null) {
            try {
                idHash = requestFactory.sha256(token);
            } catch (Exception e1) {
                Timber.e(e1);
                // The fallback needs at least 40 characters, because a 39-character token would
                // make substring(0, 40) throw, so that case returns an error first.
                if (token.length() < 40) {
                    return Single.error(new Throwable(
                            "Unable to determine device ID, not posting geolocation"));
                }
                // Fall back to the first 40 characters of the raw token
                idHash = token.substring(0, 40);
            }
        } else {
            Timber.e("Unable to retrieve a FCM token");
        }

        MobileDeviceInfoRequest request = requestFactory.buildRequest(this.context, idHash);
        if (request != null) {
            // time must be a non-null count of epoch milliseconds, since it is unboxed into a
            // Date.
            request.setLocation(latitude, longitude, new Date(time));
            Timber.d("uploading geolocation");
            return uploader.registerMobileDevice(request);
        }
        return Single.error(new Exception("Unable to create location upload request"));
    }
}
