package com.garrobex.security.mtd.datacollection;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.IBinder;

import com.garrobex.security.mtd.MTDBackgroundService;
import com.garrobex.security.mtd.policy.MTDPolicy;
import com.solmetro.gd.logging.DebugLog;
import com.solmetro.gd.security.MtdPolicyManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A manager that controls the data collection functionality of this service. It
 * manages data collection sensors. Sensors that are no longer required can be
 * deactivated. This manager is also capable of updating the polling intervals
 * for sensors.
 * <p>
 * This manager is responsible for the necessary start, restart, and stop calls
 * to our background service.
 */
public class DataCollectionManager {
  /**
   * Set only once the service connects; it stays null until then and is cleared again on
   * disconnect.
   */
  private MTDBackgroundService backgroundService;
  private ServiceConnection serviceConnection;

  /**
   * Static, so every caller shares one running flag. It is set only after a DataCollectionTask is
   * queued and cleared only by a stop that unbinds cleanly.
   */
  private static boolean started;

  private static DataCollectionManager instance;

  /**
   * Every sensor ever registered, keyed by sensor id. Entries are never removed, so a deactivated
   * sensor can be polled again later without registering it once more.
   */
  private static HashMap<Integer, Sensor> registeredSensors = new HashMap<>();

  /**
   * The subset of registered sensors that will be started and polled. A sensor enters here only
   * through updateSensorPolling and leaves only through deactivateSensor.
   */
  private static HashMap<Integer, Sensor> activeSensors = new HashMap<>();

  private DataCollectionManager() {
  }

  /**
   * Returns null for a sensor id that is registered but not active, so polling intents for
   * deactivated sensors are dropped.
   */
  static Sensor getSensor(int sensorId) {
    return activeSensors.get(sensorId);
  }

  /**
   * Lazy creation with no locking, so it assumes callers are on a single thread.
   */
  public static DataCollectionManager getInstance() {
    if (instance == null)
      instance = new DataCollectionManager();

    return instance;
  }

  /**
   * Update all of the sensor configurations according to the contents of the
   * policy manager and (re)start data collection
   *
   * @param context The application context of this application.
   */

  public static void updateSensors(Context context) {
    DebugLog.log(new Throwable(), "DCSM", "");
    // Get the data collection configuration data from the MtdPolicyManager
    MtdPolicyManager policyManager = MtdPolicyManager.getInstance();
    MTDPolicy policy = policyManager.policyFor(true);

    // With MTD inactive or the vault locked, collection is stopped and no sensor state is changed,
    // so the active set from the last policy is kept.
    if (!policyManager.isMtdActive() || policyManager.isVaultLocked()) {
      if (isRunning())
        getInstance().stop(context);
      return;
    }

    // Collection is always stopped before the sensors are reconfigured. Sensors therefore never
    // run with a half-applied policy, and the restart below can proceed because started is now
    // false.
    if (isRunning())
      getInstance().stop(context);

    // Register Sensors and their polling requirements
    // AnalyticsIdentitySensor Sensor
    if (!policy.isApkSideloadEnabled()
        && (!policy.isDataCollectionEnabled() || !policy.isDataCollectionAnalyticsIdentitySensorEnabled()))
      getInstance().deactivateSensor(SensorType.ANALYTICS_IDENTITY);
    else {
      DataCollectionManager mgr = getInstance();
      // Analytics setup is guarded so that a failure here still lets the remaining sensors be
      // configured.
      try {
        mgr.registerSensor(AnalyticsSensor.getInstance());
        mgr.updateSensorPolling(SensorType.ANALYTICS_IDENTITY,
            policy.getDataCollectionAnalyticsIdentitySensorPollStart(),
            policy.getDataCollectionAnalyticsIdentitySensorPollInterval());
      } catch (Exception e) {
        DebugLog.log("DCSM", "", e);
      }
    }

    // Applications Sensor
    if (!policy.isApkSideloadEnabled() && !policy.isApkScanningEnabled()
        && (!policy.isDataCollectionEnabled() || !policy.isDataCollectionAppsSensorEnabled())) {
      getInstance().deactivateSensor(SensorType.APPLICATIONS_SENSOR);
    } else {
      DataCollectionManager mgr = getInstance();
      mgr.registerSensor(ApplicationsSensor.getInstance());
      mgr.updateSensorPolling(SensorType.APPLICATIONS_SENSOR,
          policy.getDataCollectionAppsSensorPollStart(),
          policy.getDataCollectionAppsSensorPollInterval());
    }

    // BatterySensor Sensor
    if (!policy.isDataCollectionEnabled() || !policy.isDataCollectionBatterySensorEnabled()) {
      getInstance().deactivateSensor(SensorType.BATTERY_SENSOR);
    } else {
      DataCollectionManager mgr = getInstance();
      mgr.registerSensor(BatterySensor.getInstance());
      mgr.updateSensorPolling(SensorType.BATTERY_SENSOR,
          policy.getDataCollectionBatterySensorPollStart(),
          policy.getDataCollectionBatterySensorPollInterval());
    }

    // Threads Sensor
    if (policy.isDataCollectionEnabled() && policy.isDataCollectionThreadsSensorEnabled()) {
      DataCollectionManager mgr = getInstance();
      mgr.registerSensor(ThreadsSensor.getInstance());
      mgr.updateSensorPolling(SensorType.THREADS_SENSOR,
          policy.getDataCollectionThreadsSensorPollStart(),
          policy.getDataCollectionThreadsSensorPollInterval());
    } else {
      getInstance().deactivateSensor(SensorType.THREADS_SENSOR);
    }

    // FilesSensor Sensor
    // Proc File Data sensor
    if (policy.isDataCollectionEnabled() && policy.isDataCollectionFilesSensorEnabled()) {
      DataCollectionManager mgr = getInstance();
      mgr.registerSensor(FilesSensor.getInstance());
      // The files switch also controls the proc mounts and logs sensors, so the three are enabled
      // and disabled together.
      mgr.registerSensor(ProcMountsSensor.getInstance());
      mgr.registerSensor(LogsSensor.getInstance());
      mgr.updateSensorPolling(SensorType.FILES_SENSOR,
          policy.getDataCollectionFilesSensorPollStart(),
          policy.getDataCollectionFilesSensorPollInterval());
      mgr.updateSensorPolling(SensorType.PROC_DATA_SENSOR,
          policy.getDataCollectionFilesSensorPollStart(),
          policy.getDataCollectionFilesSensorPollInterval());
      // Logs polling uses the apps sensor timings, not the files timings.
      mgr.updateSensorPolling(SensorType.LOGS_SENSOR,
          policy.getDataCollectionAppsSensorPollStart(),
          policy.getDataCollectionAppsSensorPollInterval());
    } else {
      DataCollectionManager mgr = getInstance();
      mgr.deactivateSensor(SensorType.FILES_SENSOR);
      mgr.deactivateSensor(SensorType.PROC_DATA_SENSOR);
      mgr.deactivateSensor(SensorType.LOGS_SENSOR);
    }

    // SystemPropertiesSensor Sensor
    if (policy.isDataCollectionEnabled() && policy.isDataCollectionPropertiesSensorEnabled()) {
      DataCollectionManager mgr = getInstance();
      mgr.registerSensor(SystemPropertiesSensor.getInstance());
      mgr.updateSensorPolling(SensorType.SYSTEM_PROPERTIES_SENSOR,
          policy.getDataCollectionPropertiesSensorPollStart(),
          policy.getDataCollectionPropertiesSensorPollInterval());
    } else {
      getInstance().deactivateSensor(SensorType.SYSTEM_PROPERTIES_SENSOR);
    }

    // Shared Libraries Sensor
    if (policy.isDataCollectionEnabled() && policy.isDataCollectionLibrariesSensorEnabled()) {
      DataCollectionManager mgr = getInstance();
      mgr.registerSensor(LibrariesSensor.getInstance());
      // Libraries polling uses the threads sensor timings.
      mgr.updateSensorPolling(SensorType.LIBRARIES_SENSOR,
          policy.getDataCollectionThreadsSensorPollStart(),
          policy.getDataCollectionThreadsSensorPollInterval());
    } else {
      getInstance().deactivateSensor(SensorType.LIBRARIES_SENSOR);
    }

    // Networking Sensor
    if (policy.isMiTMDetectionEnabled() || policy.isSafeWiFiEnabled()
        || policy.isDataCollectionEnabled() && policy.isDataCollectionNetworkingSensorEnabled()) {
      DataCollectionManager mgr = getInstance();
      mgr.registerSensor(NetworkConnectivitySensor.getInstance());
      mgr.updateSensorPolling(SensorType.NETWORKING_SENSOR,
          policy.getDataCollectionNetworkingSensorPollStart(),
          policy.getDataCollectionNetworkingSensorPollInterval());
    } else {
      getInstance().deactivateSensor(SensorType.NETWORKING_SENSOR);
    }

    // Certificate Sensor
    if (policy.isMiTMDetectionEnabled()
        || policy.isDataCollectionEnabled() && policy.isDataCollectionCertificateSensorEnabled()) {
      DataCollectionManager mgr = getInstance();
      mgr.registerSensor(CertificateSensor.getInstance());
      mgr.updateSensorPolling(SensorType.CA_CERTIFICATES_SENSOR,
          policy.getDataCollectionCertificateSensorPollStart(),
          policy.getDataCollectionCertificateSensorPollInterval());
    } else {
      getInstance().deactivateSensor(SensorType.CA_CERTIFICATES_SENSOR);
    }

    // Dynamics Integrity Sensor
    if (policy.isDataCollectionEnabled() && policy.isDataCollectionDeviceSecuritySensorEnabled()) {
      try {
        DataCollectionManager mgr = getInstance();
        mgr.registerSensor(DynamicsSensor.getInstance());
        mgr.updateSensorPolling(SensorType.DYNAMICS_INTEGRITY_SENSOR,
            policy.getDataCollectionDeviceSecuritySensorPollStart(),
            policy.getDataCollectionDeviceSecuritySensorPollInterval());
      } catch (Exception e) {
        DebugLog.log("DCSM", "", e);
      }
    } else {
      getInstance().deactivateSensor(SensorType.DYNAMICS_INTEGRITY_SENSOR);
    }

    // (re)start data collection
    if (!isRunning() && !getInstance().started) {
      try {
        DebugLog.log(new Throwable(), "DCSM", "");
        new SensorRefreshTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Returns true if data collection is running.
   *
   * @return Returns true if data collection is running.
   */

  public static boolean isRunning() {
    DebugLog.log(new Throwable(), "DCSM", "" + (started ? "true" : "false"));
    return started;
  }

  /**
   * Bind to the Background Service.
   *
   * @param context Application context.
   */
  void bindToService(Context context) {
    // Binds through the application context, so the binding does not depend on the caller's
    // lifetime. createServiceConnection must have run first, or serviceConnection is null.
    context.getApplicationContext().bindService(MTDBackgroundService.createIntent(context),
        serviceConnection, Context.BIND_AUTO_CREATE);
  }

  /**
   * Register a sensor for use in the data collection framework. Sensors may be
   * registered in any state.
   *
   * @param sensor The sensor to be registered
   */
  public void registerSensor(Sensor sensor) {
    // A later call with the same id replaces the earlier sensor object.
    DebugLog.log(new Throwable(), "DCSM", " " + SensorType.fromId(sensor.getSensorId()));
    registeredSensors.put(sensor.getSensorId(), sensor);
  }

  /**
   * Deactivate a sensor from data collection. Sensors may be deactivated in any
   * state. In order to re-enable a sensor it must be re-activated.
   *
   * @param sensorType The sensor type to deactivate
   */
  public void deactivateSensor(SensorType sensorType) {
    // Only the active entry is removed; the sensor itself is not stopped here. Callers stop
    // collection first, as updateSensors does.
    Sensor sensor = activeSensors.get(sensorType.getId());
    if (sensor != null) {
      activeSensors.remove(sensor.getSensorId());
      DebugLog.log(new Throwable(), "DCSM", " " + sensorType.name());
    }
  }

  /**
   * Update the polling min and max intervals for a registered sensor and mark
   * it as active.
   *
   * @param sensorType  The sensor type of {@link SensorType} to configure
   * @param minInterval The min interval for how long to wait between polling for data
   * @param maxInterval The max interval to wait between polls and before
   *                    dispatching the next data batch.
   */
  public void updateSensorPolling(SensorType sensorType, float minInterval, float maxInterval) {
    // Silently ignored if the sensor was never registered. In that case the sensor is never made
    // active.
    Sensor sensor = registeredSensors.get(sensorType.getId());
    if (sensor != null) {
      sensor.setMinInterval(minInterval);
      sensor.setMaxInterval(maxInterval);
      activeSensors.put(sensor.getSensorId(), sensor);
      DebugLog.log(new Throwable(), "DCSM", " " + sensorType.name());
    }
  }

  /**
   * Stop running sensors and stop the data collection gracefully.
   *
   * @param context Application context.
   */
  public void stop(Context context) {
    if (started) {
      DebugLog.log(new Throwable(), "DCSM", "");
      try {
        // If unbinding throws, started stays true, but the sensors below are still stopped.
        context.unbindService(serviceConnection);
        MTDBackgroundService.stopIfIdle(context);
        started = false;
      } catch (Exception ignored) {
      }
      for (Map.Entry<Integer, Sensor> entry : activeSensors.entrySet()) {
        try {
          Sensor sensor = entry.getValue();
          DebugLog.log(new Throwable(), "DCSM", " " + SensorType.fromId(sensor.getSensorId()));
          sensor.stop(context);
        } catch (Exception e) {
          DebugLog.log("DCSM", "", e);
        }
      }
    }
  }

  /**
   * Restart the data collection for each of the active sensors.
   *
   * @param context Application context.
   */
  public void restart(Context context) {
    if (started) {
      try {
        DebugLog.log(new Throwable(), "DCSM", "");
        // Starts a task on a copy of the active set, so later register or deactivate calls do not
        // change the set that task iterates. Does nothing unless collection is already started.
        new DataCollectionTask(context, (HashMap<Integer, Sensor>) activeSensors.clone(), false, backgroundService)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        started = true;
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Create the connection to the background service; once connected, data
   * collection is started for the active sensors.
   *
   * @param context Application context.
   */
  void createServiceConnection(Context context) {
    serviceConnection = new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName className, IBinder service) {
        DebugLog.log(new Throwable(), "DCSM", "");
        // Cast and assign background service on connect.
        MTDBackgroundService.LocalBinder binder = (MTDBackgroundService.LocalBinder) service;
        backgroundService = binder.getService();
        DebugLog.log(new Throwable(), "DCSM", "");

        // Collection begins only after the binder arrives, because the task needs the bound
        // service instance.
        try {
          new DataCollectionTask(context, (HashMap<Integer, Sensor>) activeSensors.clone(), true, backgroundService)
              .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          started = true;
        } catch (Exception ignored) {
        }
      }

      @Override
      public void onServiceDisconnected(ComponentName arg0) {
        // The running flag is left set here; only stop() clears it.
        backgroundService = null;
        DebugLog.log(new Throwable(), "DCSM", "");
      }
    };
  }
}
