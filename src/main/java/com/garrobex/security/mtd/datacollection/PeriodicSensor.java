package com.garrobex.security.mtd.datacollection;

import android.content.Context;
import android.os.AsyncTask;

import com.garrobex.security.mtd.MTDBackgroundService;
import com.solmetro.gd.utils.DebugLog;

import java.util.Calendar;

/**
 * Base class for sensors that have a regular schedule.
 *
 */
abstract class PeriodicSensor extends SensorBase {

    protected float intervalSeconds; // time between data collection polls
    protected float threshold;       // delay before executing poll if periodicSensor job missed
    protected float lastValue;       // last value set
    protected SensorPollTask task = null;
    protected MTDBackgroundService service = null;
    protected long nextRunTime;
    protected boolean scheduled = false;

    /**
     * Set the time between polls (in seconds)
     *
     * @param interval             to set - it is the difference between the trigger time of consecutive tasks
     */
    @Override
    public void setMinInterval(final float interval) {
        DebugLog.debug(new Throwable(), "DCAPS", "");
        intervalSeconds = interval;
    }

    /**
     * Set the threshold time in seconds to delay the job
     *
     * @param t threshold in seconds
     */
    @Override
    public void setMaxInterval(final float t) {
        DebugLog.debug(new Throwable(), "DCAPS", "");
        threshold = t;
    }

    /**
     * Query the interval setting for this sensor
     *
     * @return interval
     */
    @Override
    public float getInterval() {
        DebugLog.debug(new Throwable(), "DCAPS", "");
        return threshold;
    }

    /**
     * Stop data collection
     */
    @Override
    public void stop(final Context context) {
        DebugLog.debug(new Throwable(), "DCAPS", "");
        if (running) {
            if ((task != null) && (task.getStatus() == AsyncTask.Status.RUNNING)) {
                task.cancel(true);
            }
            scheduled = false;
        }
        super.stop(context);
    }

    /**
     * Start the sensor
     */
    @Override
    public void start2(final Context context) throws Exception {
        super.start2(context);
        DebugLog.debug(new Throwable(), "DCAPS", "");
    }

    /**
     * Collect data
     */
    @Override
    public void collect() {
        lastPollTime = System.currentTimeMillis();
        DebugLog.debug(new Throwable(), "DCAPS", "");
    }

    /**
     * Resets the polling schedule.
     */
    @Override
    public void reset() {
        DebugLog.debug(new Throwable(), "DCAPS", " " + SensorType.fromId(sensorId).name());

        if ((!scheduled) && (service != null) ) {
            DebugLog.debug(new Throwable(), "DCAPS", "");
            // The seconds are truncated to whole seconds before the multiply: 2.7 seconds becomes
            // 2000 ms.
            long intervalmillis = (long) intervalSeconds * 1000L; // how long between task execution
            DebugLog.debug(new Throwable(), "DCAPS", "");
            long timeframe = (long) threshold * 1000L; // how long after a missed execution should the task be fired
            nextRunTime = Calendar.getInstance().getTimeInMillis() + intervalmillis; //calculate the next time to run the job
            DebugLog.debug( new Throwable(), "DCAPS", " " + SensorType.fromId(sensorId).name() + " : " + nextRunTime + " : " + intervalmillis + " : " + timeframe);
            scheduled = true;
        }

        long now = Calendar.getInstance().getTimeInMillis();
        // A threshold of zero turns off polling here; the first run is also held back until
        // nextRunTime.
        if ((threshold == 0) || (now < nextRunTime)) {
            return;
        }

        // Counts whole threshold windows since nextRunTime: 125 s late with a 60 s threshold gives
        // 2. The task fires once for each new window.
        float val = (float) Math.floor(Math.abs((now - nextRunTime) / (threshold * 1000)));

        DebugLog.debug(new Throwable(), "DCAPS", " " + lastValue +":" + val +":" + ((lastValue >= 0 && (lastValue == val))));

        // lastValue starts at 0, so the window equal to 0 never fires until some other window has
        // fired.
        if ((lastValue >= 0) && (lastValue == val)) {
            return;
        }

        if ((task != null) && (task.getStatus() == AsyncTask.Status.RUNNING)) {
            return;
        }

        if ((task == null) || (task.getStatus() == AsyncTask.Status.FINISHED)) {
            task = this.createTask();
        }

        if (task != null) {
            try {
                DebugLog.debug(new Throwable(), "DCAPS", "");
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                // lastValue is recorded only after a successful execute; on failure the same
                // window is tried again on the next reset.
                lastValue = val;
            } catch (Exception e) {
                // Ignore failures to start the task
            }
        }
    }

    /**
     * Create a new task instance to collect data.
     *
     * @return the new task
     */
    public abstract SensorPollTask createTask();
}
