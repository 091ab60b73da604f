/*
 * Keeps an offline fallback configuration in two places: an envelope saved in the manager's store,
 * and an encrypted Base64 blob read from the manager's storage. applyConfiguration takes a server
 * configuration, records per-session flags and the server hash, and can clear both caches. It then
 * uses the carried policy to either save an envelope of device metadata or clear stored sessions,
 * and finally saves the policy. loadConfiguration later reads that policy and picks the envelope,
 * the cached blob or nothing. A source is accepted only if its meta block matches this app's
 * platform tag, app id, version code and signature.
 */
package com.zennetec.analytics.internal.legacy;

import com.zennetec.analytics.StringUtils;

import com.zennetec.analytics.Logger;

import android.content.pm.PackageManager;
import android.util.Base64;

import com.zennetec.analytics.internal.layers.common.BaseComponent;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class OfflineConfigStore {
    /**
     * The first five keys are read from incoming configurations or payloads, and the last two name
     * the parts of the saved envelope.
     */
    private static final String trackedSessionsKey = "TrackedOfflineSessions";
    private static final String serverHashKey = "ServerValidHash";
    private static final String offlineHashKey = "OfflineConfigurationHash";
    private static final String policyKey = "OfflineConfigurationPolicy";
    private static final String overrideKey = "OfflineOverride";
    private static final String metaKey = "meta";
    private static final String configurationKey = "configuration";
    static final String emptyString = "";

    /**
     * Empty input returns a decoded constant without touching Base64 or the secret. Otherwise the
     * bytes are unwrapped Base64, decrypted with the manager's secret and read as UTF-8.
     */
    private static String decryptPayload(final byte[] payload) throws Exception {
        if (payload.length == 0) {
            return LegacyStrings.decode("");
        }
        final byte[] decoded = Base64.decode(payload, Base64.NO_WRAP);
        final byte[] decrypted = CryptoUtils.decrypt(decoded, AnalyticsManager.INSTANCE.getSecret());
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    /**
     * Fields are compared in order, and && skips the remaining lookups after the first mismatch. A
     * missing meta field makes getString throw, which ends in the generic catch. A
     * NameNotFoundException is only logged. Both failure paths return false.
     */
    private static boolean isConfigValid(final JSONObject json) {
        try {
            final JSONObject meta = json.getJSONObject("meta");
            final String platform = meta.getString(BaseComponent.unscramble(""));
            final String appId = meta.getString(LegacyStrings.decode(""));
            final String version = meta.getString(BaseComponent.unscramble(""));
            final String signature = meta.getString(LegacyStrings.decode(""));

            return platform.equals(AnalyticsFacade.traceTag)
                    && appId.equals(DeviceInfo2.getAppId())
                    && version.equals(String.valueOf(DeviceInfo2.getVersionCode()))
                    && signature.equals(DeviceInfo2.getSignature());
        } catch (final PackageManager.NameNotFoundException e) {
            Logger.log(2, BaseComponent.unscramble(""));
        } catch (final Exception e) {
            ErrorReporter.report(e, LegacyStrings.decode(""));
        }
        return false;
    }

    /**
     * Copies the chosen fields of config through JsonUtils.extractObject and tags them with the
     * source's ordinal. Reordering OfflineSource therefore changes what saved hashes mean.
     */
    static void storeOfflineHash(final JSONObject config, final OfflineSource source)
            throws JSONException {
        final JSONObject hash = JsonUtils.extractObject(config, LegacyStrings.decode(""), offlineHashKey);
        hash.put(BaseComponent.unscramble(""), source.ordinal());
        AnalyticsManager.INSTANCE.getStore().saveOfflineHash(hash);
    }

    private static FileUtils getStore() {
        return AnalyticsManager.INSTANCE.getStorage();
    }

    /**
     * A missing saved policy counts as CACHE_ONLY. The chosen configuration object is changed in
     * place before it is wrapped: the session id is always written, and the cache path also writes
     * the current user id. For example, SESSION_FIRST with a stored envelope that fails
     * isConfigValid falls into the cache case, while SESSION_ONLY returns null.
     */
    static ServerResponse2 loadConfiguration(final String sessionId, final JSONObject payload) throws Exception {
        final AnalyticsManager provider = AnalyticsManager.INSTANCE;
        ConfigPolicy policy = provider.getStore().getConfigPolicy();
        if (policy == null) {
            policy = ConfigPolicy.CACHE_ONLY;
        }

        JSONObject config;
        OfflineSource source;
        switch (policy) {
            case SESSION_ONLY:
            case SESSION_FIRST: {
                Logger.log(0, LegacyStrings.decode(""));
                final JSONObject stored = provider.getStore().getStoredConfig();
                if (stored == null && policy == ConfigPolicy.SESSION_ONLY) {
                    Logger.log(0, BaseComponent.unscramble(""));
                    return null;
                }
                if (stored != null) {
                    if (isConfigValid(stored)) {
                        config = stored.getJSONObject(configurationKey);
                        source = OfflineSource.SESSIONS;
                        break;
                    }
                    if (policy == ConfigPolicy.SESSION_ONLY) {
                        Logger.log(0, LegacyStrings.decode(""));
                        return null;
                    }
                }
            }
            // SESSION_FIRST without a valid stored configuration falls back to the cache
            case CACHE_ONLY: {
                // The payload supplies the expected offline hash, and optString avoids a
                // JSONException when the key is absent.
                final JSONObject cachedPayload = loadCachedConfig(payload.optString(offlineHashKey));
                if (cachedPayload == null) {
                    return null;
                }
                source = OfflineSource.CACHE;
                config = cachedPayload.getJSONObject(configurationKey);
                config.put(BaseComponent.unscramble(""), AnalyticsSettings.getInstance().getUserId());
                break;
            }
            // DISABLED, and any other value not listed, returns null, so no offline configuration
            // is used.
            default:
                Logger.log(0, LegacyStrings.decode(""));
                return null;
        }
        final String prefixed = emptyString.concat(sessionId);
        config.put(BaseComponent.unscramble(""), prefixed);
        return new ServerResponse2(config, source);
    }

    /**
     * Meta records the same four values that isConfigValid compares. An envelope built here
     * therefore fails validation once the version code or signature changes. The configuration
     * part keeps only the policy, tracked sessions, server hash and two decoded keys.
     */
    private static JSONObject buildConfigEnvelope(final JSONObject config) throws JSONException, PackageManager.NameNotFoundException {
        final JSONObject meta = new JSONObject();
        meta.put(LegacyStrings.decode(""), AnalyticsFacade.traceTag);
        meta.put(BaseComponent.unscramble(""), DeviceInfo2.getSignature());
        meta.put(LegacyStrings.decode(""), DeviceInfo2.getAppId());
        meta.put(BaseComponent.unscramble(""), DeviceInfo2.getVersionCode());

        final JSONObject trackedSessions = JsonUtils.extractObject(config, policyKey,
                trackedSessionsKey, serverHashKey, LegacyStrings.decode(""), BaseComponent.unscramble(""));

        final JSONObject envelope = new JSONObject();
        envelope.put(metaKey, meta);
        envelope.put(configurationKey, trackedSessions);
        return envelope;
    }

    /**
     * An unreadable file returns null, but a decryption or JSON failure propagates to the caller.
     * The blob is rejected when it has no entries, when a stored hash differs from previousHash,
     * or when its meta does not match. A null stored hash skips the hash check.
     */
    private static JSONObject loadCachedConfig(final String previousHash) throws Exception {
        Logger.log(0, LegacyStrings.decode(""));
        byte[] payload = null;
        try {
            payload = getStore().readBytes();
        } catch (final IOException e) {
            Logger.log(0, BaseComponent.unscramble(""));
            return null;
        }
        final String decrypted = decryptPayload(payload);
        final JSONObject config = new JSONObject(decrypted);
        // names() is null for an object without entries
        if (config.names() == null || config.names().length() == 0) {
            Logger.log(0, LegacyStrings.decode(""));
            return null;
        }
        final String storedHash = AnalyticsManager.INSTANCE.getStore().getStoredHash();
        if (storedHash != null && !storedHash.equals(previousHash)) {
            Logger.log(0, BaseComponent.unscramble(""));
            return null;
        }
        if (!isConfigValid(config)) {
            Logger.log(0, LegacyStrings.decode(""));
            return null;
        }
        return config;
    }

    /**
     * Has three outcomes: emptyString when storage cannot be read, null after reporting a
     * decryption failure, and otherwise a decoded prefix followed by
     * StringUtils.truncate(decrypted, 32). Callers must tell these apart.
     */
    static String computeHash() {
        byte[] payload = null;
        try {
            payload = getStore().readBytes();
        } catch (final IOException e) {
            return emptyString;
        }
        try {
            final String decrypted = decryptPayload(payload);
            final String hashValue = StringUtils.truncate(decrypted, 32);
            return BaseComponent.unscramble("").concat(hashValue);
        } catch (final Exception e) {
            ErrorReporter.report(e, LegacyStrings.decode(""));
            return null;
        }
    }

    /**
     * Sessions, the server hash and the optional cache clear run before the policy key is checked.
     * A configuration without a policy still applies them, then returns without saving any policy.
     * Any exception is reported with clearCache and the configuration text, and steps completed
     * before it stay applied.
     */
    static void applyConfiguration(final boolean clearCache, JSONObject config) {
        try {
            if (config.has(trackedSessionsKey)) {
                applySessions(config.getJSONObject(trackedSessionsKey));
            }

            if (config.has(serverHashKey)) {
                AnalyticsManager.INSTANCE.getStore().setServerHash(config.getString(serverHashKey));
            }

            if (clearCache) {
                AnalyticsManager.INSTANCE.getStore().clearConfig();
                getStore().write(new StorageEntry(emptyString, null));
            }

            if (!config.has(policyKey)) {
                return;
            }

            ConfigPolicy policy;
            // The policy arrives as an ordinal. A value outside 0 to values().length - 1 throws,
            // and the catch reports it, leaving the earlier policy in place.
            policy = ConfigPolicy.values()[config.getInt(policyKey)];

            if (config.has(overrideKey)) {
                final JSONObject override = config.getJSONObject(overrideKey);
                config = JsonUtils.mergeOverride(config, override);
                config.remove(overrideKey);
            }

            // The session policies save a fresh envelope built from the merged configuration, and
            // DISABLED and CACHE_ONLY clear stored sessions. The policy is saved afterwards in
            // every case.
            switch (policy) {
                case SESSION_ONLY:
                case SESSION_FIRST:
                    final JSONObject envelope = buildConfigEnvelope(config);
                    AnalyticsManager.INSTANCE.getStore().saveConfig(envelope);
                    break;
                case DISABLED:
                case CACHE_ONLY:
                    AnalyticsManager.INSTANCE.getStore().clearSessions();
                    break;
            }

            AnalyticsManager.INSTANCE.getStore().setPolicy(policy);
        } catch (final Exception e) {
            final String reason = BaseComponent.unscramble("");
            ErrorReporter.reportWithContext(e, reason, clearCache, config.toString());
        }
    }

    /**
     * Each session with a false first flag gets all three session flags set to true. Otherwise its
     * strategy string is saved, after its flags are set to false, true, false when a second flag
     * is false. A missing key throws out of the loop, leaving earlier sessions applied.
     */
    private static void applySessions(final JSONObject sessions) throws JSONException {
        for (final Iterator<String> it = sessions.keys(); it.hasNext(); ) {
            final String sessionName = it.next();
            final JSONObject details = sessions.getJSONObject(sessionName);
            Logger.logEntry(1, LegacyStrings.decode(""), sessionName, details.toString());
            final String key = emptyString.concat(sessionName);
            if (!details.getBoolean(BaseComponent.unscramble(""))) {
                getStore().setSessionFlags(key, true, true, true);
            } else {
                if (!details.getBoolean(LegacyStrings.decode(""))) {
                    getStore().setSessionFlags(key, false, true, false);
                }
                final String strategy = details.getString(BaseComponent.unscramble(""));
                getStore().setSessionValue(key, strategy);
            }
        }
    }
}
