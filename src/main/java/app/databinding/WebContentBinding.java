/*
 * Abstract binding for a layout made of header and footer containers, a progress view, an included
 * simple toolbar binding, a content layout and an authenticated web view. The constructor keeps
 * six of the passed views and bindings as public final fields. The two bindable values, a color
 * scheme and a loading flag, are read through getters here and written by subclasses through the
 * abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;
import com.zennetec.mobilesky.ui.velvirex.AuthenticatedWebView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;

public abstract class WebContentBinding extends ViewDataBinding {

    @Bindable
    protected ColorScheme mViewModel;
    /**
     * False until a subclass assigns it.
     */
    @Bindable
    protected boolean mLoading;

    protected WebContentBinding(Object bindingComponent, View root, int localFieldCount
        ,BannerMessageView bannerMessage, LinearLayout headerContainer, ProgressView progressView
        ,LinearLayout footerContainer, ToolbarSimpleBinding bannerModel, RelativeLayout contentLayout
        ,AuthenticatedWebView webView, LinearLayout placeholderLayout) {
        super(bindingComponent, root, localFieldCount);
        this.headerContainer = headerContainer;
        this.progressView = progressView;
        this.footerContainer = footerContainer;
        // bannerModel is an included binding rather than a view, so its own views and variables
        // are reached through it.
        this.bannerModel = bannerModel;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }

    public abstract void setViewModel(ColorScheme viewModel);

    public abstract void setLoading(boolean loading);

    public final LinearLayout headerContainer;
    public final ProgressView progressView;
    public final LinearLayout footerContainer;
    public final ToolbarSimpleBinding bannerModel;
    public final RelativeLayout contentLayout;
    public final AuthenticatedWebView webView;

  public ColorScheme getViewModel() {
    return mViewModel;
  }

  public boolean isLoading() {
    return mLoading;
  }
}
