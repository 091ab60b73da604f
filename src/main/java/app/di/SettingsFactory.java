/*
 * Uses the same holder-based singleton as the other no-argument factories: there is one shared
 * SettingsFactory, and every get() returns a new ScreenNavigator.
 */
package app.di;

public final class SettingsFactory implements dagger.internal.Factory<ScreenNavigator> {

    private static final class Holder {
        private static final SettingsFactory INSTANCE = new SettingsFactory();
    }

    public static SettingsFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static ScreenNavigator createSettings() {
        return new ScreenNavigator();
    }

    @Override
    public ScreenNavigator get() {
        return createSettings();
    }
}
