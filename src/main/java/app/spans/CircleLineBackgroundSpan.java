package app.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * Draws a filled circle under each line of the span, centred between the line's left and right
 * edges; its top touches the line's bottom.
 */
public class CircleLineBackgroundSpan implements LineBackgroundSpan {

  private final float radius;
  private final int color;

  public CircleLineBackgroundSpan(float radius, int color) {
    this.radius = radius;
    this.color = color;
  }

  @Override public void drawBackground(
      Canvas canvas, Paint p, int left, int right, int top, int baseline, int bottom,
      CharSequence text, int start, int end, int line) {
    // The circle's centre sits one radius below the bottom, so the circle touches the line rather
    // than overlapping it.
    final float y = bottom;
    // 1. Save the original paint color
    final int paintColor = p.getColor();

    // 2. Change the paint color if necessary
    if(color != 0) p.setColor(color);

    // 3. Draw a circle centered horizontally, just below the line
    canvas.drawCircle((left + right) / 2, y+radius, radius, p);
    // Restore the modified paint color
    p.setColor(paintColor);
  }
}
