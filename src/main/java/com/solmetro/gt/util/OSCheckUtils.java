/*
 * Reads the device's system properties by running the getprop command and parsing its output, then
 * uses two version properties from that map to decide whether the ROM check passes.
 * getNativeProperties feeds the private check, and the public check caches its result in two
 * fields on a lazily created single instance, so later calls reuse the first answer without
 * starting another process.
 */
package com.solmetro.gt.util;

import com.solmetro.gt.ndkproxy.util.GTLog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OSCheckUtils {

	private static OSCheckUtils _instance;
	
	private OSCheckUtils() {
	}
	
	public static OSCheckUtils getInstance() {
		if (_instance == null)
			_instance = new OSCheckUtils();

		return _instance;
	}
	
	/**
	 * These are set together by isMiuiROM; the completed flag tells "not yet checked" apart from a
	 * cached false result.
	 */
	private boolean mMiuiROMCheckCompleted = false;
	private boolean mIsMiuiROM = false;
	
	/**
	 * Closes each non-null stream in order; because the catch is outside the loop, the first
	 * failure is logged with the given name and the remaining streams are not closed.
	 */
	private void closeQuietly(String name, Closeable... shutOut) {
		if (shutOut == null) {
			return;
		}

		try {
			for (Closeable s : shutOut) {
				if (s != null)
					s.close();
			}
		} catch (Exception e) {
			GTLog.DBGPRINTF(13, "cannot close " + name + e.toString() + "\n");
		}
	}

	public Map<String, String> getNativeProperties() {
		boolean unlocked = false;
		Runtime runtime = Runtime.getRuntime();
		Process process = null;
		BufferedReader buffReader = null;
		HashMap<String, String> keyValues = new HashMap<String, String>();
		// Matches lines such as [ro.build.type]: [user] and captures the key and the value; a line
		// with empty brackets for its value does not match and is left out of the map.
		Pattern p = Pattern.compile("\\[(.+)\\]: \\[(.+)\\]");
		try {
			StrictModeManager.getInstance().permitDiskReads();
			process = runtime.exec("getprop");
			buffReader = new BufferedReader(new InputStreamReader(process
					.getInputStream()));

			String line;
			while ((line = buffReader.readLine()) != null) {
				Matcher m = p.matcher(line);
				if (m.find()) {
					MatchResult mr = m.toMatchResult();
					keyValues.put(mr.group(1), mr.group(2));
				}
			}
			buffReader.close();
			// Waits for getprop to exit after all its output has been read; if an exception is
			// thrown earlier, the caller still gets the lines parsed so far.
			process.waitFor();
			unlocked = true;
			StrictModeManager.getInstance().restoreStrictModeThreadPolicy();
		} catch (IOException e) {
			GTLog.DBGPRINTF(13, "Error accessing getprop, continue with detection"+ e.toString()+"\n");
		} catch (InterruptedException e) {
			GTLog.DBGPRINTF(13, "Error waiting for runtime proc to exit."+ e.toString()+"\n");
		} finally {
			closeQuietly("BufferedReader", buffReader);
			if (process != null) {
				closeQuietly("InputStream", process.getInputStream());
				closeQuietly("OutputStream", process.getOutputStream());
				closeQuietly("ErrorStream", process.getErrorStream());
			} else if (process != null && !unlocked)
				process.destroy();
		}
		return keyValues;
	}
	
	private boolean doIsMiuiROM() {
		Map<String, String> nativeProperties = getNativeProperties();
		boolean isMiuiROM = false; 
		 String prop = nativeProperties.get("ro.miui.ui.version.code");
		 if (prop != null && !prop.equals("")) {
			 isMiuiROM = true;			 
			 GTLog.DBGPRINTF(14, "OSCheckUtils:isMiuiROM  ro.miui.ui.version.code returned = " + prop + "\n");
		 } 
		 prop = nativeProperties.get("ro.miui.ui.version.name");
		 if (prop != null && !prop.equals("")) {
			 isMiuiROM = true;
			 GTLog.DBGPRINTF(14, "OSCheckUtils:isMiuiROM  ro.miui.ui.version.name returned = " + prop + "\n");
		 }
		
		 return isMiuiROM;
	}
	
	public boolean isMiuiROM() {
		if (mMiuiROMCheckCompleted == false) {
			mIsMiuiROM = doIsMiuiROM();
			mMiuiROMCheckCompleted = true;
		}
		return mIsMiuiROM;
	}
}
