package app.rest;

import android.Manifest;

/**
 * Stores the constants to request on android permissions.
 */
public final class CameraPermissions {

    /**
     * Returns the list of permissions required to access the Camera.
     *
     * @return The permissions required to access the Camera.
     */
    public static final String[] getRequiredPermissions() {
        // A new array is returned on each call, so callers may modify it without affecting others.
        return new String[] {
            Manifest.permission.CAMERA};
    }

}
