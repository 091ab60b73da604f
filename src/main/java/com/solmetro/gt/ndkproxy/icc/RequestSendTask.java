/*
 * Sends one ICC command to another app over the side channel as a Runnable, then moves the shared
 * IccManager state. run builds an annotation map with the request ID and a timestamp, and lets the
 * command type add to it: requests add params, a client certificate, an enterprise user number and
 * a fresh DH public key; responses add params; a stream push adds certificates and a port. It then
 * picks the receiver's ICC version from appInfo and hands everything to sendSideChannelData.
 * onMessageSent notifies the sent listener and sets the manager state, caching the command when a
 * reply is awaited; a failed preparation step resets the state itself and stops the send.
 */
package com.solmetro.gt.ndkproxy.icc;

import com.solmetro.gt.containercomms.invoke.SideChannelSignallingServiceImpl;
import com.solmetro.gt.icc.AuthDelegationClientEventsListener;
import com.solmetro.gt.icc.GTInteger;
import com.solmetro.gt.icc.IccCommand;
import com.solmetro.gt.icc.IccCommandManager;
import com.solmetro.gt.icc.IccProtocol;
import com.solmetro.gt.icc.IccVersion;
import com.solmetro.gt.icc.OnSideChannelDataSentListener;
import com.solmetro.gt.icc.ServiceClientListener;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.util.ByteArrayBuffer;
import com.solmetro.gt.utils.IccAppInfo;
import com.solmetro.gt.utils.PackageManagerUtils;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public final class RequestSendTask implements Runnable {
    private static final String TAG = "RequestSendTask";
    private OnSideChannelDataSentListener sideChannelDataSentListener;
    private ServiceClientListener clientListener;
    private AuthDelegationClientEventsListener authListener;
    private IccAppInfo appInfo;
    /**
     * Creator-supplied flags; only request commands read them.
     */
    private boolean shouldConnect;
    private boolean shouldAuthorize;
    /**
     * Caller annotations merged for request and response commands; other commands ignore them.
     */
    private Map<String, Object> params;
    private SideChannelSignallingServiceImpl sideChannel;
    private IccCommand command;
    private String requestId;


    public RequestSendTask(IccAppInfo intraApp,
                           IccCommand sendingCommand,
                           String requestId,
                           boolean shouldConnect,
                           boolean shouldAuthorize,
                           Map<String, Object> params,
                           SideChannelSignallingServiceImpl sideChannel,
                           ServiceClientListener clientListener,
                           AuthDelegationClientEventsListener authListener,
                           OnSideChannelDataSentListener sidedDataSentListener) {
        this.appInfo = intraApp;
        this.shouldConnect = shouldConnect;
        this.shouldAuthorize = shouldAuthorize;
        this.params = params;
        this.sideChannel = sideChannel;
        this.clientListener = clientListener;
        this.authListener = authListener;
        this.sideChannelDataSentListener = sidedDataSentListener;
        this.command = sendingCommand;
        this.requestId = requestId;
        GTLog.DBGPRINTF(16, TAG, "RequestSendTask IN\n");

    }

    private Map<String, Object> initializeAnnotations() {
        // Capacity 4 is only an initial size. Params are merged later with putAll, so a param
        // named requestId or timestampKey replaces these values.
        Map<String, Object> annotations = new HashMap<String, Object>(4);
        annotations.put("requestId", this.requestId);
        annotations.put("timestampKey",
                System.currentTimeMillis());
        return annotations;
    }

    @Override
    public void run() {
        GTLog.DBGPRINTF(16, TAG, "run() IN\n");

        // An ACT_REQ to an ICC v2.1 app must be sent in compatibility mode.
        if (actReqOnIccV2_1()) {
            GTLog.DBGPRINTF(16, TAG, "ACT_REQ to a ICC v2.1 app, so force compatibility mode\n");
            // appInfo is replaced for the rest of the task, so the name lookup, the version choice
            // and the send all use the looked-up entry.
            this.appInfo = PackageManagerUtils.isAppInstalled(appInfo.getCatalogueNativeID(), true);
        }

        // Taken after the swap above and used as the key for connection lookups, the DH store and
        // the listener calls.
        String myApplicationName = appInfo.getApplicationName();

        Map<String, Object> annotations = initializeAnnotations();

        GTLog.DBGPRINTF(16, TAG, "run() " + this.command + "\n");
        // A false return from either prepare step ends run before anything is sent. Commands in
        // none of the three groups go out with only requestId and timestamp.
        if (isReqCommand()) {
            if (!prepareToReqCommand(myApplicationName, annotations)) return;
        } else if (isRespCommand()) {
            if (this.params != null) {
                annotations.putAll(this.params);
            }
        } else if (isStreamPushCommand()) {
            if (!prepareToStreamPushCommand(myApplicationName, annotations))
                return;
        }

        // The side channel data is sent according to the ICC version of the receiving app
        IccConnection tmpConnection = IccManager.connectionForAppOrPackage(this.appInfo.getApplicationName(), this.appInfo.getPackageName());
        // Reply data is set only when a connection already exists for this name or package; none
        // is created here.
        if (null != tmpConnection) tmpConnection.setReplyData(myApplicationName, this.appInfo.getPackageName(), this.appInfo.getApplicationName());
        IccVersion iccVersion = otherApplicationIccVersion();
        // The int result from the side channel decides the state change in onMessageSent.
        int result = this.sideChannel.sendSideChannelData(this.appInfo.getApplicationName(),
                this.appInfo,
                "sc2",
                iccVersion,
                this.command,
                annotations);

        GTLog.DBGPRINTF(16, TAG, "run(): data sent. Result: " + result
                + "\n");
        onMessageSent(result, iccVersion);
    }

    /**
     * Worked cases: no service name gives V1; a name without a version gives V2; a version
     * IccProtocol accepts is used as is; NEXT_VERSION maps to V2_5; anything else falls back to
     * V2. The validity check runs first, so NEXT_VERSION maps to V2_5 only when IccProtocol
     * rejects it.
     */
    private IccVersion otherApplicationIccVersion() {
        IccVersion iccMajorVersion;

        if (null == this.appInfo.getServiceName()) {
            iccMajorVersion = IccVersion.V1;
        } else if (null == this.appInfo.getServiceVersion()) {
            iccMajorVersion = IccVersion.V2;
        } else {
            IccVersion targetIccVersion = this.appInfo.getServiceVersion();
            if (IccProtocol.isValidIccProtocolVersion(targetIccVersion)) {
                iccMajorVersion = targetIccVersion;
            } else if (IccVersion.NEXT_VERSION == this.appInfo.getServiceVersion()) {
                iccMajorVersion = IccVersion.V2_5;
            } else {
                iccMajorVersion = IccVersion.V2;
            }
        }
        return iccMajorVersion;
    }


    private boolean prepareToStreamPushCommand(String myApplicationName, Map<String, Object> annotations) {
        GTLog.DBGPRINTF(16, TAG, "run() STREAM_PUSH\n");
        IccConnection connection = IccManager.connectionForApp(myApplicationName);

        // Needs an existing connection and a clientListener; without either, the state goes to 0
        // and the push is not sent.
        if (null == connection) {
            GTLog.DBGPRINTF(16, TAG, "run() STREAM_PUSH no connection object !!!\n");
            IccManager.getInstance().setIccManagerState(0);
            return false;
        } else if (null != this.clientListener) {
            GTLog.DBGPRINTF(16, TAG, "run() STREAM_PUSH: getting information\n");

            ByteArrayBuffer tempServerCert = new ByteArrayBuffer(1024);
            GTInteger outEnterpriseUserNumber = new GTInteger(-1);
            // The listener fills tempServerCert; the user number it may set is not read
            // afterwards.
            boolean allowed = this.clientListener.onReadyToConnect(myApplicationName,
                    tempServerCert, null, null, outEnterpriseUserNumber);

            if (!allowed) {
                // A refusal resets the state and reports error code 4 to the auth listener, the
                // same code a refused connect reports in prepareToReqCommand.
                IccManager.getInstance().setIccManagerState(0);

                if (null != this.authListener) {
                    this.authListener.onAuthDelegationError(
                            this.appInfo.getPackageName(),
                            4);
                }

                return false;
            }

            connection.serverCert = tempServerCert.toByteArray();

            // clientCert is whatever an earlier request step stored on the connection; the new
            // serverCert is stored on the connection before being sent.
            annotations.put("clientCert", connection.clientCert);
            annotations.put("serverCert", connection.serverCert);

            // An unconnected socket gets a new server and its port; if creation fails no port is
            // added but the push is still sent. A connected socket reuses its existing port.
            if (false == connection.isSocketConnected()) {
                boolean serverCreated = connection.createServer();

                int port;
                if (serverCreated) {
                    port = connection.getPort();
                    GTLog.DBGPRINTF(16, TAG, "run(): created server for stream push on port: "
                            + port + "\n");
                    annotations.put("port", port);
                } else {
                    GTLog.DBGPRINTF(16, TAG, "run(): failed to create server for stream push\n");
                }
            } else {
                int port = connection.getPort();
                GTLog.DBGPRINTF(16, TAG, "run(): returning port of previous created socket: " + port
                        + "\n");
                annotations.put("port", port);
            }
            return true;
        } else {
            IccManager.getInstance().setIccManagerState(0);
            return false;
        }
    }

    private boolean prepareToReqCommand(String myApplicationName, Map<String, Object> annotations) {
        // Params go in first, so the certificate, user number and key entries put below override
        // any param with the same name.
        if (this.params != null) {
            annotations.putAll(this.params);
        }

        // Certificate and user number sent when shouldConnect is set but no clientListener exists.
        byte[] tempClientCert = "myClientCert".getBytes();
        int outEnterpriseUserNumber = -1;

        if (this.shouldConnect) {
            GTLog.DBGPRINTF(16, TAG, "run() should connect\n");

            IccConnection connection = IccManager.connectionForAppOrPackage(
                    myApplicationName, this.appInfo.getPackageName());
            if (null == connection) {
                // get-or-create semantics for connection
                GTLog.DBGPRINTF(16, TAG, "run() CON_REQ: creating connection");
                connection = IccManager.getInstance().createAndAddConnection(
                        myApplicationName, true);
            }

            if (null != this.clientListener) {
                GTLog.DBGPRINTF(16, TAG, "run() CON_REQ: getting information\n");
                ByteArrayBuffer tempBuffer = new ByteArrayBuffer(1024);

                GTInteger serverEnterpriseUserNumberIn = new GTInteger(-1);

                // The listener writes the client certificate into tempBuffer and may set the
                // enterprise user number; returning false refuses the connect.
                boolean allowed = this.clientListener.onReadyToConnect(
                        myApplicationName,
                        tempBuffer,
                        null,
                        null,
                        serverEnterpriseUserNumberIn);

                if (!allowed) {
                    IccManager.getInstance().setIccManagerState(0);

                    if (null != this.authListener) {
                        this.authListener.onAuthDelegationError(
                                this.appInfo.getPackageName(),
                                4);
                    }

                    return false;
                }

                tempClientCert = tempBuffer.toByteArray();
                // Kept on the connection so a later STREAM_PUSH can send it as clientCert.
                connection.clientCert = tempClientCert;

                outEnterpriseUserNumber = serverEnterpriseUserNumberIn
                        .getValue();
            }

            // Both keys are added whenever shouldConnect is set, even without a listener.
            annotations.put("clientCert",
                    tempClientCert);

            annotations.put("enterpriseUserNumber",
                    outEnterpriseUserNumber);
        }

        if (this.shouldAuthorize) {
            GTLog.DBGPRINTF(16, TAG, "run() should authorize\n");
            // The -1 test means the auth listener is asked only when no connect step set a number,
            // e.g. shouldConnect is off or there is no clientListener; its values then replace any
            // enterpriseUserNumber already in the map.
            if (-1 == outEnterpriseUserNumber && null != this.authListener) {
                // enterprise user number and migration source come from the listener
                GTInteger tempOutEnterpriseUserNumber = new GTInteger(0);
                GTInteger tempOutMigratedFrom = new GTInteger(-1);
                this.authListener.onReadyToSendAuthDelegationRequest(tempOutEnterpriseUserNumber,
                        tempOutMigratedFrom);
                annotations.put("enterpriseUserNumber", tempOutEnterpriseUserNumber.getValue());
                annotations.put("migratedFrom", tempOutMigratedFrom.getValue());
            }

            // Each authorizing request makes a new key pair. The previous container for this name
            // is moved to the backup store first, replacing any earlier backup, so one older key
            // pair stays reachable; only the new public key is sent, as serverPublic.
            GTContainerCrypto dHContainer = new GTContainerCrypto();
            GTContainerCrypto oldContainer = (GTContainerCrypto) IccManager.getInstance().getDHStore().get(myApplicationName);
            if(oldContainer != null){
                IccManager.getInstance().getDHStoreBackup().put(myApplicationName,oldContainer);
            }
            IccManager.getInstance().getDHStore().put(myApplicationName, dHContainer);
            annotations.put("serverPublic", dHContainer.getPublicKey());
        }
        return true;
    }

    private boolean actReqOnIccV2_1() {
        // Reads the appInfo given to the constructor, because run calls this before replacing it.
        return this.command == IccCommand.ACT_REQ && IccVersion.V2_1 == this.appInfo.getServiceVersion();
    }

    private boolean isReqCommand() {
        return EnumSet.of(
                IccCommand.CON_REQ,
                IccCommand.ACT_REQ,
                IccCommand.CSR_REQ,
                IccCommand.REAUTH_REQ).contains(this.command);
    }

    private boolean isRespCommand() {
        return EnumSet.of(IccCommand.ACT_RESP, IccCommand.CSR_RESP,
                IccCommand.REAUTH_RESP).contains(this.command);
    }

    private boolean isStreamPushCommand() {
        return (this.command == IccCommand.STREAM_PUSH);
    }

    private boolean shouldWaitForFrontResp(IccCommand additionalCommand, IccVersion additionalVersion) {
        // FRONT counts as awaiting a reply only when the receiver runs V2_5; sent to any other
        // version it finishes at once.
        boolean isIntermediateVersion = (additionalVersion == IccVersion.V2_5);
        if(additionalCommand == IccCommand.FRONT && isIntermediateVersion){
            return true;
        }
        return false;
    }

    private void onMessageSent(int result, IccVersion version) {
        // The sent listener hears every result, before any state change.
        if (null != this.sideChannelDataSentListener) {
            this.sideChannelDataSentListener.onSideChannelDataSent(this.appInfo, result);
        }

        if (1 == result) {
            // With result 1, request commands and FRONT to V2_5 set state 4 and cache the command;
            // any other command sent with result 1 resets the state to 0.
            if (isReqCommand() || shouldWaitForFrontResp(this.command,version)) {
                //Waiting for *_RESP from receiver.
                IccManager.getInstance().setIccManagerState(4);
                IccCommandManager.getInstance().cacheIntraCommandSent(this.command);
                return;
            } else {
                IccManager.getInstance().setIccManagerState(0);
            }
        } else if (6 == result) {
            // Result 6 resets the state without notifying the auth listener.
            IccManager.getInstance().setIccManagerState(0);
            return;
        } else {
            // Notify the listener of the error
            IccManager.getInstance().setIccManagerState(0);
            // Any other result is passed to the auth listener unchanged as the error code.
            if (null != this.authListener) {
                this.authListener.onAuthDelegationError(
                        this.appInfo.getPackageName(),
                        result);
            }
        }
    }

}
