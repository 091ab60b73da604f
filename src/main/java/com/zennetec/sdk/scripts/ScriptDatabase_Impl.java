/*
 * Sets up the Room database that holds the Scripts table and hands out its DAO. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, opens and validates the schema, and
 * forwards lifecycle events to registered callbacks. getScriptDao lazily builds one ScriptDao_Impl
 * bound to this database, and clearAllTables empties the table and compacts the file. The table
 * name given to the invalidation tracker, the schema checked in onValidateSchema and the table
 * created in createAllTables must all describe the same Scripts table.
 */
package com.zennetec.sdk.scripts;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.script.ScriptDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class ScriptDatabase_Impl extends ScriptDatabase {
    /**
     * Volatile so that a thread taking the unlocked path in getScriptDao sees a fully constructed
     * DAO.
     */
    private volatile ScriptDao _scriptDao;

    @Override // com.zennetec.sdk.scripts.ScriptDatabase
    public ScriptDao getScriptDao() {
        ScriptDao sGVViewFactory;
        // The first check skips locking once the DAO exists. The second check, inside the lock,
        // ensures two racing threads create only one instance.
        if (this._scriptDao != null) {
            return this._scriptDao;
        }
        synchronized (this) {
            if (this._scriptDao == null) {
                this._scriptDao = new ScriptDao_Impl(this);
            }
            sGVViewFactory = this._scriptDao;
        }
        return sGVViewFactory;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Fails when called on the main thread unless main-thread queries were allowed when the
        // database was built.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `Scripts`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run in finally, so they run even when the delete fails.
            // The checkpoint first moves write-ahead log content into the main file. VACUUM is
            // skipped while an outer transaction is still open, because SQLite cannot vacuum
            // inside a transaction.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views, so only Scripts is
        // observed for changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Scripts");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate(2) gives the schema version. RoomOpenHelper compares the first string with the
        // hash stored in room_master_table to detect a schema change.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // scriptEnvironment is the NOT NULL primary key and script is NOT NULL. The
                // primary key is what makes the DAO's INSERT OR REPLACE overwrite by environment.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Scripts` (`scriptEnvironment` TEXT NOT NULL, `version` TEXT, `script` TEXT NOT NULL, `scriptVariables` TEXT, PRIMARY KEY(`scriptEnvironment`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This stored hash must equal the identity hash passed to RoomOpenHelper, or
                // opening the database fails the identity check.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c2c3515c3c9c26a45913e34ecff83dd4')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Scripts`");
                // Runs during a destructive migration: the table is dropped first, then each
                // registered callback is told through onDestructiveMigration.
                if (ScriptDatabase_Impl.this.mCallbacks != null) {
                    int size = ScriptDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ScriptDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (ScriptDatabase_Impl.this.mCallbacks != null) {
                    int size = ScriptDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ScriptDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored and the invalidation tracker set up before user callbacks
                // run, so those callbacks can already query and observe changes.
                ScriptDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                ScriptDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (ScriptDatabase_Impl.this.mCallbacks != null) {
                    int size = ScriptDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) ScriptDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(4);
                // The arguments are name, type, not-null flag, primary-key position, default value
                // and origin. These must mirror createAllTables: scriptEnvironment is key position
                // 1, and any mismatch makes validation fail with the expected and found tables in
                // the message.
                hashMap.put("scriptEnvironment", new TableInfo.Column("scriptEnvironment", "TEXT", true, 1, null, 1));
                hashMap.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
                hashMap.put("script", new TableInfo.Column("script", "TEXT", true, 0, null, 1));
                hashMap.put("scriptVariables", new TableInfo.Column("scriptVariables", "TEXT", false, 0, null, 1));
                TableInfo tableInfo = new TableInfo("Scripts", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "Scripts");
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "Scripts(com.zennetec.sdk.scripts.ScriptEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "c2c3515c3c9c26a45913e34ecff83dd4", "ff69e052563306db6e16741777764c3d")).build());
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Maps the DAO to its empty converter list, so Room requires no type converters for it.
        hashMap.put(ScriptDao.class, ScriptDao_Impl.getTypeConverters());
        return hashMap;
    }
}
