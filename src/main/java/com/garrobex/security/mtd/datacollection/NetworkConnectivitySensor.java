/*
 * Singleton sensor that records which networks the device is on and details of the active link.
 * start2 gets the connectivity, Wi-Fi and telephony managers. When GDNetworkProtection supplies a
 * non-empty action, start2 also registers ConnectivityReceiver for broadcasts with that action.
 * collect, or a matching broadcast, runs collectNetworkState, which rebuilds the networkTypes and
 * networkDetails fields. flush then logs those fields through dataLogger. collectNetworkState and
 * flush hold the same lock, so flush never sees the two fields half rebuilt. The receiver path
 * collects and flushes at once, while collect leaves flushing to its caller.
 */
package com.garrobex.security.mtd.datacollection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.solmetro.gd.GDLocalBroadcastManager;
import com.solmetro.gd.GDNetworkProtection;
import com.solmetro.gd.utils.DebugLog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Class responsible for collecting information about the connectivity state of the device and network
 *
 */
class NetworkConnectivitySensor extends SensorBase {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static NetworkConnectivitySensor dcns_; // There is only ever one

    private ConnectivityReceiver receiver;  // Receive network state intents
    private ConnectivityManager connectivityManager = null; // Object for collecting connectivity info
    private WifiManager wifiManager = null;                 // Object for collecting wi-fi info
    private TelephonyManager telephonyManager = null;       // Object for collecting telephone info
    /**
     * Stays empty until the first collection, so flush logs no types before then. Afterwards it
     * always has at least one entry, which is "none" when no transport was recognised.
     */
    private String[] networkTypes = {};  // Holds the network types currently active
    /**
     * Replaced by a new map on each collection that builds details. It stays null until the first
     * collection, and an empty map makes flush skip the details record.
     */
    private HashMap<String, Object> networkDetails = null; // Holds the last set of network details collected
    private GDNetworkProtection networkProtection = GDNetworkProtection.getInstance();


    /**
     * Suppresses the lint check for permission-protected calls made in this method, such as
     * reading the active network and Wi-Fi scan results.
     */
    @SuppressLint("MissingPermission")
    private synchronized void collectNetworkState() {

        DebugLog.debug(new Throwable(), "DCNS", "");

        // Before start2 assigns the managers, the method returns here and leaves networkTypes and
        // networkDetails as they were.
        if(connectivityManager == null) {
            DebugLog.debug(new Throwable(), "DCNS", "");
            return;
        }


        ArrayList<String> connectivityTypes = new ArrayList<>();
        Network[] allNetworks = connectivityManager.getAllNetworks();
        NetworkInfo networkInfo = null;
        Network activeNetwork = connectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities = null;
        if (activeNetwork != null) {
            networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            networkInfo = connectivityManager.getNetworkInfo(activeNetwork);
            // Each network gets at most one label, taken from the first matching transport in the
            // order Wi-Fi, cellular, ethernet, VPN, Bluetooth. Wi-Fi counts only while the active
            // network is not metered. A metered Wi-Fi network without another listed transport
            // adds no label.
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && true != connectivityManager.isActiveNetworkMetered()) {
                    connectivityTypes.add("wifi");
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    connectivityTypes.add("mobile");
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    connectivityTypes.add("ethernet");
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    connectivityTypes.add("vpn");
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                    connectivityTypes.add("bluetooth");
                }
            }
            // Every other network known to the system adds its own label after the active one, so
            // labels can repeat; two Wi-Fi networks give ["wifi", "wifi"]. These are examined only
            // when there is an active network.
            for (int i = 0; i < allNetworks.length; i++) {
                Network net = allNetworks[i];
                if (net != activeNetwork) {
                    NetworkCapabilities otherCapabilities = connectivityManager.getNetworkCapabilities(net);
                    if (otherCapabilities != null) {
                        if (otherCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && true != connectivityManager.isActiveNetworkMetered()) {
                            connectivityTypes.add("wifi");
                        } else if (otherCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            connectivityTypes.add("mobile");
                        } else if (otherCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            connectivityTypes.add("ethernet");
                        } else if (otherCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            connectivityTypes.add("vpn");
                        } else if (otherCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                            connectivityTypes.add("bluetooth");
                        }
                    }
                }
            }

        }

        // With no active network or no recognised transport, the types become ["none"] and the
        // details an empty map, so flush logs only the types.
        if (connectivityTypes.isEmpty()) {
            networkTypes = new String[1];
            networkTypes[0] = "none";
            networkDetails = new HashMap<>();
        } else {
            // At most one status label is added, after the transport labels; a captive portal on
            // Wi-Fi gives ["wifi", "walled_garden"].
            if (networkProtection.isCaptivePortal()) {
                connectivityTypes.add("walled_garden");
            } else if (networkProtection.isUnknownOutage()) {
                connectivityTypes.add("unknown_outage");
            }
            networkTypes = connectivityTypes.toArray(new String[connectivityTypes.size()]);

            // Details are built only when the active network had capabilities and link properties;
            // otherwise networkDetails keeps whatever the previous collection produced.
            LinkProperties linkProperties = networkCapabilities != null ? connectivityManager.getLinkProperties(activeNetwork) : null;
            if (linkProperties != null) {
                networkDetails = new HashMap<>();

                // On API R and later, the DHCP server comes from the link properties; below R, it
                // is filled later from WifiManager, and only on Wi-Fi.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    DebugLog.debug(new Throwable(), "DCNS", "");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        InetAddress address = linkProperties.getDhcpServerAddress();
                        if (address != null) {
                            String substring = linkProperties.getDhcpServerAddress().toString();
                            if (substring != null) {
                                if (substring.length() > 1) {
                                    String substring1 = linkProperties.getDhcpServerAddress().toString().substring(1);
                                    networkDetails.put("dhcpServer", substring1);
                                }
                            }

                        }
                    }
                }

                List<LinkAddress> linkAddresses = linkProperties.getLinkAddresses();
                ArrayList<String> addresses = new ArrayList<>(); // prune addresses of address prepends
                // Each link address is stripped the same way; "/fe80::1" is stored as "fe80::1".
                for(LinkAddress address: linkAddresses) {
                    if(address.getAddress() != null) {
                        String substring = address.getAddress().toString();
                        if (substring != null) {
                            if (substring.length() > 1) {
                                addresses.add(substring.substring(1));
                            }
                        }
                    }
                }
                networkDetails.put("ipAddresses", addresses.toArray());

                List<RouteInfo> routes = linkProperties.getRoutes();
                // Only on API Q and later, and only default routes that have a gateway, set
                // "gateway". If there are several, the last one put wins.
                for(RouteInfo route:routes ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (route.isDefaultRoute()) {
                            if(route.hasGateway()) {
                                String substring = route.getGateway().toString();
                                if (substring != null) {
                                    if (substring.length() > 1) {
                                        networkDetails.put("gateway", substring.substring(1));
                                    }
                                }
                            }

                        }
                    }
                }

                List<InetAddress> dnsServers = linkProperties.getDnsServers();
                ArrayList<String> dnsStringServers = new ArrayList<>();
                // DNS servers get the same leading-character strip as the link addresses.
                for(InetAddress inetAddress:dnsServers) {
                    String substring = inetAddress.toString();
                    if(substring != null) {
                        if (substring.length() > 1) {
                            dnsStringServers.add(substring.substring(1));
                        }
                    }
                }
                networkDetails.put("dnsServers", dnsStringServers.toArray());

                // Uses the same Wi-Fi test as the classification, so a metered active Wi-Fi
                // network falls through to the cellular test instead.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && true != connectivityManager.isActiveNetworkMetered()) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                    DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                    networkDetails.put("wifiSSID", wifiInfo.getSSID());
                    networkDetails.put("wifiIsHidden", wifiInfo.getHiddenSSID() ? 1 : 0);
                    networkDetails.put("wifiBSSID", wifiInfo.getBSSID());
                    networkDetails.put("wifiState", wifiInfo.getSupplicantState().toString());
                    // networkInfo comes from the active network, and its failover and roaming
                    // flags are stored as 1 or 0.
                    networkDetails.put("wifiFailover", networkInfo.isFailover() ? 1 : 0);
                    networkDetails.put("wifiIsRoaming", networkInfo.isRoaming() ?
                            1 : 0);
                    networkDetails.put("MAC", wifiInfo.getMacAddress());
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        int serverAddress = dhcpInfo.serverAddress;
                        String server = (serverAddress & 0xFF) + "." + ((serverAddress >> 8) & 0xFF) + "."
                                + ((serverAddress >> 16) & 0xFF) + "." + (serverAddress >> 24 & 0xFF);

                        networkDetails.put("dhcpServer", server);
                    }

                    ArrayList<String> capabilityList = new ArrayList<>();
                    DebugLog.debug(new Throwable(), "DCNS", "");
                    // The checks stop at the first failure, so only one warning is logged. Any
                    // failure records "missing_permissions" in place of real capabilities, since
                    // scan results need location permission and location services turned on.
                    boolean permissionsGranted = true;
                    // Verify that location and wifi-state permissions are granted and location services are on
                    if ( context.getApplicationContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED  ){
                        DebugLog.warn(new Throwable(), "DCNS", "FineLocation Permission is not granted");
                        permissionsGranted = false;
                    } else if ( context.getApplicationContext().checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED ) {
                        DebugLog.warn(new Throwable(), "DCNS", "AccessWifi Permission is not granted");
                        permissionsGranted = false;
                    } else if (!DebugLog.isLocationEnabled(context)) {
                        DebugLog.warn(new Throwable(), "DCNS", "Location services disabled");
                        permissionsGranted = false;
                    }
                    if ( permissionsGranted ) {
                        List<ScanResult> scanResults = wifiManager.getScanResults();
                        for (ScanResult result : scanResults ) {
                            // Matches the scan result to the connected access point by BSSID. If
                            // no result matches, the capability list stays empty and an empty
                            // array is stored.
                            if ( result.BSSID.equals(wifiInfo.getBSSID())) {
                                String capabilities = result.capabilities;
                                // Splits a bracketed list into its items. "[WPA2-PSK-CCMP][ESS]"
                                // yields "WPA2-PSK-CCMP", cut from index 1 to 14, and then,
                                // finding no further "[", "ESS", cut from 16 to length-1. A string
                                // of two characters or fewer records "missing_permissions".
                                if (capabilities.length() > 2 ) {
                                    int idx = 0;
                                    do {
                                        int lastPos = idx + 1;
                                        idx = capabilities.indexOf("[", lastPos);
                                        if (idx <= 0) {
                                            capabilityList.add(capabilities.substring(lastPos,capabilities.length()-1));
                                            break;
                                        }
                                        capabilityList.add(capabilities.substring(lastPos, idx - 1));
                                    } while (idx >= 0);
                                } else {
                                    capabilityList.add("missing_permissions");
                                }
                                // Only the first scan result of the connected access point is used
                                break;
                            }
                        }
                    } else {
                        capabilityList.add("missing_permissions");
                    }
                    networkDetails.put("wifiCapabilities", capabilityList.toArray());
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    // The only extra detail for cellular is the SIM operator name; ethernet, VPN
                    // and Bluetooth add nothing beyond the link details above.
                    String providerName = telephonyManager.getSimOperatorName();
                    networkDetails.put("providerName", providerName);
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {

                } else if ( networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {

                }
            }
        }

    }

    /**
     * Get a new or existing instance of this class
     *
     * @return the sensor instance
     */
    static NetworkConnectivitySensor getInstance() {
        if (dcns_ == null) {
            dcns_ = new NetworkConnectivitySensor();
        }
        return dcns_;
    }

    /**
     * Create the sensor with its connectivity receiver
     */
    private NetworkConnectivitySensor() {
        // The receiver is created once here and reused across every later start and stop.
        sensorId = SensorType.NETWORKING_SENSOR.getId();
        receiver = new ConnectivityReceiver();

    }

    /**
     * Method to phase out sensor
     *
     * @param context context the sensor is stopped with
     */
    @Override
    public void stop(Context context) {
        DebugLog.debug(new Throwable(), "DCNS", "");

        // Unregisters only while running, since the receiver is registered during start2.
        if (running) {
            GDLocalBroadcastManager.getInstance().unregisterReceiver(receiver);
        }

        super.stop(context);
    }

    /**
     * Method to start sensor
     * @param context context the sensor is started with
     */
    @Override
    public void start2(final Context context) throws Exception {
        super.start2(context);
        DebugLog.debug(new Throwable(), "DCNS", "");

        // With an empty action string no receiver is registered, and state changes only when
        // collect is called.
        if (networkProtection.getConnectivityActionIntentAction().length() > 0) {
            IntentFilter connectivityChangeFilter = new IntentFilter();
            connectivityChangeFilter.addAction(networkProtection.getConnectivityActionIntentAction());

            GDLocalBroadcastManager.getInstance().registerReceiver(receiver, connectivityChangeFilter);
        }
        // The receiver is registered before the managers are set. A broadcast arriving in between
        // makes collectNetworkState return early, because connectivityManager is still null.
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        telephonyManager = (TelephonyManager) this.context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Submit the collected data
     */
    @Override
    public void flush() {
        DebugLog.debug(new Throwable(), "DCNS", "");
        // Uses the same lock as the synchronized collectNetworkState. Nothing is cleared here, so
        // each flush logs the latest state again.
        synchronized (this) {
            if (running) {
                if(networkTypes != null && networkTypes.length > 0) {
                    dataLogger.logData(lastPollTime, "networkConnectivityChange", networkTypes);
                }
                if(networkDetails != null && !networkDetails.isEmpty()) {
                    dataLogger.logData(lastPollTime, "networkDetails", networkDetails);
                }
            }
        }
    }

    /**
     * Collect the data
     */
    @Override
    public void collect() {
        if (running) {
            // This timestamp is what flush later logs the data under.
            lastPollTime = System.currentTimeMillis();

            DebugLog.debug(new Throwable(), "DCNS", "");

            this.collectNetworkState();
        }
    }

    /**
     * Query the interval setting for this sensor
     *
     * @return interval
     */
    @Override
    public float getInterval() {
        return 0;
    }

  /**
   * On each broadcast with the connectivity action, it stamps the receipt time, re-collects and
   * flushes straight away.
   */
  class ConnectivityReceiver extends ReceiverBase {

      private final String tag = ConnectivityReceiver.class.getSimpleName();

      @Override
      public void onReceive(Context context, Intent intent) {
          DebugLog.debug(new Throwable(), tag, "");
          if (intent == null) return;

          long timestamp = System.currentTimeMillis();
          DebugLog.debug(new Throwable(), "DCNS", "");
          if (networkProtection.getConnectivityActionIntentAction().equals(intent.getAction())) {
              lastPollTime = timestamp;
              // collectNetworkState does not check running, but flush does, so while the sensor is
              // stopped the state is refreshed but nothing is logged.
              collectNetworkState();
              flush();
          }

      }
  }
}
