/*
 * Callback interface that receives a CustomLocation whenever onStateChanged is invoked.
 */
package app.indoor;

public interface NavigationEventListener {
    void onStateChanged(CustomLocation location);
}
