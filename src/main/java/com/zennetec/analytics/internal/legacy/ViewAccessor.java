package com.zennetec.analytics.internal.legacy;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

/**
 * View helpers of the legacy touch classification. Only the members its callers use are written
 * here.
 */
public final class ViewAccessor {
    private ViewAccessor() {
    }

    /** The view as it describes itself, for the logs. */
    public static String describe(View view) {
        return String.valueOf(view);
    }

    /** The deepest shown view under the touch, root included; null when the touch is outside it. */
    public static View findTouchedView(MotionEvent event, View root) {
        if (root == null) {
            return null;
        }
        // Visible rects are in window coordinates, so the raw touch is moved by the window's offset.
        int[] onScreen = new int[2];
        int[] inWindow = new int[2];
        root.getLocationOnScreen(onScreen);
        root.getLocationInWindow(inWindow);
        return findAt(root, (int) event.getRawX() - (onScreen[0] - inWindow[0]),
                (int) event.getRawY() - (onScreen[1] - inWindow[1]));
    }

    private static View findAt(View view, int x, int y) {
        if (view == null || !view.isShown()) {
            return null;
        }
        Rect bounds = new Rect();
        if (!view.getGlobalVisibleRect(bounds) || !bounds.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The last child is drawn on top, so it is asked first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findAt(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view;
    }

    /** The view itself or its nearest ancestor that scrolls its content; null when there is none. */
    public static View findScrollAncestor(View view) {
        View node = view;
        while (node != null) {
            if (node instanceof AbsListView || node instanceof ScrollView
                    || node instanceof HorizontalScrollView || node instanceof ScrollingView) {
                return node;
            }
            node = node.getParent() instanceof View ? (View) node.getParent() : null;
        }
        return null;
    }

    public static boolean isMatching(ControlKind kind, View view) {
        return false;
    }

    public static boolean isExcluded(ExclusionKind kind, View view) {
        return false;
    }
}
