/*
 * Abstract binding base for a checkbox row in a parameter list. It holds the checkbox, the
 * constraint-layout root and a frame, plus a bindable color scheme that a concrete subclass sets
 * through setModel and getModel reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

public abstract class BaseParamCheckBinding extends ViewDataBinding {
    @Bindable
    protected ColorScheme mModel;
    public final AppCompatCheckBox checkBox;
    public final ConstraintLayout rootLayout;
    public final FrameLayout frame;

    protected BaseParamCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox checkBox, ConstraintLayout rootLayout, FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.frame = frame;
    }
        /**
         * Only the field lives here; applying the scheme to the checkbox and frame is up to the
         * implementation.
         */
        public abstract void setModel(ColorScheme Model);

  public ColorScheme getModel() {
    return mModel;
  }
}
