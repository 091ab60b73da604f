package app.di4;

import android.content.Context;
import android.webkit.WebView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Factory} implementation that provides {@link WebView} instances.
 * <p>
 * This factory retrieves a {@link Context} instance from a {@link Provider} and ensures that the
 * resulting {@link WebView} is not null before returning it.
 */
public final class WebViewFactory implements Factory<WebView> {

  /** The {@link SdkModule} instance. */
  private final SdkModule module;
  /** The provider for the {@link Context} instance. */
  private final Provider<Context> contextProvider;

  /**
   * Constructs a new {@link WebViewFactory}.
   *
   * @param module          The {@link SdkModule} instance.
   * @param contextProvider The provider for the {@link Context} instance.
   */
  public WebViewFactory(SdkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Creates a new {@link WebViewFactory} instance.
   *
   * @param module          The {@link SdkModule} instance.
   * @param contextProvider The provider for the {@link Context} instance.
   * @return A new {@link WebViewFactory} instance.
   */
  public static WebViewFactory create(SdkModule module, Provider<Context> contextProvider) {
    return new WebViewFactory(module, contextProvider);
  }

  /**
   * Provides a {@link WebView} instance.
   *
   * @param module  The {@link SdkModule} instance.
   * @param context The {@link Context} instance.
   * @return The {@link WebView} instance.
   */
  public static WebView provideWebView(SdkModule module, Context context) {

    // A null WebView from the module fails here, at provision time.
    return Preconditions.checkNotNullFromProvides(module.createWebView(context));
  }

  /**
   * Returns a {@link WebView} instance.
   *
   * @return The {@link WebView} instance.
   */
  @Override
  public WebView get() {
    // A WebView has to be created on the UI thread, so get() inherits that constraint from its
    // caller.
    return provideWebView(module, contextProvider.get());
  }
}
