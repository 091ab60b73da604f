/*
 * Carries what VelvirexBridge needs to call the page back: the callback function name, the context
 * object echoed back to the page, the results, and whether the results are nested under "results"
 * or merged at the top level.
 */
package com.zennetec.velvirex;

import com.google.gson.JsonObject;

class VelvirexCallback {
    String callbackName;
    JsonObject callbackContext;
    Object results;
    /**
     * transient keeps Gson from reading or writing this flag. It defaults to true, and only the
     * four-argument constructor changes it.
     */
    transient boolean wrapResults = true;

    public VelvirexCallback() {
    }


    public VelvirexCallback(String callbackName, JsonObject callbackContext, Object results) {
        this.callbackName = callbackName;
        this.callbackContext = callbackContext;
        this.results = results;
    }

    /**
     * when wrapResults is false, that means the results object and
     * callbackContext need to be at the same level in the JsonObject
     */
    public VelvirexCallback(String callbackName, JsonObject callbackContext, Object results, boolean wrapResults) {
        this.callbackName = callbackName;
        this.callbackContext = callbackContext;
        this.results = results;
        this.wrapResults = wrapResults;
    }

    public JsonObject getCallbackContext() {
        return callbackContext;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public Object getResults() {
        return results;
    }

    /**
     * Lets the results be replaced after construction; the bridge reads them only when it builds
     * the script.
     */
    public void setResults(Object results) {
        this.results = results;
    }

    public boolean wrapResults() {
        return wrapResults;
    }

}
