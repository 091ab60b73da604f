/*
 * Abstract binding for an input screen layout, exposing its container, edit text, floating action
 * button and toolbar include. It holds one ColorScheme variable whose setter a concrete subclass
 * implements. The getter returns the last value that setter stored, or null before any call.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.EditText;
import app.theme.ColorScheme;

public abstract class InputFieldBinding extends ViewDataBinding {
  @Bindable
  protected ColorScheme mParameter;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ToolbarSimpleBinding toolbar;

  /**
   * Views arrive in the order the concrete subclass passes them from its mapped view array.
   */
  protected InputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, BannerMessageView bannerMessageView, ConstraintLayout container,
      FloatingActionButton fab, ToolbarSimpleBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.container = container;
    this.fab = fab;
    this.toolbar = toolbar;
  }

  public abstract void setParameter(@Nullable ColorScheme parameter);

  public ColorScheme getParameter() {
    return mParameter;
  }
}
