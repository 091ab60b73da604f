/*
 * Abstract periodic sensor that only adds a debug log after the base start.
 */
package com.garrobex.security.mtd.datacollection;

import android.content.Context;

import com.solmetro.gd.logging.DebugLog;

abstract class LoggingSensor extends PeriodicSensor {

  @Override
  public void start2(Context context) throws Exception {
    super.start2(context);
    DebugLog.log(new Throwable(), "DCBF", "");
  }
}
