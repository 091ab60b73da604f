/*
 * Abstract data-binding base for a search toolbar, holding a title view, subtitle view and Toolbar
 * given by a generated subclass. It also declares bindable color-scheme and expanded variables,
 * which subclasses store through the abstract setters and the getters read back.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class SearchToolbarBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected ColorScheme mModel;
    @Bindable
    protected boolean mExpanded;

    protected SearchToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView, TextView subtitleView, Toolbar toolbar, ConstraintLayout searchToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
    }
    /**
     * Subclasses implement these setters; the getters only return the values held in mModel and
     * mExpanded.
     */
    public abstract void setModel(@Nullable ColorScheme Model);
    public abstract void setExpanded(boolean Expanded);

  public ColorScheme getModel() {
    return mModel;
  }

  public boolean isExpanded() {
    return mExpanded;
  }
}
