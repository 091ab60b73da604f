/*
 * Screen-change event in MENU detection mode whose screen name is menu text, with no activity or
 * fragment references attached.
 */
package com.zennetec.analytics.internal.layers.detection.menu.broadcasts;

import com.zennetec.analytics.DetectionMode;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeBroadcast;

public final class MenuTitleBroadcast extends ScreenChangeBroadcast {

    public MenuTitleBroadcast(String screenName) {
        super(DetectionMode.MENU, screenName, null, null, true);
    }
}
