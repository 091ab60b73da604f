/*
 * Converts between dp, sp and pixels using display metrics. dpToPx and spToPx truncate toward
 * zero, so 1.5 dp at density 1.0 gives 1.5 and returns 1.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class DimensionUtils {
    public static int dpToPx(Float dp, Resources resources) {
        // Unboxing means a null dp throws.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float pxToSp(Context context, float px) {
        // Divides by scaledDensity, which includes the font scale, so 30 px at scaledDensity 3.0
        // gives 10 sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static float resToDp(int dimenRes, Resources resources) {
        // getDimension already returns pixels, so dividing by density yields dp: 48 px at density
        // 2.0 gives 24.
        float dimension = resources.getDimension(dimenRes);
        return dimension / resources.getDisplayMetrics().density;
    }

    public static int spToPx(Float sp, Resources resources) {
        // The result grows with the font scale setting.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }
}
