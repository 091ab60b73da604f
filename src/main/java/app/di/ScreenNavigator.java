package app.di;

/**
 * Held by ComponentHolder for the life of the process; SettingsFactory builds it. No code reads
 * anything from it.
 */
public final class ScreenNavigator {
}
