/*
 * Tracks the current user by listening on the event bus for SDK state and API user broadcasts,
 * both subscribed in onInit. When no user is held yet, or the incoming id differs from the held
 * user's id, a new UserImpl with empty attributes replaces it and a UserBroadcast carrying it is
 * published. The SDK broadcast also stores its LifecycleState, which the API path then updates
 * with the new id.
 */
package com.zennetec.analytics.internal.layers.lifecycle.users;

import android.os.Handler;

import com.zennetec.analytics.internal.layers.api.broadcasts.ApiUserBroadcast;
import com.zennetec.analytics.internal.layers.common.BaseComponent;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.LifecycleState;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.SdkBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.users.broadcasts.UserBroadcast;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

import java.util.Objects;

/**
 * Holds the current {@link UserImpl}
 *
 */
public final class UserLayer extends BaseComponent {

    private UserImpl user;
    private LifecycleState sdkContext;

    public UserLayer(EventBus eventBus, Handler threadExecutor) {
        super(eventBus, threadExecutor);
    }

    private void replaceUser(String userId) {
        this.user = new UserImpl(userId);
        publish(new UserBroadcast(user));
    }

    private void onSdkBroadcast(final SdkBroadcast broadcast) {
        this.sdkContext = broadcast.getState();
        final String userId = sdkContext.getUserId();
        // Objects.equals treats two null ids as equal, so a null id that arrives twice creates
        // only one user.
        if (user == null || !Objects.equals(user.getId(), userId)) {
            replaceUser(userId);
        }
    }

    private void onApiBroadcast(final ApiUserBroadcast broadcast) {
        if (user == null || !Objects.equals(user.getId(), broadcast.getUserId())) {
            // Writes the new id back into the stored SDK state before the user is replaced,
            // keeping the two in step.
            sdkContext.setUserId(broadcast.getUserId());
            replaceUser(broadcast.getUserId());
        }
    }

    @Override
    public void onInit() {
        this.subscribe(SdkBroadcast.class, broadcast -> onSdkBroadcast(broadcast));
        this.subscribe(ApiUserBroadcast.class, broadcast -> onApiBroadcast(broadcast));
    }
}
