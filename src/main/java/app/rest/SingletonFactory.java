/*
 * Keeps one shared factory, created on the first getInstance() call through the holder class,
 * while each get() or newInstance() builds a new AttachmentModalFragment that is never cached.
 */
package app.rest;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<AttachmentModalFragment> {

    private static final class SingletonHolder {
        private static final SingletonFactory INSTANCE = new SingletonFactory();
    }

    public static SingletonFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static AttachmentModalFragment newInstance() {
        return new AttachmentModalFragment();
    }

    @Override // javax.inject.Provider
    public AttachmentModalFragment get() {
        return newInstance();
    }
}
