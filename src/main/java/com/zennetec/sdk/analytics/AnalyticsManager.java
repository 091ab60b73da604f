/*
 * Sends usage events through an injected AnalyticsTracker and forwards search signals to
 * SearchAnalyticsReporter. Each public track or send method builds a list of key/value pairs and
 * calls trackEventWithParams. That method asks createEventBuilder for a builder that already
 * carries the shared device, connectivity, user and session fields, and then dispatches it.
 * Nothing is sent until setApplicationId stores a non-null id, and most methods return early when
 * isOffline reports true. The session id is shared state: the first event built while isOffline is
 * false creates it, and endSession clears it so the next event starts a new one.
 */
package com.zennetec.sdk.analytics;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import androidx.core.util.Pair;

import app.main.DimenResourceIds;
import app.rest.MobileDeviceInfo;

import com.zennetec.sdk.ConnectivityMonitor;
import com.zennetec.sdk.auth.SsoAuthManager;
import com.zennetec.sdk.properties.UserRepository;
import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Tracks analytics events.
 */

public class AnalyticsManager {

    /**
     * toString gives the lowercase string sent as the launch_trigger parameter; for example,
     * PUSH_NOTIFICATION becomes "push_notification".
     */
    public enum LaunchTrigger {
        USER("user"),
        PUSH_NOTIFICATION("push_notification"),
        LINK("link")
        ;

        private final String value;

        LaunchTrigger(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public enum LoginMethod {
        INTUNE("user_login_intune"),
        BLACKBERRY("user_login_blackberry"),
        NOMAM("user_login"),
        ;

        /**
         * trackLogin sends this string as the event name; NOMAM sends the plain "user_login"
         * event.
         */
        String eventString;

        LoginMethod(String eventString) {
            this.eventString = eventString;
        }
    }

    /**
     * toString gives the value that endSession sends as session_ended_reason.
     */
    public enum SessionEndReason {
        APP_BACKGROUNDED("app_backgrounded"),
        USER_LOGOUT("user_logout");

        private final String value;

        SessionEndReason(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Null until setApplicationId is called; while it is null, createEventBuilder returns null and
     * every event is dropped without an error.
     */
    private String applicationId;
    private final Resources resources;
    private final dagger.Lazy<UserRepository> userRepositoryProvider;
    private final javax.inject.Provider<AnalyticsTracker> trackerProvider;
    private final javax.inject.Provider<SsoAuthManager> authManagerProvider;
    private final MobileDeviceInfo deviceInfo;
    /**
     * A 32-character hex id that is generated on demand and attached to events while isOffline is
     * false; endSession resets it to null.
     */
    private String sessionId;

    // event handlers
    private SearchAnalyticsReporter searchReporter;

    // preferences
    private AnalyticsPrefs prefs;
    private ConnectivityMonitor connectivity;

    public AnalyticsManager(javax.inject.Provider<AnalyticsTracker> trackerProvider,
                            Resources resources,
                            dagger.Lazy<UserRepository> userRepositoryProvider,
                            MobileDeviceInfo deviceInfo,
                            AnalyticsPrefs prefs,
                            ConnectivityMonitor connectivity,
                            SearchAnalyticsReporter searchReporter,
                            javax.inject.Provider<SsoAuthManager> authManagerProvider) {
        this.trackerProvider = trackerProvider;
        this.resources = resources;
        this.userRepositoryProvider = userRepositoryProvider;
        this.deviceInfo = deviceInfo;
        this.prefs = prefs;
        this.connectivity = connectivity;
        this.searchReporter = searchReporter;
        this.authManagerProvider = authManagerProvider;
    }

    private void addDeviceType(String applicationId, String eventName, AnalyticsTracker.EventBuilder builder) {
        // The application id comparison ignores case, but eventName must equal "open_applet"
        // exactly.
        if (applicationId.equalsIgnoreCase("mobile.android.support.user.event")) {
            if (eventName.equals("open_applet")) {
                // applet-open events of this application carry no device type
                return;
            }
        }
        builder.addParam("device_type", getDeviceType());
    }

    private void trackEvent(String eventName) {
        trackEventWithParams(eventName, null);
    }

    @SuppressLint("CheckResult")
    private void trackEventWithParams(String eventName, List<Pair<String, String>> params) {
        AnalyticsTracker.EventBuilder builder = createEventBuilder(eventName);
        // A null builder means there is no tracker or no application id, so the event is dropped.
        if (builder == null) {
            return;
        }

        if (params != null) {
            for (Pair<String, String> param : params) {
                if (param.first != null && param.second != null) {
                    builder.addParam(param.first, param.second);
                }
            }
        }

        builder.send();
    }

    private AnalyticsTracker.EventBuilder createEventBuilder(String eventName) {
        // The provider is asked on every event, so the tracker can differ between events and may
        // be null.
        AnalyticsTracker tracker = trackerProvider.get();
        if (tracker == null) {
            return null;
        }

        if (applicationId == null) {
            return null;
        }

        // Every event carries event.type from EventBuilder, the device name, "Android " followed
        // by the SDK version (for example "Android 33"), and offline_mode set to "yes" or "no".
        // The offline_mode value comes from the connectivity monitor, which is a separate check
        // from isOffline.
        AnalyticsTracker.EventBuilder builder = tracker
                .createEvent(applicationId, eventName)
                .addParam("device_name", deviceInfo.getDeviceName())
                .addParam("os_version", "Android " + deviceInfo.getSdkVersion())
                .addParam("offline_mode", connectivity.isOffline() ? "yes" : "no");

        addDeviceType(applicationId, eventName, builder);

        // user_sysid and session_id are added only when isOffline is false. Among the public
        // methods, only startSession reaches here without first returning on isOffline, so its
        // ext_user_session_started event carries neither field.
        if (!isOffline()) {
            builder.addParam("user_sysid", getUserSysId());
            if (sessionId == null) {
                sessionId = generateSessionId();
            }
            builder.addParam("session_id", sessionId);
        }

        return builder;
    }

    private String generateSessionId() {
        // A random UUID with its hyphens removed leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    private String getDeviceType() {
        // The boolean resource picks the label: true yields "Android Tablet" and false yields
        // "Android Phone".
        return "Android " + (resources.getBoolean(DimenResourceIds.dimenPadding) ? "Tablet" : "Phone");
    }

    private boolean isOffline() {
        // The repository is resolved through dagger.Lazy on first use. A null repository counts as
        // not offline, so events keep their user fields; otherwise the result is the repository's
        // isUserExt value.
        UserRepository repository = userRepositoryProvider.get();
        if (repository == null) {
            return false;
        }

        return repository.isUserExt();
    }

    private String getUserSysId() {
        UserRepository repository = userRepositoryProvider.get();
        if (repository == null) {
            // "NA" is used when there is no repository or the repository has no user sys id, so
            // the user_sysid parameter is never null.
            return "NA";
        }

        String userSysId = repository.getUserSysId();
        if (userSysId == null) {
            userSysId = "NA";
        }

        return userSysId;
    }

    private boolean isFirstLaunch() {
        // The stored flag defaults to true, so a fresh install reports a first launch.
        return prefs.isInitialAppLaunch();
    }

    private void markLaunched() {
        prefs.setInitialAppLaunch(false);
    }

    /**
     * Sets the application ID attached to tracked events; no events are sent while it is null.
     *
     * @param appId The application ID
     */
    public void setApplicationId(String appId) {
        applicationId = appId;
    }

    public void trackAppletOpen(String appID, String appName, String appletID, String appletName) {
        sendAppletOpen(appID, appName, appletID, appletName);
    }

    public void trackAppOpen(String appID, String appName) {
        sendAppOpen(appID, appName);
    }

    public void trackAppLaunch(LaunchTrigger trigger) {
        if (isOffline()) {
            return;
        }

        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("launch_trigger", trigger.toString()));

        // The flag is cleared before the event is sent. As a result, "yes" is reported at most
        // once per stored preference, even if the event is then dropped for a missing tracker or
        // application id.
        if (isFirstLaunch()) {
            params.add(new Pair<>("first_time_user", "yes"));
            markLaunched();
        }
        else {
            params.add(new Pair<>("first_time_user", "no"));
        }

        trackEventWithParams("mobile_app_launch", params);
    }

    public void sendAppOpen(String appID, String appName) {
        if (isOffline()) {
            return;
        }

        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("app_id", appID));
        params.add(new Pair<>("app_name", appName));

        trackEventWithParams("open_app", params);
    }

    public void sendAppletOpen(String appID, String appName, String appletID, String appletName) {
        if (isOffline()) {
            return;
        }

        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("app_id", appID));
        params.add(new Pair<>("app_name", appName));
        params.add(new Pair<>("applet_id", appletID));
        params.add(new Pair<>("applet_name", appletName));

        trackEventWithParams("open_applet", params);
    }

    public void trackSearchText() {
        if (isOffline()) {
            return;
        }

        trackEvent("search_text");
    }

    public void trackSearchVoice() {
        if (isOffline()) {
            return;
        }

        trackEvent("search_voice");
    }

    public void trackOfflineModeActive() {
        if (isOffline()) {
            return;
        }

        trackEvent("offline_mode_active");
    }

    public void trackOnlineModeActive() {
        if (isOffline()) {
            return;
        }

        trackEvent("online_mode_active");
    }

    /**
     * This is forwarded to the search reporter without the isOffline check and without the
     * application id; the other search methods below behave the same way.
     */
    public void trackSearchSuggestion(String term,
                                      String autoCompleteTerm,
                                      String autoCompleteType,
                                      String configId,
                                      int clickRank) {
        searchReporter.reportAutoCompleteSignal(term, autoCompleteTerm, autoCompleteType, configId, clickRank);
    }

    public void trackSearchResultClicked(String id,
                                         String docClass,
                                         String term,
                                         Integer pageNumber,
                                         ClickedSignal signal) {
        // pageNumber is unboxed, so it must not be null. The value is increased by one before it
        // is sent, so page 0 is reported as 1.
        searchReporter.reportSearchResultClicked(id, docClass, term, pageNumber + 1, signal);
    }

    public void trackSearchRefined(String sysId, String docClass, String term) {
        // A null sysId or term drops the refinement without sending anything; docClass may be
        // null.
        if (sysId == null || term == null) {
            return;
        }
        searchReporter.reportSearchRefined(sysId, docClass, term);
    }

    public void endSession(SessionEndReason reason) {
        if (isOffline()) {
            return;
        }

        // The auth manager is resolved on each call and must be non-null; only an authorized user
        // produces a session_ended event.
        SsoAuthManager manager = authManagerProvider.get();
        if (!manager.isAuthorized()) {
            return;
        }

        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("session_ended_reason", reason.toString()));
        trackEventWithParams("session_ended", params);

        // The id is cleared after the event is built, so session_ended still carries the old id
        // and the next event creates a new one. When the method returns earlier because isOffline
        // is true or the user is not authorized, the id is kept.
        sessionId = null;
    }

    /**
     * Unlike endSession, this method does not return on isOffline; it sends
     * ext_user_session_started instead of session_started.
     */
    public void startSession() {
        SsoAuthManager manager = authManagerProvider.get();
        if (!manager.isAuthorized()) {
            return;
        }

        if (isOffline()) {
            trackEvent("ext_user_session_started");
        }
        else {
            trackEvent("session_started");
        }
    }

    public void trackLogin(LoginMethod method) {
        if (isOffline()) {
            return;
        }

        // For example, INTUNE sends the "user_login_intune" event.
        trackEvent(method.eventString);
    }
}
