/*
 * Supplies a WebView from AppModule.createWebView, using a Context that get() resolves from its
 * provider on every call and passes through the static provideWebView.
 */
package app.di3;

import android.content.Context;

import com.zennetec.sdk.mam.ui.views.WebView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WebViewFactory implements Factory<WebView> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public WebViewFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebView get() {
    // Nothing is cached here, so each get() asks the module for a view again, with the Context the
    // provider returns at that time.
    return provideWebView(module, contextProvider.get());
  }

  public static WebViewFactory create(AppModule module, Provider<Context> contextProvider) {
    return new WebViewFactory(module, contextProvider);
  }

  public static WebView provideWebView(AppModule instance, Context context) {
    // Preconditions.checkNotNullFromProvides guards against a null view from createWebView.
    return Preconditions.checkNotNullFromProvides(instance.createWebView(context));
  }
}
