/*
 * A FrameLayout that shifts its children right by a left inset and paints a timeline marker
 * centred in that column. The marker is chosen by the lineStyle attribute: 0 is a vertically
 * centred circle, 1 a full-height line, 2 a dashed full-height line, and 3 a line ending in a
 * circle near the bottom. Both constructors call initAttributes, which reads the attributes, adds
 * the inset padding and prepares the Paint. onDraw and onMeasure then branch on the same
 * lineStyle.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream.adapter.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.zennetec.requestor.mam.blackberry.R;


public class ActivityStreamLayout extends FrameLayout {

  /**
   * Any value outside 0–3 leaves the Paint at its default style, and onDraw draws nothing.
   */
  private int lineStyle = 0; //circle
  private float leftInset;
  private float iconSize;
  private float strokeWidth;
  private Paint paint;
  private ColorStateList tintColor;
  private Path path = new Path();

  public ActivityStreamLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }

  /**
   * Defaults are a 1dp stroke, a 100dp inset and the icon_size_minimal dimension. When attrs is
   * null, strokeWidth stays 0 and lineStyle stays 0.
   */
  private void initAttributes(Context context, AttributeSet attrs) {
    float defaultIconSize = context.getResources().getDimension(R.dimen.icon_size_minimal);
    float defaultStrokeWidth = TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
    float defaultLeftInset = TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());

    leftInset = defaultLeftInset;
    iconSize = defaultIconSize;
    if (attrs != null) {
      TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ActivityStreamLayout, 0,0);
      try {
        leftInset = a.getDimension(R.styleable.ActivityStreamLayout_streamLeftInset, defaultLeftInset);
        iconSize = a.getDimension(R.styleable.ActivityStreamLayout_streamIconSize, defaultIconSize);
        strokeWidth = a.getDimension(R.styleable.ActivityStreamLayout_streamStrokeWidth, defaultStrokeWidth);
        lineStyle = a.getInt(R.styleable.ActivityStreamLayout_streamLineStyle, 0);
        tintColor = a.getColorStateList(R.styleable.ActivityStreamLayout_streamTint);
      } finally {
        // Recycling happens in finally so the TypedArray is returned even if reading an attribute
        // throws.
        a.recycle();
      }
    }

    // FrameLayout skips onDraw by default, so without this call no marker would appear.
    setWillNotDraw(false);

    // The inset is added to any existing left padding so that the children start after the marker
    // column.
    setPadding((int) (getPaddingLeft() + leftInset), getPaddingTop(),  getPaddingRight(), getPaddingBottom());

    if (tintColor == null) {
      // Only the default color of the state list is ever applied to the paint.
      tintColor = ColorStateList.valueOf(Color.BLACK);
    }
    paint = new Paint();
    paint.setColor(tintColor.getDefaultColor());

    switch (lineStyle) {
      case 2:
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        // The dash pattern is one stroke width on and two off; for example a 3px stroke gives 3px
        // dashes with 6px gaps.
        paint.setPathEffect(new DashPathEffect(new float[]{strokeWidth, strokeWidth * 2}, 0));
        break;
      // drawLine ignores the paint style, so FILL only affects the circles; styles 1 and 3 still
      // use strokeWidth for their lines.
      case 0:
      case 1:
      case 3:
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        break;
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    switch (lineStyle) {
      case 0:
        // Vertical centre of the padded area: for example height 100, paddingTop 10 and
        // paddingBottom 20 give (100−30)/2+10 = 45.
        float y = (getMeasuredHeight() - getPaddingTop()
            - getPaddingBottom()) / 2f + getPaddingTop();
        canvas.drawCircle(leftInset /2, y, iconSize/2, paint);
        break;
      case 1:
        canvas.drawLine(leftInset/2, 0, leftInset/2, getMeasuredHeight(), paint);
        break;
      case 2:
        // The path is reset on every draw so segments from earlier frames don't build up.
        path.reset();
        path.moveTo(leftInset/2, 0);
        path.lineTo(leftInset/2, getMeasuredHeight());
        canvas.drawPath(path, paint);
        break;
      case 3:
        // The line ends exactly at the circle's centre; for example height 120, iconSize 16 and
        // paddingBottom 8 give y = 96.
        canvas.drawLine(leftInset/2, getPaddingTop(), leftInset/2, getMeasuredHeight()-iconSize - getPaddingBottom(), paint);
        canvas.drawCircle(leftInset/2, getMeasuredHeight()-iconSize - getPaddingBottom(), iconSize/2, paint);
        break;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (lineStyle == 0) {
      // The minimum height is two icon sizes plus vertical padding, for example 16×2+8+8 = 48. The
      // height is only raised, never lowered.
      int measuredHeight = (int)(iconSize*2) + getPaddingTop() + getPaddingBottom();
      if (getMeasuredHeight() < measuredHeight) {
        setMeasuredDimension(widthMeasureSpec, measuredHeight);
      }
    }
  }

  /**
   * Nothing is invalidated here, so the new color shows up at the next draw.
   */
  public void setDrawableColor(int color) {
    paint.setColor(color);
  }

  /**
   * Runs the same attribute setup as the two-argument constructor.
   */
  public ActivityStreamLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
  }
}
