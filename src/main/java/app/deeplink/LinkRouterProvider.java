/*
 * Factory for LinkRouter, which takes no dependencies. create hands out one shared factory, while
 * get builds a new router on every call.
 */
package app.deeplink;

import dagger.internal.Factory;

public final class LinkRouterProvider implements Factory<LinkRouter> {
    @Override
    public LinkRouter get() {
        return newInstance();
    }

    public static LinkRouterProvider create() {
        return InstanceHolder.INSTANCE;
    }

    public static LinkRouter newInstance() {
        return new LinkRouter();
    }

    /**
     * The holder creates INSTANCE the first time create reads it; Java class initialisation runs
     * this once and is thread-safe.
     */
    private static final class InstanceHolder {
        private static final LinkRouterProvider INSTANCE = new LinkRouterProvider();
    }
}
