/*
 * Stateless factory for CustomMapViewFactory. Its single shared instance comes from the nested
 * holder class on the first getInstance() call, and each get() creates a fresh
 * CustomMapViewFactory.
 */
package app.parameter.custommap;

import dagger.internal.Factory;

public final class SessionFactory implements Factory<CustomMapViewFactory> {

    private static final class Holder {
        private static final SessionFactory INSTANCE = new SessionFactory();
    }

    public static SessionFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static CustomMapViewFactory createSession() {
        return new CustomMapViewFactory();
    }

    @Override
    public CustomMapViewFactory get() {
        return createSession();
    }
}
