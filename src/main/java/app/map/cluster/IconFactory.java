package app.map.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * An icon factory that renders icon without a badge for marker.
 */
public class IconFactory extends BaseIconFactory {

    /**
     * Constructor.
     *
     * @param context the context to use
     * @param isFocused whether the icon is in focused state
     */
    IconFactory(Context context, boolean isFocused) {
        super(context, isFocused);
    }

    @Override
    protected int getLayoutResId(boolean isFocused) {
        return isFocused ?
                R.layout.map_marker_focused :
                R.layout.map_marker_default;
    }

    @Override
    public Bitmap createIcon(CharSequence text, int color) {
        if (textView != null) {
            textView.setText(text);
        }

        if (iconView != null) {
            Drawable icon = iconView.getBackground();
            if (icon instanceof LayerDrawable) {
                LayerDrawable layers = (LayerDrawable) icon;
                layers.getDrawable(0).setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                // text must be non-null; an empty string means a single marker with no count.
                if (text.length() == 0) {
                    // show the inner layer in white when there is no text
                    layers.getDrawable(1).setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                } else {
                    // hide the inner layer when there is text
                    layers.getDrawable(1).setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN));
                }
            }
        }

        return renderToBitmap();
    }
}
