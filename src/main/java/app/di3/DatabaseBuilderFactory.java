/*
 * Supplies the RoomDatabaseFactory that the database providers build from, resolving the SDK
 * client on each get() and failing with a NullPointerException if a null builder factory comes
 * back.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import secure.storage.RoomDatabaseFactory;
import javax.inject.Provider;

public final class DatabaseBuilderFactory implements Factory<RoomDatabaseFactory> {
    /**
     * The only input; each get() asks it for the client anew, so the builder factory follows
     * whatever client the provider returns.
     */
    private final Provider<ServiceNow> sdkProvider;

    public DatabaseBuilderFactory(Provider<ServiceNow> sdkProvider) {
        this.sdkProvider = sdkProvider;
    }

    public static DatabaseBuilderFactory create(Provider<ServiceNow> sdkProvider) {
        return
                new DatabaseBuilderFactory(sdkProvider);
    }

    /**
     * Delegates to DatabaseModule, which reads it from getRoomDatabaseFactory, then passes the result
     * through Preconditions.checkNotNullFromProvides.
     */
    public static RoomDatabaseFactory provideDatabaseBuilderInstance(
            ServiceNow sdk) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.provideDatabaseBuilder(sdk));
    }

    @Override
    public RoomDatabaseFactory get() {
        return provideDatabaseBuilderInstance(sdkProvider.get());
    }
}
