/*
 * Gson fills the four sides from Left, Top, Right and Bottom, and a side absent from the JSON
 * stays 0 dp. Each Px getter converts on every call through DisplayValueUtils.dpToPx with the
 * context passed in, so nothing is cached and the result follows that context. Equality and
 * hashing use all four dp values.
 */
package com.zennetec.sdk.rest.models.sgv.params;

import android.content.Context;

import app.support.DisplayValueUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Space around an SGV element, per side, in dp; the Px getters convert for the given context.
 */
public class Margin {

    @SerializedName("Left")
    int left;

    @SerializedName("Top")
    int top;

    @SerializedName("Right")
    int right;

    @SerializedName("Bottom")
    int bottom;

    public Margin() {
    }

    public int getLeftPx(Context context) {
        return DisplayValueUtils.dpToPx(context, left);
    }

    public int getTopPx(Context context) {
        return DisplayValueUtils.dpToPx(context, top);
    }

    public int getRightPx(Context context) {
        return DisplayValueUtils.dpToPx(context, right);
    }

    public int getBottomPx(Context context) {
        return DisplayValueUtils.dpToPx(context, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Margin margin = (Margin) o;
        return left == margin.left && top == margin.top && right == margin.right && bottom == margin.bottom;
    }

    @Override
    public int hashCode() {
        return Objects.hash(left, top, right, bottom);
    }
}
