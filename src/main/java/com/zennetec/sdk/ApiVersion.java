/*
 * Maps each release to an integer code and answers every feature question with a fixed threshold
 * on that code. The thresholds go through the private isAtLeast and isAtMost, which both return
 * false for UNKNOWN. Only isDisabled, isDemo and isRestricted can be true for UNKNOWN, because
 * they either test for it by identity or negate a range check. Several public methods return the
 * same value under different names, so callers may use any of them.
 */
package com.zennetec.sdk;

import java.util.Locale;

/**
 * The platform release an instance runs, in release order. The instance reports it in the pre-auth
 * response (android.min_version) and the app keeps it in preferences by name(); fromString reads
 * either form, the release key ("newyork", "sd") or the numeric code. UNKNOWN is what an
 * unreadable value gives: it is neither earlier nor later than any release, so every range check
 * on it is false.
 */
public enum ApiVersion {
    /**
     * Codes rise in release order from 1 to 7. Range checks compare only these codes, so a new
     * release must take a code that keeps that order.
     */
    MADRID(1, "madrid", "Madrid"),
    NEW_YORK(2, "newyork", "New York"),
    ORLANDO(3, "orlando", "Orlando"),
    PARIS(4, "paris", "Paris"),
    QUEBEC(5, "quebec", "Quebec"),
    ROME(6, "rome", "Rome"),
    SD(7, "sd", "SD"),
    /**
     * UNKNOWN's code 0 is lower than every release, which on its own would let it pass every
     * isAtMost check. isAtLeast and isAtMost exclude it by identity instead.
     */
    UNKNOWN(0, "unknown", "Unknown");

    private final int code;
    private final String version;
    private final String displayName;

    ApiVersion(int code, String version, String displayName) {
        this.code = code;
        this.version = version;
        this.displayName = displayName;
    }

    /**
     * Null, empty or unreadable values give UNKNOWN. Case, spaces, dashes and underscores are
     * ignored, so "NEW_YORK", "newyork" and "New York" are the same release.
     */
    public static ApiVersion fromString(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        // "New York" becomes "newyork" and " SD " becomes "sd". Dots are stripped too, so "7.0"
        // becomes "70" and matches no code. A value made only of spaces or punctuation ends up
        // empty.
        String key = value.replaceAll("[\\s_\\-.]", "").toLowerCase(Locale.US);
        if (key.isEmpty()) {
            return UNKNOWN;
        }
        for (ApiVersion apiVersion : values()) {
            // Three forms match: the release key, the constant name without underscores (NEW_YORK
            // becomes newyork), and the code as text, so "3" gives ORLANDO. UNKNOWN is skipped in
            // the loop, so "unknown" and "0" reach the final return instead of matching here.
            if (apiVersion != UNKNOWN && (apiVersion.version.equals(key)
                    || apiVersion.name().replace("_", "").toLowerCase(Locale.US).equals(key)
                    || String.valueOf(apiVersion.code).equals(key))) {
                return apiVersion;
            }
        }
        return UNKNOWN;
    }

    /**
     * The release assumed when the instance does not say: the newest one known.
     */
    public static ApiVersion getDefault() {
        // SD has the highest code, 7, so the default passes every isAtLeast check up to and
        // including SD.
        return SD;
    }

    public static ApiVersion defaultVersion() {
        return getDefault();
    }

    public int getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    public String versionName() {
        return version;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * SD.isAtLeast(ROME) is 7 >= 6, which is true; ORLANDO.isAtLeast(ROME) is 3 >= 6, which is
     * false.
     */
    private boolean isAtLeast(ApiVersion release) {
        return this != UNKNOWN && code >= release.code;
    }

    /**
     * QUEBEC.isAtMost(QUEBEC) is 5 <= 5, which is true, so both bounds are inclusive.
     */
    private boolean isAtMost(ApiVersion release) {
        return this != UNKNOWN && code <= release.code;
    }

    // region Release checks

    public boolean isMadrid() {
        return this == MADRID;
    }

    public boolean isNewYorkOrEarlier() {
        return isAtMost(NEW_YORK);
    }

    public boolean isOrlandoOrLater() {
        return isAtLeast(ORLANDO);
    }

    /**
     * "At most Orlando" covers Madrid, New York and Orlando. Paris (4) and every later release
     * give false.
     */
    public boolean isPreParis() {
        return isAtMost(ORLANDO);
    }

    public boolean isQuebecOrEarlier() {
        return isAtMost(QUEBEC);
    }

    public boolean isSdOrLater() {
        return isAtLeast(SD);
    }

    /**
     * Rome or later (the chat's isApiVersionRomeOrLater reads this through ServiceNow).
     */
    public boolean isSupported() {
        // isSupported, isAtLeastVersion2 and isVersioned each state the Rome threshold on their
        // own. Changing one of them leaves the other two unchanged.
        return isAtLeast(ROME);
    }

    /**
     * Version 2 of the parameter APIs (reference lists linked by field name) came with Rome.
     */
    public boolean isAtLeastVersion2() {
        return isAtLeast(ROME);
    }

    /**
     * Reference lists are requested through the versioned API from Rome on.
     */
    public boolean isVersioned() {
        return isAtLeast(ROME);
    }

    /**
     * New York or earlier: the legacy parameter values, no analytics settings and no mentions.
     */
    public boolean isLegacy() {
        return isNewYorkOrEarlier();
    }

    public boolean isLegacyVersion() {
        return isNewYorkOrEarlier();
    }

    /**
     * Nothing is fetched for the instance: its release is unknown, or Madrid (no user client).
     */
    public boolean isDisabled() {
        // Unlike the range checks, this is true for UNKNOWN as well as for MADRID.
        return this == UNKNOWN || isMadrid();
    }

    /**
     * Pre-Paris instances send no detailed transaction metrics, so the debug drawer shows the
     * compact form.
     */
    public boolean isNoCode() {
        return isPreParis();
    }

    // endregion Release checks

    // region Features by release

    public boolean supportsRequestorApps() {
        return isAtLeast(NEW_YORK);
    }

    public boolean supportsMonitoringApp() {
        return isAtLeast(NEW_YORK);
    }

    public boolean isSsoEnabled() {
        return isAtLeast(NEW_YORK);
    }

    public boolean allowsOffline() {
        return isAtLeast(NEW_YORK);
    }

    public boolean isOffline() {
        // Tests for Madrid by identity, so it is false for UNKNOWN.
        return isMadrid();
    }

    public boolean supportsServerPropertiesApi() {
        return isAtLeast(ORLANDO);
    }

    public boolean supportsConsentRequirements() {
        return isAtLeast(ORLANDO);
    }

    public boolean requiresLegacyConsent() {
        return isNewYorkOrEarlier();
    }

    public boolean honorsTrackerOpt() {
        return isAtLeast(ORLANDO);
    }

    public boolean isAffixesEnabled() {
        return isAtLeast(ORLANDO);
    }

    public boolean supportsTokenDeregistration() {
        return isAtLeast(ORLANDO);
    }

    public boolean supportsImpersonation() {
        return isAtLeast(PARIS);
    }

    public boolean supportsServerFilters() {
        return isAtLeast(ROME);
    }

    public boolean supportsSharedFilters() {
        return isAtLeast(ROME);
    }

    /**
     * Parameter documents are preloaded from Rome on; earlier releases skip the parameter caches.
     */
    public boolean isPrefetchEnabled() {
        return isAtLeast(ROME);
    }

    public boolean isDemo() {
        // Negates a range check, so it is true for UNKNOWN as well as for every release before
        // Rome. isRestricted gives the same answer.
        return !isPrefetchEnabled();
    }

    public boolean isRestricted() {
        return !isPrefetchEnabled();
    }

    public boolean supportsSearchSuggestions() {
        return isAtLeast(ROME);
    }

    public boolean supportsSearchSources() {
        return isAtLeast(ROME);
    }

    public boolean supportsGlobalSearchSources() {
        return isAtLeast(ROME);
    }

    public boolean loadsAlpOnInit() {
        return isAtLeast(ROME);
    }

    public boolean prefersCachedAlp() {
        // For known releases this is the exact complement of loadsAlpOnInit, because Quebec (5)
        // and Rome (6) have adjacent codes. For UNKNOWN both methods return false.
        return isQuebecOrEarlier();
    }

    public boolean supportsWebChat() {
        return isAtLeast(SD);
    }

    public boolean supportsTrackingState() {
        return isAtLeast(SD);
    }

    public boolean isRemoteConsentEnabled() {
        return isAtLeast(SD);
    }

    /**
     * Client refresh is on by default only where the instance does not configure it and is current.
     */
    public boolean isEnabled() {
        return isAtLeast(SD);
    }

    /**
     * Before Paris a write-back body carries no rule outputs (release guessed from the two body
     * forms NowApiClient chooses between).
     */
    public boolean usesCompactWriteBack() {
        return isPreParis();
    }

    /**
     * From Paris on, location tracking also needs the instance's location setting (release guessed).
     */
    public boolean isStrictMode() {
        return isAtLeast(PARIS);
    }

    // endregion Features by release
}
