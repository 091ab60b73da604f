/*
 * Builds a SupportTools by delegating to the held AppModule on each get() call, so every call
 * yields whatever the module method returns at that moment.
 */
package app.di3;

import support.SupportTools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AppModule.createSupportTools; nothing is cached here.
 */
public final class AppModule_CreateSupportToolsFactory implements Factory<SupportTools> {
    private final AppModule module;

    public AppModule_CreateSupportToolsFactory(AppModule module) {
        this.module = module;
    }

    public static AppModule_CreateSupportToolsFactory create(AppModule module) {
        return new AppModule_CreateSupportToolsFactory(module);
    }

    /**
     * A null return from the module method is rejected with a NullPointerException instead of
     * being handed to callers.
     */
    public static SupportTools createSupportTools(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createSupportTools());
    }

    @Override
    public SupportTools get() {
        return createSupportTools(module);
    }
}
