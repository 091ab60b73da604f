package app.map.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * An abstract class for creating marker icon bitmaps with different styles.
 */
public abstract class BaseIconFactory {
    protected final Context context;
    protected final ViewGroup iconView;
    protected final TextView textView;

    /**
     * Constructor.
     *
     * @param context the context to use
     * @param isFocused whether the icon is in focused state
     */
    public BaseIconFactory(Context context, boolean isFocused) {
        this.context = context;
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so layout params from the root tag are dropped and the view is
        // sized only by its own measure pass.
        iconView = (ViewGroup) inflater.inflate(getLayoutResId(isFocused), null, false);
        // May be null if the layout has no text_view; subclasses check before use.
        textView = (TextView) iconView.findViewById(R.id.text_view);
    }

    /**
     * Creates the icon bitmap withe the text and color.
     */
    public abstract Bitmap createIcon(CharSequence text, int color);

    /**
     * Returns the layout resource id for the marker icon.
     */
    protected abstract int getLayoutResId(boolean isFocused);

    /**
     * Renders the icon view into a bitmap.
     */
    public Bitmap renderToBitmap() {
        // UNSPECIFIED lets the view take its natural size; a zero-sized view would make
        // createBitmap throw.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        iconView.measure(measureSpec, measureSpec);
        int width = iconView.getMeasuredWidth();
        int height = iconView.getMeasuredHeight();
        iconView.layout(0, 0, width, height);
        // ARGB_8888 keeps the alpha channel so the marker's shape stays cut out on the map.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Clears to transparent so only the drawn view shows, not any leftover pixels.
        result.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(result);
        iconView.draw(canvas);
        return result;
    }
}
