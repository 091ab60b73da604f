// Stand-in for the unserved MPAndroidChart library, written from the app's callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

/** A bar, either one value or a stack of values. */
public class BarEntry extends Entry {
    private float[] mYVals;
    private Range[] mRanges;
    private float mNegativeSum;
    private float mPositiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, calcSum(vals));
        this.mYVals = vals;
        calcPosNegSum();
        calcRanges();
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, calcSum(vals), data);
        this.mYVals = vals;
        calcPosNegSum();
        calcRanges();
    }

    @Override
    public BarEntry copy() {
        BarEntry copied = mYVals == null ? new BarEntry(getX(), getY(), getData())
                : new BarEntry(getX(), mYVals.clone(), getData());
        return copied;
    }

    public float[] getYVals() {
        return mYVals;
    }

    public Range[] getRanges() {
        return mRanges;
    }

    public boolean isStacked() {
        return mYVals != null;
    }

    public float getPositiveSum() {
        return mPositiveSum;
    }

    public float getNegativeSum() {
        return mNegativeSum;
    }

    private void calcPosNegSum() {
        float sumNeg = 0f;
        float sumPos = 0f;
        // A null stack throws here, so the float[] constructors need a non-null array; the library
        // instead sets both sums to 0 and, for a null or empty stack, leaves the ranges null.
        for (float f : mYVals) {
            if (f <= 0f) {
                sumNeg += Math.abs(f);
            } else {
                sumPos += f;
            }
        }
        mNegativeSum = sumNeg;
        mPositiveSum = sumPos;
    }

    /** Each stack value gets the range it covers, negatives stacked downwards from zero. */
    private void calcRanges() {
        mRanges = new Range[mYVals.length];
        float negRemain = -getNegativeSum();
        float posRemain = 0f;
        for (int i = 0; i < mRanges.length; i++) {
            float value = mYVals[i];
            if (value < 0) {
                mRanges[i] = new Range(negRemain, negRemain - value);
                negRemain -= value;
            } else {
                mRanges[i] = new Range(posRemain, posRemain + value);
                posRemain += value;
            }
        }
    }

    private static float calcSum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float f : vals) {
                sum += f;
            }
        }
        return sum;
    }
}
