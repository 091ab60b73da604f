package com.solmetro.gt.deviceid.crypto;

import android.content.Context;
import android.content.IntentFilter;

import com.solmetro.gt.context.GTBaseContext;
import com.solmetro.gt.deviceid.broadcastreceiver.DeviceIDReceiver;
import com.solmetro.gt.deviceid.provider.BBDDeviceIDObject;
import com.solmetro.gt.deviceid.storage.DeviceIDStore;
import com.solmetro.gt.ndkproxy.crypto.GTCrypto;
import com.solmetro.gt.ndkproxy.util.GTLog;

/**
 * Produces the device id once and persists it, and tells callers whether a stored id is ready. The
 * receiver state is static, so it is shared by all instances.
 */
public class DeviceIdGenerator {
	private static final String TAG = "GTDeviceID::DeviceIdGenerator::";
	private static final int DEVICE_ID_RAMDOM_STRING_LENGTH = 32; 
	private static final int DEVICE_ID_RETRIVED_STATUS_FAILURE = -1000;
	private static final int DEVICE_ID_RETRIVED_STATUS_SUCCESS = 1001;
	private static DeviceIDReceiver mReceiver;
	private static boolean isRegisteredToReceiveDeviceId = false;
	private static final String BROADCAST_ID_ACTION = "com.garrobex.bbd.intent.action.ACTION_ID_BROADCAST";
	
	/**
	 * True between a failed retrieveStoredDeviceId and the next generateDeviceId.
	 */
	public static boolean hasRegisteredForDeviceID() {
		return isRegisteredToReceiveDeviceId;
	}

	private void registerDeviceIDReceiver() {
		GTLog.DBGPRINTF(16, TAG+"registerDeviceIDReceiver \n");
		mReceiver = new DeviceIDReceiver();
		IntentFilter filter = new IntentFilter(BROADCAST_ID_ACTION);
		Context appContext = GTBaseContext.getInstance().getApplicationContext();
		// Registered on the application context so it outlives any component that asked for the
		// id.
		appContext.registerReceiver(mReceiver, filter);
		isRegisteredToReceiveDeviceId = true;
	}
	
	private void unregisterDeviceIDReceiver() {
		GTLog.DBGPRINTF(16, TAG+"unregisterDeviceIDReceiver \n");
		Context appContext = GTBaseContext.getInstance().getApplicationContext();
		// Only reached while the flag is true, so mReceiver is always the receiver registered
		// earlier.
		appContext.unregisterReceiver(mReceiver);
		isRegisteredToReceiveDeviceId = false;
	}
	
	public BBDDeviceIDObject generateDeviceId() {
		 
		DeviceIDStore devIdSetting = new DeviceIDStore();
		
		 String deviceId = devIdSetting.readDeviceIdFromSharedPref();
		 
		 // Only an empty stored value triggers generation, so an id that already exists is never
		 // replaced.
		 if(deviceId.isEmpty()) {
				
			 byte[] rndByte = GTCrypto.getRandomStringBase64(DEVICE_ID_RAMDOM_STRING_LENGTH);
			 // generates a random string of DEVICE_ID_RAMDOM_STRING_LENGTH length
			 if ((rndByte) != null) {
				 deviceId = new String(rndByte);
			 } else {
				 // On failure deviceId stays empty and that empty value is still stored, so the
				 // next call tries to generate again.
				 GTLog.DBGPRINTF(12,"DeviceIdGenerator::generateDeviceId() failed to generate random string.\n");
			 }			 
			 
			 // Stored next to the id as a label holding the generation time in milliseconds.
			 String info = "Generated " + System.currentTimeMillis();
			 devIdSetting.storeDeviceIdToSharedPref(deviceId, info);

		 } 
			
		// status 1: freshly generated or previously stored id
		BBDDeviceIDObject deviceIdObj=new BBDDeviceIDObject(deviceId, 1);
		
		//If we are registered to receive device id, unregister from it.
		if(isRegisteredToReceiveDeviceId)
			unregisterDeviceIDReceiver();
		
		// Carries status 1 rather than the success or failure constants.
		return deviceIdObj;
	}

	/**
	 * Read-only counterpart of generateDeviceId: it never creates an id, it only reports the
	 * stored one.
	 */
	public BBDDeviceIDObject retrieveStoredDeviceId() {
		
		DeviceIDStore devIdSetting = new DeviceIDStore();
		//Retrieve device id from shared prefs
		String deviceId = devIdSetting.readDeviceIdFromSharedPref();
		
		//If device id is empty, register for receiving the device id broadcast
		if(deviceId.isEmpty() ) {
			 
			 //Register the receiver to get the broadcast when the device id is generated.
			 if(!isRegisteredToReceiveDeviceId)
			 	registerDeviceIDReceiver();
			 
			 // Registration happens at most once while the flag is set, however many failed
			 // lookups occur.
			 return new BBDDeviceIDObject("", DEVICE_ID_RETRIVED_STATUS_FAILURE);
			 
		} else {
			 //return the stored device id
			return new BBDDeviceIDObject(deviceId, DEVICE_ID_RETRIVED_STATUS_SUCCESS);
			
		}
	}
}
