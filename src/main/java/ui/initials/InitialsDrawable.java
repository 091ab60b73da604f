/*
 * Drawable that paints a filled circle with centred initials. The text height is a percentage of
 * the bounds height. The constructors choose the text, falling back to a default, and set up both
 * paints once. On the first draw, the circle bounds, text size and text position are computed and
 * then reused. Alpha and color filter apply to both paints together.
 */
package ui.initials;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * This drawable displays a circle filled with a specific color and having text with another color
 * The text is centered inside the circle and its size is a percentage of the drawable's height
 */
public class InitialsDrawable extends Drawable {

  private static final String DEFAULT_INITIALS = "-";
  /**
   * This is the text height as a percent of the bounds height. Values outside 0..100 are reset to
   * this default.
   */
  private static final int DEFAULT_PERCENT = 33;
  private static final String TEXT_COLOR = "#181A1F";
  private static final String CIRCLE_COLOR = "#CBE9FC";

  private Paint textPaint, circlePaint;
  private String text;
  private int textSizePercent;
  private RectF circleBounds;
  private float textX, textY;

  public InitialsDrawable(String text) {
    this(text, DEFAULT_PERCENT, DEFAULT_INITIALS);
  }

  private float computeTextSize() {
    // Example: a bounds height of 90 with 33 percent gives 90 * 33 / 100 = 29.7 pixels. A percent
    // of 150 is first replaced by 33.
    if (textSizePercent < 0 || textSizePercent > 100) {
      textSizePercent = DEFAULT_PERCENT;
    }
    return (float) getBounds().height() * textSizePercent / 100;
  }

  private float computeTextX() {
    float textWidth = (text != null) ? textPaint.measureText(text) : 0;
    // This places the left edge of the text so it is centred. Width 100 and text 40 wide give 50 -
    // 20 = 30.
    return getBounds().width() / 2f - textWidth / 2f;
  }

  private float computeTextY() {
    // ascent is negative, so subtracting half of ascent plus descent moves the baseline below the
    // middle. With ascent -20, descent 5 and height 100, y = 50 + 7.5 = 57.5.
    float textHeight = textPaint.ascent() + textPaint.descent();
    return getBounds().height() / 2f - textHeight / 2f;
  }

  private String sanitizeText(String text) {
    return TextUtils.isEmpty(text) ? DEFAULT_INITIALS : text;
  }

  private void updateTextLayout() {
    // The size is set first because the x and y calculations measure the text with this paint.
    textPaint.setTextSize(computeTextSize());
    this.textX = computeTextX();
    this.textY = computeTextY();
  }


  @Override
  public void draw(@NonNull Canvas canvas) {
    // Layout is computed on the first draw only, once bounds are known, and reused on later draws.
    if (null == circleBounds) {
      // lazy creation of drawing elements
      circleBounds = new RectF(0, 0, getBounds().width(), getBounds().height());
      updateTextLayout();
    }

    // The centre and radius both come from half the width, so the circle sits in the top-left
    // square of the bounds.
    float radius = circleBounds.width() * 0.5f;
    canvas.drawCircle(radius, radius, radius, circlePaint);
    canvas.drawText(text, textX, textY, textPaint);
  }

  @Override
  public void setAlpha(int alpha) {
    textPaint.setAlpha(alpha);
    circlePaint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(@Nullable ColorFilter colorFilter) {
    textPaint.setColorFilter(colorFilter);
    circlePaint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  public InitialsDrawable(String initials, int percent, String defaultInitials) {
    // The sanitized default is drawn when the initials value is null or empty.
    defaultInitials = sanitizeText(defaultInitials);
    // Null or empty initials fall back to the sanitized default, which itself falls back to "-".
    this.text = TextUtils.isEmpty(initials) ? defaultInitials : initials;
    this.textSizePercent = percent;
    // The paints are created once here, outside of draw()
    textPaint = new Paint();
    textPaint.setAntiAlias(true);
    textPaint.setColor(Color.parseColor(TEXT_COLOR));
    textPaint.setTypeface(Typeface.create("roboto", Typeface.BOLD));
    circlePaint = new Paint();
    circlePaint.setAntiAlias(true);
    circlePaint.setStyle(Paint.Style.FILL);
    circlePaint.setColor(Color.parseColor(CIRCLE_COLOR));
  }


}
