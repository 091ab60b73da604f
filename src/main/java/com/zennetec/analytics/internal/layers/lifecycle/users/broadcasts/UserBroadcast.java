/*
 * Immutable bus event that carries one User, marked with @Subscribe and SINGLE stickiness. It
 * holds the user by reference, so it shows whatever that object holds. toString gives
 * UserBroadcast(<user>) using the User's own toString.
 */
package com.zennetec.analytics.internal.layers.lifecycle.users.broadcasts;

import com.zennetec.analytics.internal.layers.lifecycle.users.User;
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;
import com.zennetec.analytics.internal.utils.broadcasts.Stickiness;
import com.zennetec.analytics.internal.utils.broadcasts.Subscribe;

/**
 * The current user, posted by UserLayer whenever the user id changes; kept sticky.
 */
@Subscribe
public final class UserBroadcast extends BusEvent {
    public static final Stickiness STICKINESS = Stickiness.SINGLE;
    private final User user;

    public UserBroadcast(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    @Override
    public String toString() {
        return UserBroadcast.class.getSimpleName() + '(' + user + ')';
    }
}
