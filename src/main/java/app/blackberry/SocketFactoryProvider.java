/*
 * A stateless provider whose get() and static create() each return a new ProxySocketFactory.
 * getInstance hands out one shared provider, which the JVM creates the first time SingletonHolder
 * is loaded.
 */
package app.blackberry;

/**
 * Shared factory that hands out new {@link ProxySocketFactory} instances.
 */
public final class SocketFactoryProvider implements dagger.internal.Factory<ProxySocketFactory> {
    @Override
    public ProxySocketFactory get() {
        return create();
    }

    public static SocketFactoryProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static ProxySocketFactory create() {
        return new ProxySocketFactory();
    }

    private static final class SingletonHolder {
        private static final SocketFactoryProvider INSTANCE = new SocketFactoryProvider();
    }
}
