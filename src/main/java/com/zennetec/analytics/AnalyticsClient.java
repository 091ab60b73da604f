/*
 * Holds one process-wide analytics client whose many runtime settings come from a JSON
 * configuration payload, with the default given beside each key used whenever the payload lacks
 * that key. onConfigLoaded stores the raw payload, rebuilds the grouped values, event rules and
 * per-key integers from it, and applies every setting through applyConfig. It then lets
 * applySession overlay values from keys carrying the current session's suffix. applySession undoes
 * the previous session's overlay before applying a new one, and reruns applyConfig only when some
 * key changed. This class changes rawConfig, configJson, pendingKeys and groupedValues only while
 * holding lock, while the getters read fields without it.
 */
package com.zennetec.analytics;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.zennetec.analytics.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.configs.SendPolicy;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsClient {

    static final String headerName = "";
    static final String channelName = "";
    /**
     * Created lazily by getInstance and cleared by reset; both are synchronized on the class, so
     * at most one client is created between resets.
     */
    private static AnalyticsClient instance;
    private static final int batchSize = 1000;
    private static final long timestampMs = 1000L;
    private static final int maxPending = 10000;
    private static final long minIntervalMs = 10L;
    private static final long maxFileBytes = 1048576L;
    private static final String userKey = "";
    static final String keyPrefix = "";
    static final String extraKey = "";
    private final int maxBodyBytes = 102400;
    /**
     * Private and never assigned after initialization in this class, so getQueueCapacity always
     * returns 200.
     */
    private int queueCapacity = 200;
    // Lock guarding configuration updates
    private final Object lock = new Object();
    /**
     * Base keys whose value in configJson currently comes from a session-suffixed key.
     * applySession restores each one from rawConfig before choosing the next session's overrides.
     */
    private final ArrayList<String> pendingKeys = new ArrayList<>();
    /**
     * Grouped configuration values, keyed by group and then by value type.
     */
    private final HashMap<String, HashMap<String, List<Object>>> groupedValues = new HashMap<>();
    /**
     * Timer around configuration updates.
     */
    private final Stopwatch storageTimer = TimerRegistry.getInstance().getTimer(CacheCleaner.unscramble(""));
    /**
     * Effective configuration values as a parsed JSON object.
     */
    private volatile JSONObject configJson;
    /**
     * Raw configuration values as a JSON object.
     */
    private volatile JSONObject rawConfig;
    /**
     * List of event rules loaded from the configuration.
     */
    private List<EventRule> eventRules;
    /**
     * Values of the currently selected group.
     */
    private volatile HashMap<String, List<Object>> activeBucket;
    /**
     * Stays null until the first onConfigLoaded, when loadPendingEvents replaces it with a new
     * list; getPendingEvents hides the null from callers.
     */
    private List<TaggedValue> pendingEvents;
    /**
     * Set from the payload in onConfigLoaded, outside lock.
     */
    private String userId;
    // Runtime settings
    private int sampleLimit;
    private int retryDelayMs;
    private boolean usageEnabled;
    private long maxPayloadBytes;
    private SdkMode uploadMode;
    private EnumSet<FlagSet> flagSet;
    private boolean persistEnabled;
    private boolean sendAll;
    private boolean encryptData;
    private boolean autoRetry;
    private boolean loggingEnabled;
    private boolean enableUpload;
    private boolean debugMode;
    private boolean verbose;
    private boolean dryRun;
    private boolean reportMode;
    private boolean strictMode;
    private boolean skipMetrics;
    private boolean anonymize;
    private boolean debuggable;
    private boolean noCache;
    private boolean pendingFlag;
    private boolean filterEnabled;
    private boolean telemetryOn;
    private boolean handlerEnabled;
    private int maxStorageBytes;
    private int cacheSize;
    private int maxQueue;
    private int maxEvents;
    private int maxRetries;
    private int pollMs;
    private int sessionCount;
    private double ratio;
    private boolean ignoreErrors;
    private int backoffMs;
    private int timeoutMs;
    private boolean active;
    private boolean validateInput;
    private boolean optOut;
    private boolean networkReady;
    private String appVersion;
    private boolean useProxy;
    private boolean offlineMode;
    private boolean muteEvents;
    private boolean debugTrace;
    private boolean localOnly;
    private boolean resetOnLaunch;
    private boolean logoutOnEnd;
    private boolean trackOnStart;
    private boolean crashReport;
    private boolean sendHeartbeat;
    private boolean headless;
    private boolean syncEnabled;
    private int maxEntries;
    private int failCount;
    private boolean batchEnabled;
    private boolean compress;
    private boolean deferred;
    private boolean sampling;
    private boolean strictSsl;
    private boolean dropOld;
    private boolean connected;
    private boolean fastPath;
    private boolean urgent;
    private int flushCount;
    private double threshold;
    private int queueLimit;
    private int maxBatch;
    private double sampleRate;
    private boolean sendPending;
    private boolean allowAll;
    private boolean cacheFirst;
    private boolean fireOnce;
    private int batchSizeMax;
    private int retryCount;
    private int colorArgb;
    private boolean sendNow;
    private boolean sendOnExit;
    private boolean batchOnExit;
    private boolean allowRetry;
    private boolean sessionActive;
    private boolean networkOk;
    private boolean enableFastPath;
    private int eventBatchSize;
    private int flushIntervalMs;
    private long maxSizeBytes;
    private long sendIntervalMs;
    private long waitMs;
    private boolean clientPool;

    /**
     * Runs applyConfig on an empty object so every setting, and each ConfigFlags entry the setters
     * touch, starts at its default. rawConfig stays null, so applySession does nothing until
     * onConfigLoaded has run.
     */
    public AnalyticsClient() {
        applyConfig(new JSONObject());
    }

    // Reset singleton instance
    public static synchronized void reset() {
        // Only drops the shared reference: callers still holding the old client keep using it, and
        // the next getInstance builds a fresh one with default settings.
        instance = null;
    }

    // Return the singleton instance, creating it if necessary.
    public static synchronized AnalyticsClient getInstance() {
        if (instance == null) {
            instance = new AnalyticsClient();
        }
        return instance;
    }

    // Generate a new random identifier.
    static String newSessionId() {
        // The random UUID text has every occurrence of the BuildInfo-supplied sequence removed,
        // then is logged before it is returned.
        String id = UUID.randomUUID().toString().replace(BuildInfo.unscramble(""), "");
        Logger.log(2, CacheCleaner.unscramble(""), id);
        return id;
    }

    private void setSampleLimit(int sampleLimit) {
        this.sampleLimit = sampleLimit;
    }

    private void setRetryDelayMs(int retryDelayMs) {
        this.retryDelayMs = retryDelayMs;
    }

    private void setUsageEnabled(boolean usageEnabled) {
        this.usageEnabled = usageEnabled;
        // Besides the field, the value goes into the shared ConfigFlags entry, so code reading
        // ConfigFlags sees the same setting; every setter here that calls ConfigFlags follows this
        // pattern.
        ConfigFlags.flagU.setValue(usageEnabled);
    }

    private void setSendPolicy(SendPolicy level) {
        // Unlike most setters, no field keeps the policy, so ConfigFlags is its only store;
        // applyDiagnostics works the same way.
        ConfigFlags.defaultLevel.setValue(level);
    }

    private void setMaxPayloadBytes(long maxPayloadBytes) {
        this.maxPayloadBytes = maxPayloadBytes;
    }

    private void setUploadMode(SdkMode uploadMode) {
        this.uploadMode = uploadMode;
    }

    private void setFlagSet(long flags) {
        // FlagSet.fromMask turns the numeric bitmask into an EnumSet, so getFlagSet returns the
        // set rather than the raw number.
        this.flagSet = FlagSet.fromMask(flags);
    }

    private void setPersistEnabled(boolean persistEnabled) {
        this.persistEnabled = persistEnabled;
    }

    private void setSendAll(boolean sendAll) {
        this.sendAll = sendAll;
        ConfigFlags.flagS.setValue(sendAll);
    }

    private void setEncryptData(boolean encryptData) {
        this.encryptData = encryptData;
        ConfigFlags.flagX.setValue(encryptData);
    }

    private void setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
        ConfigFlags.flagM.setValue(autoRetry);
    }

    private void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
        ConfigFlags.flagL.setValue(loggingEnabled);
    }

    private void setEnableUpload(boolean enableUpload) {
        this.enableUpload = enableUpload;
        ConfigFlags.flagT.setValue(enableUpload);
    }

    private void applyDiagnostics(boolean diagnostics) {
        ConfigFlags.flagD.setValue(diagnostics);
    }

    private void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    private void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    private void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    private void setReportMode(boolean reportMode) {
        this.reportMode = reportMode;
    }

    private void setStrictMode(boolean strictMode) {
        this.strictMode = strictMode;
    }

    private void setSkipMetrics(boolean skipMetrics) {
        this.skipMetrics = skipMetrics;
    }

    private void setAnonymize(boolean anonymize) {
        this.anonymize = anonymize;
    }

    private void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    private void setNoCache(boolean noCache) {
        this.noCache = noCache;
    }

    private void setPendingFlag(boolean pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

    private void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    private void setTelemetryOn(boolean telemetryOn) {
        this.telemetryOn = telemetryOn;
        ConfigFlags.flagW.setValue(telemetryOn);
    }

    private void setHandlerEnabled(boolean handlerEnabled) {
        this.handlerEnabled = handlerEnabled;
        ConfigFlags.flagH.setValue(handlerEnabled);
    }

    private void setMaxStorageBytes(int maxStorageBytes) {
        this.maxStorageBytes = maxStorageBytes;
    }

    private void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    private void setMaxQueue(int maxQueue) {
        this.maxQueue = maxQueue;
    }

    private void setMaxEvents(int maxEvents) {
        this.maxEvents = maxEvents;
    }

    private void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    private void setPollMs(int pollMs) {
        this.pollMs = pollMs;
    }

    private void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    private void setRatio(double ratio) {
        this.ratio = ratio;
    }

    private void setIgnoreErrors(boolean ignoreErrors) {
        this.ignoreErrors = ignoreErrors;
    }

    private void setBackoffMs(int backoffMs) {
        this.backoffMs = backoffMs;
    }

    private void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setActive(boolean active) {
        // Public, but applyConfig overwrites this value each time it runs, so a value set here
        // lasts only until the next configuration load or session change.
        this.active = active;
    }

    private void setValidateInput(boolean validateInput) {
        this.validateInput = validateInput;
    }

    public void setOptOut(boolean optOut) {
        // Like setActive, overwritten by the next run of applyConfig.
        this.optOut = optOut;
    }

    private void setNetworkReady(boolean networkReady) {
        this.networkReady = networkReady;
    }

    public void setAppVersion(String version) {
        // Like setActive, overwritten by the next run of applyConfig.
        this.appVersion = version;
    }

    private void setUseProxy(boolean useProxy) {
        this.useProxy = useProxy;
    }

    private void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    private void setMuteEvents(boolean muteEvents) {
        this.muteEvents = muteEvents;
    }

    private void setDebugTrace(boolean debugTrace) {
        this.debugTrace = debugTrace;
    }

    private void setLocalOnly(boolean localOnly) {
        this.localOnly = localOnly;
    }

    private void setResetOnLaunch(boolean resetOnLaunch) {
        this.resetOnLaunch = resetOnLaunch;
    }

    private void setLogoutOnEnd(boolean logoutOnEnd) {
        this.logoutOnEnd = logoutOnEnd;
    }

    private void setTrackOnStart(boolean trackOnStart) {
        this.trackOnStart = trackOnStart;
    }

    private void setCrashReport(boolean crashReport) {
        this.crashReport = crashReport;
    }

    private void setSendHeartbeat(boolean sendHeartbeat) {
        this.sendHeartbeat = sendHeartbeat;
    }

    private void setHeadless(boolean headless) {
        this.headless = headless;
    }

    private void setSyncEnabled(boolean syncEnabled) {
        this.syncEnabled = syncEnabled;
    }

    private void setMaxEntries(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    private void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    private void setBatchEnabled(boolean batchEnabled) {
        this.batchEnabled = batchEnabled;
    }

    private void setCompress(boolean compress) {
        this.compress = compress;
    }

    private void setDeferred(boolean deferred) {
        this.deferred = deferred;
    }

    private void setSampling(boolean sampling) {
        this.sampling = sampling;
    }

    private void setStrictSsl(boolean strictSsl) {
        this.strictSsl = strictSsl;
    }

    private void setDropOld(boolean dropOld) {
        this.dropOld = dropOld;
    }

    private void setConnected(boolean connected) {
        this.connected = connected;
    }

    private void setFastPath(boolean fastPath) {
        this.fastPath = fastPath;
    }

    private void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    private void setFlushCount(int flushCount) {
        this.flushCount = flushCount;
    }

    private void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    private void setQueueLimit(int queueLimit) {
        this.queueLimit = queueLimit;
    }

    private void setMaxBatch(int maxBatch) {
        this.maxBatch = maxBatch;
    }

    private void setSampleRate(double sampleRate) {
        this.sampleRate = sampleRate;
    }

    private void setSendPending(boolean sendPending) {
        this.sendPending = sendPending;
    }

    private void setAllowAll(boolean allowAll) {
        this.allowAll = allowAll;
    }

    private void setCacheFirst(boolean cacheFirst) {
        this.cacheFirst = cacheFirst;
    }

    private void setFireOnce(boolean fireOnce) {
        this.fireOnce = fireOnce;
    }

    private void setBatchSizeMax(int batchSizeMax) {
        this.batchSizeMax = batchSizeMax;
    }

    private void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    private void setColorArgb(int colorArgb) {
        this.colorArgb = colorArgb;
    }

    private void setSendNow(boolean sendNow) {
        this.sendNow = sendNow;
    }

    private void setSendOnExit(boolean sendOnExit) {
        this.sendOnExit = sendOnExit;
    }

    private void setBatchOnExit(boolean batchOnExit) {
        this.batchOnExit = batchOnExit;
    }

    private void setAllowRetry(boolean allowRetry) {
        this.allowRetry = allowRetry;
    }

    private void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }

    private void setNetworkOk(boolean networkOk) {
        this.networkOk = networkOk;
    }

    private void setEnableFastPath(boolean enableFastPath) {
        this.enableFastPath = enableFastPath;
    }

    private void setEventBatchSize(int eventBatchSize) {
        this.eventBatchSize = eventBatchSize;
    }

    private void setFlushIntervalMs(int flushIntervalMs) {
        this.flushIntervalMs = flushIntervalMs;
    }

    private void setMaxSizeBytes(long maxSizeBytes) {
        this.maxSizeBytes = maxSizeBytes;
    }

    private void setSendIntervalMs(long sendIntervalMs) {
        this.sendIntervalMs = sendIntervalMs;
    }

    private void setWaitMs(long waitMs) {
        this.waitMs = waitMs;
    }

    private void setClientPool(boolean clientPool) {
        this.clientPool = clientPool;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }

    // Load the per-key integer values of the configuration
    private void loadPendingEvents() throws JSONException {
        // rawConfig must already be set, as onConfigLoaded does before calling this. A missing
        // entry, or one that is not an object, leaves pendingEvents as an empty list.
        JSONObject obj = rawConfig.optJSONObject(BuildInfo.unscramble(""));
        this.pendingEvents = new ArrayList<>();
        if (obj != null) {
            java.util.Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                TaggedValue tv = new TaggedValue();
                tv.name = keys.next();
                // getInt throws JSONException when a value cannot be read as a number. The list
                // then stays partly filled, and the exception propagates out of onConfigLoaded
                // before applyConfig runs.
                tv.priority = obj.getInt(tv.name);
                this.pendingEvents.add(tv);
            }
        }
    }

    // Apply a new configuration payload to this client.
    void onConfigLoaded(JSONObject cfg) throws Exception {
        // A payload without the user id key is reported through SdkLogger.fail; if that returns,
        // userId keeps its previous value. Both branches run before lock is taken.
        if (!cfg.has(CacheCleaner.unscramble(""))) {
            SdkLogger.fail(BuildInfo.unscramble(""));
        } else {
            setUserId(cfg.getString(CacheCleaner.unscramble("")));
        }
        synchronized (lock) {
            // Assigned first because loadRuleMap, loadEventRules and loadPendingEvents all read
            // rawConfig.
            rawConfig = cfg;
            configJson = JsonEventParser.parse(cfg);
            // configJson was just rebuilt without session overrides, so clearing pendingKeys keeps
            // applySession from undoing overrides that belonged to the previous payload.
            pendingKeys.clear();
            loadRuleMap();
            loadEventRules();
            loadPendingEvents();

            // Settings come from the raw payload first; the session overlay below can then replace
            // some of them.
            applyConfig(rawConfig);

            // applySession takes lock again, which Java monitors allow on the thread already
            // holding it. applySession starts and stops storageTimer, and its stats are logged and
            // reset below after the lock is released.
            Session s = ServiceRegistry.getInstance().getSession();
            if (null != s) {
                applySession(s.getSessionId());
            }
        }
        storageTimer.logStats();
        storageTimer.reset();
    }

    // Parse and store all available configuration values from the payload
    private void applyConfig(JSONObject jsonBody) {
        // Each key is read with an opt getter, so a missing key, or a value that cannot be
        // converted, yields the default written beside it. The constructor relies on this by
        // passing an empty object.
        setSampleLimit(jsonBody.optInt(BuildInfo.unscramble(""), 5000));
        setRetryDelayMs(jsonBody.optInt(CacheCleaner.unscramble(""), 2000));
        setUsageEnabled(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
        // The stored number indexes the enum constants, so the default 0 picks the first
        // SendPolicy. An index outside the array throws ArrayIndexOutOfBoundsException, and none
        // of the later settings get applied.
        setSendPolicy(SendPolicy.values()[jsonBody.optInt(CacheCleaner.unscramble(""), 0)]);
        setMaxPayloadBytes(jsonBody.optLong(BuildInfo.unscramble(""), 102400L));
        // Same index lookup; the default 1 selects the SdkMode constant at index 1.
        setUploadMode(SdkMode.values()[jsonBody.optInt(CacheCleaner.unscramble(""), 1)]);
        setFlagSet(jsonBody.optLong(BuildInfo.unscramble(""), 0L));
        setPersistEnabled(jsonBody.optBoolean(CacheCleaner.unscramble(""), true));
        setSendAll(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
        setEncryptData(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setAutoRetry(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
        setLoggingEnabled(jsonBody.optBoolean(CacheCleaner.unscramble(""), true));
        setEnableUpload(jsonBody.optBoolean(BuildInfo.unscramble(""), true));
        applyDiagnostics(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setDebugMode(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
        setVerbose(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setDryRun(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
        setReportMode(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setStrictMode(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
        setSkipMetrics(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setAnonymize(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
        setDebuggable(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setNoCache(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
        setPendingFlag(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setFilterEnabled(jsonBody.optBoolean(BuildInfo.unscramble(""), true));
        setTelemetryOn(jsonBody.optBoolean(CacheCleaner.unscramble(""), true));
        setHandlerEnabled(jsonBody.optBoolean(BuildInfo.unscramble(""), true));
        setMaxStorageBytes(jsonBody.optInt(CacheCleaner.unscramble(""), 52428800)); // 50 MB
        setCacheSize(jsonBody.optInt(BuildInfo.unscramble(""), 0));
        setMaxQueue(jsonBody.optInt(CacheCleaner.unscramble(""), 0));
        setMaxEvents(jsonBody.optInt(BuildInfo.unscramble(""), 0));
        setMaxRetries(jsonBody.optInt(CacheCleaner.unscramble(""), 0));
        setPollMs(jsonBody.optInt(BuildInfo.unscramble(""), 1000));
        setSessionCount(jsonBody.optInt(CacheCleaner.unscramble(""), 1000));
        setRatio(jsonBody.optDouble(BuildInfo.unscramble(""), 0.25));
        setIgnoreErrors(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setBackoffMs(jsonBody.optInt(BuildInfo.unscramble(""), 2000));
        setTimeoutMs(jsonBody.optInt(CacheCleaner.unscramble(""), 60000));
        setActive(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
        setValidateInput(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setOptOut(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
        setNetworkReady(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setAppVersion(jsonBody.optString(BuildInfo.unscramble(""), ""));
        setUseProxy(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setOfflineMode(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
        setMuteEvents(jsonBody.optBoolean(CacheCleaner.unscramble(""), true));
        setDebugTrace(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
        setLocalOnly(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setResetOnLaunch(jsonBody.optBoolean(BuildInfo.unscramble(""), true));
        setLogoutOnEnd(jsonBody.optBoolean(CacheCleaner.unscramble(""), true));
        setTrackOnStart(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
        setCrashReport(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setSendHeartbeat(jsonBody.optBoolean(BuildInfo.unscramble(""), true));
        setHeadless(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setSyncEnabled(jsonBody.optBoolean(BuildInfo.unscramble(""), true));
        setMaxEntries(jsonBody.optInt(CacheCleaner.unscramble(""), 3));
        setFailCount(jsonBody.optInt(BuildInfo.unscramble(""), 0));
        setBatchEnabled(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setCompress(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
        setDeferred(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setSampling(jsonBody.optBoolean(BuildInfo.unscramble(""), true));
        setStrictSsl(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setDropOld(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
        setConnected(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setFastPath(jsonBody.optBoolean(BuildInfo.unscramble(""), true));
        setUrgent(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setFlushCount(jsonBody.optInt(BuildInfo.unscramble(""), 0));
        setThreshold(jsonBody.optDouble(CacheCleaner.unscramble(""), 0));
        setQueueLimit(jsonBody.optInt(BuildInfo.unscramble(""), 0));
        setMaxBatch(jsonBody.optInt(CacheCleaner.unscramble(""), 0));
        setSampleRate(jsonBody.optDouble(BuildInfo.unscramble(""), 0.7));
        setSendPending(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setAllowAll(jsonBody.optBoolean(BuildInfo.unscramble(""), true));
        setCacheFirst(jsonBody.optBoolean(CacheCleaner.unscramble(""), true));
        setFireOnce(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
        setBatchSizeMax(jsonBody.optInt(CacheCleaner.unscramble(""), 5));
        setRetryCount(jsonBody.optInt(BuildInfo.unscramble(""), 0));
        setColorArgb(jsonBody.optInt(CacheCleaner.unscramble(""), 1644825));
        setSendNow(jsonBody.optBoolean(BuildInfo.unscramble(""), true));
        setSendOnExit(jsonBody.optBoolean(CacheCleaner.unscramble(""), false));
        setBatchOnExit(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
        setAllowRetry(jsonBody.optBoolean(CacheCleaner.unscramble(""), true));
        setSessionActive(jsonBody.optBoolean(BuildInfo.unscramble(""), true));
        setNetworkOk(jsonBody.optBoolean(CacheCleaner.unscramble(""), true));
        setEnableFastPath(jsonBody.optBoolean(BuildInfo.unscramble(""), true));
        setEventBatchSize(jsonBody.optInt(CacheCleaner.unscramble(""), 1000));
        setFlushIntervalMs(jsonBody.optInt(BuildInfo.unscramble(""), 10000));
        setMaxSizeBytes(jsonBody.optLong(CacheCleaner.unscramble(""), 1048576L));
        setSendIntervalMs(jsonBody.optLong(BuildInfo.unscramble(""), 10L));
        setWaitMs(jsonBody.optLong(CacheCleaner.unscramble(""), 1000L));
        setClientPool(jsonBody.optBoolean(BuildInfo.unscramble(""), false));
    }

    // Load the list of event rules received in the configuration
    private void loadEventRules() {
        // optJSONArray gives null for a missing or non-array entry. eventRules is replaced before
        // that check, so in that case the previous rules are dropped and the list stays empty.
        JSONArray list = rawConfig.optJSONArray(CacheCleaner.unscramble(""));
        eventRules = new ArrayList<EventRule>();
        Logger.logArgs(BuildInfo.unscramble(""), CacheCleaner.unscramble(""), list);
        // If there are no event rules set, exit
        if (list == null) return;
        for (int i=0; i<list.length(); i++) {
            JSONObject obj = list.optJSONObject(i);
            // Elements that are not JSON objects are skipped rather than failing the whole load.
            if (obj == null) continue;
            // Each rule's two strings and array are read through opt getters, so absent fields
            // fall back to the library's defaults instead of throwing.
            eventRules.add(new EventRule(
                    obj.optString(BuildInfo.unscramble("")),
                    obj.optString(CacheCleaner.unscramble("")),
                    obj.optJSONArray(BuildInfo.unscramble("")))
            );
        }
    }

    // Register the individual grouped configuration values.
    private void loadRuleMap() {
        Logger.trace(0, BuildInfo.unscramble(""));
        // The map is rebuilt from scratch on each load, so groups and values from an earlier
        // payload do not survive.
        groupedValues.clear();
        Iterator<String> keys = rawConfig.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Keys not starting with the CacheCleaner-supplied prefix are ignored here.
            if (!key.startsWith(CacheCleaner.unscramble(""))) continue;
            try {
                JSONArray rules = rawConfig.getJSONArray(key);
                for (Object value : JsonEventParser.toList(rules)) {
                    // Each array element must be a String holding a type and a value, separated by
                    // the BuildInfo-supplied pattern; String.split treats that pattern as a
                    // regular expression, and parts beyond the second are ignored.
                    String[] parts = ((String) value).split(BuildInfo.unscramble(""));
                    registerValue(key, parts[0], parts[1]);
                }
            } catch (Exception ex) {
                SdkLogger.logFormatted(ex, CacheCleaner.unscramble(""), key);
            }
        }
        // Points activeBucket at the default group, which is null if no key produced it.
        // applySession later selects the session's own group through selectGroup.
        activeBucket = groupedValues.get("");
        // Merge default group values into every other group
        if (groupedValues.containsKey("")) {
            for (String group : groupedValues.keySet()) {
                if (group.equalsIgnoreCase("")) continue;
                // The default group's lists are put into the other groups by reference, so each
                // type missing from a group then shares one List object with the default group.
                // Example: default {A:[x], B:[y]} and group g {A:[z]} leave g as {A:[z], B:[y]},
                // and g's B list is the default's list.
                for (Map.Entry<String, List<Object>> def : groupedValues.get("").entrySet()) {
                    // Add a default value key if it is missing from the group
                    if (!groupedValues.get(group).containsKey(def.getKey())) {
                        groupedValues.get(group).put(def.getKey(), def.getValue());
                    }
                }
            }
        }
        Logger.trace(0, BuildInfo.unscramble(""));
    }

    // Convert a config string value to a Class for certain types, then store it.
    private void registerValue(String key, String valueType, String valueClass) {
        // The string is kept as the value unless the type matches one of the names checked below.
        // In that case Class.forName loads and initializes the named class. If loading fails, the
        // string is kept and the failure logged, so one list can mix Class objects and Strings.
        Object converted = valueClass;
        if (valueType.equals("") || valueType.equals("") || valueType.equals("")) {
            try {
                converted = Class.forName(valueClass);
            } catch (ClassNotFoundException ex) {
                Logger.log(1, CacheCleaner.unscramble(""), valueClass, valueType, key);
            }
        }
        // The list returned is the live one stored in groupedValues, so adding to it is what
        // registers the value.
        getValuesFor(key, valueType).add(converted);
    }

    // Obtain the list of values for a key and configuration type. Creates the entries
    // in the map if absent.
    private List<Object> getValuesFor(String key, String type) {
        // A key containing the CacheCleaner-supplied marker is split with the BuildInfo-supplied
        // pattern, and its second part becomes the group id; other keys go to the default group.
        // If the split yields fewer than two parts, parts[1] throws
        // ArrayIndexOutOfBoundsException, which loadRuleMap catches.
        String sessionId = "";
        if (key.contains(CacheCleaner.unscramble(""))) {
            String[] parts = key.split(BuildInfo.unscramble(""));
            sessionId = parts[1];
        }
        // The group map and the type list are created on first use, so callers always receive a
        // non-null list.
        if (!groupedValues.containsKey(sessionId)) {
            groupedValues.put(sessionId, new HashMap<String, List<Object>>());
        }
        if (!groupedValues.get(sessionId).containsKey(type)) {
            groupedValues.get(sessionId).put(type, new ArrayList<Object>());
        }
        return groupedValues.get(sessionId).get(type);
    }

    // Set selected configuration values according to the session id if available
    public void applySession(String sessionId) throws JSONException {
        synchronized (lock) {
            // Until onConfigLoaded stores a payload there is nothing to overlay, so the method
            // returns without touching the timer or the settings.
            if (rawConfig == null) {
                return;
            }
            Logger.log(1, BuildInfo.unscramble(""), sessionId);
            storageTimer.start();
            selectGroup(sessionId);
            // Records whether the previous session left overrides. Undoing them is enough to rerun
            // applyConfig, even when the new session brings none.
            boolean changed = !pendingKeys.isEmpty();
            for (String key : pendingKeys) {
                // Each overridden base key is put back to its value in the raw payload, or removed
                // from configJson when the payload has no such base key, so no value from the
                // previous session survives.
                if (rawConfig.has(key)) {
                    configJson.put(key, rawConfig.get(key));
                } else {
                    configJson.remove(key);
                }
            }
            pendingKeys.clear();

            // The suffix comes from a format string and the session id. Keys ending with it carry
            // session values, and the part before the first split match names the base key they
            // replace. Example: for session s1, a key with base part k that ends in the s1 suffix
            // sets configJson's k to its value and adds k to pendingKeys. A later session without
            // such a key restores k.
            String suffix = String.format(CacheCleaner.unscramble(""), sessionId);
            Iterator<String> keys = rawConfig.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (key.endsWith(suffix)) {
                    String event = key.split(BuildInfo.unscramble(""))[0];
                    Logger.log(1,
                            CacheCleaner.unscramble(""),
                            event, sessionId);
                    pendingKeys.add(event);
                    configJson.put(event, rawConfig.get(key));
                }
            }
            // Refresh configuration with newly selected values
            if (changed || !pendingKeys.isEmpty()) {
                applyConfig(configJson);
            }
            storageTimer.stop();
        }
    }

    // Select the active group of values
    private void selectGroup(String sessionId) {
        // An empty id, or one with no registered group, falls back to the default group key.
        // activeBucket can still end up null when the payload defined no default group; getValues
        // allows for that.
        if (StringUtils.isEmpty(sessionId) || !groupedValues.containsKey(sessionId)) {
            sessionId = "";
        }
        activeBucket = groupedValues.get(sessionId);
        Logger.log(1, BuildInfo.unscramble(""), sessionId);
    }

    public int getRetryCount() {
        return retryCount;
    }

    int getOpaqueColor() {
        // OR-ing with 0xFF000000 forces the top byte to 0xFF and keeps the low 24 bits. The
        // default 1644825 (0x191919) becomes 0xFF191919, which is negative as an int.
        return colorArgb | 0xFF000000;
    }

    boolean isHandlerEnabled() {
        return handlerEnabled;
    }

    boolean isNoCache() {
        return noCache;
    }

    public List<EventRule> getEventRules() {
        return eventRules;
    }

    Boolean getSampling() {
        // Returned boxed as a Boolean, though the primitive field can never be null.
        return sampling;
    }

    public boolean isEnableUpload() {
        return enableUpload;
    }

    int getBackoffMs() {
        return backoffMs;
    }

    public boolean isUsageEnabled() {
        return usageEnabled;
    }

    long getSendIntervalMs() {
        return sendIntervalMs;
    }

    double getSampleRate() {
        return sampleRate;
    }

    public boolean isActive() {
        return active;
    }

    public String getUserId() {
        return userId;
    }

    int getMaxEntries() {
        return maxEntries;
    }

    int getQueueLimit() {
        return queueLimit;
    }

    boolean isCacheFirst() {
        return cacheFirst;
    }

    boolean isVerbose() {
        return verbose;
    }

    public int getMaxQueue() {
        return maxQueue;
    }

    int getTimeoutMs() {
        int timeoutMs = this.timeoutMs;
        // A stored 0 is read as the 60000 default; negative values pass through unchanged.
        return timeoutMs == 0 ? 60000 : timeoutMs;
    }

    boolean isUrgent() {
        return urgent;
    }

    public int getPollMs() {
        return pollMs;
    }

    int getRetryDelayMs() {
        return retryDelayMs;
    }

    boolean isDropOld() {
        return dropOld;
    }

    int getFlushIntervalMs() {
        return flushIntervalMs;
    }

    int getMaxStorageBytes() {
        return maxStorageBytes;
    }

    int getBatchSizeMax() {
        return batchSizeMax;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    boolean isOfflineMode() {
        return offlineMode;
    }

    public boolean isOptOut() {
        return optOut;
    }

    boolean isFireOnce() {
        return fireOnce;
    }

    boolean isSendPending() {
        return sendPending;
    }

    long getMaxSizeBytes() {
        return maxSizeBytes;
    }

    int getMaxBatch() {
        return maxBatch;
    }

    public boolean isSendAll() {
        return sendAll;
    }

    boolean isStrictMode() {
        return strictMode;
    }

    public boolean isTelemetryOn() {
        return telemetryOn;
    }

    int getEventBatchSize() {
        return eventBatchSize;
    }

    double getThreshold() {
        return threshold;
    }

    boolean isValidateInput() {
        return validateInput;
    }

    boolean isClientPool() {
        return clientPool;
    }

    public int getSampleLimit() {
        return sampleLimit;
    }

    boolean isResetOnLaunch() {
        return resetOnLaunch;
    }

    int getMaxRetries() {
        return maxRetries;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    boolean isAnonymize() {
        return anonymize;
    }

    boolean isDryRun() {
        return dryRun;
    }

    boolean isHeadless() {
        return headless;
    }

    boolean isEncryptData() {
        return encryptData;
    }

    long getMaxPayloadBytes() {
        return maxPayloadBytes;
    }

    public int getMaxEvents() {
        return maxEvents;
    }

    boolean isFastPath() {
        return fastPath;
    }

    boolean isNetworkOk() {
        return networkOk;
    }

    boolean isMuteEvents() {
        return muteEvents;
    }

    boolean isSessionActive() {
        return sessionActive;
    }

    boolean isCrashReport() {
        return crashReport;
    }

    boolean isReportMode() {
        return reportMode;
    }

    boolean isLocalOnly() {
        return localOnly;
    }

    boolean isTrackOnStart() {
        return trackOnStart;
    }

    long getWaitMs() {
        return waitMs;
    }

    boolean isCompress() {
        return compress;
    }

    boolean isBatchOnExit() {
        return batchOnExit;
    }

    boolean isPersistEnabled() {
        return persistEnabled;
    }

    boolean isDebugTrace() {
        return debugTrace;
    }

    public int getQueueCapacity() {
        return queueCapacity;
    }

    boolean isDebuggable() {
        return debuggable;
    }

    List<TaggedValue> getPendingEvents() {
        List<TaggedValue> pendingEvents = this.pendingEvents;
        // Before the first load, each call returns a new empty list that is not kept. After the
        // load, it returns the client's own list, so a caller's changes affect it.
        return pendingEvents == null ? new ArrayList<>() : pendingEvents;
    }

    boolean isPendingFlag() {
        return pendingFlag;
    }

    boolean isLogoutOnEnd() {
        return logoutOnEnd;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    boolean isSkipMetrics() {
        return skipMetrics;
    }

    boolean isFilterEnabled() {
        return filterEnabled;
    }

    boolean isConnected() {
        return connected;
    }

    boolean isStrictSsl() {
        return strictSsl;
    }

    boolean isEnableFastPath() {
        return enableFastPath;
    }

    int getFailCount() {
        return failCount;
    }

    boolean isAllowRetry() {
        return allowRetry;
    }

    int getFlushCount() {
        return flushCount;
    }

    boolean isSendOnExit() {
        return sendOnExit;
    }

    boolean isIgnoreErrors() {
        return ignoreErrors;
    }

    boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    boolean isSendNow() {
        return sendNow;
    }

    boolean isAllowAll() {
        return allowAll;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isAutoRetry() {
        return autoRetry;
    }

    public double getRatio() {
        return ratio;
    }

    List<Object> getValues(String key) {
        // Returns null when no group is active or the group has no list for the type. Otherwise it
        // returns the live stored list, which may be shared with the default group, so a caller's
        // changes show up in every group that shares it.
        if (activeBucket != null) {
            return activeBucket.get(key);
        }
        return null;
    }

    boolean isDeferred() {
        return deferred;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    SdkMode getUploadMode() {
        return uploadMode;
    }

    EnumSet<FlagSet> getFlagSet() {
        // Returns the client's own EnumSet, which setFlagSet replaces on every applyConfig.
        return flagSet;
    }

    boolean isUseProxy() {
        return useProxy;
    }

    public boolean isBatchEnabled() {
        return batchEnabled;
    }

    boolean isSendHeartbeat() {
        return sendHeartbeat;
    }

    boolean isNetworkReady() {
        return networkReady;
    }

    public static String unscramble(Object scrambled) {
        // The cast means a non-String argument throws ClassCastException, and null throws
        // NullPointerException at length(). Walking down from the last index, that character and
        // every second one before it are XOR-ed with 0x3c, and the ones between with 0x78. For
        // length 3, indexes 2 and 0 use 0x3c and index 1 uses 0x78; for length 4, indexes 3 and 1
        // use 0x3c and indexes 2 and 0 use 0x78. Applying the method twice returns the input.
        String input = (String) scrambled;
        int length = input.length();
        char[] chars = new char[length];
        int i = length - 1;
        // Characters are XOR-ed with alternating keys, starting from the end
        while (i >= 0) {
            char current = input.charAt(i);
            int previous = i - 1;
            chars[i] = (char) (current ^ 0x3c);
            // For an odd length the walk ends on index 0 with no earlier character, so the loop
            // breaks instead of reading index -1. For an even length the loop condition ends it.
            if (previous < 0) {
                break;
            }
            i = previous - 1;
            chars[previous] = (char) (input.charAt(previous) ^ 0x78);
        }
        return new String(chars);
    }
}
