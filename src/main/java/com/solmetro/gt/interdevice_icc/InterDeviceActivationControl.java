/*
 * Runs one side of a two-device activation handshake as a state machine. Each step queues an
 * INTER_DEVICE_ACT message tagged with a message ID. The machine advances on two inputs: send
 * outcomes arriving in onMessageSentResult, and peer messages arriving in
 * processSubContainerActivation. Each input records a new state and calls processState to pick the
 * next action, which branches on whether this device initiated. The devices swap DH public keys, a
 * commitment, random nonces and DH commitments, with a user check of a validation code in between.
 * All key material lives in the shared InterDeviceSSPProtocol object, and the outcome goes to
 * InterDeviceManager.activationResult.
 */
package com.solmetro.gt.interdevice_icc;

import android.os.Messenger;

import com.solmetro.gt.containercomms.invoke.SideChannelSignallingServiceImpl;
import com.solmetro.gt.icc.GTContainerInfo;
import com.solmetro.gt.icc.IccCommand;
import com.solmetro.gt.ndkproxy.icc.InterDeviceSSPProtocol;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.utils.SUBACT_Parameters;

import java.util.HashMap;
import java.util.Map;

/**
 * Both roles run the same class; mIsInitiatingDevice decides which side sends each step, so the
 * two devices alternate rather than both sending the same message.
 */
public class InterDeviceActivationControl implements InterDeviceMessageListener {
    private InterDeviceManager mInterDeviceManager;
    private Messenger mServiceMessenger;
    private SideChannelSignallingServiceImpl mSideChannel;
    private InterDeviceSSPProtocol mSSPProtocol;
    private GTContainerInfo mRemoteContainerInfo;

    private boolean mIsInitiatingDevice;
    private ActivationState mCurrentState;
    /**
     * Read only when a remote DH commitment arrives, to tell whether it came in while this
     * device's own DH commitment was still being sent.
     */
    private ActivationState mPreviousState;
    /**
     * The peer address used by every send, error reports included. The initiator sets it in
     * startSubContainerActivation and the responder sets it from the first DH public key message.
     */
    private String mActivationAddress;
    /**
     * Set only after the user accepts the validation code; a remote DH commitment that arrives
     * earlier is held until then.
     */
    private boolean mUserValidated;

    /**
     * Log lines are tagged with the interface's simple name, not this class's.
     */
    private final static String TAG = InterDeviceActivationControlInterface.class.getSimpleName();

    enum ActivationState {
        GDWEAR_ACTIVATE_STATE_IDLE,
        GDWEAR_ACTIVATE_STATE_INITIATE,
        GDWEAR_ACTIVATE_STATE_SENDING_DH_PUBLIC_KEY,
        GDWEAR_ACTIVATE_STATE_SENT_DH_PUBLIC_KEY,
        GDWEAR_ACTIVATE_RECEIVED_REMOTE_DH_PUBLIC_KEY,
        GDWEAR_ACTIVATE_STATE_SENDING_COMMITMENT,
        GDWEAR_ACTIVATE_STATE_SENT_COMMITMENT,
        GDWEAR_ACTIVATE_STATE_RECEIVED_COMMITMENT,
        GDWEAR_ACTIVATE_STATE_SENDING_LOCAL_NONCE,
        GDWEAR_ACTIVATE_STATE_SENT_LOCAL_NONCE,
        GDWEAR_ACTIVATE_STATE_RECEIVED_NONCE,
        GDWEAR_ACTIVATE_STATE_VALIDATION_VALUE_CALCULATED,
        GDWEAR_ACTIVATE_STATE_RECEIVED_USER_VALIDATION,
        GDWEAR_ACTIVATE_STATE_SENDING_DHCOMMITMENT,
        GDWEAR_ACTIVATE_STATE_SENT_DHCOMMITMENT,
        GDWEAR_ACTIVATE_STATE_RECEIVED_REMOTE_DHCOMMITMENT,
        GDWEAR_ACTIVATE_COMPLETE,
        GDWEAR_ACTIVATE_ERROR

    };

    /**
     * Message IDs placed under "interd_activation_messID" in every outgoing bundle and read back
     * as params.messageID on the peer, so both devices must use the same values.
     */
    final static int ACTIVATION_DH_PUBLIC_KEY = 0;
    final static int ACTIVATION_SEND_COMMITMENT = 1;
    final static int ACTIVATION_SEND_RANDOM_NONCE = 2;
    final static int ACTIVATION_SEND_DH_COMMITMENT = 3;
    final static int ACTIVATION_SEND_ERROR = 4;

    InterDeviceActivationControl(Messenger serviceMessanger, SideChannelSignallingServiceImpl sideChannel,
                                 InterDeviceManager interDeviceManager, boolean isInitiatingDevice ) {
        // Clears the address and the validation flag; it also nulls the protocol and container
        // info, so fresh ones are created below. mCurrentState stays null until the first
        // setActivationState call.
        resetActivationControl();
        mIsInitiatingDevice = isInitiatingDevice;

        mServiceMessenger = serviceMessanger;
        mSideChannel = sideChannel;
        mInterDeviceManager = interDeviceManager;
        mSSPProtocol = new InterDeviceSSPProtocol();
        mRemoteContainerInfo = new GTContainerInfo();
    }

    /**
     * Enters SENDING_DH_PUBLIC_KEY before queuing, so the later send outcome in
     * onMessageSentResult moves it to SENT_DH_PUBLIC_KEY.
     */
    private void activateDHSendPublicKey() {
        GTLog.DBGPRINTF(16, TAG, "activateDHSendPublicKey application = "
                + mActivationAddress +"\n" );
        setActivationState(ActivationState.GDWEAR_ACTIVATE_STATE_SENDING_DH_PUBLIC_KEY);
        Map<String,Object> bundle = new HashMap<String, Object>(1);
        bundle.put("interd_activation_messID", ACTIVATION_DH_PUBLIC_KEY);

        InterDeviceSendTask subContainerActivationSendTask = new InterDeviceSendTask(
                mActivationAddress, IccCommand.INTER_DEVICE_ACT,
                false, false, bundle,
                mSideChannel, null, this, mSSPProtocol, null);

        InterDeviceHelpers.queueTaskForExecution(mServiceMessenger,subContainerActivationSendTask);

    }

    private void confirmRemoteDHCommitment() {
        GTLog.DBGPRINTF(16, TAG, "confirmRemoteDHCommitment\n" );
        // Runs only once both DH commitments exist, after the user accepted the code.
        if( mSSPProtocol.confirmDHCommitment() ) {
            // The role flag is passed so the link key calculation knows which side this device is.
            mSSPProtocol.calculateLinkKey(mIsInitiatingDevice);
            String linkKey = mSSPProtocol.getLinkKey();
            setActivationState(ActivationState.GDWEAR_ACTIVATE_COMPLETE);
            // Success reports code 0 with the link key and the remote container details captured
            // from the peer's DH public key message.
            mInterDeviceManager.activationResult(true ,linkKey,
                    0, mRemoteContainerInfo);
        } else {
            GTLog.DBGPRINTF(12, TAG, "confirmRemoteDHCommitment - Remote commitment failed\n" );
            onActivationError(106);
        }
    }

    /**
     * Reports failure to the manager and, unless suppressed, tells the peer the error code so it
     * can abort too.
     */
    private void onActivationError(int error) {
        // 103 is a remotely reported error, which is not echoed back
        if( mCurrentState != ActivationState.GDWEAR_ACTIVATE_ERROR &&
            error != 103) {
            GTLog.DBGPRINTF(16, TAG, "onActivationError() - Sending remote Error\n");
            Map<String, Object> bundle = new HashMap<String,Object>(1);
            bundle.put("interd_activation_messID", ACTIVATION_SEND_ERROR);
            bundle.put("interd_error", error);
            InterDeviceSendTask subContainerActivationSendTask = new InterDeviceSendTask(
                    mActivationAddress, IccCommand.INTER_DEVICE_ACT,
                    false, false, bundle,
                    mSideChannel, null, this, mSSPProtocol, null);

            InterDeviceHelpers.queueTaskForExecution(mServiceMessenger, subContainerActivationSendTask);
        }
        // ERROR has no outgoing step in processState or onMessageSentResult, so the machine stops
        // advancing here.
        setActivationState(ActivationState.GDWEAR_ACTIVATE_ERROR);
        mInterDeviceManager.activationResult(false ,null,
                error, null);

    }

    /**
     * Synchronized with setActivationState; the DH commitment paths also hold the lock across
     * setting and processing, so the send outcome and the peer message cannot interleave.
     */
    private synchronized void processState() {
        GTLog.DBGPRINTF(16, TAG, "processState current State = " + mCurrentState + "\n");

        switch( mCurrentState ) {

            case GDWEAR_ACTIVATE_STATE_IDLE:
                break;

            // Initiator only; the nonce is generated here so it exists before the nonce exchange
            // starts.
            case GDWEAR_ACTIVATE_STATE_INITIATE:
                activateDHSendPublicKey();
                mSSPProtocol.generateRandomNonce();
                break;

            case GDWEAR_ACTIVATE_RECEIVED_REMOTE_DH_PUBLIC_KEY:
                // The initiator already sent its key, so only the responder answers with its own
                // key and nonce.
                if( !mIsInitiatingDevice ) {
                    activateDHSendPublicKey();
                    mSSPProtocol.generateRandomNonce();
                }
                break;

            // The responder answers with its nonce. The initiator, which now has the responder's
            // nonce, checks the commitment it received earlier and fails with 106 if it does not
            // match.
            case GDWEAR_ACTIVATE_STATE_RECEIVED_NONCE:
                if( !mIsInitiatingDevice ) {
                    sendLocalRandomNonce();
                } else {
                    if(!mSSPProtocol.confirmCommitment()) {
                        GTLog.DBGPRINTF(12, TAG, "Commitment not confirmed\n");
                        onActivationError(106);
                    } else {
                        calculateValidation();
                    }
                }
                break;

            // Only the responder sends a commitment, so only the initiator reacts by sending its
            // nonce.
            case GDWEAR_ACTIVATE_STATE_RECEIVED_COMMITMENT:
                if(mIsInitiatingDevice) {
                    sendLocalRandomNonce();
                }
                break;
            // After the user accepts the code, the flag is recorded and this device's DH
            // commitment goes out.
            case GDWEAR_ACTIVATE_STATE_RECEIVED_USER_VALIDATION:
                mUserValidated = true;
                sendDHCommitment();
                break;
            // Waits here for userValidationCodeResponse.
            case GDWEAR_ACTIVATE_STATE_VALIDATION_VALUE_CALCULATED:

                break;
            // Confirms only when isRemoteCommitmentSet reports true. If the peer's DH commitment
            // has not arrived yet, the RECEIVED_REMOTE_DHCOMMITMENT case finishes the job later.
            case GDWEAR_ACTIVATE_STATE_SENT_DHCOMMITMENT:
                if( mSSPProtocol.isRemoteCommitmentSet() ) {
                    confirmRemoteDHCommitment();
                }
                break;
            // Example orderings. If the own send completes first (SENT_DHCOMMITMENT), the peer
            // message arrives with previous state SENT_DHCOMMITMENT and is confirmed here. If the
            // peer message arrives during SENDING_DHCOMMITMENT, nothing happens here, and the
            // later send outcome moves to SENT_DHCOMMITMENT and confirms. If it arrives before
            // user validation, it waits for the user's answer and this device's own send.
            case GDWEAR_ACTIVATE_STATE_RECEIVED_REMOTE_DHCOMMITMENT:
                if( mUserValidated &&
                           mPreviousState != ActivationState.GDWEAR_ACTIVATE_STATE_SENDING_DHCOMMITMENT ) {
                    confirmRemoteDHCommitment();
                } else if( mPreviousState !=ActivationState.GDWEAR_ACTIVATE_STATE_SENDING_DHCOMMITMENT ) {
                    ActivationState errorState = ActivationState.GDWEAR_ACTIVATE_ERROR;
                }
                break;
            // Responder only: after sending its nonce it holds both nonces and can compute the
            // code.
            case GDWEAR_ACTIVATE_STATE_SENT_LOCAL_NONCE:
                if( !mIsInitiatingDevice ) {
                    calculateValidation();
                }
                break;
            // Responder only: its commitment follows its public key; the initiator waits for that
            // commitment.
            case GDWEAR_ACTIVATE_STATE_SENT_DH_PUBLIC_KEY:
                if( !mIsInitiatingDevice ) {
                    sendCommitment();
                }
                break;

            case GDWEAR_ACTIVATE_ERROR:
                break;
            case GDWEAR_ACTIVATE_COMPLETE:
                break;

        }
    }

    /**
     * Sent only by the responder, after its DH public key has gone out.
     */
    private void sendCommitment() {
        GTLog.DBGPRINTF(16, TAG, "sendCommitment\n" );
        setActivationState(ActivationState.GDWEAR_ACTIVATE_STATE_SENDING_COMMITMENT);
        Map<String, Object> bundle = new HashMap<String, Object>(1);
        bundle.put("interd_activation_messID", ACTIVATION_SEND_COMMITMENT);

        InterDeviceSendTask subContainerActivationSendTask = new InterDeviceSendTask(
                mActivationAddress, IccCommand.INTER_DEVICE_ACT,
                false, false, bundle,
                mSideChannel, null, this,mSSPProtocol ,null);

        InterDeviceHelpers.queueTaskForExecution(mServiceMessenger, subContainerActivationSendTask);
    }

    /**
     * Entered only after user validation; SENDING_DHCOMMITMENT is what lets a peer DH commitment
     * arriving mid-send be deferred to the send outcome.
     */
    private void sendDHCommitment() {
        GTLog.DBGPRINTF(16, TAG, "sendDHCommitment\n" );
        setActivationState(ActivationState.GDWEAR_ACTIVATE_STATE_SENDING_DHCOMMITMENT);
        Map<String, Object> bundle = new HashMap<String, Object>(1);
        bundle.put("interd_activation_messID", ACTIVATION_SEND_DH_COMMITMENT);

        InterDeviceSendTask subContainerActivationSendTask = new InterDeviceSendTask(
                mActivationAddress, IccCommand.INTER_DEVICE_ACT,
                false, false, bundle,
                mSideChannel, null, this, mSSPProtocol, null);

        InterDeviceHelpers.queueTaskForExecution(mServiceMessenger, subContainerActivationSendTask);
    }

    private void sendLocalRandomNonce() {
        GTLog.DBGPRINTF(16, TAG ,"sendLocalRandomNonce\n" );
        setActivationState(ActivationState.GDWEAR_ACTIVATE_STATE_SENDING_LOCAL_NONCE);
        Map<String, Object> bundle = new HashMap<String, Object>(1);
        bundle.put("interd_activation_messID", ACTIVATION_SEND_RANDOM_NONCE);

        InterDeviceSendTask subContainerActivationSendTask = new InterDeviceSendTask(
                mActivationAddress, IccCommand.INTER_DEVICE_ACT,
                false, false, bundle,
                mSideChannel, null, this, mSSPProtocol, null);

        InterDeviceHelpers.queueTaskForExecution(mServiceMessenger, subContainerActivationSendTask);
    }

    /**
     * Shifts the current state into mPreviousState, so only one step of history is kept.
     */
    private synchronized void setActivationState(ActivationState state) {
        GTLog.DBGPRINTF(16, TAG, "setActivationState current State = " + mCurrentState +
        " new State = " + state + " current previous State = " + mPreviousState + "\n");
        mPreviousState = mCurrentState;
        mCurrentState = state;
    }

    /**
     * The state is set before the code is computed; the user is then shown the code, and the flow
     * resumes in userValidationCodeResponse.
     */
    public void calculateValidation() {
        GTLog.DBGPRINTF(16, TAG, "calculateValidation\n" );
        setActivationState(ActivationState.GDWEAR_ACTIVATE_STATE_VALIDATION_VALUE_CALCULATED);
        mSSPProtocol.calculateValidationCode(mIsInitiatingDevice);
        mInterDeviceManager.promptUserToAcceptValidationCode(mSSPProtocol.getValidationCode());
    }

    @Override
    public void onMessageSentResult(IccCommand command, int result) {
        GTLog.DBGPRINTF(16, TAG, "onMessageSentResult result = " + result + "\n");

        // Outcomes for other commands are logged and ignored.
        if( command != IccCommand.INTER_DEVICE_ACT ) {
            GTLog.DBGPRINTF(12, TAG, "onMessageSentResult Error, incorrect Type = " +
            command + "\n");
            return;
        }

        // Only 1 counts as success; any other result aborts the activation, and the result itself
        // becomes the error code.
        if( result != 1) {
            onActivationError(result);
        } else {
            // Success in any other state, such as ERROR after an error report, changes nothing.
            switch(mCurrentState) {
                case GDWEAR_ACTIVATE_STATE_SENDING_DH_PUBLIC_KEY:
                    setActivationState(ActivationState.GDWEAR_ACTIVATE_STATE_SENT_DH_PUBLIC_KEY);
                    processState();
                    break;

                case GDWEAR_ACTIVATE_STATE_SENDING_COMMITMENT:
                    setActivationState(ActivationState.GDWEAR_ACTIVATE_STATE_SENT_COMMITMENT);
                    processState();
                    break;

                case GDWEAR_ACTIVATE_STATE_SENDING_LOCAL_NONCE:
                    setActivationState(ActivationState.GDWEAR_ACTIVATE_STATE_SENT_LOCAL_NONCE);
                    processState();
                    break;

                case GDWEAR_ACTIVATE_STATE_SENDING_DHCOMMITMENT:
                // A peer DH commitment may have replaced SENDING_DHCOMMITMENT before this outcome
                // arrived, so that state also counts as "own DH commitment sent".
                case GDWEAR_ACTIVATE_STATE_RECEIVED_REMOTE_DHCOMMITMENT:
                    synchronized (this) {
                        setActivationState(ActivationState.GDWEAR_ACTIVATE_STATE_SENT_DHCOMMITMENT);
                        processState();
                    }
                    break;
            }

        }

    }

    /**
     * Entry point for every peer activation message. It dispatches on messageID, stores the
     * received values in the protocol object, then advances the state. It always returns true, and
     * unknown IDs are ignored.
     */
    public boolean processSubContainerActivation( String remoteAddress, String remoteApplication,
                String connectedApplication,  Map<String, Object> bundle ) {
        GTLog.DBGPRINTF(16, TAG,"processSubContainerActivation(" + remoteAddress +")\n");
        SUBACT_Parameters params = SUBACT_Parameters.getInstance(bundle);
        GTLog.DBGPRINTF(16, TAG,"processSubContainerActivation messageID = "
                + params.messageID +"\n");
        // Builds the peer address from the sender's address and its node ID; it becomes the reply
        // address when a DH public key message arrives.
        String gdwearDeviceName = InterDeviceUtils.createSpecificNodeGDWearAddress(
                remoteAddress, params.gdwear_nodeID);

        switch(params.messageID) {
            case ACTIVATION_DH_PUBLIC_KEY:

                // Check if subcontainer activation is allowed.
                mActivationAddress = gdwearDeviceName;
                // The address is stored before the policy check so the 109 rejection can be sent
                // back to this sender.
                if( !mInterDeviceManager.isSubContainerAllowed() ) {
                    GTLog.DBGPRINTF(16, TAG, "processSubContainerActivation() " +
                            "subContainers Not Allowed by Policy\n");
                    onActivationError(109);
                } else {
                    mSSPProtocol.setRemoteDHPublicKey(params.remotePublic);
                    mSSPProtocol.setRemoteDeviceID(params.gdwear_nodeID);
                    // Both device IDs go into the protocol object along with the remote key.
                    mSSPProtocol.setLocalDeviceID(mSideChannel.getLocalNodeID());
                    GTLog.DBGPRINTF(16, TAG, "processSubContainerActivation " +
                            "NodeName = " + params.gdwear_nodeName +"\n");
                    mRemoteContainerInfo.mDeviceID = params.gdwear_nodeID;
                    mRemoteContainerInfo.mDeviceName = params.gdwear_nodeName;
                    mRemoteContainerInfo.mGDAppID = params.requestingGDAppID;
                    mRemoteContainerInfo.mGDAppVersion = params.requestingGDAppVersion;
                    mRemoteContainerInfo.mNativeBundleID = remoteApplication;
                    setActivationState(ActivationState.GDWEAR_ACTIVATE_RECEIVED_REMOTE_DH_PUBLIC_KEY);
                    processState();
                }
                break;

            case ACTIVATION_SEND_COMMITMENT:
                mSSPProtocol.setRemoteCommitment(params.commitment);
                setActivationState(ActivationState.GDWEAR_ACTIVATE_STATE_RECEIVED_COMMITMENT);
                processState();
                break;

            case ACTIVATION_SEND_RANDOM_NONCE:
                mSSPProtocol.setRemoteRandomNonce(params.randomNonce);
                setActivationState(ActivationState.GDWEAR_ACTIVATE_STATE_RECEIVED_NONCE);
                processState();
                break;

            case ACTIVATION_SEND_DH_COMMITMENT:
                // Locked together with setting and processing for the same reason as the DH
                // commitment send outcome: the two can arrive concurrently.
                synchronized (this) {
                    mSSPProtocol.setRemoteDHCommitment(params.dhcommitment);
                    setActivationState(ActivationState.GDWEAR_ACTIVATE_STATE_RECEIVED_REMOTE_DHCOMMITMENT);
                    processState();
                }
                break;

            case ACTIVATION_SEND_ERROR:
                // ERROR is set first so onActivationError reports the peer's code locally without
                // echoing it back.
                setActivationState(ActivationState.GDWEAR_ACTIVATE_ERROR);
                onActivationError( params.error );
                break;

        }
        return true;
    }

    /**
     * Also called from the constructor. After a reset the protocol and container info are null
     * until recreated.
     */
    public void resetActivationControl() {
        mActivationAddress = null;
        mUserValidated = false;
        if( mSSPProtocol != null ) {
            mSSPProtocol.clearValues();
        }
        mSSPProtocol = null;
        mRemoteContainerInfo = null;
    }

    /**
     * Initiator entry point; the address is the given remote address with a fixed prefix, and the
     * INITIATE state sends the DH public key.
     */
    public void startSubContainerActivation(String remoteAddress) {
        mActivationAddress = "!!GDWEAR!!" + remoteAddress;
        setActivationState(ActivationState.GDWEAR_ACTIVATE_STATE_INITIATE);
        processState();

    }

    /**
     * Fails with 107 unless the user answered Success and the returned code equals the one
     * computed by the protocol object. Otherwise the DH commitment phase starts.
     */
    public void userValidationCodeResponse(String validationCode,
                                           InterDeviceActivationControlInterface.ValidationCodeResponse validationCodeResponse) {
        if( (validationCodeResponse != InterDeviceActivationControlInterface.ValidationCodeResponse.Success)
            || !(validationCode.equals(mSSPProtocol.getValidationCode()))) {
            GTLog.DBGPRINTF(12, TAG, "confirmRemoteDHCommitment - user validation code failed\n" );
            onActivationError(107);
        } else {
            setActivationState(ActivationState.GDWEAR_ACTIVATE_STATE_RECEIVED_USER_VALIDATION);
            processState();
        }
    }
}
