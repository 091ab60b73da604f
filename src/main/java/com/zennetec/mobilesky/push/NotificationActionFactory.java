/*
 * Dagger factory that hands out a new InlineReplyTimer on every get(), through a single shared
 * factory instance.
 */
package com.zennetec.mobilesky.push;

public final class NotificationActionFactory implements dagger.internal.Factory<NotificationActionService.InlineReplyTimer> {
    /**
     * The holder class is loaded on first call, so the single instance is created lazily without
     * locking.
     */
    public static NotificationActionFactory getInstance() {
        return NotificationActionFactory.SingletonHolder.INSTANCE;
    }

    public static NotificationActionService.InlineReplyTimer create() {
        return new NotificationActionService.InlineReplyTimer();
    }

    @Override
    public NotificationActionService.InlineReplyTimer get() {
        return create();
    }

    private static final class SingletonHolder {
        private static final NotificationActionFactory INSTANCE = new NotificationActionFactory();
    }
}
