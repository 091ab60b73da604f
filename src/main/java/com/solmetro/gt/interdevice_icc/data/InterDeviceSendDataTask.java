/*
 * Sends one outgoing inter-device message over the side channel as a series of encrypted,
 * Base64-encoded bundles: first a parameters block, then, for each attachment, blocks of up to
 * 8192 bytes pulled from a listener. Every bundle carries the request ID, the destination package
 * and a sequence number that rises by one per bundle. Each bundle also carries a message-type flag
 * word: 1 for parameters, 2 for file data, 4 for the last block of a file and 8 for the last block
 * of the message. Any failure reports a connection error and stops the send; after the final block
 * the sender is told the message was sent.
 */
package com.solmetro.gt.interdevice_icc.data;

import android.os.Bundle;
import android.util.Base64;

import com.solmetro.gt.containercomms.invoke.SideChannelSignallingServiceImpl;
import com.solmetro.gt.icc.GTInteger;
import com.solmetro.gt.icc.IccCommand;
import com.solmetro.gt.icc.ServiceClientListener;
import com.solmetro.gt.icc.ServiceListener;
import com.solmetro.gt.interdevice_icc.InterDeviceConnection;
import com.solmetro.gt.ndkproxy.util.GTLog;

/** @exclude */
public final class InterDeviceSendDataTask implements Runnable {

    private final static String TAG = InterDeviceSendDataTask.class.getSimpleName();
    /**
     * Largest attachment chunk requested from the listener per block, counted before encryption.
     */
    private final static int writeBufferSize = 8192;
    private String mPackageName;
    private String mParameters;
    private SideChannelSignallingServiceImpl mSideChannel;
    private IccCommand mCommand;
    private ServiceClientListener mServiceClientListener;
    private ServiceListener mServiceListener;
    private String[] mAttachments;
    private String mRequestID;
    private InterDeviceConnection mDeviceConnection;
    /**
     * Sequence number put into each bundle: the parameters block gets 0 and each later bundle one
     * more.
     */
    private int mSequence_id;
    private int mFrontRequestType;
    /**
     * True sends every callback to the client listener, false to the service listener.
     */
    private boolean mIsRequest;

    public InterDeviceSendDataTask(String packageName, IccCommand command, String requestID, String parameters, String[] attachments, SideChannelSignallingServiceImpl sideChannel, ServiceClientListener serviceClientListener, ServiceListener serviceListener, InterDeviceConnection DeviceConnection, int frontRequestType, boolean isRequest){
        mPackageName = packageName;
        mSideChannel = sideChannel;
        mCommand = command;
        mParameters = parameters;
        mRequestID = requestID;
        mAttachments = attachments;
        mServiceClientListener = serviceClientListener;
        mServiceListener = serviceListener;
        mDeviceConnection = DeviceConnection;
        mSequence_id = 0;
        mFrontRequestType = frontRequestType;
        mIsRequest = isRequest;

    }


    /**
     * Builds the common header for one outgoing block and uses up one sequence number per call.
     */
    private Bundle createAndPopulateBundle(){
        Bundle dataBundle = new Bundle();

        dataBundle.putLong("timestampKey", System.currentTimeMillis());
        dataBundle.putString("interd_data_request_id", mRequestID);
        dataBundle.putString("interd_destination_addr", mPackageName);
        dataBundle.putInt("interd_data_sequence_id", mSequence_id);
        mSequence_id++;

        return dataBundle;
    }


    private void messageSentError(String errorText){
        GTLog.DBGPRINTF(16, TAG, " Message Sent Error. Error = " + errorText +"\n");
        if ( mIsRequest ) {
            mServiceClientListener.onConnectionError(mPackageName, 500, errorText, mRequestID);
        } else {
            mServiceListener.onConnectionError(mPackageName, 500, errorText, mRequestID);
        }
    }

    private void messageSentSuccess(){
        GTLog.DBGPRINTF(16, TAG, " Message Sent Success. Informing Client\n");
        if ( mIsRequest ) {
            mServiceClientListener.onMessageSent(mPackageName, mRequestID, mAttachments);
        } else {
            mServiceListener.onMessageSent(mPackageName, mRequestID, mAttachments);
        }
    }

    @Override
    public void run() {
        GTLog.DBGPRINTF(16, TAG, " Send ICC Data \n");

        if ( mCommand != IccCommand.INTER_DEVICE_DATA ) {
            // error command error
            GTLog.DBGPRINTF(16, TAG, " Error - Non Data Command Received\n");
            messageSentError(" Error - Non Data Command Received");
            return;
        }

        int result;

        Bundle dataBundle = createAndPopulateBundle();

        // Parameters are encoded with the platform default charset before encryption; null or
        // empty output aborts the send.
        byte[] encryptedata = mDeviceConnection.encryptDataToSend(mParameters.getBytes());

        if ( ( encryptedata == null ) || (encryptedata.length == 0) ){
            GTLog.DBGPRINTF(12, TAG, " Error - No Encrypted Data to Send\n");
            messageSentError(" Error - No Encrypted Data to Send");
            return;
        }

        int message_type = 0;

        if ( ( mAttachments == null ) || ( mAttachments.length == 0 )) {
            // no attachments to send therefore want one message with parameters - no file data;
            GTLog.DBGPRINTF(16, TAG, " No File Attachements to send. Just Parameters \n");
            // 9 = parameters (1) plus message complete (8), so the whole message is this one
            // block.
            message_type =  9;
        } else {
            // 1 = parameters only; file blocks and the message-complete flag follow.
            message_type = 1;
        }

        dataBundle.putString("interd_data_body", Base64.encodeToString(encryptedata, Base64.DEFAULT));
        dataBundle.putInt("interd_message_type", message_type);
        dataBundle.putInt("interd_front_request_type", mFrontRequestType);

        result = mSideChannel.sendSideChannelData(mPackageName, mCommand, dataBundle);

        // Only a result of 1 counts as sent; any other value is reported together with the code.
        if ( result != 1 ) {
            messageSentError(" Error - Send Data Failed with error = " + result);
            return;
        }

        // bit 8: message complete
        if ( ( message_type & 8 ) == 8 ) {
            // finished
            messageSentSuccess();
            return;
        }


        String filename;

        // Files are sent one after another, and all blocks of one file go out before the next file
        // starts.
        for ( int i = 0; i < mAttachments.length; i++ ) {

            GTLog.DBGPRINTF(16, TAG, " Number Files to send = " + mAttachments.length +"\n");
            filename = mAttachments[i];

            boolean moreData = true;

            // Only blocks of the last file can carry the message-complete bit.
            boolean finalFile = ( i == ( mAttachments.length - 1));

            // buflen offers the listener 8192 bytes and receives how many it wrote; remaininglen
            // receives the length that the loop treats as the file's total size.
            GTInteger buflen = new GTInteger(writeBufferSize);
            GTInteger remaininglen = new GTInteger(0);
            byte[] writebuf = new byte[writeBufferSize];

            // Bytes sent so far from this file and the size they are compared with; both reset for
            // each file.
            int lastsentoffset = 0;
            int lastremaininglen = 0;

            while ( moreData ) {

                // each block is sent in a new bundle carrying the next sequence id
                dataBundle = createAndPopulateBundle();
                dataBundle.putInt("interd_front_request_type", mFrontRequestType);

                if (mIsRequest) {
                    // Any false return is treated as failure and ends the whole send, so the
                    // listener has to return true even for a file's last chunk.
                    moreData = mServiceClientListener.onReadyToSendAttachmentData(writebuf, buflen, filename, remaininglen, true, mRequestID);
                } else {
                    moreData = mServiceListener.onReadyToSendAttachmentData(writebuf, buflen, filename, remaininglen, true, mRequestID);
                }

                if (!moreData) {
                    messageSentError(" Error - Requesting File Data Failed with error = " + moreData);
                    return;
                }

                // the file length is taken from the first non-zero remaining length reported
                if (lastremaininglen == 0) {
                    lastremaininglen = remaininglen.getValue();
                }

                // The offset adds up the counts the listener reported, e.g. 8192 + 8192 + 3616 =
                // 20000 for a 20000-byte file.
                lastsentoffset = lastsentoffset + buflen.getValue();

                // encrypt bytes


                byte[] encbuf;

                // A full buffer is encrypted as it is; a shorter one is copied to an array of
                // exact length so that bytes left over from an earlier chunk are not sent.
                if ( buflen.getValue() == writeBufferSize ) {
                    encbuf = mDeviceConnection.encryptDataToSend(writebuf);
                } else {
                    byte[] abuf = new byte[buflen.getValue()];
                    System.arraycopy(writebuf,0,abuf,0,buflen.getValue());
                    encbuf = mDeviceConnection.encryptDataToSend(abuf);
                }


                if ( ( encbuf == null ) || (encbuf.length == 0) ){
                    GTLog.DBGPRINTF(12, TAG, " Error - No Encrypted Data to Send\n");
                    messageSentError("Error - No Encrypted Data to Send");
                    return;
                }

                dataBundle.putString("interd_data_body", Base64.encodeToString(encbuf, Base64.DEFAULT));
                dataBundle.putString("interd_data_filename", filename);

                // The file is done once the sent count reaches the reported size: 6 = file data
                // (2) plus last block (4), else 2. In the 20000-byte example only the third block
                // is 6, or 14 when it belongs to the last file.
                if ( lastsentoffset >= lastremaininglen ) {
                    moreData = false;
                    message_type = 6;
                } else {
                    message_type = 2;
                }

                // a file with several blocks marks only its last block as final; the last file's final block also completes the message
                if ( finalFile ) {
                    if ( ( message_type & 4) == 4 ) {
                        message_type = message_type | 8;
                    }
                }

                dataBundle.putInt("interd_message_type", message_type);

                result = mSideChannel.sendSideChannelData(mPackageName, mCommand, dataBundle);

                if ( result != 1 ) {
                    String errorText = " Error - Send Data Failed with error = " + result;
                    messageSentError(errorText);
                    return;
                }
            }

        }
        // Reached only after every block of every file was sent successfully, so the sent callback
        // comes only once the whole message has gone.
        messageSentSuccess();
    }
}
