package app.di3;

import app.main.NowChatVisibility;
import com.zennetec.sdk.SdkClient;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Provides NowChatVisibility from the module's getUserProfile call on the SDK client.
 */
public final class DocumentListFactory implements e_2<NowChatVisibility> {
    private final AppModule module;

    private final a_2<SdkClient> sdkProvider;

    public DocumentListFactory(AppModule module, a_2<SdkClient> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static DocumentListFactory create(AppModule module,
                                             a_2<SdkClient> sdkProvider) {
        return new DocumentListFactory(module, sdkProvider);
    }

    /**
     * The method and type names differ from what is returned. This returns whatever getUserProfile
     * yields, after j_2.f.
     */
    public static NowChatVisibility provideDocumentList(AppModule instance,
                                                        SdkClient sdk) {
        return
                j_2.f(instance.getUserProfile(sdk));
    }

    /**
     * Resolves the SDK client on each call.
     */
    @Override
    public NowChatVisibility get() {
        return provideDocumentList(module, sdkProvider.get());
    }
}
