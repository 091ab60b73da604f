package app.di3;

import dagger.internal.Factory;

/**
 * Boxes the module's int version code for the generic factory type.
 */
public final class VersionCodeFactory implements Factory<Integer> {
    private final AppModule module;

    public VersionCodeFactory(AppModule module) {
        this.module = module;
    }

    public static VersionCodeFactory create(AppModule module) {
        return new VersionCodeFactory(module);
    }

    /**
     * Returns a primitive, so there is no null result and no
     * Preconditions.checkNotNullFromProvides step.
     */
    public static int provideVersionCode(AppModule instance) {
        return
                instance.getVersionCode();
    }

    @Override
    public Integer get() {
        return provideVersionCode(module);
    }
}
