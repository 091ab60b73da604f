/*
 * Adapts AppModule.getDocumentRulesProcessor to a Dagger Factory of DocumentRulesProcessor: each
 * get() resolves a ServiceNow, and the static helper passes it to the module, returning whatever
 * comes back.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import document.rules.DocumentRulesProcessor;
import javax.inject.Provider;

/**
 * Supplies the DocumentRulesProcessor that AppModule builds from the ServiceNow SDK.
 */
public final class DocumentRulesProcessorFactory implements Factory<DocumentRulesProcessor> {
  private final AppModule module;

  private final Provider<ServiceNow> provider;

  public DocumentRulesProcessorFactory(AppModule module, Provider<ServiceNow> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DocumentRulesProcessor get() {
    // The ServiceNow is fetched per call, so whether processors share one SDK client depends on
    // the scope of that provider, not on this factory.
    return provideDocumentRulesProcessor(module, provider.get());
  }

  public static DocumentRulesProcessorFactory create(AppModule module,
      Provider<ServiceNow> provider) {
    return new DocumentRulesProcessorFactory(module, provider);
  }

  /**
   * Not null-checked, so a null processor from the module is injected as is.
   */
  public static DocumentRulesProcessor provideDocumentRulesProcessor(AppModule instance,
      ServiceNow servicenow) {
    return instance.getDocumentRulesProcessor(servicenow);
  }
}
