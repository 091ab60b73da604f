package app.theme;

import colors.ThemePalette;

/**
 * A {@link ThemePalette} that controls the look of the app.
 */
public interface ColorScheme extends ThemePalette {}
