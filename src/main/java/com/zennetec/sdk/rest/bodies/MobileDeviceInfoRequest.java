/*
 * Gson request body describing the device and the app. The constructor fills identity, version and
 * locale fields, and setLocation adds an optional position fix. The many permission-status fields
 * use an enum whose constants serialize as the server's strings.
 */
package com.zennetec.sdk.rest.bodies;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@SuppressWarnings("WeakerAccess")
public class MobileDeviceInfoRequest {

    public enum MobileDeviceAuthStatus {
        @SerializedName("Authorized") AUTHORIZED,
        @SerializedName("Denied") DENIED,
        @SerializedName("AuthorizedAlways") AUTHORIZED_ALWAYS,
        @SerializedName("NotDetermined") NOT_DETERMINED
    }

    @SerializedName("system_name")
    String systemName = "Android";

    @SerializedName("system_version")
    String systemVersion;

    @SerializedName("device_name")
    String deviceName;

    @SerializedName("device_model")
    String deviceModel;

    @SerializedName("device_id")
    String deviceId;

    @SerializedName("app_version")
    String appVersion;

    @SerializedName("app_id")
    String appId;

    @SerializedName("app_build_number")
    String appBuildNumber;

    @SerializedName("locale")
    String locale;

    String language;

    String timezone;

    /**
     * Boxed types let latitude, longitude and timestamp stay null until setLocation runs, so with
     * default Gson settings they are omitted.
     */
    @SerializedName("location_lat")
    Double locationLatitiude;

    @SerializedName("location_long")
    Double locationLongitude;

    @SerializedName("location_timestamp")
    Long locationTimestamp;

    /**
     * Neither the constructor nor setLocation sets any auth status, so each stays null until
     * assigned; the fields are package-private, so only code in this package can assign them.
     */
    @SerializedName("motion_activity_auth_status")
    MobileDeviceAuthStatus motionActivityAuthStatus;

    @SerializedName("location_auth_status")
    MobileDeviceAuthStatus locationAuthStatus;

    @SerializedName("contacts_auth_status")
    MobileDeviceAuthStatus contactsAuthStatus;

    @SerializedName("photos_auth_status")
    MobileDeviceAuthStatus photosAuthStatus;

    @SerializedName("microphone_auth_status")
    MobileDeviceAuthStatus microphoneAuthStatus;

    @SerializedName("camera_auth_status")
    MobileDeviceAuthStatus cameraAuthStatus;

    @SerializedName("health_auth_status")
    MobileDeviceAuthStatus healthAuthStatus;

    @SerializedName("calendar_auth_status")
    MobileDeviceAuthStatus calendarAuthStatus;

    @SerializedName("reminder_auth_status")
    MobileDeviceAuthStatus reminderAuthStatus;

    @SerializedName("home_kit_auth_status")
    MobileDeviceAuthStatus homeKitAuthStatus;

    @SerializedName("twitter_auth_status")
    MobileDeviceAuthStatus twitterAuthStatus;

    @SerializedName("facebook_auth_status")
    MobileDeviceAuthStatus facebookAuthStatus;

    @SerializedName("notification_auth_status")
    MobileDeviceAuthStatus notificationAuthStatus;

    public MobileDeviceInfoRequest(String osVersion, String deviceName, String model, String deviceId, String appVersion,
                                   String appId, String appBuildNumber, String locale, String language, String timezone) {
        this.systemVersion = osVersion;
        this.deviceName = deviceName;
        this.deviceModel = model;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.appId = appId;
        this.appBuildNumber = appBuildNumber;
        this.locale = locale;
        this.language = language;
        this.timezone = timezone;
    }

    /**
     * The timestamp is stored as epoch milliseconds, e.g. a Date of 1970-01-01T00:00:01Z becomes
     * 1000. A null Date clears any earlier value, while the coordinates are stored as given, null
     * included.
     */
    public void setLocation(Double locationLatitiude, Double locationLongitude, @Nullable Date timestamp) {
        this.locationLatitiude = locationLatitiude;
        this.locationLongitude = locationLongitude;
        if (timestamp != null)
            this.locationTimestamp = timestamp.getTime();
        else
            this.locationTimestamp = null;
    }
}
