/*
 * Window-event listener that handles two events behind config flags. When decor tracking is on, it
 * attaches a decor listener to each ready window and reports any exception rather than throwing
 * it. When custom event tracking is on, it passes custom event names to EventDispatcher2. Popup
 * shows are accepted and ignored.
 */
package com.zennetec.analytics.internal.legacy.internal.detectors;

import android.view.Window;
import android.widget.PopupWindow;

import com.zennetec.analytics.CacheCleaner;
import com.zennetec.analytics.MethodStrings;
import com.zennetec.analytics.internal.legacy.ErrorReporter;
import com.zennetec.analytics.internal.legacy.EventDispatcher2;
import com.zennetec.analytics.internal.legacy.LegacyStrings;
import com.zennetec.analytics.Logger;
import com.zennetec.analytics.internal.legacy.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.legacy.internal.detectors.base.DetectorBase;

final class WindowEventHandler extends DetectorBase {
    final ScreenChangeDetector detector;

    WindowEventHandler(ScreenChangeDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onWindowDecorReady(Window window) {
        if(!ConfigFlags.decorTracking.getValue())return;

        try {
            LegacyStrings.getInstance().attachDecorListener(window, window.getDecorView());
        }catch(Exception ex){
            ErrorReporter.report(ex, MethodStrings.decode(""));
        }
    }

    @Override
    public void onCustomEvent(String name) {
        // Logging comes before the flag check, so names are logged even when tracking is off.
        Logger.debug("", CacheCleaner.decode("") + name);
        if(!ConfigFlags.customEventTracking.getValue())return;

        EventDispatcher2.getInstance().dispatchCustomEvent(name);
    }


    @Override
    public void onPopupShown(PopupWindow window) {
    }

}
