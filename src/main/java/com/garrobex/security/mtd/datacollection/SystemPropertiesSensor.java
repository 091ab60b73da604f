/*
 * Singleton periodic sensor that reports system properties only when they change. collect runs
 * getprop and parses each "[name]: [value]" line into the properties map, keyed by name. It
 * compares the raw output with the previous run and empties the map when nothing changed. flush
 * logs whatever the map holds and then empties it, so each change is submitted at most once.
 * createTask supplies the background task that the periodic scheduling in PeriodicSensor runs.
 */
package com.garrobex.security.mtd.datacollection;

import com.solmetro.gd.utils.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Class responsible for collecting system properties
 *
 */
class SystemPropertiesSensor extends PeriodicSensor {
    private static SystemPropertiesSensor spiSensor_; // there is only one of these
    /**
     * Reset at the start of every collect, so it holds only the current run's kept lines.
     */
    private String buffer = "";

    /**
     * The previous run's output, used to detect whether any property changed.
     */
    private String lastPropertiesOutput = "";

    /**
     * Each entry maps a property name to a two-key map holding that name and its value.
     */
    private HashMap<String, HashMap<String, String>> properties = new HashMap<>();

    /**
     * Get a new or existing instance of this class
     *
     * @return the sensor instance
     */
    static SystemPropertiesSensor getInstance() {
        if (spiSensor_ == null) {
            spiSensor_ = new SystemPropertiesSensor();
        }
        return spiSensor_;
    }

    private SystemPropertiesSensor() {
        sensorId = SensorType.SYSTEM_PROPERTIES_SENSOR.getId();
    }

    /**
     * @return a new task for this sensor
     */
    @Override
    public SensorPollTask createTask() {
        return new PropertiesTask(this);
    }

    /**
     * Submit current set of data
     */
    @Override
    public void flush() {
        DebugLog.debug(new Throwable(), "DCSP", "");
        synchronized (this) {
            // Logs only while running and only if the last collect found changes. The map is then
            // replaced, so the next flush logs nothing until a collect finds new output.
            if (!properties.isEmpty() && running) {
                dataLogger.logData(lastPollTime, "systemProperties", properties.values().toArray());
                properties = new HashMap<>();
                lastSubmitTime = lastPollTime;
            }
        }
    }

    /**
     * Collect the current system properties
     */
    @Override
    public void collect() {
        super.collect();
        DebugLog.debug(new Throwable(), "DCSP", "");
        StringBuilder sb = new StringBuilder();

        synchronized (this) {
            properties = new HashMap<>();
            buffer = "";
            BufferedReader stdout = null;
            java.lang.Process process = null;
            try {
                // Standard error is merged into the output, so reading this one stream drains the
                // process.
                process = new ProcessBuilder("/system/bin/getprop").redirectErrorStream(true).start();
                stdout = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String str;
                while ( ( str = stdout.readLine() ) != null ) {
                    // Blank lines and lines starting with '#' are skipped, both in the parsed map
                    // and in the text used for comparison.
                    if ( !str.equals("") && str.charAt(0) != '#' ) {
                        sb.append(str);
                        // Split only at the first colon so values containing colons stay whole
                        String[] pair = str.replaceAll("\\[|\\]","").split(":", 2);
                        // "[ro.build.type]: [user]" loses its brackets, splits into
                        // "ro.build.type" and " user", and both are trimmed. Lines with no colon
                        // are dropped. A repeated name overwrites the earlier entry.
                        if (pair.length > 1) {
                            HashMap<String,String> thisPropertyMap = new HashMap<String, String>();
                            thisPropertyMap.put("systemPropertyName",pair[0].trim());
                            thisPropertyMap.put("systemPropertyValue",pair[1].trim());
                            this.properties.put(pair[0].trim(),thisPropertyMap);
                        }
                    }
                }
            } catch (IOException e) {
                // On a read error, the lines parsed so far are kept and still go through the
                // change check below.
                DebugLog.error("DCSP", "", e);
            }

            try {
                if (stdout != null) {
                    stdout.close();
                }
            } catch (IOException e) {
                DebugLog.error("DCSP", "", e);
            }

            if (process != null) {
                process.destroy();
            }

            // The kept lines are joined with no separator; this text is used only to compare
            // against the previous run.
            buffer = buffer + sb.toString();

            // The first non-empty output is always kept. Empty or unchanged output clears the map,
            // so the following flush logs nothing.
            if (buffer.length() > 0 && !buffer.equals(lastPropertiesOutput)) {
                lastPropertiesOutput = buffer;
            } else {
                properties = new HashMap<>();
            }
        }
    }

    /**
     * Class for collecting data in background threads
     */
    private static class PropertiesTask extends SensorPollTask {
        private PropertiesTask(Sensor s) {
            super(s);
        }
    }
}
