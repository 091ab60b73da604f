package com.garrobex.security.mtd.datacollection;

import android.content.Context;

import com.solmetro.gd.logging.DebugLog;
import com.solmetro.gd.security.MtdPolicyManager;

/*
 * Sensor base class, a helper to assist with common sensor data collection patterns. 
 */
abstract class SensorBase implements Sensor {
  int sensorId;
  /**
   * Cleared by stop and set by start2; collect and flush in subclasses check it before doing work.
   */
  boolean running = false;
  long lastPollTime; //time of most recent poll
  /**
   * -1 after start2 means nothing has been submitted since the sensor started.
   */
  long lastSubmitTime; //time of last data injection
  Context context;
  /**
   * Shared by all sensors and fetched once when the class loads.
   */
  static MtdPolicyManager dataLogger = MtdPolicyManager.getInstance();

  SensorBase() {
  }

  /**
   * Stop the Sensor.
   *
   * @param context Application Context.
   */
  public void stop(Context context) {
    DebugLog.log(new Throwable(), "DCBAS", "");
    if (running) {
      running = false;
    }
  }

  /**
   * Start the Sensor.
   *
   * @param context Application Context.
   * @throws Exception Any exception that may occur in the process of starting the Sensor.
   */
  public void start2(Context context) throws Exception {
	    DebugLog.log(new Throwable(), "DCBAS", "");
	    this.context = context;
	    // The start time becomes the first poll time, so interval checks count from start.
	    running = true;
	    lastPollTime = System.currentTimeMillis();
	    lastSubmitTime = -1;
	  }

  /**
   * Get the sensor ID (e.g. for use by a SensorPollingService in finding the sensor).
   *
   * @return Sensor ID.
   */
  public int getSensorId() {
    return sensorId;
  }

  /**
   * Returns the interval at which the sensor updates by itself.
   *
   * @return Always 0 in the base class.
   */

  public float getInterval() {
    // A zero return means the sensor does not update itself on an interval.
    return 0;

  }

  /**
   * Set the minimum polling interval for sensor data collection. Has no effect
   * in the base class.
   *
   * @param interval The polling min interval.
   */

  public void setMinInterval(float interval) {
  }

  /**
   * Set the maximum polling interval for sensor data collection. Has no effect
   * in the base class.
   *
   * @param interval The polling max interval.
   */

  public void setMaxInterval(float interval) {
  }

  /**
   * Collect information from this sensor and store it as required.
   */

  public void collect() {
    lastPollTime = System.currentTimeMillis();
  }
  
  /**
   * Submits the stored data; does nothing unless a sensor implements it.
   */
  public void flush()
  {
	  
  }

  /**
   * Resets the polling state; does nothing unless a sensor implements it.
   */
  public void reset()
  {
	  
  }
}
