package app.di3;

import com.zennetec.sdk.SdkClient;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Provides the full-document JSON deserializer, which the module builds from the SDK client.
 */
public final class DocumentDeserializerFactory implements e_2<FullDocumentNetworkModelJsonDeserializer> {
    private final AppModule module;

    private final a_2<SdkClient> sdkProvider;

    public DocumentDeserializerFactory(AppModule module,
                                       a_2<SdkClient> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static DocumentDeserializerFactory create(AppModule module,
                                                     a_2<SdkClient> sdkProvider) {
        return new DocumentDeserializerFactory(module, sdkProvider);
    }

    /**
     * The deserializer passes through j_2.f, so a caller gets the processed value, not the
     * module's raw return.
     */
    public static FullDocumentNetworkModelJsonDeserializer provideDocumentDeserializer(AppModule instance,
                                                                                       SdkClient sdk) {
        return
                j_2.f(instance.provideDocumentDeserializer(sdk));
    }

    /**
     * Resolves the SDK client on each call, so the deserializer reflects whichever client that
     * provider yields.
     */
    @Override
    public FullDocumentNetworkModelJsonDeserializer get() {
        return provideDocumentDeserializer(module, sdkProvider.get());
    }
}
