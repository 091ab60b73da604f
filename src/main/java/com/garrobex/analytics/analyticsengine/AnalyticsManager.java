package com.garrobex.analytics.analyticsengine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.garrobex.analytics.analyticsengine.SIS.BISPreUnlockStorage.BISPreUnlockStorageManager;
import com.solmetro.gd.GDAndroidAPI;
import com.solmetro.gd.GDAppResultCode;
import com.solmetro.gd.GDAppServer;
import com.solmetro.gd.GDEntitlementVersionsRequestCallback;
import com.solmetro.gd.GDServiceProvider;
import com.solmetro.gd.GDServiceType;
import com.solmetro.gd.GDVersion;
import com.solmetro.gd.analytics.AnalyticsLog;
import com.solmetro.gd.analytics.AppStateMonitor;
import com.solmetro.gd.analytics2.AnalyticsController;
import com.solmetro.gd.analyticsdata.AuthKeyStorage;
import com.solmetro.gd.bis.BisServerConfig;
import com.solmetro.gd.common.DataWiper;
import com.solmetro.gd.common.LogSink;
import com.solmetro.gd.common.StringUtils;
import com.solmetro.gd.containerstate.ContainerState;
import com.solmetro.gd.error.GDNotAuthorizedError;
import com.solmetro.gd.flags.ExecutorRegistry;
import com.solmetro.gd.keypair.KeyPairRegistry;
import com.solmetro.gd.keypair.KeyPairStore;
import com.solmetro.gd.lifecycle.NetworkMonitor;
import com.solmetro.gd.net.GDConnectivityManager;
import com.solmetro.gd.nettasks.AnalyticsServerConfig;
import com.solmetro.gd.nettasks.TokenHandler;
import com.solmetro.gd.push.PushChannel;
import com.solmetro.gd.requests.NetworkRequestManager;
import com.solmetro.gd.utility.DynamicsSharedUserID;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks GD application state, entitlements, server details and the analytics push channel.
 */
public class AnalyticsManager extends BroadcastReceiver implements AnalyticsCallbacks {

    /**
     * Class used as the log tag.
     */
    final Class logClass = AnalyticsManager.class;

    /**
     * BlackBerry UEM Enterprise Id.
     */
    private String enterpriseId = null;

    /**
     * Geo location entitlement status.
     */
    private boolean geoLocationEntitled = true;

    /**
     * Container ID from the application config.
     */
    private String containerId = null;

    /**
     * Whether the container has been unlocked at least once.
     */
    private boolean containerUnlocked;

    /**
     * Listener for analytics state changes.
     */
    private AnalyticsCallbacks.StateListener listener;

    /**
     * GDAndroidAPI instance.
     */
    private final GDAndroidAPI gdAndroidApi;

    /**
     * Enterprise eco ID from the config extra info.
     */
    private String eEcoId = null;

    /**
     * User GUID from the config extra info.
     */
    private String userGuid = null;

    /**
     * UEM tenant ID from the config extra info.
     */
    private String uemTenantId = null;

    /**
     * Analytics entitlement status; true until an entitlement update says otherwise.
     **/
    private boolean analyticsEntitled = true;

    /**
     * Device ID from the application config.
     */
    private String deviceId = null;

    /**
     * Cached Dynamics shared user id.
     */
    private String dynamicsSharedUserId = null;

    /**
     * Container state provider.
     */
    private final ContainerState containerState;

    /**
     * Enterprise service infrastructure activation status.
     */
    private boolean enterpriseIdActivated = false;


    /**
     * Represents geo location entitlement received.
     */
    private Boolean entitlementReceived = false;

    /**
     * Represents analytics entitlement received.
     */
    private Boolean analyticsEntitlementReceived = false;

    /**
     * Represents server details received successfully.
     */
    private boolean serverDetailsReceived = false;

    /**
     * Singleton instance.
     */
    private static final AnalyticsManager instance = new AnalyticsManager();

    /**
     * Whether a custom analytics server was set from the server details.
     */
    private boolean customServerSet = false;


    private boolean includeContainer = false;

    /**
     * Dynamic Shared UserId Provider.
     */
    private final DynamicsSharedUserID dynamicsSharedUserIdProvider;

    /**
     * ScheduledExecutorService to run the tasks for BIS.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private NetworkMonitor networkMonitor;

    /**
     * Represents Containers blocked from BlackBerry UEM.
     */
    private boolean containerBlocked = false;

    boolean tokenPending;

    /**
     * TokenHandler instance.
     */
    private TokenHandler tokenHandler;

    /**
     * Scheduled future task for token time out.
     */
    private ScheduledFuture tokenTimeoutTask;

    /**
     * GD push channel object.
     */
    PushChannel pushChannel;

    /**
     * Push channel token.
     */
    String pushToken;

    /**
     * Push channel callback.
     */
    AnalyticsCallbacks.Marker pushCallback;

    boolean pushReceiverRegistered;


    /**
     * Private constructor.
     */
    private AnalyticsManager() {
        tokenHandler = new TokenHandler();
        gdAndroidApi = GdServices.getGdApi();
        dynamicsSharedUserIdProvider = GdServices.getSharedUserId();
        containerState = GdServices.getContainerState();
    }


    /**
     * Restarts the executor if it is missing or terminated.
     */
    private void ensureExecutorAlive() {
        if (executor == null || executor.isTerminated()) {
            AppStateMonitor.logInfo(logClass , "GDAppStateReceiver executor service is either null or shutdown. Restarting!!");
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }


    private void cancelTokenTimeout() {
        if (null != tokenTimeoutTask) {
            final boolean successfullyCancelled = tokenTimeoutTask.cancel(false);
            if (successfullyCancelled) {
                AppStateMonitor.logInfo(logClass , "Token time out task cancelled");
            }
            else {
                AppStateMonitor.logDebug(logClass , "Unable to cancel token time out task");
            }
        }
        else{
            AppStateMonitor.logDebug(logClass , "Token time out task is null");
        }
    }

    /**
     * Returns the singleton instance of AnalyticsManager class.
     *
     * @return AnalyticsManager instance.
     */
    public static AnalyticsManager getInstance() {
        return instance;
    }


    /**
     * Reads the application config from UEM.
     */
    private void refreshApplicationConfig() {
        Map<String, Object> configuration = gdAndroidApi.getApplicationConfig();

        if (configuration != null && !configuration.isEmpty()) {
            enterpriseId = (String) configuration.get("enterpriseId");
            containerId = (String) configuration.get("containerId");
            deviceId = (String) configuration.get("bbd.device.id");

            // The config is read a second time here; the activation flag is taken from this second
            // map, not from the one read above.
            Map<String, Object> appProperties = gdAndroidApi.getApplicationConfig();
            if (appProperties != null && !appProperties.isEmpty()) {
                final boolean previousState = enterpriseIdActivated;
                // A missing "enterpriseIdActivated" key reads as not activated; a
                // non-Boolean value throws ClassCastException.
                enterpriseIdActivated = Boolean.TRUE.equals((Boolean) appProperties.get("enterpriseIdActivated"));

                // Only the transition from not activated to activated starts the WAN IP task and
                // notifies the listener; later refreshes that still report activated do nothing.
                if (!previousState && enterpriseIdActivated) {
                    AnalyticsLog.logWarning(logClass, "EID Infrastructure Activated.");
                    if (canRunWanIpTask()) {
                        ExecutorRegistry.getInstance().startWanIpTask();
                    }
                    NetworkRequestManager.getInstance().initialize();
                    if (null != listener) {
                        ((AnalyticsController.Listener) listener).onInfrastructureActivated();
                    }
                }
            }

            String extraInfoJson = (String) configuration.get("extraInfo");
            // An empty or absent extraInfo leaves eEcoId, userGuid and uemTenantId at their
            // previous values, and so does malformed JSON.
            if (!StringUtils.isEmpty(extraInfoJson)) {
                try {
                    JSONObject obj = new JSONObject(extraInfoJson);
                    if (obj.length() > 0) {
                        // optString with a null fallback leaves a field null when its key is
                        // absent, so the lazy getters call refreshApplicationConfig again on their
                        // next use.
                        eEcoId = obj.optString("eEcoID", null);
                        userGuid = obj.optString("userGuid", null);
                        uemTenantId = obj.optString("uemTenantID", null);
                    }
                } catch (JSONException e) {
                    AnalyticsLog.logError(logClass, "Unable to read GD application config extra info JSON.");
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Fetches the analytics and BIS server details from UEM.
     */
    private void fetchServerDetails(boolean activate) {
        AnalyticsLog.logDebug(logClass, "Fetch Server Details.");
        refreshApplicationConfig();

        List<GDServiceProvider> providers = gdAndroidApi.getServiceProvidersFor(
                "com.garrobex.gdservice.analytics",
                "1.0.0.0",
                GDServiceType.GD_SERVICE_TYPE_SERVER);

        if ((providers == null) || (providers.isEmpty())) {
            AnalyticsLog.logDebug(logClass, "Server Details not found on UEM, using default server URL.");
        } else {
            for (GDServiceProvider provider : providers) {
                if ((provider == null) || (StringUtils.isEmpty(provider.getIdentifier())))
                    continue;

                boolean geoEntitlement = (("com.garrobex.entitlement.geoanalytics".equalsIgnoreCase(provider.getIdentifier()))
                        && ("1.0.0.0".equalsIgnoreCase(provider.getVersion())));
                boolean analyticsEntitlement = ("com.garrobex.gdservice-entitlement.analytics".equalsIgnoreCase(provider.getIdentifier())
                        && ("1.0.0.0".equalsIgnoreCase(provider.getVersion())));

                if (geoEntitlement || analyticsEntitlement) {
                    List<GDAppServer> list = provider.getServerCluster();

                    if ((list == null) || (list.isEmpty())) {
                        String identifier = geoEntitlement ? "BIS" : "Analytics";
                        AnalyticsLog.logDebug(logClass, "Server cluster not found for provider: " + identifier);
                        continue;
                    }

                    for (GDAppServer server : list) {
                        if (server == null) continue;
                        // Priority 1 points both the analytics and BIS configs at the same host
                        // and port; priority 2 sets only the SDE server, and other priorities are
                        // ignored.
                        switch (server.priority) {
                            case 1:
                                AppStateMonitor.logInfo(logClass, "Analytics base URL: " + server.server + " with priority: " + server.priority + "and port number: " + server.port);
                                String url = server.server;
                                int portNum = server.port;
                                // A blank URL or a port of zero or less keeps the previous server
                                // and clears customServerSet, so isCustomServerSet reports false
                                // even if an earlier call set a custom server.
                                if (!StringUtils.isEmpty(url) && (portNum > 0)) {
                                    customServerSet = true;
                                    AnalyticsServerConfig.setServer(url, portNum);
                                    BisServerConfig.setServer(url, portNum);
                                } else {
                                    customServerSet = false;
                                    AnalyticsLog.logWarning(logClass, "Continuing with previous server details.");
                                    AppStateMonitor.logInfo(logClass, "Previous server details: " + AnalyticsServerConfig.current.baseUrl);
                                }
                                break;
                            case 2:
                                AppStateMonitor.logInfo(logClass, "BIS SDE base URL: " + server.server + " with priority: " + server.priority + "and port number: " + server.port);
                                NetworkRequestManager.getInstance().setSdeServer(server.server, server.port);
                                break;
                        }
                    }
                }
            }
        }

        // This is set even when UEM returns no providers, so canRunWanIpTask and canMakeSdeRequest
        // treat the default server URL as received details.
        serverDetailsReceived = true;

        if (activate && listener != null) {
            listener.onActive();
        }

        // Network tasks start only when BIS is entitled and persona metadata is enabled; the WAN
        // IP task also needs every condition in canRunWanIpTask.
        if (instance.geoLocationEntitled && DeviceInfo2.isPersonaEnabled()) {
            if (canRunWanIpTask()) {
                ExecutorRegistry.getInstance().startWanIpTask();
            }
            NetworkRequestManager.getInstance().startNetworkTasks();
        }
    }


    /**
     * Intent Filter initialization for GD App State events.
     */
    private IntentFilter buildIntentFilter(boolean entitlement) {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.solmetro.gd.AUTHORIZED");
        intentFilter.addAction("com.solmetro.gd.LOCKED");
        intentFilter.addAction("com.solmetro.gd.WIPED");
        intentFilter.addAction("com.solmetro.gd.UPDATE_CONFIG");
        intentFilter.addAction("com.solmetro.gd.UPDATE_POLICY");
        intentFilter.addAction("com.solmetro.gd.UPDATE_SERVICES");

        //Setting this action will let the intent filter call back for entitlement callback.
        if (entitlement) {
            intentFilter.addAction("com.solmetro.gd.UPDATE_ENTITLEMENTS");
        }
        return intentFilter;
    }


    /**
     * Returns the push channel token.
     *
     * @return push token.
     */
    public String getPushToken() {
        return pushToken;
    }


    /**
     * Provides access to {@link TokenHandler} class.
     *
     * @return Instance of {@link TokenHandler}
     */
    public TokenHandler getTokenHandler() {
        return tokenHandler;
    }


    /**
     * Checks whether the application conditions are correct to run WAN IP task or not.
     *
     * @return true if the application conditions are suitable for running WAN IP Address task.
     */
    public boolean canRunWanIpTask() {
        // The checks run in this order and the first one that fails is the one logged; all six
        // must hold before the WAN IP task may start.
        if (!DeviceInfo2.isPersonaEnabled()) {
            AnalyticsLog.logClassInfo(logClass, "WAN IP network task not possible now, as BIS persona metadata is not enabled.");
            return false;
        }

        if (!instance.serverDetailsReceived) {
            AnalyticsLog.logClassInfo(logClass, "WAN IP network task not possible now, as server details are not received.");
            return false;
        }

        if (!instance.containerUnlocked) {
            AnalyticsLog.logClassInfo(logClass, "WAN IP network task not possible now, as container is not unlock at least once.");
            return false;
        }

        if (!isBisEntitled()) {
            AnalyticsLog.logClassInfo(logClass, "WAN IP network task not possible now, as BIS entitlement is not received.");
            return false;
        }

        if (!ExecutorRegistry.getInstance().isBisConsentGiven()) {
            AnalyticsLog.logClassInfo(logClass, "WAN IP network task not possible now, BIS consent is not given.");
            return false;
        }

        if (!enterpriseIdActivated) {
            AnalyticsLog.logClassInfo(logClass, "WAN IP network task not possible now, as EID infrastructure is not activated.");
            return false;
        }

        return true;
    }


    /**
     * Returns the Dynamics shared user ID, reading it from the provider when not cached.
     *
     * @return dynamics shared User ID.
     */
    public String getDynamicsSharedUserId() {
        // A blank cached id is treated as missing, so the provider is read again; a
        // GDNotAuthorizedError leaves the cache null and the next call tries once more.
        if (dynamicsSharedUserId == null || dynamicsSharedUserId.trim().isEmpty()) {
            try {
                if (null != dynamicsSharedUserIdProvider) {
                    dynamicsSharedUserId = dynamicsSharedUserIdProvider.getDynamicsSharedUserID();
                }
            } catch (GDNotAuthorizedError err) {
                dynamicsSharedUserId = null;
            }
        }
        return dynamicsSharedUserId;
    }


    /**
     * Disconnect the push channel with app server.
     */
    public void closePushChannel() {
        // The token is cleared before the disconnect, so getPushToken returns an empty string even
        // when no channel exists.
        pushToken = "";
        if (null != pushChannel) {
            AnalyticsLog.logDebug(logClass , "close push channel");
            pushChannel.disconnect();
        }
    }


    /**
     * Returns the Enterprise ID associated with this app.
     *
     * @return enterprise id {@link String}.
     */
    public String getEnterpriseId() {
        if (enterpriseId == null) {
            refreshApplicationConfig();
        }
        return enterpriseId;
    }


    /**
     * Snapshot of Geo location entitlement status.
     *
     * @return true if Geo Location Entitlement is allowed.
     */
    public boolean isGeoLocationEntitled() {
        return instance.geoLocationEntitled;
    }


    /**
     * True if the server details are updated with custom server details sent from server.
     *
     * @return true if custom server is set in AnalyticsManager.
     */
    public boolean isCustomServerSet() {
        return customServerSet;
    }


    /**
     * Container ID from the application config.
     *
     * @return {@link String} contains the container ID.
     */
    public String getContainerId() {
        if (containerId == null || containerId.trim().isEmpty()) {
            refreshApplicationConfig();
        }
        return containerId;
    }


    /**
     * Device ID from the application config.
     *
     * @return {@link String} contains the device ID.
     */
    public String getDeviceId() {
        if (deviceId == null || deviceId.trim().isEmpty()) {
            refreshApplicationConfig();
        }
        return deviceId;
    }


    /**
     * Container Unlock Status.
     *
     * @return true, if the container is unlocked at least once.
     */
    public boolean isContainerUnlocked() {
        return containerUnlocked;
    }


    /**
     * Checks whether an SDE network request can be made now.
     *
     * @return true if all the conditions are met for network request to work.
     */
    public boolean canMakeSdeRequest() {
        if (true != DeviceInfo2.isPersonaEnabled()) {
            AnalyticsLog.logClassInfo(logClass, "[SDE] Network request is not possible now, as Blackberry Persona metadata not available or disabled.");
            return false;
        } else if (true != instance.networkMonitor.isConnected()) {
            AnalyticsLog.logClassInfo(logClass, "[SDE] Network request is not possible now, as internet is not connected.");
            return false;
        } else if (true != instance.containerUnlocked) {
            AnalyticsLog.logClassInfo(logClass, "[SDE] Network request is not possible now, as container is not authorized once.");
            return false;
        } else if (true != isBisEntitled()) {
            AnalyticsLog.logClassInfo(logClass, "[SDE] Network request is not possible now, as entitlements has not been received.");
            return false;
        } else if (true != serverDetailsReceived) {
            AnalyticsLog.logClassInfo(logClass, "[SDE] Network request is not possible now, as server details are not available.");
            return false;
        }
        return true;
    }


    /**
     * Checks whether enterprise service infrastructure activation is done or not.
     *
     * @return enterprise service infrastructure activation status.
     */
    public boolean isEnterpriseIdActivated() {
        return enterpriseIdActivated;
    }


    /**
     * Returns the current GD Client Version.
     *
     * @return GD client Version.
     */
    public String getClientVersion() {
        return gdAndroidApi.getClientVersion();
    }


    /**
     * Reads the entitlement status of BIS.
     *
     * @return true, if the BIS entitlement is received and allowed.
     */
    public boolean isBisEntitled() {
        // Both parts must be true: the entitlement answer has arrived and it allowed geo location.
        // The stored status restored by restoreEntitlementStatus does not set entitlementReceived.
        return entitlementReceived && instance.geoLocationEntitled;
    }


    /**
     * Checks whether an SRA network request can be made now.
     *
     * @return true if all the conditions are satisfied.
     */
    public boolean canMakeSraRequest() {
        if (true != instance.containerUnlocked) {
            AnalyticsLog.logClassInfo(logClass, "[SRA] Network request not possible now, as container is not authorized once.");
            return false;
        } else if (true != instance.networkMonitor.isConnected()) {
            AnalyticsLog.logClassInfo(logClass, "[SRA] Network request not possible now, as internet is not connected.");
            return false;
        }
        return ExecutorRegistry.getInstance().isSraAllowed();
    }


    /**
     * Checks whether entitlements for geo location or analytics are allowed.
     *
     * @return true, if the entitlements for geo location or analytics are allowed.
     */
    public Boolean isAnyEntitlementEnabled() {
        return (geoLocationEntitled || analyticsEntitled);
    }


    /**
     * Returns the application package name.
     *
     * @return Application ID.
     */
    public String getAnalyticsAppId() {
        return DeviceInfo2.getAppPackage(ContextProvider.getInstance().getContext());
    }


    /**
     * Used to fetch the entitlement update of GEO Location.
     */
    public void fetchGeoLocationEntitlement() {
        AnalyticsLog.logDebug(logClass, "Fetch Geo Location Entitlement Update.");
        gdAndroidApi.getEntitlementVersions("com.garrobex.entitlement.geoanalytics", geoEntitlementCallback);
    }

    public String getGeoEntitlementIdentifier() {
        return "com.garrobex.entitlement.geoanalytics";
    }

    /**
     * Checks whether Analytics entitlement is active or not.
     * @return true, if Analytics entitlement is active.
     */
    public Boolean isAnalyticsEntitlementActive(){
        // True only after an analytics entitlement answer has arrived, or a positive geo answer
        // has marked it received, and at least one entitlement is allowed.
        return (analyticsEntitlementReceived && isAnyEntitlementEnabled());
    }


    /**
     * Returns the UEM tenant ID.
     *
     * @return Tenant Id.
     */
    public String getUemTenantId() {
        if (uemTenantId == null || uemTenantId.trim().isEmpty()) {
            refreshApplicationConfig();
        }
        return uemTenantId;
    }


    /**
     * Check whether the container authorization by BlackBerry UEM.
     *
     * @return true, if contained is authorized.
     */
    public Boolean isContainerAuthorized() {
        return containerState.isAuthorized();
    }


    /**
     * Callback Class for Analytics Entitlement.
     */
    private final GDEntitlementVersionsRequestCallback analyticsEntitlementCallback = new GDEntitlementVersionsRequestCallback() {

        @Override
        public void onReceivedEntitlementVersions(int i, int result, final List<GDVersion> versions) {
            AnalyticsLog.logDebug(logClass, "Callback for Analytics Entitlement Received.");

            // A non-zero result keeps the current analyticsEntitled value and changes no stored
            // status.
            if (result == 0) {
                ensureExecutorAlive();
                executor.execute(new Runnable() {

                    @Override
                    public void run() {
                        BISPreUnlockStorageManager preUnlockStorage = ServiceLocator.getPreUnlockStorage();
                        // The stored combined status is read before the flag is updated, so the
                        // toggle branch below compares the old stored value with the new state.
                        boolean currentAnalyticsEntitlementStatus = preUnlockStorage.getBoolean("AnalyticsEntitlementStatus");

                        analyticsEntitled = (true != versions.isEmpty());
                        AnalyticsLog.logWarning(logClass, "Received Analytics Entitlement - isAnalyticsEntitlementEnabled: " + analyticsEntitled);
                        AnalyticsLog.logDebug(logClass, String.format("Analytics Entitlement Status : %s.", isAnyEntitlementEnabled()));

                        // The first answer always writes the combined status and notifies the
                        // listener; later answers act only when the combined status differs from
                        // the stored one.
                        if (true != analyticsEntitlementReceived) {
                            analyticsEntitlementReceived = true;
                            // The stored value is the OR of both entitlements, so losing analytics
                            // while geo location is still allowed does not count as a toggle.
                            preUnlockStorage.putBoolean("AnalyticsEntitlementStatus", (analyticsEntitled || geoLocationEntitled));

                            // When analytics is allowed, the server details are fetched and
                            // fetchServerDetails reports active; when it is not, the listener is
                            // told directly.
                            if (analyticsEntitled) {
                                fetchServerDetails(true);
                            } else if (listener != null) {
                                listener.onActive();
                            }
                        } else if (currentAnalyticsEntitlementStatus != isAnyEntitlementEnabled()) {
                            AnalyticsLog.logWarning(logClass, "Analytics Entitlement status toggled.");

                            preUnlockStorage.putBoolean("AnalyticsEntitlementStatus", (analyticsEntitled || geoLocationEntitled));

                            if (analyticsEntitled) {
                                fetchServerDetails(true);
                            } else if (listener != null) {
                                listener.onActive();
                            }
                        } else {
                            AnalyticsLog.logDebug(logClass, "No change in Analytics Entitlement status.");
                        }
                    }
                });
            } else {
                AnalyticsLog.logClassInfo(logClass, "Analytics Entitlements failed to complete, preserving Analytics Entitlement status: " + analyticsEntitled);
            }
        }
    };

    /**
     * Callback for GEO Entitlement Request.
     */
    private GDEntitlementVersionsRequestCallback geoEntitlementCallback = new GDEntitlementVersionsRequestCallback() {

        @Override
        public void onReceivedEntitlementVersions(int i, int result, final List<GDVersion> versions) {
            AnalyticsLog.logDebug(logClass, "Callback for Geo Location Entitlement Received.");
            if (result == 0) {
                ensureExecutorAlive();
                executor.execute(new Runnable() {

                    @Override
                    public void run() {
                        // The previous value is captured so that a later answer can be compared
                        // with it to detect a toggle.
                        boolean currentEntitlementStatus = geoLocationEntitled;

                        /* Getting the BIS entitlement version list see if it is empty or not.
                         * If the list is not empty means BIS entitlement is allowed
                         * If the list is empty means BIS entitlement is not allowed */
                        geoLocationEntitled = (true != versions.isEmpty());
                        AnalyticsLog.logWarning(logClass, "Received Geo Location Entitlement - isGeoLocationEntitlementEnabled: " + geoLocationEntitled);
                        AnalyticsLog.logDebug(logClass, String.format("Analytics Entitlement Status : %s.", isAnyEntitlementEnabled()));

                        BISPreUnlockStorageManager storageManager = ServiceLocator.getPreUnlockStorage();

                        // The first geo answer also runs a one-time key cleanup, guarded by a flag
                        // in the log sink so that it happens at most once per install.
                        if (true != entitlementReceived) {
                            entitlementReceived = true;

                            LogSink logSink = ServiceLocator.getLogSink();
                            if (!logSink.hasKey("keyStoreUpgradeStatusKey")) {
                                KeyPairStore ks = KeyPairRegistry.getKeyPairStore();
                                assert (ks != null);
                                if (ks.hasKeyPair()) {
                                    AnalyticsLog.logDebug(logClass, "Cleaning up the keypair from Keystore for the > P Series-MR upgrade case.");
                                    ks.deleteKeyPair(); // Cleanup old private Keystore keypair, if any
                                }
                                AuthKeyStorage.getInstance().clearStorage(); // Cleanup old AuthKey in private keychain, if any
                                logSink.putBoolean("keyStoreUpgradeStatusKey", true);
                            }

                            // A positive geo entitlement implies analytics, so the analytics
                            // request is skipped and both flags are marked received. Only a
                            // negative answer asks separately for the analytics entitlement.
                            if (geoLocationEntitled) {
                                storageManager.putBoolean("BISEntitlementStatus", true);
                                storageManager.putBoolean("AnalyticsEntitlementStatus", true);

                                analyticsEntitled = true;
                                analyticsEntitlementReceived = true;

                                fetchServerDetails(true);

                            } else {
                                storageManager.putBoolean("BISEntitlementStatus", false);

                                AnalyticsLog.logDebug(logClass, "Fetch Analytics Entitlement Update.");
                                gdAndroidApi.getEntitlementVersions("com.garrobex.gdservice-entitlement.analytics", analyticsEntitlementCallback);
                            }

                            if (listener != null) {
                                listener.onUsage();
                            }

                        } else if (currentEntitlementStatus != geoLocationEntitled) {
                            AnalyticsLog.logWarning(logClass, "Geo Location Entitlement status toggled.");
                            if (geoLocationEntitled) {
                                storageManager.putBoolean("BISEntitlementStatus", true);
                                storageManager.putBoolean("AnalyticsEntitlementStatus", true);

                                analyticsEntitled = true;
                                analyticsEntitlementReceived = true;

                                fetchServerDetails(true);
                            } else {
                                storageManager.putBoolean("BISEntitlementStatus", false);

                                AnalyticsLog.logDebug(logClass, "Fetch Analytics Entitlement Update.");
                                gdAndroidApi.getEntitlementVersions("com.garrobex.gdservice-entitlement.analytics", analyticsEntitlementCallback);
                            }

                            if (listener != null) {
                                listener.onUsage();
                            }
                        } else {
                            AnalyticsLog.logDebug(logClass, "No change in Geo Location Entitlement status.");
                            // When geo location stays disallowed, the analytics entitlement is
                            // requested again on every update, because it is the only one that can
                            // change the analytics state.
                            if (true != geoLocationEntitled) {
                                AnalyticsLog.logDebug(logClass, "Fetch Analytics Entitlement Update.");
                                gdAndroidApi.getEntitlementVersions("com.garrobex.gdservice-entitlement.analytics", analyticsEntitlementCallback);
                            }
                        }
                    }
                });
            } else {
                AnalyticsLog.logClassInfo(logClass, "Geo Location Entitlement failed to complete, preserving Geo Location Entitlement status: " + geoLocationEntitled);
            }
        }
    };


    /**
     * GDAppStateReceiver Method used for Capturing GD App State Events.
     *
     * @param context {@link Context} used for the context, where the event occurred
     * @param intent  {@link Intent} is the intent receiver for events.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        /* Ignore events without an intent or an action */
        if (intent == null) return;

        final String action = intent.getAction();
        if (action == null) return;

        // All event handling runs on the single-thread executor, so the state fields are changed
        // in the order the events arrive.
        ensureExecutorAlive();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                AppStateMonitor.logInfo(logClass, "Analytics Received a GD Event.");
                switch (action) {
                    case "com.solmetro.gd.AUTHORIZED":
                        AnalyticsLog.logDebug(logClass, "Received GD Notification: State Changed - Authorized");

                        /** Store the existing blocked status from Container */
                        boolean previousBlockedState = containerBlocked;
                        /** Set status on authorized */
                        containerBlocked = false;

                        /* The first authorization marks the container as unlocked */
                        if ((!containerUnlocked)) {
                            containerUnlocked = true;
                            if (listener != null) {
                                listener.onStop();
                            }
                        } else {
                            if (listener != null) {
                                listener.onLaunch();
                            }

                            /* Notify the active state only if the analytics entitlement is active */
                            if (isAnalyticsEntitlementActive()) {
                                if (listener != null) {
                                    listener.onActive();
                                }
                            }

                            // Fetch the entitlement details again when the application was blocked before
                            if (previousBlockedState) {
                                fetchGeoLocationEntitlement();
                                AnalyticsLog.logWarning(logClass, "Application gets Unblocked.");
                            }

                            // Network tasks are restarted only when the SDE request is not already
                            // enabled, so they are not started twice.
                            if (true != NetworkRequestManager.getInstance().isRequestEnabled("SDERequest")) {
                                NetworkRequestManager.getInstance().startNetworkTasks();
                            }
                        }
                        break;
                    case "com.solmetro.gd.LOCKED":
                        Bundle bundle = intent.getExtras();

                        if (bundle != null) {
                            GDAppResultCode lockStatus = (GDAppResultCode) bundle.get("com.solmetro.gd.LOCKED");
                            AnalyticsLog.logDebug(logClass, "Received GD Notification: State Changed - Locked, Reason - " + ((lockStatus == null) ? "GDErrorNone" : lockStatus));

                            /** If locked reason was Blocked, Check if the container is unlocked once atleast.*/
                            if (lockStatus != null && lockStatus.equals(GDAppResultCode.GDErrorBlocked)) {
                                AnalyticsLog.logWarning(logClass, "Application gets Blocked.");

                                containerBlocked = true;

                                // A stored BIS entitlement status shows that entitlements were
                                // received in an earlier session; without it, this block is the
                                // first one and the container is not marked unlocked.
                                boolean firstTimeBlock = (!ServiceLocator.getPreUnlockStorage().hasKey("BISEntitlementStatus"));

                                /** Set container to true only if it is unlocked before*/
                                if ((!isContainerUnlocked()) && (!firstTimeBlock)) {
                                    AnalyticsLog.logDebug(logClass, "Container is unlocked once in Blocked state.");
                                    containerUnlocked = true;
                                    if (listener != null) {
                                        listener.onStop();
                                    }
                                    return;
                                }

                            }

                        } else {
                            AnalyticsLog.logDebug(logClass, "Received GD Notification: State Changed - Locked, Reason - GDErrorNone");
                        }

                        NetworkRequestManager networkRequestManager = NetworkRequestManager.getInstance();
                        // Requests are disabled on lock only while the SDE request is not enabled.
                        if (networkRequestManager.isEnabled() && (true != networkRequestManager.isRequestEnabled("SDERequest"))) {
                            networkRequestManager.setRequestsEnabled(false);
                        }
                        break;
                    case "com.solmetro.gd.UPDATE_SERVICES":
                        AnalyticsLog.logDebug(logClass, "Received GD Notification: Service Update");
                        if (isAnalyticsEntitlementActive()) {
                            fetchServerDetails(false);
                        }
                        break;
                    case "com.solmetro.gd.UPDATE_CONFIG":
                        AnalyticsLog.logDebug(logClass, "Received GD Notification: Config Update");
                        refreshApplicationConfig();
                        break;
                    case "com.solmetro.gd.UPDATE_POLICY":
                        AnalyticsLog.logDebug(logClass, "Received GD Notification: Policy Update");
                        break;
                    case "com.solmetro.gd.UPDATE_ENTITLEMENTS":
                        fetchGeoLocationEntitlement();
                        break;
                    case "com.solmetro.gd.WIPED":
                        AnalyticsLog.logDebug(logClass, "Received GD Notification: Wiped");
                        DataWiper.getInstance().wipe();
                        break;
                }
            }
        });
    }


    /**
     * Connect the application to GD Push Channel.
     *
     * @param connectionRetry number of retries done.
     */
    public void connectPushChannel(final int connectionRetry, Marker callback) {
        pushCallback = callback;
        // nextAttempt counts this call; the first call passes 0, and when four retries have failed
        // the fifth unavailable attempt reports error 1003 instead of retrying.
        final int nextAttempt = connectionRetry + 1;

        AnalyticsLog.logDebug(logClass, "Generating GNP Token");
        final boolean pushChannelAvailable = GDConnectivityManager.getActiveNetworkInfo().isPushChannelAvailable();

        if (pushChannelAvailable) {
            AnalyticsLog.logDebug(logClass, "Push channel is available, Connecting...");

            // One channel object is reused across retries and reconnects; only a missing one is
            // created.
            if (pushChannel == null) {
                pushChannel = new PushChannel("app.com.blackberry.analytics");
            }

            // The flag stops the receiver from being registered twice; every path that unregisters
            // it clears the flag.
            if (true != pushReceiverRegistered) {
                IntentFilter intentFilter = pushChannel.prepareIntentFilter();
                gdAndroidApi.registerReceiver(pushChannelReceiver, intentFilter);
                AnalyticsLog.logDebug(logClass, "Registered push channel receiver");
                pushReceiverRegistered = true;
            }

            pushChannel.connect();

            tokenPending = true;
            // Schedule a timeout in case neither a token nor an error arrives within one minute.
            ensureExecutorAlive();
            // FlushTask runs after 60 s unless a token or an error cancels it first. The open and
            // error events both call cancelTokenTimeout.
            tokenTimeoutTask = executor.schedule(new FlushTask(this), 60000L, TimeUnit.MILLISECONDS);
        } else {
            if (5 <= nextAttempt) {
                AnalyticsLog.logClassInfo(logClass, "Push Channel is not reachable. All channel request retries completed.");
                // The callback is null-checked here but pushCallback is what gets cast and called;
                // the two are the same object, set at the start of this method.
                if (callback != null) {
                    ((TokenHandler) pushCallback).onPushError(1003);
                }
            } else {
                AnalyticsLog.logDebug(logClass, "Push channel is not available, Proceeding to retry with delay [10000]ms");
                ensureExecutorAlive();
                // Each retry waits 10 s, so when the channel never becomes available, the error is
                // reported about 40 s after the first call.
                executor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        connectPushChannel(nextAttempt, callback);
                    }
                }, 10000L, TimeUnit.MILLISECONDS);
            }
        }
    }


    /**
     * Handles a push token timeout: unregisters the receiver, disconnects the channel and reports the error.
     */
    void handlePushChannelTimeout() {
        AnalyticsLog.logClassInfo(logClass, "Push Channel Timeout");
        // The receiver is unregistered and the flag cleared first, so the next connectPushChannel
        // registers it again.
        gdAndroidApi.unregisterReceiver(pushChannelReceiver);
        AnalyticsLog.logDebug(logClass, "Unregistered push channel receiver");
        pushReceiverRegistered = false;
        if (pushChannel != null) {
            pushChannel.disconnect();
            AnalyticsLog.logDebug(logClass, "Disconnecting Push Channel");
        }
        if (pushCallback != null) {
            ((TokenHandler) pushCallback).onPushError(1015);
        }
    }


    final BroadcastReceiver pushChannelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            ensureExecutorAlive();
            executor.execute(new Runnable() {

                @Override
                public void run() {
                    // Event ordinals: 1 open, 2 closed, 3 error, 4 message, 5 ping failure.
                    switch (PushChannel.getEventType(intent).ordinal()) {
                        // Error and open both end the token request: each unregisters the
                        // receiver, clears tokenPending and cancels the timeout so that FlushTask
                        // does not report a second error.
                        case 3: {
                            gdAndroidApi.unregisterReceiver(pushChannelReceiver);
                            AnalyticsLog.logDebug(logClass, "Unregistered push channel receiver");
                            pushReceiverRegistered = false;
                            final int errorCode = PushChannel.getErrorCode(intent, 0);
                            pushToken = "";
                            AnalyticsLog.logDebug(logClass, "Unable to obtain Token. Cancelling Token Timer.");
                            cancelTokenTimeout();
                            tokenPending = false;
                            AnalyticsLog.logDebug(logClass, "Received Push Channel Error with Code: " + errorCode);
                            if (pushCallback != null) {
                                ((TokenHandler) pushCallback).onPushError(errorCode);
                            }
                        }
                        break;
                        case 1: {
                            gdAndroidApi.unregisterReceiver(pushChannelReceiver);
                            AnalyticsLog.logDebug(logClass, "Unregistered push channel receiver");
                            pushReceiverRegistered = false;
                            final String token = PushChannel.getToken(intent);
                            tokenPending = false;
                            AnalyticsLog.logDebug(logClass, "Token obtained. Cancelling Token Timer.");
                            cancelTokenTimeout();
                            AnalyticsLog.logDebug(logClass, "Push Channel is Open.");
                            AppStateMonitor.logVerbose(logClass, "Push Token received.");
                            pushToken = token;
                            if (pushCallback != null) {
                                ((TokenHandler) pushCallback).onPushToken(token);
                            }
                        }
                        break;
                        case 2: {
                            AnalyticsLog.logDebug(logClass, "Push Channel is Closed.");
                            AppStateMonitor.logVerbose(logClass, "Push Token cleared as channel is Closed.");
                            // A close clears only the token and keeps the receiver registration
                            // and the timeout as they were.
                            pushToken = "";
                        }
                        break;
                        case 4: {
                            final String message = PushChannel.getMessage(intent);
                            AnalyticsLog.logDebug(logClass, "Message received from Push Channel: " + message);
                        }
                        break;
                        case 5: {
                            final int errorCode = PushChannel.getPingFailCode(intent, 0);
                            AnalyticsLog.logDebug(logClass, "Ping to Push Channel failed with Error Code: " + errorCode);
                        }
                        break;
                    }
                }
            });
        }
    };


    /**
     * Register GD Application Events.
     */
    public void registerGdStateReceiver() {
        AnalyticsLog.logDebug(logClass, "Register Callbacks for GDApp States.");
        // Unregistering first avoids a duplicate registration; the IllegalStateException raised
        // when no receiver was registered is expected on first use.
        IntentFilter intentFilter = buildIntentFilter(true);
        try {
            gdAndroidApi.unregisterReceiver(this);
        } catch (IllegalStateException e) {
            AnalyticsLog.logDebug(logClass, "App State receiver is already unregistered.");
        }
        gdAndroidApi.registerReceiver(this, intentFilter);
    }


    /**
     * Sets the listener for geo analytics controller callback.
     *
     * @param listener {@link AnalyticsCallbacks.StateListener}.
     */
    public void setListener(StateListener listener) {
        this.listener = listener;
    }


    /**
     * Register GD Application  Events without Entitlement Callbacks.
     */
    public void registerGdStateReceiverWithoutEntitlements() {
        AnalyticsLog.logDebug(logClass, "Register Callbacks for GDApp States.");
        // Unlike registerGdStateReceiver, this does not unregister first, and UPDATE_ENTITLEMENTS
        // events are not received.
        IntentFilter intentFilter = buildIntentFilter(false);
        try {
            gdAndroidApi.registerReceiver(this, intentFilter);
        } catch (IllegalStateException e) {
            AnalyticsLog.logDebug(logClass, "App State receiver is already registered.");
        }
    }


    /**
     * Used to obtain the user guid information from UEM.
     *
     * @return {@link String} contains the user guid.
     */
    public String getUserGuid() {

        if (userGuid == null || userGuid.trim().isEmpty()) {
            refreshApplicationConfig();
        }
        return userGuid;
    }


    /**
     * Restores the Entitlement Status of Geo Location and Analytics.
     */
    public void restoreEntitlementStatus() {
        // Only keys that are present overwrite the fields; a missing key leaves the default of
        // true, and the received flags are left unchanged.
        BISPreUnlockStorageManager storageManager = ServiceLocator.getPreUnlockStorage();

        // Checks whether the entitlement statuses are already set in the pre-unlock storage.
        final boolean isBisEntitlementStored = storageManager.hasKey("BISEntitlementStatus");
        final boolean isAnalyticsEntitlementStored = storageManager.hasKey("AnalyticsEntitlementStatus");

        /** If the Analytics Entitlement status is stored.*/
        if (isAnalyticsEntitlementStored) {
            analyticsEntitled = storageManager.getBoolean("AnalyticsEntitlementStatus");
        }

        /** If the BIS Entitlement status is stored.*/
        if (isBisEntitlementStored) {
            geoLocationEntitled = storageManager.getBoolean("BISEntitlementStatus");
        }
    }


    /**
     * Returns the UEM EnterpriseEcoId.
     *
     * @return EnterpriseEcoId.
     */
    public String getEecoId() {
        if (eEcoId == null || eEcoId.trim().isEmpty()) {
            refreshApplicationConfig();
        }
        return eEcoId;
    }


    public void setNetworkMonitor(NetworkMonitor networkMonitor) {
        this.networkMonitor = networkMonitor;
    }

    /**
     * Sets whether the container flag is included.
     */
    public void setIncludeContainer(boolean includeContainer) {
        AnalyticsLog.logDebug(logClass, String.format("Update include container flag : %b", includeContainer));
        this.includeContainer = includeContainer;
    }

    public boolean isIncludeContainer() {
        return includeContainer;
    }


    public boolean isNetworkConnected() {
        // False when no monitor has been set yet.
        return null != networkMonitor && networkMonitor.isConnected();
    }

    public boolean isContainerBlocked() {
        return containerBlocked;
    }
}
