/*
 * Draws a row of pinLength circles that mark how many PIN digits have been entered: the first
 * selectedIndex circles are filled, the rest are outlined. Sizes default to dp values converted to
 * pixels and can be replaced by styled attributes; onMeasure asks for the space the row needs and
 * onDraw places the circles in that space. Colors cycle per circle through the colors list.
 * showError clears the filled circles and plays a shake animation, optionally with a vibration.
 */
package com.zennetec.mobilesky.ui.pin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zennetec.requestor.mam.blackberry.R;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.support.DisplayValueUtils;

public class PinView extends View {

    private float dotSize;
    private float dotSpacing;
    private int pinLength = 4;
    private float strokeWidth;
    /**
     * Count of filled circles; setSelected accepts only values up to pinLength.
     */
    private int selectedIndex;
    private Paint strokePaint;
    private Paint fillPaint;
    /**
     * Starts with one color, so every circle is black until setColors runs.
     */
    private List<Integer> colors = new ArrayList<>(Collections.singleton(Color.BLACK));

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Cycles the list by index, so colors {red, blue} give red, blue, red, blue for four circles;
     * the list needs at least one entry, since the modulo divides by its size.
     */
    private int getColor(int index){
        return colors.get(index%colors.size());
    }

    private void initView(Context context, AttributeSet attrs){
        dotSize = DisplayValueUtils.dpToPx(context,16);
        dotSpacing = DisplayValueUtils.dpToPx(context,16);
        strokeWidth = DisplayValueUtils.dpToPx(context,2);
        if(null != attrs){
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PinView, 0, 0);
            try{
                dotSize = array.getDimension(R.styleable.PinView_pinDotSize, dotSize);
                dotSpacing = array.getDimension(R.styleable.PinView_pinDotSpacing, dotSpacing);
                strokeWidth = array.getDimension(R.styleable.PinView_pinStrokeWidth, strokeWidth);
                // pinLength is read before pinSelected because setSelected checks the value
                // against it.
                pinLength = array.getInteger(R.styleable.PinView_pinLength, 4);
                setSelected(array.getInteger(R.styleable.PinView_pinSelected,0));
            }finally {
                array.recycle();
            }
        }
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * AT_MOST caps the wanted size at the offered one, EXACTLY takes the offered size and
     * UNSPECIFIED takes the wanted size; with a wanted 128 and AT_MOST 100 the result is 100.
     */
    private int measureSize(int defaultSize, int measureSpec){
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode){
            case MeasureSpec.AT_MOST : return defaultSize < size ? defaultSize : size ;
            case MeasureSpec.EXACTLY:return size;
            default: return defaultSize;
        }
    }

    private float getMinHeight(){
        return getPaddingTop()+getPaddingBottom()+(dotSize)+strokeWidth*2;
    }

    /**
     * Each circle takes dotSize plus a stroke width on each side, with spacing between neighbours:
     * with 16 px dots, 2 px stroke, 16 px spacing, four digits and no padding, 4 × 20 + 3 × 16 =
     * 128 px wide, and the height is 16 + 4 = 20 px.
     */
    private float getMinWidth(){
        return getPaddingLeft()+getPaddingRight()+(pinLength*(dotSize+strokeWidth*2))+((pinLength-1)*dotSpacing);
    }

    /**
     * Resetting selectedIndex empties all circles; the shake animation runs whether or not vibrate
     * is set, and the vibration lasts 400 ms, through VibrationEffect on API 26 and later and the
     * older call below that.
     */
    public void showError(boolean vibrate){
        selectedIndex = 0;
        invalidate();
        if(vibrate){
            Vibrator vibrator = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if(null != vibrator){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(400);
                }
            }
        }
        Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.shake_pf);
        startAnimation(myAnim);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float xPritter = getPaddingLeft();
        float yPritter = getPaddingTop();
        for(int i =0; i < pinLength; i++){
            // Circle centres step by dotSize + dotSpacing + 2 × strokeWidth, matching getMinWidth:
            // with the sizes above, centres fall at 10, 46, 82 and 118 px.
            float x = xPritter+(dotSize/2)+strokeWidth+((dotSize+dotSpacing)+(2*strokeWidth))*i;
            float y = yPritter+(dotSize/2)+strokeWidth;
            Paint bgPaint;
            if(i < selectedIndex){
                bgPaint = fillPaint;
            }else{
                bgPaint = strokePaint;
            }
            // Both paints are shared between circles, so the color is set again for each one
            // before drawing.
            bgPaint.setColor(getColor(i));
            canvas.drawCircle(x,y,dotSize/2,bgPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int)getMinWidth();
        int height = (int)getMinHeight();
        width = measureSize(width,widthMeasureSpec);
        height = measureSize(height,heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setColors(int... values){
        colors.clear();
        for(int value: values){
            this.colors.add(value);
        }
        invalidate();
    }

    /**
     * invalidate only redraws; the measured width follows the new length only on the next layout
     * pass.
     */
    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        invalidate();
    }

    public void setSelected(int selected) {
        // Values above pinLength leave the current selection unchanged; the redraw still happens.
        if(selected <= pinLength) {
            this.selectedIndex = selected;
        }
        invalidate();
    }
}
