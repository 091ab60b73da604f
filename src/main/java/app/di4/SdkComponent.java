/*
 * Declares the component's entry points: the analytics uploader that SdkModule.provideAnalytics
 * returns as the tracker, and injection methods for the SSO login activity, a ConnectivityMonitor
 * and an image url resolver.
 */
package app.di4;

import com.zennetec.sdk.ConnectivityMonitor;
import com.zennetec.sdk.analytics.AnalyticsUploader;
import com.zennetec.sdk.auth.SSOLoginActivity;
import com.zennetec.sdk.ui.views.ImageUrlResolver;

public interface SdkComponent {
  AnalyticsUploader analytics();

  /**
   * Injects dependencies into the SSO login activity.
   */
  void injectSsoLogin(SSOLoginActivity activity);

  void injectConfig(ConnectivityMonitor config);

  void injectView(ImageUrlResolver view);

  interface SdkComponentBuilder {
    SdkComponentBuilder setConfig(ConnectivityMonitor config);

    SdkComponent build();
  }
}
