package colors;

/**
 * The six colors of a theme, each a color int.
 */
public interface ThemeColors2 {
  int getBrandColor();

  int getPrimaryColor();

  int getSecondaryColor();

  int getTertiaryColor();

  int getDestructiveColor();

  int getPositiveColor();
}
