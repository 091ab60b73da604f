/*
 * Abstract service that handles SENSOR_POLLING intents by looking up the active sensor named in
 * the SENSOR_ID extra and passing it to pollSensor. onStartCommand2 and handleIntent apply the
 * same logic. Polls take effect only after startHandlerThread has set the handler.
 */
package com.garrobex.security.mtd.datacollection;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.solmetro.gd.logging.DebugLog;

public abstract class SensorPollingService extends ServiceBase {
  private Handler handler;
	
  /**
   * Polls the sensor named by a sensor polling intent.
   *
   * @param intent  Intent.
   * @param flags   Flags.
   * @param startId Start ID.
   */
  protected void onStartCommand2(Intent intent, int flags, int startId) {
    // A null intent or a null action is ignored.
    if (intent != null && intent.getAction() != null) {
      String action = intent.getAction();
    	DebugLog.log(new Throwable(), "DCSH", " "+action);
      if (action.equals("MTDBackgroundService.intent.action.SENSOR_POLLING")) {
        // Only sensors in the manager's active set are found; a deactivated ID, or a missing extra
        // that defaults to 0 with no active sensor 0, gives null and the intent is dropped.
        Sensor sensor = DataCollectionManager.getSensor(intent.getIntExtra("SENSOR_ID", 0));
        if (sensor != null) {
          pollSensor(sensor);
        }
      }
    }
  }
  
  /**
   * Polls the sensor named by a sensor polling intent.
   */
  
  protected void handleIntent(Intent intent)
  {
    if (intent != null && intent.getAction() != null) {
      String action = intent.getAction();
    	DebugLog.log(new Throwable(), "DCSH", ""+action);
      if (action.equals("MTDBackgroundService.intent.action.SENSOR_POLLING")) {
        Sensor sensor = DataCollectionManager.getSensor(intent.getIntExtra("SENSOR_ID", 0));
        if (sensor != null) {
          pollSensor(sensor);
        }
      }
    }
  }
  
  /**
   * Resets the sensor only once the handler exists, so polls before startHandlerThread are
   * ignored; SensorBase.reset is empty, so the effect depends on the sensor's override.
   */
  protected void pollSensor(Sensor sensor) {
	    DebugLog.log(new Throwable(), "DCSH", "");
	    if(handler != null)
	  {
		    DebugLog.log(new Throwable(), "DCSH", "");
		    sensor.reset();
	  }
  }

/**
 * Each call starts a new named looper thread and replaces the handler with one bound to that
 * thread's looper.
 */
protected void startHandlerThread() {
    DebugLog.log(new Throwable(), "DCSH", "");
    HandlerThread thread = new HandlerThread("MTDBackgroundService.bg");
    thread.start();
    handler = new Handler(thread.getLooper());
  }
}
