/*
 * Handles a reauth response from another app: it reads the response parameters, reports protocol
 * errors, and otherwise decrypts the secure package with the DH container stored for the sender's
 * binding ID. The decrypted JSON gives the reauth token, result and type codes, and an optional
 * base64 auth key. An auth key is passed to the auth delegation listener and the sender's
 * connection is removed; the reauth result then goes to the reauth client listener.
 */
package com.solmetro.gt.ndkproxy.icc.reauth.client;

import android.util.Base64;

import com.solmetro.gt.icc.IccProtocol;
import com.solmetro.gt.icc.IccVersion;
import com.solmetro.gt.ndkproxy.icc.GTContainerCrypto;
import com.solmetro.gt.ndkproxy.icc.ICCCoreProtocolHelpers;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.icc.reauth.ReauthRequestBaseCommand;
import com.solmetro.gt.ndkproxy.icc.reauth.ReauthRespParams;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.Map;

import org.json.JSONObject;

/**
 * Command to be executed when receiving a Reauth response.
 * <p>Encapsulates the {@code com.solmetro.gt.ndkproxy.icc.IccManager#processReauthResp} method.</p>
 */
public class ReauthResponseToHandle extends ReauthRequestBaseCommand {
    /**
     * Result code reported to the reauth listener for failures that carry no code of their own:
     * missing DH container, unreadable decrypted data or a missing token.
     */
    private static final int ErrorUnknown = 8;

    private String fromApp;

    /**
     * Construct  an instance of {@code ReauthResponseToHandle}.
     * @param iccManager the calling {@code IccManager} instance.
     * @param bindingId participant application bindingId
     * @param params the parameters of the received response.
     */
    public ReauthResponseToHandle(final IccManager iccManager, final String bindingId, final Map<String, Object> params) {
        super(iccManager, params);
        this.fromApp = bindingId;
    }

    /**
     * Process the {@code ReauthResponseToHandle} command.
     *
     * @param container  the application ID of the container.
     * @param version   protocol version.
     */
    public void process(final String container, final IccVersion version) {

        ReauthRespParams reauthRespParams = new ReauthRespParams(this.params);

        // Without a reauth listener the response is dropped before any decryption, even if it
        // carries an auth key.
        if (iccManager.getReauthClientListener() == null) {
            return;
        }

        // An error code in the parameters ends processing: the listener gets an empty token with
        // that code, and the DH container is never touched.
        if (reauthRespParams.errorCode != null) {
            GTLog.DBGPRINTF(12, "Reauth", "processReauthResp() - " + this.fromApp + " failed with code:" + reauthRespParams.errorCode);
            iccManager.getReauthClientListener().onReauthResponse("", reauthRespParams.errorCode, 0);

            boolean doNotifyDelegationError = reauthRespParams.authError != null && reauthRespParams.authError;
            if (doNotifyDelegationError && iccManager.getReauthClientListener() != null) {
            	iccManager.getAuthDelegationClientListener().onAuthDelegationResponse(null, this.fromApp, false, reauthRespParams.errorCode, reauthRespParams.errorMessage);
            }
            return;
        }

        // Containers are stored per binding ID, so the lookup uses the sender's binding ID as
        // received.
        GTContainerCrypto containerCrypto = _dhContainerStore.get(this.fromApp);

        if (null == containerCrypto) {
            GTLog.DBGPRINTF(12, "Reauth", "processReauthResp() - no DH container\n");
            iccManager.getReauthClientListener().onReauthResponse("", ErrorUnknown, 0);
            return;
        }
        
        // The sender's public key is set before the derived key is taken, which then decrypts the
        // secure package.
        ICCCoreProtocolHelpers.setRemotePublicDHKey(containerCrypto, reauthRespParams.clientPublic);
        byte derivedKey[] = containerCrypto.getDerivedKey();
        byte decryptedData[] = containerCrypto.decryptDataUsingDerivedKey(reauthRespParams.securePackage, derivedKey);
        String reAuthToken;
        int reAuthResultCode;
        int reAuthTypeCode;
        byte[] authKey;


        // Get JSON with reauth data
        try {
            // Bytes are decoded with the platform default charset; a null result from decryption
            // makes this throw, which is caught below and reported as ErrorUnknown.
            String decryptedString = new String(decryptedData);

            JSONObject reauthJSON = new JSONObject(decryptedString);
            reAuthToken = reauthJSON.getString("reAuthToken");
            reAuthResultCode = reauthJSON.getInt("reAuthResultCode");
            reAuthTypeCode = reauthJSON.getInt("reAuthTypeCode");

        } catch (Exception e) {
            GTLog.DBGPRINTF(12, "Reauth", "extractReauthData(): exception extracting reauth data: " + e.getMessage() + "\n");
            iccManager.getReauthClientListener().onReauthResponse("", ErrorUnknown, 0);
            return;
        }

        // Get authentication key data
        try {
            // The same decrypted text is parsed again so that a missing or bad authKey still lets
            // the token and codes read above reach the listener, skipping auth delegation.
            String decryptedString = new String(decryptedData);
            JSONObject authKeyJSON = new JSONObject(decryptedString);
            authKey = Base64.decode(authKeyJSON.getString("authKey").getBytes(), Base64.DEFAULT);
        } catch (Exception e) {
            GTLog.DBGPRINTF(12, "Reauth", "extractReauthData(): exception extracting auth key: " + e.getMessage() + "\n");
            iccManager.getReauthClientListener().onReauthResponse(reAuthToken, reAuthResultCode, reAuthTypeCode);
            return;
        }

        // authKey holds the decoded bytes here; Base64.decode throws on malformed input, which the
        // catch above turns into a token-only response.
        if (authKey != null) {
            GTLog.DBGPRINTF(16, "Reauth", "processReauthResp(): Extracted auth key successfully\n");

            // Service-capable versions use binding IDs of the form
            // "<appId><sep>com.solmetro.gd.service.GDIccService". For
            // "a.b/com.solmetro.gd.service.GDIccService", appId is "a.b". If the service name is
            // absent, indexOf returns -1 and substring(0, -2) throws.
            if( IccProtocol.doesIccVersionSupportServices(version) ) {
                // The application ID precedes the service name and its one-character separator in the binding ID
                String appId = this.fromApp.substring(0, this.fromApp.indexOf("com.solmetro.gd.service.GDIccService") - 1);

                // Deliver onAuthDelegationResponse() to the right address
                if (container != null && container.equals(appId)) {
                    iccManager.getAuthDelegationClientListener().onAuthDelegationResponse(authKey, container, true, 0, null);
                    IccManager.removeConnection(container);
                } else {
                    iccManager.getAuthDelegationClientListener().onAuthDelegationResponse(authKey, appId,  true, 0, null);
                    IccManager.removeConnection(appId);
                }
            } else {
                // Older versions use the binding ID itself as the app ID, for both delivery and
                // connection removal.
                iccManager.getAuthDelegationClientListener().onAuthDelegationResponse(authKey, this.fromApp, true, 0, null);
                IccManager.removeConnection(this.fromApp);
            }
        }

        // The reauth result is reported after any auth delegation, so delegation listeners hear
        // first.
        if (reAuthToken != null) {
            GTLog.DBGPRINTF(16, "Reauth", "processReauthResp(): Extracted data successfully\n");
            iccManager.getReauthClientListener().onReauthResponse(reAuthToken, reAuthResultCode, reAuthTypeCode);
        } else {
            iccManager.getReauthClientListener().onReauthResponse("", ErrorUnknown, 0);
        }
    }
}
