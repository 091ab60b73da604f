/*
 * Binds to another app's DeviceID service and hands that service's BBDDeviceIDObject to a
 * listener. requestDeviceId stores the listener and binds, replacing any earlier binding. The
 * result arrives later in onServiceConnected, which calls the listener once with an error flag.
 * The single shared instance holds the listener, the last received object and the current
 * connection, so a new request takes over from any earlier one.
 */
package com.solmetro.gt.deviceid.consumer;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.solmetro.gt.context.GTBaseContext;
import com.solmetro.gt.deviceid.provider.BBDDeviceIDObject;
import com.solmetro.gt.deviceid.provider.IDeviceIDInterface;
import com.solmetro.gt.ndkproxy.util.GTLog;

public class DeviceIDConsumer {
    private static final String TAG = "GTDeviceID::DeviceIDConsumer::";
    private IDeviceIDInterface mDeviceIDService;
    private DeviceIDConsumerListener mDeviceIDConsumerListener;
    private BBDDeviceIDObject mDeviceIDObject;
    private ServiceConnection mServiceConnection = null;
    private static DeviceIDConsumer _instance = null;

    public static synchronized  DeviceIDConsumer getInstance()
    {
        if(_instance == null)
        {
            _instance = new DeviceIDConsumer();
        }

        return _instance;
    }


    private DeviceIDConsumer ()
    {
        // Starts as an empty ID with status 0, which is what a listener receives if the very first
        // query throws.
        mDeviceIDObject = new BBDDeviceIDObject("",0);
    }

     /**
      * Each call builds a new connection object, so unbindService in requestDeviceId releases
      * exactly the one made for the previous request.
      */
     ServiceConnection getServiceConnection()
    {
        return new ServiceConnection(){

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                GTLog.DBGPRINTF(0x0010,TAG + "onServiceConnected " + "\n");
                mDeviceIDService = IDeviceIDInterface.Stub.asInterface( iBinder);
                try {
                    mDeviceIDObject = mDeviceIDService.getDeviceId();
                    GTLog.DBGPRINTF(0x0010,TAG + "onServiceConnected" + " DeviceId :" + mDeviceIDObject.getDeviceId() + " Status : " + mDeviceIDObject.getDeviceIdStatus());
                    mDeviceIDConsumerListener.onResult(mDeviceIDObject,false);
                } catch (RemoteException e) {
                    GTLog.DBGPRINTF(0x0010,TAG + "onServiceConnected" + " Exception!!! " + "\n");
                    e.printStackTrace();
                    // On failure the listener gets the previously received object, not a fresh
                    // empty one, with isError set.
                    mDeviceIDConsumerListener.onResult(mDeviceIDObject,true);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                GTLog.DBGPRINTF(0x0010,TAG + "onServiceDisconnected " + "\n");

            }
        };
    }

    /**
     * Returns true when the bind was accepted, which only means a result will arrive later through
     * the listener. False means this request produces no callback. Throws if GTBaseContext has no
     * context.
     */
    public boolean requestDeviceId(DeviceIDConsumerListener consumerListener, String packageName,
                                   String serviceName) {

        if (GTBaseContext.getInstance().getApplicationContext() == null)
        {
            throw new RuntimeException("context not set");
        }

        if (consumerListener == null || packageName == null || packageName.length() <= 0) {
            return false;
        }

        mDeviceIDConsumerListener = consumerListener;
        Intent serviceIntent = new Intent();
        serviceIntent.setClassName(packageName, serviceName );

        // Releases the previous request's binding before a new connection replaces it.
        if(mServiceConnection != null)
        {
            GTBaseContext.getInstance().getApplicationContext().unbindService(mServiceConnection);
        }

        mServiceConnection = getServiceConnection();
        GTLog.DBGPRINTF(0x0010,TAG + "BIND SERVICE to " + packageName + "\n");
        if (!GTBaseContext.getInstance().getApplicationContext()
                .bindService(
                        serviceIntent,
                        mServiceConnection,
                        GTBaseContext.getInstance().getApplicationContext()
                                .BIND_AUTO_CREATE)) {
            GTLog.DBGPRINTF(0x000C,TAG + "BIND SERVICE to " + packageName + " FAILED " + "\n");
            // Cleared so the next request does not try to unbind a connection that was never
            // bound.
            mServiceConnection = null;
            return false;
        }
        GTLog.DBGPRINTF(0x0010,TAG +" BIND SERVICE to " + packageName + " SUCCESS " + "\n");
        return true;
    }

}
