/*
 * Holds the single server-side auth delegation events listener and installs it on the IccManager
 * once both exist, whichever is set first. It sends nothing itself, and both setters are
 * synchronized.
 */
package com.solmetro.gt.icc.impl;

import com.solmetro.gt.icc.AuthDelegationServer;
import com.solmetro.gt.icc.AuthDelegationServerEventsListener;
import com.solmetro.gt.icc.ListenerAlreadySetException;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.util.GTLog;

final class AuthDelegationServerImpl implements AuthDelegationServer {

	private IccManager iccManager;
	/**
	 * Package-private rather than private, so it is reachable from this package outside the
	 * synchronized setters.
	 */
	AuthDelegationServerEventsListener eventsListener;

	public AuthDelegationServerImpl() {

		GTLog.DBGPRINTF(16, "AuthDelegationServerImpl", "AuthDelegationServerImpl() IN" + "\n");

		GTLog.DBGPRINTF(16, "AuthDelegationServerImpl", "AuthDelegationServerImpl() OUT" + "\n");
		
		return;
	}

	public synchronized void setIccManager(IccManager iccManager) {

		GTLog.DBGPRINTF(16, "AuthDelegationServerImpl", "setIccManager(" + iccManager + ") IN" + "\n");

		this.iccManager = iccManager;
		
		try {
			// A ListenerAlreadySetException here is only logged, and the manager stays attached.
			iccManager.setServerAuthDelegationListener(eventsListener);
		} catch (ListenerAlreadySetException e) {
			GTLog.DBGPRINTF(12, "AuthDelegationServerImpl", "setIccManager() exception " + e.getMessage() + "\n");
		}

		GTLog.DBGPRINTF(16, "AuthDelegationServerImpl", "setIccManager() OUT" + "\n");

		return;
	}


	@Override
	public synchronized void setAuthDelegationServerEventsListener(
			AuthDelegationServerEventsListener eventsListener2) throws ListenerAlreadySetException {
		if ( eventsListener != null ) {
			throw new ListenerAlreadySetException();
		}

		eventsListener = eventsListener2;
		if ( iccManager != null ) {
			// Not wrapped in a try, so a ListenerAlreadySetException from the manager propagates
			// after the field is set.
			iccManager.setServerAuthDelegationListener(eventsListener);
		}
		
		return;
	}

}
