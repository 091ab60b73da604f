/*
 * Dagger factory that supplies the current ColorScheme by passing a ThemeColorsManager from its
 * provider to AppModule.provideReporter.
 */
package app.di3;

import app.theme.ColorScheme;
import app.theme.ThemeColorsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory<ColorScheme> {
    private final AppModule moduleInstance;
    private final Provider<ThemeColorsManager> themeColorsManagerProvider;

    public DeviceInfoFactory(AppModule moduleInstance, Provider<ThemeColorsManager> themeColorsManagerProvider) {
        this.moduleInstance = moduleInstance;
        this.themeColorsManagerProvider = themeColorsManagerProvider;
    }

    @Override
    public ColorScheme get() {
        // The manager is fetched and asked again on every get(), so later calls see the colors
        // current at that time.
        return provideDeviceInfo(this.moduleInstance, this.themeColorsManagerProvider.get());
    }

    public static DeviceInfoFactory create(AppModule module, Provider<ThemeColorsManager> themeColorsManagerProvider) {
        return new DeviceInfoFactory(module, themeColorsManagerProvider);
    }

    public static ColorScheme provideDeviceInfo(AppModule module, ThemeColorsManager manager) {
        // A null ColorScheme fails here with a NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(module.provideReporter(manager));
    }
}
