/*
 * Stateless factory for MapViewListenerFactory. The nested holder class creates its single shared
 * instance on the first getInstance() call, and each get() returns a new object.
 */
package app.parameter.custommap;

import dagger.internal.Factory;

public final class ManagerFactory implements Factory<MapViewListenerFactory> {

    private static final class Holder {
        private static final ManagerFactory INSTANCE = new ManagerFactory();
    }

    public static ManagerFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static MapViewListenerFactory createManager() {
        return new MapViewListenerFactory();
    }

    @Override
    public MapViewListenerFactory get() {
        return createManager();
    }
}
