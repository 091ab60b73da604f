/*
 * Server side of activation delegation: sends activation responses through an attached IccManager
 * and keeps a single listener. The listener reaches the manager whichever of setIccManager and
 * setListener runs last. There is no queue, so sendActivationResponse needs setIccManager to have
 * been called first, and it is the one method here that is not synchronized.
 */
package com.solmetro.gt.icc.impl;

import com.solmetro.gt.icc.ActivationDelegationServer;
import com.solmetro.gt.icc.ActivationDelegationServerListener;
import com.solmetro.gt.icc.GTServicesException;
import com.solmetro.gt.icc.ListenerAlreadySetException;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.utils.LogUtils;

public final class ActivationDelegationServerImpl implements
                ActivationDelegationServer {

        private static final String TAG = ActivationDelegationServerImpl.class.getSimpleName();

        /**
         * Null until setIccManager runs; read without the lock by sendActivationResponse.
         */
        private IccManager _iccManager;
        private ActivationDelegationServerListener _listener;

        public ActivationDelegationServerImpl() {
                GTLog.DBGPRINTF(16, TAG,
                                "ActivationDelegationServerImpl() IN" + "\n");

                GTLog.DBGPRINTF(16, TAG,
                                "ActivationDelegationServerImpl() OUT" + "\n");
        }

        /**
         * Hands all five arguments straight to the manager; a GTServicesException is logged with
         * its stack trace and rethrown unchanged.
         */
        @Override
        public void sendActivationResponse(String activationId, int status,
                        String deviceId, String userName, String extraData) throws GTServicesException {
                GTLog.DBGPRINTF(16, TAG,
                                " sendActivationResponse() processing right away" + "\n");
                try {
                        _iccManager.sendActResponse(activationId, status, deviceId,
                                        userName, extraData);
                } catch (GTServicesException e) {
                        GTLog.DBGPRINTF(12, TAG,
                                        " sendActivationResponse() GTServicesException:" + "\n");
                        LogUtils.logStackTrace(e);
                        throw e;
                }
        }

        public synchronized void setIccManager(IccManager iccManager) {
                GTLog.DBGPRINTF(16, TAG,
                                "setIccManager(" + iccManager + ") IN" + "\n");
                _iccManager = iccManager;
                try {
                        // Forwards any listener set before the manager arrived; a
                        // ListenerAlreadySetException from the manager is logged and otherwise
                        // ignored.
                        iccManager.setActivationDelegationServerListener(_listener);
                } catch (ListenerAlreadySetException e) {
                        GTLog.DBGPRINTF(12, TAG,
                                        "setIccManager() exception " + e.getMessage() + "\n");
                }

                GTLog.DBGPRINTF(16, TAG, "setIccManager() OUT" + "\n");
        }

        @Override
        public synchronized void setListener(
                        ActivationDelegationServerListener listener)
                        throws ListenerAlreadySetException {
                // The first listener wins; any later call throws, whether or not a manager was
                // ever attached.
                if (_listener != null) {
                        throw new ListenerAlreadySetException();
                }

                _listener = listener;
                // With no manager yet, the stored listener is handed over later by setIccManager.
                if (_iccManager != null) {
                        try {
                                _iccManager.setActivationDelegationServerListener(listener);
                        } catch (ListenerAlreadySetException e) {
                                GTLog.DBGPRINTF(12, TAG,
                                                "setListener setIccManager() exception "
                                                                + e.getMessage() + "\n");
                        }
                }
        }

}
