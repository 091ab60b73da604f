/*
 * Screen-change broadcast built from a ScreenSnapshot: the mode is always SNAPSHOT, active is
 * always true, the screen id comes from the snapshot, and both weak references are null.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts;

import com.zennetec.analytics.DetectionMode;
import com.zennetec.analytics.ScreenSnapshot;

public final class ScreenDetectedBroadcast extends ScreenChangeBroadcast
{
    private ScreenSnapshot detection;

    public ScreenDetectedBroadcast(ScreenSnapshot snapshot)
    {
        super(DetectionMode.SNAPSHOT, snapshot.getScreenId(), null, null, true);
        detection = snapshot;
    }

    public ScreenSnapshot getDetection()
    {
        return detection;
    }
}
