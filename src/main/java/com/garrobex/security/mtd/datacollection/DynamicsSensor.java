/*
 * Singleton sensor that runs two native storage self-tests. start2 initialises the native checker,
 * collect runs both checks and stores their results, flush records them as PASS or FAIL under the
 * last poll time, and stop shuts the native side down while running. Reads and writes of the two
 * results share the instance lock, so a flush never records one new and one old result.
 */
package com.garrobex.security.mtd.datacollection;

import android.content.Context;

import com.solmetro.gd.log.DebugLog;
import com.solmetro.gd.nativeops.NativeWindowControl;

public class DynamicsSensor extends SensorBase {

	static DynamicsSensor instance = null;

    private NativeWindowControl integrityChecker = null;
    /**
     * Both results start false, so a flush while running before the first collect records FAIL for
     * each.
     */
    private boolean fileStorageOk = false;
    private boolean dbStorageOk = false;

    private DynamicsSensor() throws Exception {
	    super();
	    sensorId = SensorType.DYNAMICS_INTEGRITY_SENSOR.getId();
        integrityChecker = new NativeWindowControl();
	}

	public static DynamicsSensor getInstance() throws Exception {
	    if (instance == null)
	        instance = new DynamicsSensor();
	    return instance;
	}

    @Override
    public int getSensorId() {
        return sensorId;
    }        

    @Override
    public void stop(Context context) {
        DebugLog.trace(new Throwable(), "DCDI", "");
        // The native teardown is called only while running, so stopping a sensor that is not
        // running skips it.
        if (running)
            integrityChecker.finishNativeSafely();
        super.stop(context);
    }
        
    @Override
    public void start2(Context context) throws Exception {
        super.start2(context);
        DebugLog.trace(new Throwable(), "DCDI", "");

        integrityChecker.initNative();
    }

    @Override
    public void reset() {
    }
    
    @Override
    public void flush() {
        DebugLog.trace(new Throwable(), "DCDI", "");
        if (running) {
            synchronized(this) {
                dataLogger.record(lastPollTime,"secureFileStorageSelfTest", fileStorageOk ? "PASS" : "FAIL");
                dataLogger.record(lastPollTime,"secureDBStorageSelfTest", dbStorageOk ? "PASS" : "FAIL");
            }
        }
    }

	@Override
	public void setMinInterval(float interval) {
	}

	@Override
	public void setMaxInterval(float interval) {
	}

	@Override
	public float getInterval() {
		return 0.0f;
	}


    @Override
    public void collect() {
        // The poll time updates on every call, even when not running, so the next flush carries
        // it.
        lastPollTime = System.currentTimeMillis();
        if (running) {
            synchronized(this) {
                fileStorageOk = integrityChecker.switchWindowPrimary();
                dbStorageOk = integrityChecker.switchWindowSecondary();
            }
        }
        DebugLog.trace(new Throwable(), "DCDI", fileStorageOk + ":" + dbStorageOk);
    }
}
