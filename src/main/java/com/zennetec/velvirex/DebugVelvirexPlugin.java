/*
 * Registers a single "log" action and writes the message options to the Timber debug log when it
 * arrives. handleMessage returns false whether or not the action matched, and it never uses the
 * bridge.
 */
package com.zennetec.velvirex;

import timber.log.Timber;

public class DebugVelvirexPlugin extends VelvirexPlugin {

    @Override
    protected String[] getActions() {
        return new String[]{"log"};
    }

    @Override
    public boolean handleMessage(String action, VelvirexMessage message, VelvirexBridge velvirexBridge) {
        if (action.equals("log")) {
            Timber.d("Velvirex log: %s", message.getOptions());
        }
        return false;
    }

    @Override
    public String getIdentifier() {
        return "com.zennetec.velvirex.debug";
    }
}
