/*
 * Holds six colour ints as an immutable ColorScheme value. The constructor fixes them and the
 * getters return them unchanged. equals, hashCode and toString all work over the same six values
 * in the same order, so two instances with equal colours compare equal and hash alike.
 */
package app.theme;

public final class CustomThemeColors implements ColorScheme {
  /**
   * The ints are stored exactly as given; nothing checks their range or format.
   */
  private final int brandColor;

  private final int primaryColor;

  private final int secondaryColor;

  private final int destructiveColor;

  private final int positiveColor;

  private final int tertiaryColor;

  public CustomThemeColors(int brandColor, int primaryColor, int secondaryColor,
      int destructiveColor, int positiveColor, int tertiaryColor) {
    this.brandColor = brandColor;
    this.primaryColor = primaryColor;
    this.secondaryColor = secondaryColor;
    this.destructiveColor = destructiveColor;
    this.positiveColor = positiveColor;
    this.tertiaryColor = tertiaryColor;
  }

  @Override
  public int getBrandColor() {
    return brandColor;
  }

  @Override
  public int getTertiaryColor() {
    return tertiaryColor;
  }

  @Override
  public int getDestructiveColor() {
    return destructiveColor;
  }

  @Override
  public int getPrimaryColor() {
    return primaryColor;
  }

  @Override
  public int getPositiveColor() {
    return positiveColor;
  }

  @Override
  public int getSecondaryColor() {
    return secondaryColor;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    // Because the class is final, this matches only CustomThemeColors itself, which keeps equals
    // symmetric. It also yields false for null before any cast.
    if (!(o instanceof CustomThemeColors)) return false;
    CustomThemeColors other = (CustomThemeColors)o;

    if (getBrandColor() != other.getBrandColor()) return false;
    if (getPrimaryColor() != other.getPrimaryColor()) return false;
    if (getSecondaryColor() != other.getSecondaryColor()) return false;
    if (getDestructiveColor() != other.getDestructiveColor()) return false;
    if (getPositiveColor() != other.getPositiveColor()) return false;
    return getTertiaryColor() == other.getTertiaryColor();
  }

  @Override
  public int hashCode() {
    // This is a 31-multiplier fold over the six ints; Integer.hashCode(x) is just x. With every
    // colour equal to 1, hc runs 1, 32, 993, 30784, 954305, 29583456. Larger inputs overflow and
    // wrap silently, which is harmless for hashing.
    int hc = 0;
    hc = hc*31 + Integer.hashCode(getBrandColor());
    hc = hc*31 + Integer.hashCode(getPrimaryColor());
    hc = hc*31 + Integer.hashCode(getSecondaryColor());
    hc = hc*31 + Integer.hashCode(getDestructiveColor());
    hc = hc*31 + Integer.hashCode(getPositiveColor());
    hc = hc*31 + Integer.hashCode(getTertiaryColor());
    return hc;
  }

  @Override
  public String toString() {
    // Produces text such as CustomThemeColors(brandColor=1, primaryColor=2, ...). Colours print as
    // signed decimal ints, so 0xFFFF0000 appears as -65536.
    StringBuilder sb = new StringBuilder("CustomThemeColors(");
    sb.append("brandColor=");
    sb.append(getBrandColor());
    sb.append(", ");
    sb.append("primaryColor=");
    sb.append(getPrimaryColor());
    sb.append(", ");
    sb.append("secondaryColor=");
    sb.append(getSecondaryColor());
    sb.append(", ");
    sb.append("destructiveColor=");
    sb.append(getDestructiveColor());
    sb.append(", ");
    sb.append("positiveColor=");
    sb.append(getPositiveColor());
    sb.append(", ");
    sb.append("tertiaryColor=");
    sb.append(getTertiaryColor());
    sb.append(")");
    return sb.toString();
  }
}
