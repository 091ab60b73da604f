package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zennetec.sdk.rest.models.general.IconModel;

import app.support.DisplayValueUtils;
import app.support.DrawableUtils;

/**
 * Draws an icon model: a font glyph in the model's font colour, optionally on a circle or rounded
 * square in the model's background colour.
 */
public class IconView extends AppCompatImageView {

    private static final int DEFAULT_SIZE_DP = 40;
    private static final int DEFAULT_FONT_COLOR = Color.parseColor("#474759");

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF backgroundRect = new RectF();
    private IconModel iconModel;
    private boolean showBackground;
    private Drawable glyph;

    public IconView(Context context) {
        super(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the model with its background shape.
     */
    public void setIcon(IconModel model) {
        setIcon(model, true);
    }

    /**
     * A null model clears the icon. Without a background only the glyph is drawn, larger.
     */
    public void setIcon(IconModel model, boolean showBackground) {
        this.iconModel = model;
        this.showBackground = showBackground;
        updateGlyph();
        invalidate();
    }

    /**
     * A null model falls back to the default icon, so the slot never stays empty.
     */
    public void setBackgroundLessIcon(IconModel model) {
        setIcon(model != null ? model.removeBackground() : IconModel.defaultIcon(), false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int defaultSize = DisplayValueUtils.dpToPx(getContext(), DEFAULT_SIZE_DP);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The glyph's text size follows the view size, so it is rebuilt for the new size.
        updateGlyph();
    }

    private float getIconSize() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
    }

    private boolean hasBackgroundShape() {
        return showBackground && iconModel != null && iconModel.getShape() != null;
    }

    private void updateGlyph() {
        float size = getIconSize();
        if (iconModel == null || size <= 0) {
            glyph = null;
            return;
        }
        // On a background shape the glyph takes half the size, on its own most of it.
        float textSize = size * (hasBackgroundShape() ? 0.5f : 0.8f);
        int fontColor = DisplayValueUtils.parseColor(iconModel.getFontColor(), DEFAULT_FONT_COLOR);
        glyph = DrawableUtils.createIconDrawable(getContext(), iconModel, size, textSize, fontColor);
        backgroundPaint.setColor(DisplayValueUtils.parseColor(iconModel.getBackgroundColor(), Color.TRANSPARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (glyph == null) {
            return;
        }
        float size = getIconSize();
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        backgroundRect.set(left, top, left + size, top + size);

        if (hasBackgroundShape()) {
            if ("Circle".equalsIgnoreCase(iconModel.getShape())) {
                canvas.drawOval(backgroundRect, backgroundPaint);
            } else {
                canvas.drawRoundRect(backgroundRect, size / 5f, size / 5f, backgroundPaint);
            }
        }

        glyph.setBounds((int) left, (int) top, (int) (left + size), (int) (top + size));
        glyph.draw(canvas);
    }
}
