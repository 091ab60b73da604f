/*
 * Builds the SQLite open helper for this Room database. Its delegate creates six preference tables
 * plus Room's master table, drops them on a destructive migration, passes create and open events
 * to registered callbacks, and checks on open that each table on disk has the expected columns.
 * createInvalidationTracker lists the same six tables so observers hear of writes, clearAllTables
 * empties them in one transaction, and getPreferenceDao creates the single PreferenceStore on
 * first use. Table names and columns appear in the create, drop, validate, clear and tracker code,
 * so a change to one table must be made in all of them.
 */
package com.zennetec.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import secure.storage.PreferenceStore;
import secure.storage.PreferenceStore_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with one table per preference type, each keyed by namespace and key.
 */
public final class PreferenceDatabase_Impl extends PreferenceDatabase {
  /**
   * The field is volatile so that a thread seeing it non-null outside the lock also sees a fully
   * built PreferenceStore_Impl.
   */
  private volatile PreferenceStore _preferenceStore;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version the helper opens at.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // nameSpace and key together form the primary key, so each pair has at most one row per
        // table. Booleans are held in an INTEGER column because SQLite has no boolean type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BooleanPreference` (`nameSpace` TEXT NOT NULL, `key` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`nameSpace`, `key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IntPreference` (`nameSpace` TEXT NOT NULL, `key` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`nameSpace`, `key`))");
        // Int and long values share the INTEGER storage class; the separate tables keep each
        // type's rows apart.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LongPreference` (`nameSpace` TEXT NOT NULL, `key` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`nameSpace`, `key`))");
        // Floats use REAL. Every value column is NOT NULL, so a null cannot be stored as a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FloatPreference` (`nameSpace` TEXT NOT NULL, `key` TEXT NOT NULL, `value` REAL NOT NULL, PRIMARY KEY(`nameSpace`, `key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StringPreference` (`nameSpace` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`nameSpace`, `key`))");
        // A string set must fit one TEXT value per row, so each set is held as a single text
        // value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StringSetPreference` (`nameSpace` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`nameSpace`, `key`))");
        // Room's master table keeps the identity hash. The value inserted here must equal the two
        // hash arguments passed after the delegate, or Room refuses to open the database.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9fe5ea147e55db1dea6a4b9fd1f53210')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `BooleanPreference`");
        _db.execSQL("DROP TABLE IF EXISTS `IntPreference`");
        _db.execSQL("DROP TABLE IF EXISTS `LongPreference`");
        _db.execSQL("DROP TABLE IF EXISTS `FloatPreference`");
        _db.execSQL("DROP TABLE IF EXISTS `StringPreference`");
        _db.execSQL("DROP TABLE IF EXISTS `StringSetPreference`");
        // mCallbacks is null when no callbacks were added, hence the check. Each callback hears of
        // the destructive migration after all six tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks are told of a newly created database in the order they were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before the callbacks run, so a
        // callback may already query through this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table check builds the expected columns, reads the actual table with TableInfo.read
        // and compares the two; the capacity 3 matches the three columns.
        final HashMap<String, TableInfo.Column> _columnsBooleanPreference = new HashMap<String, TableInfo.Column>(3);
        // The column arguments are name, SQL type, not-null flag and primary-key position.
        // nameSpace is at 1 and key at 2, while value, at 0, is not part of the key.
        _columnsBooleanPreference.put("nameSpace", new TableInfo.Column("nameSpace", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooleanPreference.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooleanPreference.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoBooleanPreference = new TableInfo("BooleanPreference", _columnsBooleanPreference, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingBooleanPreference = TableInfo.read(_db, "BooleanPreference");
        // The first table that differs ends validation with a message holding the expected and
        // found definitions, and later tables are not checked. For example, a BooleanPreference
        // table on disk whose value column allows null fails here, and StringPreference is never
        // read.
        if (! _infoBooleanPreference.equals(_existingBooleanPreference)) {
          return new RoomOpenHelper.ValidationResult(false, "BooleanPreference(secure.storage.BooleanPreference).\n"
                  + " Expected:\n" + _infoBooleanPreference + "\n"
                  + " Found:\n" + _existingBooleanPreference);
        }
        final HashMap<String, TableInfo.Column> _columnsIntPreference = new HashMap<String, TableInfo.Column>(3);
        _columnsIntPreference.put("nameSpace", new TableInfo.Column("nameSpace", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntPreference.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntPreference.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoIntPreference = new TableInfo("IntPreference", _columnsIntPreference, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingIntPreference = TableInfo.read(_db, "IntPreference");
        if (! _infoIntPreference.equals(_existingIntPreference)) {
          return new RoomOpenHelper.ValidationResult(false, "IntPreference(secure.storage.IntPreference).\n"
                  + " Expected:\n" + _infoIntPreference + "\n"
                  + " Found:\n" + _existingIntPreference);
        }
        final HashMap<String, TableInfo.Column> _columnsLongPreference = new HashMap<String, TableInfo.Column>(3);
        _columnsLongPreference.put("nameSpace", new TableInfo.Column("nameSpace", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLongPreference.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLongPreference.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoLongPreference = new TableInfo("LongPreference", _columnsLongPreference, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingLongPreference = TableInfo.read(_db, "LongPreference");
        if (! _infoLongPreference.equals(_existingLongPreference)) {
          return new RoomOpenHelper.ValidationResult(false, "LongPreference(secure.storage.LongPreference).\n"
                  + " Expected:\n" + _infoLongPreference + "\n"
                  + " Found:\n" + _existingLongPreference);
        }
        final HashMap<String, TableInfo.Column> _columnsFloatPreference = new HashMap<String, TableInfo.Column>(3);
        _columnsFloatPreference.put("nameSpace", new TableInfo.Column("nameSpace", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloatPreference.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected type here is REAL, matching the FloatPreference table definition.
        _columnsFloatPreference.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoFloatPreference = new TableInfo("FloatPreference", _columnsFloatPreference, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingFloatPreference = TableInfo.read(_db, "FloatPreference");
        if (! _infoFloatPreference.equals(_existingFloatPreference)) {
          return new RoomOpenHelper.ValidationResult(false, "FloatPreference(secure.storage.FloatPreference).\n"
                  + " Expected:\n" + _infoFloatPreference + "\n"
                  + " Found:\n" + _existingFloatPreference);
        }
        final HashMap<String, TableInfo.Column> _columnsStringPreference = new HashMap<String, TableInfo.Column>(3);
        _columnsStringPreference.put("nameSpace", new TableInfo.Column("nameSpace", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStringPreference.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStringPreference.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoStringPreference = new TableInfo("StringPreference", _columnsStringPreference, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingStringPreference = TableInfo.read(_db, "StringPreference");
        if (! _infoStringPreference.equals(_existingStringPreference)) {
          return new RoomOpenHelper.ValidationResult(false, "StringPreference(secure.storage.StringPreference).\n"
                  + " Expected:\n" + _infoStringPreference + "\n"
                  + " Found:\n" + _existingStringPreference);
        }
        final HashMap<String, TableInfo.Column> _columnsStringSetPreference = new HashMap<String, TableInfo.Column>(3);
        _columnsStringSetPreference.put("nameSpace", new TableInfo.Column("nameSpace", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStringSetPreference.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // StringSetPreference expects TEXT values, the same as StringPreference.
        _columnsStringSetPreference.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoStringSetPreference = new TableInfo("StringSetPreference", _columnsStringSetPreference, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingStringSetPreference = TableInfo.read(_db, "StringSetPreference");
        if (! _infoStringSetPreference.equals(_existingStringSetPreference)) {
          return new RoomOpenHelper.ValidationResult(false, "StringSetPreference(secure.storage.StringSetPreference).\n"
                  + " Expected:\n" + _infoStringSetPreference + "\n"
                  + " Found:\n" + _existingStringSetPreference);
        }
        // Reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9fe5ea147e55db1dea6a4b9fd1f53210", "9fe5ea147e55db1dea6a4b9fd1f53210");
    // The open helper takes the database name from the configuration and the RoomOpenHelper
    // callback above, and the configuration's factory creates it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the six named
    // tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BooleanPreference", "IntPreference", "LongPreference", "FloatPreference", "StringPreference", "StringSetPreference");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so a failure part way rolls them all back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BooleanPreference`");
      _db.execSQL("DELETE FROM `IntPreference`");
      _db.execSQL("DELETE FROM `LongPreference`");
      _db.execSQL("DELETE FROM `FloatPreference`");
      _db.execSQL("DELETE FROM `StringPreference`");
      _db.execSQL("DELETE FROM `StringSetPreference`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful was reached; the checkpoint and
      // VACUUM run after it either way.
      super.endTransaction();
      // In WAL mode the checkpoint copies the write-ahead log into the main file. The cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO class to the converter classes it needs, taken from PreferenceStore_Impl.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PreferenceStore.class, PreferenceStore_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PreferenceStore getPreferenceDao() {
    // The first check avoids the lock once the store exists; the second check inside the lock
    // stops two threads from each creating one.
    if (_preferenceStore != null) {
      return _preferenceStore;
    } else {
      synchronized(this) {
        if(_preferenceStore == null) {
          _preferenceStore = new PreferenceStore_Impl(this);
        }
        return _preferenceStore;
      }
    }
  }
}
