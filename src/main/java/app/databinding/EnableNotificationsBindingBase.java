/*
 * Abstract binding for a notification toggle row. It exposes only the switch as a field and holds
 * a ColorScheme variable whose setter each subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class EnableNotificationsBindingBase extends ViewDataBinding {
  @NonNull
  public final SwitchCompat toggle;

  /**
   * Read through getThemeColors. It stays null until assigned.
   */
  @Bindable
  protected ColorScheme mThemeColors;

  protected EnableNotificationsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Group contentGroup, View lineSeparator, SwitchCompat toggle, TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggle = toggle;
  }

  public abstract void setThemeColors(@Nullable ColorScheme themeColors);

  public ColorScheme getThemeColors() {
    return mThemeColors;
  }
}
