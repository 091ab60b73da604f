/*
 * Room implementation of OfflineDatabase that defines an eight-table schema, checks it on open and
 * builds the DAO. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create, drop,
 * validate and notify around schema version 4, and the configured factory produces the resulting
 * helper. The invalidation tracker watches the same eight tables. clearAllTables empties them in
 * one transaction and then compacts the file. getOfflineDao lazily builds a single OfflineDaoImpl
 * that all callers share.
 */
package com.zennetec.sdk.offline.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineDatabase_Impl extends OfflineDatabase {
  // Lazily built DAO. It is volatile so that a thread reading a non-null value on the unlocked
  // fast path of getOfflineDao sees a fully constructed instance.
  private volatile OfflineDocumentDao _offlineDao;

  // Builds the SQLite helper that Room opens the database through; RoomOpenHelper calls the
  // delegate below on create, open, migration and validation.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 is the schema version. The first hash string after the delegate is the identity hash
    // that RoomOpenHelper compares with the value stored in room_master_table, so it must equal
    // the literal inserted in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps a repeated call from failing on tables that already exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineApplicationList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `applicationListJson` TEXT NOT NULL, `isPending` INTEGER NOT NULL)");
        // The composite key (id, isPending) lets one id hold two rows, one with isPending 0 and
        // one with 1. A second row with the same pair conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineDocument` (`id` TEXT NOT NULL, `documentJson` TEXT NOT NULL, `isPending` INTEGER NOT NULL, PRIMARY KEY(`id`, `isPending`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineSharedScript` (`filename` TEXT NOT NULL, `script` TEXT NOT NULL, `isPending` INTEGER NOT NULL, PRIMARY KEY(`filename`, `isPending`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineAttachment` (`key` TEXT NOT NULL, `localFilename` TEXT NOT NULL, `mimeType` TEXT NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SerializedTemplate` (`itemId` TEXT NOT NULL, `embeddedTemplateId` TEXT NOT NULL, `templateJson` TEXT NOT NULL, PRIMARY KEY(`itemId`, `embeddedTemplateId`))");
        // syncMessage is the only column here without NOT NULL, which matches the false notNull
        // flag checked for it in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PendingOfflineAttachment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `offlineAttachmentEntityKey` TEXT NOT NULL, `uploadUrlModel` TEXT NOT NULL, `date` INTEGER NOT NULL, `label` TEXT NOT NULL, `originalFilename` TEXT NOT NULL, `syncStatus` TEXT NOT NULL, `syncMessage` TEXT)");
        // Non-unique index on the attachment key. onValidateSchema expects this exact name,
        // uniqueness flag and column, so changing it here alone would fail validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PendingOfflineAttachment_offlineAttachmentEntityKey` ON `PendingOfflineAttachment` (`offlineAttachmentEntityKey`)");
        // userClientJson is nullable, unlike the JSON columns of the other tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineUserClient` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userClientJson` TEXT, `isPending` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineAlpFeed` (`id` TEXT NOT NULL, `feedJson` TEXT NOT NULL, `isPending` INTEGER NOT NULL, PRIMARY KEY(`id`, `isPending`))");
        // Room bookkeeping table; the row with id 42 holds the identity hash that is read back on
        // later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a193bfa337824936ce1d3f858a3d034b')");
      }

      // Drops all eight entity tables but leaves room_master_table. It then lets each registered
      // callback react to the destructive migration; the callback list is null when none were
      // registered.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `OfflineApplicationList`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineDocument`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineSharedScript`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineAttachment`");
        _db.execSQL("DROP TABLE IF EXISTS `SerializedTemplate`");
        _db.execSQL("DROP TABLE IF EXISTS `PendingOfflineAttachment`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineUserClient`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineAlpFeed`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Passes first-time creation on to each registered callback after RoomOpenHelper has created
      // the tables.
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
        // The handle is stored and the invalidation tracker initialised before any callback runs,
        // so code reached from a callback already sees the open database.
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
        // Removes full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each table in the order listed, comparing its expected TableInfo with
      // TableInfo.read of the live file. It returns at the first mismatch, so a report names only
      // one table and the later tables go unchecked. Room treats a false result as a failed
      // migration.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsOfflineApplicationList = new HashMap<String, TableInfo.Column>(3);
        // The Column arguments are name, type affinity, notNull, primary-key position (0 when the
        // column is not in the key) and default value. Here id is key column 1 and isPending is
        // not part of the key.
        _columnsOfflineApplicationList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineApplicationList.put("applicationListJson", new TableInfo.Column("applicationListJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineApplicationList.put("isPending", new TableInfo.Column("isPending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineApplicationList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineApplicationList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineApplicationList = new TableInfo("OfflineApplicationList", _columnsOfflineApplicationList, _foreignKeysOfflineApplicationList, _indicesOfflineApplicationList);
        final TableInfo _existingOfflineApplicationList = TableInfo.read(_db, "OfflineApplicationList");
        // TableInfo equality covers columns, foreign keys and indices. The message names the
        // entity class and prints both versions so the difference can be read off.
        if (!_infoOfflineApplicationList.equals(_existingOfflineApplicationList)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineApplicationList(com.zennetec.sdk.offline.db.entity.OfflineApplicationListEntity).\n"
                  + " Expected:\n" + _infoOfflineApplicationList + "\n"
                  + " Found:\n" + _existingOfflineApplicationList);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineDocument = new HashMap<String, TableInfo.Column>(3);
        // In OfflineDocument, id is key position 1 and isPending is position 2, mirroring PRIMARY
        // KEY(`id`, `isPending`). Swapping the positions would no longer match the created table.
        _columnsOfflineDocument.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineDocument.put("documentJson", new TableInfo.Column("documentJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineDocument.put("isPending", new TableInfo.Column("isPending", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineDocument = new TableInfo("OfflineDocument", _columnsOfflineDocument, _foreignKeysOfflineDocument, _indicesOfflineDocument);
        final TableInfo _existingOfflineDocument = TableInfo.read(_db, "OfflineDocument");
        if (!_infoOfflineDocument.equals(_existingOfflineDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineDocument(com.zennetec.sdk.offline.db.entity.OfflineDocumentEntity).\n"
                  + " Expected:\n" + _infoOfflineDocument + "\n"
                  + " Found:\n" + _existingOfflineDocument);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineSharedScript = new HashMap<String, TableInfo.Column>(3);
        _columnsOfflineSharedScript.put("filename", new TableInfo.Column("filename", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineSharedScript.put("script", new TableInfo.Column("script", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineSharedScript.put("isPending", new TableInfo.Column("isPending", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineSharedScript = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineSharedScript = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineSharedScript = new TableInfo("OfflineSharedScript", _columnsOfflineSharedScript, _foreignKeysOfflineSharedScript, _indicesOfflineSharedScript);
        final TableInfo _existingOfflineSharedScript = TableInfo.read(_db, "OfflineSharedScript");
        if (!_infoOfflineSharedScript.equals(_existingOfflineSharedScript)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineSharedScript(com.zennetec.sdk.offline.db.entity.OfflineSharedScriptEntity).\n"
                  + " Expected:\n" + _infoOfflineSharedScript + "\n"
                  + " Found:\n" + _existingOfflineSharedScript);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineAttachment = new HashMap<String, TableInfo.Column>(3);
        _columnsOfflineAttachment.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAttachment.put("localFilename", new TableInfo.Column("localFilename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAttachment.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineAttachment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineAttachment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineAttachment = new TableInfo("OfflineAttachment", _columnsOfflineAttachment, _foreignKeysOfflineAttachment, _indicesOfflineAttachment);
        final TableInfo _existingOfflineAttachment = TableInfo.read(_db, "OfflineAttachment");
        if (!_infoOfflineAttachment.equals(_existingOfflineAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineAttachment(com.zennetec.sdk.offline.db.entity.OfflineAttachmentEntity).\n"
                  + " Expected:\n" + _infoOfflineAttachment + "\n"
                  + " Found:\n" + _existingOfflineAttachment);
        }
        final HashMap<String, TableInfo.Column> _columnsSerializedTemplate = new HashMap<String, TableInfo.Column>(3);
        // itemId and embeddedTemplateId form the two-part key, so one item can store several
        // templates told apart by embeddedTemplateId.
        _columnsSerializedTemplate.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerializedTemplate.put("embeddedTemplateId", new TableInfo.Column("embeddedTemplateId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSerializedTemplate.put("templateJson", new TableInfo.Column("templateJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSerializedTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSerializedTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSerializedTemplate = new TableInfo("SerializedTemplate", _columnsSerializedTemplate, _foreignKeysSerializedTemplate, _indicesSerializedTemplate);
        final TableInfo _existingSerializedTemplate = TableInfo.read(_db, "SerializedTemplate");
        if (!_infoSerializedTemplate.equals(_existingSerializedTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "SerializedTemplate(com.zennetec.sdk.offline.SerializedTemplate).\n"
                  + " Expected:\n" + _infoSerializedTemplate + "\n"
                  + " Found:\n" + _existingSerializedTemplate);
        }
        final HashMap<String, TableInfo.Column> _columnsPendingOfflineAttachment = new HashMap<String, TableInfo.Column>(8);
        _columnsPendingOfflineAttachment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOfflineAttachment.put("offlineAttachmentEntityKey", new TableInfo.Column("offlineAttachmentEntityKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOfflineAttachment.put("uploadUrlModel", new TableInfo.Column("uploadUrlModel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOfflineAttachment.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOfflineAttachment.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOfflineAttachment.put("originalFilename", new TableInfo.Column("originalFilename", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingOfflineAttachment.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false is what lets syncMessage be absent; the other seven columns are required.
        _columnsPendingOfflineAttachment.put("syncMessage", new TableInfo.Column("syncMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingOfflineAttachment = new HashSet<TableInfo.ForeignKey>(0);
        // The expected index set holds the one index created in createAllTables. A missing or
        // extra index on the device makes the equality check fail.
        final HashSet<TableInfo.Index> _indicesPendingOfflineAttachment = new HashSet<TableInfo.Index>(1);
        _indicesPendingOfflineAttachment.add(new TableInfo.Index("index_PendingOfflineAttachment_offlineAttachmentEntityKey", false, Arrays.asList("offlineAttachmentEntityKey")));
        final TableInfo _infoPendingOfflineAttachment = new TableInfo("PendingOfflineAttachment", _columnsPendingOfflineAttachment, _foreignKeysPendingOfflineAttachment, _indicesPendingOfflineAttachment);
        final TableInfo _existingPendingOfflineAttachment = TableInfo.read(_db, "PendingOfflineAttachment");
        if (!_infoPendingOfflineAttachment.equals(_existingPendingOfflineAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "PendingOfflineAttachment(com.zennetec.sdk.offline.db.entity.PendingOfflineAttachmentEntity).\n"
                  + " Expected:\n" + _infoPendingOfflineAttachment + "\n"
                  + " Found:\n" + _existingPendingOfflineAttachment);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineUserClient = new HashMap<String, TableInfo.Column>(3);
        _columnsOfflineUserClient.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable, as declared in createAllTables; marking it true here alone would break
        // validation.
        _columnsOfflineUserClient.put("userClientJson", new TableInfo.Column("userClientJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineUserClient.put("isPending", new TableInfo.Column("isPending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineUserClient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineUserClient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineUserClient = new TableInfo("OfflineUserClient", _columnsOfflineUserClient, _foreignKeysOfflineUserClient, _indicesOfflineUserClient);
        final TableInfo _existingOfflineUserClient = TableInfo.read(_db, "OfflineUserClient");
        if (!_infoOfflineUserClient.equals(_existingOfflineUserClient)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineUserClient(com.zennetec.sdk.offline.db.entity.OfflineUserClientEntity).\n"
                  + " Expected:\n" + _infoOfflineUserClient + "\n"
                  + " Found:\n" + _existingOfflineUserClient);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineAlpFeed = new HashMap<String, TableInfo.Column>(3);
        _columnsOfflineAlpFeed.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAlpFeed.put("feedJson", new TableInfo.Column("feedJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineAlpFeed.put("isPending", new TableInfo.Column("isPending", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineAlpFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineAlpFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineAlpFeed = new TableInfo("OfflineAlpFeed", _columnsOfflineAlpFeed, _foreignKeysOfflineAlpFeed, _indicesOfflineAlpFeed);
        final TableInfo _existingOfflineAlpFeed = TableInfo.read(_db, "OfflineAlpFeed");
        if (!_infoOfflineAlpFeed.equals(_existingOfflineAlpFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineAlpFeed(com.zennetec.sdk.offline.db.entity.OfflineAlpFeedEntity).\n"
                  + " Expected:\n" + _infoOfflineAlpFeed + "\n"
                  + " Found:\n" + _existingOfflineAlpFeed);
        }
        // Reached only when all eight tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "a193bfa337824936ce1d3f858a3d034b", "d2fd77bec519ddaaa5657a44fe0008cf");
    // Names the helper after the configured database name and attaches the callback above, so
    // Room's create, open and migration logic runs.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder configuration chooses the concrete SQLite helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room uses this tracker to notify observers when rows in the listed tables change. Both maps
  // are empty because the schema declares no FTS shadow tables or views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out of this list would not trigger invalidation for its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OfflineApplicationList","OfflineDocument","OfflineSharedScript","OfflineAttachment","SerializedTemplate","PendingOfflineAttachment","OfflineUserClient","OfflineAlpFeed");
  }

  // Deletes every row from the eight tables without dropping them, then reclaims file space.
  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the database was built to allow main-thread queries,
    // because the deletes and VACUUM block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All the deletes share one transaction. If a statement throws, setTransactionSuccessful is
    // skipped and endTransaction rolls every delete back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `OfflineApplicationList`");
      _db.execSQL("DELETE FROM `OfflineDocument`");
      _db.execSQL("DELETE FROM `OfflineSharedScript`");
      _db.execSQL("DELETE FROM `OfflineAttachment`");
      _db.execSQL("DELETE FROM `SerializedTemplate`");
      _db.execSQL("DELETE FROM `PendingOfflineAttachment`");
      _db.execSQL("DELETE FROM `OfflineUserClient`");
      _db.execSQL("DELETE FROM `OfflineAlpFeed`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failed delete, so the checkpoint and VACUUM below also run on the
      // rollback path.
      super.endTransaction();
      // A FULL checkpoint writes the write-ahead log back into the main file before compaction.
      // The returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction
      // opened by the caller is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room which type-converter classes the DAO needs; the list comes from the DAO
  // implementation itself.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OfflineDocumentDao.class, OfflineDaoImpl.getTypeConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The first check avoids locking once the DAO exists, and the
  // second check inside the lock keeps two racing threads from each building a DAO.
  @Override
  public OfflineDocumentDao getOfflineDao() {
    if (_offlineDao != null) {
      return _offlineDao;
    } else {
      synchronized(this) {
        if(_offlineDao == null) {
          _offlineDao = new OfflineDaoImpl(this);
        }
        return _offlineDao;
      }
    }
  }
}
