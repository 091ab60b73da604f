// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Text measuring and drawing helpers. */
public abstract class Utils {
    public static final float FLOAT_EPSILON = Float.intBitsToFloat(1);

    private static final Rect BOUNDS = new Rect();

    public static float convertDpToPixel(float dp) {
        // This stub scales by the system display density with no setup; MPAndroidChart needs
        // Utils.init first and returns dp unchanged until then.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    public static float calcTextHeight(Paint paint, String text) {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    public static FSize calcTextSize(Paint paint, String text) {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return FSize.getInstance(r.width(), r.height());
    }

    public static FSize getSizeOfRotatedRectangleByDegrees(float width, float height, float degrees) {
        double rad = Math.toRadians(degrees);
        float w = (float) (Math.abs(width * Math.cos(rad)) + Math.abs(height * Math.sin(rad)));
        float h = (float) (Math.abs(width * Math.sin(rad)) + Math.abs(height * Math.cos(rad)));
        return FSize.getInstance(w, h);
    }

    /** Draws text whose anchor point (a fraction of its size) sits at x, y, rotated about it. */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                                      MPPointF anchor, float angleDegrees) {
        if (c == null || text == null) {
            return;
        }
        Paint.Align savedAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(text, 0, text.length(), BOUNDS);
        float ax = anchor != null ? anchor.x : 0f;
        float ay = anchor != null ? anchor.y : 0f;
        float lineHeight = paint.getFontMetrics(null);
        float drawOffsetX = -BOUNDS.left - BOUNDS.width() * ax;
        float drawOffsetY = -paint.getFontMetrics().ascent - lineHeight * ay;
        // Rotated text turns about its anchor here; MPAndroidChart rotates about the text's
        // centre, then shifts it by the rotated box size times the anchor's offset from 0.5.
        if (angleDegrees != 0f) {
            c.save();
            c.translate(x, y);
            c.rotate(angleDegrees);
            c.drawText(text, drawOffsetX, drawOffsetY, paint);
            c.restore();
        } else {
            c.drawText(text, x + drawOffsetX, y + drawOffsetY, paint);
        }
        paint.setTextAlign(savedAlign);
    }

    /** Rounds a number to its first significant digit, e.g. 0.0234 to 0.02 and 678 to 700. */
    public static float roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0f;
        }
        float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        float magnitude = (float) Math.pow(10, pw);
        long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    public static int getDecimals(float number) {
        float i = roundToNextSignificant(number);
        if (Float.isInfinite(i) || i == 0f) {
            return 0;
        }
        return (int) Math.ceil(-Math.log10(i)) + 2;
    }
}
