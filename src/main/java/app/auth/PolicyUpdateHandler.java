/*
 * One method with no arguments or result, usable as a lambda.
 */
package app.auth;

/**
 * Called when the device management policy of the app is updated.
 */
public interface PolicyUpdateHandler {
    void handlePolicyUpdate();
}
