/*
 * Keeps one shared instance that turns inter-device data requests and replies into ICC JSON and
 * runs all transfers on two background HandlerThreads: sends run on TX, received data on RX.
 * sendTo and replyTo build JSON from the bundle's "GDBundlePayLoad" entry and queue an
 * InterDeviceSendDataTask. receivedData queues an InterDeviceDataReceivedTask. One data message
 * can be parked while a connection is set up; processPendingDataMessage later sends it, and
 * onControlMessageError reports it as failed. Listeners and AppControl are read when each task is
 * created, so setting them later does not affect tasks already queued.
 */
package com.solmetro.gt.interdevice_icc.data;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;

import com.solmetro.gt.containercomms.invoke.SideChannelSignallingServiceImpl;
import com.solmetro.gt.icc.AppControl;
import com.solmetro.gt.icc.GTServicesException;
import com.solmetro.gt.icc.ICCController;
import com.solmetro.gt.icc.IccCommand;
import com.solmetro.gt.icc.ServiceClientListener;
import com.solmetro.gt.icc.ServiceListener;
import com.solmetro.gt.interdevice_icc.InterDeviceConnection;
import com.solmetro.gt.interdevice_icc.InterDeviceHelpers;
import com.solmetro.gt.ndkproxy.icc.IccJsonCommandProcessor;
import com.solmetro.gt.ndkproxy.util.GTLog;

import org.json.JSONException;

public class InterDeviceDataControl {

	/**
	 * The first call creates the instance and starts both threads; later calls return that
	 * instance and ignore their argument.
	 */
	public static InterDeviceDataControl createInstance(SideChannelSignallingServiceImpl sideChannel) {

		if (_instance == null) {
			_instance = new InterDeviceDataControl(sideChannel);
		}

		return _instance;

	}

	/**
	 * Returns null until createInstance() has run.
	 */
	public static InterDeviceDataControl getInstance() {return _instance;}

	private ServiceListener mServiceListener;
	private ServiceClientListener mServiceClientListener;
	private SideChannelSignallingServiceImpl mSideChannel;
	private AppControl mAppControl;

	/**
	 * Holds at most one parked message; setting another one replaces it.
	 */
	private InterDeviceDataMessage.MessageParameters mPendingDataMessage;

	private Messenger mTXMessenger;
	private Messenger mRXMessenger;
	private HandlerThread mTXThread; 
	private HandlerThread mRXThread;

	private static InterDeviceDataControl _instance;

	private int requestNumber;

	private static final String TAG = InterDeviceDataControl.class.getSimpleName();

	/**
	 * Example: application "app", ware "svc" and a counter that was at 2 give "app_svc_3".
	 */
	@SuppressLint("DefaultLocale")
	public String generateRequestID(String application, String ware) {

		String requestID = String.format("%s_%s_%d", application, ware, getNewRequestNumber());

		GTLog.DBGPRINTF(16, TAG, "sendRequestTo requestID: " + requestID +"\n");

		return requestID;

	}


	public boolean isPendingDataMessage() {
		return mPendingDataMessage != null;
	}

	public void onControlMessageError() {

		// The pending message is reported and cleared only when a client listener is set;
		// otherwise it stays parked.
		if (mPendingDataMessage != null && mServiceClientListener != null) {
			mServiceClientListener.onConnectionError(mPendingDataMessage.mApplication,
					500,
					"Failure Connecting to remote device", mPendingDataMessage.mRequestID.toString());
			mPendingDataMessage = null;
		}

	}

	public void processPendingDataMessage(InterDeviceConnection connection) {
		// Callers check isPendingDataMessage() first. The slot is cleared before sending, so the
		// same message cannot be sent twice.
		InterDeviceDataMessage.MessageParameters tmp = mPendingDataMessage;
		mPendingDataMessage = null;
		try {
			sendTo(connection, tmp.mRequestID.toString(), tmp.mApplication, tmp.mServiceID.toString(), tmp.mVersion.toString(), tmp.mMethod.toString(), tmp.mParamsRaw, tmp.mAttachments, tmp.mFront);
		} catch (GTServicesException e) {
			e.printStackTrace();
		}
	}

	public void receivedData(InterDeviceConnection connection,
							 String application,
							 String serviceID,
							 String requestID,
							 int compressionType,
							 String data,
							 int fragmentArrivalMode
							 ) {

		InterDeviceDataReceivedTask task =
				new InterDeviceDataReceivedTask(application, IccCommand.INTER_DEVICE_DATA, serviceID,
                            requestID, compressionType, data, mServiceListener, mServiceClientListener, mAppControl,
                            connection, fragmentArrivalMode);

		// Runs on the RX thread, one task at a time, in the order queued.
		InterDeviceHelpers.queueTaskForExecution(mRXMessenger, task);
	}


	public void replyTo(InterDeviceConnection connection,
						String application,
						Bundle payload,
						ICCController.ForegroundOption foreground,
						String[] attachments,
						String requestID) throws GTServicesException {

		GTLog.DBGPRINTF(16, TAG, "replyTo requestID: " + requestID +"\n");

		String jsonString = null;
		Object payloadData = null;

		// Only the "GDBundlePayLoad" entry is sent; other bundle keys are ignored, and a null
		// bundle gives a null payload.
		if (payload != null) {
			payloadData = payload.get("GDBundlePayLoad");
		}

		try {
			jsonString = IccJsonCommandProcessor.constructICCResponseJson(requestID, payloadData).toString();
		} catch (JSONException e) {
			GTLog.DBGPRINTF(12, TAG, "replyTo() caught JSON exception"+e.getMessage()+"\n");
			// JSON errors reach the caller as SERVICES_INVALID_PARAMS.
			throw new GTServicesException(GTServicesException.Code.SERVICES_INVALID_PARAMS);
		}
		
		GTLog.DBGPRINTF(16, TAG, "replyTo jsonString: " + jsonString +"\n");

		// The final false marks this as a reply, where sendTo passes true; the foreground option
		// travels as its ordinal.
		InterDeviceSendDataTask task = new InterDeviceSendDataTask(application,
				IccCommand.INTER_DEVICE_DATA, requestID, jsonString,
				attachments, mSideChannel, mServiceClientListener, mServiceListener, connection, foreground.ordinal(), false);

		InterDeviceHelpers.queueTaskForExecution(mTXMessenger, task);

	}

	/**
	 * Builds the same kind of task as replyTo but from request JSON, and returns the requestID it
	 * was given, unchanged.
	 */
	public synchronized String sendTo(InterDeviceConnection connection, String requestID, String application, String serviceID, String version, String method, Bundle payload, String[] attachments, ICCController.ForegroundOption foreground) throws GTServicesException {

		
		String jsonString = null;
		Object payloadData = null;
		
		if (payload != null) {
			payloadData = payload.get("GDBundlePayLoad");
		}
		
		try {
			jsonString = IccJsonCommandProcessor.constructICCRequestJson(requestID, serviceID, version, method, payloadData).toString();
		} catch (JSONException e) {
			GTLog.DBGPRINTF(12, TAG, "sendRequestTo() caught JSON exception"+e.getMessage()+"\n");
			throw new GTServicesException(GTServicesException.Code.SERVICES_INVALID_PARAMS);
		}
		
		GTLog.DBGPRINTF(16, TAG, "sendRequestTo jsonString: " + jsonString +"\n");

		InterDeviceSendDataTask task = new InterDeviceSendDataTask(application,
				IccCommand.INTER_DEVICE_DATA, requestID, jsonString,
                attachments, mSideChannel, mServiceClientListener, mServiceListener, connection,
                foreground.ordinal(), true);
		
		InterDeviceHelpers.queueTaskForExecution(mTXMessenger, task);

		return requestID;
	}

	/**
	 * Pre-increments, so numbering starts at 1.
	 */
	private int getNewRequestNumber() {
		return ++requestNumber;
	}


	public void setAppControl(AppControl control) {
		mAppControl = control;
	}


	/**
	 * Each HandlerThread is started before getLooper(), which waits until that thread's looper
	 * exists.
	 */
	private InterDeviceDataControl(SideChannelSignallingServiceImpl sideChannel) {
		mTXThread = new HandlerThread("InterDeviceDataTxThread", Process.THREAD_PRIORITY_BACKGROUND);
		mTXThread.start();
		Looper txLooper = mTXThread.getLooper();
		mTXMessenger = new Messenger(new RunnableMessageHandler(txLooper));

		mRXThread = new HandlerThread("InterDeviceDataRxThread", Process.THREAD_PRIORITY_BACKGROUND);
		mRXThread.start();
		Looper rxLooper = mRXThread.getLooper();
		mRXMessenger = new Messenger(new RunnableMessageHandler(rxLooper));

		mSideChannel = sideChannel;
	}

	public void setServiceClientListener(ServiceClientListener serviceClientListener) {
		mServiceClientListener = serviceClientListener;
	}

	public void setServiceListener(ServiceListener serviceListener) {
		mServiceListener = serviceListener;
	}


	public void setPendingDataMessage(InterDeviceDataMessage.MessageParameters pendingDataMessage) {
		mPendingDataMessage = pendingDataMessage;
	}

	/**
	 * Runs any Runnable carried in msg.obj on its looper's thread; messages without one are only
	 * logged.
	 */
	static class RunnableMessageHandler extends Handler {
		public RunnableMessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			GTLog.DBGPRINTF(16, TAG, " handleMessage: " + msg + "\n");
			if (msg.obj != null && msg.obj instanceof Runnable) {
				((Runnable) msg.obj).run();
			}
		}
	}
}
