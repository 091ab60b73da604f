/*
 * Wraps a view's context in a theme overlay taken from its layout attributes and default style.
 * The view's own theme attribute is then layered back on top of that overlay. wrap reads the
 * overlay id first and builds a new appcompat ContextThemeWrapper only when needed. Otherwise it
 * returns the given context unchanged.
 */
package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import attrs.AttrIds;

public class ThemeWrapperHelper {
  private static final int[] THEME_ATTRS =
      new int[] {android.R.attr.theme, AttrIds.theme};
  private static final int[] OVERLAY_ATTRS = new int[] {AttrIds.themeOverlay};

  private static int readThemeId(Context context, AttributeSet attrs) {
    TypedArray ta = context.obtainStyledAttributes(attrs, THEME_ATTRS);
    int androidThemeId = ta.getResourceId(0, 0); // Theme attr ID
    int appThemeId = ta.getResourceId(1, 0); // Custom theme attr ID
    ta.recycle();
    // android:theme takes precedence; the custom theme attribute is used only when the platform
    // one resolves to 0.
    return androidThemeId == 0 ? appThemeId : androidThemeId;
  }

  private static int readOverlayId(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes) {
    TypedArray ta = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    int overlayThemeId = ta.getResourceId(0, 0);
    ta.recycle();
    return overlayThemeId;
  }

  public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
    int overlayThemeId = readOverlayId(context, attrs, defStyleAttr, defStyleRes);
    boolean isMatchingOverlay =
        context instanceof ContextThemeWrapper &&
            ((ContextThemeWrapper) context).getThemeResId() == overlayThemeId;

    // Skips wrapping when no overlay is set or when the context already carries that exact
    // overlay, so repeated calls do not stack identical wrappers.
    if (overlayThemeId != 0 && !isMatchingOverlay) {
      Context themedContext = new ContextThemeWrapper(context, overlayThemeId);

      // The theme attributes are read from the original context
      int themeId = readThemeId(context, attrs);

      if (themeId != 0) {
        // Applied with force=true after the overlay, so values from the view's theme replace
        // overlay values for the same attributes.
        themedContext.getTheme().applyStyle(themeId, true);
      }

      return themedContext;
    }

    return context;
  }
}
