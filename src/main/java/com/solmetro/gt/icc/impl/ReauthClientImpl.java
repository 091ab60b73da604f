package com.solmetro.gt.icc.impl;

import com.solmetro.gt.icc.GTServicesException;
import com.solmetro.gt.icc.ListenerAlreadySetException;
import com.solmetro.gt.icc.ReauthClient;
import com.solmetro.gt.icc.ReauthClientListener;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.icc.reauth.client.ReauthRequestToSend;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.utils.LogUtils;

import java.util.LinkedList;

/**
 * Public authentication delegation client implementation
 */

public final class ReauthClientImpl implements ReauthClient {

    private final static String TAG = ReauthClientImpl.class.getSimpleName();
    private IccManager _iccManager = null;
    private ReauthClientListener _listener = null;
    /**
     * Holds requests made before an IccManager exists; drained in FIFO order by setIccManager.
     */
    private LinkedList<ReauthRequestToSend> _Q; //queue



    public ReauthClientImpl(){
        GTLog.DBGPRINTF(16, TAG, "ReauthClientImpl() IN\n");

        _Q = new LinkedList<ReauthRequestToSend>();
        GTLog.DBGPRINTF(16, TAG, "ReauthClientImpl() OUT\n");
    }

    /**
     * Synchronized, like setIccManager, so a request made while the manager is being set cannot
     * race with the queue drain.
     */
    @Override
    public synchronized void sendReauthRequest(String appID, String domain, String username, String idServer,
            long leaseDuration, long grantPeriod, int grace, boolean askIfRequired, boolean isFinal)
            throws GTServicesException {

        GTLog.DBGPRINTF(16, TAG, "sendReauthRequest( " + appID + " ) IN\n");

        // Built before the manager check so the same object is either sent now or queued
        // unchanged.
        ReauthRequestToSend reqDetails =
                new ReauthRequestToSend(appID, domain, username, idServer, leaseDuration,
                        grantPeriod, grace, askIfRequired, isFinal);

        // Check if we need to wait or can process immediately
        if (null != _iccManager) {
            GTLog.DBGPRINTF(16, TAG, " sendReauthRequest() processing right away\n");

            // Can process now if ICC manager ready
            try {
                // Failures here reach the caller as a GTServicesException; queued requests instead
                // report failure through the listener.
                _iccManager.sendReauthRequest(reqDetails);
            } catch (GTServicesException e) {

                GTLog.DBGPRINTF(12, TAG, " sendReauthRequest() GTServicesException:\n");
                LogUtils.logStackTrace(e);

                // need to let the app know the request failed.
                throw e;
            }
        } else {
            GTLog.DBGPRINTF(16, TAG, " sendReauthRequest() saving for later processing\n");

            // need to wait for ICC manager to be set/initialized
            // save for later processing
            _Q.add(reqDetails);
        }

        GTLog.DBGPRINTF(16, TAG, "sendReauthRequest() OUT\n");
    }

    /**
     * Set ICC Manager instance
     *
     * Called by container to initialize ICC manager.
     * Registers the current listener and sends any queued reauth requests.
     *
     * @param serviceHandle IccManager instance
     */
    public synchronized void setIccManager(IccManager serviceHandle) {
        GTLog.DBGPRINTF(16, TAG, "setIccManager(" + serviceHandle + ") IN\n");

        // Stored before the listener is registered and the queue drained, so later
        // sendReauthRequest calls go straight to the manager.
        _iccManager = serviceHandle;

        try {
            // Registers whatever listener is current, possibly null; a manager that already has
            // one is logged and kept, not treated as an error.
            serviceHandle.setReauthClientListener(_listener);
        } catch (ListenerAlreadySetException e) {
            GTLog.DBGPRINTF(12, TAG, " setIccManager() exception " +
                    e.getMessage() + "\n");
        }


        // Check if any reauth reqs to be handled
        while (!_Q.isEmpty()) {

            ReauthRequestToSend qReq = _Q.remove();
            GTLog.DBGPRINTF(16, TAG, " setIccManager() processing queued " +
                    "reauth req: " + qReq.getRequestedApp() + "\n");

            try {
                _iccManager.sendReauthRequest(qReq);
            } catch (GTServicesException e) {
                GTLog.DBGPRINTF(12, TAG, "setIccManager() Exception: "
                        + e.getMessage() + "\n");

                // send response back to client through listener
                if (null != _listener) {
                    // Failure for a queued request is reported as an empty app ID with code 500
                    // and a zero third argument; with no listener set, the failure is only logged.
                    _listener.onReauthResponse("", 500, 0 );
                }
            }
        }

        GTLog.DBGPRINTF(16, TAG, "setIccManager() OUT\n");
    }

    /**
     * Adds a listener to receive reauth responses to reauth requests sent
     * using this delegation object.
     * Each delegation object supports one listener.
     * @throws ListenerAlreadySetException if a listener has already been set.
     */
    @Override
    public synchronized void setListener(ReauthClientListener listener)
            throws ListenerAlreadySetException {
        GTLog.DBGPRINTF(16, TAG, "setListener(" + listener + ")\n");

        // Only one listener per object: a second call throws even if a manager is not yet set.
        if (_listener != null)
        {
            throw new ListenerAlreadySetException();
        }

        _listener = listener;

        // If no manager exists yet, setIccManager registers this listener later.
        if (null != _iccManager) {

            try {
                _iccManager.setReauthClientListener(_listener);
            } catch (ListenerAlreadySetException e) {
                GTLog.DBGPRINTF(12, TAG, "setListener setIccManager() exception " +
                        e.getMessage() + "\n");
            }
        }
    }
}
