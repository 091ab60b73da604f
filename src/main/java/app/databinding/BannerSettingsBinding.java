/*
 * Abstract data-binding base for a settings screen whose layout has a switch, a linear layout, a
 * navigation drawer view and an included toolbar binding. The constructor passes the binding
 * component, root view and local field count to ViewDataBinding and keeps those four views in
 * public final fields for callers. A concrete subclass implements setViewModel and is the one that
 * writes the bindable ColorScheme field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ColorScheme;

public abstract class BannerSettingsBinding extends ViewDataBinding {

    /**
     * Starts null; getViewModel returns whatever the subclass's setViewModel last stored, so
     * reading it before any set gives null.
     */
    @Bindable
    protected ColorScheme mViewModel;
    public final SwitchCompat switchCompat;
  @NonNull
  public final ToolbarSimpleBinding bannerView;
    public final LinearLayout linearLayout;
  @NonNull
  public final NavigationView navigationView;

    protected BannerSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchCompat switchCompat
        , BannerMessageView bannerMessage
        , View dullerBackground
        , LinearLayout linearLayout
        , ScrollView scrollView
        , NavigationView navigationView
        , ToolbarSimpleBinding bannerView
        , ConstraintLayout clSwitch
        , TextView textView
        , LinearLayout trafficLightPane
        , TextView txtMessage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchCompat = switchCompat;
        this.linearLayout = linearLayout;
        this.navigationView = navigationView;
        this.bannerView = bannerView;
    }
    public abstract void setViewModel(ColorScheme ViewModel);

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
