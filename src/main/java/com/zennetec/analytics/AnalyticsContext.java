/*
 * Holds the app Context and the activity observer in static fields so other code can reach both.
 * setAppContext must run before getApplication.
 */
package com.zennetec.analytics;

import android.app.Application;
import android.content.Context;

import java.util.Objects;

final public class AnalyticsContext {
    static final String NO_CONTEXT_MESSAGE = "SN_ANALYTICS_NO_CONTEXT";

    private static Context appContext;
    private static com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentObserver detector;

    /**
     * Throws NullPointerException carrying NO_CONTEXT_MESSAGE when no context was set; otherwise
     * casts the context's application context to Application.
     */
    public static Application getApplication() {
        Context context = AnalyticsContext.appContext;
        return  (Application) Objects.requireNonNull(context, NO_CONTEXT_MESSAGE).getApplicationContext();
    }

    /**
     * Returns null until setDetector has supplied an observer.
     */
    public static Context getDetectorContext(){
        if(detector == null) {
            return null;
        } else {
            return detector.getStartedActivity();
        }
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void setDetector(com.zennetec.analytics.internal.layers.detection.base.ActivityFragmentObserver observer) {
        detector = observer;
    }
}
