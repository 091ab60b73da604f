/*
 * Legacy DeviceID path that reads the ID in an AsyncTask and passes it to doDeviceIDCallback on
 * the main thread. It does no storage and no provider search.
 */
package com.solmetro.gt.deviceid.control;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.solmetro.gt.context.GTBaseContext;
import com.solmetro.gt.ndkproxy.util.GTLog;

public class DeviceIDControlImpl_Android_Legacy extends DeviceIDControlImpl_Android_Base {

    @Override
    protected void doObtainDeviceID() {

        new LegacyDeviceIdTask().execute();
    }

    //Legacy Async Tasks
    class LegacyDeviceIdTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            // Three outcomes reach the callback: an empty string for user 0, the Settings.Secure
            // ANDROID_ID for other profiles, and null when reading throws.
            String deviceId = "";

            try {
                Context context = GTBaseContext.getInstance().getApplicationContext();

                if(GTSystemUserChecker.isUser0(context))
                {
                    GTLog.DBGPRINTF(0x000C,"initDeviceId User0 deviceID used "  + "API level = " + Build.VERSION.SDK_INT + "\n");
                    deviceId = "";
                }
                else {
                    GTLog.DBGPRINTF(0x000E,"initDeviceId Non User0 deviceID used" + "\n");
                    deviceId = Settings.Secure.getString(
                            context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);

                }

            } catch (Exception e) {
                GTLog.DBGPRINTF(0x000C,"DeviceIDControl Error generating ID =" + e.getMessage() + Log.getStackTraceString(e) + "\n");
                // Null here distinguishes an exception from the empty string returned for user 0.
                deviceId = null;
            }

            return deviceId;
        }

        @Override
        protected void onPostExecute(Object o) {

            String generateDeviceID = (String)o;
            super.onPostExecute(generateDeviceID);

            // Passed through unchanged, including empty or null values.
            doDeviceIDCallback(generateDeviceID);
        }
    }


}
