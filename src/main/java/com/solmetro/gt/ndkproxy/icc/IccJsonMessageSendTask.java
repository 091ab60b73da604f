package com.solmetro.gt.ndkproxy.icc;

import com.solmetro.gt.icc.GTServicesException;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.utils.LogUtils;

import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * Sends one JSON message, with optional attachments, over an IccConnection. Failures are logged,
 * not passed to the caller.
 */
public
class
    IccJsonMessageSendTask
    implements Runnable
{
    private static final String TAG = IccJsonMessageSendTask.class.getSimpleName();

    private IccConnection connection;
    private JSONObject message;
    private String[] attachments;

    IccJsonMessageSendTask (IccConnection connection, JSONObject message, String[] attachments) {
        this.connection = connection;
        this.message = message;
        this.attachments = attachments;
    }

    private
    void sendIccJsonMessage()
        throws GTServicesException
    {
        // A return of 0 means success. HTTP 503 is reported as services-in-use, and any other
        // value as a general failure.
        int rv = connection.send(message, attachments);
        if (rv == HttpURLConnection.HTTP_UNAVAILABLE) {
            GTLog.DBGPRINTF (12, TAG, "sendRequestTo() service in use\n");
            throw new GTServicesException (GTServicesException.Code.SERVICES_IN_USE);
        } else if (rv != 0) {
            GTLog.DBGPRINTF (12, TAG, "sendRequestTo() connection.send failed code=" + rv + "\n");
            throw new GTServicesException (GTServicesException.Code.SERVICES_GENERAL);
        }
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used
     * to create a thread, starting the thread causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p/>
     * The general contract of the method <code>run</code> is that it may
     * take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public
    void run()
    {
        GTLog.DBGPRINTF (16, TAG, "IccJsonMessageSendTask IN\n");
        try {
            sendIccJsonMessage ();
        } catch (GTServicesException e) {
            GTLog.DBGPRINTF (12,
                       "Exception occured while sending ICC message");
            LogUtils.logStackTrace (e);
        }
        GTLog.DBGPRINTF (16, TAG, "IccJsonMessageSendTask OUT\n");

    }

}
