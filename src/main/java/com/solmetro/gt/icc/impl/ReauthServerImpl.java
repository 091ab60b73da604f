package com.solmetro.gt.icc.impl;

import com.solmetro.gt.icc.GTServicesException;
import com.solmetro.gt.icc.ListenerAlreadySetException;
import com.solmetro.gt.icc.ReauthServer;
import com.solmetro.gt.icc.ReauthServerListener;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.icc.reauth.server.ReauthResponseToSend;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.utils.LogUtils;

/**
 * Public reauthentication server implementation
 */

public final class ReauthServerImpl implements ReauthServer {

    private final static String TAG = ReauthServerImpl.class.getSimpleName();
    private IccManager _iccManager;
    private ReauthServerListener _listener;



    /**
     * The log text names a different class; there are no fields to set.
     */
    public ReauthServerImpl(){
        GTLog.DBGPRINTF(16, TAG, "ActivationDelegationServerImpl() IN\n");

        // no members to initialize here
        GTLog.DBGPRINTF(16, TAG, "ActivationDelegationServerImpl() OUT\n");
    }

    /**
     * Requires setIccManager to have been called first; the manager is used here without a null
     * check.
     */
    @Override
    public void sendReauthResult(String appID, int reqID, int response, boolean authorized)
            throws GTServicesException {

        GTLog.DBGPRINTF(16, TAG, " sendReauthResult() processing right away\n");
        try {
            // The response is built and sent in one step; any GTServicesException is logged and
            // then rethrown to the caller.
            _iccManager.sendReauthResponse(ReauthResponseToSend.create(appID, reqID, response, authorized));
        } catch (GTServicesException e) {

            GTLog.DBGPRINTF(12, TAG, " sendReauthResult() GTServicesException:\n");
            LogUtils.logStackTrace(e);

            // need to let the app know the request failed.
            throw e;
        }

    }

    /**
     * Set ICC manager instance
     *
     * Registers the current listener to handle reauth requests
     *
     * @param serviceHandle IccManager instance
     *
     */
    public synchronized void setIccManager(IccManager serviceHandle) {
        GTLog.DBGPRINTF(16, TAG, "setIccManager(" + serviceHandle + ") IN\n");

        _iccManager = serviceHandle;

        try {

            // A listener set earlier is handed to the new manager here, possibly null; if the
            // manager already has one, the exception is only logged.
            serviceHandle.setReauthServerListener(_listener);
        } catch (ListenerAlreadySetException e) {
            GTLog.DBGPRINTF(12, TAG, "setIccManager() exception " +
                    e.getMessage() + "\n");
        }

        GTLog.DBGPRINTF(16, TAG, "setIccManager() OUT\n");
    }


    /**
     * Adds a listener to receive reauth response requests sent
     * using this delegation object.
     * Each delegation object supports one listener.
     * @throws ListenerAlreadySetException if a listener has already been set.
     */
    @Override
    public synchronized void setListener(ReauthServerListener listener)
            throws ListenerAlreadySetException {

        // One listener per object: any second call throws, whether or not a manager is set.
        if (_listener != null)
        {
            throw new ListenerAlreadySetException();
        }

        _listener = listener;

        // With no manager yet, the listener is only stored and is registered later by
        // setIccManager.
        if (null != _iccManager) {

            try {
                _iccManager.setReauthServerListener(listener);
            } catch (ListenerAlreadySetException e) {
                GTLog.DBGPRINTF(12, TAG, "setListener setIccManager() exception " +
                        e.getMessage() + "\n");
            }
        }
    }
}
