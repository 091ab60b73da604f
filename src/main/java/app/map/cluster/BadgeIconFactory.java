/*
 * Renders count badges for clusters whose items all sit at one position. The base class inflates
 * the badge layout that getLayoutResId picks, and createIcon restyles that one shared view before
 * the base class draws it into a new bitmap. Each call rewrites the same view, so the text, colors
 * and stroke from one call stay until the next call.
 */
package app.map.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * An icon factory that renders icon with a badge for cluster marker.
 */
public class BadgeIconFactory extends BaseIconFactory {
    /**
     * Pixel width of the badge outline, read once from a dimension resource and reused for every
     * icon.
     */
    private final int strokeWidth;

    /**
     * Constructor.
     *
     * @param context the context to use
     * @param isFocused whether the icon is in focused state
     */
    BadgeIconFactory(Context context, boolean isFocused) {
        super(context, isFocused);
        strokeWidth = context.getResources().getDimensionPixelSize(
                R.dimen.map_marker_badge_stroke_width);
    }

    @Override
    protected int getLayoutResId(boolean isFocused) {
        return isFocused ?
                R.layout.map_marker_badge_focused :
                R.layout.map_marker_badge_default;
    }

    @Override
    public Bitmap createIcon(CharSequence text, int color) {
        if (textView != null) {
            textView.setText(text);
            textView.setTextColor(color);
            Drawable textViewBackground = textView.getBackground();
            // The outline takes the same color as the text, so one color argument styles both. A
            // background of any other drawable type keeps its own stroke.
            if (textViewBackground instanceof GradientDrawable) {
                ((GradientDrawable) textViewBackground).setStroke(strokeWidth, color);
            }
        }

        if (iconView != null) {
            Drawable icon = iconView.getBackground();
            if (icon instanceof LayerDrawable) {
                LayerDrawable layers = (LayerDrawable) icon;
                // Layer 0 is tinted to the given color and layer 1 always to white, which needs a
                // layered background with at least two layers.
                layers.getDrawable(0).setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                layers.getDrawable(1).setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
            }
        }

        return renderToBitmap();
    }
}
