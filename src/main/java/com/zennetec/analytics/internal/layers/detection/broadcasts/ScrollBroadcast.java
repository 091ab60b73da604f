/*
 * Immutable bus event that carries one ScreenState. It is marked with @Subscribe and SINGLE
 * stickiness, and it holds the state by reference. Its toString gives the class name followed by
 * the state's own toString in parentheses, for example ScrollBroadcast(<state>).
 */
package com.zennetec.analytics.internal.layers.detection.broadcasts;

import com.zennetec.analytics.ScreenState;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

/**
 * Screen orientation of the app; the last one is kept for new sessions.
 */
@Subscribe
public final class ScrollBroadcast extends SessionBroadcast {
    public static final Stickiness STICKINESS = Stickiness.SINGLE;
    private final ScreenState screenState;

    public ScrollBroadcast(ScreenState screenState) {
        this.screenState = screenState;
    }

    public ScreenState getScreenState() {
        return screenState;
    }

    @Override
    public String toString() {
        return ScrollBroadcast.class.getSimpleName() + '(' + screenState + ')';
    }
}
