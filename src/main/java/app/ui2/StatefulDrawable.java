/*
 * Drawable that draws one string centered in its bounds with a single shared Paint. The
 * constructor measures the string to get a vertical offset that centers its ink box on the bounds'
 * center. setTypeface can recompute that offset from the font's ascent and descent instead.
 * setAlpha and setColorFilter change the same Paint that draw uses.
 */
package app.ui2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StatefulDrawable extends Drawable
{
    private final Paint paint;
    private Rect bounds;
    private final String text;
    private float baselineOffset;

    public StatefulDrawable(@Nullable String text, @ColorInt int color, float textSize)
    {
        if (text == null)
        {
            // Null becomes the empty string so the measuring below has a string to work on.
            text = "";
        }

        this.text = text;

        paint = createPaint(color, textSize);

        bounds = new Rect();

        paint.getTextBounds(text, 0, text.length(), bounds);

        // Offset from the center to the baseline that centers the ink: for text bounds with top
        // -20 and bottom 5, height 25 gives 12.5 - 5 = 7.5, drawing the baseline 7.5 below center.
        final float height = bounds.height() * 0.5f - bounds.bottom;

        baselineOffset = height;
    }

    @NonNull
    private static Paint createPaint(@ColorInt int color, float textSize)
    {
        final Paint textPaint = new Paint();

        textPaint.setColor(color);

        textPaint.setTextSize(textSize);

        textPaint.setAntiAlias(true);

        textPaint.setStyle(Style.FILL);

        textPaint.setTextAlign(Align.CENTER);

        return textPaint;
    }

    public void setTypeface(@NonNull Typeface typeface, boolean repositionVertically)
    {
        paint.setTypeface(typeface);

        if (repositionVertically)
        {
            final float ascent = paint.ascent();
            final float descent = paint.descent();

            // Centers the font's ascent-to-descent band rather than this string's ink: ascent -30
            // and descent 8 give 11. Without repositioning, the offset measured with the old
            // typeface stays.
            final float offset = (descent + ascent) * -0.5f;

            baselineOffset = offset;
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas)
    {
        // With center alignment the x coordinate is the text's horizontal middle.
        canvas.drawText(text, getBounds().centerX(), getBounds().centerY() + baselineOffset, paint);
    }

    @Override
    public void setAlpha (int alpha)
    {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity()
    {
        // Reports TRANSPARENT whatever alpha is set.
        return PixelFormat.TRANSPARENT;
    }
}
