/*
 * Supplies the deserializer for full document network models by asking the held module to build
 * one from the SDK client that sdkProvider returns on each get().
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DocumentDeserializerFactory implements Factory<FullDocumentNetworkModelJsonDeserializer> {
    /**
     * Shared across every get(), because provideDocumentDeserializer is called on this instance
     * rather than statically.
     */
    private final AppModule module;

    private final Provider<ServiceNow> sdkProvider;

    public DocumentDeserializerFactory(AppModule module,
                                       Provider<ServiceNow> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static DocumentDeserializerFactory create(AppModule module,
                                                     Provider<ServiceNow> sdkProvider) {
        return new DocumentDeserializerFactory(module, sdkProvider);
    }

    /**
     * The deserializer passes through Preconditions.checkNotNullFromProvides, so a caller gets the processed value, not the
     * module's raw return.
     */
    public static FullDocumentNetworkModelJsonDeserializer provideDocumentDeserializer(AppModule instance,
                                                                                       ServiceNow sdk) {
        // If the module returns null, checkNotNullFromProvides throws a NullPointerException
        // instead of returning.
        return
                Preconditions.checkNotNullFromProvides(instance.provideDocumentDeserializer(sdk));
    }

    @Override
    public FullDocumentNetworkModelJsonDeserializer get() {
        // The client is fetched before provideDocumentDeserializer runs, so a failing sdkProvider
        // stops injection before the module is reached.
        return provideDocumentDeserializer(module, sdkProvider.get());
    }
}
