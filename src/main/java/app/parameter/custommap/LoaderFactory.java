/*
 * Builds a CarouselAdapter from the ColorScheme supplied by the stored provider. get() resolves
 * the scheme and creates a new adapter on every call, while createInstance serves callers that
 * already hold a ColorScheme.
 */
package app.parameter.custommap;

import app.theme.ColorScheme;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoaderFactory implements Factory<CarouselAdapter> {
    private final Provider<ColorScheme> configProvider;

    public LoaderFactory(Provider<ColorScheme> configProvider) {
        this.configProvider = configProvider;
    }

    public static LoaderFactory create(Provider<ColorScheme> configProvider) {
        return new LoaderFactory(configProvider);
    }

    public static CarouselAdapter createInstance(ColorScheme config) {
        return new CarouselAdapter(config);
    }

    @Override
    public CarouselAdapter get() {
        return createInstance(configProvider.get());
    }
}
