/*
 * Client side of certificate signing requests: each sendCSRRequest goes through the IccManager at
 * once, or, before a manager is attached, is stored as a CsrRequest in a first-in, first-out
 * queue. setIccManager attaches the manager, forwards the listener stored by setListener and then
 * replays the queue in order; a queued request that fails is reported to that listener instead of
 * being thrown. setListener forwards its listener straight away only when a manager already
 * exists. All three methods synchronize on this instance, so queueing, draining and listener
 * handover never interleave.
 */
package com.solmetro.gt.icc.impl;

import com.solmetro.gt.icc.CertificateSigningRequestClient;
import com.solmetro.gt.icc.CertificateSigningRequestClientListener;
import com.solmetro.gt.icc.GTServicesException;
import com.solmetro.gt.icc.ListenerAlreadySetException;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.utils.LogUtils;

import java.util.LinkedList;

public class CertificateSigningRequestClientImpl implements
                CertificateSigningRequestClient
{

        private static final String TAG = CertificateSigningRequestClientImpl.class.getSimpleName();

        /**
         * Null until setIccManager runs; whether it is null decides between sending and queueing
         * in sendCSRRequest.
         */
        private IccManager _iccManager = null;
        /**
         * Kept so setIccManager can hand it to a manager that arrives later and can report failed
         * queued requests.
         */
        private CertificateSigningRequestClientListener _listener = null;
        /**
         * Deferred calls in arrival order; filled only while _iccManager is null and emptied only
         * by setIccManager.
         */
        private LinkedList<CsrRequest> pendingCsrRequests;

        ///////////////////////////////////////////////////////////////////////////////////////////
        private final class CsrRequest
        {
                /**
                 * One field for each argument of sendCSRRequest; the two trailing null arguments
                 * of the manager call are not stored.
                 */
                public String csrId;
                public String deviceId;
                public String userName;
                public String appName;
                public String appVersion;
                public String extraData;

                /**
                 * Kept with the others so the replayed call passes all eight values in the same
                 * positions.
                 */
                public String organization;
                public String country;

                public CsrRequest(String csrId, String deviceId, String userName,
                                  String appName, String appVersion, String extraData,
                                  String organization, String country)
                {
                        this.csrId = csrId;
                        this.deviceId = deviceId;
                        this.userName = userName;
                        this.appName = appName;
                        this.appVersion = appVersion;
                        this.extraData = extraData;

                        this.organization = organization;
                        this.country = country;
                }
        };

        ///////////////////////////////////////////////////////////////////////////////////////////

        public CertificateSigningRequestClientImpl()
        {
                GTLog.DBGPRINTF(16, TAG, "CertificateSigningRequestClientImpl" + " IN"
                				+ "\n");
                // Created in the constructor so the queue exists before any send can happen.
                pendingCsrRequests = new LinkedList<CsrRequest>();

                GTLog.DBGPRINTF(16, TAG, "CertificateSigningRequestClientImpl" + " OUT"
                                + "\n");
        }

        @Override
        public synchronized void sendCSRRequest(String csrId, String deviceId, String userName,
                        String appName, String appVersion, String extraData,
                        String organization, String country) throws GTServicesException
        {

                GTLog.DBGPRINTF(16, TAG, "sendCSRRequest( " + csrId + " ) IN"
                                + "\n");

                // Example: calls for csr1 and csr2 made before a manager exists are queued and
                // return normally; a later setIccManager sends csr1 then csr2.
                if (_iccManager != null)
                {
                        GTLog.DBGPRINTF(
                                        16,
                                        TAG,
                                        " sendCSRRequest() processing right away"
                                                        + "\n");
                        try
                        {
                                // The last two arguments are always null, here and in the replay.
                                _iccManager.sendCsrRequest(csrId, deviceId, userName,
                                                appName, appVersion, extraData,
                                                organization, country, null, null);
                        } catch (GTServicesException e)
                        {
                                GTLog.DBGPRINTF(
                                                12,
                                                TAG,
                                                " sendCSRRequest() GTServicesException:"
                                                                + "\n");
                                LogUtils.logStackTrace(e);
                                // Only the immediate path throws to the caller; the exception is
                                // rethrown after logging.
                                throw e;
                        }
                } else
                {
                        GTLog.DBGPRINTF(
                                        16,
                                        TAG,
                                        " sendCSRRequest() saving for later processing"
                                                        + "\n");
                        // Nothing is sent yet, so the caller has no error to catch; any failure
                        // surfaces later through onCSRResponse.
                        pendingCsrRequests.add(new CsrRequest(csrId, deviceId,
                                        userName, appName, appVersion, extraData,
                                        organization, country));
                }

                GTLog.DBGPRINTF(16, TAG, "sendCSRRequest() OUT" + "\n");
        }

        public synchronized void setIccManager(IccManager iccManager)
        {
                GTLog.DBGPRINTF(16, TAG, "setIccManager(" + iccManager
                                + ") IN" + "\n");
                _iccManager = iccManager;
                try
                {
                        // May forward a null listener if setListener has not run yet; setListener
                        // then forwards it itself, because the manager exists by then.
                        iccManager.setCertificateSigningRequestClientListener(_listener);
                } catch (ListenerAlreadySetException e)
                {
                        GTLog.DBGPRINTF(12, TAG,
                                        " setIccManager() exception " + e.getMessage()
                                                        + "\n");
                }

                // Runs under the same lock as sendCSRRequest, so no request can join the queue
                // during the drain, and any that arrive afterwards see the manager and go out
                // directly.
                while (!pendingCsrRequests.isEmpty())
                {
                        CsrRequest request = pendingCsrRequests.remove();
                        GTLog.DBGPRINTF(16, TAG,
                                        " setIccManager() processing queued CSR req: "
                                                        + request.csrId + "\n");

                        try
                        {
                                // Replays the stored arguments in the same order as the immediate
                                // call.
                                _iccManager.sendCsrRequest(request.csrId,
                                                request.deviceId, request.userName,
                                                request.appName, request.appVersion,
                                                request.extraData, request.organization,
                                                request.country, null, null);
                        } catch (GTServicesException e)
                        {
                                GTLog.DBGPRINTF(12, TAG,
                                                "setIccManager() Exception: " + e.getMessage()
                                                                + "\n");
                                // The failure is reported with status 0, the csrId in two
                                // positions and a false flag; with no listener it is only logged,
                                // and the loop goes on to the next request either way.
                                if (_listener != null)
                                        _listener.onCSRResponse(0, null, request.csrId,
                                                        request.csrId, false);
                        }
                }
                GTLog.DBGPRINTF(16, TAG, "setIccManager() OUT"
                                + "\n");
        }

        /**
         * One listener only, ever. Synchronized like the server version, so it cannot race with
         * setIccManager.
         */
        @Override
        public synchronized void setListener(CertificateSigningRequestClientListener listener)
                        throws ListenerAlreadySetException
        {
                GTLog.DBGPRINTF(16, TAG, "setListener(" + listener + ")"
                                + "\n");
                // A second call throws even if the manager never accepted the first listener.
                if (_listener != null)
                {
                        throw new ListenerAlreadySetException();
                }

                _listener = listener;
                if (_iccManager != null)
                {
                        try
                        {
                                // If the manager rejects the listener, the rejection is logged,
                                // but the listener stays stored here.
                                _iccManager.setCertificateSigningRequestClientListener(listener);
                        } catch (ListenerAlreadySetException e)
                        {
                                GTLog.DBGPRINTF(12, TAG,
                                                "setListener setIccManager() exception "
                                                                + e.getMessage() + "\n");
                        }
                }
        }

}
