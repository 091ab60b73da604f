/*
 * Static copies of two R.attr IDs; themeOverlay holds materialThemeOverlay, not an attribute of
 * its own name.
 */
package attrs;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Constant aliases for the theme attribute IDs that ThemeWrapperHelper reads.
 */
public final class AttrIds {
  public static final int theme =
      R.attr.theme;
  public static final int themeOverlay =
      R.attr.materialThemeOverlay;
}
