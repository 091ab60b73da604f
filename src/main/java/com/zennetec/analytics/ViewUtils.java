package com.zennetec.analytics;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

/**
 * View tree helpers of the detection layers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The views of that type in the tree under root, root included, in depth-first order. */
    public static <T> List<T> findViewsOfType(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (view == null) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }

    public static <T> T firstView(List<T> views) {
        return views == null || views.isEmpty() ? null : views.get(0);
    }

    public static boolean hasViewOfType(View root, Class<?> type) {
        return !findViewsOfType(root, type).isEmpty();
    }

    public static int countViewsOfType(View root, Class<?> type) {
        return findViewsOfType(root, type).size();
    }

    /** Dialog windows are the ones this detection reads; activities are told by the screen detector. */
    public static boolean isSupportedCallback(Window.Callback callback) {
        return callback instanceof Dialog;
    }

    /** Left, top, width and height of the view on screen. */
    public static int[] getViewBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new int[]{location[0], location[1], view.getWidth(), view.getHeight()};
    }

    public static Rect toRect(int[] bounds) {
        return new Rect(bounds[0], bounds[1], bounds[0] + bounds[2], bounds[1] + bounds[3]);
    }

    /** Enabled, and not tagged with one of the filtered tags. */
    public static boolean checkEnabled(View view, List<Object> filteredTags) {
        return view.isEnabled() && (filteredTags == null || !filteredTags.contains(view.getTag()));
    }

    public static Rect getEmptyRect() {
        return new Rect();
    }

    public static Rect getBounds(ItemViewModel item) {
        return new Rect(item.getBounds());
    }
}
