/*
 * Renders a view into a new ARGB_8888 bitmap, optionally hiding one descendant while drawing.
 * captureView hides the descendant with the given id if it is visible and picks the size. For
 * ScrollView and NestedScrollView it uses the first child's size, so the full scrolled content is
 * covered. drawViewToBitmap paints a copy of the view's background and then the view, and
 * afterwards makes the hidden descendant visible again.
 */
package com.zennetec.mobilesky.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.IdRes;
import androidx.core.widget.NestedScrollView;

public class ViewScreenshotter {

    private Bitmap drawViewToBitmap(View v, int height, int width, View toShowAgain, boolean enableToShowVisibility) {
        // createBitmap throws IllegalArgumentException when width or height is 0, for example for
        // a view that has not been laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        if(v.getBackground() == null) {
            //Set the view background if not there
            //as we are using Transparent for default background
            v.setBackgroundColor(Color.TRANSPARENT);
        }
        // A fresh mutated copy of the background is drawn, so setting its bounds to the bitmap
        // size leaves the drawable the view uses unchanged.
        Drawable bgDrawable = v.getBackground().getConstantState().newDrawable().mutate();
        Rect bounds = new Rect(0, 0, width, height);
        bgDrawable.setBounds(bounds);
        bgDrawable.draw(canvas);
        v.draw(canvas);

        // Restores visibility only when captureView hid the view, so a descendant that was already
        // hidden stays hidden.
        if (enableToShowVisibility) {
            toShowAgain.setVisibility(View.VISIBLE);
        }
        return bitmap;
    }

    public Bitmap captureView(View v, @IdRes int viewId) {

        View viewToHideAndShow = null;
        boolean invisibleToVisible = false;

        // An id of 0 means there is no view to hide; INVISIBLE rather than GONE keeps the layout
        // and the measured size unchanged.
        if (viewId != 0) {
            viewToHideAndShow = v.findViewById(viewId);

            if(viewToHideAndShow != null && viewToHideAndShow.getVisibility() == View.VISIBLE) {
                viewToHideAndShow.setVisibility(View.INVISIBLE);
                invisibleToVisible = true;
            }
        }

        int height, width;
        //In case of ScrollView
        if (v instanceof ScrollView || v instanceof NestedScrollView) {
            height = ((ViewGroup) v).getChildAt(0).getHeight();
            width = ((ViewGroup) v).getChildAt(0).getWidth();
        }
        else {
            height = v.getHeight();
            width = v.getWidth();
        }

        return drawViewToBitmap(v, height, width, viewToHideAndShow, invisibleToVisible);
    }
}
