/*
 * Builds a background with normal and pressed states from the badge shape resource. It applies the
 * colors, stroke and corner radius that were set through the chained setters before build is
 * called.
 */
package ui.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import ui.menubadge.BadgeIcons;

public class StateDrawableBuilder {

    private int normalColor = Color.TRANSPARENT;
    private int pressedColor = Color.TRANSPARENT;
    private int cornerRadius = -1;
    private int strokeWidth = -1;
    private int strokeColor = Color.TRANSPARENT;

    public StateListDrawable build(@NonNull final Context context) {
        StateListDrawable background = new StateListDrawable();
        // mutate gives this drawable its own state, so recoloring it leaves other drawables from
        // the same resource unchanged. The resource must be a GradientDrawable, or the cast fails.
        GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(context, BadgeIcons.BADGE_ICON).mutate();
        // A second mutated copy from the constant state, so setting the pressed color does not
        // overwrite the normal color.
        GradientDrawable pressedShape = (GradientDrawable) shape.getConstantState().newDrawable().mutate();
        shape.setColor(normalColor);
        pressedShape.setColor(pressedColor);

        // Stroke and radius are applied only when set to 0 or more; the default -1 keeps what the
        // shape resource defines.
        if (strokeWidth > -1) {
            shape.setStroke(strokeWidth, strokeColor);
            pressedShape.setStroke(strokeWidth, strokeColor);
        }

        if (cornerRadius > -1) {
            shape.setCornerRadius(cornerRadius);
            pressedShape.setCornerRadius(cornerRadius);
        }

        // The pressed state is added before the wildcard because StateListDrawable uses the first
        // matching entry, and the wildcard matches every state.
        background.addState(new int[] {android.R.attr.state_pressed}, pressedShape);
        background.addState(StateSet.WILD_CARD, shape);

        return background;
    }


    public StateDrawableBuilder setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public StateDrawableBuilder setPressedColor(int pressedColor) {
        this.pressedColor = pressedColor;
        return this;
    }

    public StateDrawableBuilder setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public StateDrawableBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public StateDrawableBuilder setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }
}
