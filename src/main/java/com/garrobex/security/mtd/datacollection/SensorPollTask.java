/*
 * Runs one collect-then-flush cycle for a single sensor in the background and returns null.
 */
package com.garrobex.security.mtd.datacollection;

import com.solmetro.gd.logging.DebugLog;

import tasks.Collector;

class SensorPollTask extends Collector {
  private Sensor sensor;

  SensorPollTask(Sensor sensor) {
    this.sensor = sensor;
  }

  @Override
  protected Object doInBackground(Object[] params) {
    DebugLog.log(new Throwable(), "DCPSW", "");

    if (sensor != null) {
      // collect comes first so that flush submits what this poll gathered; a null sensor makes the
      // task do nothing.
      sensor.collect();
      sensor.flush();
    }

    DebugLog.log(new Throwable(), "DCPSW","");
    return null;
  }

  @Override
  protected void onCancelled() {
    DebugLog.log(new Throwable(), "DCPSW", "");
  }

  @Override
  protected void onPostExecute(Object aVoid) {
  }
}
