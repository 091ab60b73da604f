package com.garrobex.security.mtd.datacollection;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.solmetro.gd.logging.DebugLog;

import java.util.HashMap;
import java.util.List;

class ApplicationsSensor extends ApplicationInfoCollector {
  private static ApplicationsSensor instance;
  private HashMap<String, HashMap<String, Object>> applications;
  private HashMap<String, HashMap<String, Object>> changedApps;
  private ApplicationChangeReceiver receiver;

  private ApplicationsSensor() {
    this.sensorId = SensorType.APPLICATIONS_SENSOR.getId();
    this.receiver = new ApplicationChangeReceiver();
    // A null set means the next collect takes a full snapshot; stop resets it to null.
    this.applications = null;
    this.changedApps = null;
  }

  static ApplicationsSensor getInstance() {
    if (instance == null) {
      instance = new ApplicationsSensor();
    }
    return instance;
  }

  /**
   * Add the application with the given package name to the managed set and
   * report it as added at the given time.
   *
   * @param pkgName   The package name of the app to add to the managed set.
   * @param timestamp The timestamp which should be used as the application's
   *                  installation time.
   */
  private void addApplication(String pkgName, long timestamp) {
    HashMap<String, Object> details = getApplicationDetails(pkgName);
    if (!details.isEmpty()) {
      synchronized (this) {
        // Between stop and the next snapshot the map is null, so the change is reported but not
        // stored.
        if (applications != null)
          applications.put(pkgName, details);
      }
      dataLogger.injectHashMap(timestamp, "applicationsAdded", details);
    }
  }

  /**
   * Remove the application as identified by the package name from the managed
   * set and report it as removed at the given time.
   *
   * @param pkgName   The package name of the app to remove from the managed set.
   * @param timestamp The timestamp which should be used as the application's deletion
   *                  time.
   */
  private void removeApplication(String pkgName, long timestamp) {
    HashMap<String, Object> app;
    synchronized (this) {
      app = applications != null ? applications.remove(pkgName) : null;
    }
    if (app != null) {
      dataLogger.injectHashMap(timestamp, "applicationsRemoved", app);
    }
  }

  /**
   * Update the application as identified by the package name in the managed set
   * and report it as updated at the given time.
   *
   * @param pkgName   The package name of the app to update in the managed set.
   * @param timestamp The timestamp which should be used as the application's update
   *                  time.
   */
  private void updateApplication(String pkgName, long timestamp) {
    HashMap<String, Object> details = getApplicationDetails(pkgName);
    if (!details.isEmpty()) {
      synchronized (this) {
        if (applications != null)
          applications.put(pkgName, details);
      }
      dataLogger.injectHashMap(timestamp, "applicationsUpdated", details);
    }
  }

  /**
   * Unregister the receiver if the sensor is running and drop the managed set.
   *
   * @param context The android context with which to associate sensor operation
   */
  @Override
  public void stop(Context context) {
    DebugLog.log(new Throwable(), "DCAS", "");
    if (running) {
      // Unregisters only while running, because start2 is the only place that registers the
      // receiver.
      context.unregisterReceiver(receiver);
    }
    synchronized (this) {
      this.applications = null;
    }
    super.stop(context);
  }

  /**
   * Start the sensor for data collection. This will set up filters and register
   * the package change receiver.
   *
   * @param context The android context with which to associate sensor operation
   * @throws Exception Any problems getting the sensor running.
   */
  @Override
  public void start2(Context context) throws Exception {
    super.start2(context);
    DebugLog.log(new Throwable(), "DCAS", "");
    IntentFilter appChangeFilter = new IntentFilter();
    appChangeFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
    appChangeFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
    appChangeFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
    appChangeFilter.addDataScheme("package");
    context.registerReceiver(receiver, appChangeFilter);
  }

  /**
   * Submits the full application set collected by the last snapshot, if any.
   */
  @Override
  public void flush() {
    DebugLog.log(new Throwable(), "DCAS", "");
    Object[] dataCopy = null;
    synchronized (this) {
      // The full set is sent only after a poll that took a snapshot; otherwise changes are
      // reported one at a time by the receiver. lastSubmitTime moves forward either way.
      if ((dataCopy = changedApps != null && applications != null ? applications.values().toArray() : null) != null)
        dataLogger.injectArray(lastPollTime, "applications", dataCopy);

      lastSubmitTime = lastPollTime;
    }
  }

  /**
   * Poll the underlying sensor. While no application set is held, this
   * captures the entire set of applications on the device. In order to
   * dispatch data, {@link DataCollectionManager} calls {@link #flush()}
   */
  @Override
  public void collect() {
    lastPollTime = System.currentTimeMillis();
    boolean snapshot;
    DebugLog.log(new Throwable(), "DCAS", "");
    synchronized (this) {
      // Only the first poll after start or stop captures every package; later changes come through
      // broadcasts.
      snapshot = applications == null;
    }
    // Cleared outside the lock, so a flush running at the same time may see either value.
    changedApps = null;
    if (running && snapshot) {
      HashMap<String, HashMap<String, Object>> appsHash = new HashMap<>();
      List<PackageInfo> apps = packageManager.getInstalledPackages(0);
      HashMap<String, Object> appData;
      for (PackageInfo app : apps) {
        appData = getApplicationDetails(app.packageName);
        if (!appData.isEmpty()) {
          appsHash.put(app.packageName, appData);
        }
      }
      synchronized (this) {
        changedApps = applications = appsHash;
      }
    }
    lastPollTime = System.currentTimeMillis();
  }

  class ApplicationChangeReceiver extends ReceiverBase {
    @Override
    public void onReceive(Context context, Intent intent) {
      long timestamp = System.currentTimeMillis();
      if (intent != null) {
        String action = intent.getAction();
        // Only intents with package data are handled; the scheme-specific part is the package
        // name.
        if (action != null && intent.getData() != null) {
          switch (action) {
            case Intent.ACTION_PACKAGE_ADDED:
              DebugLog.log(new Throwable(), "DCAS", " " + intent.getData().getSchemeSpecificPart());
              if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false))
                addApplication(intent.getData().getSchemeSpecificPart(), timestamp);
              break;
            // A replaced package is refreshed in place, whether or not an add or remove event for
            // it is seen.
            case Intent.ACTION_PACKAGE_REPLACED:
              DebugLog.log(new Throwable(), "DCAS", " " + intent.getData().getSchemeSpecificPart());
              updateApplication(intent.getData().getSchemeSpecificPart(), timestamp);
              break;
            case Intent.ACTION_PACKAGE_REMOVED:
              DebugLog.log(new Throwable(), "DCAS", " " + intent.getData().getSchemeSpecificPart());
              if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false))
                removeApplication(intent.getData().getSchemeSpecificPart(), timestamp);
              break;
            default:
              DebugLog.warn(new Throwable(), "DCAS", "");
              break;
          }
        }
      }
    }
  }
}
