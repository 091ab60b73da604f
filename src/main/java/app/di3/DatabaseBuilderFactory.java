package app.di3;

import com.zennetec.sdk.SdkClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import secure.storage.RoomDatabaseFactory;
import javax.inject.Provider;

/**
 * Provides the RoomDatabaseFactory taken from the SDK client.
 */
public final class DatabaseBuilderFactory implements Factory<RoomDatabaseFactory> {
    private final Provider<SdkClient> sdkProvider;

    public DatabaseBuilderFactory(Provider<SdkClient> sdkProvider) {
        this.sdkProvider = sdkProvider;
    }

    public static DatabaseBuilderFactory create(Provider<SdkClient> sdkProvider) {
        return
                new DatabaseBuilderFactory(sdkProvider);
    }

    /**
     * Delegates to DatabaseModule, which reads it from getAppStatus, then passes the result
     * through Preconditions.checkNotNullFromProvides.
     */
    public static RoomDatabaseFactory provideDatabaseBuilderInstance(
            SdkClient sdk) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.provideDatabaseBuilder(sdk));
    }

    /**
     * Resolves the SDK client on each call.
     */
    @Override
    public RoomDatabaseFactory get() {
        return provideDatabaseBuilderInstance(sdkProvider.get());
    }
}
