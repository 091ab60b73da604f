/*
 * Manages an offline copy of the analytics configuration. applyOfflineConfig takes a server
 * policy, updates tracked sessions, the server hash and the offline policy in settings, and stores
 * or clears a meta-plus-configuration document built by buildOfflineConfig. resolveConfiguration
 * later picks a configuration according to the saved OfflinePolicy. It reads the settings copy for
 * STORED_ONLY and STORED_FIRST, or the encrypted blob from storage for CACHED, and accepts either
 * only when its meta block matches the running SDK and app. decodeConfig Base64-decodes that blob
 * and decrypts it with AnalyticsManager's secret, and getServerHash hashes the decoded text. All
 * state lives in the LifecycleState's settings and storage.
 */
package com.zennetec.analytics;

import android.content.pm.PackageManager;
import android.util.Base64;

import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.legacy.AnalyticsManager;
import com.zennetec.analytics.internal.legacy.SessionTracker;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class OfflineConfigHelper {

    static final String EMPTY_STRING = "";
    /**
     * JSON keys shared by both sides: buildOfflineConfig writes the meta and configuration keys
     * that isValidMeta and resolveConfiguration later read back, so renaming one side breaks the
     * other.
     */
    private static final String configurationKey = "configuration";
    private static final String metaKey = "meta";
    private static final String serverValidHashKey = "ServerValidHash";
    private static final String trackedOfflineSessionsKey = "TrackedOfflineSessions";
    private static final String offlineConfigHashKey = "OfflineConfigurationHash";
    private static final String offlineOverrideKey = "OfflineOverride";
    private static final String offlinePolicyKey = "OfflineConfigurationPolicy";

    /**
     * Empty bytes never reach Base64 or the cipher; a fixed string from
     * SessionTracker.decodeString is returned instead. Otherwise the steps must run in this order:
     * Base64 (NO_WRAP) first, then decryption with the shared secret, then UTF-8 decoding. Any
     * decode or cipher failure propagates to the caller.
     */
    private static String decodeConfig(byte[] bytes) throws Exception {
        if (bytes.length == 0) return SessionTracker.decodeString("");
        bytes = Base64.decode(bytes, Base64.NO_WRAP);
        bytes = CipherUtils.decrypt(bytes, AnalyticsManager.INSTANCE.getSecret());
        return new String(bytes, StandardCharsets.UTF_8);
    }
    /**
     * Each key is a session id whose value must be a JSON object, otherwise getJSONObject throws
     * and the exception reaches applyOfflineConfig's catch. When the object's first boolean flag
     * is false, the session is updated with all three flags true and nothing else happens. When it
     * is true, the session is updated with false/true/false only if the second flag is false, and
     * its markers string is always stored.
     */
    private static void applyTrackedSessions(JSONObject trackedSessions,
                                             LifecycleState context) throws JSONException {
        final Iterator<String> iter = trackedSessions.keys();
        while (iter.hasNext()) {
            final String sessionId = iter.next();
            final JSONObject undoLog = trackedSessions.getJSONObject(sessionId);
            Logger.logFormat(1, SessionTracker.decodeString(""), sessionId, undoLog.toString());
            final String stringSessionId = "".concat(sessionId);
            if (!undoLog.getBoolean(BuildInfo.unscramble(""))) {
                context.getStorage().updateSession(stringSessionId, true, true, true);
            } else {
                if (!undoLog.getBoolean(SessionTracker.decodeString("")))
                    context.getStorage().updateSession(stringSessionId, false, true, false);
                final String startMarkers = undoLog.getString(BuildInfo.unscramble(""));
                context.getStorage().setSessionMarkers(stringSessionId, startMarkers);
            }
        }
    }
    /**
     * Reads four strings from the meta block and requires them to equal, in order, the SDK
     * version, app version, app build (as a string) and app id. Any missing key, a mismatch or a
     * lookup failure yields false. A package lookup failure gets its own log line, and other
     * exceptions are reported through SdkLogger.
     */
    private static boolean isValidMeta(JSONObject json) {
        try {
            final JSONObject meta = json.getJSONObject(metaKey);
            final String os = meta.getString(BuildInfo.unscramble(""));
            final String sdk = meta.getString(SessionTracker.decodeString(""));
            final String osVersion = meta.getString(BuildInfo.unscramble(""));
            final String deviceId = meta.getString(SessionTracker.decodeString(""));
            return os.equals(SNAnalytics.sdkVersion) && sdk.equals(Clock.getAppVersion())
                    && osVersion.equals(String.valueOf(Clock.getAppBuild()))
                    && deviceId.equals(Clock.getAppId());
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(2, BuildInfo.unscramble(""));
        } catch (Exception e) {
            SdkLogger.logError(e, SessionTracker.decodeString(""));
        }
        return false;
    }
    /**
     * The stored value is whatever JsonEventParser.filter returns for these two keys, plus the
     * source's ordinal. Because the ordinal is stored, reordering ConfigSource constants changes
     * how previously saved values are interpreted.
     */
    static void saveOfflinePolicy(JSONObject policy, ConfigSource source,
                                  LifecycleState context) throws JSONException {
        policy = JsonEventParser.filter(policy, SessionTracker.decodeString(""),
                offlineConfigHashKey);
        policy.put(BuildInfo.unscramble(""), source.ordinal());
        context.getSettings().saveConfigSource(policy);
    }

    /**
     * There are three possible results: a prefixed hash of the decoded configuration, EMPTY_STRING
     * when storage cannot be read, or null when decoding or hashing fails. Callers must handle all
     * three.
     */
    static String getServerHash(LifecycleState context) {
        byte[] bytes;
        try {
            bytes = context.getStorage().readOfflineConfig();
        } catch (IOException e) {
            return EMPTY_STRING;
        }
        try {
            final String configuration = decodeConfig(bytes);
            final String hash = StringUtils.hash(configuration, 32);
            return SessionTracker.decodeString("").concat(hash);
        } catch (Exception e) {
            SdkLogger.logError(e, BuildInfo.unscramble(""));
        }
        return null;
    }

    /**
     * Unlike getServerHash, decode and JSON parse errors are thrown to the caller rather than
     * logged. The blob is rejected when it parses to an object with no keys, when a stored hash
     * exists and differs from validHash, or when its meta does not match. For example, stored
     * "abc" with validHash "abc" goes on to the meta check, while stored "abc" with validHash
     * "xyz" returns null. A null stored hash skips the hash comparison entirely.
     */
    private static JSONObject loadOfflineConfig(String validHash,
                                                LifecycleState context) throws Exception {
        Logger.log(0, BuildInfo.unscramble(""));
        byte[] bytes;
        try {
            bytes = context.getStorage().readOfflineConfig();
        } catch (IOException e) {
            Logger.log(0, SessionTracker.decodeString(""));
            return null;
        }
        final JSONObject offlineConfig = new JSONObject(decodeConfig(bytes));
        // names() is null for an empty object
        if (offlineConfig.names() == null || offlineConfig.names().length() == 0) {
            Logger.log(0, BuildInfo.unscramble(""));
            return null;
        }
        final String storedHash = context.getSettings().getOfflineConfigHash();
        if (storedHash == null || storedHash.equals(validHash)) {
            if (isValidMeta(offlineConfig)) {
                return offlineConfig;
            }
            Logger.log(0, BuildInfo.unscramble(""));
        } else
            Logger.log(0, SessionTracker.decodeString(""));
        return null;
    }

    /**
     * Steps run in a fixed order, and an exception stops the remaining ones while earlier settings
     * changes stay applied. A config-only call clears the offline state and overwrites the stored
     * blob before the policy is examined.
     */
    static void applyOfflineConfig(boolean isConfigOnly, JSONObject json,
                                   LifecycleState context) {
        try {
            if (json.has(trackedOfflineSessionsKey))
                applyTrackedSessions(json.getJSONObject(trackedOfflineSessionsKey), context);
            if (json.has(serverValidHashKey))
                context.getSettings().setServerValidHash(json.getString(serverValidHashKey));
            if (isConfigOnly) {
                context.getSettings().resetOfflineState();
                context.getStorage().writeOfflineConfig(new ConfigPayload(EMPTY_STRING, null));
            }
            if (json.has(offlinePolicyKey)) {
                // The integer is an index into OfflinePolicy.values(). An out-of-range value
                // throws, and the outer catch then skips both storing the config and setting the
                // policy.
                final OfflinePolicy offlinePolicy
                        = OfflinePolicy.values()[json.getInt(offlinePolicyKey)];
                // Override fields are merged into the policy and the override object itself is
                // dropped, so the saved configuration holds the merged values but not the nested
                // override.
                if (json.has(offlineOverrideKey)) {
                    json = JsonEventParser.merge(json, json.getJSONObject(offlineOverrideKey));
                    json.remove(offlineOverrideKey);
                }
                switch (offlinePolicy) {
                    case STORED_ONLY:
                    case STORED_FIRST:
                        context.getSettings().saveOfflineConfig(buildOfflineConfig(json));
                        break;
                    case CACHED:
                    case DISABLED:
                        context.getSettings().clearOfflineConfig();
                        break;
                }
                context.getSettings().setOfflinePolicy(offlinePolicy);
            }
        } catch (Exception e) {
            SdkLogger.logFormatted(e, SessionTracker.decodeString(""), isConfigOnly, json.toString());
        }
    }
    /**
     * Produces the same meta/configuration shape that isValidMeta and resolveConfiguration read.
     * Meta is filled from the running SDK and app values, so a later app update makes the stored
     * copy fail validation.
     */
    private static JSONObject buildOfflineConfig(JSONObject policy) throws JSONException,
            PackageManager.NameNotFoundException {
        final JSONObject meta = new JSONObject();
        meta.put(BuildInfo.unscramble(""), SNAnalytics.sdkVersion);
        meta.put(SessionTracker.decodeString(""), Clock.getAppId());
        meta.put(BuildInfo.unscramble(""), Clock.getAppVersion());
        meta.put(SessionTracker.decodeString(""), Clock.getAppBuild());
        final JSONObject configurationPolicy = JsonEventParser.filter(policy,
                offlinePolicyKey, trackedOfflineSessionsKey, serverValidHashKey,
                BuildInfo.unscramble(""), SessionTracker.decodeString(""));
        final JSONObject com = new JSONObject();
        com.put(metaKey, meta);
        com.put(configurationKey, configurationPolicy);
        return com;
    }

    /**
     * A missing policy in settings is treated as CACHED. STORED_ONLY returns null when the
     * settings copy is absent or its meta is stale. STORED_FIRST in either of those cases has no
     * break and falls through into the CACHED branch. For example, STORED_FIRST with a meta build
     * mismatch ends up loading the storage blob. DISABLED, via default, returns null. Only the
     * CACHED branch adds the user id, and every non-null result gets id added before wrapping with
     * its source.
     */
    static ConfigResult resolveConfiguration(String id, JSONObject policy, LifecycleState context) throws Exception {
        JSONObject json;
        ConfigSource source;
        OfflinePolicy offlinePolicy = context.getSettings().getOfflinePolicy();
        if (offlinePolicy == null)
            offlinePolicy = OfflinePolicy.CACHED;
        switch (offlinePolicy) {
            case STORED_FIRST:
            case STORED_ONLY:
                Logger.log(0, SessionTracker.decodeString(""));
                json = context.getSettings().getOfflineConfig();
                if (json == null && offlinePolicy == OfflinePolicy.STORED_ONLY) {
                    Logger.log(0, BuildInfo.unscramble(""));
                    return null;
                }
                if (json != null) {
                    if (isValidMeta(json)) {
                        json = json.getJSONObject(configurationKey);
                        source = ConfigSource.STORED;
                        break;
                    } else if (offlinePolicy == OfflinePolicy.STORED_ONLY) {
                        Logger.log(0, SessionTracker.decodeString(""));
                        return null;
                    }
                }
            case CACHED:
                // optString returns an empty string rather than null when the policy has no hash
                // key. That value is then compared against the stored hash in loadOfflineConfig.
                final String validHash = policy.optString(offlineConfigHashKey);
                json = loadOfflineConfig(validHash, context);
                if (json == null) return null;
                source = ConfigSource.CACHED;
                json = json.getJSONObject(configurationKey);
                json.put(BuildInfo.unscramble(""), context.getUserId());
                break;
            default:
                Logger.log(0, SessionTracker.decodeString(""));
                return null;
        }
        json.put(BuildInfo.unscramble(""), "".concat(id));
        return new ConfigResult(json, source);
    }
}
