package app.di3;

import com.zennetec.mobilesky.database.app.AppDatabase;
import fg.e_2;
import fg.j_2;
import secure.storage.RoomDatabaseFactory;
import sh.a_2;

/**
 * Provides the AppDatabase through DatabaseModule, which registers its migration.
 */
public final class AppDatabaseFactory implements e_2<AppDatabase> {
    private final a_2<RoomDatabaseFactory> databaseProvider;

    public AppDatabaseFactory(a_2<RoomDatabaseFactory> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static AppDatabaseFactory create(
            a_2<RoomDatabaseFactory> databaseProvider) {
        return new AppDatabaseFactory(databaseProvider);
    }

    /**
     * Each call builds a new database unless the surrounding scope caches the result.
     */
    public static AppDatabase provideAppDatabaseInstance(
            RoomDatabaseFactory database) {
        return j_2
                .f(DatabaseModule.provideAppDatabase(database));
    }

    /**
     * Resolves the builder factory on each call.
     */
    @Override
    public AppDatabase get() {
        return provideAppDatabaseInstance(databaseProvider.get());
    }
}
