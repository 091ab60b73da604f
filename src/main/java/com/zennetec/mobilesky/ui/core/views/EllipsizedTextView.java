package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Text view for grid cells: text that does not fit ends in an ellipsis. When the cell gives the
 * view a fixed height, only as many lines as fit in that height are shown.
 */
public class EllipsizedTextView extends TextView {

    public EllipsizedTextView(Context context) {
        super(context);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public EllipsizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public EllipsizedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int lineHeight = getLineHeight();
        if (heightMode != MeasureSpec.UNSPECIFIED && lineHeight > 0) {
            // For example a 100px height with 30px lines and no padding shows 3 lines.
            int available = MeasureSpec.getSize(heightMeasureSpec) - getCompoundPaddingTop() - getCompoundPaddingBottom();
            int lines = Math.max(1, available / lineHeight);
            if (getMaxLines() != lines) {
                setMaxLines(lines);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
