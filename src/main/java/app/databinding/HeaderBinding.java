/*
 * Declares the abstract binding for a toolbar header with an icon and a title, holding a bindable
 * ColorScheme and a title string that subclasses apply through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class HeaderBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected ColorScheme headerViewModel;
    @Bindable
    protected String text;

    protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            AppCompatImageView iconView, TextView titleView, Toolbar toolbar,
                            ConstraintLayout header
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    /**
     * Abstract, so a subclass decides how a scheme or text, either of which may be null, is
     * applied to the header views.
     */
    public abstract void setViewModel(@Nullable ColorScheme viewModel);
    public abstract void setText(@Nullable String text);

  /**
   * Both getHeaderViewModel and getViewModel read the same headerViewModel field, so they always
   * return the same value.
   */
  public ColorScheme getHeaderViewModel() {
    return headerViewModel;
  }

  public String getText() {
    return text;
  }

  public ColorScheme getViewModel() {
    return headerViewModel;
  }
}
