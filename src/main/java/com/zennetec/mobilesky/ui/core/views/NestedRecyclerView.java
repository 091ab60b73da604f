package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView placed inside another scrolling view. While a drag can still scroll this list, the
 * parents are asked not to take the gesture, so the inner list scrolls first.
 */
public class NestedRecyclerView extends RecyclerView {

    public NestedRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        ViewParent parent = getParent();
        if (parent != null) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Only a list that can scroll at all keeps the gesture from its parents.
                    parent.requestDisallowInterceptTouchEvent(canScrollVertically(1) || canScrollVertically(-1)
                            || canScrollHorizontally(1) || canScrollHorizontally(-1));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
