/*
 * Abstract binding for the indoor navigation settings fragment layout, exposing its toolbar
 * include, three text views, a separator and the label layout as public final fields. Callers
 * create it through inflate, which uses inflateInternal to resolve the concrete binding for that
 * layout. That subclass implements setParameter and setSettings to store the ColorScheme and
 * NavigationSettings and drive the view updates. The getters here return whatever was last stored,
 * or null before any call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import storagebinding.NavigationSettings;
import app.theme.ColorScheme;

public abstract class IndoorNavigationSettingsBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and read back through getParameter.
   */
  @Bindable
  protected ColorScheme mParameter;

  @Bindable
  protected NavigationSettings mSettings;

  @NonNull
  public final ToolbarSimpleBinding toolbar;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final ConstraintLayout textLabelLayout;

  /**
   * Receives the mapped views in the order the concrete subclass passes them; the local field
   * count tells the superclass how many observable fields the subclass tracks.
   */
  protected IndoorNavigationSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayoutContainer, TextView footerTitle,
      TextView primaryText, TextView primaryTextHeader, TextView secondaryText,
      View secondaryTextDivider, TextView tertiaryText, ConstraintLayout textLabelLayout,
      View secondaryTextDivider2, ToolbarSimpleBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.textLabelLayout = textLabelLayout;
    // The separator field refers to the view passed as secondaryTextDivider2, not the one passed
    // as secondaryTextDivider.
    this.separator = secondaryTextDivider2;
    this.toolbar = toolbar;
  }

  @NonNull
  public static IndoorNavigationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IndoorNavigationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding attached to it; attachToRoot has
    // the usual LayoutInflater meaning.
    return ViewDataBinding.<IndoorNavigationSettingsBinding>inflateInternal(inflater, R.layout.fragment_indoor_navigation_settings, root, attachToRoot, bindingComponent);
  }

  public abstract void setParameter(@Nullable ColorScheme parameter);

  public abstract void setSettings(@Nullable NavigationSettings settings);

  public ColorScheme getParameter() {
    return mParameter;
  }

  public NavigationSettings getSettings() {
    return mSettings;
  }
}
