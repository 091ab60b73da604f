package app.theme;

import colors.ThemeColors2;

/**
 * A {@link ThemeColors2} that controls the look of the app.
 */
public interface ColorScheme extends ThemeColors2 {
  /** The status bar and the toolbar behind it take the brand colour. */
  default int getStatusBarColor() {
    return getBrandColor();
  }

  default int getBackgroundColor() {
    return getBrandColor();
  }

  /** Text, tints and default icon colours take the primary colour. */
  default int getTextColor() {
    return getPrimaryColor();
  }

  default int getTintColor() {
    return getPrimaryColor();
  }

  default int getDefaultColor() {
    return getPrimaryColor();
  }
}
