/*
 * Static setter that writes the push delegate into a messaging service's package-visible field,
 * with no null check.
 */
package com.zennetec.mobilesky.push;

import app.push.SkyPushMessagingServiceModel;

public abstract class SkyPushMessagingService_MembersInjector implements dagger.MembersInjector<SkyPushMessagingService> {
    public SkyPushMessagingService_MembersInjector() {
    }

    public static void injectPushDelegate(SkyPushMessagingService instance, SkyPushMessagingServiceModel pushDelegate) {
        instance.pushDelegate = pushDelegate;
    }
}
