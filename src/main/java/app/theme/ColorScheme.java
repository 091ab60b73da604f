package app.theme;

import colors.ThemeColors2;

/**
 * A {@link ThemeColors2} that controls the look of the app.
 */
public interface ColorScheme extends ThemeColors2 {}
