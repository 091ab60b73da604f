/*
 * Builds the parameter map for one outbound ICC command and sends it to the peer device over the
 * side channel, then records the outcome in the IccManager state and tells the listeners. A
 * connection request with authorization first creates a Diffie-Hellman container on the
 * connection. It then adds the local public key, plus signatures made with the stored link key
 * over that key, the sequence number and the client library version. For an ACT command, the
 * message ID in the caller's parameters picks one step of the SSP protocol, and the value that
 * step produces is attached. ACT_RESP, ACT_REQ and STREAM_PUSH return without sending anything.
 */
package com.solmetro.gt.interdevice_icc;

import com.solmetro.gt.containercomms.invoke.SideChannelSignallingServiceImpl;
import com.solmetro.gt.icc.AuthDelegationClientEventsListener;
import com.solmetro.gt.icc.IccCommand;
import com.solmetro.gt.icc.IccVersion;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.icc.InterDeviceSSPProtocol;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.utils.IccAppInfo;
import com.solmetro.gt.utils.SUBACT_Parameters;

import java.util.HashMap;
import java.util.Map;

public final class InterDeviceSendTask implements Runnable {
	private final static String TAG = InterDeviceSendTask.class.getSimpleName();


	/**
	 * Stores the references as given; the params map is kept as it is and is only copied when
	 * run() executes.
	 */
	public InterDeviceSendTask(final String packageName,
							   final IccCommand command,
							   final boolean shouldSend,
							   final boolean shouldAuthorize,
							   final Map<String, Object> params,
							   final SideChannelSignallingServiceImpl sideChannel,
							   final AuthDelegationClientEventsListener authListener,
							   final InterDeviceMessageListener interDeviceMessageListener,
							   final InterDeviceSSPProtocol protocol,
							   final InterDeviceConnection connection) {

		this.packageName = packageName;
		this.shouldConnect = shouldSend;
		this.shouldAuthorize = shouldAuthorize;


		this.params = params;
		this.sideChannel = sideChannel;
		this.authListener = authListener;
		this.command = command;
		this.interDeviceMessageListener = interDeviceMessageListener;
		this.sspProtocol = protocol;
		this.connection = connection;
	}

	@Override
	public void run() {
		IccVersion version = IccVersion.V2;

		// A fresh map, so the keys added below never change the caller's params map.
		Map<String, Object> allParams = new HashMap<String, Object>(4);

		GTLog.DBGPRINTF(16, TAG, "run() command = "+this.command+" numberAnnotation = "+(this.params != null ? this.params.size() : 0)+"\n");


		if (params != null) {
			allParams.putAll(params);
		}

		// Added after the caller's entries are copied, so it overwrites any caller-supplied
		// "timestampKey".
		allParams.put("timestampKey", System.currentTimeMillis());

		if (command == IccCommand.INTER_DEVICE_CON_REQ) {
			GTLog.DBGPRINTF(16, TAG, "run() CON_REQ\n");

			// Without authorization, a CON_REQ goes out carrying only the caller's parameters and
			// the timestamp.
			if (this.shouldAuthorize) {
				GTLog.DBGPRINTF(16, TAG, "run() should authorize\n");

				// Must run before getDHLocalPublicKey(), which reads the key from this container.
				this.connection.createDHContainer();

				//serverPublic
				allParams.put("serverPublic", connection.getDHLocalPublicKey());

				//serverPublicHash

				String linkKey = InterDeviceManager.getInstance().retrieveLinkKey(connection);

				GTLog.DBGPRINTF(16, TAG, "link key size ="+ linkKey.length()+"\n");

				// With an empty link key and a listener present, error 108 is reported and the
				// task returns before anything is sent or any state changes.
				if (linkKey.equals("")) {
					if (this.authListener != null) {
						this.authListener.onAuthDelegationError(packageName, 108);
						return;
					}
				}
				allParams.put("serverPublicHash", connection.getDHLocalPublicKeySignature(linkKey));

				//sequenceNumberHashKey
				int sequenceID = connection.getAuthSequenceID();

				// The same sequenceID is signed here and also sent in plain form below, so the
				// receiver has both the value and its signature.
				allParams.put("sequenceNumberHashKey", connection.getSequenceNumberSignature(linkKey, sequenceID));

				//sequenceNumberKey
				allParams.put("sequenceNumberKey", sequenceID);

				//clientLibraryKey
				String clientLibrary = connection.getGDClientVersion();

				allParams.put("clientLibraryKey", clientLibrary);

				//clientLibraryHashKey
				allParams.put("clientLibraryHashKey", connection.getGDClientLibraryVersionSignature(linkKey, clientLibrary));

			}

		} else if (command == IccCommand.INTER_DEVICE_CONTROL) {
			// no extra parameters
		} else if (command == IccCommand.INTER_DEVICE_ACT) {
			// The message ID chooses the step: 0 sends the DH public key, 1 the commitment, 2 the
			// nonce and 3 the DH commitment; any other value is sent with no extra parameters.
			int messageType = SUBACT_Parameters.getInstance(params).messageID;

			switch (messageType) {
				case 0: {
					// The container has to exist before its public key can be read on the next
					// line.
					sspProtocol.createDHContainer();
					allParams.put("serverPublic", sspProtocol.getLocalDHPublicKey());
				}
				break;
				case 1: {
					InterDeviceManager.getInstance();
					// Computes the commitment first, so the following getter returns the fresh
					// value.
					sspProtocol.computeLocalCommitment();
					allParams.put("interd_commitment", sspProtocol.getLocalCommitment());
				}
				break;
				case 2: {
					allParams.put("interd_nonce", sspProtocol.getLocalNonce());
				}
				break;
				case 3: {
					// Computed just before it is read, as in case 1.
					sspProtocol.computeDHCommitment();
					allParams.put("interd_dh_commitment", sspProtocol.getLocalDHCommitment());
				}
				break;

				default:
					break;
			}
		} else if (command == IccCommand.ACT_RESP) {
			// not sent by this task
			return;
		} else if (command == IccCommand.ACT_REQ) {
			// not sent by this task
			return;
		} else if (command == IccCommand.STREAM_PUSH) {
			// not sent by this task
			return;
		}

		// The package name fills three of the identity fields.
		IccAppInfo appInfo = new IccAppInfo(true, this.packageName, this.packageName, null, null, this.packageName);

		// Always sent on channel "sc2" with ICC version V2; the return code decides the state
		// changes below.
		final int result = this.sideChannel.sendSideChannelData(this.packageName, appInfo, "sc2", version, this.command, allParams);

		// Only 1 counts as success: state 4 after CON_REQ, 5 after ACT, 0 otherwise. Any other
		// result resets the state to 0 and passes the raw code to the auth listener.
		if (result == 1) {
			if (this.command == IccCommand.INTER_DEVICE_CON_REQ) {
				IccManager.getInstance().setIccManagerState(4);
			} else if (this.command == IccCommand.INTER_DEVICE_ACT) {
				IccManager.getInstance().setIccManagerState(5);
			} else {
				IccManager.getInstance().setIccManagerState(0);
			}
		} else {
			IccManager.getInstance().setIccManagerState(0);
			if (this.authListener != null) {
				this.authListener.onAuthDelegationError(this.packageName, result);
			}

		}

		// Reached on both success and failure, but never after one of the early returns above.
		if (this.interDeviceMessageListener != null) {
			this.interDeviceMessageListener.onMessageSentResult(this.command, result);
		}


	}


	private boolean shouldAuthorize;

	private Map<String, Object> params;
	private String packageName;
	private boolean shouldConnect;

	private IccCommand command;

	private AuthDelegationClientEventsListener authListener;
	private InterDeviceMessageListener interDeviceMessageListener;

	private SideChannelSignallingServiceImpl sideChannel;

	/**
	 * Used only by INTER_DEVICE_ACT, while connection is used only for an authorized CON_REQ.
	 */
	private InterDeviceSSPProtocol sspProtocol;

	private InterDeviceConnection connection;
}
