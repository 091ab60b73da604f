/*
 * Holds one process-wide set of settings that getInstance creates lazily. The constructor fills
 * every field with fallback values by running applySettings on an empty JSON object. applyConfig
 * then stores a new configuration, rebuilds the per-group value cache, the custom events and the
 * event counters from it, re-applies every setting and switches to the current profile's group.
 * onProfileChanged picks a group's cached values and overlays group-specific keys onto a private
 * copy of the configuration, so the raw configuration stays intact for restoring them later.
 * Several setters also mirror their value into ConfigFlags, and the dispatcher is notified around
 * each change.
 */
package com.zennetec.analytics.internal.legacy;

import com.zennetec.analytics.StringUtils;

import com.zennetec.analytics.Logger;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.zennetec.analytics.BuildInfo;
import com.zennetec.analytics.internal.legacy.internal.configs.ConfigDefaults;
import com.zennetec.analytics.internal.legacy.internal.configs.ConfigFlags;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both getInstance and resetInstance synchronize on the class. After a reset, the next getInstance
 * builds a fresh object from fallback values, and nothing set on the old instance carries over to
 * it.
 */
public final class AnalyticsSettings {

    static final String classKeyFirst = "";
    static final String classKeySecond = "";
    static final String classKeyThird = "";
    static final String defaultGroup = "";
    private static final String emptyValue = "";
    /**
     * Null until the first getInstance call, and null again after resetInstance.
     */
    private static AnalyticsSettings instance;
    private static final long pollIntervalMs = 1000;
    private static final long maxFileBytes = 1024 * 1024;
    private static final int maxCacheEntries = 1000;
    private static final long sessionGapMs = 10L;
    private static final int maxEventsPerBatch = 10000;
    private final int maxPayloadBytes = 100 * 1024;
    /**
     * Guards config, effectiveConfig, pendingKeys and cacheByGroup while applyConfig and
     * onProfileChanged rewrite them; the getters read fields without taking it.
     */
    private final Object lock = new Object();
    /**
     * Base keys whose values in effectiveConfig currently come from the selected group's
     * overrides. onProfileChanged restores these keys before applying the next group's overrides.
     */
    private final ArrayList<String> pendingKeys = new ArrayList<String>();
    /**
     * Maps a group name to a map of key to value list. Values are Strings, or Class objects for
     * the three class keys. loadCache rebuilds it from config on every applyConfig.
     */
    private final HashMap<String, HashMap<String, List<Object>>> cacheByGroup = new HashMap<String, HashMap<String, List<Object>>>();

    /**
     * Created once per instance at construction; applyConfig and onProfileChanged report
     * configuration and group changes to it.
     */
    private final EventDispatcher dispatcher = ComponentRegistry.getInstance().createDispatcher(BuildInfo.unscramble(""));

    /**
     * Copy of config with the selected group's overrides written over base keys. It is kept
     * separate so that config still holds the original values needed to undo those overrides.
     */
    private volatile JSONObject effectiveConfig;

    private int sequence;
    private boolean hasCrashed;
    private boolean offline;
    /**
     * Built by SessionFlag.fromMask from the numeric mask in the settings.
     */
    private EnumSet<SessionFlag> flags;
    private int minDelay;
    private boolean analyticsOn;
    private boolean tracking;
    private List<CustomEvent> customEvents;
    private NetworkType network;
    /**
     * Filled by setSessionTimeout; getTimeoutMs turns a stored zero into 60000.
     */
    private int timeoutMs;
    private boolean debug;
    private boolean paused;
    private long lastSent;
    private long storageLimit;
    private List<EventCounter> eventCounters;
    private boolean compressed;
    private boolean throttled;
    private boolean initialized;
    private int ttlMinutes;
    private int level;
    private boolean optedOut;
    private boolean metricsEnabled;
    private int priority;
    /**
     * The selected group's key-to-values map, taken from cacheByGroup. It is volatile so getValues
     * sees a replacement without taking the lock. It is null until loadCache runs, or when no
     * matching group exists.
     */
    private volatile HashMap<String, List<Object>> valuesByKey;
    private boolean forceSync;
    private int retryLimit;
    private boolean pushEnabled;
    private double threshold;
    private boolean dryRun;
    private int maxSize;
    private int batchSize;
    private double latency;
    private boolean networkEnabled;
    private int counter;
    private String userId;
    private boolean logged;
    private boolean reportOnly;
    private boolean dataSaver;
    private boolean strict;
    private boolean verbose;
    private boolean firstRun;
    private boolean anonymous;
    private int rateLimit;
    private long quotaBytes;
    private boolean collectLocation;
    private boolean anrEnabled;
    private boolean started;
    private boolean disabled;
    private boolean autoTrack;
    private boolean networkBackoff;
    private boolean crossProcess;
    private boolean traceEnabled;
    private boolean exempt;
    private boolean appendOnly;
    private boolean dirty;
    private boolean tracked;
    private boolean secure;
    private int maxEvents;
    private boolean sampled;
    private int maxBatch;
    private int maxRetries;
    private boolean tracingEnabled;
    private long sessionStart;
    private ConfigState mode;
    private boolean foreground;
    private int queueLimit;
    private boolean debugMode;
    private boolean visible;
    private boolean sampling;
    private boolean consented;
    private int bufferSize;
    private int sessionLimit;
    private boolean shutdown;
    private double weight;
    private boolean batching;
    private boolean locked;
    private boolean synced;
    private int intervalMs;
    private boolean pending;
    private boolean ignoreErrors;
    private boolean reportingEnabled;
    private int color;
    private boolean lowMemory;
    private boolean uploadEnabled;
    private boolean enabled;
    private boolean deferred;
    private int ttl;
    private boolean offlineMode;
    private boolean swapped;
    private boolean reportEnabled;
    private int retryCount;
    /**
     * The raw object last passed to applyConfig. It stays null until then, and onProfileChanged
     * returns early while it is null.
     */
    private volatile JSONObject config;
    private boolean crashReporting;
    private String sdkVersion;
    private boolean debugLogs;

    /**
     * Passing an empty object makes every opt* lookup in applySettings return its fallback.
     * config, customEvents, eventCounters and valuesByKey stay null until the first applyConfig.
     */
    private AnalyticsSettings() {
        applySettings(new JSONObject());
    }

    private void setUploadEnabled(boolean uploadEnabled) {
        this.uploadEnabled = uploadEnabled;
    }

    private void setStarted(boolean started) {
        this.started = started;
    }

    private void setVisible(boolean visible) {
        this.visible = visible;
    }

    private void setTraceEnabled(boolean traceEnabled) {
        this.traceEnabled = traceEnabled;
    }

    private void setPaused(boolean paused) {
        this.paused = paused;
    }

    private void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    private void setLevel(int level) {
        this.level = level;
    }

    private void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    private void setForceSync(boolean forceSync) {
        this.forceSync = forceSync;
    }

    private void setThrottled(boolean throttled) {
        this.throttled = throttled;
    }

    private void setSessionStart(long sessionStart) {
        this.sessionStart = sessionStart;
    }

    private void setSampling(boolean sampling) {
        this.sampling = sampling;
    }

    /**
     * Drops the singleton reference only. Code that already holds the old instance keeps using it.
     */
    public static synchronized void resetInstance() {
        instance = null;
    }

    private void setDebugLogs(boolean debugLogs) {
        this.debugLogs = debugLogs;
    }

    private void setSequence(int sequence) {
        this.sequence = sequence;
    }

    private void setConsented(boolean consented) {
        this.consented = consented;
    }

    private void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Generates a random UUID string and removes every occurrence of the unscrambled string with
     * String.replace. It logs the result at level 2 and returns it, so each call yields a new
     * value.
     */
    static String newSessionId() {
        String result = UUID.randomUUID().toString().replace(BuildInfo.unscramble(""), "");

        Logger.log(2, ErrorReporter.xorText(""), result);

        return result;
    }

    private void setReportOnly(boolean reportOnly) {
        this.reportOnly = reportOnly;
    }

    private void setReportingEnabled(boolean reportingEnabled) {
        this.reportingEnabled = reportingEnabled;
    }

    /**
     * Replaces eventCounters even when the nested object is missing, so a configuration without it
     * leaves an empty list. Each key of the nested object becomes one EventCounter holding that
     * key and its int value.
     */
    private void loadEventCounters() throws JSONException {
        JSONObject obj = this.config.optJSONObject(BuildInfo.unscramble(""));

        eventCounters = new ArrayList<EventCounter>();

        if (obj != null) {
            EventCounter props;
            Iterator<String> it = obj.keys();

            while (it.hasNext()) {
                props = new EventCounter();

                props.key = it.next();
                // getInt throws JSONException for a value that is not numeric. The exception
                // leaves the list partly filled and propagates out of applyConfig, which then
                // skips applySettings and the dispatcher calls.
                props.count = obj.getInt(props.key);

                eventCounters.add(props);
            }
        }
    }

    private void setLastSent(long lastSent) {
        this.lastSent = lastSent;
    }

    private void setDataSaver(boolean dataSaver) {
        this.dataSaver = dataSaver;
    }

    /**
     * Writes only to ConfigFlags.debugLogging; no field of this class records the value.
     */
    private void applyDebugFlag(boolean bool) {
        ConfigFlags.debugLogging.setValue(bool);
    }

    private void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    private void setTtlMinutes(int ttlMinutes) {
        this.ttlMinutes = ttlMinutes;
    }

    private void setNetworkBackoff(boolean networkBackoff) {
        this.networkBackoff = networkBackoff;
    }

    /**
     * Rebuilds cacheByGroup from config keys that start with the unscrambled prefix. Each such key
     * holds an array of strings; each string is split into a key part and a value part and stored
     * under the group derived from the config key. Errors are caught per config key, so one
     * malformed array does not stop the others.
     */
    private void loadCache() {
        Logger.mark(0, ErrorReporter.xorText(""));

        this.cacheByGroup.clear();

        Iterator<String> it = this.config.keys();

        while (it.hasNext()) {
            String key = it.next();

            if (key.startsWith(BuildInfo.unscramble(""))) {
                try {
                    // Entries are handled in array order. A failing entry, such as one without the
                    // separator, where kv[1] is out of bounds, abandons the remaining entries of
                    // this config key only.
                    for (String value: JsonUtils.toStringList(this.config.getJSONArray(key))) {
                        final String[] splitChars = {ErrorReporter.xorText("")};
                        // String.split treats its argument as a regular expression, so a separator
                        // containing regex metacharacters would split differently.
                        final String[] kv = value.split(splitChars[0]);

                        this.addCachedEntry(key, kv[0], kv[1]);
                    }
                }
                catch (Exception ex) {
                    ErrorReporter.report(ex, BuildInfo.unscramble(""), key);
                }
            }
        }

        // This is set before inheritance is filled in, but it points at the same map object, so
        // later additions to that group stay visible through it.
        this.valuesByKey = this.cacheByGroup.get("");

        // Groups inherit every entry of the default group that they do not define themselves
        if (this.cacheByGroup.containsKey("")) {
            for (String group : this.cacheByGroup.keySet()) {
                if (!group.equalsIgnoreCase("")) {
                    for (Map.Entry<String, List<Object>> entry : this.cacheByGroup.get("").entrySet()) {
                        // A group's own key wins over the inherited one. An inherited key shares
                        // the very same List object with the base group, so a later add to it
                        // shows up in both.
                        if (!this.cacheByGroup.get(group).containsKey(entry.getKey())) {
                            this.cacheByGroup.get(group).put(entry.getKey(), entry.getValue());
                        }
                    }
                }
            }
        }

        Logger.mark(0, ErrorReporter.xorText(""));
    }

    /**
     * Also mirrors the value into ConfigFlags.crashReporting, so code reading that flag sees the
     * same setting as getCrashReporting.
     */
    private void setCrashReporting(boolean crashReporting) {
        this.crashReporting = crashReporting;
        ConfigFlags.crashReporting.setValue(crashReporting);
    }

    private void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    private void setLatency(double latency) {
        this.latency = latency;
    }

    private void setAnrEnabled(boolean anrEnabled) {
        this.anrEnabled = anrEnabled;
    }

    private void setStrict(boolean strict) {
        this.strict = strict;
    }

    private void setOffline(boolean offline) {
        this.offline = offline;
    }

    private void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    private void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    private void setDeferred(boolean deferred) {
        this.deferred = deferred;
    }

    private void setSynced(boolean synced) {
        this.synced = synced;
    }

    private void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    private void setSessionLimit(int sessionLimit) {
        this.sessionLimit = sessionLimit;
    }

    /**
     * Falls back to the base group when the name is empty or unknown. If the cache has no base
     * group either, valuesByKey becomes null and getValues returns null for every key.
     */
    private void selectGroup(String group) {
        if (StringUtils.isEmpty(group) || !this.cacheByGroup.containsKey(group)) {
            group = "";
        }

        this.valuesByKey = this.cacheByGroup.get(group);

        Logger.log(1, ErrorReporter.xorText(""), group);
    }

    private void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    private void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    private void setRateLimit(int rateLimit) {
        this.rateLimit = rateLimit;
    }

    private void setQueueLimit(int queueLimit) {
        this.queueLimit = queueLimit;
    }

    private void setLowMemory(boolean lowMemory) {
        this.lowMemory = lowMemory;
    }

    private void setIgnoreErrors(boolean ignoreErrors) {
        this.ignoreErrors = ignoreErrors;
    }

    private void setMetricsEnabled(boolean metricsEnabled) {
        this.metricsEnabled = metricsEnabled;
    }

    private void setTtl(int ttl) {
        this.ttl = ttl;
    }

    private void setCounter(int counter) {
        this.counter = counter;
    }

    private void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    private void setNetwork(NetworkType network) {
        this.network = network;
    }

    private void setLogged(boolean logged) {
        this.logged = logged;
    }

    private void setAppendOnly(boolean appendOnly) {
        this.appendOnly = appendOnly;
    }

    /**
     * The three class keys have their value resolved with Class.forName. If the class is missing,
     * the failure is logged and the raw string is stored, so callers of getValues may receive
     * either a Class or a String for those keys.
     */
    private void addCachedEntry(String group, String key, String value) {
        Object parsedValue = value;

        if (key.equals(classKeyFirst) || key.equals(classKeySecond) || key.equals(classKeyThird)) {
            try {
                parsedValue = Class.forName(value);
            } catch (final ClassNotFoundException e) {
                Logger.log(1, ErrorReporter.xorText(""), value, key, group);
            }
        }
        this.getCachedList(group, key).add(parsedValue);
    }

    private void setSwapped(boolean swapped) {
        this.swapped = swapped;
    }

    private void setPriority(int priority) {
        this.priority = priority;
    }

    private void setMaxBatch(int maxBatch) {
        this.maxBatch = maxBatch;
    }

    /**
     * Also mirrors the value into ConfigFlags.crossProcess.
     */
    private void setCrossProcess(boolean crossProcess) {
        this.crossProcess = crossProcess;
        ConfigFlags.crossProcess.setValue(crossProcess);
    }

    private void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    /**
     * Also mirrors the value into ConfigFlags.tracingEnabled.
     */
    private void setTracingEnabled(boolean tracingEnabled) {
        this.tracingEnabled = tracingEnabled;
        ConfigFlags.tracingEnabled.setValue(tracingEnabled);
    }

    /**
     * Lazily creates the instance under the class lock, so concurrent first calls share one
     * object.
     */
    public static synchronized AnalyticsSettings getInstance() {
        if (instance == null) {
            instance = new AnalyticsSettings();
        }

        return instance;
    }

    private void setIntervalMs(int intervalMs) {
        this.intervalMs = intervalMs;
    }

    private void setBatching(boolean batching) {
        this.batching = batching;
    }

    private void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Derives the group name from the config key. A key containing the separator uses the part
     * after the first separator, so a key of the form A, separator, B goes to group B and any
     * third part is ignored. A key without the separator goes to the base group. The group map and
     * the list are created on demand, so the returned list is always the live one held in the
     * cache.
     */
    private List<Object> getCachedList(String group, String key) {
        String group_ = "";

        if (group.contains(ErrorReporter.xorText(""))) {
            final String[] splitChars = {BuildInfo.unscramble("")};
            final String[] split = group.split(splitChars[0]);

            group_ = split[1];
        }

        if (!this.cacheByGroup.containsKey(group_)) {
            this.cacheByGroup.put(group_, new HashMap<String, List<Object>>());
        }

        if (!this.cacheByGroup.get(group_).containsKey(key)) {
            this.cacheByGroup.get(group_).put(key, new ArrayList<Object>());
        }

        return this.cacheByGroup.get(group_).get(key);
    }

    private void setHasCrashed(boolean hasCrashed) {
        this.hasCrashed = hasCrashed;
    }

    /**
     * Also mirrors the value into ConfigFlags.debug.
     */
    private void setDebug(boolean debug) {
        this.debug = debug;
        ConfigFlags.debug.setValue(debug);
    }

    private void setMinDelay(int minDelay) {
        this.minDelay = minDelay;
    }

    private void setExempt(boolean exempt) {
        this.exempt = exempt;
    }

    private void setMaxEvents(int maxEvents) {
        this.maxEvents = maxEvents;
    }

    /**
     * Sets every setting from the given object, using the fallback when the key is missing or its
     * value cannot be converted. It runs on an empty object at construction, on config in
     * applyConfig and on effectiveConfig after a group change. Because every setting has a
     * fallback, a key dropped from a newer configuration reverts to its default instead of keeping
     * the earlier value. The ConfigFlags mirrors are written in call order.
     */
    private void applySettings(JSONObject values) {
        this.setMaxBatch(values.optInt(ErrorReporter.xorText(""), 5000));
        this.setSessionLimit(values.optInt(BuildInfo.unscramble(""), 2000));
        this.setNetworkEnabled(values.optBoolean(ErrorReporter.xorText(""), false));
        // The stored int is used as an index into ConfigState.values(); an index outside that
        // array throws ArrayIndexOutOfBoundsException. The fallback is the ordinal of
        // ConfigDefaults.mode.
        this.setMode(ConfigState.values()[values.optInt(BuildInfo.unscramble(""), ConfigDefaults.mode.ordinal())]);
        this.setStorageLimit(values.optLong(ErrorReporter.xorText(""), 100 * 1024));
        // Same indexing pattern as the mode, with index 1 of NetworkType.values() as the fallback.
        this.setNetwork(NetworkType.values()[values.optInt(BuildInfo.unscramble(""), 1)]);
        // Read as a long bit mask and handed to SessionFlag.fromMask.
        this.setFlags(values.optLong(ErrorReporter.xorText(""), 0));
        this.setDryRun(values.optBoolean(BuildInfo.unscramble(""), true));
        this.setCrossProcess(values.optBoolean(ErrorReporter.xorText(""), false));
        this.setCompressed(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setDebug(values.optBoolean(ErrorReporter.xorText(""), false));
        this.setPending(values.optBoolean(BuildInfo.unscramble(""), true));
        this.setCrashReporting(values.optBoolean(ErrorReporter.xorText(""), true));
        this.applyDebugFlag(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setDebugLogs(values.optBoolean(ErrorReporter.xorText(""), false));
        this.setStarted(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setPushEnabled(values.optBoolean(ErrorReporter.xorText(""), false));
        this.setDataSaver(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setIgnoreErrors(values.optBoolean(ErrorReporter.xorText(""), false));
        this.setTracked(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setReportEnabled(values.optBoolean(ErrorReporter.xorText(""), false));
        this.setLogged(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setOptedOut(values.optBoolean(ErrorReporter.xorText(""), false));
        this.setHasCrashed(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setEnabled(values.optBoolean(ErrorReporter.xorText(""), true));
        this.setAnalyticsOn(values.optBoolean(BuildInfo.unscramble(""), true));
        this.setTracingEnabled(values.optBoolean(ErrorReporter.xorText(""), true));
        this.setBufferSize(values.optInt(BuildInfo.unscramble(""), 50 * 1024 * 1024));
        this.setPriority(values.optInt(ErrorReporter.xorText(""), 0));
        this.setMaxSize(values.optInt(BuildInfo.unscramble(""), 0));
        this.setLevel(values.optInt(ErrorReporter.xorText(""), 0));
        this.setBatchSize(values.optInt(BuildInfo.unscramble(""), 0));
        this.setIntervalMs(values.optInt(ErrorReporter.xorText(""), 1000));
        this.setRateLimit(values.optInt(BuildInfo.unscramble(""), 1000));
        this.setLatency(values.optDouble(ErrorReporter.xorText(""), 0.25));
        this.setStrict(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setMaxEvents(values.optInt(ErrorReporter.xorText(""), 2000));
        // An explicit zero is stored as is, but getTimeoutMs reports it as 60000, the same as the
        // fallback.
        this.setSessionTimeout(values.optInt(BuildInfo.unscramble(""), 60000));
        this.setDisabled(values.optBoolean(ErrorReporter.xorText(""), false));
        this.setSecure(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setCollectLocation(values.optBoolean(ErrorReporter.xorText(""), false));
        this.setOffline(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setSdkVersion(values.optString(ErrorReporter.xorText(""), ""));
        this.setAnonymous(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setReportOnly(values.optBoolean(ErrorReporter.xorText(""), false));
        this.setLowMemory(values.optBoolean(BuildInfo.unscramble(""), true));
        this.setBatching(values.optBoolean(ErrorReporter.xorText(""), false));
        this.setFirstRun(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setSynced(values.optBoolean(ErrorReporter.xorText(""), true));
        this.setMetricsEnabled(values.optBoolean(BuildInfo.unscramble(""), true));
        this.setLocked(values.optBoolean(ErrorReporter.xorText(""), false));
        this.setUploadEnabled(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setTraceEnabled(values.optBoolean(ErrorReporter.xorText(""), true));
        this.setForeground(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setForceSync(values.optBoolean(ErrorReporter.xorText(""), true));
        this.setTtl(values.optInt(BuildInfo.unscramble(""), 3));
        this.setRetryCount(values.optInt(ErrorReporter.xorText(""), 0));
        this.setOfflineMode(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setSwapped(values.optBoolean(ErrorReporter.xorText(""), false));
        this.setDirty(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setSampling(values.optBoolean(ErrorReporter.xorText(""), true));
        this.setVerbose(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setReportingEnabled(values.optBoolean(ErrorReporter.xorText(""), false));
        this.setAutoTrack(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setPaused(values.optBoolean(ErrorReporter.xorText(""), true));
        this.setSampled(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setMinDelay(values.optInt(ErrorReporter.xorText(""), 0));
        this.setWeight(values.optDouble(BuildInfo.unscramble(""), 0));
        this.setMaxRetries(values.optInt(ErrorReporter.xorText(""), 0));
        this.setSequence(values.optInt(BuildInfo.unscramble(""), 0));
        this.setThreshold(values.optDouble(ErrorReporter.xorText(""), 0.7));
        this.setThrottled(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setShutdown(values.optBoolean(ErrorReporter.xorText(""), true));
        this.setAnrEnabled(values.optBoolean(BuildInfo.unscramble(""), true));
        this.setDebugMode(values.optBoolean(ErrorReporter.xorText(""), false));
        this.setRetryLimit(values.optInt(BuildInfo.unscramble(""), 5));
        this.setQueueLimit(values.optInt(ErrorReporter.xorText(""), 0));
        // Stored without an alpha channel; getColor adds it, turning the fallback 0x191919 into
        // 0xFF191919.
        this.setColor(values.optInt(BuildInfo.unscramble(""), 0x191919));
        this.setVisible(values.optBoolean(ErrorReporter.xorText(""), true));
        this.setTracking(values.optBoolean(BuildInfo.unscramble(""), false));
        this.setDeferred(values.optBoolean(ErrorReporter.xorText(""), false));
        this.setExempt(values.optBoolean(BuildInfo.unscramble(""), true));
        this.setAppendOnly(values.optBoolean(ErrorReporter.xorText(""), true));
        this.setConsented(values.optBoolean(BuildInfo.unscramble(""), true));
        this.setNetworkBackoff(values.optBoolean(ErrorReporter.xorText(""), true));
        this.setCounter(values.optInt(BuildInfo.unscramble(""), 1000));
        this.setTtlMinutes(values.optInt(ErrorReporter.xorText(""), 10000));
        this.setLastSent(values.optLong(BuildInfo.unscramble(""), 1024 * 1024));
        this.setSessionStart(values.optLong(ErrorReporter.xorText(""), 10));
        this.setQuotaBytes(values.optLong(BuildInfo.unscramble(""), 1000));
        this.setInitialized(values.optBoolean(ErrorReporter.xorText(""), false));
    }

    private void setFirstRun(boolean firstRun) {
        this.firstRun = firstRun;
    }

    private void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    private void setQuotaBytes(long quotaBytes) {
        this.quotaBytes = quotaBytes;
    }

    private void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    private void setTracked(boolean tracked) {
        this.tracked = tracked;
    }

    private void setSessionTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /**
     * Replaces customEvents every time, leaving an empty list when the array is absent. Elements
     * that are not JSON objects are skipped. optString yields an empty string for a missing field,
     * and optJSONArray yields null for a missing array.
     */
    private void loadCustomEvents() {
        final JSONArray list = this.config.optJSONArray(BuildInfo.unscramble(""));

        this.customEvents = new ArrayList<CustomEvent>();

        if (list == null) {
            return;
        }

        for (int i = 0; i < list.length(); ++i) {
            JSONObject json = list.optJSONObject(i);

            if (json != null) {
                this.customEvents.add(
                        new CustomEvent(
                                json.optString(ErrorReporter.xorText("")),
                                json.optString(BuildInfo.unscramble("")),
                                json.optJSONArray(ErrorReporter.xorText(""))
                        ));
            }
        }
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    private void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    private void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    private void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Also mirrors the value into ConfigFlags.networkEnabled.
     */
    private void setNetworkEnabled(boolean networkEnabled) {
        this.networkEnabled = networkEnabled;
        ConfigFlags.networkEnabled.setValue(networkEnabled);
    }

    private void setSecure(boolean secure) {
        this.secure = secure;
    }

    private void setAutoTrack(boolean autoTrack) {
        this.autoTrack = autoTrack;
    }

    private void setSampled(boolean sampled) {
        this.sampled = sampled;
    }

    private void setOptedOut(boolean optedOut) {
        this.optedOut = optedOut;
    }

    private void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    private void setStorageLimit(long storageLimit) {
        this.storageLimit = storageLimit;
    }

    private void setColor(int color) {
        this.color = color;
    }

    /**
     * Also mirrors the value into ConfigFlags.analyticsOn.
     */
    private void setAnalyticsOn(boolean analyticsOn) {
        this.analyticsOn = analyticsOn;
        ConfigFlags.analyticsOn.setValue(analyticsOn);
    }

    private void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    private void setFlags(long mask) {
        this.flags = SessionFlag.fromMask(mask);
    }

    /**
     * Also mirrors the value into ConfigFlags.pending.
     */
    private void setPending(boolean pending) {
        this.pending = pending;
        ConfigFlags.pending.setValue(pending);
    }

    private void setShutdown(boolean shutdown) {
        this.shutdown = shutdown;
    }

    private void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    int getQueueLimit() {
        return this.queueLimit;
    }

    // Always fully opaque
    int getColor() {
        // OR-ing sets the top byte regardless of what is stored. For example, 0x191919 becomes
        // 0xFF191919, and a stored value that already has alpha bits still ends up with 0xFF
        // there.
        return 0xFF000000 | this.color;
    }

    boolean getTracingEnabled() {
        return this.tracingEnabled;
    }

    boolean getOptedOut() {
        return this.optedOut;
    }

    /**
     * Null before the first applyConfig. Afterwards it is the live list, which the next
     * applyConfig replaces.
     */
    List<CustomEvent> getCustomEvents() {
        return this.customEvents;
    }

    /**
     * The primitive field is autoboxed, so the result is never null.
     */
    Boolean getSampling() {
        return this.sampling;
    }

    public boolean getCrashReporting() {
        return this.crashReporting;
    }

    int getMaxEvents() {
        return this.maxEvents;
    }

    public boolean getNetworkEnabled() {
        return this.networkEnabled;
    }

    long getSessionStart() {
        return this.sessionStart;
    }

    double getThreshold() {
        return this.threshold;
    }

    public boolean getDisabled() {
        return this.disabled;
    }

    /**
     * Null until an applyConfig whose data contains the user key, or until setUserId is called.
     */
    String getUserId() {
        return this.userId;
    }

    /**
     * Steps run in order. The user id is set and the store flushed outside the lock. Under the
     * lock, the config and its copy are stored, every derived structure is rebuilt and the current
     * profile's group is applied. The dispatcher is notified only after the lock is released. An
     * exception from any step propagates and skips the steps after it, including both dispatcher
     * calls.
     */
    void applyConfig(JSONObject data) throws Exception {
        if (!data.has(BuildInfo.unscramble(""))) {
            ErrorReporter.warn(ErrorReporter.xorText(""));
        } else {
            setUserId(data.getString(BuildInfo.unscramble("")));
            AnalyticsManager.INSTANCE.getStore().flush();
        }

        synchronized (this.lock) {
            this.config = data;
            // The copy lets group overrides write into effectiveConfig while config keeps the
            // original values used to restore them.
            this.effectiveConfig = JsonUtils.copy(data);

            // The fresh copy carries no overrides yet, so the overrides recorded for the previous
            // configuration no longer apply.
            this.pendingKeys.clear();

            this.loadCache();
            this.loadCustomEvents();
            this.loadEventCounters();
            // Applies the raw config first. The profile step below re-applies with overrides only
            // when the profile's group has any.
            this.applySettings(this.config);

            UserProfile profile = ErrorStrings.getInstance().getUserProfile();

            if (profile != null) {
                // Calling onProfileChanged here re-enters the same monitor, which Java's intrinsic
                // locks allow, so the group switch happens inside this update.
                this.onProfileChanged(profile.getUserId());
            }
        }

        // Fires changed before ready, once per successful applyConfig.
        this.dispatcher.onConfigChanged();
        this.dispatcher.onConfigReady();
    }

    int getTtl() {
        return ttl;
    }

    int getMaxRetries() {
        return maxRetries;
    }

    /**
     * Does nothing before the first applyConfig. Otherwise it selects the group's cached values
     * and rebuilds the overrides in effectiveConfig. It then re-applies settings when the old or
     * new group had overrides. beforeGroupChange and afterGroupChange bracket the work, but
     * afterGroupChange is skipped if a step throws.
     */
    void onProfileChanged(final String group) throws JSONException {
        synchronized (this.lock) {
            if (this.config == null) {
                return;
            }
            Logger.log(1, ErrorReporter.xorText(""), group);
            this.dispatcher.beforeGroupChange();
            this.selectGroup(group);

            // Restore the keys that the previous group had overridden
            boolean pending = !this.pendingKeys.isEmpty();
            for (String key : this.pendingKeys) {
                // A restored key takes its base value back from config. A key that exists only as
                // an override is removed, so applySettings falls back to the default for it.
                if (this.config.has(key)) {
                    this.effectiveConfig.put(key, this.config.get(key));
                } else {
                    this.effectiveConfig.remove(key);
                }
            }

            this.pendingKeys.clear();

            // The suffix is built by formatting the group name into the unscrambled pattern, and
            // only config keys ending with it count as overrides for this group.
            String suffix = String.format(BuildInfo.unscramble(""), group);
            Iterator<String> keys = this.config.keys();

            while (keys.hasNext()) {
                String key = keys.next();

                if (key.endsWith(suffix)) {
                    // The base key is the part before the first separator. split uses a regular
                    // expression, as in loadCache.
                    String originalKey = key.split(ErrorReporter.xorText(""))[0];

                    Logger.log(1, BuildInfo.unscramble(""), originalKey, group);

                    this.pendingKeys.add(originalKey);
                    this.effectiveConfig.put(originalKey, this.config.get(key));
                }
            }

            // When neither the old nor the new group has overrides, effectiveConfig already
            // matches config and the settings are current, so the re-apply is skipped.
            if (pending || !this.pendingKeys.isEmpty()) {
                this.applySettings(this.effectiveConfig);
            }

            this.dispatcher.afterGroupChange();
        }
    }

    void setCollectLocation(boolean collectLocation) {
        this.collectLocation = collectLocation;
    }

    boolean getAnrEnabled() {
        return anrEnabled;
    }

    boolean getStarted() {
        return started;
    }

    int getMaxSize() {
        return maxSize;
    }

    // Zero means unset and falls back to one minute
    int getTimeoutMs() {
        return this.timeoutMs == 0 ? 60000 : this.timeoutMs;
    }

    /**
     * Public, unlike most setters. It also mirrors the value into ConfigFlags.mode, so a mode set
     * here lasts only until the next applySettings call overwrites it.
     */
    public void setMode(ConfigState mode) {
        this.mode = mode;
        ConfigFlags.mode.setValue(mode);
    }

    boolean getSampled() {
        return sampled;
    }

    int getIntervalMs() {
        return intervalMs;
    }

    int getSessionLimit() {
        return sessionLimit;
    }

    boolean getReportingEnabled() {
        return reportingEnabled;
    }

    int getTtlMinutes() {
        return ttlMinutes;
    }

    int getBufferSize() {
        return bufferSize;
    }

    int getRetryLimit() {
        return retryLimit;
    }

    boolean getForceSync() {
        return forceSync;
    }

    boolean getReportOnly() {
        return reportOnly;
    }

    boolean getCollectLocation() {
        return collectLocation;
    }

    boolean getDebugMode() {
        return debugMode;
    }

    boolean getThrottled() {
        return throttled;
    }

    long getLastSent() {
        return lastSent;
    }

    int getSequence() {
        return sequence;
    }

    boolean getCrossProcess() {
        return crossProcess;
    }

    boolean getIgnoreErrors() {
        return ignoreErrors;
    }

    public boolean getAnalyticsOn() {
        return analyticsOn;
    }

    int getCounter() {
        return counter;
    }

    double getWeight() {
        return weight;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }

    boolean getSecure() {
        return secure;
    }

    boolean getInitialized() {
        return initialized;
    }

    int getMaxBatch() {
        return maxBatch;
    }

    boolean getSynced() {
        return synced;
    }

    int getBatchSize() {
        return batchSize;
    }

    boolean getDebugLogs() {
        return debugLogs;
    }

    boolean getReportEnabled() {
        return reportEnabled;
    }

    boolean getPushEnabled() {
        return pushEnabled;
    }

    boolean getForeground() {
        return foreground;
    }

    boolean getCompressed() {
        return compressed;
    }

    long getStorageLimit() {
        return storageLimit;
    }

    int getLevel() {
        return level;
    }

    boolean getPaused() {
        return paused;
    }

    boolean getConsented() {
        return consented;
    }

    boolean getLowMemory() {
        return this.lowMemory;
    }

    boolean getAppendOnly() {
        return this.appendOnly;
    }

    boolean getUploadEnabled() {
        return this.uploadEnabled;
    }

    boolean getDataSaver() {
        return dataSaver;
    }

    boolean getFirstRun() {
        return firstRun;
    }

    boolean getLocked() {
        return locked;
    }

    long getQuotaBytes() {
        return quotaBytes;
    }

    boolean getSwapped() {
        return swapped;
    }

    boolean getDeferred() {
        return deferred;
    }

    boolean getDryRun() {
        return dryRun;
    }

    boolean getBatching() {
        return this.batching;
    }

    boolean getLogged() {
        return logged;
    }

    /**
     * Before loadEventCounters runs, it returns a new empty list each time, and additions to that
     * list are not kept.
     */
    List<EventCounter> getEventCounters() {
        return this.eventCounters == null ? new ArrayList<EventCounter>() : this.eventCounters;
    }

    boolean getHasCrashed() {
        return hasCrashed;
    }

    boolean getMetricsEnabled() {
        return this.metricsEnabled;
    }

    int getRateLimit() {
        return rateLimit;
    }

    boolean getTracked() {
        return tracked;
    }

    boolean getEnabled() {
        return enabled;
    }

    boolean getAutoTrack() {
        return autoTrack;
    }

    boolean getVerbose() {
        return verbose;
    }

    boolean getNetworkBackoff() {
        return networkBackoff;
    }

    int getRetryCount() {
        return retryCount;
    }

    boolean getExempt() {
        return exempt;
    }

    int getMinDelay() {
        return minDelay;
    }

    boolean getTracking() {
        return tracking;
    }

    boolean getStrict() {
        return strict;
    }

    boolean getPending() {
        return pending;
    }

    boolean getVisible() {
        return visible;
    }

    boolean getShutdown() {
        return shutdown;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public boolean getDebug() {
        return debug;
    }

    double getLatency() {
        return latency;
    }

    /**
     * Returns null when no group map is selected or the key is absent. Otherwise it returns the
     * live cached list, which the base group may share with other groups.
     */
    List<Object> getValues(String key) {
        return this.valuesByKey != null ? this.valuesByKey.get(key) : null;
    }

    boolean getDirty() {
        return dirty;
    }

    int getPriority() {
        return priority;
    }

    NetworkType getNetwork() {
        return this.network;
    }

    EnumSet<SessionFlag> getFlags() {
        return this.flags;
    }

    boolean getAnonymous() {
        return anonymous;
    }

    boolean getOfflineMode() {
        return this.offlineMode;
    }

    boolean getTraceEnabled() {
        return traceEnabled;
    }

    void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    boolean getOffline() {
        return offline;
    }

    // Decodes from the end, XOR-ing characters alternately with 0x6F and 0x46
    public static String xorText(Object input) {
        // The cast throws ClassCastException for a non-String input and NullPointerException for
        // null. An empty string gives an empty result, and the output has the same length as the
        // input.
        String s = (String) input;
        int len = s.length();
        char[] chars = new char[len];
        int i = len - 1;
        while (i >= 0) {
            char c = s.charAt(i);
            // Because XOR undoes itself, applying this method twice to a string returns the
            // original.
            chars[i--] = (char) (c ^ 0x6F);
            // Ends the loop when an odd-length input has used up its first character with the 0x6F
            // step.
            if (i < 0) {
                break;
            }
            c = s.charAt(i);
            chars[i--] = (char) (c ^ 0x46);
        }
        return new String(chars);
    }
}
