/*
 * Implementers supply only the six abstract colours. Every other getter is a default that forwards
 * to one of them, so overriding a role-specific getter changes that role alone while the rest
 * follow their base colour. Many roles share one base: changing getPrimaryColor recolours text,
 * tints, icons, titles, actions and the first action slot at once.
 */
package colors;

/**
 * The six colors of a theme, each a color int. The other getters name where a color is used and
 * take one of the six.
 */
public interface ThemePalette {
  int getBrandColor();

  int getPrimaryColor();

  int getSecondaryColor();

  int getTertiaryColor();

  int getDestructiveColor();

  int getPositiveColor();

  /** Bars take the brand colour: status bar, navigation bar, toolbars and the background behind them. */
  default int getStatusBarColor() {
    return getBrandColor();
  }

  default int getNavigationBarColor() {
    return getBrandColor();
  }

  default int getToolbarColor() {
    return getBrandColor();
  }

  default int getBackgroundColor() {
    return getBrandColor();
  }

  /** Text on a primary-coloured surface takes the brand colour, as primary text does on a brand bar. */
  default int getColorOnPrimary() {
    return getBrandColor();
  }

  /**
   * Unlike the other bars, the secondary toolbar follows the secondary colour.
   */
  default int getSecondaryToolbarColor() {
    return getSecondaryColor();
  }

  /** Text, tints, accents, icons and actions take the primary colour. */
  default int getTextColor() {
    return getPrimaryColor();
  }

  default int getTintColor() {
    return getPrimaryColor();
  }

  default int getDefaultColor() {
    return getPrimaryColor();
  }

  default int getColor() {
    return getPrimaryColor();
  }

  default int getThemeColor() {
    return getPrimaryColor();
  }

  default int getForegroundColor() {
    return getPrimaryColor();
  }

  default int getAccentColor() {
    return getPrimaryColor();
  }

  default int getSelectedColor() {
    return getPrimaryColor();
  }

  default int getCheckBoxTintColor() {
    return getPrimaryColor();
  }

  /**
   * A tint on the primary colour, unlike getBackgroundColor, which follows the brand colour.
   */
  default int getBackgroundTint() {
    return getPrimaryColor();
  }

  default int getIconColor() {
    return getPrimaryColor();
  }

  default int getActionColor() {
    return getPrimaryColor();
  }

  default int getActionTextColor() {
    return getPrimaryColor();
  }

  default int getTitleColor() {
    return getPrimaryColor();
  }

  /** Secondary and tertiary text, and what is not selected, take the secondary and tertiary colours. */
  default int getDetailColor() {
    return getSecondaryColor();
  }

  /**
   * The only detail role on the tertiary colour; the others in this group use the secondary
   * colour.
   */
  default int getStatusColor() {
    return getTertiaryColor();
  }

  default int getNeutralColor() {
    return getSecondaryColor();
  }

  /**
   * Unselected, neutral and detail share one value, so they look alike unless one is overridden.
   */
  default int getUnselectedColor() {
    return getSecondaryColor();
  }

  /** Action slots take the primary, secondary and tertiary colours in order. */
  default int getFirstActionColor() {
    return getPrimaryColor();
  }

  default int getSecondActionColor() {
    return getSecondaryColor();
  }

  default int getThirdActionColor() {
    return getTertiaryColor();
  }

  /** Positive and destructive actions, and attention icons, take those colours. */
  default int getPositiveActionColor() {
    // The only getter that forwards to getPositiveColor.
    return getPositiveColor();
  }

  default int getDestructiveActionColor() {
    return getDestructiveColor();
  }

  /**
   * Negative colour and attention icons share the destructive colour, so overriding
   * getDestructiveColor changes all three.
   */
  default int getNegativeColor() {
    return getDestructiveColor();
  }

  default int getAttnIconColor() {
    return getDestructiveColor();
  }
}
