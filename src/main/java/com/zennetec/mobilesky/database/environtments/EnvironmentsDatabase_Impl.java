/*
 * Implements EnvironmentsDatabase on Room's runtime. createOpenHelper builds the SQLite open
 * helper, whose delegate creates, drops and validates the EnvironmentEntity and Locations tables
 * and sets up the invalidation tracker when the file opens. The tracker lists those same two
 * tables, which is how getAllLive learns of changes. Each DAO is created lazily under this
 * object's lock, and clearAllTables empties both tables in one transaction before compacting the
 * file.
 */
package com.zennetec.mobilesky.database.environtments;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.location.LocationDao;
import app.location.LocationDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EnvironmentsDatabase_Impl extends EnvironmentsDatabase {
  // Written once under the lock in environmentDao and read without it; volatile makes the fully
  // built DAO visible to other threads.
  private volatile EnvironmentDao _environmentDao;

  private volatile LocationDao _locationDao;

  // Builds the open helper. Version 4 and the two strings passed after the delegate decide, on
  // open, whether to create, migrate, accept or reject the file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 4: DatabaseMigrations brings older files to it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // url is the NOT NULL key, so each instance url appears once. force_local_login defaults
        // to 0, so rows inserted without it read as false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EnvironmentEntity` (`url` TEXT NOT NULL, `name` TEXT, `min_version` TEXT, `force_local_login` INTEGER NOT NULL DEFAULT 0, `force_sso_id` TEXT, PRIMARY KEY(`url`))");
        // timestamp is the only key column, so each timestamp value is stored at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Locations` (`timestamp` INTEGER, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`timestamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema's identity string. On later opens it is compared with the first
        // string passed alongside the delegate, so the two must change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f58a8645c1caf3ecc16074b6b2522fa9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room rebuilds the file instead of migrating it. Saved instances and queued
        // locations are lost, and registered callbacks are told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `EnvironmentEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `Locations`");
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
        // The handle and the tracker are set before callbacks run, so a callback's queries and
        // writes are already tracked.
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
        // Removes any FTS sync triggers before a migration; neither table here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected layout is compared with what TableInfo.read finds in the file. Column
        // names, types, nullability, key positions and defaults must all agree.
        final HashMap<String, TableInfo.Column> _columnsEnvironmentEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsEnvironmentEntity.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentEntity.put("min_version", new TableInfo.Column("min_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default of "0" mirrors DEFAULT 0 in createAllTables.
        _columnsEnvironmentEntity.put("force_local_login", new TableInfo.Column("force_local_login", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsEnvironmentEntity.put("force_sso_id", new TableInfo.Column("force_sso_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoEnvironmentEntity = new TableInfo("EnvironmentEntity", _columnsEnvironmentEntity,
            new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingEnvironmentEntity = TableInfo.read(_db, "EnvironmentEntity");
        if (! _infoEnvironmentEntity.equals(_existingEnvironmentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EnvironmentEntity(entity.EnvironmentEntity).\n"
                  + " Expected:\n" + _infoEnvironmentEntity + "\n"
                  + " Found:\n" + _existingEnvironmentEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(3);
        // false then 1: the key column may hold NULL and is the first primary-key column, as in
        // the CREATE statement.
        _columnsLocations.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoLocations = new TableInfo("Locations", _columnsLocations,
            new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingLocations = TableInfo.read(_db, "Locations");
        // A mismatch returns false with both layouts, and the file is refused instead of being
        // opened with the wrong Locations shape.
        if (! _infoLocations.equals(_existingLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "Locations(com.zennetec.mobilesky.database.entities.LocationEntity).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f58a8645c1caf3ecc16074b6b2522fa9", "bcbf8ed50a702030fc352dad175368ae");
    // The file name comes from the configuration; the callback above runs when the helper first
    // opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views. Only writes to these two tables notify LiveData
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EnvironmentEntity", "Locations");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together, or on failure neither does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EnvironmentEntity`");
      _db.execSQL("DELETE FROM `Locations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete; the WAL checkpoint moves pending pages into the main
      // file.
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
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The environments DAO declares no converters, and the list for the locations DAO comes from
    // LocationDaoImpl.
    _typeConvertersMap.put(EnvironmentDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LocationDao.class, LocationDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public EnvironmentDao environmentDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two threads from each creating a DAO.
    if (_environmentDao != null) {
      return _environmentDao;
    } else {
      synchronized(this) {
        if(_environmentDao == null) {
          _environmentDao = new EnvironmentDaoImpl(this);
        }
        return _environmentDao;
      }
    }
  }

  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDaoImpl(this);
        }
        return _locationDao;
      }
    }
  }
}
