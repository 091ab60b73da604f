/*
 * Static helpers for the inter-container messaging protocol. Some wrap GTContainerCrypto for the
 * key exchange and for extracting an authentication key from decrypted JSON. The others build
 * error bodies and send them through the side-channel signalling service with channel "sc2". The
 * error senders put code, message and an optional requestId into a map, and for remote errors pick
 * the response command from three flags.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.util.Base64;

import com.solmetro.gt.containercomms.invoke.SideChannelSignallingServiceImpl;
import com.solmetro.gt.icc.GTBox;
import com.solmetro.gt.icc.IccCommand;
import com.solmetro.gt.icc.IccVersion;
import com.solmetro.gt.ndkproxy.util.GTLog;
import com.solmetro.gt.utils.IccAppInfo;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ICCCoreProtocolHelpers {
    private static final String TAG = ICCCoreProtocolHelpers.class.getSimpleName();

    /**
     * A null value fails instanceof, so null is returned as well as for values that are not
     * Serializable.
     */
    public static Serializable getSerializableIfValid(GTBox<Object> obj) {
        return obj.getValue() instanceof Serializable ? (Serializable) obj.getValue() : null;
    }

    public static byte[] returnPublicDHKey(GTContainerCrypto cc) {
        return cc.getPublicKey();
    }

    public static String returnPublicDHKeyHash(GTContainerCrypto cc, String remotePublicDHKeyHash64) {
        return cc.createPublicKeySignature(remotePublicDHKeyHash64);
    }

    /**
     * Exceptions are only logged. For example, a second call after the private key was wiped
     * leaves the earlier exchange result in place, and the caller is not told.
     */
    public static void setRemotePublicDHKey(GTContainerCrypto cc, byte[] remotePublicKey) {
        try {
            cc.setRemotePublicKey(remotePublicKey);
        } catch (Exception e) {
            GTLog.DBGPRINTF(12, TAG, "setRemotePublicDHKey() - failed with exception:" + e.getMessage());
        }
    }

    /**
     * Bytes are decoded with the platform default charset; the JSON must hold a Base64 string
     * under "authKey". Malformed JSON or a missing key returns null, while invalid Base64 throws
     * IllegalArgumentException to the caller.
     */
    public static byte[] extractAuthKey(byte[] authKeys) {
        String encryptedJSON = new String(authKeys);
        try {
            JSONObject js = new JSONObject(encryptedJSON);
            return Base64.decode(js.getString("authKey").getBytes(), Base64.DEFAULT);
        } catch (JSONException e) {
            GTLog.DBGPRINTF(12, TAG, "extractAuthKey(): exception extracting auth key: " + e.getMessage() + "\n");
        }
        return null;
    }

    /**
     * Order matters: the remote key must be set first so that a derived key exists for decrypting
     * authKeys. A null decryption result returns null.
     */
    public static byte[] extractAuthKey(GTContainerCrypto cc, byte[] remotePublicKey, byte[] authKeys) {
        setRemotePublicDHKey(cc, remotePublicKey);
        byte[] decryptedAuthKey = cc.decryptDataUsingDerivedKey(authKeys, cc.getDerivedKey());
        if (decryptedAuthKey != null) {
            return extractAuthKey(decryptedAuthKey);
        }
        return null;
    }

    /**
     * Sends the ERROR command with the caller's iccVersion; the remote identifier fills two
     * IccAppInfo fields.
     */
    public static void sendErrorMessageByKey(SideChannelSignallingServiceImpl signallingService, String localContainerIdentifier, String enterpriseName, String remoteContainerIdentifier, IccVersion iccVersion, int code, String message, String requestId) {

        GTLog.DBGPRINTF(12, TAG, "sendErrorMessage() " + code + " " + message + "\n");

        HashMap<String, Object> bodyData = new HashMap<String, Object>(2);
        bodyData.put("code", code);
        bodyData.put("message", message);
        if (requestId != null) {
            bodyData.put("requestId", requestId);
        }

        IccAppInfo pairInfo = new IccAppInfo(true, enterpriseName, remoteContainerIdentifier, remoteContainerIdentifier, iccVersion, localContainerIdentifier);
        signallingService.sendSideChannelData(localContainerIdentifier,
                pairInfo,
                "sc2",
                iccVersion,
                IccCommand.ERROR,
                bodyData
        );
    }

    /**
     * Sends with authError true and initialPairing equal to !isIdentifierChanged. With
     * isPairFunction true, an unchanged identifier sends ACT_RESP and a changed one sends
     * CSR_RESP; otherwise INTER_DEVICE_CON_RESP is sent.
     */
    public static void sendRemoteActErrorMessage(SideChannelSignallingServiceImpl signallingService, String localContainerIdentifier, String enterpriseName, String remoteContainerIdentifier, int code, String message, boolean isPairFunction, boolean isIdentifierChanged) {

        sendRemoteErrorMessage(signallingService, localContainerIdentifier, enterpriseName, remoteContainerIdentifier, code, message, null, true, isPairFunction, !isIdentifierChanged, isIdentifierChanged);
    }

    /**
     * Both pairing flags are false, so this sends CON_RESP when isPairFunction is true and
     * INTER_DEVICE_CON_RESP otherwise, with authError true.
     */
    public static void sendRemoteAuthErrorMessage(SideChannelSignallingServiceImpl signallingService, String localContainerIdentifier, String enterpriseName, String remoteContainerIdentifier, int code, String message, boolean isPairFunction) {

        sendRemoteErrorMessage(signallingService, localContainerIdentifier, enterpriseName, remoteContainerIdentifier, code, message, null, true, isPairFunction, false, false);
    }

    /**
     * Like the auth variant but with authError false, and it carries requestId when one is given.
     */
    public static void sendRemoteIccErrorMessage(SideChannelSignallingServiceImpl signallingService, String localContainerIdentifier, String enterpriseName, String remoteContainerIdentifier, int code, String message, String requestId, boolean isPairFunction) {

        sendRemoteErrorMessage(signallingService, localContainerIdentifier, enterpriseName, remoteContainerIdentifier, code, message, requestId, false, isPairFunction, false, false);
    }

    public static void sendRemoteErrorMessage(SideChannelSignallingServiceImpl signallingService, String localContainerIdentifier, String enterpriseName, String remoteContainerIdentifier, int code, String message, String requestId, boolean authError, boolean isPairFunction, boolean initialPairing, boolean isIdentifierChanged) {

        GTLog.DBGPRINTF(12, TAG, "sendRemoteErrorMessage() " + code + " " + message + "\n");

        HashMap<String, Object> bodyData = new HashMap<String, Object>(3);
        bodyData.put("code", code);
        bodyData.put("message", message);
        bodyData.put("authError", authError);

        if (requestId != null) {
            bodyData.put("requestId", requestId);
        }

        IccAppInfo pairInfo = new IccAppInfo(true, enterpriseName, remoteContainerIdentifier, null, null, localContainerIdentifier);

        // Command choice: pair with neither flag sends CON_RESP, pair with initialPairing only
        // sends ACT_RESP, and pair with isIdentifierChanged only sends CSR_RESP. Anything else,
        // including both flags true or no pair function, sends INTER_DEVICE_CON_RESP. Every branch
        // sends IccVersion.V1.
        if (isPairFunction && !initialPairing && !isIdentifierChanged) {
            signallingService.sendSideChannelData(localContainerIdentifier, pairInfo, "sc2", IccVersion.V1, IccCommand.CON_RESP, bodyData);
        } else if (isPairFunction && initialPairing && !isIdentifierChanged) {
            signallingService.sendSideChannelData(localContainerIdentifier, pairInfo, "sc2", IccVersion.V1, IccCommand.ACT_RESP, bodyData);
        } else if (isPairFunction && !initialPairing && isIdentifierChanged) {
            signallingService.sendSideChannelData(localContainerIdentifier, pairInfo, "sc2", IccVersion.V1, IccCommand.CSR_RESP, bodyData);
        } else {
            signallingService.sendSideChannelData(localContainerIdentifier, pairInfo, "sc2", IccVersion.V1, IccCommand.INTER_DEVICE_CON_RESP, bodyData);
        }
    }
}
