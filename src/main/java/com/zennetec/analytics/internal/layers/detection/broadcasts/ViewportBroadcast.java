/*
 * Bus event that carries one rectangle. The constructor copies the Rect, so later changes by the
 * caller do not reach the broadcast. getRect, however, returns the held instance itself, so
 * readers must not change it. toString uses Rect.toShortString, which gives a form such as
 * [0,0][1080,1920].
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import android.graphics.Rect;

import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

/**
 * Visible area of the app's window on screen; the last one is kept for new sessions.
 */
@Subscribe
public final class ViewportBroadcast extends SessionBroadcast {
    public static final Stickiness STICKINESS = Stickiness.SINGLE;
    private final Rect rect;

    public ViewportBroadcast(Rect rect) {
        this.rect = new Rect(rect);
    }

    public Rect getRect() {
        return rect;
    }

    @Override
    public String toString() {
        return ViewportBroadcast.class.getSimpleName() + '(' + rect.toShortString() + ')';
    }
}
