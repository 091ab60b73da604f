/*
 * Client side of auth delegation: turns each sendAuthRequest into a connection request on the
 * IccManager, or queues the user ID until setIccManager supplies a manager. setIccManager installs
 * any stored events listener, then sends the queued IDs in arrival order and reports each failure
 * to that listener. All three methods synchronize on this instance.
 */
package com.solmetro.gt.icc.impl;

import com.solmetro.gt.icc.AuthDelegationClient;
import com.solmetro.gt.icc.AuthDelegationClientEventsListener;
import com.solmetro.gt.icc.GTServicesException;
import com.solmetro.gt.icc.ListenerAlreadySetException;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.utils.LogUtils;

import java.util.LinkedList;

final class AuthDelegationClientImpl implements AuthDelegationClient {

	private IccManager iccManager;
	/**
	 * User IDs waiting for a manager; duplicates are kept, so an ID queued twice is sent twice.
	 */
	private LinkedList<String> pendingAuthRequests;
	private AuthDelegationClientEventsListener eventsListener;

	public AuthDelegationClientImpl() {

		GTLog.DBGPRINTF(16, "AuthDelegationClientImpl", "AuthDelegationClientImpl() IN" + "\n");

		pendingAuthRequests = new LinkedList<String>();

		GTLog.DBGPRINTF(16, "AuthDelegationClientImpl", "AuthDelegationClientImpl() OUT" + "\n");

		return;
	}

	public synchronized void setIccManager(IccManager iccManager) {

		GTLog.DBGPRINTF(16, "AuthDelegationClientImpl", "setIccManager(" + iccManager + ") IN" + "\n");

		this.iccManager = iccManager;

		try {
			iccManager.setClientAuthDelegationListener(eventsListener);
		} catch (ListenerAlreadySetException e) {
			GTLog.DBGPRINTF(12, "AuthDelegationClientImpl", "setIccManager(" + iccManager + ") exception" + e.getMessage() + "\n");
		}

        	while ( !pendingAuthRequests.isEmpty() ) {
			String userId = pendingAuthRequests.remove();
			GTLog.DBGPRINTF(16, "AuthDelegationClientImpl", " setIccManager() processing queued auth req: " + userId + "\n");
			try {
				// Uses the same arguments as the immediate path in sendAuthRequest, so a deferred
				// request is sent exactly as it would have been at once.
				this.iccManager.sendConRequest(userId, false, true, true, null, null);
			} catch (GTServicesException e) {
				GTLog.DBGPRINTF(12, "AuthDelegationClientImpl", "setIccManager() Exception: " + e.getMessage() + "\n");
				if (eventsListener != null) {
					// A queued request's failure cannot be thrown to its original caller, so it
					// goes to the listener with a false flag, -1 and the exception message, and
					// draining continues.
					eventsListener.onAuthDelegationResponse(null, userId, false, -1, e.getMessage());
				}
			}
		}

		GTLog.DBGPRINTF(16, "AuthDelegationClientImpl", "setIccManager() OUT" + "\n");
	}

	@Override
	public synchronized void sendAuthRequest(String userId) throws GTServicesException {

        GTLog.DBGPRINTF(16, "AuthDelegationClientImpl", "sendAuthRequest( " + userId + " ) IN" + "\n");

        if (iccManager != null) {

		GTLog.DBGPRINTF(16, "AuthDelegationClientImpl", " sendAuthRequest() processing right away" + "\n");
		try {
			iccManager.sendConRequest(userId, false, true, true, null, null);
		} catch (GTServicesException e) {
			GTLog.DBGPRINTF(12, "AuthDelegationClientImpl", " sendAuthRequest() GTServicesException:" + "\n");
			LogUtils.logStackTrace(e);
			throw e;
		}

        }
        else {
        	GTLog.DBGPRINTF(16, "AuthDelegationClientImpl", " sendAuthRequest() saving for later processing" + "\n");
            	// The caller returns normally; the outcome of this request shows up only later,
            	// through the listener.
            	pendingAuthRequests.add(userId);
        }

		GTLog.DBGPRINTF(16, "AuthDelegationClientImpl", "sendAuthRequest() OUT" + "\n");

		return;
	}

	@Override
	public synchronized void setClientAuthDelegationListener(AuthDelegationClientEventsListener eventsListener2)
			throws ListenerAlreadySetException {
		if ( eventsListener != null ) {
			throw new ListenerAlreadySetException();
		}

		eventsListener = eventsListener2;
		// Unlike in setIccManager, a ListenerAlreadySetException from the manager is not caught
		// here, so it reaches the caller after the field has already been set.
		if ( iccManager != null ) {
			iccManager.setClientAuthDelegationListener(eventsListener);
		}
	}
}
