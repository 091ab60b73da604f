/*
 * Wraps one native connection handle, opened either as a client by connect or as a server by
 * createServer, and carries JSON messages with optional lists of attachment files between this
 * process and a peer. Outgoing messages go to the native _send one at a time: while a send is in
 * flight (m_fileSending) or data is arriving (receiving), new messages wait in m_requestQueue, and
 * the main looper drains that queue one item per post. The private on...Callback methods take
 * connection, error, send-complete and receive events and pass them to IccManager. Attachment
 * bytes go out through FileDataSenderThread in writeBuffer-sized chunks, and incoming blocks are
 * handed over in readBuffer.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.os.Handler;

import com.solmetro.gt.context.GTBaseContext;
import com.solmetro.gt.icc.GTInteger;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.util.ByteArrayBuffer;

import java.util.Date;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class IccConnection {
    private static final String TAG = "IccConnection::";
    /**
     * checkAndSetConnectionTimestamp rejects any attempt made within this many milliseconds of the
     * last accepted one.
     */
    private static final long DEBOUNCE_TIMEOUT = 5000; // 5 seconds
    /**
     * Given to the native create calls, and also the fixed length of readBuffer, so the native
     * side must fill readBuffer with blocks no larger than this.
     */
    private static final int readBufferSize = 32768;
    /**
     * Length of writeBuffer, and the starting capacity given to the manager in each
     * FileDataSenderThread chunk request.
     */
    private static final int writeBufferSize = 8192;
    /**
     * Native handle. It is stored only after _handleValid accepts it and is set to 0 by close.
     */
    private long handle;

    private int ourPort;
    private String peerAct;

    private String peerPkg;
    private String serviceBundleId;

    private boolean isClient;
    private boolean closed;
    /**
     * These three state flags are read through synchronized accessors and written under this
     * object's monitor.
     */
    private boolean socketConnected = false;
    private boolean sending = false;
    private boolean receiving = false;
    /**
     * Certificate and key bytes fetched in onReadyToConnectCallback. They are dropped again once
     * the connection reports connected.
     */
    private byte[] data1, data2;
    public byte[] clientCert;
    public byte[] serverCert;


    /**
     * Allocated on the first call to send. Every FileDataSenderThread of this connection then
     * reuses it as its chunk buffer.
     */
    private byte[] writeBuffer;
    /**
     * Incoming attachment blocks are read from here. Only the first readBufferDataSize bytes of
     * each block are meaningful, and IccManager receives that count as the size argument.
     */
    private final byte[] readBuffer = new byte[readBufferSize];
    private int readBufferDataSize;
    private boolean lastBlock;
    private String currentFilename;
    private boolean enterpriseMatch;

    /**
     * Filenames of the last fully received message, built in onFinishedReceivingDataCallback and
     * set to null when the next attachment block arrives.
     */
    private String[] attachments;

    private static final String kMsgTypeEmpty    = "";
    private static final String kMsgTypeRequest  = "request";
    private static final String kMsgTypeResponse = "response";

    /**
     * Empty between files. It is fixed by the first block after a reset and cleared again when a
     * file's last block arrives, so each file decides request or response afresh.
     */
    private String messageType = kMsgTypeEmpty;

    private final IccManager iccManager;
    /**
     * Set by send from whether the message has a service-id. Both the send-finished callback and
     * FileDataSenderThread use it to choose the listener.
     */
    private boolean sendingRouteToClient = false;
    private String receivingRequestID = null;
    /**
     * Passed to IccManager with every sent-message notification and every attachment chunk
     * request.
     */
    public String lastSentRequestID;

    /**
     * Gains one entry for each attachment whose last block has arrived, and is emptied once the
     * message completes.
     */
    private Vector <String>attachmentsList= new Vector<String>();

    /**
     * Attachment list of the most recent _send that returned true. It is reported to IccManager
     * when sending finishes.
     */
    private String sentattachments[];

    /**
     * Unbounded queue, so put in send does not block. Requests are taken only by the runnable
     * posted from handleMessageLevelQueue.
     */
    private LinkedBlockingQueue<QueuedRequest> m_requestQueue = new LinkedBlockingQueue<QueuedRequest>();

    /**
     * True from the moment a message is handed to _send until the send-finished callback clears
     * it. While it is true, send queues instead of sending.
     */
    private boolean m_fileSending   = false;
    private long m_lastAttemptTime = 0;

    /**
     * Send completion and receive bookkeeping use separate locks, so one does not block the other.
     */
    private final Object m_sendCallbackSyncObject = new Object();
    private final Object m_receiveCallbackSyncObject = new Object();

    /**
     * Keeps the message text together with a copy of the attachment array, so later changes to the
     * caller's array do not alter a queued request. A null array stays null.
     */
    private final class QueuedRequest {
        public String message;
        public  String[] attachments;
        public QueuedRequest(String msg,String[] attach) {
            message = msg;
            if (attach != null) {
                attachments = new String[attach.length];
                System.arraycopy(attach, 0, attachments, 0, attach.length);
            }
        }
    };

    /**
     * Posts a single dequeue-and-send to the main looper, so each call sends at most one queued
     * request. Both callers post only after seeing a non-empty queue, because take blocks until an
     * element exists.
     */
    private void handleMessageLevelQueue()
    {
        Handler mainHandler = new Handler(
            GTBaseContext.getInstance().getApplicationContext().getMainLooper());

        Runnable myRunnable = new Runnable(){
                @Override
                public void run() {

                    GTLog.DBGPRINTF(16, TAG, "+ handleMessageLevelQueue: process queue\n");

                    QueuedRequest queueRequest = null;
                    try {
                        queueRequest =  m_requestQueue.take();
                    }
                    catch (Exception e) {
                        GTLog.DBGPRINTF(12, TAG, "Exception on take: " + e.getMessage() + "\n");
                        return;
                    }

                    GTLog.DBGPRINTF(16, TAG, "+ handleMessageLevelQueue: send\n");

                    // Set before _send so that any send arriving meanwhile is queued behind this
                    // one.
                    m_fileSending = true;

                    boolean res = _send(handle,queueRequest.message, queueRequest.attachments);

                    if (res)
                        sentattachments = queueRequest.attachments;
                    else
                        GTLog.DBGPRINTF(12, TAG, "- handleMessageLevelQueue: queued send failed\n");
                }
            };
        mainHandler.post(myRunnable);
    }


    /**
     * Clears the connected flag before notifying IccManager, so isSocketConnected already reads
     * false during onClosing. It then releases the native side through close.
     */
    private void onClosingCallback() {
        GTLog.DBGPRINTF(16, TAG, "+ IccConnection(" + type() + ").onClosingCallback\n");
        synchronized (this) {
            socketConnected = false;
        }
        IccManager.onClosing(this);
        close();
        GTLog.DBGPRINTF(16, TAG, "- IccConnection(" + type() + ").onClosingCallback\n");
    }

    /**
     * Drops the certificate and key copies and marks the socket connected, then lets IccManager
     * accept or reject the peer according to this connection's role. A rejection returns the flag
     * to false, and the result is passed back to the caller.
     */
    private boolean onConnectedCallback(byte[] receivedData) {
        GTLog.DBGPRINTF(16, TAG, "IccConnection(" + type() + ").onConnectedCallback\n");

        synchronized (this) {
            data1 = null;
            data2 = null;
            socketConnected = true;
        }

        boolean retVal;
        if (isClient) {
            retVal = iccManager.onClientConnected(this, receivedData);
        } else {
            retVal = iccManager.onServerConnected(this, receivedData);
        }

        if (!retVal) {
            synchronized (this) {
                socketConnected = retVal;
            }
        }
        return retVal;
    }

    /**
     * Does nothing on an already closed connection, so repeated errors produce only one
     * onConnectionError. The connection is closed before IccManager hears about the error.
     */
    private void onErrorCallback(int errorCode, String errorString) {
        GTLog.DBGPRINTF(12, TAG, "IccConnection(" + type() + ").onErrorCallback code=" + errorCode + " message=" + errorString + "\n");

        if (isClosed()) {
            return;
        }

        close();

        iccManager.onConnectionError(this, isClient, errorString);
    }

    /**
     * Turns the accumulated filenames into the attachments array under the receive lock, and
     * clears receiving so that send stops queuing. Only then does IccManager get the message text.
     * A queued request is posted afterwards unless a send is still in flight.
     */
    private void onFinishedReceivingDataCallback(String fromJson) {
        GTLog.DBGPRINTF(16, TAG, "+ IccConnection(" + type() + ").onFinishedReceivingDataCallback numAttachments="+attachmentsList.size()+"\n");

        synchronized (m_receiveCallbackSyncObject) {
            attachments = new String[attachmentsList.size()];
            for (int loop = 0; loop < attachments.length; loop++) {
                attachments[loop] = attachmentsList.elementAt(loop);
            }
            attachmentsList.clear();

            receiving = false;
        }

        iccManager.onReceiveMessage(this,fromJson);

        if (!m_fileSending) {

            if (!m_requestQueue.isEmpty()) {

                GTLog.DBGPRINTF(16, TAG, "+ onFinishedReceivingDataCallback: process queue\n");

                handleMessageLevelQueue();

            }

        } else {
            GTLog.DBGPRINTF(16, TAG, "+ onFinishedReceivingDataCallback: sending so defer send\n");
        }

        GTLog.DBGPRINTF(16, TAG, "- IccConnection(" + type() + ").onFinishedReceivingDataCallback\n");
    }


    /**
     * Runs under the send lock. It reports the finished message with the attachments of the last
     * successful _send, then either posts the next queued request or clears m_fileSending.
     */
    private void onFinishedSendingDataCallback() {
        GTLog.DBGPRINTF(16, TAG, "IccConnection(" + type() + ").onFinishedSendingDataCallback\n");

        synchronized (m_sendCallbackSyncObject) {
            sending = false;

            if (sendingRouteToClient) {
                GTLog.DBGPRINTF(16, TAG, "+ onFinishedSendingDataCallback: routing to service client listener\n");
            } else {
                GTLog.DBGPRINTF(16, TAG, "+ onFinishedSendingDataCallback: routing to service listener\n");
            }

            iccManager.onMessageSent(sendingRouteToClient, getPeerId(), sentattachments,lastSentRequestID);


            GTLog.DBGPRINTF(16, TAG, "+ onFinishedSendingDataCallback: process queue on main thread\n");

            // When a message is waiting but data is arriving, draining is deferred to
            // onFinishedReceivingDataCallback. The file-sending flag is cleared so that callback
            // drains the queue; new sends still queue while data is arriving.
            if (!m_requestQueue.isEmpty()) {

                if (!isReceiving()) {
                    handleMessageLevelQueue();

                } else {
                    GTLog.DBGPRINTF(12, TAG, "+ onFinishedSendingDataCallback: receiving so defer send\n");
                    m_fileSending = false;
                }

            } else {
                GTLog.DBGPRINTF(16, TAG, "+ onFinishedSendingDataCallback: request queue empty setting false\n");
                GTLog.DBGPRINTF(16, TAG, "+ onFinishedSendingDataCallback: isreceiving: " + isReceiving() + "\n");
                m_fileSending = false;
            }
        }
    }


    /**
     * The manager fills both buffers, which start with 1024 bytes of capacity. Their contents are
     * kept in data1 and data2 only if it reports success, and the same result is returned.
     */
    private boolean onReadyToConnectCallback() {
        GTLog.DBGPRINTF(16, TAG, "IccConnection(" + type() + ").onReadyToConnectCallback\n");

        ByteArrayBuffer cert = new ByteArrayBuffer(1024);
        ByteArrayBuffer key = new ByteArrayBuffer(1024);

        boolean retval = iccManager.getCertKeyAndEun(this, cert, key, null, isClient);

        if (retval) {
            synchronized (this) {
                data1 = cert.toByteArray();
                data2 = key.toByteArray();
            }
        }
        return retval;
    }

     /**
      * Streams the named attachment on a new thread and returns true at once. Any failure is
      * reported later by that thread through onConnectionError and close.
      */
     private boolean onReadyToSendAttachmentDataCallback(String filename) {
        GTLog.DBGPRINTF(16, TAG, "IccConnection(" + type() + ").onReadyToSendAttachmentDataCallback filename=<ELIDED>\n");

        FileDataSenderThread fileDataSenderThread = new FileDataSenderThread(iccManager, filename,this);
        fileDataSenderThread.start();

        return true;
    }

    /**
     * Called when a block of attachment data has been received into readBuffer.
     *
     * @param size the size of the block.
     * @param filename the attachment file the block belongs to.
     * @param last signals whether this is the last block or not.
     * @param params the peer request.
     *
     * @return true if the processing was successful.
     */
    private boolean onReceiveAttachmentDataCallback(int size,String filename,boolean last,String params) {
        GTLog.DBGPRINTF(16, TAG, "+ IccConnection(" + type() + ").onReceiveAttachmentData\n");

        GTLog.DBGPRINTF(16, TAG, "+ IccConnection(" + type() + ").onReceiveAttachmentData send state " + m_fileSending + "\n");
        GTLog.DBGPRINTF(16, TAG, "+ IccConnection(" + type() + ").onReceiveAttachmentData receive state is " + receiving + "\n");

        // Example: params {"id":"7","service-id":"a"} on the first block yields a request with
        // receivingRequestID "7", so IccManager gets false for the response flag. If params are
        // not valid JSON, the method returns false and changes no state.
        if (messageType.length() == 0) {
            receivingRequestID  = null;

            try {
                JSONObject obj = new JSONObject(params);

                if (obj.has("id")) {
                    receivingRequestID = obj.optString("id");
                }

                if (obj.has("service-id"))
                    messageType = kMsgTypeRequest;
                else
                    messageType = kMsgTypeResponse;

            } catch (JSONException e) {
                GTLog.DBGPRINTF(12, TAG, "Can't determine message type\n");
                return false;
            }
        }

        boolean isRequest = messageType.equals(kMsgTypeRequest);

        synchronized (m_receiveCallbackSyncObject) {
            // A new incoming block means the previously received message's attachment array is no
            // longer current.
            if (attachments != null) {
                attachments = null;
            }

            // Only the final block records the filename, so a file arriving in three blocks is
            // listed once. The reset makes the next file parse its params again.
            if (last) {
                attachmentsList.add(filename);
                messageType = kMsgTypeEmpty;
            }

            currentFilename = filename;
            readBufferDataSize = size;
            lastBlock = last;
        }

        // The negated request flag is passed as the response flag. The manager reads size bytes of
        // readBuffer.
        boolean retVal = iccManager.onReceiveAttachmentData(readBuffer,filename,last,size,!isRequest,receivingRequestID);

        GTLog.DBGPRINTF(16, TAG, "-  IccConnection(" + type() + ").onReceiveAttachmentData " + retVal + "\n");
        return retVal;
    }

    /**
     * Called before an attachment file is received.
     *
     * @param filename path to the current file.
     * @param fileSize expected size of the file.
     * @param requestParams the peer request.
     */
    private void onWillStartReceivingAttachmentDataCallback(String filename,long fileSize,String requestParams) {
        GTLog.DBGPRINTF(16, TAG, "+  IccConnection(" + type() + ").onWillReceiveAttachmentDataCallback\n");

        boolean isRequest;
        String  requestID = null;

        try {
            JSONObject object = new JSONObject(requestParams);

            if (object.has("id"))
                requestID = object.optString("id");

            isRequest = object.has("service-id");

        } catch (JSONException e) {
            GTLog.DBGPRINTF(12, TAG, "Can't determine message type\n");
            return;
        }

        synchronized (m_receiveCallbackSyncObject) {
            iccManager.onReceivingAttachmentFile(this, filename, fileSize, !isRequest,requestID);
        }

        GTLog.DBGPRINTF(16, TAG, "-  IccConnection(" + type() + ").onWillReceiveAttachmentDataCallback\n");
    }

    /**
     * Called before the attachments of a message are received.
     *
     * @param fileCount number of attachment files expected.
     * @param requestParams the peer request.
     */
    private void onWillStartReceivingAttachmentsCallback(int fileCount,String requestParams) {
        GTLog.DBGPRINTF(16, TAG, "+  IccConnection(" + type() + ").onWillReceiveAttachmentsCallback\n");

        boolean isRequest;
        String  requestID = null;

        try {
            JSONObject object = new JSONObject(requestParams);

            if (object.has("id"))
                requestID = object.optString("id");

            isRequest = object.has("service-id");

        } catch (JSONException e) {
            GTLog.DBGPRINTF(12, TAG, "Can't determine message type\n");
            return;
        }

        synchronized (m_receiveCallbackSyncObject) {
            iccManager.onReceivingAttachments(this, fileCount,!isRequest, requestID);
        }

        GTLog.DBGPRINTF(16, TAG, "-  IccConnection(" + type() + ").onWillReceiveAttachmentsCallback\n");
    }

    private String type()
    {
        return isClient ? "c" : "s";
    }


    /**
     * The handle stays 0 until connect or createServer succeeds. A server's peerPkg must be set
     * through setReplyData before createServer, which passes it as the bundle id.
     */
    IccConnection(String serviceBundleId, IccManager iccManager, boolean isClient) {
        GTLog.DBGPRINTF(16, TAG, "IccConnection ( " + serviceBundleId + " ) IN" + "\n");

        this.serviceBundleId = serviceBundleId;
        this.iccManager = iccManager;
        this.isClient = isClient;
    }

    /**
     * Example: last accepted at 10000 ms; a call at 12000 returns false because 2000 < 5000, while
     * a call at 16000 returns true and moves the stamp to 16000. A rejected call leaves the stamp
     * unchanged.
     */
    boolean checkAndSetConnectionTimestamp() {
        Date d = new Date();
        long currentTime = d.getTime();
        if ((currentTime - m_lastAttemptTime) < DEBOUNCE_TIMEOUT) {
            return false;
        } else {
            m_lastAttemptTime = currentTime;
            return true;
        }
    }

    /**
     * The closed flag makes repeat calls do nothing. The native close runs on a new thread: it
     * saves the handle, sets the field to 0 and passes the saved value to _close.
     */
    public void close() {
        GTLog.DBGPRINTF(16, TAG, "+ IccConnection close" + "\n");


        if (!isClosed()) {
            synchronized (this) {
                socketConnected = false;
                sending = false;
                receiving = false;
                closed = true;
            }

            new Thread() {
                @Override
                public void run() {
                    long handleTemp = handle;
                    synchronized (this) {
                        handle = 0;
                    }
                    _close(handleTemp);
                }
            }.start();
        }
        GTLog.DBGPRINTF(16, TAG, "- IccConnection close" + "\n");
    }

    /**
     * Only a client may connect, and only to a positive port. A value refused by _handleValid is
     * not stored and is logged as the error code.
     */
    boolean connect(int port) {
        GTLog.DBGPRINTF(16, TAG, "+ IccConnection.connect port=" + port + "\n");
		
        if (!isClient) {
            GTLog.DBGPRINTF(12, TAG, "- IccConnection.connect - client can't be created as server\n");
            return false;
        }
		
        if (port <= 0) {
            GTLog.DBGPRINTF(12, TAG, "- IccConnection.connect - can't connect as port not set\n");
            return false;
        }

        long handleTemp = _createClient(port, serviceBundleId, readBufferSize, writeBufferSize);

        if (_handleValid(handleTemp)) {
            synchronized (this) {
                this.handle = handleTemp;
            }

            GTLog.DBGPRINTF(16, TAG, "- IccConnection.connect ok\n");

            return true;
        }

        GTLog.DBGPRINTF(12, TAG, "- IccConnection.connect FAILED error=" + handleTemp + "\n");

        return false;
    }

    /**
     * The handle is stored as soon as it is valid. A port of zero or less then returns false with
     * that handle kept, and ourPort unchanged.
     */
    boolean createServer() {
        GTLog.DBGPRINTF(16, TAG, "+ IccConnection.createServer\n");
		
        if (isClient) {
            GTLog.DBGPRINTF(12, TAG, "- IccConnection.createServer - client can't be created as server\n");
            return false;
        }

        long handleTemp = _createServer(peerPkg, readBufferSize, writeBufferSize);

        if (_handleValid(handleTemp)) {
            synchronized (this) {
                this.handle = handleTemp;

                int port = _getPort(this.handle);

                if (port <= 0) {
                    GTLog.DBGPRINTF(12, TAG, "- IccConnection.createServer Invalid port: " + this.ourPort + "\n");
                    return false;
                }

                this.ourPort = port;
            }

            GTLog.DBGPRINTF(16, TAG, "- IccConnection.createServer port=" + this.ourPort + "\n");

            return true;
        }

        GTLog.DBGPRINTF(12, TAG, "- IccConnection.createServer - SERVER CREATION FAILED error=" + handleTemp + "\n\n\n");

        return false;
    }
	
    /**
     * close does nothing if the connection is already closed, so finalizing a closed connection
     * starts no thread.
     */
    @Override
    public void finalize() throws Throwable {
        close();
        super.finalize();
    }

    /**
     * A client names its service bundle id and a server names its peer package. Example:
     * "com.example.app.com.solmetro.gd.service.GDIccService" becomes "com.example.app", because
     * the cut also drops the one separator character before the suffix.
     */
    String getApplicationName() {
        String idToUse;

        if (this.isClient)
            idToUse = getServiceBundleId();
        else
            idToUse = getPeerPkg();


        // strip the service suffix and its separator from the id
        if (idToUse != null && idToUse.indexOf("com.solmetro.gd.service.GDIccService") != -1)
            idToUse = idToUse.substring(0, idToUse.indexOf("com.solmetro.gd.service.GDIccService") - 1);

        return idToUse;
    }
    
    synchronized String[] getAttachments() {
        return attachments;
    }

    String getPeerAct() {
        return this.peerAct;
    }

    /**
     * The client reports the service it connected to, and the server reports the package of the
     * peer that connected.
     */
    String getPeerId() {
        if (this.isClient) {
            return this.serviceBundleId;
        }
        return this.peerPkg;
    }

    String getPeerPkg() {
        return this.peerPkg;
    }

    public synchronized int getPort() {
        return ourPort;
    }

    String getServiceBundleId() {
        return this.serviceBundleId;
    }

    synchronized boolean isClosed() {
        return closed;
    }

    boolean isEnterpriseUserMatch() {
        return enterpriseMatch;
    }

    synchronized boolean isReceiving() {
        return receiving;
    }
    
    synchronized boolean isSending() {
        return sending;
    }

    synchronized boolean isSocketConnected() {
        return socketConnected;
    }

    boolean isThisTheClient() {
        return this.isClient;
    }

    /*returns ERROR code which can be any one of the below codes,
     * 0 - success
     * 500 - internal error 
     * 503 - the message could not be sent or queued
     */
    int send(JSONObject message, String[] attachments) {
        // A null message, a closed connection and a disconnected socket all give 500 before
        // anything is sent or queued.
        if (message == null) {
            GTLog.DBGPRINTF(12, TAG, "- send failed - command is null\n");
            return 500;
        }

        // a message carrying a service-id is routed to the service client listener

        sendingRouteToClient = message.has("service-id");

        GTLog.DBGPRINTF(16, TAG, "+ send\n");

        if (isClosed()) {
            GTLog.DBGPRINTF(12, TAG, "- send failed - connection/socket closed\n");
            return 500;
        }

        if (!isSocketConnected()) {
            GTLog.DBGPRINTF(12, TAG, "- send failed - connection/socket not connected\n");
            return 500;
        }

        // send creates writeBuffer, so FileDataSenderThread relies on an earlier send for its
        // buffer.
        if (writeBuffer == null) {
            writeBuffer = new byte[writeBufferSize];
        }

        int ret = 0;

        // While a send is in flight or data is arriving, the message text is fixed now by toString
        // and queued; it is sent later by a completion callback. The return is 0 unless put
        // throws.
        if (m_fileSending || isReceiving()) {
            if (m_fileSending)
                GTLog.DBGPRINTF(16, TAG, "***** Sending - put on queue\n");
            else
                GTLog.DBGPRINTF(16, TAG, "***** Receiving - put on queue\n");

            QueuedRequest request = new QueuedRequest(message.toString(), attachments);

            try {
                m_requestQueue.put(request);
            }
            catch (Exception e) {
                GTLog.DBGPRINTF(12, TAG, "Exception on put: " + e.getMessage() + "\n");
                ret = 503;
            }

        } else {
            GTLog.DBGPRINTF(16, TAG, "****** Clear - process immediately\n");

            // Set before _send, so that a send made while this one is in progress is queued rather
            // than passed to the native side.
            this.m_fileSending = true;

            // A false result gives 503 and leaves sentattachments as it was.
            boolean res = _send(this.handle,message.toString(), attachments);

            if (res)
                sentattachments = attachments;

            if (!res)
                ret = 503;
        }

        return ret;
    }

    void setClientState(boolean state) {
        this.isClient = state;
    }

    void setEnterpriseUserMatch(boolean userMatch) {
        this.enterpriseMatch = userMatch;
    }

    /**
     * Overwrites the values that getPeerId, getApplicationName and createServer read.
     */
    void setReplyData(String sid,String pkg,String act) {
        this.serviceBundleId = sid;
        this.peerPkg = pkg;
        this.peerAct = act;
    }


    private native void _close(long handle);

    private native boolean _handleValid(long theConnection);
    
    private native int _getPort(long handle);

    private native long _createClient(int port, String serviceBundleID, int readBufferSize, int writeBufferSize);
  
    private native long _createServer(String serviceBundleID, int readBufferSize, int writeBufferSize);
   
    private native boolean _send(long theConnection,String message, String[] attachments);

    /**
     * Sends one chunk: the first chunkSize bytes of the buffer, belonging to a file whose total
     * length is fileSize.
     */
    private native boolean _sendDataForFile(long handle, String filename,

                                            byte[] pChunksTotalSize_bufPtr,

                                            int chunkSize, int fileSize);
    
    /**
     * Asks IccManager for successive chunks of one file and writes each to the native side until
     * the whole file size has been sent, a check fails, or the connection closes.
     */
    private final class FileDataSenderThread extends Thread
    {

        private IccManager manager;
        private String filename;
        private IccConnection connection;
        
        public FileDataSenderThread(IccManager manager,String filename,IccConnection connection)
        {
            this.manager = manager;
            this.filename = filename;
            this.connection = connection;
        }

        @Override
        public void run()
        {
            // Starts at the full capacity of writeBuffer. After each request the manager has left
            // the chunk length here and the file length in fileSize.
            GTInteger sizeWrk = new GTInteger(writeBufferSize);
            boolean sentOk = false;
            int bytesWritten = 0;
            int totalSize = 0;
            int bytesSent = 0;
            boolean firstBlock = true;

            GTInteger fileSize = new GTInteger(0);

            GTLog.DBGPRINTF(16, TAG, "+ FileDataSenderThread: entering loop for <ELIDED>\n" );

            do {
                GTLog.DBGPRINTF(16, TAG, "+ FileDataSenderThread: fetching data\n" );

                if (sendingRouteToClient) {
                    GTLog.DBGPRINTF(16, TAG, "+ FileDataSenderThread: routing to service client listener\n" );
                } else {
                    GTLog.DBGPRINTF(16, TAG, "+ FileDataSenderThread: routing to service listener\n" );
                }

                sentOk = manager.onReadyToSendAttachmentData(writeBuffer, sizeWrk, filename,fileSize,sendingRouteToClient,firstBlock,lastSentRequestID);

                bytesWritten = sizeWrk.getValue();
                GTLog.DBGPRINTF(16, TAG, "+ FileDataSenderThread: data size: " + bytesWritten + " bytes \n" );

                int fileSizeValue = fileSize.getValue();
                firstBlock = false;

                // The first nonzero size reported becomes the reference. A zero-length file leaves
                // it at 0, so the loop ends after one pass.
                if (totalSize == 0) {
                    totalSize = fileSizeValue;
                }

                // Example: a first chunk reports 20000 and a later one 20001, so the send fails. A
                // chunk longer than the reported file size fails as well.
                if (totalSize != fileSizeValue) {
                    sentOk = false;
                    GTLog.DBGPRINTF(12, TAG, "+ FileDataSenderThread: file size has changed! was: " + totalSize + "now:" + fileSizeValue +  "\n" );
                } else if (fileSizeValue < 0) {
                    sentOk = false;
                    GTLog.DBGPRINTF(12, TAG, "+ FileDataSenderThread: error file size can not be negative\n");
                } else if (bytesWritten > fileSizeValue) {
                    sentOk = false;
                    GTLog.DBGPRINTF(12, TAG, "+ FileDataSenderThread: file size inconsistency error 0. byteWritten=" + bytesWritten + " fileSize=" + fileSizeValue + "\n");
                }

                if (sentOk) {
                    GTLog.DBGPRINTF(16, TAG, "+ FileDataSenderThread: sending data for <ELIDED>\n" );

                    if (!isClosed()) {

                        // we could be receiving

                        while (isReceiving()) {
                            GTLog.DBGPRINTF(16, TAG, "+ FileDataSenderThread: receiving so wait 100ms\n" );

                            try {
                                Thread.sleep(SEND_WAIT);
                            } catch (Exception ignored) {
                            }
                        }

                        sentOk = _sendDataForFile(handle, filename, writeBuffer, bytesWritten, fileSizeValue);

                        // Example: a file of 20000 bytes read in 8192-byte chunks reaches 8192,
                        // then 16384, then 20000 if the manager returns 3616 last. The loop then
                        // stops after its third pass.
                        bytesSent += bytesWritten;
                    } else {
                        sentOk = false;
                        GTLog.DBGPRINTF(16, TAG, "- FileDataSenderThread: connection closed\n");
                    }
                } else {
                    GTLog.DBGPRINTF(12, TAG, "- FileDataSenderThread: FAILED TO SEND \n" );

                }

            } while (bytesSent < totalSize && sentOk && !isClosed());


            // The error is reported only if the connection is still open, so a peer that closed
            // first does not also produce onConnectionError. The connection is closed either way.
            if (!sentOk) {
                GTLog.DBGPRINTF(12, TAG, "+ FileDataSenderThread: error sending data\n");

                if (!isClosed())
                    iccManager.onConnectionError(this.connection, this.connection.isClient, "error sending data");

                close();
            }

            GTLog.DBGPRINTF(16, TAG, "- FileDataSenderThread: finished\n" );

        }
    }

    /**
     * Pause length, in milliseconds, used by FileDataSenderThread while waiting for receiving to
     * clear.
     */
    private static final long SEND_WAIT = 100;
}
