/*
 * Concrete Room database for BlobDatabase, backed by one SNBlobEntity table that holds a text key,
 * a blob value and an integer timestamp. createOpenHelper hands Room a RoomOpenHelper delegate
 * that creates, drops, validates and opens the schema. createInvalidationTracker registers the
 * table for change tracking. blobDao lazily builds a single RoomBlobStore bound to this database.
 * Room calls the open-helper hooks itself when the database is first opened, so the schema is
 * checked before any DAO query runs.
 */
package com.zennetec.mobilesky.utils;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BlobDatabase_Impl extends BlobDatabase {
  // Volatile so that the double-checked locking in blobDao publishes a fully constructed
  // RoomBlobStore to other threads.
  private volatile BlobStore _blobStore;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The two hash strings passed after the delegate are the identity hashes
    // that RoomOpenHelper compares with the value stored in room_master_table when it opens an
    // existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // key is the primary key, so each key maps to at most one row, and all three columns are
        // NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SNBlobEntity` (`key` TEXT NOT NULL, `value` BLOB NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '17aa6e2da780e42ed194fee1d68a4775')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: the table and all its data are dropped, then each
        // registered callback gets onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `SNBlobEntity`");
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
        // Keeps the open connection before the invalidation tracker is set up on it, then notifies
        // each registered callback.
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
        // Builds the expected table description column by column, with key at primary-key position
        // 1 and the other columns at 0. It compares that with what SQLite reports, and any
        // difference in name, type, nullability or key fails the open with the Expected/Found
        // message.
        final HashMap<String, TableInfo.Column> _columnsSNBlobEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsSNBlobEntity.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSNBlobEntity.put("value", new TableInfo.Column("value", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSNBlobEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSNBlobEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSNBlobEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSNBlobEntity = new TableInfo("SNBlobEntity", _columnsSNBlobEntity, _foreignKeysSNBlobEntity, _indicesSNBlobEntity);
        final TableInfo _existingSNBlobEntity = TableInfo.read(_db, "SNBlobEntity");
        if (! _infoSNBlobEntity.equals(_existingSNBlobEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SNBlobEntity(com.zennetec.mobilesky.utils.SNBlobEntity).\n"
                  + " Expected:\n" + _infoSNBlobEntity + "\n"
                  + " Found:\n" + _existingSNBlobEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "17aa6e2da780e42ed194fee1d68a4775", "47e216d5290a454e4a32e3bf0a52a3b0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only SNBlobEntity is observed; the maps for shadow tables and views are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SNBlobEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below all
    // run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SNBlobEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the log into the main file. VACUUM
      // then shrinks the file, but only when no outer transaction is still open, because SQLite
      // rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Records that RoomBlobStore needs the type converters listed by its getDependencies(), so
    // Room can check that they were supplied when the database was built.
    _typeConvertersMap.put(BlobStore.class, RoomBlobStore.getDependencies());
    return _typeConvertersMap;
  }

  @Override
  public BlobStore blobDao() {
    // The unlocked read serves the common case. The second null check inside the lock stops two
    // threads that both saw null from each creating a RoomBlobStore.
    if (_blobStore != null) {
      return _blobStore;
    } else {
      synchronized(this) {
        if(_blobStore == null) {
          _blobStore = new RoomBlobStore(this);
        }
        return _blobStore;
      }
    }
  }
}
