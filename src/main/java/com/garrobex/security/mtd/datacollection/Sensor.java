/*
 * Declares the lifecycle a collector exposes: starting and stopping with a Context, collecting and
 * flushing readings, and polling interval limits.
 */
package com.garrobex.security.mtd.datacollection;

import android.content.Context;

interface Sensor {
    int getSensorId();
    void start(Context ctx) throws Exception;
    void stop(Context ctx);
    void reset();
    void collect();
    void flush();
    float getInterval();
    void setMaxInterval(float interval);
    void setMinInterval(float interval);
}
