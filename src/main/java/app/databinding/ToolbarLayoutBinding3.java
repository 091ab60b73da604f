/*
 * Abstract base for a toolbar binding that exposes the toolbar view and a bindable colour scheme
 * state. Subclasses define setState, and getState returns whatever is in mState.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding3 extends ViewDataBinding {
    @Bindable
    protected app.theme.ColorScheme mState;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The progress container and text view are accepted but not kept; only the toolbar is stored
     * in a field.
     */
    protected ToolbarLayoutBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.constraintlayout.widget.ConstraintLayout toolbarProgress
        , com.zennetec.sdk.mam.ui.views.TextView progressText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setState(@Nullable app.theme.ColorScheme State);

  public app.theme.ColorScheme getState() {
    return mState;
  }
}
