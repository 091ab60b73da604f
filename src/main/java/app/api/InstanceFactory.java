/*
 * Stateless Dagger factory for EpochDateInterceptor; InstanceHolder creates one shared factory
 * lazily, while every get() still builds a new interceptor.
 */
package app.api;

import dagger.internal.Factory;

public final class InstanceFactory implements Factory<EpochDateInterceptor> {
    @Override
    public EpochDateInterceptor get() {
        return newInstance();
    }

    public static InstanceFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static EpochDateInterceptor newInstance() {
        return new EpochDateInterceptor();
    }

    private static final class InstanceHolder {
        private static final InstanceFactory INSTANCE = new InstanceFactory();
    }
}
