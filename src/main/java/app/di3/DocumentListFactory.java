package app.di3;

import app.main.NowChatVisibility;
import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides NowChatVisibility from the module's getNowChatVisibility call on the SDK client.
 */
public final class DocumentListFactory implements Factory<NowChatVisibility> {
    private final AppModule module;

    private final Provider<ServiceNow> sdkProvider;

    public DocumentListFactory(AppModule module, Provider<ServiceNow> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static DocumentListFactory create(AppModule module,
                                             Provider<ServiceNow> sdkProvider) {
        return new DocumentListFactory(module, sdkProvider);
    }

    /**
     * The class name differs from what is returned. This returns whatever getNowChatVisibility
     * yields, after Preconditions.checkNotNullFromProvides.
     */
    public static NowChatVisibility provideNowChatVisibility(AppModule instance,
                                                        ServiceNow sdk) {
        return
                Preconditions.checkNotNullFromProvides(instance.getNowChatVisibility(sdk));
    }

    /**
     * Resolves the SDK client on each call.
     */
    @Override
    public NowChatVisibility get() {
        return provideNowChatVisibility(module, sdkProvider.get());
    }
}
