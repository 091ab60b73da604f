/*
 * Builds the app's Room databases from one RoomDatabaseFactory taken from the SDK client; each
 * method names its database file and registers that database's migrations before calling build.
 */
package app.di3;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;
import com.zennetec.mobilesky.utils.BlobDatabase;
import com.zennetec.sdk.ServiceNow;
import data.migration.DatabaseMigrations;
import secure.storage.RoomDatabaseFactory;

class DatabaseModule {

    static AppDatabase provideAppDatabase(RoomDatabaseFactory database) {
        // The migration is added before build(), as Room applies only migrations registered on the
        // builder when it opens the file.
        return  database.createBuilder(AppDatabase.class, "app-db")
                .addMigrations(DatabaseMigrations.migration1To2NotificationLink)
                .build();
    }

    /**
     * The database builder factory comes from the SDK client's getRoomDatabaseFactory, so every database
     * below depends on the client.
     */
    static RoomDatabaseFactory provideDatabaseBuilder(ServiceNow sdk) {
        return sdk.getRoomDatabaseFactory();
    }

    /**
     * bundles-db and parcels-db share the BlobDatabase class but use different file names, so they
     * are separate databases with the same schema.
     */
    static BlobDatabase provideBundlesDatabase(RoomDatabaseFactory database) {
        return database.createBuilder(BlobDatabase.class, "bundles-db")
                .build();
    }

    static EnvironmentsDatabase provideEnvironmentsDatabase(RoomDatabaseFactory database) {
        // Three migrations are registered in separate addMigrations calls; the builder collects
        // them all, so the separate calls act as one list.
        return database.createBuilder(EnvironmentsDatabase.class, "environment-db")
                .addMigrations(DatabaseMigrations.migration1To2EnvironmentMinVersion)
                .addMigrations(DatabaseMigrations.migration2To3ForceLocalLogin)
                .addMigrations(DatabaseMigrations.migration3To4ForceSsoId)
                .build();
    }

    static BlobDatabase provideParcelsDatabase(RoomDatabaseFactory database) {
        return database.createBuilder(BlobDatabase.class, "parcels-db")
                .build();
    }
}
