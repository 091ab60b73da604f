/*
 * Lists the shared libraries mapped into the current process by parsing its /proc maps file, and
 * reports the list only when it has changed. collect builds a table keyed by file name holding
 * path, first address, primary ABI and total mapped size. flush then records that table. Both
 * methods lock on the instance, and a non-empty currentLibraries after collect is the signal that
 * flush should send.
 */
package com.garrobex.security.mtd.datacollection;

import android.os.Build;

import com.solmetro.gd.debug.DebugLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

class LibrariesSensor extends LoggingSensor {

	private static LibrariesSensor instance;
	/**
	 * Holds the .so lines from the last changed read; comparing against it is how an unchanged set
	 * of mappings is suppressed.
	 */
	private String lastMaps;
	private String mapsText;
	private HashMap<String, HashMap<String, Object>> libraries;
	private HashMap<String, HashMap<String, Object>> currentLibraries;

	private LibrariesSensor() {
		sensorId = SensorType.LIBRARIES_SENSOR.getId();
		// maps text
		lastMaps = "";
		mapsText = "";
		// libraries
		libraries = new HashMap<String, HashMap<String, Object>>();
		currentLibraries = new HashMap<String, HashMap<String, Object>>();
	}

	static LibrariesSensor getInstance() {
		if (instance == null) {
			instance = new LibrariesSensor();
		}
		return instance;
	}

	@Override
	public SensorPollTask createTask() {
		return new LibrariesTask(this);
	}

	@Override
	public void flush() {
		DebugLog.trace(new Throwable(), "DCLB", "");
		// Records the stored libraries, not currentLibraries, which only acts as the changed flag.
		// The flag is not cleared here, so a second flush before the next collect sends the same
		// list again.
		synchronized(this) {
			// send out the library list only if it changed on the last collection
			if (currentLibraries.size() > 0 && running) {
				DataReporter.dataLogger.record(lastPollTime, "dynamicLibraries", libraries.values().toArray());
				lastSubmitTime = lastPollTime;
			}
		}
	}
	
	@Override
	public void collect() {
		super.collect();
		DebugLog.trace(new Throwable(), "DCLB", "");
		synchronized(this) {
			mapsText = "";
			// set up library arrays
			currentLibraries = new HashMap<String, HashMap<String, Object>>();
			BufferedReader bufferedReader = null;
			String file_path = "/proc/" + android.os.Process.myPid() + "/maps";
			// read library list
			try {
				bufferedReader = new BufferedReader(new FileReader(file_path));
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					// Only mappings whose path ends in .so are kept; each line starts with
					// start-end addresses in hex and ends with the path.
					if (line.endsWith(".so")) {
						mapsText += line + "\n";
						int lastSpaceIdx = line.lastIndexOf(" ");
						int dashIndex = line.indexOf("-");
						int endDashIndex = line.indexOf(" ");
						String stringStartAddress = line.substring(0, dashIndex);
						String stringEndAddress = line.substring(dashIndex+1, endDashIndex);
						Long startAddress = Long.parseLong(stringStartAddress, 16);
						Long endAddress = Long.parseLong(stringEndAddress, 16);
						// Example: mapping 1000-1fff gives 0x1fff - 0x1000 + 1 = 4096.
						Long size = endAddress - startAddress + 1;
						String filePath = line.substring(lastSpaceIdx+1);
						File fileRef = new File(filePath);
						String fileName = fileRef.getName();
						String dirPath = fileRef.getParent();
						HashMap<String, Object> library;
						// Entries are keyed by bare file name, so several mappings of one library
						// merge and keep the first mapping's directory and address. Their sizes
						// add up: mappings of 4096 and 8192 give 12288.
						if (currentLibraries.containsKey(fileName)) {
							library = currentLibraries.get(fileName);
						} else {
							library = new HashMap<String, Object>();
							library.put("dynamicLibraryName", fileName);
							library.put("dynamicLibraryPath", dirPath);
							library.put("dynamicLibraryMemAddress", startAddress);
							library.put("dynamicLibraryCPUType", Build.SUPPORTED_ABIS[0]);
							currentLibraries.put(fileName, library);
						}
						// update library size with new mapping
						if (library.containsKey("dynamicLibrarySize")) {
							long librarySize = (Long)library.get("dynamicLibrarySize");
							size += librarySize;
						}
						library.put("dynamicLibrarySize", size);
					}
				}
			} catch (IOException e) {
				// ignore a missing or unreadable maps file
			}
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					DebugLog.logException("DCLB", "", e);
				}
			}
			// if no change from last maps, then clear current library list to prevent sending out a data update
			if (mapsText.length() > 0 && !mapsText.equals(lastMaps)) {
				lastMaps = mapsText;
				libraries = currentLibraries;
			} else {
				currentLibraries = new HashMap<String, HashMap<String, Object>>();
			}
		}
	}

	private static class LibrariesTask extends SensorPollTask {
		private LibrariesTask(Sensor sensor) {
			super(sensor);
		}
	}
	
}
