/*
 * Supplies the AppDatabase: get() takes a RoomDatabaseFactory from its provider and passes it to
 * DatabaseModule.provideAppDatabase, which builds the database named app-db with its migration.
 */
package app.di3;

import com.zennetec.mobilesky.database.app.AppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import secure.storage.RoomDatabaseFactory;
import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
    private final Provider<RoomDatabaseFactory> databaseProvider;

    public AppDatabaseFactory(Provider<RoomDatabaseFactory> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static AppDatabaseFactory create(
            Provider<RoomDatabaseFactory> databaseProvider) {
        return new AppDatabaseFactory(databaseProvider);
    }

    public static AppDatabase provideAppDatabaseInstance(
            RoomDatabaseFactory database) {
        // Throws a NullPointerException if the built database is null; each call builds through
        // the module again, since nothing is cached here.
        return Preconditions
                .checkNotNullFromProvides(DatabaseModule.provideAppDatabase(database));
    }

    @Override
    public AppDatabase get() {
        return provideAppDatabaseInstance(databaseProvider.get());
    }
}
