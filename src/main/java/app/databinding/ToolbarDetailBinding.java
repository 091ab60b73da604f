/*
 * Abstract data-binding base for a detail toolbar with title and subtitle text views. It holds two
 * bindable variables, an expanded Boolean and a ColorScheme handler. A subclass implements the
 * setters, and each pair of getters returns the same protected field. The titleLayout passed to
 * the constructor is not stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;

public abstract class ToolbarDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Boxed so it can be null, and it is null until a setter implementation assigns it.
     */
    @Bindable
    protected Boolean mexpanded;

    @Bindable
    protected ColorScheme mhandler;

    protected ToolbarDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView, TextView subtitleView, Toolbar toolbar, ConstraintLayout titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
    }

    public abstract void setExpanded(@Nullable Boolean expanded);

    public abstract void setHandler(@Nullable ColorScheme handler);

  public Boolean getMexpanded() {
    return mexpanded;
  }

  public ColorScheme getMhandler() {
    return mhandler;
  }

  public Boolean getExpanded() {
    return mexpanded;
  }

  public ColorScheme getHandler() {
    return mhandler;
  }
}
