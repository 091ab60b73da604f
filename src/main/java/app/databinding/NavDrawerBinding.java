/*
 * Abstract base that holds typed references to a navigation drawer's views and an included toolbar
 * binding, plus a bindable colour scheme. Subclasses must apply the scheme through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class NavDrawerBinding extends ViewDataBinding {

    @Bindable
    protected app.theme.ColorScheme viewModel;
    public final com.zennetec.sdk.mam.ui.views.TextView headerText;
    public final android.widget.LinearLayout drawerContent;
    public final com.google.android.material.navigation.NavigationView navigationView;
    public final com.zennetec.sdk.mam.ui.views.TextView footerText;
    public final com.zennetec.sdk.mam.ui.views.TextView versionText;
    public final app.databinding.ToolbarSimpleBinding toolbarInclude;

    protected NavDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zennetec.mobilesky.ui.offline.BannerMessageView bannerLayout
        , com.zennetec.sdk.mam.ui.views.TextView headerText
        , android.widget.LinearLayout navLayout
        , android.widget.ScrollView drawerContent
        , com.google.android.material.navigation.NavigationView navigationView
        , com.zennetec.sdk.mam.ui.views.TextView footerText
        , com.zennetec.sdk.mam.ui.views.TextView versionText
        , app.databinding.ToolbarSimpleBinding toolbarInclude
        ) {
        // The banner view and the ScrollView argument are accepted but not kept in any field.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        // The drawerContent field receives the LinearLayout passed as navLayout, not the
        // ScrollView parameter named drawerContent.
        this.drawerContent = navLayout;
        this.navigationView = navigationView;
        this.footerText = footerText;
        this.versionText = versionText;
        this.toolbarInclude = toolbarInclude;
    }

    public abstract void setViewModel(app.theme.ColorScheme ViewModel);

  public app.theme.ColorScheme getViewModel() {
    return viewModel;
  }
}
