/*
 * Builds a FloorSwitcherAdapter from Android Resources and a ColorScheme. get() resolves both
 * stored providers, resources first, and passes them to createInstance, which creates a new
 * adapter on every call.
 */
package app.parameter.custommap;

import android.content.res.Resources;

import app.theme.ColorScheme;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesFactory implements Factory<FloorSwitcherAdapter> {
    private final Provider<Resources> contextProvider;

    private final Provider<ColorScheme> configProvider;

    public ResourcesFactory(Provider<Resources> contextProvider,
            Provider<ColorScheme> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static ResourcesFactory create(Provider<Resources> contextProvider,
            Provider<ColorScheme> configProvider) {
        return new ResourcesFactory(contextProvider, configProvider);
    }

    /**
     * The parameter named context is an android.content.res.Resources, not a Context; it is passed
     * first to the adapter constructor.
     */
    public static FloorSwitcherAdapter createInstance(Resources context, ColorScheme config) {
        return new FloorSwitcherAdapter(context, config);
    }

    @Override
    public FloorSwitcherAdapter get() {
        return createInstance(contextProvider.get(), configProvider.get());
    }
}
