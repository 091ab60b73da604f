/*
 * Stateless Dagger factory for EntityProcessor. The nested holder class creates one shared factory
 * on the first getInstance() call, while each get() builds a new processor.
 */
package app.offline2;

import dagger.internal.Factory;

public final class ModuleFactory implements Factory<EntityProcessor> {

    private static final class Holder {
        private static final ModuleFactory INSTANCE = new ModuleFactory();
    }

    public static ModuleFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static EntityProcessor createModule() {
        return new EntityProcessor();
    }

    @Override
    public EntityProcessor get() {
        return createModule();
    }
}
