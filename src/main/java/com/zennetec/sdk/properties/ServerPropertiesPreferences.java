/*
 * Keeps the settings sent by the server in a preferences store, one entry per PreferenceKey, and
 * reports which entries a new ServerProperties object changed. evaluateProperties wraps
 * emitChangedProperties in a Completable. That method runs every key through checkPropertyChanged,
 * which pulls the value out of the nested ServerProperties with null-safe fallbacks. It then
 * writes the value through a typed update helper that returns whether the stored entry changed.
 * The changed keys are pushed as one PropertyChanges to the subject behind getChanges.
 * fetchChanges loads properties from the server but only refreshes the device-without-PIN entry,
 * and the getters read entries back with their own defaults.
 */
package com.zennetec.sdk.properties;

import android.text.TextUtils;

import com.zennetec.sdk.auth.rest.responses.ServerPropertiesResponse;
import com.zennetec.sdk.NowApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.Subject;

import secure.storage.PreferenceProvider;

import app.support.PrefsStore;

import util.ObjectsEquality;

/**
 * Preferences holding the settings received from the server.
 */
public class ServerPropertiesPreferences extends PrefsStore {
    /**
     * Each constant's name() is used as its storage key, so renaming a constant makes its old
     * stored value unreachable and the key reads as absent. Declaration order is the order in
     * which emitChangedProperties evaluates keys and lists them in a PropertyChanges.
     */
    public enum PreferenceKey {
        LOCATION_FREQUENCY,
        LOCATION_PROXIMITY,
        LOCATION_ENABLED,
        IMAGE_RECOGNITION_ENABLED,
        IMAGE_RECOGNITION_ANDROID_APP_ID,
        IMAGE_RECOGNITION_API_KEY,
        USER_IS_LOCATION_TRACKED,
        OFFLINE_IS_ENABLED,
        SCHEDULED_DOWNLOAD_IS_ENABLED,
        SCHEDULED_DOWNLOAD_FREQUENCY,
        SCHEDULED_DOWNLOAD_REMINDER_OFFSET,
        INCREMENTAL_OFFLINE_IS_ENABLED,
        POLLING_INTERVAL_IN_MINUTES,

        SECURITY_IS_PIN_CODE_REQUIRED,
        SECURITY_IS_BLOCK_ATTACHMENT_SHARING,
        SECURITY_IS_BLURRED_IN_BACKGROUND,
        SECURITY_IS_CLEARING_CLIPBOARD_IN_BACKGROUND,
        SECURITY_IS_ALLOW_ROOTED_DEVICE,
        SECURITY_IS_ALLOW_DEVICE_WITHOUT_PIN,

        UI_IS_HIDE_APPLICATIONS_SCREEN_IMAGE,
        UI_WRITEBACK_SUBMIT_LABEL,
        UI_DOCUMENT_SUBMIT_LABEL,
        UI_NO_DATA_AVAILIBLE_LABEL,
        UI_IS_CHART_ACCESSIBILITY_REQUIRED,

        PAGINATION_INITIAL_WINDOW_SIZE,
        PAGINATION_WINDOW_SIZE,

        INSTANCE_ID,
        INSTANCE_NAME,

        FILTER_SERVER_EXECUTION_ENABLED,

        FORMATTING_DAY_PREFIX,
        FORMATTING_HOUR_PREFIX,
        FORMATTING_MINUTE_PREFIX,
        FORMATTING_DAYS_PREFIX,
        FORMATTING_HOURS_PREFIX,
        FORMATTING_MINUTES_PREFIX,
        FORMATTING_LOCALE_LANGUAGE_CODE,
        FORMATTING_LOCALE_COUNTRY_CODE,


        DEEPLINK_WHITELIST,

        CUSTOM_MAP_SHOW_SETTINGS,

        UNIVERSAL_LINKS_ENABLED,

    }

    /**
     * Carries the keys whose stored value changed during one evaluation, in enum declaration
     * order; emitChangedProperties only builds one when the list is non-empty.
     */
    public static class PropertyChanges {
        public List<PreferenceKey> keys;

        public PropertyChanges(List<PreferenceKey> keys) {
            this.keys = keys;
        }
    }

    /**
     * Receives every PropertyChanges from emitChangedProperties and is handed out as a plain
     * Observable by getChanges.
     */
    private Subject<PropertyChanges> changesSubject;
    /**
     * Resolved on every fetchChanges call rather than at construction; a null client is turned
     * into an error there.
     */
    private final Provider<NowApiClient> restClientProvider;


    /**
     * Package-visible constructor
     */
    ServerPropertiesPreferences(
            PreferenceProvider prefsStore, Subject<PropertyChanges> imageRecognitionPreferencesSubject,
            Provider<NowApiClient> restClientProvider
    ) {
        // prefs, the put helpers and removeKey used below are inherited from PrefsStore and work
        // on the store passed in here.
        super(prefsStore);
        this.changesSubject = imageRecognitionPreferencesSubject;
        this.restClientProvider = restClientProvider;
    }

    @Override
    protected String getPrefsName() {
        return "ServerPropertiesPreferences";
    }

    /**
     * Called only through evaluateProperties. A null serverProperties is accepted and makes every
     * key fall back to its default, which resets the store: booleans to false, ints to 0, and
     * longs, strings, the string set and chart accessibility removed.
     */
    private void emitChangedProperties(ServerProperties serverProperties) throws Throwable {
        List<PreferenceKey> keys = new ArrayList<>();
        for (PreferenceKey key : PreferenceKey.values()) {
            // Each key is written even when earlier keys already changed, because
            // checkPropertyChanged both stores the value and reports the difference.
            if (checkPropertyChanged(key, serverProperties)) {
                keys.add(key);
            }
        }
        // Nothing is emitted when no key changed, so subscribers never receive an empty
        // PropertyChanges.
        if (keys.size() > 0)
            changesSubject.onNext(new PropertyChanges(keys));
    }

    /**
     * Used by fetchChanges to refresh only the device-without-PIN entry. The boxed Boolean result
     * gives the Rx map step a non-null value, but the value itself is then discarded.
     */
    private Boolean checkDeviceWithoutPin(ServerProperties serverProperties) throws Throwable {
        return checkPropertyChanged(PreferenceKey.SECURITY_IS_ALLOW_DEVICE_WITHOUT_PIN, serverProperties);
    }

    /**
     * Extracts the value for one key and stores it through the helper matching its type. It
     * returns true when the stored entry was added, changed or removed. Every level of the nested
     * properties is null-checked, so a missing section yields the case's fallback instead of
     * throwing.
     */
    private boolean checkPropertyChanged(PreferenceKey key, ServerProperties serverProperties) {
        // A null key is reported as unchanged and nothing is written.
        if (key == null)
            return false;

        switch(key) {
            case USER_IS_LOCATION_TRACKED:
                boolean isUserLocationTracked =
                        serverProperties != null &&
                                serverProperties.getUserProperties() != null &&
                                serverProperties.getUserProperties().isGeolocationTracked();
                return updateBooleanPref(PreferenceKey.USER_IS_LOCATION_TRACKED.name(), isUserLocationTracked);
            case LOCATION_ENABLED:
                boolean isLocationEnabled =
                        serverProperties != null &&
                                serverProperties.getGeolocationProperties() != null &&
                                serverProperties.getGeolocationProperties().isEnabled();
                return updateBooleanPref(PreferenceKey.LOCATION_ENABLED.name(), isLocationEnabled);
            case LOCATION_FREQUENCY:
                // The -1 fallback makes updateLongPref remove the entry, so getLocationFrequency
                // and getLocationProximity then return their defaults of 60 and 100. For example,
                // a stored 30 followed by a payload with no geolocation section compares -1 with
                // 30, reports a change and removes the key.
                long locationFrequency = serverProperties != null && serverProperties.getGeolocationProperties() != null ?
                        serverProperties.getGeolocationProperties().getFrequency() : -1;
                return updateLongPref(PreferenceKey.LOCATION_FREQUENCY.name(), locationFrequency);
            case LOCATION_PROXIMITY:
                long locationProximity = serverProperties != null && serverProperties.getGeolocationProperties() != null ?
                        serverProperties.getGeolocationProperties().getProximity() : -1;
                return updateLongPref(PreferenceKey.LOCATION_PROXIMITY.name(), locationProximity);
            case IMAGE_RECOGNITION_ENABLED:
                boolean isImageRecognitionEnabled =
                        serverProperties != null &&
                                serverProperties.getImageRecognitionProperties() != null &&
                                serverProperties.getImageRecognitionProperties().isImageRecognitionEnabled();
                return updateBooleanPref(PreferenceKey.IMAGE_RECOGNITION_ENABLED.name(), isImageRecognitionEnabled);
            case IMAGE_RECOGNITION_ANDROID_APP_ID:
                // A null or empty string removes the entry instead of storing it.
                String imageRecognitionAndroidAppId = serverProperties != null && serverProperties.getImageRecognitionProperties() != null ?
                        serverProperties.getImageRecognitionProperties().getAndroidAppId() : null;
                return updateStringPref(PreferenceKey.IMAGE_RECOGNITION_ANDROID_APP_ID.name(), imageRecognitionAndroidAppId);
            case IMAGE_RECOGNITION_API_KEY:
                String apiKey = serverProperties != null && serverProperties.getImageRecognitionProperties() != null ?
                        serverProperties.getImageRecognitionProperties().getApiKey() : null;
                return updateStringPref(PreferenceKey.IMAGE_RECOGNITION_API_KEY.name(), apiKey);
            case OFFLINE_IS_ENABLED:
                boolean isOfflineEnabled =
                        serverProperties != null &&
                                serverProperties.getOfflineProperties() != null &&
                                serverProperties.getOfflineProperties().isEnabled();
                return updateBooleanPref(PreferenceKey.OFFLINE_IS_ENABLED.name(), isOfflineEnabled);
            case SCHEDULED_DOWNLOAD_IS_ENABLED:
                boolean isScheduledDownloadEnabled =
                        serverProperties != null &&
                                serverProperties.getOfflineProperties() != null &&
                                serverProperties.getOfflineProperties().isScheduledDownloadEnabled();
                return updateBooleanPref(PreferenceKey.SCHEDULED_DOWNLOAD_IS_ENABLED.name(), isScheduledDownloadEnabled);
            case SCHEDULED_DOWNLOAD_FREQUENCY:
                // Unlike the long cases, the int fallback is 0, which updateIntPref stores rather
                // than removes.
                int scheduledDownloadFrequency = serverProperties != null && serverProperties.getOfflineProperties() != null ?
                        serverProperties.getOfflineProperties().getScheduledDownloadFrequency() : 0;
                return updateIntPref(PreferenceKey.SCHEDULED_DOWNLOAD_FREQUENCY.name(), scheduledDownloadFrequency);
            case SCHEDULED_DOWNLOAD_REMINDER_OFFSET:
                int scheduledDownloadReminderOffset = serverProperties != null && serverProperties.getOfflineProperties() != null ?
                        serverProperties.getOfflineProperties().getScheduledDownloadReminderOffset() : 0;
                return updateIntPref(PreferenceKey.SCHEDULED_DOWNLOAD_REMINDER_OFFSET.name(), scheduledDownloadReminderOffset);
            case INCREMENTAL_OFFLINE_IS_ENABLED:
                // The incremental section is read through public fields, and both the section and
                // its parent are null-checked first.
                boolean isIncrementalOfflineEnabled =
                        serverProperties != null &&
                                serverProperties.getOfflineProperties() != null &&
                                serverProperties.getOfflineProperties().getIncrementalProperties() != null &&
                                serverProperties.getOfflineProperties().getIncrementalProperties().isIncrementalOfflineEnabled;
                return updateBooleanPref(PreferenceKey.INCREMENTAL_OFFLINE_IS_ENABLED.name(), isIncrementalOfflineEnabled);
            case POLLING_INTERVAL_IN_MINUTES:
                int pollingIntervalInMinutes = serverProperties != null && serverProperties.getOfflineProperties() != null &&
                        serverProperties.getOfflineProperties().getIncrementalProperties() != null ?
                        serverProperties.getOfflineProperties().getIncrementalProperties().pollingIntervalInMinutes : 0;
                return updateIntPref(PreferenceKey.POLLING_INTERVAL_IN_MINUTES.name(), pollingIntervalInMinutes);
            case SECURITY_IS_PIN_CODE_REQUIRED:
                boolean isPinCodeRequired =
                        serverProperties != null &&
                                serverProperties.getSecurityProperties() != null &&
                                serverProperties.getSecurityProperties().isPinCodeRequired();
                return updateBooleanPref(PreferenceKey.SECURITY_IS_PIN_CODE_REQUIRED.name(), isPinCodeRequired);

            case SECURITY_IS_CLEARING_CLIPBOARD_IN_BACKGROUND:
                boolean isClearingClipboardInBackground =
                        serverProperties != null &&
                                serverProperties.getSecurityProperties() != null &&
                                serverProperties.getSecurityProperties().isClearingClipboardInBackground();
                return updateBooleanPref(PreferenceKey.SECURITY_IS_CLEARING_CLIPBOARD_IN_BACKGROUND.name(), isClearingClipboardInBackground);

            case SECURITY_IS_BLURRED_IN_BACKGROUND:
                boolean isBackgroundBlurred =
                        serverProperties != null &&
                                serverProperties.getSecurityProperties() != null &&
                                serverProperties.getSecurityProperties().isBlurredInBackground();
                return updateBooleanPref(PreferenceKey.SECURITY_IS_BLURRED_IN_BACKGROUND.name(), isBackgroundBlurred);

            case SECURITY_IS_BLOCK_ATTACHMENT_SHARING:
                boolean isBlockAttachmentSharing =
                        serverProperties != null &&
                                serverProperties.getSecurityProperties() != null &&
                                serverProperties.getSecurityProperties().isBlockingAttachmentSharing();
                return updateBooleanPref(PreferenceKey.SECURITY_IS_BLOCK_ATTACHMENT_SHARING.name(), isBlockAttachmentSharing);

            case SECURITY_IS_ALLOW_ROOTED_DEVICE:
                boolean isRootedDeviceAllow =
                        serverProperties != null &&
                                serverProperties.getSecurityProperties() != null &&
                                serverProperties.getSecurityProperties().isAllowRootedDevice();
                return updateBooleanPref(PreferenceKey.SECURITY_IS_ALLOW_ROOTED_DEVICE.name(), isRootedDeviceAllow);

            case SECURITY_IS_ALLOW_DEVICE_WITHOUT_PIN:
                // Stored as the negation of isEncryptionForced. A missing security section yields
                // false, the opposite of the true default in isDeviceWithoutPinAllowed.
                boolean isDeviceWithoutPinAllow =
                        serverProperties != null &&
                                serverProperties.getSecurityProperties() != null &&
                                !serverProperties.getSecurityProperties().isEncryptionForced();
                return updateBooleanPref(PreferenceKey.SECURITY_IS_ALLOW_DEVICE_WITHOUT_PIN.name(), isDeviceWithoutPinAllow);

            case UI_IS_HIDE_APPLICATIONS_SCREEN_IMAGE:
                boolean isImageInApplicationScreenHidden =
                        serverProperties != null &&
                                serverProperties.getUiProperties() != null &&
                                serverProperties.getUiProperties().isHideApplicationsScreenImage();
                return updateBooleanPref(PreferenceKey.UI_IS_HIDE_APPLICATIONS_SCREEN_IMAGE.name(), isImageInApplicationScreenHidden);

            case UI_WRITEBACK_SUBMIT_LABEL:
                String writeBackSubmitLabel = serverProperties != null && serverProperties.getUiProperties() != null ?
                        serverProperties.getUiProperties().getWritebackSubmitLabel() : null;
                return updateStringPref(PreferenceKey.UI_WRITEBACK_SUBMIT_LABEL.name(), writeBackSubmitLabel);

            case UI_DOCUMENT_SUBMIT_LABEL:
                String documentSubmitLabel = serverProperties != null && serverProperties.getUiProperties() != null ?
                        serverProperties.getUiProperties().getDocumentSubmitLabel() : null;
                return updateStringPref(PreferenceKey.UI_DOCUMENT_SUBMIT_LABEL.name(), documentSubmitLabel);

            case UI_NO_DATA_AVAILIBLE_LABEL:
                String noDataAvailableLabel = serverProperties != null && serverProperties.getUiProperties() != null ?
                        serverProperties.getUiProperties().getNoDataAvailable() : null;
                return updateStringPref(PreferenceKey.UI_NO_DATA_AVAILIBLE_LABEL.name(), noDataAvailableLabel);

            case UI_IS_CHART_ACCESSIBILITY_REQUIRED:
                // Kept as a Boolean so that a missing UI section or a null server value stays
                // null. updateChartAccessibility then removes the entry, and
                // hasChartAccessibilitySetting can tell "not set" apart from false.
                Boolean isChartAccessibilityRequired =
                        serverProperties != null &&
                                serverProperties.getUiProperties() != null ?
                                serverProperties.getUiProperties().getIsChartAccessibilityEnabled() : null;
                return updateChartAccessibility(PreferenceKey.UI_IS_CHART_ACCESSIBILITY_REQUIRED.name(), isChartAccessibilityRequired);

            case PAGINATION_INITIAL_WINDOW_SIZE:
                int paginatedInitialWindowSize = serverProperties != null && serverProperties.getPaginationProperties() != null ?
                        serverProperties.getPaginationProperties().getInitialWindowSize() : 0;
                return updateIntPref(PreferenceKey.PAGINATION_INITIAL_WINDOW_SIZE.name(), paginatedInitialWindowSize);

            case PAGINATION_WINDOW_SIZE:
                int paginationWindowSize = serverProperties != null && serverProperties.getPaginationProperties() != null ?
                        serverProperties.getPaginationProperties().getWindowSize() : 0;
                return updateIntPref(PreferenceKey.PAGINATION_WINDOW_SIZE.name(), paginationWindowSize);

            case INSTANCE_ID:
                String instanceId = serverProperties != null && serverProperties.getInstanceProperties() != null ?
                        serverProperties.getInstanceProperties().getId() : null;
                return updateStringPref(PreferenceKey.INSTANCE_ID.name(), instanceId);

            case INSTANCE_NAME:
                String instanceName = serverProperties != null && serverProperties.getInstanceProperties() != null ?
                        serverProperties.getInstanceProperties().getName() : null;
                return updateStringPref(PreferenceKey.INSTANCE_NAME.name(), instanceName);

            case FILTER_SERVER_EXECUTION_ENABLED:
                boolean isServerExecutionEnabled =
                        serverProperties != null &&
                                serverProperties.getFilterProperties() != null &&
                                serverProperties.getFilterProperties().getServerExecutionEnabled();

                return updateBooleanPref(PreferenceKey.FILTER_SERVER_EXECUTION_ENABLED.name(), isServerExecutionEnabled);

            case FORMATTING_DAY_PREFIX:
                String formattingDayPrefix = serverProperties != null && serverProperties.getFormattingProperties() != null ?
                        serverProperties.getFormattingProperties().getDayPrefix() : null;
                return updateStringPref(PreferenceKey.FORMATTING_DAY_PREFIX.name(), formattingDayPrefix);
            case FORMATTING_HOUR_PREFIX:
                String formattingHourPrefix = serverProperties != null && serverProperties.getFormattingProperties() != null ?
                        serverProperties.getFormattingProperties().getHourPrefix() : null;
                return updateStringPref(PreferenceKey.FORMATTING_HOUR_PREFIX.name(), formattingHourPrefix);
            case FORMATTING_MINUTE_PREFIX:
                String formattingMinutePrefix = serverProperties != null && serverProperties.getFormattingProperties() != null ?
                        serverProperties.getFormattingProperties().getMinutePrefix() : null;
                return updateStringPref(PreferenceKey.FORMATTING_MINUTE_PREFIX.name(), formattingMinutePrefix);
            case FORMATTING_DAYS_PREFIX:
                String formattingDaysPrefix = serverProperties != null && serverProperties.getFormattingProperties() != null ?
                        serverProperties.getFormattingProperties().getDaysPrefix() : null;
                return updateStringPref(PreferenceKey.FORMATTING_DAYS_PREFIX.name(), formattingDaysPrefix);
            case FORMATTING_HOURS_PREFIX:
                String formattingHoursPrefix = serverProperties != null && serverProperties.getFormattingProperties() != null ?
                        serverProperties.getFormattingProperties().getHoursPrefix() : null;
                return updateStringPref(PreferenceKey.FORMATTING_HOURS_PREFIX.name(), formattingHoursPrefix);
            case FORMATTING_MINUTES_PREFIX:
                String formattingMinutesPrefix = serverProperties != null && serverProperties.getFormattingProperties() != null ?
                        serverProperties.getFormattingProperties().getMinutesPrefix() : null;
                return updateStringPref(PreferenceKey.FORMATTING_MINUTES_PREFIX.name(), formattingMinutesPrefix);
            case FORMATTING_LOCALE_LANGUAGE_CODE:
                String formattingLanguageCode = serverProperties != null && serverProperties.getFormattingProperties() != null ?
                        serverProperties.getFormattingProperties().getLanguageCode() : null;
                return updateStringPref(PreferenceKey.FORMATTING_LOCALE_LANGUAGE_CODE.name(), formattingLanguageCode);
            case FORMATTING_LOCALE_COUNTRY_CODE:
                String formattingLocaleCountryCode = serverProperties != null && serverProperties.getFormattingProperties() != null ?
                        serverProperties.getFormattingProperties().getCountryCode() : null;
                return updateStringPref(PreferenceKey.FORMATTING_LOCALE_COUNTRY_CODE.name(), formattingLocaleCountryCode);

            case DEEPLINK_WHITELIST:
                // The inner null check only repeats the ternary's own null branch, so a missing
                // set and a null set both pass null to updateStringSetPref.
                Set<String> whiteListedApps = serverProperties != null && serverProperties.getDeeplinkProperties() != null &&
                        serverProperties.getDeeplinkProperties().getWhitelistedApps() != null ?
                        serverProperties.getDeeplinkProperties().getWhitelistedApps() : null;
                return updateStringSetPref(PreferenceKey.DEEPLINK_WHITELIST.name(), whiteListedApps);

            case CUSTOM_MAP_SHOW_SETTINGS:
                boolean showSettings =
                        serverProperties != null && serverProperties.getCustomMapProperties() != null &&
                         serverProperties.getCustomMapProperties().getShowSettings();
                return updateBooleanPref(PreferenceKey.CUSTOM_MAP_SHOW_SETTINGS.name(), showSettings);

            case UNIVERSAL_LINKS_ENABLED:
                // Boolean.TRUE.equals treats a null isEnabled the same as false.
                boolean isUniversalLinksEnabled =
                        serverProperties != null && serverProperties.getUniversalLinksProperties() != null &&
                                Boolean.TRUE.equals(serverProperties.getUniversalLinksProperties().isEnabled());
                return updateBooleanPref(PreferenceKey.UNIVERSAL_LINKS_ENABLED.name(), isUniversalLinksEnabled);

        }

        // Reached only by a constant with no case above. Every current constant has one, so a
        // newly added key stays unstored and is reported unchanged until a case is written for it.
        return false;
    }


    /**
     * Handles the tri-state chart setting. Null removes the entry and always returns true, even
     * when the entry was already absent, so each evaluation without a value lists
     * UI_IS_CHART_ACCESSIBILITY_REQUIRED as changed. A non-null value goes through the normal
     * boolean comparison.
     */
    private boolean updateChartAccessibility(String key, Boolean isChartAccessibilityRequired) {
        if (isChartAccessibilityRequired == null) {
            removeKey(PreferenceKey.UI_IS_CHART_ACCESSIBILITY_REQUIRED.name());
            return true;
        } else {
            return updateBooleanPref(key, isChartAccessibilityRequired);
        }
    }


    /**
     * An absent entry reads as -1, so storing any other value on first use counts as a change. For
     * example, absent plus 0 gives 0 != -1, so 0 is stored and true returned; the next call with 0
     * finds 0 and returns false.
     */
    private boolean updateIntPref(String key, int value) {
        boolean changed = value != prefs.getInt(key, -1);

        if (changed) {
            // Removal happens only when the server itself sends -1, since the int fallbacks in
            // checkPropertyChanged are 0. Storing -1 is therefore never needed, because an absent
            // entry already reads as -1.
            if (value == -1) {
                removeKey(key);
            } else {
                putInt(key, value);
            }
        }

        return changed;
    }

    /**
     * An absent key always counts as different, so the first evaluation stores every boolean,
     * including false values, and reports each one as changed. After that, only a flip of the
     * stored value returns true. The Boolean argument is unboxed for the comparison and the write,
     * so it must not be null.
     */
    private boolean updateBooleanPref(String key, Boolean value) {
        boolean is_value_different_from_preference = !(
                prefs.contains(key) && value == prefs.getBoolean(key, false)
        );

        if (is_value_different_from_preference) {
            putBoolean(key, value);
            return true;
        }

        return false;
    }

    /**
     * The boxed value is unboxed for both comparisons, so a null argument would throw; the only
     * callers pass primitive longs. An absent entry reads as -1, which matches the removal
     * sentinel, so removing an absent key reports no change.
     */
    private boolean updateLongPref(String key, Long value) {
        boolean changed = value != prefs.getLong(key, -1);

        if (changed) {
            if (value == -1) {
                removeKey(key);
            } else {
                putLong(key, value);
            }
        }

        return changed;
    }

    /**
     * An absent key reads as null, and an empty value is compared as null. Null and empty values
     * both end up removing the key instead of storing an empty string.
     */
    private boolean updateStringPref(String key, String value) {
        // For example, a stored "Submit" with a new "" compares "Submit" to null, so the key is
        // removed and true returned. An absent key with a new null compares null to null and
        // returns false.
        boolean changed = !TextUtils.equals(prefs.getString(key, null), TextUtils.isEmpty(value) ? null : value);

        if (changed) {
            if (TextUtils.isEmpty(value)) {
                removeKey(key);
            } else {
                putString(key, value);
            }
        }
        return changed;
    }

    /**
     * The comparison uses ObjectsEquality.areEqual against the stored set, with null for an absent
     * key. When the emptyIfNull form of the new set is empty, the key is removed rather than
     * storing a set.
     */
    private boolean updateStringSetPref(String key, Set<String> value) {
        boolean changed = !ObjectsEquality.areEqual(prefs.getStringSet(key, null), value);
        if (changed) {
            if (ObjectsEquality.emptyIfNull(value).isEmpty()) {
                removeKey(key);
            } else {
                putStringSet(key, value);
            }
        }
        return changed;
    }



    /*** GETTERS ***/

    boolean isLocationEnabled() {
        return prefs.getBoolean(PreferenceKey.LOCATION_ENABLED.name(), false);
    }

    public boolean isImageRecognitionEnabled() {
        return prefs.getBoolean(PreferenceKey.IMAGE_RECOGNITION_ENABLED.name(), false);
    }

    public String getImageRecognitionApiKey() {
        return prefs.getString(PreferenceKey.IMAGE_RECOGNITION_API_KEY.name(), null);
    }

    public long getLocationFrequency() {
        // The default of 60 applies before any evaluation and after a payload without geolocation
        // removed the entry.
        return prefs.getLong(PreferenceKey.LOCATION_FREQUENCY.name(), 60);
    }

    public long getLocationProximity() {
        // The default of 100 applies under the same conditions as the location frequency default.
        return prefs.getLong(PreferenceKey.LOCATION_PROXIMITY.name(), 100);
    }

    boolean isUserLocationTracked() {
        return prefs.getBoolean(PreferenceKey.USER_IS_LOCATION_TRACKED.name(), false);
    }

    public boolean isOfflineEnabled() {
        return prefs.getBoolean(PreferenceKey.OFFLINE_IS_ENABLED.name(), false);
    }

    public boolean isScheduledDownloadEnabled2() {
        return prefs.getBoolean(PreferenceKey.SCHEDULED_DOWNLOAD_IS_ENABLED.name(), false);
    }

    public int getScheduledDownloadReminderOffset2() {
        return prefs.getInt(PreferenceKey.SCHEDULED_DOWNLOAD_REMINDER_OFFSET.name(), 0);
    }

    public boolean isIncrementalOfflineEnabled() {
        return prefs.getBoolean(PreferenceKey.INCREMENTAL_OFFLINE_IS_ENABLED.name(), false);
    }

    public int getPollingIntervalInMinutes() {
        return prefs.getInt(PreferenceKey.POLLING_INTERVAL_IN_MINUTES.name(), 0);
    }

    public boolean isPinCodeRequired() {
        return prefs.getBoolean(PreferenceKey.SECURITY_IS_PIN_CODE_REQUIRED.name(), false);
    }

    public boolean isClearingClipboardInBackground() {
        return prefs.getBoolean(PreferenceKey.SECURITY_IS_CLEARING_CLIPBOARD_IN_BACKGROUND.name(), false);
    }

    public boolean isBlurredInBackground() {
        return prefs.getBoolean(PreferenceKey.SECURITY_IS_BLURRED_IN_BACKGROUND.name(), false);
    }

    public boolean isBlockAttachmentSharing() {
        return prefs.getBoolean(PreferenceKey.SECURITY_IS_BLOCK_ATTACHMENT_SHARING.name(), false);
    }

    public boolean isRootedDeviceAllowed() {
        // Defaults to true until an evaluation stores a value; a payload without a security
        // section then stores false.
        return prefs.getBoolean(PreferenceKey.SECURITY_IS_ALLOW_ROOTED_DEVICE.name(), true);
    }

    public boolean isDeviceWithoutPinAllowed() {
        // Defaults to true, but any evaluation without a security section stores false, as
        // described at the SECURITY_IS_ALLOW_DEVICE_WITHOUT_PIN case.
        return prefs.getBoolean(PreferenceKey.SECURITY_IS_ALLOW_DEVICE_WITHOUT_PIN.name(), true);
    }

    public boolean isHideApplicationsScreenImage() {
        return prefs.getBoolean(PreferenceKey.UI_IS_HIDE_APPLICATIONS_SCREEN_IMAGE.name(), false);
    }

    public Boolean getChartAccessibilityRequired() {
        // An absent entry reads as false here, so call hasChartAccessibilitySetting to tell an
        // unset value apart from an explicit false.
        return prefs.getBoolean(PreferenceKey.UI_IS_CHART_ACCESSIBILITY_REQUIRED.name(), false);
    }
    /**
     * @return true if chart accessibility setting has been entered from instance.
     */
    public Boolean hasChartAccessibilitySetting() {
        return prefs.contains(PreferenceKey.UI_IS_CHART_ACCESSIBILITY_REQUIRED.name());
    }

    public String getUiWritebackSubmitLabel() {
        // Returns "" when the entry is absent, which includes the case where the server sent an
        // empty or null label and updateStringPref removed it.
        return prefs.getString(PreferenceKey.UI_WRITEBACK_SUBMIT_LABEL.name(), "");
    }

    public String getUiNoDataAvailableLabel() {
        // Returns "" for a removed entry, the same as the writeback label.
        return prefs.getString(PreferenceKey.UI_NO_DATA_AVAILIBLE_LABEL.name(), "");
    }

    public int getPaginationInitialWindowSize() {
        return prefs.getInt(PreferenceKey.PAGINATION_INITIAL_WINDOW_SIZE.name(), 0);
    }

    public int getPaginationWindowSize() {
        return prefs.getInt(PreferenceKey.PAGINATION_WINDOW_SIZE.name(), 0);
    }

    public String getInstanceId() {
        return prefs.getString(PreferenceKey.INSTANCE_ID.name(), null);
    }

    public boolean isFilterServerExecutionEnabled() {
        return prefs.getBoolean(PreferenceKey.FILTER_SERVER_EXECUTION_ENABLED.name(), false);
    }

    public String getFormattingDayPrefix() {
        return prefs.getString(PreferenceKey.FORMATTING_DAY_PREFIX.name(), null);
    }

    public String getFormattingHourPrefix() {
        return prefs.getString(PreferenceKey.FORMATTING_HOUR_PREFIX.name(), null);
    }

    public String getFormattingMinutePrefix() {
        return prefs.getString(PreferenceKey.FORMATTING_MINUTE_PREFIX.name(), null);
    }

    public String getFormattingDaysPrefix() {
        return prefs.getString(PreferenceKey.FORMATTING_DAYS_PREFIX.name(), null);
    }

    public String getFormattingHoursPrefix() {
        return prefs.getString(PreferenceKey.FORMATTING_HOURS_PREFIX.name(), null);
    }

    public String getFormattingMinutesPrefix() {
        return prefs.getString(PreferenceKey.FORMATTING_MINUTES_PREFIX.name(), null);
    }

    public String getFormattingLocaleLanguageCode() {
        return prefs.getString(PreferenceKey.FORMATTING_LOCALE_LANGUAGE_CODE.name(), null);
    }

    public String getFormattingLocaleCountryCode() {
        return prefs.getString(PreferenceKey.FORMATTING_LOCALE_COUNTRY_CODE.name(), null);
    }

    public Set<String> getDeeplinkWhitelist() {
        // Returns null when the whitelist entry is absent, including after an empty or null set
        // removed it.
        return prefs.getStringSet(PreferenceKey.DEEPLINK_WHITELIST.name(), null);
    }

    /**
     * Stream of the keys whose values changed.
     */
    public Observable<PropertyChanges> getChanges() {
        // onNext is called synchronously inside evaluateProperties' action, so observers are
        // notified on whichever thread subscribes to that Completable.
        return changesSubject;
    }

    /**
     * Merge properties object with preferences
     */
    public Completable evaluateProperties(final ServerProperties serverProperties) {
        // Lazy: nothing is read or written until the Completable is subscribed, and every
        // subscription runs a full evaluation again. Any exception from the store surfaces as the
        // Completable's error.
        return Completable.fromAction(() -> emitChangedProperties(serverProperties));
    }

    /**
     * Fetches the properties object from the server and updates the device-without-PIN preference from it
     */
    public Completable fetchChanges() {
        // The provider is consulted at call time, so a client that becomes available later is
        // picked up on the next call.
        NowApiClient restClient = restClientProvider.get();
        if (restClient == null) {
            // This error is returned immediately, before any subscription, and no request is made.
            return Completable.error(new Throwable("No Rest Client"));
        }

        // Subscription happens on the io scheduler. The response is unwrapped to ServerProperties
        // and only the device-without-PIN entry is written, with its changed flag dropped by
        // ignoreElement and no PropertyChanges emitted. If getServerProperties returns null,
        // RxJava's map fails the Completable with a NullPointerException before the check runs.
        return restClient.getServerProperties().subscribeOn(Schedulers.io())
                .map(ServerPropertiesResponse::getServerProperties)
                .map(serverProperties -> checkDeviceWithoutPin(serverProperties))
                .ignoreElement();
    }

    public boolean isUniversalLinksEnabled() {
        return prefs.getBoolean(PreferenceKey.UNIVERSAL_LINKS_ENABLED.name(), false);
    }

    public boolean isCustomMapShowSettings() {
        return prefs.getBoolean(PreferenceKey.CUSTOM_MAP_SHOW_SETTINGS.name(), false);
    }
}
