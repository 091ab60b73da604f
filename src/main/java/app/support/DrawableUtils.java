/*
 * Builds drawables and bitmaps. Circle and rectangle shapes are drawn into bitmaps and wrapped as
 * centred BitmapDrawables, icon-font glyphs become StatefulDrawables, and resource drawables get a
 * colour tint. drawableToBitmap is the shared step that renders a drawable at its intrinsic size.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.utils.IconFont;

import timber.log.Timber;
import app.ui2.StatefulDrawable;

public class DrawableUtils {
    // Keeps the bitmap's pixels only where the given alpha allows.
    public static Bitmap applyAlphaMask(Bitmap bitmap, int alpha) {
        Bitmap target = bitmap;
        // An immutable bitmap cannot back a Canvas, so a mutable ARGB_8888 copy is made and
        // returned in its place; a mutable input is changed in place and returned itself.
        if (!bitmap.isMutable()) {
            target = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        Canvas canvas = new Canvas(target);
        // Only the low byte of alpha is kept, shifted into the alpha channel, so 128 gives
        // 0x80000000 and 300 wraps to 44.
        int maskColor = (alpha & 255) << 24;
        // DST_IN keeps the bitmap's pixels scaled by the mask's alpha, so every pixel is faded by
        // alpha/255.
        canvas.drawColor(maskColor, PorterDuff.Mode.DST_IN);
        return target;
    }

    public static Drawable createCircleDrawable(Context context, int color, int size) {
        ShapeDrawable shape = new ShapeDrawable(new OvalShape());
        shape.getPaint().setColor(color);
        shape.setIntrinsicWidth(size);
        shape.setIntrinsicHeight(size);
        // The shape is rasterised at size by size pixels; a size of zero or less makes
        // createBitmap throw.
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), drawableToBitmap(shape));
        drawable.setGravity(Gravity.CENTER);
        return drawable;
    }

    public static Drawable createIconDrawable(Context context, IconModel model, float iconSize, float textSize, int color) {
        Typeface typeface;
        // A null model or a missing font name falls back to the quick actions typeface.
        if (model != null && model.getFontName() != null) {
            typeface = IconFont.getTypefaceByName(context, model.getFontName());
        } else {
            typeface = IconFont.QUICK_ACTIONS.getTypeface(context);
        }

        String glyph;
        // The glyph is used only when the chosen typeface contains it; otherwise typeface and
        // glyph are reset together, so a custom font is dropped along with its missing glyph.
        if (model != null && model.getValue() != null && IconFont.hasGlyph(model.getValue(), typeface)) {
            glyph = model.getValue();
        } else {
            // Fall back to the default quick action glyph
            IconFont fallbackFont = IconFont.QUICK_ACTIONS;
            typeface = fallbackFont.getTypeface(context);
            glyph = "e91e";
        }

        // The glyph is held as a hex string and is converted through DisplayValueUtils.hexToString
        // before drawing.
        StatefulDrawable drawable = new StatefulDrawable(DisplayValueUtils.hexToString(glyph), color, textSize);
        // iconSize is truncated to whole pixels for square bounds, so 24.9 gives 24 by 24.
        int bounds = (int)iconSize;
        drawable.setBounds(0, 0, bounds, bounds);
        drawable.setTypeface(typeface, true);
        return drawable;
    }

    public static Drawable createRectDrawable(Context context, int color, int width, int height) {
        ShapeDrawable shape = new ShapeDrawable(new RectShape());
        shape.getPaint().setColor(color);
        shape.setIntrinsicWidth(width);
        shape.setIntrinsicHeight(height);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), drawableToBitmap(shape));
        drawable.setGravity(Gravity.CENTER);
        return drawable;
    }

    public static Drawable createTintedDrawable(Context context, int colorRes, int drawableRes) {
        Drawable drawable = null;
        // A null context returns null without touching resources.
        if (context != null) {
            // If the colour lookup fails, the resource id value itself is used as the tint.
            int color = colorRes;

            try {
                color = ContextCompat.getColor(context, colorRes);
            } catch (Resources.NotFoundException e) {
                Timber.d(e);
            }

            try {
                drawable = ContextCompat.getDrawable(context, drawableRes);
            } catch (Resources.NotFoundException e) {
                Timber.d(e);
            }

            // A missing drawable resource yields null; otherwise SRC_IN recolours every visible
            // pixel with the tint and keeps its alpha.
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }

        return drawable;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        // The bounds are set to match the bitmap, which also replaces any bounds the caller had
        // set on the drawable.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
