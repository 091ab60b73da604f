/*
 * Single entry point for DeviceID operations. It picks an implementation once, when the instance
 * is first requested, and forwards delete, obtain and broadcast-update calls to it unchanged.
 */
package com.solmetro.gt.deviceid.control;

import android.os.Build;

import com.solmetro.gt.context.GTBaseContext;
import com.solmetro.gt.deviceid.BBDDeviceIDCallback;
import com.solmetro.gt.deviceid.broadcastreceiver.DeviceIDReceiver;
import com.solmetro.gt.ndkproxy.util.GTLog;

public class DeviceIDControl implements DeviceIDControlInterface
{
    public static final String TAG = "GTDeviceID::DeviceIDControl::";
    private static DeviceIDControl _instance = null;
    private DeviceIDControlInterface mImpl;

    private DeviceIDControl ()
    {
        boolean isUser0 = GTSystemUserChecker.isUser0(GTBaseContext.getInstance().getApplicationContext());
        // Logged together with isUser0 so the implementation choice can be traced in the debug
        // output.
        int  apiLevel = Build.VERSION.SDK_INT;

        GTLog.DBGPRINTF(0x000E,TAG + "isUser0 =" + isUser0 + " API level = " + apiLevel + "\n");

        if (!isUser0 && apiLevel < Build.VERSION_CODES.O) {

            GTLog.DBGPRINTF(0x000E,TAG + "DeviceIDControlImpl_Android_Legacy()\n");
            mImpl = new DeviceIDControlImpl_Android_Legacy();

        }

        // the BBD DeviceID implementation is always the one finally used
        GTLog.DBGPRINTF(0x000E,TAG + "DeviceIDControlImpl_Android_BBDDeviceID()\n");
        mImpl = new DeviceIDControlImpl_Android_BBDDeviceID();

    }

     /**
      * Creates the instance on the first call and reuses it afterwards, so the implementation
      * choice is fixed for the life of the process.
      */
     public static DeviceIDControl getInstance ()
    {
        if(_instance == null)
        {
            _instance = new DeviceIDControl();
        };

        return _instance;
    }

    @Override
    public void deleteBBDDeviceID() {
        mImpl.deleteBBDDeviceID();
    }

    @Override
    public void triggerObtainDeviceID(BBDDeviceIDCallback callback)
    {

        mImpl.triggerObtainDeviceID(callback);
    }

    /**
     * Forwards a DeviceID received by a broadcast receiver, along with that receiver, to the
     * chosen implementation.
     */
    @Override
    public void updateBroadcastedDeviceID(String deviceID, DeviceIDReceiver receiver)
    {
        mImpl.updateBroadcastedDeviceID(deviceID, receiver);
    }

}
