/*
 * Turns "flowEnded" and "flowEndedWithUpdate" messages into one callback call that carries a flow
 * name and a refresh flag. Both actions share one code path, so only clientRefreshNeeded in the
 * options decides the flag, never the action name. The package-visible gson and
 * flowControlVelvirexCallback fields have no defaults. They must be set before a matching message
 * arrives, as the factory and members injector do; otherwise handling fails on a null field.
 */
package com.zennetec.velvirex;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class FlowControlVelvirexPlugin extends VelvirexPlugin {

    /**
     * Both FlowEnded and flowEndedWithUpdate are acted on in handleMessage by the same case
     * body.
     */
    private enum FlowControlActions {
        FlowEnded("flowEnded"),
        FlowEndedWIthUpdate("flowEndedWithUpdate");

        private final String actionString;

        FlowControlActions(String actionString) {
            this.actionString = actionString;
        }
    }

    /**
     * Gson fills this from the options by field name. Missing keys leave flowName null and
     * clientRefreshNeeded false.
     */
    public static class FlowControlParameters {
        String flowName;
        boolean clientRefreshNeeded;
    }

    Gson gson;

    public interface FlowControlVelvirexCallback {
        void handleFlowEnded(String flowName, boolean isUpdateNeeded);
    }

    FlowControlVelvirexCallback flowControlVelvirexCallback;

    @Override
    protected String[] getActions() {
        return new String[]{
                FlowControlActions.FlowEnded.actionString,
                FlowControlActions.FlowEndedWIthUpdate.actionString
        };
    }

    @Override
    boolean handleMessage(String action, VelvirexMessage message, VelvirexBridge velvirexBridge) {
        switch (action) {
            case "flowEnded" :
            case "flowEndedWithUpdate" :
                JsonObject options = message.getOptions();
                // Null options read as no flow name and no refresh; an invalid shape fails here.
                FlowControlParameters flowControlParameters = options == null ? new FlowControlParameters()
                        : gson.fromJson(options, FlowControlParameters.class);
                String flowName = flowControlParameters.flowName;
                // Example: options {"flowName":"a","clientRefreshNeeded":true} lead to
                // handleFlowEnded("a", true) for either action name.
                boolean isUpdateNeeded = flowControlParameters.clientRefreshNeeded;
                flowControlVelvirexCallback.handleFlowEnded(flowName, isUpdateNeeded);
                break;
        }
        // Returns true for every action, including ones the switch did not match.
        return true;
    }

    @Override
    public String getIdentifier() {
        return "com.zennetec.velvirex.flowControl";
    }
}
