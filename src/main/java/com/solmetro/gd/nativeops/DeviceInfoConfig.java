package com.solmetro.gd.nativeops;

import com.solmetro.gd.error.GDError;
import com.solmetro.gd.logging.DebugLog;
import com.solmetro.gd.ndkproxy.NativeExecutionHandler;
import com.solmetro.gd.ndkproxy.util.PrefsConfig;

/**
 * DeviceInfoConfig is extends PrefsConfig class
 *
 */
public class DeviceInfoConfig extends PrefsConfig
{
	/**
	 * Initialize native part of DeviceInfoConfig to support JNI actions.
	 *
	 * @throws Exception - exception is thrown if native part is not initialized.
	 */
	@Override
	public void initNative() throws Exception
	{
		try
		{
			synchronized(NativeExecutionHandler.nativeLockApi) {
				ndkInit();
			}
		}
		catch (GDError te)
		{
			// GDError is logged as an error and rethrown; the caller must handle a failed native
			// init.
			DebugLog.logError(
							new Throwable(),
							"DCAI",
							"" + te);
			throw te;
		}
		catch (Throwable t)
		{
			// Every other Throwable is only logged, so initialization failure of that kind is
			// silent to the caller.
			DebugLog.logException(
							"DCAI",
							"",
							t);
		}
	}

	/**
	 * <pre>
	 * It is used to store device information, imei, serial, UDID, system version, etc.
	 * </pre>
	 *
	 * @param deviceId      Device ID to upload
	 * @param devName       Name of the device
	 * @param devModel      Model of the device
	 * @param sysVer        System version
	 * @param os            OS (GD or Android)
	 * @param manufacturer  Manufacturer of the device
	 * @param platformCode  Platform code
	 * @param serial        Serial number of the device
	 * @param imei          IMEI code
	 * @param mac           MAC address
	 * @param carrier       Carrier of the device
	 * @param locale        Locale of the device
	 * @param timezone      Timezone of the device
	 * @param appVer        Application version
	 * @param buildId       Build ID of the device
	 */
	public static void storeDeviceInfo(String deviceId, String devName, String devModel,
									   String sysVer, String os, String manufacturer, int platformCode, String serial, String imei, String mac,
									   String carrier, String locale, String timezone, String appVer, String buildId)
	{
		// Logs the entry point; the Throwable only supplies the calling frame to the log.
		DebugLog.logDebug(new Throwable(),
						"DCAI",
						"");
		try
		{
			// Holding nativeLockApi keeps the native device-info store from overlapping other
			// native API calls.
			synchronized (NativeExecutionHandler.nativeLockApi)
			{
				// The fields are stored before any of them is logged, so a logging failure cannot
				// prevent the store.
				initDeviceInfo(deviceId,  devName,  devModel,
				   sysVer,  os,  manufacturer,  platformCode,  serial,  imei,  mac,
				   carrier,  locale,  timezone,  appVer,  buildId);
				// Only some of the fields are logged here: serial, appVer and buildId are never
				// written out.
				DebugLog.logDebug(new Throwable(),
						"DCAI", " " + deviceId);
				DebugLog.logDebug(new Throwable(),
						"DCAI", " " + devName);
				DebugLog.logDebug(new Throwable(),
						"DCAI", " " + devModel);
				DebugLog.logDebug(new Throwable(),
						"DCAI", " " + sysVer);
				DebugLog.logDebug(new Throwable(),
						"DCAI", " " + os);
				DebugLog.logDebug(new Throwable(),
						"DCAI", " " + manufacturer);
				DebugLog.logDebug(new Throwable(),
						"DCAI", " " + platformCode);
				DebugLog.logDebug(new Throwable(),
						"DCAI", " " + imei);
				DebugLog.logDebug(new Throwable(),
						"DCAI", " " + mac);
				DebugLog.logDebug(new Throwable(),
						"DCAI", " " + carrier);
				DebugLog.logDebug(new Throwable(),
						"DCAI", " " + locale);
				DebugLog.logDebug(new Throwable(),
						"DCAI", " " + timezone);
			}
		}
		catch (Exception e)
		{
			// Exceptions from the store or the logging are logged and swallowed; the caller gets
			// no failure signal.
			DebugLog.logException(
							"DCAI", "", e);
		}
	}
}
