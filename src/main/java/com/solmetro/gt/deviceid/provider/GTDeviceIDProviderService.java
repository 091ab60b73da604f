/*
 * Runs an Android service whose binder answers device id requests: each getDeviceId call builds a
 * new DeviceIdGenerator and returns its retrieveStoredDeviceId result, either the stored id or an
 * empty id with a failure status. Start requests are queued as messages on a background
 * HandlerThread, and each one runs onHandleIntent and then stopSelf with its start id. onCreate
 * must run before onStart, since it creates the handler and stores the application context in
 * GTBaseContext, where DeviceIdGenerator reads it when registering its broadcast receiver.
 */
package com.solmetro.gt.deviceid.provider;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.solmetro.gt.context.GTBaseContext;
import com.solmetro.gt.deviceid.crypto.DeviceIdGenerator;
import com.solmetro.gt.ndkproxy.util.GTLog;

/**
 * This class is the service that exposes the IDeviceIDInterface (based on AIDL)
 * interface which returns the stored deviceID to its clients.
 */
public class GTDeviceIDProviderService extends Service {

	private static final String TAG = "GTDeviceID::DeviceIDProvider::";
	/**
	 * When no id is stored yet, the generator called here registers a receiver for the id
	 * broadcast and returns a failure status, so callers need to retry.
	 */
	private final IDeviceIDInterface.Stub mBinder = new IDeviceIDInterface.Stub() {

		public BBDDeviceIDObject getDeviceId() throws RemoteException {
			GTLog.DBGPRINTF(16, TAG + "getDeviceId()\n");
			DeviceIdGenerator dg = new DeviceIdGenerator();
			return dg.retrieveStoredDeviceId();
		}

		public void basicTypes(int anInt, long aLong, boolean aBoolean,
				float aFloat, double aDouble, String aString) throws RemoteException {
		}

	};

	private boolean mRedelivery;
	private String mName;
	/**
	 * Volatile because onCreate writes these fields and other callbacks read them.
	 */
	private volatile Looper mServiceLooper;
	private volatile ServiceHandler mServiceHandler;

	@Override
	public IBinder onBind(Intent intent) {
		GTLog.DBGPRINTF(16, TAG + "onBind()\n");
		return mBinder;
	}

	private final class ServiceHandler extends Handler {
		public ServiceHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			onHandleIntent((Intent) msg.obj);
			// stopSelf with a start id stops the service only if no newer start request has
			// arrived, so a queued later intent keeps it running.
			stopSelf(msg.arg1);
		}
	}

	public GTDeviceIDProviderService() {
		super();
		mName = "GTDeviceIDProviderService";
	}

	public void onCreate() {
		GTLog.DBGPRINTF(14, TAG+ "onCreate() " + mName + "\n");
		super.onCreate();
		HandlerThread thread = new HandlerThread("IntentService[" + mName + "]");
		thread.start();

		// Set before any binder call reaches DeviceIdGenerator, which gets the application context
		// through GTBaseContext.
		GTBaseContext.getInstance().setContext(getApplicationContext());
		// getLooper blocks until the started thread has prepared its looper, so the handler built
		// next is never given a null looper.
		mServiceLooper = thread.getLooper();
		mServiceHandler = new ServiceHandler(mServiceLooper);
	}

	public void onDestroy() {
		GTLog.DBGPRINTF(16, TAG + "onDestroy()\n");
		// quit drops any messages still queued, so their onHandleIntent calls never run.
		mServiceLooper.quit();
	}

	public void onStart(Intent intent, int startId) {
		Message msg = mServiceHandler.obtainMessage();
		msg.arg1 = startId;
		msg.obj = intent;
		mServiceHandler.sendMessage(msg);
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		GTLog.DBGPRINTF(16, TAG, "onStartCommand(" + intent + ", "
				+ flags + ", " + startId + ")\n");
		onStart(intent, startId);
		// With redelivery on, the system restarts the service with the same intent if it is
		// killed; otherwise it is not restarted.
		return mRedelivery ? START_REDELIVER_INTENT : START_NOT_STICKY;
	}

	public void setIntentRedelivery(boolean enabled) {
		mRedelivery = enabled;
	}

	public GTDeviceIDProviderService(String name) {
		super();
		mName = name;
	}

	protected void onHandleIntent(Intent intent) {
	}
}
