/*
 * Server side of certificate signing requests: sends CSR responses through the attached IccManager
 * and keeps one listener, which reaches the manager whether it is set before or after
 * setIccManager. Responses are never queued, so setIccManager must come before the first
 * sendCSRResponse. That method is also the only one here that is not synchronized.
 */
package com.solmetro.gt.icc.impl;

import com.solmetro.gt.icc.CertificateSigningRequestServer;
import com.solmetro.gt.icc.CertificateSigningRequestServerListener;
import com.solmetro.gt.icc.GTServicesException;
import com.solmetro.gt.icc.ListenerAlreadySetException;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.utils.LogUtils;

public class CertificateSigningRequestServerImpl implements
                CertificateSigningRequestServer
{

        private static final String TAG = CertificateSigningRequestServerImpl.class.getSimpleName();

        /**
         * Set only by setIccManager; read without the lock in sendCSRResponse.
         */
        private IccManager _iccManager;
        /**
         * Kept so that a listener set before the manager exists can be forwarded by setIccManager.
         */
        private CertificateSigningRequestServerListener _listener;

        public CertificateSigningRequestServerImpl()
        {
                GTLog.DBGPRINTF(16, TAG, "CertificateSigningRequestServerImpl() IN"
                                + "\n");

                GTLog.DBGPRINTF(16, TAG, "CertificateSigningRequestServerImpl() OUT"
                                + "\n");
        }

        /**
         * Passes csrId, status and reserved through unchanged; a GTServicesException is logged
         * with its stack trace and rethrown.
         */
        @Override
        public void sendCSRResponse(String csrId, int status, String reserved)
                        throws GTServicesException
        {
                GTLog.DBGPRINTF(16, TAG,
                                " sendCSRResponse() processing right away" + "\n");
                try
                {
                        _iccManager.sendCSRResponse(csrId, status, reserved);
                } catch (GTServicesException e)
                {
                        GTLog.DBGPRINTF(12, TAG,
                                        " sendCSRResponse() GTServicesException:"
                                                        + "\n");
                        LogUtils.logStackTrace(e);
                        throw e;
                }
        }

        public synchronized void setIccManager(IccManager iccManager)
        {
                GTLog.DBGPRINTF(16, TAG, "setIccManager(" + iccManager
                                + ") IN" + "\n");
                _iccManager = iccManager;
                try
                {
                        // Forwards whatever listener is stored, which may still be null at this
                        // point; a rejection by the manager is logged and ignored.
                        iccManager.setCertificateSigningRequestServerListener(_listener);
                } catch (ListenerAlreadySetException e)
                {
                        GTLog.DBGPRINTF(12, TAG,
                                        "setIccManager() exception " + e.getMessage()
                                                        + "\n");
                }

                GTLog.DBGPRINTF(16, TAG, "setIccManager() OUT"
                                + "\n");
        }

        @Override
        public synchronized void setListener(
                        CertificateSigningRequestServerListener listener)
                        throws ListenerAlreadySetException
        {
                // Only the first listener is accepted; any later call throws before the manager is
                // touched.
                if (_listener != null)
                {
                        throw new ListenerAlreadySetException();
                }

                _listener = listener;
                // Forwarded now only if the manager exists; otherwise setIccManager does it.
                if (_iccManager != null)
                {
                        try
                        {
                                _iccManager.setCertificateSigningRequestServerListener(listener);
                        } catch (ListenerAlreadySetException e)
                        {
                                GTLog.DBGPRINTF(12, TAG,
                                                "setListener setIccManager() exception "
                                                                + e.getMessage() + "\n");
                        }
                }
        }

}
