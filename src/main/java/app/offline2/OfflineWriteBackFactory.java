/*
 * Builds a WriteBackSyncer for Dagger from the write-back actions database, the API client,
 * FileStorage, Gson and the outbox view model. get() resolves the first four providers and passes
 * the outbox provider itself, so the syncer, not this factory, decides when an OutboxViewModel is
 * obtained. A new syncer is built on each call.
 */
package app.offline2;

import com.google.gson.Gson;

import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.offline.WriteBackSyncer;
import com.zennetec.sdk.offline.db.OfflineWriteBackActionsDatabase;
import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineWriteBackFactory implements Factory<WriteBackSyncer> {
    private final Provider<OfflineWriteBackActionsDatabase> databaseProvider;

    private final Provider<NowApiClient> apiClientProvider;

    private final Provider<FileStorage> storageProvider;

    /**
     * Provider type Gson comes from the com.google.gson package and is passed on as the gson
     * argument.
     */
    private final Provider<Gson> gsonProvider;

    /**
     * Never resolved by this factory; it is forwarded as is to the syncer.
     */
    private final Provider<OutboxViewModel> outboxProvider;

    public OfflineWriteBackFactory(Provider<OfflineWriteBackActionsDatabase> databaseProvider,
            Provider<NowApiClient> apiClientProvider, Provider<FileStorage> storageProvider,
            Provider<Gson> gsonProvider, Provider<OutboxViewModel> outboxProvider) {
        this.databaseProvider = databaseProvider;
        this.apiClientProvider = apiClientProvider;
        this.storageProvider = storageProvider;
        this.gsonProvider = gsonProvider;
        this.outboxProvider = outboxProvider;
    }

    public static OfflineWriteBackFactory create(
            Provider<OfflineWriteBackActionsDatabase> databaseProvider,
            Provider<NowApiClient> apiClientProvider, Provider<FileStorage> storageProvider,
            Provider<Gson> gsonProvider, Provider<OutboxViewModel> outboxProvider) {
        return new OfflineWriteBackFactory(databaseProvider, apiClientProvider, storageProvider, gsonProvider, outboxProvider);
    }

    /**
     * The outbox parameter is a Provider, matching what is passed to the syncer's constructor,
     * while the other four arguments are already resolved values.
     */
    public static WriteBackSyncer createInstance(OfflineWriteBackActionsDatabase database,
            NowApiClient apiClient, FileStorage storage, Gson gson,
            Provider<OutboxViewModel> outbox) {
        return new WriteBackSyncer(database, apiClient, storage, gson, outbox);
    }

    @Override
    public WriteBackSyncer get() {
        return createInstance(databaseProvider.get(), apiClientProvider.get(), storageProvider.get(), gsonProvider.get(), outboxProvider);
    }
}
