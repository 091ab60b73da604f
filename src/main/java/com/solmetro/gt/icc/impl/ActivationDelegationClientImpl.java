/*
 * Client side of activation delegation: forwards activation requests to an IccManager, and while
 * no manager is attached it holds them in a first-in, first-out queue. setIccManager attaches the
 * manager, hands it whatever listener is already stored and then drains the queue in arrival
 * order. setListener stores the single allowed listener and passes it on if a manager is already
 * attached. All three methods synchronize on this instance, so a request that arrives during the
 * drain waits and then goes straight to the manager.
 */
package com.solmetro.gt.icc.impl;

import com.solmetro.gt.icc.ActivationDelegationClient;
import com.solmetro.gt.icc.ActivationDelegationClientListener;
import com.solmetro.gt.icc.GTServicesException;
import com.solmetro.gt.icc.ListenerAlreadySetException;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.utils.LogUtils;

import java.util.LinkedList;

public final class ActivationDelegationClientImpl implements
		ActivationDelegationClient
{

	private static final String TAG = ActivationDelegationClientImpl.class.getSimpleName();

	private IccManager _iccManager = null;
	private ActivationDelegationClientListener _listener = null;
	/**
	 * Requests made before a manager exists, in call order; only setIccManager empties it, and
	 * once a manager is set nothing new is added.
	 */
	private LinkedList<ActivationRequest> pendingActivationRequests;

	///////////////////////////////////////////////////////////////////////////////////////////
	private final class ActivationRequest
	{
		/**
		 * Holds the six arguments of one deferred sendActivationRequest call so they can be
		 * replayed unchanged.
		 */
		public String activationId;
		public String deviceId;
		public String userName;
		public String appName;
		public String appVersion;
		public String extraData;

		public ActivationRequest(String activationId, String deviceId, String userName,
						  String appName, String appVersion, String extraData)
		{
			this.activationId = activationId;
			this.deviceId = deviceId;
			this.userName = userName;
			this.appName = appName;
			this.appVersion = appVersion;
			this.extraData = extraData;
		}
	};

	///////////////////////////////////////////////////////////////////////////////////////////

	public ActivationDelegationClientImpl()
	{
		GTLog.DBGPRINTF(16, TAG, "ActivationDelegationClientImpl() IN" + "\n");
		pendingActivationRequests = new LinkedList<ActivationRequest>();
		GTLog.DBGPRINTF(16, TAG, "ActivationDelegationClientImpl() OUT" + "\n");
	}

	@Override
	public synchronized void sendActivationRequest(String activationId, String deviceId,
									  String userName, String appName,
									  String appVersion, String extraData) throws GTServicesException
	{
		GTLog.DBGPRINTF(16, TAG, "sendActivationRequest( "
						+ activationId + " ) IN" + "\n");

		// Without a manager the request is queued and the method returns normally, so the caller
		// gets no exception for a send that later fails; such failures reach the listener from
		// setIccManager instead.
		if (_iccManager != null)
		{
			GTLog.DBGPRINTF(16, TAG,
							" sendActivationRequest() processing right away"	+ "\n");
			try
			{
				_iccManager.sendActRequest(activationId, deviceId, userName, appName, appVersion, extraData, null, null);
			} catch (GTServicesException e)
			{
				GTLog.DBGPRINTF(12, TAG,
								" sendActivationRequest() GTServicesException:" + "\n");
				LogUtils.logStackTrace(e);
				// Only this immediate path throws to the caller; the exception is rethrown after
				// its stack trace is logged.
				throw e;
			}
		} else
		{
			GTLog.DBGPRINTF(16, TAG,
							" sendActivationRequest() saving for later processing" + "\n");
			pendingActivationRequests.add(new ActivationRequest(activationId,
							deviceId, userName, appName, appVersion, extraData));
		}

		GTLog.DBGPRINTF(16, TAG, "sendActivationRequest() OUT" + "\n");
	}

	public synchronized void setIccManager(IccManager iccManager)
	{
		GTLog.DBGPRINTF(16, TAG, "setIccManager(" + iccManager + ") IN" + "\n");
		_iccManager = iccManager;
		try
		{
			// Passes the listener stored by an earlier setListener; if the manager rejects it, the
			// exception is logged and the drain below still runs.
			iccManager.setActivationDelegationClientListener(_listener);
		} catch (ListenerAlreadySetException e)
		{
			GTLog.DBGPRINTF(12, TAG,
							" setIccManager() exception " + e.getMessage()
											+ "\n");
		}

		// remove() takes the head of the list, so requests queued as A then B are sent as A then
		// B.
		while (!pendingActivationRequests.isEmpty())
		{
			ActivationRequest request = pendingActivationRequests.remove();
			GTLog.DBGPRINTF(16, TAG,
							" setIccManager() processing queued act req: "
											+ request.activationId + "\n");

			try
			{
				_iccManager.sendActRequest(request.activationId,
								request.deviceId, request.userName,
								request.appName, request.appVersion,
								request.extraData,
								null, null);
			} catch (GTServicesException e)
			{
				GTLog.DBGPRINTF(12, TAG,
								"setIccManager() Exception: " + e.getMessage()
												+ "\n");
				// A failing queued request is reported to the listener with status 0 and a false
				// flag instead of being thrown, so the rest of the queue is still sent; with no
				// listener set at this moment the failure is only logged.
				if (_listener != null)
					_listener.onActivationDelegationResponse(0, null, null,
									null, request.activationId,
									request.activationId, false);
			}
		}
		GTLog.DBGPRINTF(16, TAG, "setIccManager() OUT" + "\n");
	}

	@Override
	public synchronized void setListener(ActivationDelegationClientListener listener)
			throws ListenerAlreadySetException
	{
		GTLog.DBGPRINTF(16, TAG, "setListener(" + listener + ")" + "\n");
		// Once a non-null listener is stored, every later call throws, even with the same
		// listener.
		if (_listener != null)
		{
			throw new ListenerAlreadySetException();
		}

		_listener = listener;
		// With no manager yet, setIccManager forwards this listener when it runs.
		if (_iccManager != null)
		{
			try
			{
				_iccManager.setActivationDelegationClientListener(listener);
			} catch (ListenerAlreadySetException e)
			{
				GTLog.DBGPRINTF(12, TAG,
								"setListener setIccManager() exception "
												+ e.getMessage() + "\n");
			}
		}
	}

}
