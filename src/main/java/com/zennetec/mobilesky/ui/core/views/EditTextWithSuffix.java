package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field that draws a fixed suffix (for example a domain) right after the typed text, in its
 * own color, while the strategy says the text is still partial. The suffix is only drawn, never
 * part of the text.
 */
public class EditTextWithSuffix extends AppCompatEditText {

    /**
     * Decides from the current text whether the suffix is shown.
     */
    public interface SuffixStrategy {
        boolean showSuffix(String text);
    }

    private final Paint suffixPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String suffix;

    private SuffixStrategy strategy;

    public EditTextWithSuffix(Context context) {
        super(context);
        init();
    }

    public EditTextWithSuffix(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithSuffix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        suffixPaint.setColor(getCurrentHintTextColor());
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        invalidate();
    }

    public void setSuffixColor(int color) {
        suffixPaint.setColor(color);
        invalidate();
    }

    public void setStrategy(SuffixStrategy strategy) {
        this.strategy = strategy;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Editable editable = getText();
        String text = editable == null ? "" : editable.toString();
        if (suffix == null || strategy == null || !strategy.showSuffix(text)) {
            return;
        }
        // Same size and typeface as the text, starting where the typed text ends on the baseline.
        suffixPaint.setTextSize(getTextSize());
        suffixPaint.setTypeface(getTypeface());
        float x = getCompoundPaddingLeft() + getPaint().measureText(text);
        canvas.drawText(suffix, x, getBaseline(), suffixPaint);
    }
}
