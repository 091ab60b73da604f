/*
 * Abstract base that subclasses hand their inflated views to. The constructor stores the icon and
 * title text once. The two abstract setters leave storing the view model and the user, and any
 * rebinding, to the subclass. getHomeViewModel returns whatever the subclass last stored in
 * mHomeViewModel, and null before that.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.mobilesky.ui.homepage.AlpViewModel;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.UserModel;

/**
 * Holds the header views of the homepage; titleText holds the view passed as greetingText.
 */
public abstract class ActionButtonWithBadgeLayoutBindingBase extends ViewDataBinding {
  @Bindable
  protected AlpViewModel mHomeViewModel;

  @NonNull
  public final IconView icon;

  @NonNull
  public final TextView titleText;

  protected ActionButtonWithBadgeLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView greetingText, IconView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = greetingText;
    this.icon = iconView;
  }

  public abstract void setHomeViewModel(@Nullable AlpViewModel homeViewModel);

  public abstract void setUser(@Nullable UserModel user);

  public AlpViewModel getHomeViewModel() {
    return mHomeViewModel;
  }
}
