/*
 * Holds a pending reauthentication reply for one requesting application and sends it as an
 * encrypted REAUTH_RESP. ReauthRequestToHandle builds it and registers it in ReauthResponseHolder;
 * create later finds it by token and sets the token and the result and type codes through update.
 * process uses whatever those fields last held, so update must run first. It then marks the token
 * complete, asks the auth-delegation listener for an auth key on success, and works out
 * enterprise-user match flags. Finally it encrypts a JSON payload with the derived key of the
 * crypto container stored for toApp and sends it with the flags and the container's public key.
 */
package com.solmetro.gt.ndkproxy.icc.reauth.server;

import android.util.Base64;

import com.solmetro.gt.icc.GTInteger;
import com.solmetro.gt.icc.GTServicesException;
import com.solmetro.gt.icc.IccCommand;
import com.solmetro.gt.ndkproxy.icc.GTContainerCrypto;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.icc.reauth.ReauthReqParams;
import com.solmetro.gt.ndkproxy.icc.reauth.ReauthRequestBaseCommand;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.util.ByteArrayBuffer;
import com.solmetro.gt.utils.IccAppInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReauthResponseToSend extends ReauthRequestBaseCommand
{
	
	/**
	 * Result code value that triggers auth key generation; any other value sends the reply without
	 * an authKey.
	 */
	private final int Success = 1;
	private final IccAppInfo appInfo;
	/**
	 * Taken from appInfo's application name; used both as the crypto store key and as the send
	 * destination.
	 */
	private final String toApp;	
	private String token; 
	private int reAuthResultCode;
	private int reAuthTypeCode;
	private boolean forceSend;
	private final ReauthReqParams reauthReqParams;

	public void update(String token, int resultCode, int typeCode)
	{
		this.token = token;
		this.reAuthResultCode = resultCode;
		this.reAuthTypeCode = typeCode;
	}

	/**
	 * Returns the stored reply with its fields updated, or null when no reply is registered for
	 * the token.
	 */
	public static ReauthResponseToSend create(String token, int resultCode, int typeCode, boolean forcedSend) {
		ReauthResponseHolder holder = ReauthResponseHolder.getInstance();

		ReauthResponseToSend candidate = holder.getReauthResponseToSend(token);
		if( candidate != null )
		{
			// There is already response stored
			candidate.update(token, resultCode, typeCode);
			return candidate;
		}
		return (ReauthResponseToSend)null;
	}

	public ReauthResponseToSend(IccManager iccManager, Map<String, Object> params, ReauthReqParams reauthReqParams,
			IccAppInfo appInfo, boolean forcedSend)
	{
		super(iccManager, params);

		this.appInfo = appInfo;
		this.reauthReqParams = reauthReqParams;
		this.toApp = appInfo.getApplicationName();				
		this.forceSend = forcedSend;
	}

	public static ReauthResponseToSend create(String token, int resultCode, int typeCode) {			
		return create(token, resultCode, typeCode, false);				
	}

	public ReauthResponseToSend(IccManager iccManager,
			Map<String, Object> params, ReauthReqParams reauthReqParams,
			IccAppInfo appInfo)
	{
		this(iccManager, params, reauthReqParams, appInfo, false);
	}

	// @formatter:off
	public boolean process() throws GTServicesException
	{
		// Without a manager or an auth-delegation listener nothing is sent and the token is not
		// marked complete.
		if (iccManager == null || iccManager.getAuthDelegationServerListener() == null)
		{
			return false;
		}
		
		// The token is marked complete before any reply is built, so the error reply below also
		// completes it.
		ReauthResponseHolder.getInstance().reauthComplete(token);

		// The package name, not toApp, is what the listener receives.
		final String destinationApplicationName = appInfo.getPackageName();

		StringBuilder enrolAddress = new StringBuilder();
		// Out-parameters filled by the listener; when the result is not Success the listener is
		// never called, so the user numbers stay at 0 and -1.
		ByteArrayBuffer authKey = new ByteArrayBuffer(1024);
        GTInteger fromEnterpriseUserNumber = new GTInteger(0);
        GTInteger toEnterpriseUserNumber = new GTInteger(-1);      

		JSONObject json = new JSONObject();
		if (reAuthResultCode == Success)
		{
			// Regardless of a token status
			GTLog.DBGPRINTF(16, "Reauth", "processReauthReq() generating AuthKey\n");

			// A refused auth request is answered with 500 and authError, without an encrypted
			// package.
			if( !iccManager.getAuthDelegationServerListener().onReceiveAuthRequest(destinationApplicationName, authKey, fromEnterpriseUserNumber, toEnterpriseUserNumber, enrolAddress))
			{
				params.put("code", 500);
				params.put("authError", Boolean.TRUE);

				iccManager.sendResponseUsingV2(toApp, appInfo, params, IccCommand.REAUTH_RESP, false);

				return true;
			}			
			
			// The auth key bytes go into the JSON as a Base64 string; Android's DEFAULT flag wraps
			// long output with line breaks.
			byte[] dataToSend = Base64.encode(authKey.toByteArray(), Base64.DEFAULT); 
			String signedDataToSend = new String(dataToSend);

			try
			{
				json.put("authKey", signedDataToSend);
			}
			catch (JSONException e)
			{
				GTLog.DBGPRINTF(12, "Reauth", "processReauthReq(): JSON exception during AuthKey: "	+ e.getMessage() + "\n");
				params.put("code", 500);
			}
		}

		boolean migratedApp  =  false;
		boolean migratedUser =  false;
				
		
		// Without an enterprise user number in the request, both match flags stay false.
		if (reauthReqParams.enterpriseUserNumber != null)
		{
            Integer fromEUserNumber = fromEnterpriseUserNumber.getValue();
            Integer toEUserNumber = toEnterpriseUserNumber.getValue();

            // migratedApp is the loose test: either returned user number matching the request's
            // number, or the sender's number matching migratedFrom.
            migratedApp = iccManager.isEnterpriseMatch(fromEUserNumber, reauthReqParams.enterpriseUserNumber)
             || iccManager.isEnterpriseMatch(toEUserNumber, reauthReqParams.enterpriseUserNumber)
             || iccManager.isEnterpriseMatch(fromEUserNumber, reauthReqParams.migratedFrom);
			
			// Strict test: only the sender's user number against the request's number, so a match
			// through migratedFrom alone leaves this false.
			migratedUser = iccManager.isEnterpriseMatch(fromEUserNumber, reauthReqParams.enterpriseUserNumber);


			GTLog.DBGPRINTF(16, "Reauth", "processReauthReq() migration enterpriseUserMatch: " + migratedApp + "\n");
			GTLog.DBGPRINTF(16, "Reauth", "processReauthReq() migration strictEnterpriseUserMatch: " + migratedUser + "\n");
		}

		String jsonString = null;
		// The container stored for this application supplies both the public key sent back and the
		// derived key used for encryption.
		GTContainerCrypto cryptoContainerFromStore = (GTContainerCrypto)iccManager.getDHStore().get(toApp);
		byte[] dhPublicKey = cryptoContainerFromStore.getPublicKey();
		byte[] derivedKey = cryptoContainerFromStore.getDerivedKey();
		byte[] securePackage;

		try
		{
			json.put("reAuthToken", token);
			json.put("reAuthResultCode", reAuthResultCode);
			json.put("reAuthTypeCode", reAuthTypeCode);
			jsonString = json.toString();
		}
		catch (JSONException e)
		{
			GTLog.DBGPRINTF(12, "Reauth", "processReauthReq(): JSON exception: " + e.getMessage() + "\n");
			params.put("code", 500);
		}
		// The whole JSON (token, codes and any authKey) travels only inside this encrypted
		// package.
		securePackage = cryptoContainerFromStore.encryptDataUsingDerivedKey(jsonString.getBytes(), derivedKey);

		params.put("clientPublic",			dhPublicKey);
		params.put("securePackage",			securePackage);
		// authEnterpriseUserMatch and enterpriseUserMatch both carry the loose match result.
		params.put("authEnterpriseUserMatch",	migratedApp);
		params.put("enterpriseUserMatch",		migratedApp);
		params.put("strictEnterpriseUserMatch", 	migratedUser);
		params.put("enrolAddress",			enrolAddress.toString());

		// forceSend is passed through as the last send argument.
		iccManager.sendResponseUsingV2(toApp, appInfo, params, IccCommand.REAUTH_RESP, false, forceSend);
		

		return true;
	}
	// @formatter:on
}
