/*
 * Adapts AppModule into an injectable source: get() asks serviceNowProvider for a ServiceNow on
 * every call and hands it, with the held module, to the static provideAttachmentDownloader, which
 * forwards both to the module.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;

import app.download.AttachmentDownloader;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies an AttachmentDownloader from AppModule.getAttachmentDownloader, whatever the class name
 * suggests.
 */
public final class AnalyticsBridgeFactory implements Factory<AttachmentDownloader> {
  private final AppModule module;

  private final Provider<ServiceNow> serviceNowProvider;

  public AnalyticsBridgeFactory(AppModule module, Provider<ServiceNow> serviceNowProvider) {
    this.module = module;
    this.serviceNowProvider = serviceNowProvider;
  }

  @Override
  public AttachmentDownloader get() {
    // No result is stored, so each get() repeats the provider lookup and the module call.
    return provideAttachmentDownloader(module, serviceNowProvider.get());
  }

  public static AnalyticsBridgeFactory create(AppModule module,
      Provider<ServiceNow> serviceNowProvider) {
    return new AnalyticsBridgeFactory(module, serviceNowProvider);
  }

  public static AttachmentDownloader provideAttachmentDownloader(AppModule instance,
      ServiceNow serviceNow) {
    // The module's result is returned without a Preconditions check, so a null reaches the caller
    // as is.
    return instance.getAttachmentDownloader(serviceNow);
  }
}
