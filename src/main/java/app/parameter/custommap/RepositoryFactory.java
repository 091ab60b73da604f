/*
 * Builds CustomMapSelectionAdapter instances for Dagger from a ColorScheme. get() resolves the
 * stored provider and creates a new adapter each time, and createInstance lets a caller that
 * already holds a ColorScheme skip the provider.
 */
package app.parameter.custommap;

import app.theme.ColorScheme;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<CustomMapSelectionAdapter> {
    private final Provider<ColorScheme> configProvider;

    public RepositoryFactory(Provider<ColorScheme> configProvider) {
        this.configProvider = configProvider;
    }

    public static RepositoryFactory create(Provider<ColorScheme> configProvider) {
        return new RepositoryFactory(configProvider);
    }

    public static CustomMapSelectionAdapter createInstance(ColorScheme config) {
        return new CustomMapSelectionAdapter(config);
    }

    @Override
    public CustomMapSelectionAdapter get() {
        return createInstance(configProvider.get());
    }
}
