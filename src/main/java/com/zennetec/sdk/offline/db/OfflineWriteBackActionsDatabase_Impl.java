/*
 * Opens, creates and validates a SQLite database holding the single table OfflineWriteBackActions,
 * and hands out one shared ItemRepository bound to it. createOpenHelper wraps a RoomOpenHelper
 * delegate in the configured helper factory. The delegate creates or drops the table, checks on
 * open that the table on disk matches the expected columns, and forwards create, open and
 * destructive-migration events to registered callbacks. clearAllTables empties the table and then
 * reclaims file space.
 */
package com.zennetec.sdk.offline.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import data.items.ItemRepository;
import data.items.ItemRepository_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class OfflineWriteBackActionsDatabase_Impl extends OfflineWriteBackActionsDatabase {
  /**
   * Created lazily by getWriteBackDao; volatile so a thread that sees it non-null also sees a
   * fully built repository.
   */
  private volatile ItemRepository actionsDao;

  @Override
  public ItemRepository getWriteBackDao() {
    if (actionsDao != null) {
      return actionsDao;
    } else {
      // The second null check under the lock stops two threads that both saw null from each
      // building an ItemRepository_Impl.
      synchronized(this) {
        if(actionsDao == null) {
          actionsDao = new ItemRepository_Impl(this);
        }
        return actionsDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `OfflineWriteBackActions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, whether or not the delete succeeded; the full WAL
      // checkpoint copies logged pages into the main file so VACUUM can reclaim their space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only OfflineWriteBackActions is tracked; with no shadow tables or views, only writes to it
    // invalidate observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OfflineWriteBackActions");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 is the schema version; the first hash after the delegate is the one createAllTables
    // stores, and RoomOpenHelper compares it with the stored value on open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Names, types, nullability and the primary key here must match the expected TableInfo in
        // onValidateSchema, or a new database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineWriteBackActions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postWriteBackActionBody` TEXT, `actionId` TEXT, `writeBackCreatedOnDate` INTEGER, `syncStatus` TEXT, `syncMessage` TEXT, `actionName` TEXT, `paramValueList` TEXT, `redirection` TEXT, `parameterMetaData` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5bfe72cdaba7b30dc6b81821c034f4a')");
      }

      // Used for a destructive migration: drops the table, then tells each callback.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `OfflineWriteBackActions`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the tracker initialised before callbacks run, so a callback that
        // queries through this database finds it ready.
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

      // Compares the expected table description with what TableInfo.read finds on disk; any
      // difference in a column's name, type, nullability or primary-key position fails with both
      // descriptions in the message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsOfflineWriteBackActions = new HashMap<String, TableInfo.Column>(10);
        // id is the only NOT NULL and only primary-key column, at position 1; every other column
        // is nullable with no default.
        _columnsOfflineWriteBackActions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWriteBackActions.put("postWriteBackActionBody", new TableInfo.Column("postWriteBackActionBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWriteBackActions.put("actionId", new TableInfo.Column("actionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWriteBackActions.put("writeBackCreatedOnDate", new TableInfo.Column("writeBackCreatedOnDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWriteBackActions.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWriteBackActions.put("syncMessage", new TableInfo.Column("syncMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWriteBackActions.put("actionName", new TableInfo.Column("actionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWriteBackActions.put("paramValueList", new TableInfo.Column("paramValueList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWriteBackActions.put("redirection", new TableInfo.Column("redirection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWriteBackActions.put("parameterMetaData", new TableInfo.Column("parameterMetaData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineWriteBackActions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineWriteBackActions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineWriteBackActions = new TableInfo("OfflineWriteBackActions", _columnsOfflineWriteBackActions, _foreignKeysOfflineWriteBackActions, _indicesOfflineWriteBackActions);
        final TableInfo _existingOfflineWriteBackActions = TableInfo.read(_db, "OfflineWriteBackActions");
        if (! _infoOfflineWriteBackActions.equals(_existingOfflineWriteBackActions)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineWriteBackActions(com.zennetec.sdk.offline.db.entity.OfflineWriteBackActionEntity).\n"
                  + " Expected:\n" + _infoOfflineWriteBackActions + "\n"
                  + " Found:\n" + _existingOfflineWriteBackActions);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f5bfe72cdaba7b30dc6b81821c034f4a", "1637d10193191c8d1aa1753d08295eaa");
    // Registers the RoomOpenHelper as the SQLite callback, so create, upgrade and open events
    // reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the converter classes ItemRepository_Impl needs, so converters supplied in the
   * configuration can be matched to it.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ItemRepository.class, ItemRepository_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
