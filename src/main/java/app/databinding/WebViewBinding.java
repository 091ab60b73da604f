/*
 * Abstract binding holder for a web view layout that exposes only the included
 * ToolbarSimpleBinding, as banner, and declares no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.WebView;

public abstract class WebViewBinding extends ViewDataBinding {
  public final ToolbarSimpleBinding banner;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarSimpleBinding banner, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }
}
