package com.zennetec.mobilesky.push;

import messaging.ConsentHelper;

/**
 * Fills the push delegate field, which onCreate and the message callbacks need.
 */
public abstract class SkyPushMessagingService_MembersInjector implements dagger.MembersInjector<SkyPushMessagingService> {
    public SkyPushMessagingService_MembersInjector() {
    }

    public static void injectPushDelegate(SkyPushMessagingService instance, ConsentHelper pushDelegate) {
        instance.pushDelegate = pushDelegate;
    }
}
