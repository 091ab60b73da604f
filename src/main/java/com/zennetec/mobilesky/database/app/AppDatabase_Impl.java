/*
 * Implements AppDatabase on Room's runtime. createOpenHelper builds the SQLite open helper, whose
 * delegate creates, drops and validates the Notification and FavoriteApplicationEntity tables and
 * sets up the invalidation tracker when the file opens. The tracker is built from the same two
 * table names, and it is what makes the DAOs' LiveData queries run again after writes commit. Each
 * DAO is created lazily, once per database object, and shares this object's connection and
 * transaction methods. clearAllTables empties both tables in one transaction and then compacts the
 * file.
 */
package com.zennetec.mobilesky.database.app;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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
public final class AppDatabase_Impl extends AppDatabase {
  // Written once under the lock in pushNotificationDao and read without it; volatile makes the
  // fully built DAO visible to other threads.
  private volatile PushNotificationDao _pushNotificationDao;

  private volatile FavoriteApplicationDao _favoriteApplicationDao;

  // Room calls this once per database object. The version 2 and the two strings passed after the
  // delegate let RoomOpenHelper decide, on open, whether to create, migrate, accept or reject the
  // file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2: DatabaseMigrations adds the link column to version 1 files.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Twenty columns. SQLite fills notificationId when a row is inserted with it null, and
        // dateReceived and isUnread must always be set. The rest are optional text, including four
        // label/backgroundColor/fontColor triples prefixed status, id, desc and additionalInfo.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`notificationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `instanceId` TEXT, `instanceName` TEXT, `message` TEXT, `redirection` TEXT, `link` TEXT, `dateReceived` INTEGER NOT NULL, `isUnread` INTEGER NOT NULL, `status_label` TEXT, `status_backgroundColor` TEXT, `status_fontColor` TEXT, `id_label` TEXT, `id_backgroundColor` TEXT, `id_fontColor` TEXT, `desc_label` TEXT, `desc_backgroundColor` TEXT, `desc_fontColor` TEXT, `additionalInfo_label` TEXT, `additionalInfo_backgroundColor` TEXT, `additionalInfo_fontColor` TEXT)");
        // The application id is the primary key, so each id is stored at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteApplicationEntity` (`applicationId` TEXT NOT NULL, PRIMARY KEY(`applicationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema's identity string. On later opens RoomOpenHelper compares it with the
        // first string passed alongside the delegate, so the two must change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f0d2f9b7ad42b7e87c59b01d3f8440fb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room rebuilds the file instead of migrating it. All stored notifications and
        // favorites are lost, and registered callbacks are told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `Notification`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteApplicationEntity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created, after createAllTables, so callbacks see the
        // empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle and the invalidation tracker are set before any callback runs, so a
        // callback that queries or writes already has its table changes tracked.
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
        // Removes any FTS sync triggers before a migration; neither table created here is an FTS
        // table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected schema is rebuilt column by column and compared with what TableInfo.read
        // finds in the file. Type, nullability and primary-key position must all match.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(20);
        // The 1 marks notificationId as the first and only primary-key column; the text columns
        // pass false because they allow NULL.
        _columnsNotification.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("instanceId", new TableInfo.Column("instanceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("instanceName", new TableInfo.Column("instanceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("redirection", new TableInfo.Column("redirection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("dateReceived", new TableInfo.Column("dateReceived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("isUnread", new TableInfo.Column("isUnread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("status_label", new TableInfo.Column("status_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("status_backgroundColor", new TableInfo.Column("status_backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("status_fontColor", new TableInfo.Column("status_fontColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("id_label", new TableInfo.Column("id_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("id_backgroundColor", new TableInfo.Column("id_backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("id_fontColor", new TableInfo.Column("id_fontColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("desc_label", new TableInfo.Column("desc_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("desc_backgroundColor", new TableInfo.Column("desc_backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("desc_fontColor", new TableInfo.Column("desc_fontColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("additionalInfo_label", new TableInfo.Column("additionalInfo_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("additionalInfo_backgroundColor", new TableInfo.Column("additionalInfo_backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("additionalInfo_fontColor", new TableInfo.Column("additionalInfo_fontColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification,
            new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
        // On a mismatch, such as a file that lacks the link column, the result is false and
        // carries both layouts. RoomOpenHelper then refuses to open the file.
        if (! _infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "Notification(com.zennetec.mobilesky.database.app.PushNotificationEntity).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // Same check for the favorites table, which has one non-null TEXT column serving as its
        // primary key.
        final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(1);
        _columnsFavorites.put("applicationId", new TableInfo.Column("applicationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoFavorites = new TableInfo("FavoriteApplicationEntity", _columnsFavorites,
            new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingFavorites = TableInfo.read(_db, "FavoriteApplicationEntity");
        if (! _infoFavorites.equals(_existingFavorites)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteApplicationEntity(com.zennetec.mobilesky.database.app.FavoriteApplicationEntity).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f0d2f9b7ad42b7e87c59b01d3f8440fb", "e5abcfa981f124ea0e0267778f538aa6");
    // The file name comes from the configuration. The callback above drives creation, migration
    // and validation when the helper first opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The tracker watches
    // only the two named tables, so a LiveData query over any other table would not refresh.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Notification", "FavoriteApplicationEntity");
  }

  @Override
  public void clearAllTables() {
    // Deleting everything is blocking work, so this throws on the main thread unless the builder
    // allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together, or on failure neither does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Notification`");
      _db.execSQL("DELETE FROM `FavoriteApplicationEntity`");
      super.setTransactionSuccessful();
    } finally {
      // Cleanup runs even when a delete failed; the WAL checkpoint pushes pending pages into the
      // main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when the caller still holds an outer
      // transaction, and otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room checks these lists against the converters supplied when the database was built; the
    // favorites DAO lists none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PushNotificationDao.class, NotificationDaoImpl.getDependencies());
    _typeConvertersMap.put(FavoriteApplicationDao.class, FavoriteApplicationDaoImpl.getDependencies());
    return _typeConvertersMap;
  }

  @Override
  public PushNotificationDao pushNotificationDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two threads from each creating a DAO.
    if (_pushNotificationDao != null) {
      return _pushNotificationDao;
    } else {
      synchronized(this) {
        if(_pushNotificationDao == null) {
          _pushNotificationDao = new NotificationDaoImpl(this);
        }
        return _pushNotificationDao;
      }
    }
  }

  @Override
  public FavoriteApplicationDao favoriteApplicationDao() {
    // Same lazy, once-only creation for the favorites DAO, guarded by the same lock on this
    // database object.
    if (_favoriteApplicationDao != null) {
      return _favoriteApplicationDao;
    } else {
      synchronized(this) {
        if(_favoriteApplicationDao == null) {
          _favoriteApplicationDao = new FavoriteApplicationDaoImpl(this);
        }
        return _favoriteApplicationDao;
      }
    }
  }
}
