/*
 * Holds toolbar colors, a close-icon resource id and a show-title flag, set through chained
 * setters, and turns them into a CustomTabsIntent in buildIntent. Only buildIntent needs a
 * Context, because the icon resource is resolved and drawn into a bitmap at that point, not when
 * it is set.
 */
package app.blackberry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

/**
 * Collects Custom Tabs options and builds the intent from them.
 * Colors and the icon resource are only applied when they were set.
 */
public class CustomTabsIntentBuilder {
    /**
     * -1 marks a color as unset, so a color argument whose int value is -1 is treated the same as
     * no color.
     */
    private int toolbarColor = -1;
    private int secondaryToolbarColor = -1;
    private int closeButtonIconRes = -1;
    private boolean showTitle;

    CustomTabsIntent buildIntent(Context context) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        builder.setShowTitle(showTitle);

        if (toolbarColor != -1) {
            builder.setToolbarColor(toolbarColor);
        }

        if (secondaryToolbarColor != -1) {
            builder.setSecondaryToolbarColor(secondaryToolbarColor);
        }

        // Unlike the colors, the icon needs a positive id, so 0 or any negative value skips the
        // close button.
        if (closeButtonIconRes > 0) {
            builder.setCloseButtonIcon(createCloseButtonBitmap(context));
        }

        return builder.build();
    }

    // Builder methods

    public CustomTabsIntentBuilder setToolbarColor(int color) {
        this.toolbarColor = color;
        return this;
    }

    public CustomTabsIntentBuilder setSecondaryToolbarColor(int color) {
        this.secondaryToolbarColor = color;
        return this;
    }

    public CustomTabsIntentBuilder setCloseButtonIcon(int iconRes) {
        this.closeButtonIconRes = iconRes;
        return this;
    }

    public CustomTabsIntentBuilder setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    private Bitmap createCloseButtonBitmap(Context context) {
        Bitmap bitmap = null;

        Drawable drawable = ContextCompat.getDrawable(context, closeButtonIconRes);

        if (drawable != null) {
            // The bitmap takes the drawable's intrinsic size. Bitmap.createBitmap throws for a
            // width or height of 0 or less, which is what drawables without an intrinsic size
            // report (-1).
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
            );

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        // Null when the resource resolves to no drawable, and that null is passed straight to
        // setCloseButtonIcon.
        return bitmap;
    }
}
