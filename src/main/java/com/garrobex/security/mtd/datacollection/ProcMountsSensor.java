/*
 * Sensor that reads the mount table from /proc/mounts on each collect and records it under
 * procMounts on flush. collect keeps the lines only when the text differs from the last kept
 * snapshot, and mountArray is emptied at the start of every collect, so an unchanged table leaves
 * nothing for flush to record. Both methods hold the instance lock. createTask returns a
 * MountSnapshot, a poll task that adds no behaviour of its own.
 */
package com.garrobex.security.mtd.datacollection;

import com.solmetro.gd.log.DebugLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

class ProcMountsSensor extends LoggingSensor {
	private static ProcMountsSensor instance = null;

	/**
	 * Last kept mount text; it starts empty, so any non-empty read counts as a change.
	 */
	private String previousMounts;

	private String mountsText;

    /**
     * mountList keeps the last changed table across collects, while mountArray is emptied each
     * collect and filled only on a change, so flush uses its length to decide.
     */
    private String[] mountList;
	private String[] mountArray;

	private ProcMountsSensor() {
		super();
		sensorId = SensorType.PROC_DATA_SENSOR.getId();
		previousMounts = "";
		mountsText = "";
        mountList = new String[]{};
		mountArray = new String[]{};
	}

	static ProcMountsSensor getInstance() {
		if (instance == null) {
			instance = new ProcMountsSensor();
		}
		return instance;
	}

	public SensorPollTask createTask() {
		return new MountSnapshot(this);
	}


    @Override
	public void collect() {
        super.collect();
        DebugLog.trace(new Throwable(), "DCPD", "");
        synchronized(this)
        {
            File procMounts = new File("/proc/mounts");
    	    ArrayList<String> lines = new ArrayList<String>();
            mountsText = "";
            mountArray = new String[]{};
            BufferedReader buff = null;
            try
            {
                buff = new BufferedReader(new FileReader(procMounts));
                StringBuilder mountBuilder = new StringBuilder();

    	        String line = null;
    	        while((line = buff.readLine()) != null)
    	        {
	                lines.add(line);
                    mountBuilder.append((String) line + "\n");
                }
    	        mountsText = mountBuilder.toString();
            }
	        catch(IOException e)
	        {
                // An error partway through the read leaves mountsText empty, so no partial table
                // is kept and the earlier snapshot stays.
                DebugLog.error("DCPD", "", e);
            }

	        try
	        {
	            if(buff!= null)
	                 buff.close();
	        }
	        catch(IOException e)
	        {
                DebugLog.error("DCPD", "", e);
            }
	        // Only a changed mount table is kept for the next flush
	        if(mountsText.length() > 0 && !mountsText.equals(previousMounts))
	        {
    	        previousMounts = mountsText;
                mountList = mountArray =((String[]) lines.toArray(new String[lines.size()]));
            }
        }
    }

	public void flush() {
        DebugLog.trace(new Throwable(), "DCPD", "");
        synchronized(this) {
            if (mountArray.length > 0 && running) {
                dataLogger.record(lastPollTime, "procMounts", mountList);
                lastSubmitTime = lastPollTime;
            }
        }
	}

	private static class MountSnapshot extends SensorPollTask {
		private MountSnapshot(Sensor sensor) {
			super(sensor);
		}


	}

}
