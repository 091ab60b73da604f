/*
 * Acts as the single shared coordinator for messaging between this app's container and a paired
 * container on another device. setupInterDeviceManager stores the ICC manager and side channel,
 * registers with the hardware adaptor, and releases callback threads blocked in
 * waitForInterDeviceManagerSetupComplete. Connections live in a map keyed by a node-specific
 * address. They are created by processSendRequest and processConReq, completed by processConResp,
 * and then carry data and policy. Outgoing work is wrapped in send tasks queued on the service
 * messenger, while numeric control messages 400 to 403 drive unlock checks and re-authorisation.
 * Which of the two control listeners is set decides whether the code behaves as a main container
 * or a sub container.
 */
package com.solmetro.gt.interdevice_icc;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;
import android.util.Base64;

import com.solmetro.gt.containercomms.invoke.SideChannelSignallingServiceImpl;
import com.solmetro.gt.context.GTBaseContext;
import com.solmetro.gt.icc.AppControl;
import com.solmetro.gt.icc.AuthDelegationClientEventsListener;
import com.solmetro.gt.icc.AuthDelegationServerEventsListener;
import com.solmetro.gt.icc.GTContainerInfo;
import com.solmetro.gt.icc.GTInteger;
import com.solmetro.gt.icc.GTServicesException;
import com.solmetro.gt.icc.ICCController;
import com.solmetro.gt.icc.IccCommand;
import com.solmetro.gt.icc.IccVersion;
import com.solmetro.gt.icc.InterDeviceActivationControlListener;
import com.solmetro.gt.icc.InterDeviceConnectedListener;
import com.solmetro.gt.icc.InterDeviceContainerControlListener;
import com.solmetro.gt.icc.InterDeviceSubContainerControlListener;
import com.solmetro.gt.icc.ServiceClientListener;
import com.solmetro.gt.icc.ServiceListener;
import com.solmetro.gt.interdevice_icc.data.InterDeviceDataControl;
import com.solmetro.gt.interdevice_icc.data.InterDeviceDataMessage;
import com.solmetro.gt.ndkproxy.icc.ICCCoreProtocolHelpers;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.util.ByteArrayBuffer;
import com.solmetro.gt.utils.CONREQ_Parameters;
import com.solmetro.gt.utils.CONRESP_Parameters;
import com.solmetro.gt.utils.IccAppInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Transport callbacks arrive through InterDeviceMessageListener and send-task callbacks through
 * InterDeviceControlCallbackInterface; every send task queued here receives this instance as its
 * callback.
 */
public class InterDeviceManager implements InterDeviceMessageListener, InterDeviceControlCallbackInterface {

	private static final String TAG = "InterDeviceManager";
	/**
	 * Stays null until setupInterDeviceManager runs, and startSubContainerActivation uses that
	 * null to decide whether to defer activation.
	 */
	private IccManager mIccManager;
	/**
	 * Held here only when the listener arrives before mInterDeviceDataControl exists;
	 * setupInterDeviceManager then hands it to the data control.
	 */
	private ServiceListener mServiceListener;
	/**
	 * Same deferral as mServiceListener: kept here only until the data control is created during
	 * setup.
	 */
	private ServiceClientListener mServiceClientListener;
	private InterDeviceDataControl mInterDeviceDataControl;
	/**
	 * Taken from the ICC manager during setup; every send task built in this class is queued on it
	 * through InterDeviceHelpers.
	 */
	private Messenger mServiceMessenger;
	private InterDeviceConnectedListener mDeviceConnectedListener;
	/**
	 * When set, the code acts as the main container; most branches test this listener before the
	 * sub-container one.
	 */
	private InterDeviceContainerControlListener mContainerControlListener;
	/**
	 * When set and the main listener is not, the code takes the sub-container path, for example in
	 * getRemoteDeviceID and retrieveLinkKey.
	 */
	private InterDeviceSubContainerControlListener mSubContainerControlListener;
	/**
	 * Created on demand by processStartSubContainer or processSubContainerActivation, and dropped
	 * again in activationResult once a result arrives.
	 */
	private InterDeviceActivationControl mActivationControl;
	/**
	 * Records a startSubContainerActivation call made before the ICC manager was available; setup
	 * replays it with mPendingActivationAppName and clears both fields.
	 */
	private boolean mPendingActivation = false;
	private String mPendingActivationAppName = null;
	private SideChannelSignallingServiceImpl mSideChannel;
	/**
	 * Guarded by mSetupLock; every inbound callback waits for it to become true before touching
	 * listeners or connections.
	 */
	private boolean mSetupComplete = false;
	private Object mSetupLock = new Object();
	/**
	 * A latch so that onContainerAuthorized sends the re-authorisation prompt only once; the
	 * main-container branch of the ensure-unlocked handler also sets it.
	 */
	private boolean mContainerAuthorized = false;
	/**
	 * Set on a sub container when an ensure-unlocked request from the remote side could not be
	 * validated and a new connection request went out; processConResp consumes it after
	 * authorisation succeeds.
	 */
	private boolean mRemoteDevicePendingDataMessage;
	
	// All current InterDeviceConnections 
	private HashMap<String,InterDeviceConnection> mDeviceConnections = new HashMap<String,InterDeviceConnection>();
	/**
	 * These four codes travel under the "interd_Control_Message_Type" bundle key and are matched
	 * in onControlMessageReceived, so both devices must use the same values.
	 */
	private final int  CONTROL_MESSAGE_ENSURE_CONTAINER_UNLOCKED = 401;
	private final int  CONTROL_MESSAGE_REMOTE_CONTAINER_UNLOCKED = 402;
	private final int  CONTROL_MESSAGE_REAUTHORIZATION_REQUIRED = 403;
	private final int  CONTROL_MESSAGE_PROMPT_ACTIVATION_START = 400;
	/**
	 * Tracks the node link state only to suppress duplicate connect and disconnect notifications;
	 * it is independent of the per-address connection map.
	 */
	private DeviceConnectionState mDeviceConnectionState = new DeviceConnectionState();
    /**
     * Written only by createInstance; getInstance returns it as it is, null included.
     */
    private static InterDeviceManager _instance = null;

		/**
		 * Return holder filled by getGDAppInfo from the sub-container listener's two string
		 * buffers.
		 */
		public class GDAppInfo
	   {
	       public String mGDAppID = null;
	       public String mGDAppVersion = null;
	   }

	    /**
	     * Three-state tracker that starts NOT_CONNECTED, so both the first connect and the first
	     * disconnect notify. For example, connect, connect, disconnect: the first connect
	     * notifies, the second is skipped, and the disconnect notifies.
	     */
	    private class DeviceConnectionState
	     {
			/**
			 * Plain instance ints used as state codes; only equality against connectionState
			 * matters.
			 */
			private int NOT_CONNECTED = 0;
	    	private int CONNECTED = 1;
	    	private int DISCONNECTED = 2;
	    	private int connectionState = NOT_CONNECTED;
	    	
			public boolean isConnected()
			{	
				return connectionState == CONNECTED;
			}
			
			public void setDisconnected()
			{
				connectionState = DISCONNECTED;
			}
			
			public boolean isDisconnected()
			{	
				return connectionState == DISCONNECTED;
			}
			
			public void setConnected()
			{
				connectionState = CONNECTED;
			}
	    	
	     }

    /**
     * Private so that instances come only from createInstance.
     */
    private InterDeviceManager()
	{
	}

    /**
     * HashMap.put replaces any existing entry for the same deviceID, so a newer handshake for one
     * address discards the older connection object.
     */
    private void addInterDeviceConnection(String deviceID,InterDeviceConnection aConnection)
    {
    	GTLog.DBGPRINTF(16, TAG, "addInterDeviceConnection() - RemoteID = "+deviceID+" connectionCount = "+ mDeviceConnections.size()+"\n");
    	mDeviceConnections.put(deviceID, aConnection);
    }
    
    /**
     * Synchronized lazy creation: the first call constructs the instance and later calls return
     * the same object.
     */
    public synchronized static InterDeviceManager createInstance()
    {    
        if (_instance == null) 
        {
            _instance = new InterDeviceManager();
        }
        return _instance;
    }
    
    
    /**
     * Reads one string field from a decrypted secure package. The bytes become a String in the
     * platform default charset and are parsed as JSON. A parse error or a missing key is logged
     * and returns null, which callers treat as a failed check.
     */
    private String extractFromSecurePackage(byte[] securePackage,String key)
    {
    	String receivedSecurePackageMessage = new String(securePackage);
    	String value = null;
    	try {
			JSONObject securePackageObject = new JSONObject(receivedSecurePackageMessage);
			value = securePackageObject.getString(key);
		} 
    	catch (JSONException e) 
		{
    		GTLog.DBGPRINTF(12, TAG, "extractFromSecurePackage(): exception extracting key: "+e.getMessage()+ "\n");
		}
    	return value;
    }
    
    /**
     * Does not create the instance; it returns null until createInstance has been called.
     */
    public static InterDeviceManager getInstance() 
    {
        return _instance;
    }
    
    /**
     * Plain map lookup that returns null when no connection exists under that exact key; the key
     * loop only writes debug logs.
     */
    private InterDeviceConnection getInterDeviceConnection(String deviceID)
    {
    	GTLog.DBGPRINTF(16, TAG, "getInterDeviceConnection() - RemoteID = "+deviceID+" connectionCount = "+ mDeviceConnections.size()+"\n");
    	InterDeviceConnection aConnection = mDeviceConnections.get(deviceID);
    	GTLog.DBGPRINTF(16, TAG, "getInterDeviceConnection() - connection = "+aConnection+"\n");
    	Set<String> keys = mDeviceConnections.keySet();
    	for (String key : keys)
    	{
    	    GTLog.DBGPRINTF(16, TAG, "getInterDeviceConnection() - key = "+key+"\n");
    	}
    	return aConnection;
    }
    
    /**
     * Yields a device ID only on a sub container, from the main container's stored ID. On a main
     * container, or when no ID is stored, it logs and returns null, which makes processSendRequest
     * abandon a CON_REQ.
     */
    private String getRemoteDeviceID()
    {
    	String remoteDeviceID = null;
    	// Called On Sub Container
    	if (mSubContainerControlListener != null)
    	{
    		remoteDeviceID = mSubContainerControlListener.retrieveMainContainerDeviceID();
    		if (remoteDeviceID == null)
    		{
    			GTLog.DBGPRINTF(12, TAG, "getRemoteDeviceID ERROR remote deviceID not found\n");
    			return null;
    		}
    	}
    	else
    	{
    		GTLog.DBGPRINTF(12, TAG, "getRemoteDeviceID ERROR called on main container\n");
    		return null;
    	}
    	return remoteDeviceID;
    }
    
    /**
     * Compares by int value, so two distinct Integer objects holding the same number match; either
     * one null gives false.
     */
    private boolean isEnterpriseMatch(Integer enterpriseUserNumber,Integer localEnterpriseUserNumber) 
	{	
		 if (enterpriseUserNumber != null && localEnterpriseUserNumber != null)
		 {
			 if (enterpriseUserNumber.intValue() == localEnterpriseUserNumber.intValue())
			 {
				 return true;
			 }
		 }
		 return false;
	}

	/**
	 * Relies on mInterDeviceDataControl, which setupInterDeviceManager creates only when the
	 * wearable framework is supported.
	 */
	private void onControlMessageError()
	{
		GTLog.DBGPRINTF(16, TAG, "onControlMessageError()\n");
		mInterDeviceDataControl.onControlMessageError();
	}
	
	/**
	 * Each call builds a fresh activation control, replacing any earlier one, and passes true
	 * where processSubContainerActivation passes false for an incoming activation.
	 */
	private void processStartSubContainer(String appName)
	{
		GTLog.DBGPRINTF(16, TAG, "processStartSubContainerActivation()\n");
		mActivationControl = new InterDeviceActivationControl(mServiceMessenger,mSideChannel,this,true);
		mActivationControl.startSubContainerActivation(appName);

	}
    /**
     * Policy exchange as a round trip. A sub container echoes the policy back to the sender and
     * then stores it. When the echo reaches the main container through onPolicyMessageReceived,
     * this method reports it as an acknowledgement.
     */
    private void processSubContainerPolicy(String policyBuffer,String remoteAddress)
    {
    	if (mSubContainerControlListener != null)
    	{
    		sendUpdatePolicy(policyBuffer,remoteAddress);
    		mSubContainerControlListener.storeSubContainerPolicy(policyBuffer);
    	}
    	else
    	{
    		mContainerControlListener.onSubContainerPolicyAcknowledgement(policyBuffer, remoteAddress);
    	}
    }
    
	/**
	 * Prefers the main-container listener and returns null when neither listener is set.
	 * processConReq stores this value on the connection and compares it against the requester's
	 * version.
	 */
	private String retrieveGDClientLibraryVersion()
	{	
			// called on main container
		if (mContainerControlListener != null)
		{
			GTLog.DBGPRINTF(16, TAG, "retrieveGDClientLibraryVersion MainContainer()\n");
			return mContainerControlListener.retrieveGDClientLibraryVersion();
		}
			// Called On Sub Container
		else if (mSubContainerControlListener != null)
		{
			GTLog.DBGPRINTF(16, TAG, "retrieveGDClientLibraryVersion SubContainer()\n");
			return mSubContainerControlListener.retrieveGDClientLibraryVersion();
		}
		return null;
	}

	/**
	 * Returns an empty string rather than null without a main listener, so the secure package
	 * built in processConReq always has a policy entry.
	 */
	private String retrieveSubContainerPolicy(String deviceID)
	{
			// called on main container
		if (mContainerControlListener != null)
		{
			return mContainerControlListener.getSubContainerPolicy(deviceID);
		}
		return "";
	}
	
	/**
	 * Stamps the message type into the caller's bundle, so a bundle reused across calls carries
	 * the last type set. The connection may be null when no entry exists for remoteDeviceID, and
	 * it is handed to the task as it is.
	 */
	private void sendControlMessage(int aControlMessage,String remoteDeviceID,Bundle controlMessageBuffer)
	{
		GTLog.DBGPRINTF(16, TAG, "sendControlMessage aControlMessage = "+printControlMessage(aControlMessage)+"\n");
		controlMessageBuffer.putInt("interd_Control_Message_Type", aControlMessage);
		// Only the ensure-unlocked request carries the "interd_ensure_received" flag; the other
		// control types send the type field and any caller-supplied entries.
		if (aControlMessage == CONTROL_MESSAGE_ENSURE_CONTAINER_UNLOCKED)
		{
			controlMessageBuffer.putBoolean("interd_ensure_received", true);
		}
		InterDeviceConnection connection = getInterDeviceConnection(remoteDeviceID);
		InterDeviceSendControlTask sendControlTask = new InterDeviceSendControlTask(remoteDeviceID,IccCommand.INTER_DEVICE_CONTROL, controlMessageBuffer,
				mSideChannel,connection,this);
		
		InterDeviceHelpers.queueTaskForExecution(mServiceMessenger, sendControlTask);
	}
	
	/**
	 * Convenience form for control messages with no payload beyond the type field.
	 */
	private void sendControlMessage(int aControlMessage,String remoteDeviceID)
	{
		Bundle controlMessageBuffer = new Bundle();
		sendControlMessage(aControlMessage,remoteDeviceID,controlMessageBuffer);
	}
	
	/**
	 * Blocks the calling thread until setup has finished. wait(3000) wakes at least every three
	 * seconds to recheck the flag, so a waiter not chosen by notify still proceeds within that
	 * time. Interrupts are swallowed, and the loop keeps waiting.
	 */
	private void waitForInterDeviceManagerSetupComplete()
	{
		synchronized (mSetupLock)
		{
			while (!mSetupComplete)
			{
				try
				{
					mSetupLock.wait(3000);
				}
				catch (InterruptedException e)
				{
				}
			}
		}
	}
	
	/**
	 * Acts only while an activation control exists, so a late or repeated result after the first
	 * is ignored. The main listener takes precedence. On success the stored authorisation sequence
	 * ID for the new container's device is reset to 0, so the next request uses 1.
	 */
	public void activationResult(boolean aStatus, String aReason,int errorCode,GTContainerInfo aContainerInfo)
	{
		GTLog.DBGPRINTF(16, TAG, "activationResult\n");
		if (mActivationControl != null)
		{
			mActivationControl.resetActivationControl();
			mActivationControl = null;
			if (mContainerControlListener != null)
			{
				mContainerControlListener.onActivationResult(aStatus, aReason,errorCode,aContainerInfo);
				if (aStatus == true)
				{
					mContainerControlListener.persistAuthorisationSequenceID(aContainerInfo.mDeviceID,0);
				}
			}
			else if (mSubContainerControlListener != null)
			{
				mSubContainerControlListener.onActivationResult(aStatus, aReason,errorCode,aContainerInfo);
				if (aStatus == true)
				{
					mSubContainerControlListener.persistAuthorisationSequenceID(aContainerInfo.mDeviceID,0); 
				}
			}
		}
	}
	
	//-----------------------------------------------------------------------------------------------------------------
    // InterDeviceControlCallbackInterface
	//-----------------------------------------------------------------------------------------------------------------
	/**
	 * Callback interface for Control Message Sending
	 */
	
	@Override
	public Context getApplicationContext()
    {
		// Delegates to the shared base context; send tasks call this through the callback
		// interface.
		return GTBaseContext.getInstance().getApplicationContext();
    }
	
	/**
	 * Gives a result only on a sub container, whose listener writes the app ID and version into
	 * the two buffers; on a main container it returns null.
	 */
	public GDAppInfo getGDAppInfo()
	{
		if (mSubContainerControlListener != null)
		{
			StringBuffer IDBuffer = new StringBuffer();
			StringBuffer versionBuffer = new StringBuffer();
			mSubContainerControlListener.retrieveGDApplicationIdentifiers(IDBuffer,versionBuffer);
			GDAppInfo returnValue = new GDAppInfo();
			returnValue.mGDAppID = IDBuffer.toString();
			returnValue.mGDAppVersion = versionBuffer.toString();
			if (returnValue.mGDAppID != null && returnValue.mGDAppVersion != null )
			{
				return returnValue;
			}
		}
		return null;
	}
	
	 /**
	  * Entry point for control messages delivered as a map rather than through the transport. It
	  * unpacks the type, payload and sender node and then follows the same path with fromIntent
	  * set to true.
	  */
	 public void intentControlMessageReceived(Map<String, Object> bundle)
	   {
		 waitForInterDeviceManagerSetupComplete();
	     int  mType = ((Integer) bundle.get("interd_Control_Message_Type")).intValue();
	     String controlMessage = (String) bundle.get("interd_Control_Message_Payload");
	     String remoteDeviceID = (String) bundle.get("interd_sending_node");
	     GTLog.DBGPRINTF(16, TAG, "intentControlMessageReceived, messageType = "+mType+ "\n"); 
	     onControlMessageReceived( mType, controlMessage,remoteDeviceID,true);
	   }
    
	/**
	 * Defaults to true when no main listener is set, which makes the admin-policy check in
	 * processConReq pass only on a main container that allows sub containers.
	 */
	public boolean isSubContainerAllowed()
	{
		if (mContainerControlListener != null)
		{
			return mContainerControlListener.isSubContainerAllowed();
		}
		return true;
	}

	/**
	 * Marks the Container as authorised and prompts running connected apps to re-authorise
	 */
	public void onContainerAuthorized() 
	{
		// The latch means only the first authorisation prompts the remote apps. The prompt goes
		// out only when the ICC manager state equals 0, and it is addressed to the literal address
		// string used here rather than to a node-specific connection key.
		if (!mContainerAuthorized)
		{
			GTLog.DBGPRINTF(16, TAG, "onContainerAuthorized() - prompt reauth of running connected apps \n"); 
			mContainerAuthorized = true;
			// Re-auth the app
			if (mIccManager.getIccManagerState().equals(0)) 
			{
				sendControlMessage(CONTROL_MESSAGE_REAUTHORIZATION_REQUIRED,"!!GDWEAR!!");
			}
		}
	}

	/**
	 *  Control Message is received from a Device in proximity register with Sender Address.
	 */
	@Override
	public boolean onControlMessageReceived(int messageType, String controlMessageBuffer,String nodeID,boolean fromIntent)
	{
		// Every branch below uses listeners and the data control set up in
		// setupInterDeviceManager, so the handler waits first. A locked local container then
		// rejects the message with false before anything else runs.
		waitForInterDeviceManagerSetupComplete();
		
		GTLog.DBGPRINTF(16, TAG, "onControlMessageReceived, messageType = "+messageType+ "\n"); 
		if (mContainerControlListener != null)
		{
			if (mContainerControlListener.isContainerLocked() == true)
			{
				GTLog.DBGPRINTF(16, TAG, "onControlMessageReceived, Container locked cannot process \n");
				return false;
			}
		}
		else if (mSubContainerControlListener != null)
		{
			boolean lockState = mSubContainerControlListener.isContainerLocked();
			GTLog.DBGPRINTF(16, TAG, "onControlMessageReceived, SubContainer lock state = "+lockState);
			 
			if (lockState == true)
			{
				GTLog.DBGPRINTF(16, TAG, "onControlMessageReceived, Container locked cannot process \n");
				return false;
			}
		}
		
		// Rebuilds the key under which the sender's connection was stored, from this app's package
		// name plus the sender's node ID, so a lookup finds the connection set up during auth
		// delegation.
		String appName = InterDeviceUtils.createSpecificNodeGDWearAddress(GTBaseContext.getInstance().getApplicationContext().getPackageName(), nodeID);

		InterDeviceConnection connection = this.getInterDeviceConnection(appName);
		switch (messageType)
		{
			// An activation prompt received here needs no action; the message is only acknowledged
			// with true.
			case CONTROL_MESSAGE_PROMPT_ACTIVATION_START:
				break;
			// Ensure-unlocked handling. A known connection from the same node whose signature
			// checks out gets an unlocked reply. A failed signature, or no connection at all,
			// leads to re-authorisation: the sub container starts it itself, while the main
			// container asks the remote side to start it.
			case CONTROL_MESSAGE_ENSURE_CONTAINER_UNLOCKED:
				if (connection != null && nodeID.equals(connection.getRemoteDeviceID()))
				{
						// The signature check is a container-level proof from the remote side;
						// success sends the unlocked reply to the connection's own package and
						// node address.
						if (nodeID.equals(connection.getRemoteDeviceID()) && connection.verifyRemoteContainerSignature(controlMessageBuffer) == true)
						{
							GTLog.DBGPRINTF(16, TAG, "onControlMessageReceived, connection validated \n");
							sendControlMessage(CONTROL_MESSAGE_REMOTE_CONTAINER_UNLOCKED,InterDeviceUtils.createSpecificNodeGDWearAddress(connection.getPackageName(), connection.getRemoteDeviceID()));
						}
						else if (connection.verifyRemoteContainerSignature(controlMessageBuffer) == false)
						{
							// On a sub container the re-authorisation is this side's own
							// connection request; the flag makes processConResp send the unlocked
							// reply once the new authorisation completes.
							if (mSubContainerControlListener != null)
							{	
								GTLog.DBGPRINTF(16, TAG, "onControlMessageReceived, re-auth required as validation mismatch \n");
									// SubContainer connection not authorised
								try 
								{
									// Failure to send the request is only logged; the pending flag
									// below is still set.
									mIccManager.sendConRequest("!!GDWEAR!!"+GTBaseContext.getInstance().getApplicationContext().getPackageName(), false, true, false,null,null);
							   } catch (GTServicesException error) 
								{
							       GTLog.DBGPRINTF(12, TAG, " reauth request failed error = "+ error.toString()+"\n");
							    }
								mRemoteDevicePendingDataMessage = true;
							}
							else
							{
								// On a main container the remote sub container must start
								// re-authorisation, so it is sent the reauthorisation-required
								// message.
								GTLog.DBGPRINTF(16, TAG, "onControlMessageReceived, connection re-auth required \n");
								// MainContainer connection not authorised
								sendControlMessage(CONTROL_MESSAGE_REAUTHORIZATION_REQUIRED,InterDeviceUtils.createSpecificNodeGDWearAddress(GTBaseContext.getInstance().getApplicationContext().getPackageName(), nodeID));
							}
						}
				}
				else 
				{
					// The remote app has data need to re-auth.
					GTLog.DBGPRINTF(16, TAG, "onControlMessageReceived, re-auth required \n");
					// No connection, or one from another node: the remote app has data waiting, so
					// re-authorisation starts exactly as in the mismatch branch above.
					if (mSubContainerControlListener != null)
					{
						try 
						{
							// On SubContainer
							mIccManager.sendConRequest("!!GDWEAR!!"+GTBaseContext.getInstance().getApplicationContext().getPackageName(), false, true, false,null,null);
						} catch (GTServicesException error) 
						{
						   GTLog.DBGPRINTF(12, TAG, " reauth request failed error = "+ error.toString()+"\n");
						}
						mRemoteDevicePendingDataMessage = true;
					}
					else
					{
						GTLog.DBGPRINTF(16, TAG, "onControlMessageReceived, prompt re-auth \n");
						// Setting the latch here stops a later onContainerAuthorized from sending
						// a second prompt for the same episode.
						mContainerAuthorized = true;
						sendControlMessage(CONTROL_MESSAGE_REAUTHORIZATION_REQUIRED,InterDeviceUtils.createSpecificNodeGDWearAddress(GTBaseContext.getInstance().getApplicationContext().getPackageName(), nodeID));
					}
				}
				break;
			// The remote side confirmed it is unlocked, so any message held back by
			// sendTo_interDevice is now flushed over the connection looked up above.
			case CONTROL_MESSAGE_REMOTE_CONTAINER_UNLOCKED:
				if (mInterDeviceDataControl.isPendingDataMessage())
				{
					mInterDeviceDataControl.processPendingDataMessage(connection);
				}
   				break;
			// The remote side asks this app to authorise again, which here means a new connection
			// request through the ICC manager; a failure is only printed.
			case CONTROL_MESSAGE_REAUTHORIZATION_REQUIRED:
				try 
				{
					mIccManager.sendConRequest("!!GDWEAR!!"+GTBaseContext.getInstance().getApplicationContext().getPackageName(), false, true, false,null,null);
				} catch (GTServicesException e) 
				{
					e.printStackTrace();
				}
   				break;
			default:
				break;
		}
		return true;
	}
		
	/**
	 * Maps data received from remote device into data required by the WEAR API
	 */
	@Override
	public void onDataReceived(String deviceID, String service, String version, int responseCode, String paramsRaw, int attachmentCount, int front)
	{
		// Data for an address with no connection is logged and dropped; otherwise decoding and
		// delivery are left to the data control.
		waitForInterDeviceManagerSetupComplete();
		InterDeviceConnection connection = this.getInterDeviceConnection(deviceID);
		if (connection == null)
		{
			GTLog.DBGPRINTF(12, TAG, "onDataReceived ( ) no remote device connection\n");
			return;
		}
		
		mInterDeviceDataControl.receivedData(connection, deviceID, service, version, responseCode, paramsRaw, front);
	}


	/**
	 * The parameter named TAG hides the class constant, so the caller's tag is the one logged.
	 */
	@Override
	public void onLocalDebugLog(String TAG, String message)
	{
		GTLog.DBGPRINTF (16,TAG,message);
	}

	/**
	 * Only acknowledgement errors for control commands reach the data control; errors for other
	 * commands are ignored here.
	 */
	@Override
	public void onMessageAcknowledgementError(String anIccCommand)
	{	
		if (anIccCommand.equals(IccCommand.INTER_DEVICE_CONTROL.toStr()))
		{
			onControlMessageError();
		}
	}

	/**
	 * A result of 1 counts as success. Any other value fails a control send through
	 * onControlMessageError, and a policy send only logs the value.
	 */
	@Override
	public void onMessageSentResult(IccCommand messagetype, int result)
	{
		if (messagetype == IccCommand.INTER_DEVICE_CON_REQ)
		{
			// send results of connection requests are not handled
		}
		else if (messagetype == IccCommand.INTER_DEVICE_CONTROL)
		{
			if (result != 1)
			{
				onControlMessageError();
			}
		}
		else if (messagetype == IccCommand.INTER_DEVICE_POLICY)
		{
			if (result != 1)
			{
				GTLog.DBGPRINTF(16, TAG, "Policy Message sent failure error = "+result+"\n");
			}
		}	
	}
	
	/**
	 * Remote device has been found; notify listener (if set) once per connect
	 */
	@Override
	public void onNodeConnected(String nodeID)
	{
		// Waits for setup so the connected listener is in place. Only the first connect after a
		// disconnect, or after start, reaches the listener.
		waitForInterDeviceManagerSetupComplete();
		GTLog.DBGPRINTF(16, TAG, "onNodeConnected\n");	
		// Protect against receiving multiple onConnected calls.
		if (!mDeviceConnectionState.isConnected() )
		{
			mDeviceConnectionState.setConnected();
			if (mDeviceConnectedListener != null)
			{
				mDeviceConnectedListener.containerCameIntoRange(nodeID);
			}
		}
		else
		{
			GTLog.DBGPRINTF(16, TAG, "GTWear onNodeConnected duplicate connect, not calling listener\n"); 
		}
	}


	/**
	 * Notify listener (if set) that the remote node has gone out of range
	 */
	@Override
	public void onNodeDisconnected(String nodeID)
	{
		// Mirrors onNodeConnected: the first disconnect notifies the listener, and repeats are
		// logged and skipped until a connect resets the state.
		waitForInterDeviceManagerSetupComplete();
		GTLog.DBGPRINTF(16, TAG, "onNodeDisconnected\n");
		// protect against receiving multiple onDisconnect calls
		if (!mDeviceConnectionState.isDisconnected() )
		{
			mDeviceConnectionState.setDisconnected();
			if (mDeviceConnectedListener != null)
			{
				GTLog.DBGPRINTF(16, TAG, "GTWear onNodeDisconnected calling listener\n");
				mDeviceConnectedListener.containerOutOfRange(nodeID);
			}
		}
		else
		{
			GTLog.DBGPRINTF(16, TAG, "GTWear onNodeDisconnected duplicate disconnect, not calling listener\n");
		}
	}

	/*
	 * Policy Message received
	 */
	@Override
	public void onPolicyMessageReceived(String remoteAddress, String poclicyBody) 
	{
		// Policy is accepted only over a connection marked ready, which is looked up by the same
		// address the sender used.
		InterDeviceConnection connection = getInterDeviceConnection(remoteAddress);
		
		GTLog.DBGPRINTF(16, TAG, "onPolicyMessageReceived ( )\n");
		if (connection == null || connection.isConnectionReady() == false)
		{	
			GTLog.DBGPRINTF(16, TAG, "onPolicyMessageReceived - No current connection\n");	
			return;
		}
		
		// DH Decryption
		byte[] base64DecodedReceivedData = Base64.decode(poclicyBody, Base64.DEFAULT);
		// The body arrives Base64-encoded and is decrypted with the connection's key material; a
		// null or empty result is dropped without a reply.
		byte[] decodedMessage = connection.decryptReceivedData(base64DecodedReceivedData);

		if (decodedMessage == null || decodedMessage.length == 0)
		{
			return;
		}
		
		// Bytes become a String in the platform default charset before the echo-or-acknowledge
		// handling.
		processSubContainerPolicy(new String(decodedMessage),remoteAddress);
	}
	
	/**********************************************************************************
	 * Auth Delegation for integration onto the GDWear channel
	 ****************************************************************************************/


	/**
	 * Process a received conReq via the GDWear channel in same way as ICC Service
	 */
	public boolean processConReq(AuthDelegationServerEventsListener authDelegationServerListener, String remoteDeviceID, String ourPackageID,
	        String ourPackageIdentity, Map<String, Object> jsonParams)
	{
		// Responder side of auth delegation, and every path returns true. The reply address starts
		// as the raw package ID and becomes node-specific only after the server-public check.
		// Replies sent before that point therefore use the raw address, as does the final CON_RESP
		// when authorisation was not requested.
		String adjustedRemoteID = remoteDeviceID;
		GTLog.DBGPRINTF(16, TAG, "processConReq("+remoteDeviceID+") IN (((((((((((((((((((((\n");
		GTLog.DBGPRINTF(16, TAG, "processConReq() annotations.size()="+jsonParams.size()+"\n");
		GTLog.DBGPRINTF(16, TAG, "processConReq() annotations.toString()="+jsonParams.toString()+"\n");
		
		// extract fields
		CONREQ_Parameters mConReqParm = CONREQ_Parameters.getInstance(jsonParams);
		
		// Collects the CON_RESP fields; it stays empty on the error branch and when no server
		// listener is given, and it is sent as it is below.
		HashMap<String, Object> vData = new HashMap<String, Object>(4);
		GTLog.DBGPRINTF(16, TAG, "processConReq\n");
		boolean isInterDeviceManagerEnterpriseUser = false;
		// authorize is a Boolean, so the null test comes before unboxing; a null or false value
		// takes the 503 branch.
		if (mConReqParm.authorize != null && mConReqParm.authorize == true)
		{
		if (mConReqParm.serverPublic == null)
		{
			ICCCoreProtocolHelpers.sendRemoteAuthErrorMessage(mSideChannel, remoteDeviceID, ourPackageID, ourPackageIdentity, 400,
					"missing parameters", false);
			return true;
		}

		// From here on, replies and the connection key use the requester's package combined with
		// its node ID, matching the key built in processSendRequest.
		adjustedRemoteID = InterDeviceUtils.createSpecificNodeGDWearAddress(remoteDeviceID,mConReqParm.gdwear_nodeID);
		
		// A main container whose admin disallows sub containers refuses with 507 before any
		// connection is created.
		if (!isSubContainerAllowed())
		{
			// IT admin has decided not to allow subContainers therefore return immediately, and abort with error. 
			ICCCoreProtocolHelpers.sendRemoteAuthErrorMessage(mSideChannel, adjustedRemoteID, ourPackageID, ourPackageIdentity, 507, "IT Admin not allowed Sub Containers", false);
			return true;
		}
			if (authDelegationServerListener != null)
			{
				// Passes false as the second argument, where processSendRequest passes true on the
				// requesting side, and creates this side's DH key pair before any check.
				InterDeviceConnection interDeviceConnection = new InterDeviceConnection(remoteDeviceID,false);
				interDeviceConnection.setRemoteDeviceID(mConReqParm.gdwear_nodeID);
				interDeviceConnection.createDHContainer();
				byte[] localPublicKey = interDeviceConnection.getDHLocalPublicKey();
				// Stored before the checks, so a rejected request still leaves its connection in
				// the map, replacing any earlier one under the same key.
				this.addInterDeviceConnection(adjustedRemoteID,interDeviceConnection);
				
				// Check that the SequenceID is valid for this connection
				// and save it as the most recently received
				
				if (interDeviceConnection.verifySequenceNumberSignature(mConReqParm.sequenceNumber,mConReqParm.sequenceNumberHash,retrieveLinkKey(interDeviceConnection)) == false)
				{
					// The sequence number's signature is checked with the activation link key for
					// the requester's device before its value is compared.
					GTLog.DBGPRINTF(12, TAG, "processConReq(): Error SequenceNumber sequence not authentic\n");	
					ICCCoreProtocolHelpers.sendRemoteAuthErrorMessage(mSideChannel, adjustedRemoteID, ourPackageID, ourPackageIdentity, 403,
							"None Authentic Sequence Number", false);
					return true;
				}
				// Replay guard: a number lower than the stored one is rejected, but an equal one
				// passes. For example, stored 5 accepts 5 or 6 and rejects 4.
				int currentSequenceNumber = mContainerControlListener.retrieveAuthorisationSequenceID(mConReqParm.gdwear_nodeID);
				if (currentSequenceNumber > mConReqParm.sequenceNumber)
				{
					GTLog.DBGPRINTF(12, TAG, "processConReq(): Error SequenceNumber signature not valid, out of sequence\n");	
					ICCCoreProtocolHelpers.sendRemoteAuthErrorMessage(mSideChannel, adjustedRemoteID, ourPackageID, ourPackageIdentity, 403,
							"None Authentic Sequence Number", false);
					return true;
				}
				// Persisted before the version and key checks, so a request that fails later still
				// raises the stored number.
				mContainerControlListener.persistAuthorisationSequenceID(mConReqParm.gdwear_nodeID,mConReqParm.sequenceNumber);
				
				// Check the version of SDK is the same between sender and receiver
				
				if (mConReqParm.gdClientVersion == null || mConReqParm.gdClientVersionHash == null)
				{
					// A missing version is treated as an incompatible client library. The local
					// listener gets error 114 and no reply goes back to the requester.
					GTLog.DBGPRINTF(12, TAG, "processConReq(): Error GDClientLibraryVersion missing from request, not compatible GD SDK version\n");	
					if (mContainerControlListener != null)
					{
						mContainerControlListener.onInterDeviceError(114);
					}
					return true;
				}
				
				// First the version string's signature is checked, then the local version is
				// stored on the connection and must equal the requester's exactly.
				if (interDeviceConnection.verifyGDClientLibraryVersion(mConReqParm.gdClientVersion, mConReqParm.gdClientVersionHash, retrieveLinkKey(interDeviceConnection)) == false)
				{
					GTLog.DBGPRINTF(12, TAG, "processConReq(): Error GDClientLibraryVersion not authentic\n");	
					ICCCoreProtocolHelpers.sendRemoteAuthErrorMessage(mSideChannel, adjustedRemoteID, ourPackageID, ourPackageIdentity, 114,
							"None Authentic Client Library Version", false);
					return true;
				}
				
				interDeviceConnection.setGDClientVersion(retrieveGDClientLibraryVersion());
				
				if (interDeviceConnection.getGDClientVersion().equals(mConReqParm.gdClientVersion) == false)
				{
					GTLog.DBGPRINTF(12, TAG, "processConReq(): Error received GDClientLibraryVersion does not match local GDLibraryVersion\n");	
					ICCCoreProtocolHelpers.sendRemoteAuthErrorMessage(mSideChannel, adjustedRemoteID, ourPackageID, ourPackageIdentity, 114,
							"None Compatible Client Library Version", false);
					return true;
				}
				
				// The server listener fills this buffer with the auth data and writes a status
				// value into retStatus. A false return refuses the request with 403.
				ByteArrayBuffer authRequest = new ByteArrayBuffer(1024);
		        GTInteger retStatus = new GTInteger(0);
		        
		        if (authDelegationServerListener.onReceiveAuthRequest(ourPackageID, authRequest, retStatus, null, null) == false)
		        {
		        	ICCCoreProtocolHelpers.sendRemoteAuthErrorMessage(mSideChannel, adjustedRemoteID, ourPackageID, ourPackageIdentity, 403, "forbidden", false);
					GTLog.DBGPRINTF(12, TAG, "processConReq: " + adjustedRemoteID + " is forbidden.\n");
					return true;
		        }
		        
				if (mConReqParm.enterpriseUserNumber != null)
				{
					// The listener's status value is compared with the requester's enterprise user
					// number; the result goes back in enterpriseUserMatch.
					isInterDeviceManagerEnterpriseUser = isEnterpriseMatch(retStatus.getValue(),mConReqParm.enterpriseUserNumber);
				}
				byte[] authData = authRequest.toByteArray();
				// The requester's public key is set before its signature is checked, and both must
				// pass before anything is encrypted for it.
				if (interDeviceConnection.setDHRemotePublicKey(mConReqParm.serverPublic) == false)
				{
					GTLog.DBGPRINTF(12, TAG, "processConReq(): Failure to set RemotePublicKey\n");
					ICCCoreProtocolHelpers.sendRemoteAuthErrorMessage(mSideChannel, adjustedRemoteID, ourPackageID, ourPackageIdentity, 500,
							"Failed to set remotePublicKey", false);
					return true;
				}
				
				// Verify Remote Public Key before using it
				if (interDeviceConnection.verifyRemotePublicKeySignature(mConReqParm.serverPublicHash,mConReqParm.serverPublic,retrieveLinkKey(interDeviceConnection)) == false)
			    {
					GTLog.DBGPRINTF(12, TAG, "processConReq(): Remote PublicKey verification failed\n");
					ICCCoreProtocolHelpers.sendRemoteAuthErrorMessage(mSideChannel, adjustedRemoteID, ourPackageID, ourPackageIdentity, 500,
							"remote public key verification failed", false);
					return true;
			    }
				
				
				// Auth bytes are Base64-encoded to a String so they can sit in the JSON secure
				// package.
				byte[] encodedAuthData = Base64.encode(authData, Base64.DEFAULT);
				String authKey = new String(encodedAuthData);
				 	// Build SecurePackage 
				 	// associate authKey =  <encoded auth>
				 	// associate subcontainer policy key = <subcontainer policy>
				 	// associate client library version and its signature
				 	// Encrypt Using DH Container
				byte[] encryptedDataPackage = null;
				String securePackageMessage = null;
				
				try
				{
					// These key names must match what processConResp reads: clientLibraryKey and
					// interd_subcontainer_policy through extractFromSecurePackage, and the auth
					// key through ICCCoreProtocolHelpers.extractAuthKey.
					JSONObject securePackageObject = new JSONObject();
					securePackageObject.put("authKey", authKey);
					// The policy is looked up by the requester's node ID, which was set on the
					// connection above.
					String subContainerPolicyBody = retrieveSubContainerPolicy(interDeviceConnection.getRemoteDeviceID());
					securePackageObject.put("interd_subcontainer_policy", subContainerPolicyBody);
					String gdLibraryVersionKey = interDeviceConnection.getGDClientVersion();
					securePackageObject.put("clientLibraryKey", gdLibraryVersionKey);
					String gdLibraryVersionHashKey = interDeviceConnection.getGDClientLibraryVersionSignature(retrieveLinkKey(interDeviceConnection), gdLibraryVersionKey);
					securePackageObject.put("clientLibraryHashKey", gdLibraryVersionHashKey);
					securePackageMessage = securePackageObject.toString();
				}
				catch (JSONException e)
				{
					GTLog.DBGPRINTF(12, TAG, "processConReq(): JSON exception: "+e.getMessage()+"\n");
					ICCCoreProtocolHelpers.sendRemoteAuthErrorMessage(mSideChannel, adjustedRemoteID, ourPackageID, ourPackageIdentity, 500,
							"failed to create package", false);
					return true;
				}
					
				// provide the Remote Device the public Key and the SecurePackage
				// Encrypted Message
				byte[] secureDataMessageBody = securePackageMessage.getBytes();
				// Encrypted with the connection's DH material after the remote key was set, so
				// only the requester's matching connection can decrypt it.
				encryptedDataPackage = interDeviceConnection.encryptDataToSend(secureDataMessageBody);
				// This side's public key and its signature let the requester verify it with the
				// shared link key before deriving the shared secret.
				vData.put("clientPublic", localPublicKey);
				vData.put("clientPublicHash", interDeviceConnection.getDHLocalPublicKeySignature(retrieveLinkKey(interDeviceConnection)));
				vData.put("securePackage",encryptedDataPackage);
				vData.put("enterpriseUserMatch", isInterDeviceManagerEnterpriseUser);
				// The received sequence number is echoed with a fresh signature; processConResp
				// checks both the signature and that it equals the number it sent.
				vData.put("sequenceNumberKey", mConReqParm.sequenceNumber);
				vData.put("sequenceNumberHashKey",interDeviceConnection.getSequenceNumberSignature(retrieveLinkKey(interDeviceConnection), mConReqParm.sequenceNumber));
			}
		}
		else
		{
			// Refuses with 503, then still falls through to send a CON_RESP with an empty vData to
			// the raw address.
			ICCCoreProtocolHelpers.sendRemoteAuthErrorMessage(mSideChannel, remoteDeviceID, ourPackageID, ourPackageIdentity, 503, "Auth delegation currently unavailable", false);
		}

		IccAppInfo appInfo = new IccAppInfo(true, ourPackageID, ourPackageIdentity, null, null, adjustedRemoteID);
		// Every path that reaches here sends a version 2 CON_RESP over the side channel, addressed
		// with adjustedRemoteID.
		mSideChannel.sendSideChannelData(adjustedRemoteID, appInfo, "sc2", IccVersion.V2, IccCommand.INTER_DEVICE_CON_RESP, vData);

		GTLog.DBGPRINTF(16, TAG, "processConReq() OUT )))))))))))))))))))))))))))))\n");
	return true;
	}
	
	

	 
	   /**
	    * ProcessConRespMessage and use the DH Container to decrypt, if successful
	    * 1) Verify remote public key signature and sending device
	    * 2) Verify sequenceID is authentic and matches the one sent
	    * 3) Set Remote Public Key
	    * 4) decrypt secure package and compare GD Client Library versions
	    * 5) extract authKey and hand it to application
	    * 6) process remote device's subcontainer policy
	    */
	  public void processConResp(AuthDelegationClientEventsListener authDelegationClientListener,
	        String aRemoteDeviceID, String aLocalPackageID, String aLocalPackageIdentity,
	        Map<String, Object> jsonParams)
	  {   
	    // Requester side of auth delegation, completing what processSendRequest started. Any
	    // failure is reported through the client listener with success false, and the method
	    // returns.
	    GTLog.DBGPRINTF(16, TAG, "processConResp("+aRemoteDeviceID+") IN\n");

	    // A non-null code means the remote side refused. Only auth errors reach the client
	    // listener, and connection errors are logged and dropped.
	    CONRESP_Parameters conRespParm = CONRESP_Parameters.getInstance(jsonParams);
	    // Handle a received error
	    if (conRespParm.code != null)
	    {
	      GTLog.DBGPRINTF(12, TAG, "processConResp(): error received:"+conRespParm.code+" : "+conRespParm.message+" authError = "+conRespParm.authError+"\n");
	      // Handle an authError coming back.
	      if (conRespParm.authError)
	      {
	        if (authDelegationClientListener != null)
	        {
	          authDelegationClientListener.onAuthDelegationResponse(null, aRemoteDeviceID, false, conRespParm.code, conRespParm.message);
	        }
	      }        
	      return; // whether auth or connect error - no response to send
	    }

	    if (conRespParm.clientPublic != null && conRespParm.securePackage != null)
	    {
	      // A response counts as auth when it carries both the responder's public key and the
	      // secure package, and as connect when it carries a certificate and a port; both flags
	      // can be set.
	      GTLog.DBGPRINTF(16, TAG, "processConResp("+aRemoteDeviceID+") auth request\n");
	      conRespParm.isAuth = true;
	    }

	    if (conRespParm.serverCert != null && conRespParm.port != null)
	    {
	      GTLog.DBGPRINTF(16, TAG, "processConResp("+aRemoteDeviceID+") connection request\n");
	      conRespParm.isConnect = true;
	    }
	    
	    if (!conRespParm.isAuth && !conRespParm.isConnect)
	    {
	    	GTLog.DBGPRINTF(12, TAG, "processConResp("+aRemoteDeviceID+") ERROR: neither auth or connection!\n");
	    	return;
	    }
	    // For an auth response the connection key is rebuilt from the package and the responder's
	    // node ID. A connect-only response keeps the raw address and ends in the else branch
	    // below, which only logs.
	    String aLocalPackageREMapped = aRemoteDeviceID;
	    if (conRespParm.isAuth)
	    {
			aLocalPackageREMapped = InterDeviceUtils.createSpecificNodeGDWearAddress(aRemoteDeviceID,conRespParm.gdwear_nodeID);
    		if (conRespParm.clientPublic == null || conRespParm.securePackage == null)
		    {
		        if (authDelegationClientListener != null)
		        {
		        	GTLog.DBGPRINTF(12, TAG, "processConResp() - "+aLocalPackageREMapped+" failed with code:"+conRespParm.code);
		          authDelegationClientListener.onAuthDelegationResponse(null, aLocalPackageREMapped, false, conRespParm.code, null);
		        }
		        return;
		    }
    		
	    GTLog.DBGPRINTF(14, TAG, "processConResp() - authDelegationClientListener ="+authDelegationClientListener+"\n");
	    // Finds the connection that processSendRequest stored under the same node-specific key;
	    // without it there is no DH material, and the response is dropped.
	    InterDeviceConnection interDeviceConnection = getInterDeviceConnection(aLocalPackageREMapped);
	    // With no client listener the response is ignored, since no caller could receive the key.
	    if (authDelegationClientListener != null && conRespParm.securePackage != null && conRespParm.clientPublic != null)
	    {
	      GTLog.DBGPRINTF(14, TAG, "processConResp() - application key ="+aLocalPackageREMapped+"\n");   
	      if (interDeviceConnection == null)
	      {
	    	  GTLog.DBGPRINTF(14, TAG, "processConResp() - no DH container\n");
	    	  return;
	      }
	      
	      // Verify Remote Public Key
	      
	      if (interDeviceConnection.verifyRemotePublicKeySignature(conRespParm.clientPublicHash,conRespParm.clientPublic,retrieveLinkKey(interDeviceConnection)) == false)
	      {
	    	 // The responder's public key must carry a valid signature under the activation link
	    	 // key before any other field is trusted.
	    	 GTLog.DBGPRINTF(12, TAG, "processConResp(): Remote PublicKey verification failed\n");
	    	 authDelegationClientListener.onAuthDelegationResponse(null, aLocalPackageREMapped, false, -1, "Remote PublicKey verification failed");
	    	 return;
	      }
	     
	      // Verify DeviceID Matches one Sent
	      if (interDeviceConnection.getRemoteDeviceID().equals(conRespParm.gdwear_nodeID) == false)
			{
				// The responder's node ID must equal the device ID the request was built for, so a
				// reply from another node is rejected.
				GTLog.DBGPRINTF(12, TAG, "processConResp(): Error Received Message from a different device than one which was sent\n");	
				authDelegationClientListener.onAuthDelegationResponse(null, aLocalPackageREMapped, false, -1, "Remote Message Received from Wrong device");
				return;
			}
	      
	      // Verify the returned Sequence Number Signature
		       if (interDeviceConnection.verifySequenceNumberSignature(conRespParm.sequenceNumber,conRespParm.sequenceNumberHash,retrieveLinkKey(interDeviceConnection)) == false)
		      {
					// The echoed sequence number must be signed correctly and must equal the
					// number on the connection. For example, stored 7 means the request carried 8,
					// and the response must carry 8.
					GTLog.DBGPRINTF(12, TAG, "processConResp(): Error SequenceNumber sequence not authentic\n");	
					authDelegationClientListener.onAuthDelegationResponse(null, aLocalPackageREMapped, false, -1, "Remote Auth SequenceID not authentic");
					return;
		      }
		      
		      // Ensure that it hasn't been tampered with along the way
		       if (conRespParm.sequenceNumber != interDeviceConnection.getAuthSequenceID())
			      {
						GTLog.DBGPRINTF(12, TAG, "processConResp(): Error SequenceNumber doesn't match original sequence number\n");	
						authDelegationClientListener.onAuthDelegationResponse(null, aLocalPackageREMapped, false, -1, "SequenceNumber doesn't match original sequence number");
						return;
			      }
		      
	      // The remote key is set before decryption, in the same order the responder followed
	      // before it encrypted the package.
	      if (interDeviceConnection.setDHRemotePublicKey(conRespParm.clientPublic) == false)
	      {
		  	GTLog.DBGPRINTF(12, TAG, "processConResp(): Failed to set remote public key\n");	
	    	authDelegationClientListener.onAuthDelegationResponse(null, aLocalPackageREMapped, false, -1, "failed to set remote public key");
		    return;
	     }

		  // A null result means the secure package could not be decrypted with the derived key.
		  byte[] decryptedMessage = interDeviceConnection.decryptReceivedData(conRespParm.securePackage);
		  if (decryptedMessage == null)
		  {
			  GTLog.DBGPRINTF(12, TAG, "processConResp(): Failed to decrypt secure package\n");
			  authDelegationClientListener.onAuthDelegationResponse(null, aLocalPackageREMapped, false, -1, "Failed to decrypt secure package");
			  return;
		  }
		  
		  
		  // Extract and Compare GDClientLibraryVersions to ensure compatible SDK version.
		  String remoteGDClientLibraryVersion = extractFromSecurePackage(decryptedMessage,"clientLibraryKey");
		  
		  // The responder's library version must equal the one stored on the connection in
		  // processSendRequest; a missing or different version fails with code 114.
		  if (remoteGDClientLibraryVersion == null || remoteGDClientLibraryVersion.equals(interDeviceConnection.getGDClientVersion()) == false)
		  {
			  GTLog.DBGPRINTF(12, TAG, "GDClientLibraryVersion does not match\n");	
				authDelegationClientListener.onAuthDelegationResponse(null, aLocalPackageREMapped, false, 114, "version of GD Client Library does not match");
				return;
		  }

		  // The auth key is handed to the listener as extracted; a null result fails with -1.
		  byte[] authKeyReceivedEnc = ICCCoreProtocolHelpers.extractAuthKey(decryptedMessage); 
	      if (authKeyReceivedEnc == null)
	      {
	        GTLog.DBGPRINTF(12, TAG, "processConResp(): Failed to extract auth key\n");
				authDelegationClientListener.onAuthDelegationResponse(null, aLocalPackageREMapped, false, -1, "Failed to extract Auth Key");
	      }
	      else
	      {
	        GTLog.DBGPRINTF(16, TAG, "processConResp(): Extracted auth key successfully\n");
	        // On success the listener receives the key first. The policy from the package is then
	        // handled, which on a sub container stores it and echoes it back to the responder.
	        authDelegationClientListener.onAuthDelegationResponse(authKeyReceivedEnc, aLocalPackageREMapped, true, 0, null);
	        String policyBody = extractFromSecurePackage(decryptedMessage, "interd_subcontainer_policy");
	        processSubContainerPolicy(policyBody,aLocalPackageREMapped);
	        
	    	// Completes the re-authorisation started by an ensure-unlocked request: the remote
	    	// side is now told it can send its waiting data.
	    	if (mRemoteDevicePendingDataMessage)
				{
					GTLog.DBGPRINTF(16, TAG, "processConResp(): Authorised. Remote Device has data for us.\n");
					mRemoteDevicePendingDataMessage = false;
					sendControlMessage(CONTROL_MESSAGE_REMOTE_CONTAINER_UNLOCKED,InterDeviceUtils.createSpecificNodeGDWearAddress(interDeviceConnection.getPackageName(), interDeviceConnection.getRemoteDeviceID()));
				}
			
			// If this side has a message held back, the remote container is asked to confirm it is
			// unlocked, and delivery continues when the unlocked reply arrives.
			if (mInterDeviceDataControl.isPendingDataMessage())
			{
				GTLog.DBGPRINTF(16, TAG, "processConResp(): Authorised. We have data to send.\n");
				sendControlMessage(CONTROL_MESSAGE_ENSURE_CONTAINER_UNLOCKED,InterDeviceUtils.createSpecificNodeGDWearAddress(interDeviceConnection.getPackageName(), interDeviceConnection.getRemoteDeviceID()));
			}
				

	      }
	    }
	    }
	    else
	    {
	    	// Reached for responses that are connect-only, not auth.
	    	GTLog.DBGPRINTF(16, TAG,"processConResp(): No auth delegate registered.\n");
	    }
	    GTLog.DBGPRINTF(16, TAG, "processConResp("+aLocalPackageREMapped+") OUT\n");
	  }
	  

	  /**
	   * 1) For a CON_REQ with JSON annotations, create a new connection with the next auth sequence number
	   * 2) Queue the INTER_DEVICE_CON_REQ for sending to the remote device
	   */
	  public void processSendRequest(String aRemoteAddress, IccCommand aCommand, boolean conReq, boolean jsonAnnot,
	        Map<String, Object> jsonParams, AuthDelegationClientEventsListener aAuthListener)
	  {
		  // Requester entry point. A CON_REQ with JSON annotations opens a new connection with a
		  // fresh sequence number; any other command reuses the connection already stored under
		  // aRemoteAddress.
		  GTLog.DBGPRINTF(16, TAG, "processSendRequest("+aRemoteAddress+")\n");
		  // The reuse path needs an existing connection for the exact address, or nothing is sent.
		  if (aCommand != IccCommand.CON_REQ || jsonAnnot == false)
		  {
			  InterDeviceConnection connection = this.getInterDeviceConnection(aRemoteAddress);
			  if (connection == null)
			  {
				  GTLog.DBGPRINTF(12, TAG, "processSendRequest() - No connection\n");
				  return;
			  }
			  InterDeviceSendTask sendTask = new InterDeviceSendTask(aRemoteAddress, IccCommand.INTER_DEVICE_CON_REQ,conReq,jsonAnnot, jsonParams, mSideChannel,aAuthListener,null,null,connection);
			  InterDeviceHelpers.queueTaskForExecution(mServiceMessenger, sendTask);			  
		  }
		  else
		  {
			  // The new-connection path works only on a sub container, which has the main
			  // container's device ID; elsewhere the request is dropped.
			  String deviceID = getRemoteDeviceID();
			  if (deviceID == null)
			  {
			      GTLog.DBGPRINTF(16, TAG, "processSendRequest ERROR no RemoteDeviceID\n");
			      return;
			  }
				
		  // Passes true, where processConReq passes false for the responding side, and is stored
		  // under the package-plus-node key that processConResp looks up.
		  InterDeviceConnection connection = new InterDeviceConnection(aRemoteAddress,true);
		  connection.setRemoteDeviceID(deviceID);
		  String appName = InterDeviceUtils.createSpecificNodeGDWearAddress(aRemoteAddress,deviceID);
		  this.addInterDeviceConnection(appName,connection);
		  // The main listener is preferred; sequence IDs and the library version both come from
		  // whichever listener is set.
		  InterDeviceActivationControlListener controlListener = null;
		  if (mContainerControlListener != null)
		  {
			  controlListener = mContainerControlListener;
		  }
		  else if (mSubContainerControlListener != null)
		  {
			  controlListener = mSubContainerControlListener;
		  }
		  
		  // Reads the stored number N and persists it unchanged. The connection expects N+1 and
		  // the request carries N+1; for example, stored 3 sends 4, and the response must echo 4.
		  int sequenceID = controlListener.retrieveAuthorisationSequenceID(connection.getRemoteDeviceID());
		  String remoteDeviceID = connection.getRemoteDeviceID();
		  controlListener.persistAuthorisationSequenceID(remoteDeviceID, sequenceID);
		  connection.setAuthSequenceID(sequenceID + 1);
		  
	      // Stored so processConResp can compare it with the version inside the decrypted secure
	      // package.
	      connection.setGDClientVersion(controlListener.retrieveGDClientLibraryVersion());  
		  // Writes into the caller's map, so the sequence number travels with the annotations that
		  // the send task serialises.
		  jsonParams.put("sequenceNumberKey", sequenceID+1);
		  InterDeviceSendTask sendTask = new InterDeviceSendTask(aRemoteAddress, IccCommand.INTER_DEVICE_CON_REQ,conReq,jsonAnnot, jsonParams, mSideChannel,aAuthListener,null,null,connection);
		  InterDeviceHelpers.queueTaskForExecution(mServiceMessenger, sendTask);
		  }
	  }


	/**
	 * A device that receives an activation message without starting one creates its activation
	 * control here with false, whereas processStartSubContainer passes true.
	 */
	public boolean processSubContainerActivation(String aRemoteAddress, String aBoundedGDAppID, String aBoundedGDAppVersion,
	        Map<String, Object> jsonParams) 
	{
		if (mActivationControl == null)
		{
			GTLog.DBGPRINTF(16, TAG, "processSubContainerActivation() - Non initiating Device, Activation message received start GDWearActivationControl\n");
			mActivationControl = new InterDeviceActivationControl(mServiceMessenger,mSideChannel,this,false);
		}
		return mActivationControl.processSubContainerActivation(aRemoteAddress,aBoundedGDAppID, aBoundedGDAppVersion, jsonParams);
	}


	/**
	 * The validation code goes to the main listener if set, otherwise to the sub-container
	 * listener; with neither, nothing is shown.
	 */
	public void promptUserToAcceptValidationCode(String aValidationCode) 
	{
		GTLog.DBGPRINTF(16, TAG, "promptUserToAcceptValidationCode\n");
		if (mContainerControlListener != null)
		{
			mContainerControlListener.displayAuthenticationUI(aValidationCode);
		}
		else if (mSubContainerControlListener != null)
		{
			mSubContainerControlListener.displayAuthenticationUI(aValidationCode);
		}
	}

	/**
     * this relies on the deviceID portion of the packageName
     */
    public synchronized void replyTo_interDevice(String appName, Bundle aParams,
            ICCController.ForegroundOption aForeground, String[] anAttachments, String requestID)
            throws GTServicesException
        {
			
		// appName must be the node-specific key the connection was stored under; with no match the
		// reply is logged and dropped without an exception.
		InterDeviceConnection connection = this.getInterDeviceConnection(appName);
		if (connection != null)
		{
			mInterDeviceDataControl.replyTo(connection,appName,aParams,aForeground,anAttachments,requestID);
		}
		else
		{
			GTLog.DBGPRINTF(12, TAG, "replyTo_interDevice() - No connection\n");
		}
    }
    
  /**
   * Supplies the activation link key that every signature check and signature creation in the
   * handshake uses. It is looked up by the connection's remote device ID and is null when that ID
   * or both listeners are missing.
   */
  String retrieveLinkKey(InterDeviceConnection connection)
  {
    GTLog.DBGPRINTF(16, TAG, "retrieveLinkKey()\n");
    
    String deviceID = connection.getRemoteDeviceID();
    if (deviceID == null)
    {
    	return null;
    }
    // called on main container
	if (mContainerControlListener != null)
	{	
		GTLog.DBGPRINTF(16, TAG, "retrieveLinkKey MainContainer()\n");
		return mContainerControlListener.retrieveActivationLinkKey(deviceID);
	}
	// Called On Sub Container
	else if (mSubContainerControlListener != null)
	{
		GTLog.DBGPRINTF(16, TAG, "retrieveLinkKey SubContainer()\n");
		return mSubContainerControlListener.retrieveActivationLinkKey(deviceID);
	}
	return null;
  }

    
	/**
	 * The location hint travels in the bundle next to the type field; the receiver takes no action
	 * on this type in onControlMessageReceived.
	 */
	public void sendPromptUserStartSubContainerActivationMessage(String remoteDeviceID,String locationHint)
	{
		GTLog.DBGPRINTF(16, TAG, "sendPromptUserStartSubContainerActivationMessage\n");
		Bundle controlMessageBuffer = new Bundle();
		controlMessageBuffer.putString("interd_Control_Message_PromptString", locationHint);
		sendControlMessage(CONTROL_MESSAGE_PROMPT_ACTIVATION_START,remoteDeviceID,controlMessageBuffer);
	}



	  /**
	   * Stores the message as pending data and asks the remote container to ensure it is unlocked.
	   * @return request ID of the pending message
	   * @throws GTServicesException
	   */
	public synchronized String sendTo_interDevice(String aRemotePackageID, String aServiceIdentifier, String aVersion,
	        String aMethod, Bundle aParams, String[] attachments, ICCController.ForegroundOption aForeground)
	        throws GTServicesException
	{
		// Builds the outgoing message but does not send it. The message waits in the data control
		// until the remote side answers the ensure-unlocked request with an unlocked message,
		// which triggers processPendingDataMessage.
		InterDeviceDataMessage.MessageParameters message = new InterDeviceDataMessage.MessageParameters();

		message.mServiceID.setValue(aServiceIdentifier);
		message.mVersion.setValue(aVersion);
		message.mMethod.setValue(aMethod);
		message.mApplication = aRemotePackageID;
		message.mAttachments = attachments;
		message.mParamsRaw = aParams;
		message.mFront = aForeground;
		// The request ID is generated now and returned at once, so callers can match later replies
		// before the data itself has been sent.
		message.mRequestID.setValue(mInterDeviceDataControl.generateRequestID(aRemotePackageID, aServiceIdentifier));
		
		mInterDeviceDataControl.setPendingDataMessage(message);
		
		// aRemotePackageID is used as the connection key, so it must be the node-specific address
		// for the control task to find its connection.
		sendControlMessage(CONTROL_MESSAGE_ENSURE_CONTAINER_UNLOCKED, aRemotePackageID);		
		return message.mRequestID.getValue();
	}

	  /**
	   * Inter Device specific Updating Policy, sent to every ready connection
	   */       
	 public void sendUpdatePolicy(String policyBody)
	 {
		GTLog.DBGPRINTF(16, TAG, "sendUpdatePolicy() \n");
		// Sends the policy to every connection marked ready and skips the rest; each message goes
		// to this app's package at that connection's remote node.
		Iterator<Map.Entry<String, InterDeviceConnection>> iterator = mDeviceConnections.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry<String,InterDeviceConnection> entry = iterator.next();
			InterDeviceConnection connection = entry.getValue();

			if (connection != null && connection.isConnectionReady())
			{
				Bundle controlMessage = new Bundle();
				controlMessage.putString("interd_policy_body", policyBody);
				// The address is rebuilt from the local package name and the stored node ID rather
				// than taken from the map key.
				String address = InterDeviceUtils.createSpecificNodeGDWearAddress(GTBaseContext.getInstance().getApplicationContext().getPackageName(),connection.getRemoteDeviceID());
				
				InterDeviceSendControlTask sendControlTask = new InterDeviceSendControlTask(address,IccCommand.INTER_DEVICE_POLICY,controlMessage,
						mSideChannel,connection,this);
				
				InterDeviceHelpers.queueTaskForExecution(mServiceMessenger, sendControlTask);
			}
		}
		
	 }
	 
   /**
    * Inter Device specific Updating Policy, sent to a specific address
    */       
 public void sendUpdatePolicy(String policyBody,String remoteAddress)
 {
	GTLog.DBGPRINTF(16, TAG, "sendUpdatePolicy() specific address \n");
	// Unlike the broadcast form, this sends to the one address given and does not check whether
	// the connection is ready.
	InterDeviceConnection interDeviceConnection = this.getInterDeviceConnection(remoteAddress);
	if (interDeviceConnection == null)
	{
		GTLog.DBGPRINTF(16, TAG, "sendUpdatePolicy ( ) no remote device connection for specific message\n");
		return;
	}
	
	Bundle controlMessage = new Bundle();
	controlMessage.putString("interd_policy_body", policyBody);

	InterDeviceSendControlTask sendControlTask = new InterDeviceSendControlTask(remoteAddress,IccCommand.INTER_DEVICE_POLICY,controlMessage,
			mSideChannel,interDeviceConnection,this);
	
	InterDeviceHelpers.queueTaskForExecution(mServiceMessenger, sendControlTask);
	
 }

	/**
	 * Set InterDeviceConnectListener to be notified of mainContainer Device Changes
	 */
	  public void setInterDeviceConnectedListener(InterDeviceConnectedListener aListener)
	  {
		  // Receives containerCameIntoRange and containerOutOfRange from the node callbacks; may
		  // be null, in which case those callbacks only update state.
		  mDeviceConnectedListener = aListener;
	  }
	  


		/**
		 * Set InterDeviceContainerControlListener which provides access to containerControl related Methods
		 */
	  public void setInterDeviceContainerControlListener(InterDeviceContainerControlListener aListener)
	  {
		  // Setting this makes the code behave as a main container everywhere both listeners are
		  // checked.
		  mContainerControlListener = aListener;
	  }

	/**
	 * Set InterDeviceSubContainerControlListener which provides access to AGD Related functionality
	 */
	  public void setInterDeviceSubContainerListener(InterDeviceSubContainerControlListener aListener)
	  {
		  // Takes effect only while no main listener is set, since the main listener is checked
		  // first in shared branches.
		  mSubContainerControlListener = aListener;
	  }



	/**
	 * set ServiceClientListener - to deliver messages to clients via the container
	 */
	
	public void setServiceClientListener(ServiceClientListener aListener)
	{
		// Before setup the listener is parked in a field and passed on by setupInterDeviceManager;
		// after setup it goes straight to the data control.
		GTLog.DBGPRINTF(16, TAG, "setServiceClientListener() - aListener = "+aListener +" DeviceDataControl = "+mInterDeviceDataControl+"\n");
		if (mInterDeviceDataControl != null)
		{ 
			mInterDeviceDataControl.setServiceClientListener(aListener);			
		}
		else
		{
			mServiceClientListener = aListener;
		}
		
	}



	/**
	 * set ServiceListener - to deliver messages to clients via the container
	 */
	public void setServiceListener(ServiceListener aListener)
	{
		// Same parking scheme as setServiceClientListener, so the call order relative to setup
		// does not matter.
		GTLog.DBGPRINTF(16, TAG, "setServiceListener() - aListener = "+aListener +" DeviceDataControl = "+mInterDeviceDataControl+"\n");
		if (mInterDeviceDataControl != null)
		{
			mInterDeviceDataControl.setServiceListener(aListener);
		}
		else
		{
		    mServiceListener = aListener;
		}
	}

	   /**
	    * ICCManager has loaded; set up the hardware adaptor and data control, then
	    * start any pending sub container activation
	    */
	   public void setupInterDeviceManager(IccManager iccManager,SideChannelSignallingServiceImpl sideChannel)
	   {
		    // The manager, side channel and messenger are stored before the framework check, so
		    // later send tasks have a messenger even when inter-device comms are off.
		    mIccManager = iccManager;
			mSideChannel = sideChannel;
			mServiceMessenger = mIccManager.getServiceMessenger();
			// Without the wearable framework the method returns here, leaving no data control and
			// no hardware callbacks.
			boolean framework = InterDeviceHardwareAdaptor.createInstance().isWearableFrameworkSupported();
			if (framework == false)
			{
				GTLog.DBGPRINTF(14, TAG, "Wearable Framework not linked to app so can't use InterDevice comms \n");
				return;
			}
			// Registering this instance before setup lets the adaptor deliver node and message
			// callbacks here as soon as it starts.
			InterDeviceHardwareAdaptor.createInstance().registerCallbackInterface(this);
			InterDeviceHardwareAdaptor.createInstance().setup();

			// Parked listeners and the ICC manager's app control are handed over once the data
			// control exists.
			mInterDeviceDataControl = InterDeviceDataControl.createInstance(mSideChannel);
			
			if (mServiceListener != null)
			{	
				mInterDeviceDataControl.setServiceListener(mServiceListener);
			}
			if (mServiceClientListener != null)
			{
				mInterDeviceDataControl.setServiceClientListener(mServiceClientListener);
			}
			AppControl appControl = mIccManager.getAppControl();
			if (appControl != null)
			{
				mInterDeviceDataControl.setAppControl(appControl);
			}
			// Replays a startSubContainerActivation that arrived before setup, now that the
			// messenger and side channel exist.
			if (framework && mPendingActivation)
			{
				mPendingActivation = false;
				processStartSubContainer(mPendingActivationAppName);
				mPendingActivationAppName = null;
			}
			
			// The flag is set under the lock and one waiter is notified; any other waiters see the
			// flag on their next three-second timeout.
			synchronized (mSetupLock)
			{
				GTLog.DBGPRINTF(16, TAG, "setupInterDeviceManager() - setup completed \n");
				mSetupComplete = true;
				mSetupLock.notify();
			}
	   }
	   
	   public void startSubContainerActivation(String subContainerAppName)
	   {
		   // A non-null ICC manager stands in for completed setup; otherwise the request waits in
		   // the two pending fields until setup replays it.
		   if (mIccManager != null)
		   {
			   processStartSubContainer(subContainerAppName);
		   }
		   else
		   {
			   mPendingActivation = true;
			   mPendingActivationAppName = subContainerAppName;
		   }
	   }
	/*
	 * User's confirm/deny response to the generated validation code
	 */
	public void userValidationCodeResponse(String validationCode, InterDeviceActivationControlInterface.ValidationCodeResponse validationCodeResponse)
	{
		// Forwards the user's decision on the displayed code; it needs an activation control,
		// which exists only while an activation is in progress.
		GTLog.DBGPRINTF(16, TAG, "userValidationCodeResponse() response ="+validationCodeResponse+"\n");
		mActivationControl.userValidationCodeResponse(validationCode, validationCodeResponse);
	}
	
	/**
	 * Used only to make log lines readable; unknown codes print as a generic label.
	 */
	private String printControlMessage(int control)
	{
		String returnValue = "Unknown Control Message";
		switch (control)
		{
			case CONTROL_MESSAGE_ENSURE_CONTAINER_UNLOCKED:
				returnValue = "CONTROL_MESSAGE_ENSURE_CONTAINER_UNLOCKED";
				break;
			case CONTROL_MESSAGE_REMOTE_CONTAINER_UNLOCKED:
				returnValue = "CONTROL_MESSAGE_REMOTE_CONTAINER_UNLOCKED";
				break;
			case CONTROL_MESSAGE_REAUTHORIZATION_REQUIRED:
				returnValue = "CONTROL_MESSAGE_REAUTHORIZATION_REQUIRED";
				break;
			case CONTROL_MESSAGE_PROMPT_ACTIVATION_START:
				returnValue = "CONTROL_MESSAGE_PROMPT_ACTIVATION_START";
				break;
			default:
				break;
		}
		return returnValue;
	}

}
