/*
 * Maps "goto" and "goBack" messages onto a navigation callback given at construction. goto needs
 * options holding a readable "uri" string, which is passed to goTo; goBack ignores the options.
 * Unrecognized actions return false. Both handled actions return true, even when goto had nothing
 * to navigate to.
 */
package com.zennetec.velvirex;

import com.google.gson.JsonObject;

import timber.log.Timber;

public class NavigationVelvirexPlugin extends VelvirexPlugin {

    private static final String URI_KEY = "uri";

    private static final String GOTO = "goto";
    private static final String GO_BACK = "goBack";

    private NavigationVelvirexCallback callback;

    public interface NavigationVelvirexCallback {
        void goTo(String uri);
        void goBack();
    }

    public NavigationVelvirexPlugin(NavigationVelvirexCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns null when the key is absent or its value cannot be read as a string; Gson's
     * exception in that case is logged, not rethrown. Numbers convert, so {"uri":5} yields "5".
     */
    private String getString(JsonObject o) {
        String s = null;
        if (o.has(URI_KEY)) {
            try {
                s = o.get(URI_KEY).getAsString();
            } catch (Exception ex) {
                Timber.e(ex);
            }
        }
        return s;
    }

    private boolean handleGoto(VelvirexMessage message) {
        // Null options skip both the callback and the error log.
        if (message.getOptions() != null) {
            String uri = getString(message.getOptions());
            if (uri != null) {
                callback.goTo(uri);
            } else {
                Timber.e("Null uri string in handleGoto()");
            }
        }
        return true;
    }

    private boolean handleGoBack() {
        callback.goBack();
        return true;
    }

    @Override
    protected String[] getActions() { return new String[]{GOTO, GO_BACK}; }

    @Override
    boolean handleMessage(String action, VelvirexMessage message, VelvirexBridge velvirexBridge) {
        if (action.equals(GOTO)) {
            return handleGoto(message);
        } else if (action.equals(GO_BACK)) {
            return handleGoBack();
        }

        return false;
    }

    @Override
    public String getIdentifier() {
        return "com.zennetec.velvirex.navigation";
    }
}
