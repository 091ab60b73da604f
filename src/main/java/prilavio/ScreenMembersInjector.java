package prilavio;

import performance.DataRenderer;

import app.account.ForcedLogoutHandler;

import app.theme.ColorScheme;

import dagger.MembersInjector;

/**
 * Injects into CustomMapIconFactory; method names do not describe the fields they set.
 */
public abstract class ScreenMembersInjector implements MembersInjector<CustomMapIconFactory> {
    public static void injectTracker(CustomMapIconFactory instance, ColorScheme colorScheme) {
        instance.colorScheme = colorScheme;
    }

    /**
     * Sets dataRenderer, not a repository.
     */
    public static void injectRepository(CustomMapIconFactory instance, DataRenderer dataRenderer) {
        instance.dataRenderer = dataRenderer;
    }

    /**
     * Sets forcedLogoutHandler, not a dispatcher.
     */
    public static void injectDispatcher(CustomMapIconFactory instance, ForcedLogoutHandler forcedLogoutHandler) {
        instance.forcedLogoutHandler = forcedLogoutHandler;
    }
}
