package data.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Two migrations share versions 1 to 2 but touch different tables, so they have to be registered
 * with different databases.
 */
public class DatabaseMigrations {

    /**
     * Migration from version 1 to version 2 of database.
     * <ul>
     * <li>Add, EnvironmentEntity 'min_version' column.</li>
     * </ul>
     */
    public static final Migration migration1To2EnvironmentMinVersion = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE EnvironmentEntity ADD COLUMN min_version TEXT");
        }
    };

    /**
     * Migration from version 2 to version 3 of database.
     * <ul>
     * <li>Add, EnvironmentEntity 'force_local_login' column.</li>
     * </ul>
     */
    public static final Migration migration2To3ForceLocalLogin = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // A NOT NULL column added to a table that already has rows needs a DEFAULT, so
            // existing rows become 0.
            database.execSQL("ALTER TABLE EnvironmentEntity ADD COLUMN force_local_login INTEGER DEFAULT 0 NOT NULL");
        }
    };

    /**
     * Migration from version 3 to version 4 of database.
     * <ul>
     * <li>Add, EnvironmentEntity 'force_sso_id' column.</li>
     * </ul>
     */
    public static final Migration migration3To4ForceSsoId = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE EnvironmentEntity ADD COLUMN force_sso_id TEXT");
        }
    };

    /**
     * Migration from version 1 to version 2 of database.
     * <ul>
     * <li>Add, Notification 'link' column.</li>
     * </ul>
     */
    public static final Migration migration1To2NotificationLink = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Notification ADD COLUMN link TEXT");
        }
    };
}
