/*
 * Handles one received inter-device data block. It Base64-decodes and decrypts the body, then
 * reads the flag bits of the message type to either parse the block as JSON message parameters or
 * hand it to a listener as attachment file data. State that spans blocks lives on the
 * InterDeviceConnection's current received message. A parameters block that is not final is stored
 * there, and file blocks read the stored message type and its attachment filename map. The
 * message-final block delivers the whole message to a listener and clears that state, so a
 * message's parameters block has to be run before its file blocks.
 */
package com.solmetro.gt.interdevice_icc.data;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Base64;

import com.solmetro.gt.icc.AppControl;
import com.solmetro.gt.icc.FrontParams;
import com.solmetro.gt.icc.ICCController;
import com.solmetro.gt.icc.IccCommand;
import com.solmetro.gt.icc.IccVersion;
import com.solmetro.gt.icc.ServiceClientListener;
import com.solmetro.gt.icc.ServiceListener;
import com.solmetro.gt.interdevice_icc.InterDeviceConnection;
import com.solmetro.gt.interdevice_icc.InterDeviceUtils;
import com.solmetro.gt.ndkproxy.icc.ICCCoreProtocolHelpers;
import com.solmetro.gt.ndkproxy.icc.IccJsonCommandProcessor;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONException;

/** @exclude */
public final class InterDeviceDataReceivedTask implements Runnable {

    private final static String TAG = InterDeviceDataReceivedTask.class.getSimpleName();
    private String mPackageName;
    private String mFilename;
    /**
     * Bit flags for this block: 1 means it carries the JSON parameters, 4 the last block of an
     * attachment file and 8 the last block of the whole message; any block without bit 1 is
     * treated as file data.
     */
    private int mDataMessageType;
    private String mDatabody;
    private ServiceListener mServiceListener;
    private ServiceClientListener mServiceClientListener;
    private AppControl mAppControl;
    private String mRequestID;
    private IccCommand mCommand;
    private int mFrontRequestType;
    /**
     * Holds the receive state shared across blocks of one message: the current received message
     * holder, with its parameters, message type and attachment filename map.
     */
    private InterDeviceConnection mDeviceConnection;

    public InterDeviceDataReceivedTask(String packageName, IccCommand command, String requestID, String databody, int datatype, String filename, ServiceListener serviceListener, ServiceClientListener serviceClientListener, AppControl appControl, InterDeviceConnection deviceConnection, int frontRequestType){
        mPackageName = packageName;
        mCommand = command;
        mDatabody = databody;
        mRequestID = requestID;
        mDataMessageType = datatype;
        mFilename = filename;
        mServiceListener = serviceListener;
        mServiceClientListener = serviceClientListener;
        mAppControl = appControl;
        mDeviceConnection = deviceConnection;
        mFrontRequestType = frontRequestType;
    }


    /**
     * Decodes the decrypted bytes as UTF-8 JSON into a fresh MessageParameters; returns null on
     * null input, an unsupported encoding or a JSONException, and run() reports any of these as a
     * parse error.
     */
    private InterDeviceDataMessage.MessageParameters processParameters(byte[] parameters){
        GTLog.DBGPRINTF(16, TAG, "processparams\n");

        if ( parameters == null ) {
            GTLog.DBGPRINTF(16, TAG, "processparams - null data received\n");
            return null;
        }

        InterDeviceDataMessage.MessageParameters messageParameters = new InterDeviceDataMessage.MessageParameters();

        String messageString;

        try {
            messageString = new String(parameters, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            return null;
        }

        try {
            // The parser writes into the holder fields passed here instead of returning values, so
            // messageParameters is filled in place.
            IccJsonCommandProcessor.parseMessageObject(messageString, messageParameters.mServiceID, messageParameters.mRequestID, messageParameters.mVersion, messageParameters.mMessage, messageParameters.mMethod, messageParameters.mParamsHolder, messageParameters.mCode, messageParameters.mCustomCode );
        } catch (JSONException ex) {
            GTLog.DBGPRINTF(12, TAG,"onReceiveMessage() caught JSONException in parsing: " + ex.getMessage() + "\n");
            return null;
        }

        return messageParameters;

    }

    /**
     * Delivers one decrypted attachment block as soon as it arrives; the listener choice depends
     * on the stored current message, so a parameters block must already have been stored.
     */
    private void sendReceivedFileData(byte[] fileData, String filename, int dataMessageType, String requestID){
        GTLog.DBGPRINTF(16, TAG, " sendReceivedFileData\n");

        boolean finalBlock =  false;
        boolean ok = false;

        // bit 4: final block of the file
        if ( (dataMessageType & 4) == 4 ) {
           finalBlock = true;
        }
        // Turns the sender's file name into the local path that every block of the same file
        // shares.
        String fName = processAndStoreFilename(mFilename);

        // Blocks of a request go to the service listener, and blocks of any other message type go
        // to the client listener.
        if ( mDeviceConnection.getCurrentRXDataMessage().getMessageType() == InterDeviceDataMessage.MessageType.ERequest ) {
            ok = mServiceListener.onReceiveAttachmentData(fileData, fileData.length, fName, finalBlock, requestID);
        } else {
            ok =  mServiceClientListener.onReceiveAttachmentData(fileData, fileData.length, fName, finalBlock, requestID);
        }

        GTLog.DBGPRINTF(16, TAG, " sendReceivedFileData final block = " + finalBlock + " ok = " + ok +"\n");

    }


    /**
     * A null messageParameters means the final block was file data, so the parameters, the local
     * attachment filenames and the message type come from the stored message, which is then
     * cleared. Otherwise the whole message was one parameters block, and filenames stays null.
     */
    private void sendReceivedMessage(InterDeviceDataMessage.MessageParameters messageParameters, String requestID){
        GTLog.DBGPRINTF(16, TAG, " sendReceivedMessage\n");

        InterDeviceDataMessage.MessageType messageType;
        String[] filenames = null;

        if ( messageParameters == null ) {
            // parameters arrived in an earlier block, so take them and the filenames from the stored message
            InterDeviceMessageHolder currentRXMessage = mDeviceConnection.getCurrentRXDataMessage();
            messageParameters = currentRXMessage.getMessageParameters();
            Object[] keys = currentRXMessage.getAttachmentFilenames().toArray();
            filenames = Arrays.copyOf(keys, keys.length, String[].class);
            messageType = currentRXMessage.getMessageType();
            mDeviceConnection.setCurrentRXDataMessage(null);
        } else {
            // A code other than Integer.MIN_VALUE marks an error; otherwise a non-null service ID
            // gives EResponse and a null one ERequest, e.g. code MIN_VALUE with service ID null
            // gives ERequest.
            messageType = (messageParameters.mCode.getValue().intValue()  != Integer.MIN_VALUE) ? InterDeviceDataMessage.MessageType.EError : ( ( messageParameters.mServiceID.getValue() != null) ? InterDeviceDataMessage.MessageType.EResponse : InterDeviceDataMessage.MessageType.ERequest) ;
        }

        if ( messageType == InterDeviceDataMessage.MessageType.EError ){
            Bundle bundle = new Bundle();

            // The payload is added to the error bundle only when the params holder yields a valid
            // Serializable.
            Serializable payload = ICCCoreProtocolHelpers.getSerializableIfValid(messageParameters.mParamsHolder);
            bundle.putString("GDServicesBundleTypeKey", "GDBundleTypeError");
            bundle.putString("GDServicesErrorMessageKey", messageParameters.mMessage.getValue());
            bundle.putSerializable("GDBundleErrorCode", messageParameters.mCode.getValue());
            bundle.putSerializable("GDBundleCustomError", messageParameters.mCustomCode.getValue());
            if ( payload != null ) {
                bundle.putSerializable("GDBundlePayLoad", payload);
            }

            // Error messages always go to the client listener, whichever side the message came
            // from.
            mServiceClientListener.onReceiveMessage(mPackageName, bundle, filenames,messageParameters.mRequestID.getValue());

        } else {
            Bundle paramBundle = null;

            Serializable valueObject = ICCCoreProtocolHelpers.getSerializableIfValid(messageParameters.mParamsHolder);

            // With no valid payload the listener receives a null bundle instead of an empty one.
            if ( valueObject != null) {
                paramBundle = new Bundle();
                paramBundle.putString("GDServicesBundleTypeKey", "GDBundleTypeObject");
                paramBundle.putSerializable("GDBundlePayLoad", valueObject);
            }

            if ( messageType == InterDeviceDataMessage.MessageType.ERequest ) {
                mServiceListener.onReceiveMessage(mPackageName, messageParameters.mServiceID.getValue(), messageParameters.mVersion.getValue(),
                        messageParameters.mMethod.getValue(), paramBundle, filenames, messageParameters.mRequestID.getValue());
            } else {
                mServiceClientListener.onReceiveMessage(mPackageName, paramBundle, filenames, messageParameters.mRequestID.getValue());
            }
        }
        // When the sender asked for the peer in the foreground, this app brings itself forward
        // using the message's ICC version, falling back to V1 when the version string does not
        // parse.
        if ( ICCController.ForegroundOption.createFromOrdinal(mFrontRequestType).equals(ICCController.ForegroundOption.PreferPeerInForeground) ) {
            IccVersion version = IccVersion.fromString(messageParameters.mVersion.getValue());
            if (version == null) {
                version = IccVersion.V1;
            }
            FrontParams frontParams = new FrontParams(version);
            mAppControl.becomeForeground(frontParams);
        }

    }

    /**
     * Returns the local path for an attachment, creating and recording it on the first block of
     * that file so that later blocks reuse it.
     */
    @SuppressLint("SimpleDateFormat")
    String processAndStoreFilename(String sourceFilename){

        String fName = mDeviceConnection.getCurrentRXDataMessageFileAttachmentValue(sourceFilename);

        if ( fName != null ) {
            return fName;
        }


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
        String formattedDate = sdf.format(Calendar.getInstance().getTime());



        // E.g. source "../docs/./a.txt" becomes Inbox/<generic address of the package>/<timestamp
        // as formatted above>/docs/a.txt.
        String filename = "Inbox/"+InterDeviceUtils.createGenericAddress(mPackageName)+"/"+formattedDate+"/"+withoutDotSegments(sourceFilename);

        // Recorded so the next blocks of this file, and the final filename list, resolve to the
        // same path.
        mDeviceConnection.setCurrentRXDataMessageFileAttachment(sourceFilename, filename);

        return filename;
    }

    /**
     * Removes "." and ".." segments from a slash-separated path and keeps all other segments,
     * including empty ones, with their slashes; null stays null.
     */
    private static String withoutDotSegments(String path) {
        if (path == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // The -1 limit keeps trailing empty segments, so "a/../b/" becomes "a/b/" with its final
        // slash.
        for (String segment : path.split("/", -1)) {
            if (segment.equals(".") || segment.equals("..")) {
                continue;
            }
            if (!first) {
                sb.append('/');
            }
            sb.append(segment);
            first = false;
        }
        return sb.toString();
    }


    @Override
    public void run() {

        GTLog.DBGPRINTF(16, TAG, " Receive ICC Data \n");

        // A non-data command is reported only when a service listener exists; in both cases the
        // block is dropped.
        if ( mCommand != IccCommand.INTER_DEVICE_DATA ) {
            // error command error
            GTLog.DBGPRINTF(16, TAG, " Error - Non Data Command Received\n");
            if (mServiceListener != null) {
                mServiceListener.onConnectionError(mPackageName, 500, " Error - Non Data Command Received", mRequestID);
            }
            return;
        }

        byte[] rxbuf = Base64.decode(mDatabody, Base64.DEFAULT);

        // The connection decrypts the block before any flag is tested, so parameters and file data
        // both arrive here as plain bytes.
        byte[] receivedData = mDeviceConnection.decryptReceivedData(rxbuf);

        InterDeviceDataMessage.MessageParameters messageParameters = null;

        // bit 1: block carries the message parameters
        if ( ( mDataMessageType & 1) == 1 )
        {
            messageParameters =  processParameters(receivedData);
            if ( messageParameters == null ) {
                // parameters couldn't be parsed
                GTLog.DBGPRINTF(16, TAG, " Error - Parameters couldn't be parsed\n");
                if (mServiceListener != null) {
                    mServiceListener.onConnectionError(mPackageName, 500, " Error - Parameters couldn't be parsed", mRequestID);
                }
                return;
            }
        } else {
            // File data is delivered block by block, before the message is complete.
            sendReceivedFileData(receivedData, mFilename, mDataMessageType, mRequestID);
         }

        // bit 8: is it the last block of the message
        if ( (mDataMessageType & 8) == 8 ) {
            // Here messageParameters is non-null only if this same block carried the parameters,
            // as in a single-block message of type 9.
            sendReceivedMessage(messageParameters, mRequestID);
        } else {
            // not finalblock keep parameters in hand for when we need them
            if ( messageParameters != null ) {
                // A non-final parameters block is kept on the connection so later file blocks and
                // the final delivery can read it.
                InterDeviceMessageHolder recvMessage = new InterDeviceMessageHolder();
                recvMessage.setMessageParameters(messageParameters);
                recvMessage.setRequestID(mRequestID);
                mDeviceConnection.setCurrentRXDataMessage(recvMessage);
            }

        }

    }
}
