/*
 * Static helpers that take the margin_3x dimension, truncated to whole pixels, and apply it as a
 * text view's left padding or as a toolbar's start and end content insets.
 */
package app.screen;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zennetec.requestor.mam.blackberry.R;

public class DimensionUtils {
    public static void applyTextPadding(TextView v) {
        int padding = (int)v.getResources().getDimension(R.dimen.margin_3x);
        v.setPadding(padding, 0, 0, 0);
    }

    public static void applyToolbarInsets(Toolbar tb) {
        int margin = (int)tb.getResources().getDimension(R.dimen.margin_3x);
        tb.setContentInsetsAbsolute(margin, margin);
    }
}
