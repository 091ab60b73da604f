/*
 * Static helpers for process state and test support: emulator detection, a blocking sleep, a
 * replaceable map of test strings, a foreground check through ActivityManager, and two flags that
 * callers set and read.
 */
package com.solmetro.gt.ndkproxy.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.solmetro.gt.context.GTBaseContext;

import java.util.HashMap;
import java.util.List;

public class GTUtils {

	// inner flag
	private static boolean inFG = false;
	private static boolean inBG = false;
	
	public static boolean isSimulator() {
		// goldfish and ranchu are the hardware names reported by the Android emulator.
		return "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);
	}

	public static void waitFor(long nTime) {
		try {
			// An interrupt ends the wait early after its stack trace is printed.
			Thread.sleep(nTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	

	private static HashMap<String,String> testMap = new HashMap<String,String>();	
	
	public static String getTestDataFor(String key)
	{
		// A missing key yields an empty string, never null.
		String obj = testMap.get(key);
		if (obj == null )
		{
			obj = "";
		}
		return obj;
	}
	
	public static void setTestData(HashMap<String,String> argTestMap)
	{
		// The caller's map itself is kept, so later changes to it are seen here.
		testMap = argTestMap;
	}
	
	public static boolean hasTestContext()
	{
		boolean retValue = false;
		String testAppPackageName = GTUtils.getTestDataFor("testAppPackageName");
		String packageNameFromConfig = GTBaseContext.getInstance().getApplicationContext().getPackageName();

		// Compares the app's package name with the testAppPackageName entry, ignoring case.
		if ( packageNameFromConfig.equalsIgnoreCase(testAppPackageName)) 
		{
			retValue = true;
		}
		
		return retValue;
	}
	
	public static boolean isMyProcessInUIForeground()
	{
		boolean retValue = false;
		
		ActivityManager activityManager = (ActivityManager) GTBaseContext.getInstance().getApplicationContext().
		        getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procInfos = null;
		
		procInfos = activityManager.getRunningAppProcesses();        
		if ( procInfos != null && procInfos.size() > 0 ) {
			for (ActivityManager.RunningAppProcessInfo runningAppProcess : procInfos)
			{
				if ( runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND )
				{
					// Only a foreground process whose name equals the package name exactly counts.
					if (runningAppProcess.processName.equals(GTBaseContext.getInstance().getApplicationContext().getPackageName()))
					{
						retValue = true;
						break;
					}
				}
			}
		}
		return retValue; 
	}	

	public static boolean isInFG() {
		return inFG;
	}

	public static boolean isInBG() {
		return inBG;
	}

	/**
	 * These flags change only through the setters.
	 */
	public static void setFGFlag(boolean inFG) {
		GTUtils.inFG = inFG;
	}

	public static void setBGFlag(boolean inBG) {
		GTUtils.inBG = inBG;
	}
}
