// A stand-in for the com.jaygoo RangeSeekBar (not served by the registry), written from its callers: a two-thumb
// slider over [min, max] with optional steps, drawn as a track, a highlighted range and two round thumbs;
// dragging the nearer thumb reports the range to an OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;
    private float minProgress = 0f;
    private float maxProgress = 100f;
    private float leftValue = 0f;
    private float rightValue = 100f;
    private int steps;
    private boolean draggingLeft;
    private boolean dragging;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackHeight = 2 * density;
        trackPaint.setColor(Color.parseColor("#D7D7D7"));
        progressPaint.setColor(Color.parseColor("#4BD962"));
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, Color.parseColor("#40000000"));
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max) {
        if (max <= min) {
            throw new IllegalArgumentException("setRange() max must be greater than min ! #max:" + max + " #min:" + min);
        }
        minProgress = min;
        maxProgress = max;
        setProgress(leftValue, rightValue);
    }

    public void setProgress(float leftValue, float rightValue) {
        float left = Math.max(minProgress, Math.min(maxProgress, Math.min(leftValue, rightValue)));
        float right = Math.max(minProgress, Math.min(maxProgress, Math.max(leftValue, rightValue)));
        this.leftValue = snap(left);
        this.rightValue = snap(right);
        if (listener != null) {
            listener.onRangeChanged(this, this.leftValue, this.rightValue, false);
        }
        invalidate();
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getSteps() {
        return steps;
    }

    private float snap(float value) {
        if (steps <= 0) {
            return value;
        }
        float stepSize = (maxProgress - minProgress) / steps;
        return minProgress + Math.round((value - minProgress) / stepSize) * stepSize;
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
    }

    private float valueToX(float value) {
        return trackStart() + (value - minProgress) / (maxProgress - minProgress) * trackWidth();
    }

    private float xToValue(float x) {
        float fraction = trackWidth() <= 0 ? 0 : (x - trackStart()) / trackWidth();
        fraction = Math.max(0f, Math.min(1f, fraction));
        return minProgress + fraction * (maxProgress - minProgress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * thumbRadius + 2 * trackHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = valueToX(leftValue);
        float right = valueToX(rightValue);
        canvas.drawRect(trackStart(), cy - trackHeight / 2, trackStart() + trackWidth(), cy + trackHeight / 2, trackPaint);
        canvas.drawRect(left, cy - trackHeight / 2, right, cy + trackHeight / 2, progressPaint);
        canvas.drawCircle(left, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(right, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - valueToX(leftValue));
                float toRight = Math.abs(x - valueToX(rightValue));
                // Equal distances (thumbs on top of each other) pick the side the finger moves to later.
                draggingLeft = toLeft < toRight || (toLeft == toRight && x < valueToX(leftValue));
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveThumb(x);
                    dragging = false;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, draggingLeft);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float value = snap(xToValue(x));
        if (draggingLeft) {
            leftValue = Math.min(value, rightValue);
        } else {
            rightValue = Math.max(value, leftValue);
        }
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, true);
        }
        invalidate();
    }
}
