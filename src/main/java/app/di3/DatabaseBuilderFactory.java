package app.di3;

import com.zennetec.sdk.SdkClient;
import fg.e_2;
import fg.j_2;
import secure.storage.RoomDatabaseFactory;
import sh.a_2;

/**
 * Provides the RoomDatabaseFactory taken from the SDK client.
 */
public final class DatabaseBuilderFactory implements e_2<RoomDatabaseFactory> {
    private final a_2<SdkClient> sdkProvider;

    public DatabaseBuilderFactory(a_2<SdkClient> sdkProvider) {
        this.sdkProvider = sdkProvider;
    }

    public static DatabaseBuilderFactory create(a_2<SdkClient> sdkProvider) {
        return
                new DatabaseBuilderFactory(sdkProvider);
    }

    /**
     * Delegates to DatabaseModule, which reads it from getAppStatus, then passes the result
     * through j_2.f.
     */
    public static RoomDatabaseFactory provideDatabaseBuilderInstance(
            SdkClient sdk) {
        return j_2.f(DatabaseModule.provideDatabaseBuilder(sdk));
    }

    /**
     * Resolves the SDK client on each call.
     */
    @Override
    public RoomDatabaseFactory get() {
        return provideDatabaseBuilderInstance(sdkProvider.get());
    }
}
