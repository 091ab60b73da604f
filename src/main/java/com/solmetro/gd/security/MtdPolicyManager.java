/*
 * Lazily created singleton whose constructor runs the inherited init, then forwards each call to
 * methods of DarkModeConfig. Those calls inject typed values under a key for a native library
 * pointer, or query container lock, the MTD policy and whether MTD is enabled.
 */
package com.solmetro.gd.security;

import com.garrobex.security.mtd.policy.MTDPolicy;
import com.solmetro.gd.ndkproxy.util.DarkModeConfig;

import java.util.HashMap;


public class MtdPolicyManager extends DarkModeConfig {

    protected MtdPolicyManager() {
        initialize();
    }

    static private MtdPolicyManager instance = null;

    static public MtdPolicyManager getInstance() {
        if(instance == null) {
            instance = new MtdPolicyManager();
        }
        return instance;
    }

    public void injectFloat(long libraryPtr, String key, float floatData) { injectDataFloat(libraryPtr, key, floatData); }

    public void injectString(long libraryPtr, String key, String stringData) {
        injectDataString(libraryPtr, key, stringData);
    }

    public void injectArray(long libraryPtr, String key, Object[] arrayData) {
        injectDataArray(libraryPtr, key, arrayData);
    }

    public void injectHashMap(long libraryPtr, String key, HashMap hashMap) {
        injectDataHashMap(libraryPtr, key, hashMap);
    }

    public void initialize() {
        // A ClassNotFoundException from init is swallowed, so construction still succeeds and the
        // instance is returned without any error reaching the caller.
        try {
            init();
        } catch (ClassNotFoundException e) {
        }
    }

    public final boolean isVaultLocked() { return isContainerLocked();}



    /**
     * Same as policyFor(false); policyFor lets the caller pick the useCache flag.
     */
    public MTDPolicy currentPolicy() {
        return getMTDPolicy(false);
    }

    public final MTDPolicy policyFor(boolean useCache) {
        return getMTDPolicy(useCache);
    }

    public final boolean isMtdActive(){return isMTDEnabled();}
}
