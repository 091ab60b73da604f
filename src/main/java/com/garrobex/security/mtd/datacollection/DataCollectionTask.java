/*
 * Brings a map of sensors up and launches their collection in two phases. The background step runs
 * only when collectAll is set: it calls start2 on every sensor and resets the timing state of
 * periodic sensors. The completion step then submits poll tasks to the shared thread pool in a
 * fixed order: analytics identity, then networking, then any other one-shot sensor. Sensors with a
 * non-zero interval are only reset.
 */
package com.garrobex.security.mtd.datacollection;

import android.content.Context;
import android.os.AsyncTask;

import com.garrobex.security.mtd.MTDBackgroundService;
import com.solmetro.gd.debug.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class DataCollectionTask extends DataCollection.Collector {

	private Context context;
	private HashMap<Integer, Sensor> sensors;
	private boolean collectAll;
	private MTDBackgroundService service;

	/**
	 * collectAll gates both the start2 pass and the launching of ordinary one-shot sensors; a null
	 * service leaves each periodic sensor's existing service as it was.
	 */
	DataCollectionTask(Context context, HashMap<Integer, Sensor> sensors, boolean collectAll, MTDBackgroundService service) {
		this.context = context;
		this.sensors = sensors;
		this.service = service;
		this.collectAll = collectAll;
	}
	
	/**
	 * Wraps the sensor in a new SensorPollTask and submits it to the shared pool, so the call
	 * returns at once and tasks run concurrently; any failure here is swallowed without logging.
	 */
	private void startCollection(Sensor sensor) {
		try {
			DebugLog.trace(new Throwable(), "DCCDW", "");
			SensorPollTask pollTaskToRun = new SensorPollTask(sensor);
			pollTaskToRun.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} catch (Exception ignored) {};
	}
	
    @Override
    protected Object doInBackground(Object[] obj) {
    	//
    	// Initialize sensors
    	//
    	if (collectAll) {
	    	for (Map.Entry<Integer, Sensor> sensorEntry : sensors.entrySet()) {
	    		// Each sensor is caught on its own, so one failing start2 does not stop the rest
	    		// from initializing.
	    		try {
		    		Sensor sensor = sensorEntry.getValue();
		    		DebugLog.trace(new Throwable(), "DCCDW", "");
		    		DebugLog.trace(new Throwable(), "DCCDW", "init: " + SensorType.fromId(sensor.getSensorId()).name());
		    		if (sensor instanceof PeriodicSensor) {
		    			PeriodicSensor periodicSensor = (PeriodicSensor)sensor;
		    			DebugLog.trace(new Throwable(), "DCAPS", "");
		    			periodicSensor.start2(context);
		    			// Clears the periodic sensor's next run time and last reading on every
		    			// initialization.
		    			periodicSensor.nextRunTime = 0L;
		    			periodicSensor.lastValue = -1.0F;
		    			if (service != null) {
		    				periodicSensor.service = service;
		    			}
		    		} else {
		    			sensor.start2(context);
		    		}
	    		} catch (Exception initException) {
	    			DebugLog.logException("DCCDW", "", initException);
	    		}
	    	}
    	}
		return null;
    }
	
    @Override
	protected void onCancelled() {
		DebugLog.trace(new Throwable(), "DCCDW", "");
	}
    
    /**
     * HashMap iteration order is unspecified, so separate passes make analytics identity be
     * submitted before networking, and both before the rest. These two run whether or not
     * collectAll is set, and only their submission order is fixed.
     */
    @Override
    protected void onPostExecute(Object result) {
    	//
    	// Start the analytics identity and networking sensors first
    	//
    	
    	for (Map.Entry<Integer, Sensor> sensorEntry : sensors.entrySet()) {
    		try {
	    		Sensor sensor = sensorEntry.getValue();
				if (sensor.getSensorId() == SensorType.ANALYTICS_IDENTITY.getId()) {
					startCollection(sensor);
				}
    		} catch (Exception analyticsIdException) {
    			DebugLog.logException("DCCDW", "", analyticsIdException);
    		}
    	}

    	for (Map.Entry<Integer, Sensor> sensorEntry : sensors.entrySet()) {
    		try {
	    		Sensor sensor = sensorEntry.getValue();
				if (sensor.getSensorId() == SensorType.NETWORKING_SENSOR.getId()) {
					startCollection(sensor);
				}
    		} catch (Exception networkingException) {
    			DebugLog.logException("DCCDW", "", networkingException);
    		}
    	}

    	//
    	// Now collect or schedule the remaining sensors
    	//
    	for (Map.Entry<Integer, Sensor> sensorEntry : sensors.entrySet()) {
    		try {
    			Sensor sensor = sensorEntry.getValue();
    			// Interval zero marks a one-shot sensor launched now. The two sensors launched
    			// above are skipped so they do not start twice. Any other interval only gets
    			// reset() here.
    			if (sensor.getInterval() == 0) {
	    			if (collectAll && sensor.getSensorId() != SensorType.ANALYTICS_IDENTITY.getId() && sensor.getSensorId() != SensorType.NETWORKING_SENSOR.getId()) {
	    				DebugLog.trace(new Throwable(), "DCCDW", "collect " + SensorType.fromId(sensor.getSensorId()).name());
	    				startCollection(sensor);
	    			}
    			} else {
    				DebugLog.trace(new Throwable(), "DCCDW", "schedule " + SensorType.fromId(sensor.getSensorId()).name());
    				sensor.reset();
    			}
    		} catch (Exception sensorException) {
    			DebugLog.logException("DCCDW", "", sensorException);
    		}
    	}
    }		

}
