/*
 * A single no-argument method, so implementers can be lambdas.
 */
package app.auth;

/**
 * Called when the device management container wipes the app's data.
 */
public interface WipeHandler {
    void clear();
}
