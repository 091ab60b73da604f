/*
 * Holds the state of a two-device pairing exchange built on commitments, and passes it to native
 * routines that do the cryptography. Callers feed the peer's Base64 values in through the setters,
 * trigger native steps that compute commitments, a link key and a validation code, and read local
 * values back as Base64. The local nonce, commitments, validation code and link key are read here
 * after native calls, but no Java code in this class assigns them. A DH container must exist
 * (createDHContainer or setRemoteDHPublicKey) before any step that uses keys, and clearValues
 * zeroes the state when the exchange ends.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.util.Base64;

import com.solmetro.gt.ndkproxy.util.GTLog;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class InterDeviceSSPProtocol {
    private static final String TAG = InterDeviceSSPProtocol.class.getSimpleName();
    private static final int GT_OKAY = 0;
    /**
     * Length the validation code is padded to in getValidationCode.
     */
    private static final int VERIFICATION_CODE_LENGTH = 6;
    public static final int GDWearSSPProtocol_ERROR = -1;
    public static final int GDWearSSPProtocol_SUCCESS = 0;
    /**
     * Nonces, commitments, validation code and link key are kept as raw bytes; setters decode
     * remote values from Base64 and getters encode local ones.
     */
    private byte[] mLocalActivationRandomNonce = null;
    private byte[] mRemoteActivationRandomNonce = null;
    private byte[] mCommitment = null;
    private byte[] mRemoteCommitment = null;
    /**
     * ASCII digits of the validation code, possibly shorter than six characters before padding.
     */
    private byte[] mValidationCode = null;
    private byte[] mDHCommitment = null;
    /**
     * The received DH commitment from setRemoteDHCommitment and the value recomputed in
     * confirmDHCommitment; the two are compared byte for byte.
     */
    private byte[] mRemoteReceivedDHCommitment = null;
    private byte[] mRemoteCalculatedDHCommitment = null;
    private byte[] mLinkKey = null;
    private String mLocalDeviceID = null;
    private String mRemoteDeviceID = null;
    /**
     * Key-pair holder, null until createDHContainer or setRemoteDHPublicKey runs and set back to
     * null by clearValues.
     */
    GTContainerCrypto mDHContainer = null;

    public InterDeviceSSPProtocol() {
        // Runs once per instance, ahead of every other native call made through it.
        nativeInit();
    }

    public int generateRandomNonce() {
        GTLog.DBGPRINTF(16, TAG, "generateLocalRandomNonce");
        int e = generateLocalRandomNonce();
        // Any nonzero native status is logged and collapsed to -1, so the caller loses the
        // specific code.
        if (e != 0) {
            GTLog.DBGPRINTF(16, TAG, "generateLocalRandomNonce Error = " + e);
            return -1;
        }
        return 0;
    }

    public int computeLocalCommitment(){
        // Commitment over both public keys and the local nonce; the native side stores the result.
        GTLog.DBGPRINTF(16, TAG, "compute Local Commitment");
        int e;
        // Arguments are local key, remote key, local nonce; confirmCommitment calls the same
        // routine with each pair swapped.
        e = nativeComputeCommitment(mDHContainer.getPublicKey(), mDHContainer.getRemotePublicKey(), mLocalActivationRandomNonce);
        if(e !=0){
            GTLog.DBGPRINTF(16, TAG, "generateLocalRandomNonce Error = " + e);
            return -1;
        }
        return 0;
    }

    public int computeDHCommitment(){
        GTLog.DBGPRINTF(16,TAG,"computeDHCommitment");

            // isLocalConnector is true here and false in confirmDHCommitment, which also swaps
            // every local/remote pair, so the two calls derive this side's and the peer's value
            // from the same derived key.
            int e = nativeCalculateDHCommitment(mDHContainer.getDerivedKey(),
                    mLocalActivationRandomNonce,
                    mRemoteActivationRandomNonce,
                    mLocalDeviceID,
                    mRemoteDeviceID,
                    true
            );
        if(e !=0){
            GTLog.DBGPRINTF(16, TAG, "computeDHCommitment Error = " + e);
            return -1;
        }
        return 0;
    }

    public boolean confirmCommitment() {
        // Same routine as computeLocalCommitment but with remote key, local key and remote nonce,
        // i.e. the inputs the peer committed over; a native error returns false without comparing.
        int e = nativeComputeCommitment(mDHContainer.getRemotePublicKey(),mDHContainer.getPublicKey(),mRemoteActivationRandomNonce);
        boolean ret = false;
        if(e !=0){
            GTLog.DBGPRINTF(16, TAG, "confirmCommitment Error = " + e);
            return ret;
        }
        // Arrays.equals is true only for equal length and contents; two null arrays count as
        // equal, one null as unequal.
        ret = Arrays.equals(mCommitment, mRemoteCommitment);
        GTLog.DBGPRINTF(16,TAG,"confirmCommitment comparison = "+ret);
        return ret;
    }

    public boolean confirmDHCommitment(){
        // Recompute the remote side's DH commitment and compare it with the received one.
        GTLog.DBGPRINTF(16,TAG,"confirmDHCommitment");
        boolean ret = false;
        int e = nativeCalculateDHCommitment(mDHContainer.getDerivedKey(),
                mRemoteActivationRandomNonce,
                mLocalActivationRandomNonce,
                mRemoteDeviceID,
                mLocalDeviceID,
                false
        );
        if(e !=0){
            GTLog.DBGPRINTF(16, TAG, "confirmDHCommitment Error = " + e);
            return ret;
        }
        // Compares the value stored by setRemoteDHCommitment with mRemoteCalculatedDHCommitment,
        // which no Java code in this class assigns.
        ret = Arrays.equals(mRemoteReceivedDHCommitment,mRemoteCalculatedDHCommitment);
        GTLog.DBGPRINTF(16,TAG,"confirmCommitment comparison = "+ret);
        return ret;
    }

    public int calculateLinkKey(boolean isInitiator){
        GTLog.DBGPRINTF(16, TAG, "calculateLinkKey");
        int e;
        // Inputs are ordered by role, not by side: the initiator passes its own nonce and ID
        // first, the other device passes the peer's first. With one device initiating, both feed
        // (initiator nonce, responder nonce, initiator ID, responder ID) and so derive the same
        // key.
        if(isInitiator) {
            e = nativeCalculateLinkKey(mDHContainer.getDerivedKey(), mLocalActivationRandomNonce, mRemoteActivationRandomNonce,mLocalDeviceID,mRemoteDeviceID);
        } else {
            e = nativeCalculateLinkKey(mDHContainer.getDerivedKey(), mRemoteActivationRandomNonce, mLocalActivationRandomNonce,mRemoteDeviceID,mLocalDeviceID);
        }
        if(e !=0){
            GTLog.DBGPRINTF(16, TAG, "calculateLinkKey Error = " + e);
            return -1;
        }
        return 0;
    }

    public int calculateValidationCode(boolean isInitiator) {
        GTLog.DBGPRINTF(16, TAG, "calculate Validation Code");
        // Same role ordering as calculateLinkKey, applied to public keys and nonces; unlike the
        // other steps, the native status is returned as is, not mapped to -1.
        if(isInitiator){
           return nativeCalculateValidationCode(mDHContainer.getPublicKey(), mDHContainer.getRemotePublicKey(),
                    mLocalActivationRandomNonce, mRemoteActivationRandomNonce);
        } else {
            return nativeCalculateValidationCode(mDHContainer.getRemotePublicKey(), mDHContainer.getPublicKey(),
                    mRemoteActivationRandomNonce, mLocalActivationRandomNonce);
        }
    }

    /**
     * Arrays are zero-filled in place rather than dropped, so getters called afterwards return
     * Base64 of zeros, not null. With mDHContainer nulled, any key-using step needs
     * createDHContainer or setRemoteDHPublicKey again first.
     */
    public void clearValues(){
        GTLog.DBGPRINTF(16, TAG, "clearValues");
        if(mLocalActivationRandomNonce != null) java.util.Arrays.fill(mLocalActivationRandomNonce,(byte) 0);
        if(mRemoteActivationRandomNonce != null) java.util.Arrays.fill(mRemoteActivationRandomNonce,(byte) 0);
        if(mCommitment != null) java.util.Arrays.fill(mCommitment, (byte) 0);
        if(mRemoteCommitment != null) java.util.Arrays.fill(mRemoteCommitment, (byte) 0);
        if(mValidationCode != null) java.util.Arrays.fill(mValidationCode, (byte) 0);
        if(mDHCommitment != null) java.util.Arrays.fill(mDHCommitment, (byte) 0);
        if(mRemoteReceivedDHCommitment != null) java.util.Arrays.fill(mRemoteReceivedDHCommitment, (byte) 0);
        if(mRemoteCalculatedDHCommitment != null) java.util.Arrays.fill(mRemoteCalculatedDHCommitment, (byte) 0);
        if(mLinkKey != null) java.util.Arrays.fill(mLinkKey, (byte) 0);
        mLocalDeviceID = null;
        mRemoteDeviceID = null;
        mDHContainer = null;
    }

    public String getLinkKey(){
        GTLog.DBGPRINTF(16,TAG,"getLinkKey");
        // Flag 0 is Base64.DEFAULT, which ends the output with a line break; the same flag is used
        // for every encode and decode in this class.
        return  Base64.encodeToString(mLinkKey,0);
    }

    public String getLocalCommitment(){
        GTLog.DBGPRINTF(16,TAG,"getLocalCommitment");
        return mCommitment == null ? null : Base64.encodeToString(mCommitment,0);
    }

    public String getLocalDHCommitment(){
        GTLog.DBGPRINTF(16,TAG,"getLocalDHCommitment");
        return mDHCommitment == null ? null : Base64.encodeToString(mDHCommitment,0);
    }

    public String getLocalDHPublicKey() {
        GTLog.DBGPRINTF(16,TAG,"getLocalDHPublicKey");
        return  Base64.encodeToString(mDHContainer.getPublicKey(),0);
    }

    public String getLocalNonce(){
        GTLog.DBGPRINTF(16,TAG,"getLocalNonce");
        return mLocalActivationRandomNonce == null ? null : Base64.encodeToString(mLocalActivationRandomNonce, 0);
    }

    public String getValidationCode(){
        GTLog.DBGPRINTF(16, TAG, "getValidationCode");
        String ret = null;
        try {
            // Each byte is read as one ASCII character.
            ret = new String(mValidationCode, "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Left-pads with zeros to six characters: "4821" is two short and becomes "004821". An
        // empty string is six short, matches no case and stays empty; six or more characters pass
        // unchanged.
        if(ret.length() < VERIFICATION_CODE_LENGTH){
            int missingDigits = VERIFICATION_CODE_LENGTH - ret.length();
            switch(missingDigits) {
                case 1:
                    ret =  "0" + ret;
                    break;
                case 2:
                    ret =  "00" + ret;
                    break;
                case 3:
                    ret =  "000" + ret;
                    break;
                case 4:
                    ret =  "0000" + ret;
                    break;
                case 5:
                    ret =  "00000" + ret;
                    break;
            }
        }
        return ret;
    }

    public boolean isRemoteCommitmentSet(){
        // Reports the DH commitment set by setRemoteDHCommitment, not the one from
        // setRemoteCommitment.
        return mRemoteReceivedDHCommitment != null;
    }

    public void setLocalDeviceID(String localDeviceID) {
        GTLog.DBGPRINTF(16,TAG,"setLocalDeviceID");
        this.mLocalDeviceID = localDeviceID;
    }

    public void setRemoteCommitment(String remoteCommitment){
        GTLog.DBGPRINTF(16,TAG,"setRemoteCommitment");
        // Base64.decode throws IllegalArgumentException on malformed input, and it is not caught
        // here, unlike in setRemoteDHPublicKey.
        mRemoteCommitment = Base64.decode(remoteCommitment, 0);
    }
    public void setRemoteDHCommitment(String remoteCommitment){
        GTLog.DBGPRINTF(16,TAG,"setRemoteCommitment");
        mRemoteReceivedDHCommitment = Base64.decode(remoteCommitment, 0);
    }

    public void createDHContainer(){
        GTLog.DBGPRINTF(16,TAG,"createDHContainer");
        // An existing container is kept, so its key pair survives repeated calls.
        if(mDHContainer == null){
            mDHContainer = new GTContainerCrypto();
        } else {
            GTLog.DBGPRINTF(16,TAG,"dHContainer already created");
        }
    }

    public void setRemoteDHPublicKey(String remoteDHPublicKey) {
        GTLog.DBGPRINTF(16,TAG,"setRemoteDHPublicKey");
        if(mDHContainer == null){
            // Lazily creates the container so a remote key can arrive before createDHContainer is
            // called.
            createDHContainer();
        }
        try {
            this.mDHContainer.setRemotePublicKey(Base64.decode(remoteDHPublicKey, 0));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setRemoteDeviceID(String remoteDeviceID) {
        GTLog.DBGPRINTF(16,TAG,"setRemoteDeviceID");
        this.mRemoteDeviceID = remoteDeviceID;
    }

    public void setRemoteRandomNonce(String remoteActivationRandomNonce){
        GTLog.DBGPRINTF(16,TAG,"setRemoteRandomNonce");
        mRemoteActivationRandomNonce = Base64.decode(remoteActivationRandomNonce, 0);
    }

    /**
     * Native entry points; callers in this class treat an int return of 0 as success.
     */
    native void nativeInit();
    native int nativeCalculateValidationCode(byte[] localPublicKey, byte[] remotePublicKey, byte[] localActivationRandomNonce, byte[] remoteActivationRandomNonce);
    native int nativeComputeCommitment(byte[] localPublicKey, byte[] remotePublicKey, byte[] activationRandomNonce);
    native int generateLocalRandomNonce();
    native int nativeCalculateDHCommitment(byte[] dhKey, byte[] localActivationRandomNonce,
                                   byte[] remoteActivationRandomNonce, String localDeviceId,
                                   String remoteDeviceId, boolean isLocalConnector);
    native int nativeCalculateLinkKey(byte[] dhKey, byte[] localActivationRandomNonce, byte[] remoteActivationRandomNonce, String localDeviceId, String remoteDeviceId);
}
