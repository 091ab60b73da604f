/*
 * Defines Room schema migrations as constants, each tied to a start and end version and run
 * through execSQL when a database upgrades across that step. Most add a nullable TEXT column or
 * create a table, while pendingFlagMigration rebuilds five tables to add an isPending flag. Some
 * objects share a version pair while touching different tables, so which database each one belongs
 * to is set where the migrations are handed to a Room builder.
 */
package app.main;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class DatabaseMigrations {
  /**
   * Version 2 to 3: SQLite allows adding a column with no NOT NULL and no default, and existing
   * rows read NULL in it; the statement fails if the column already exists.
   */
  public static final Migration redirectionColumnMigration =
      new Migration(2, 3) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
          database.execSQL(
              "ALTER TABLE OfflineWriteBackActions ADD COLUMN redirection TEXT");
        }
      };

  /**
   * Version 1 to 2 on the same table as the redirection step, so a database at version 1 gets
   * paramValueList first when both steps are registered together.
   */
  public static final Migration paramValueListColumnMigration =
      new Migration(1, 2) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
          database.execSQL(
              "ALTER TABLE OfflineWriteBackActions ADD COLUMN paramValueList TEXT");
        }
      };

  /**
   * Version 3 to 4 on the same table, adding a third nullable TEXT column with no default.
   */
  public static final Migration parameterMetaDataColumnMigration =
      new Migration(3, 4) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
          database.execSQL(
              "ALTER TABLE "
                  + "OfflineWriteBackActions"
                  + " ADD COLUMN parameterMetaData TEXT");
        }
      };

  /**
   * Same column pattern applied to the Scripts table; SQLite ignores the doubled space in the SQL.
   */
  public static final Migration scriptVariablesColumnMigration =
      new Migration(1, 2) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
          database.execSQL("ALTER TABLE Scripts  ADD COLUMN scriptVariables TEXT");
        }
      };

  /**
   * IF NOT EXISTS turns this into a no-op when the table is already present; otherwise the created
   * columns and key must match the entity, because Room checks the schema after migrating.
   */
  public static final Migration offlineUserClientMigration =
      new Migration(1, 2) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
          database.execSQL(
              "CREATE TABLE IF NOT EXISTS `OfflineUserClient` (`id` INTEGER NOT NULL, "
                  + "`userClientJson` TEXT, PRIMARY KEY(`id`))");
        }
      };

  /**
   * Here id is TEXT and feedJson is NOT NULL, so any insert without feed text is rejected.
   */
  public static final Migration offlineAlpFeedMigration =
      new Migration(2, 3) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
          database.execSQL(
              "CREATE TABLE IF NOT EXISTS `OfflineAlpFeed` (`id` TEXT NOT NULL, `feedJson` TEXT "
                  + "NOT NULL, PRIMARY KEY(`id`))");
        }
      };

  /**
   * Rebuilds the offline tables with an isPending column. Existing rows are copied over with
   * isPending set to 0.
   */
  public static final Migration pendingFlagMigration =
      new Migration(3, 4) {
        // SQLite ALTER TABLE cannot change a primary key, so each table is rebuilt: create a _tmp
        // table with the new schema, copy the rows, drop the old table, then rename the copy.
        @SuppressWarnings("checkstyle:Indentation")
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
          // OfflineSharedScript migration
          database.execSQL(
              "CREATE TABLE "
                  + "OfflineSharedScript_tmp"
                  + " ( "
                  + "filename"
                  + " TEXT NOT NULL, "
                  + "script"
                  + " TEXT NOT NULL, "
                  + "isPending"
                  + " INTEGER NOT NULL, PRIMARY KEY( "
                  + "filename"
                  + " , "
                  + "isPending"
                  + " ))");
          // Copies every row with the literal 0 as isPending, so (filename a, script x) becomes
          // (a, x, 0); with the key on filename plus isPending, one filename may later hold both a
          // 0 row and a 1 row.
          database.execSQL(
              "INSERT INTO "
                  + "OfflineSharedScript_tmp"
                  + " ("
                  + "filename"
                  + ", "
                  + "script"
                  + ", "
                  + "isPending"
                  + ") SELECT "
                  + "filename"
                  + ", "
                  + "script"
                  + ", 0 from "
                  + "OfflineSharedScript");
          // The drop must follow the copy or the rows are lost, and the rename needs the old name
          // to be free.
          database.execSQL("DROP TABLE OfflineSharedScript");
          database.execSQL(
              "ALTER TABLE "
                  + "OfflineSharedScript_tmp"
                  + " RENAME TO "
                  + "OfflineSharedScript");

          // OfflineAlpFeed migration
          database.execSQL(
              "CREATE TABLE "
                  + "OfflineAlpFeed_tmp"
                  + " (id TEXT NOT NULL, feedJson TEXT NOT NULL, isPending INTEGER NOT NULL, PRIMARY KEY(id, isPending));");
          database.execSQL(
              "INSERT INTO "
                  + "OfflineAlpFeed_tmp"
                  + " (id, feedJson, isPending) SELECT id, feedJson, 0 from "
                  + "OfflineAlpFeed");
          database.execSQL("DROP TABLE OfflineAlpFeed");
          database.execSQL(
              "ALTER TABLE OfflineAlpFeed_tmp RENAME TO OfflineAlpFeed");

          // OfflineUserClient migration
          database.execSQL(
              "CREATE TABLE "
                  + "OfflineUserClient_tmp"
                  + " (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, userClientJson TEXT, isPending INTEGER NOT NULL)");
          // The id values are copied explicitly, so existing ids survive and AUTOINCREMENT
          // continues above the largest copied id; the key stays on id alone, unlike the feed and
          // document tables.
          database.execSQL(
              "INSERT INTO "
                  + "OfflineUserClient_tmp"
                  + " (id, userClientJson, isPending) SELECT id, userClientJson, 0 from "
                  + "OfflineUserClient");
          database.execSQL("DROP TABLE OfflineUserClient");
          database.execSQL(
              "ALTER TABLE "
                  + "OfflineUserClient_tmp"
                  + " RENAME TO "
                  + "OfflineUserClient");

          // OfflineDocument migration
          database.execSQL(
              "CREATE TABLE `"
                  + "OfflineDocument_tmp"
                  + "` (`id` TEXT NOT NULL, "
                  + "`documentJson` TEXT NOT NULL, `isPending` INTEGER NOT NULL, "
                  + "PRIMARY KEY(`id`, `isPending`))");
          database.execSQL(
              "INSERT INTO "
                  + "OfflineDocument_tmp"
                  + " (id, documentJson, isPending) "
                  + "SELECT id, documentJson, 0 from "
                  + "OfflineDocument");
          database.execSQL("DROP TABLE OfflineDocument");
          database.execSQL(
              "ALTER TABLE OfflineDocument_tmp RENAME TO OfflineDocument");

          // OfflineApplicationList migration
          database.execSQL(
              "CREATE TABLE "
                  + "OfflineApplicationList_tmp"
                  + " (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, applicationListJson TEXT NOT "
                  + "NULL, isPending INTEGER NOT NULL)");
          // Same copy step; because applicationListJson is NOT NULL in the new table, a row
          // holding NULL there would make this insert fail.
          database.execSQL(
              "INSERT INTO "
                  + "OfflineApplicationList_tmp"
                  + " (id, applicationListJson, isPending) "
                  + "SELECT id, applicationListJson, 0 from "
                  + "OfflineApplicationList");
          database.execSQL("DROP TABLE OfflineApplicationList");
          database.execSQL(
              "ALTER TABLE "
                  + "OfflineApplicationList_tmp"
                  + " RENAME TO "
                  + "OfflineApplicationList");
        }
      };
}
