/*
 * Handles an incoming reauthentication request from another application, either answering at once
 * with an error response or registering a pending reply. process rejects with code 500 and an
 * authError flag when the current auth delegate's name begins with the sender's package name. It
 * rejects with 400 when the server public key is missing or unusable, or when the sender's
 * protocol version is unsupported. Otherwise it stores a new crypto container, builds a
 * ReauthResponseToSend and registers it with the shared ReauthResponseHolder under the request
 * token. For a token the holder is not already tracking, it also makes sure an IccSession exists
 * for the sending package and notifies the reauth server listener.
 */
package com.solmetro.gt.ndkproxy.icc.reauth.server;

import com.solmetro.gt.icc.GTServicesException;
import com.solmetro.gt.icc.IccCommand;
import com.solmetro.gt.icc.IccVersion;
import com.solmetro.gt.ndkproxy.icc.GTContainerCrypto;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.icc.IccSession;
import com.solmetro.gt.ndkproxy.icc.IccSessionRegistrar;
import com.solmetro.gt.ndkproxy.icc.reauth.ReauthReqParams;
import com.solmetro.gt.ndkproxy.icc.reauth.ReauthRequestBaseCommand;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.utils.IccAppInfo;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class ReauthRequestToHandle extends ReauthRequestBaseCommand
{
	
	// @formatter:off
	public ReauthRequestToHandle(IccManager iccManager, Map<String, Object> annotations)
	{
		super(iccManager, annotations);
	}
	// @formatter:on

	private void sendError(String destinationApplicationName, int code, boolean isAuthError)
	{

		// Sized for at most two entries: the code, plus authError when isAuthError is set.
		Map<String, Object> params = new HashMap<String, Object>(2);
		params.put("code", code);
		if (isAuthError)
		{
			params.put("authError", Boolean.TRUE);
		}
		try
		{
			// The error reply carries no app info, and it is sent with only the code and optional
			// authError entries.
			iccManager.sendResponseUsingV2(destinationApplicationName, null, params, IccCommand.REAUTH_RESP, false, true);
		}
		catch (GTServicesException es)
		{
			// A send failure is only logged, and each caller still returns true, so the request
			// counts as handled either way.
			GTLog.DBGPRINTF(12, "Reauth: unable to send error\n");
		}

	}	
	
	// @formatter:off
	public boolean process(String destinationApplicationName, String fromPackageName, String fromApplicationName, IccVersion fromVersion, String authDelegationName)
	{		
		GTLog.DBGPRINTF(16, "Reauth", "processReauthReq(" + params +") IN (((((((((((((((((((((\n");
		GTLog.DBGPRINTF(16, "Reauth", "processReauthReq() annotations.size()=" + params.size() +"\n");
		GTLog.DBGPRINTF(16, "Reauth", "processReauthReq() annotations.toString()="+params.toString()+"\n");	

		// Parses the inherited params map into typed fields such as serverPublic, token and the
		// values shown to the user.
		ReauthReqParams authReqParams = new ReauthReqParams(params);
		// Starts empty and is handed to ReauthResponseToSend as its params.
		Map<String, Object> paramsToSend = new HashMap<String, Object>(4);
		
		GTLog.DBGPRINTF(16, "Reauth", "processReauthReq: in auth delegation check\n");
		// Prefix match, so a delegate named a.b.auth rejects requests from package a.b; a null
		// delegate name skips the check.
		if( authDelegationName != null && authDelegationName.startsWith(fromPackageName)) {
			GTLog.DBGPRINTF(12, "Reauth", "processReauthReq: current AuthDelegate "
					+"set to " + authDelegationName
					+" reauthReq sent from" + fromPackageName +"\n" );
			sendError(destinationApplicationName, 500, true );
			return true;
		}

		GTLog.DBGPRINTF(16, "Reauth", "processReauthReq: check for serverPublic\n");
		// Regardless of a token status
		String serverPublic = authReqParams.serverPublic;
		if (serverPublic == null)
		{
			sendError(destinationApplicationName, 400, false);
			return true;
		}

		// Regardless of a token status
		GTContainerCrypto cryptoContainerFromStore = new GTContainerCrypto();
		// The new container replaces any earlier one for this application before the key is
		// parsed, so a failed parse still leaves it in the store.
		_dhContainerStore.put(destinationApplicationName, cryptoContainerFromStore);

		try
		{
			// Any exception from parsing the key is caught and answered with 400.
			cryptoContainerFromStore.setRemotePublicKey(serverPublic);
		}
		catch (Exception e)
		{
			GTLog.DBGPRINTF(12, "Reauth", "processReauthReq(): " + e.getMessage() + "\n");
			sendError(destinationApplicationName, 400, false);
			return true;
		}

		// Construct connection honoring communication version
		IccAppInfo fromApp = null;
		// The application name goes in a different constructor slot for V1 and for V2 and later.
		// Only V2_1 to V2_5 also carry the version. Any other version is refused with 400.
		if (fromVersion == IccVersion.V1)
		{
			fromApp = new IccAppInfo(true, fromPackageName, fromApplicationName, null, null, destinationApplicationName);
		}
		else if (fromVersion == IccVersion.V2)
		{
			fromApp = new IccAppInfo(true, fromPackageName, null, fromApplicationName,
			                         null, destinationApplicationName);
		}
		else if (EnumSet.of(IccVersion.V2_1, IccVersion.V2_2, IccVersion.V2_3, IccVersion.V2_4, IccVersion.V2_5).contains(fromVersion))
		{
			fromApp = new IccAppInfo(true, fromPackageName, null, fromApplicationName, fromVersion, destinationApplicationName);
		}
		else
		{
			sendError(destinationApplicationName, 400, false);
			return true;
		}

		// The reply object holds the parsed request and the sender info, so a later result can be
		// sent without the original request.
		ReauthResponseToSend reauthResponseToSend =
				new ReauthResponseToSend(iccManager, paramsToSend, authReqParams, fromApp);

		ReauthResponseHolder responseHolder = ReauthResponseHolder.getInstance();

		// When canProceedWithToken returns true, the newer reply replaces the stored one for this
		// token, and no session is created and no listener is notified.
		if( responseHolder.canProceedWithToken(authReqParams.token) )
		{
			// Drop the request.
			GTLog.DBGPRINTF(16, "Reauth", "processReauthReq: reauth_req dropped for "
					+ authReqParams.token + "\n");
			responseHolder.updateReauthResponseToSend(authReqParams.token, reauthResponseToSend);

			return true;
		}

		// Registering under the token lets ReauthResponseToSend.create find this object when a
		// result arrives.
		responseHolder.addReauthResponseToSend(authReqParams.token, reauthResponseToSend);


		// Create a session for this application
		if (IccSessionRegistrar.getInstance().find(fromPackageName) == null)
		{
			GTLog.DBGPRINTF(16, "Reauth", "processReauthReq: creating a session against "
			                + fromPackageName + "\n");
			try
			{
                // The session records the destination application name and the sender's protocol
                // version.
                IccSession session = new IccSession(destinationApplicationName, fromVersion);
				IccSessionRegistrar.getInstance().add(fromPackageName,  session);
			}
			catch (IccSessionRegistrar.SessionAlreadyExists e)
			{
			}
		}

		// Notify UIs regardless
		if (iccManager != null && iccManager.getReauthServerListener() != null)
		{
			// Passes the token and the request's display and timing fields to the UI listener; no
			// reply is sent from here on this path.
			iccManager.getReauthServerListener().onReauthRequest(authReqParams.token, authReqParams.title, authReqParams.message,
			                                              authReqParams.startTime, authReqParams.endTime,
			                                              authReqParams.gracePeriod, authReqParams.enforced,
			                                              authReqParams.requirePassword);
		}
		GTLog.DBGPRINTF(16, "Reauth", "processReauthReq() OUT )))))))))))))))))))))))))))))\n");
		// Returns true on every path, including error replies.
		return true;
	}
	// @formatter:on
}
