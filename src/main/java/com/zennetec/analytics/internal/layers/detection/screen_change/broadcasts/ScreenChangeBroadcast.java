/*
 * Event-bus payload describing a screen change: how it was detected, the screen id, weak
 * references to the activity and fragment involved, and whether the screen is active. Values are
 * set once in the constructor and only read afterwards; subclasses may pass null for either
 * reference.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zennetec.analytics.DetectionMode;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;

import java.lang.ref.WeakReference;

public class ScreenChangeBroadcast extends SessionBroadcast
{
    /**
     * Held weakly so a queued broadcast does not keep the activity alive; callers must handle a
     * cleared referent, and the reference itself may be null, as ScreenDetectedBroadcast passes.
     */
    private final WeakReference<Activity> activity;
    private final String screenId;
    private final WeakReference<Fragment> fragment;
    private DetectionMode kind;
    private boolean active;

    public ScreenChangeBroadcast(DetectionMode kind,
                                 String screenId,
                                 WeakReference<Activity> activity,
                                 WeakReference<Fragment> fragment,
                                 boolean active)
    {
        this.kind = kind;
        this.screenId = screenId;
        this.activity = activity;
        this.fragment = fragment;
        this.active = active;
    }

    public WeakReference<Fragment> getFragment()
    {
        return fragment;
    }

    public DetectionMode getKind() { return kind; };

    public WeakReference<Activity> getActivity()
    {
        return activity;
    }

    public String getScreenId()
    {
        return screenId;
    }

    public boolean isActive()
    {
        return active;
    }
}
