/*
 * Sensor that reports device and host-app identity. start2 gathers device model, locale, hardware,
 * OS release, build and patch level, app name, package, version, storage paths and a permission
 * list, then passes them to DeviceInfoConfig.storeDeviceInfo unless firstRun is set and the SDK
 * state reports a wipe. flush records the device model once and the permission list whenever it
 * differs from the last recorded one, stamped with the time set in start2. The class is a lazily
 * created singleton, and its interval methods and collect do nothing.
 */
package com.garrobex.security.mtd.datacollection;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Bundle;

import com.solmetro.gd.log.DebugLog;
import com.solmetro.gd.nativeops.DeviceInfoConfig;
import com.solmetro.gd.utils.GDSDKState;
import com.solmetro.gt.context.GTBaseContext;
import com.solmetro.gt.ndkproxy.util.GTUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class AnalyticsSensor extends SensorBase {
	
    static AnalyticsSensor instance = null;
    /**
     * Set on the first flush so deviceModel is recorded only once per instance, with an empty
     * value.
     */
    private boolean deviceModelReported = false;
    /**
     * Starts as an empty string, which never equals a list's text (at least "[]"), so the first
     * flush always records permissions.
     */
    private String lastPermissions = new String("");
    
    private DeviceInfoConfig eventLogger = null;

    /**
     * Never assigned in this class, so it stays true and the wiped-state check in start2 alone
     * decides.
     */
    private static boolean firstRun = true;

	private AnalyticsSensor() throws Exception {
		super();
		sensorId = SensorType.ANALYTICS_IDENTITY.getId();
		DebugLog.trace(new Throwable(), "DCAI"," "+firstRun);
		eventLogger = new DeviceInfoConfig();
	}

	/**
	 * The constructor declares Exception, so the first call can throw and leave instance null.
	 */
	public static AnalyticsSensor getInstance() throws Exception {
	    if (instance == null)
	        instance = new AnalyticsSensor();
	    return instance;
	}

    @Override
    public int getSensorId() {
        return sensorId;
    }        

    @Override
    public void start2(Context context) throws Exception {
        super.start2(context);
        String deviceModelName;
        String locale;
        String hardware;
        String osName;

        String appPackageName;
        String appName;
        String appVersion;

        String fileDir;
        String cacheDir;
        String dataDir;
        GTBaseContext gtContext;
        String jsonPermissions;

        String osVersion;
        String buildVersion;
        int securityVersion;
        String build;

        DebugLog.trace(new Throwable(), "DCAI", "");
        gtContext =  GTBaseContext.getInstance();
        final Context appContext = gtContext.getApplicationContext();

        DebugLog.trace(new Throwable(), "DCAI", "");
        eventLogger.initNative();
        // collect does not touch this time, so every later flush record carries the start time.
        this.lastPollTime = System.currentTimeMillis();

        // On a simulator the model becomes "emulator-" plus the OS release, e.g. "emulator-13" for
        // release 13.
        if(GTUtils.isSimulator())
        {
            deviceModelName = "emulator-" + Build.VERSION.RELEASE;
        }
        else
        {
            deviceModelName = Build.MODEL;
        }
        // Uses only the first entry of the configuration's locale list, such as en_US.
        locale = appContext.getResources().getConfiguration().getLocales().get(0).toString();
        osName = "Android";
        hardware = Build.HARDWARE;

        DebugLog.trace(new Throwable(), "DCAI", " " + deviceModelName);
        DebugLog.trace(new Throwable(), "DCAI", " " + hardware);
        DebugLog.trace(new Throwable(), "DCAI", " " + locale);
        DebugLog.trace(new Throwable(), "DCAI", " " + osName);

        osVersion = Build.VERSION.RELEASE;
        DebugLog.trace(new Throwable(), "DCAI", " " + osVersion);

        buildVersion = Build.VERSION.INCREMENTAL;
        DebugLog.trace(new Throwable(), "DCAI", " " + buildVersion);

        securityVersion = Build.VERSION.SDK_INT;
        DebugLog.trace(new Throwable(), "DCAI", " " + securityVersion);

        PackageManager pm = appContext.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getPackageInfo(appContext.getPackageName(), 0).applicationInfo;
            appName = (String)applicationInfo.loadLabel(pm);
        }catch(PackageManager.NameNotFoundException e)
        {
            // A failed lookup leaves appName null, and it is still passed on to storeDeviceInfo.
            appName = null;
            DebugLog.error("DCAI", "", e);
        }

        appPackageName = appContext.getPackageName();

        appVersion = null;
        try {
            // The version is read first from the GDApplicationVersion meta-data key; missing
            // meta-data or a missing key leaves null, which becomes an empty string with a
            // warning.
            ApplicationInfo ai =
                    appContext.getPackageManager().getApplicationInfo(
                            appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            if (aBundle != null) {
                appVersion = aBundle.getString("GDApplicationVersion");
            }
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.error("DCAI", "", e);
        }
        if (appVersion == null) {
            appVersion = "";
            DebugLog.warn(new Throwable(), "DCAI", "");
        }

        fileDir = appContext.getFilesDir().getAbsolutePath();
        cacheDir = appContext.getCacheDir().getAbsolutePath();
        // getDir creates the directory if it does not exist yet, as app_data under the app's data
        // folder.
        dataDir = appContext.getDir("data", appContext.MODE_PRIVATE).getAbsolutePath();

        // An empty version, whether from the step above or an empty meta-data value, falls back to
        // versionCode, e.g. 42 becomes "42".
        if (appVersion.isEmpty()) {
            pm = appContext.getPackageManager();
            try {
                appVersion = Integer.toString(pm.getPackageInfo(appContext.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                    appVersion = "";
                    DebugLog.error("DCAI", "", e);
            }
        }

        DebugLog.trace(new Throwable(), "DCAI", " " + appName);
        DebugLog.trace(new Throwable(), "DCAI", " " + appPackageName);
        DebugLog.trace(new Throwable(), "DCAI", " " + appVersion);
        DebugLog.trace(new Throwable(), "DCAI", " " + fileDir);
        DebugLog.trace(new Throwable(), "DCAI", " " + cacheDir);
        DebugLog.trace(new Throwable(), "DCAI", " " + dataDir);
        // The list's toString gives map text such as [{permissionName=android.permission.CAMERA,
        // permissionGranted=0}], not strict JSON.
        jsonPermissions = collectPermissions(appContext).toString();
        DebugLog.trace(new Throwable(), "DCAI", " " + jsonPermissions);

        build = Build.VERSION.SECURITY_PATCH;

        DebugLog.trace(new Throwable(), "DCAI", "");

        boolean bFirstRun = false;
        // Storing is skipped only when firstRun is set and the SDK state reports a wipe; otherwise
        // every field gathered above goes to storeDeviceInfo in one call, in this argument order.
        if (firstRun &&
            GDSDKState.getInstance().isWiped()) {
            bFirstRun = true;
        }
        if (!bFirstRun) {
            DeviceInfoConfig.storeDeviceInfo(
                    deviceModelName, hardware, locale, osName, osVersion, buildVersion,
                    securityVersion, build, appName, appPackageName, appVersion, fileDir,
                    cacheDir, dataDir, jsonPermissions);
        }
    }

    @Override
    public void reset() {
    }
    
    @Override
    public void flush() {
        DebugLog.trace(new Throwable(), "DCAI", "");
        if (!deviceModelReported) {
            dataLogger.record(lastPollTime, "deviceModel", "");
            deviceModelReported = true;
        }
        // A changed list is collected twice, once as text for the comparison and again for the
        // array that is recorded.
        String newPermissions = collectPermissions(this.context).toString();
        if (!newPermissions.equals(lastPermissions)) {
            dataLogger.record(lastPollTime, "applicationPermissionsEntitlements", collectPermissions(this.context).toArray());
            lastPermissions = newPermissions;
        }

        // lastSubmitTime moves to the poll time even when nothing new was recorded.
        lastSubmitTime = lastPollTime;
    }

	/**
	 * Interval settings are ignored and getInterval reports 0; collect does nothing either.
	 */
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
    }
    /**
     * Builds one map per permission, first the requested ones and then the ones the app declares,
     * each with its name and 1 if checkSelfPermission reports it granted, else 0. A permission
     * both requested and declared appears twice, and a failed package lookup leaves both arrays
     * null and returns an empty list.
     */
    private ArrayList<HashMap> collectPermissions(Context context){
        ArrayList<HashMap> jsonPermissions = new ArrayList<>();

        PackageManager pm = context.getPackageManager();
        String[] permissions = null;
        PermissionInfo[] customPermissions = null;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            permissions = pi.requestedPermissions;
            customPermissions =  pi.permissions;
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.error("DCAI", "", e);
        }
        if(permissions != null) {
            for (String permission : permissions) {
                HashMap<String, Object> permission_hashMap = new HashMap<String, Object>();
                permission_hashMap.put("permissionName", permission);
                permission_hashMap.put("permissionGranted", (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) ? 1 : 0);
                jsonPermissions.add(permission_hashMap);
            }
        }
        if(customPermissions != null) {
            for (PermissionInfo permission : customPermissions) {
                HashMap<String, Object> permission_hashMap = new HashMap<String, Object>();
                permission_hashMap.put("permissionName", permission.name);
                permission_hashMap.put("permissionGranted", (context.checkSelfPermission(permission.name) == PackageManager.PERMISSION_GRANTED) ? 1 : 0);
                jsonPermissions.add(permission_hashMap);
            }
        }
        return jsonPermissions;
    }
}
