/*
 * Room DAO that maps OfflineDocumentDao onto seven SQLite tables: shared scripts, stored
 * attachments, ALP feeds, the application list, documents, the user client and queued uploads.
 * Five tables carry isPending and so hold two generations of rows: inserts write whole rows with
 * INSERT OR REPLACE, flag-filtered deletes drop one generation, and UPDATE OR REPLACE statements
 * promote pending rows to committed. Every write runs in its own transaction around an adapter or
 * shared statement built in the constructor. Reads either query at once on the calling thread or
 * return a Single or LiveData that queries only when subscribed or observed.
 */
package com.zennetec.sdk.offline.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennetec.sdk.offline.SyncStatus;
import com.zennetec.sdk.offline.db.entity.OfflineAlpFeedEntity;
import com.zennetec.sdk.offline.db.entity.OfflineApplicationListEntity;
import com.zennetec.sdk.offline.db.entity.OfflineAttachmentEntity;
import com.zennetec.sdk.offline.db.entity.OfflineDocumentEntity;
import com.zennetec.sdk.offline.db.entity.OfflineSharedScriptEntity;
import com.zennetec.sdk.offline.db.entity.OfflineUserClientEntity;
import com.zennetec.sdk.offline.db.entity.PendingOfflineAttachmentEntity;
import com.zennetec.sdk.rest.models.general.UrlModel;

import io.reactivex.rxjava3.core.Single;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of OfflineDocumentDao over the tables of OfflineDatabase. Every value reaches
 * SQLite as a bound argument; the 0 and 1 written into the statements are the isPending flags.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineDaoImpl extends OfflineDocumentDao {
  // The database that all adapters, statements and queries run against; each write method begins
  // and ends its own transaction on it.
  private final RoomDatabase __db;

  // Each insertion adapter owns one INSERT OR REPLACE statement and binds an entity's fields into
  // it by column position; the statement is compiled on the first insert and reused afterwards.
  private final EntityInsertionAdapter<OfflineSharedScriptEntity> __insertionAdapterOfOfflineSharedScriptEntity;
  private final EntityInsertionAdapter<OfflineAttachmentEntity> __insertionAdapterOfOfflineAttachmentEntity;
  private final EntityInsertionAdapter<OfflineAlpFeedEntity> __insertionAdapterOfOfflineAlpFeedEntity;
  private final EntityInsertionAdapter<OfflineApplicationListEntity> __insertionAdapterOfOfflineApplicationListEntity;
  private final EntityInsertionAdapter<OfflineDocumentEntity> __insertionAdapterOfOfflineDocumentEntity;
  private final EntityInsertionAdapter<OfflineUserClientEntity> __insertionAdapterOfOfflineUserClientEntity;
  private final EntityInsertionAdapter<PendingOfflineAttachmentEntity> __insertionAdapterOfPendingOfflineAttachmentEntity;

  // One converter instance serves the pending-upload adapter and both pending-upload readers,
  // pairing serializeUrl with parseUrl, toTimestamp with toDate and enumName with toEnum.
  private final OfflineTypeConverters __offlineTypeConverters = new OfflineTypeConverters();

  // Each shared statement is lent out by acquire and given back by release; a caller that finds it
  // already lent gets a freshly compiled copy, so two threads never bind arguments into the same
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;
  private final SharedSQLiteStatement __preparedStmtOfDeleteDocuments;
  private final SharedSQLiteStatement __preparedStmtOfClearDocuments;
  private final SharedSQLiteStatement __preparedStmtOfRemoveOrphans;
  private final SharedSQLiteStatement __preparedStmtOfRemoveDocument;
  private final SharedSQLiteStatement __preparedStmtOfRemoveExpiredHeaders;
  private final SharedSQLiteStatement __preparedStmtOfRemoveExpiredPayloads;
  private final SharedSQLiteStatement __preparedStmtOfReset;
  private final SharedSQLiteStatement __preparedStmtOfDeleteMarks;
  private final SharedSQLiteStatement __preparedStmtOfPurgeRecords;
  private final SharedSQLiteStatement __preparedStmtOfOptimize;
  private final SharedSQLiteStatement __preparedStmtOfDeleteCache;
  private final SharedSQLiteStatement __preparedStmtOfCompact;
  private final SharedSQLiteStatement __preparedStmtOfVacuum;
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecords;
  private final SharedSQLiteStatement __preparedStmtOfClearCache;
  private final SharedSQLiteStatement __preparedStmtOfRemoveFile;
  private final SharedSQLiteStatement __preparedStmtOfFlush;
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;
  private final SharedSQLiteStatement __preparedStmtOfTruncate;
  private final SharedSQLiteStatement __preparedStmtOfRollback;
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCount;

  // Builds the adapters and statements without touching the database; each SQL string is taken
  // from createQuery only when its statement is first acquired.
  public OfflineDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineSharedScriptEntity = new EntityInsertionAdapter<OfflineSharedScriptEntity>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE turns a key clash into replacing the old row, so writing a script
        // again under a known key overwrites it instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `OfflineSharedScript` (`filename`,`script`,`isPending`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, OfflineSharedScriptEntity value) {
        if (value.filename == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.filename);
        }
        if (value.script == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.script);
        }
        // Booleans go in as 1 or 0, the same numbers the flag-filtered statements bind, so an
        // entity with isPending true is the one matched by isPending = 1.
        final int _tmp = value.isPending ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    this.__insertionAdapterOfOfflineAttachmentEntity = new EntityInsertionAdapter<OfflineAttachmentEntity>(__db) {
      @Override
      protected String createQuery() {
        // This table has no isPending column, so a stored attachment row is visible to readers as
        // soon as it is written, with no promotion step.
        return "INSERT OR REPLACE INTO `OfflineAttachment` (`key`,`localFilename`,`mimeType`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, OfflineAttachmentEntity value) {
        if (value.key == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.key);
        }
        if (value.localFilename == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.localFilename);
        }
        if (value.mimeType == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.mimeType);
        }
      }
    };
    this.__insertionAdapterOfOfflineAlpFeedEntity = new EntityInsertionAdapter<OfflineAlpFeedEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `OfflineAlpFeed` (`id`,`feedJson`,`isPending`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, OfflineAlpFeedEntity value) {
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
        if (value.feedJson == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.feedJson);
        }
        final int _tmp = value.isPending ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    this.__insertionAdapterOfOfflineApplicationListEntity = new EntityInsertionAdapter<OfflineApplicationListEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif maps an id of 0 to NULL, so an entity that was never read back is inserted
        // without an explicit id, while an entity carrying, say, id 5 from getSyncDao binds 5 and
        // replaces row 5.
        return "INSERT OR REPLACE INTO `OfflineApplicationList` (`id`,`applicationListJson`,`isPending`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, OfflineApplicationListEntity value) {
        // The id is bound as a primitive long, so an entity never given an id binds 0 and reaches
        // the nullif in the statement.
        statement.bindLong(1, value.id);
        if (value.applicationListJson == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.applicationListJson);
        }
        final int _tmp = value.isPending ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    this.__insertionAdapterOfOfflineDocumentEntity = new EntityInsertionAdapter<OfflineDocumentEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `OfflineDocument` (`id`,`documentJson`,`isPending`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, OfflineDocumentEntity value) {
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
        if (value.documentJson == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.documentJson);
        }
        final int _tmp = value.isPending ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    this.__insertionAdapterOfOfflineUserClientEntity = new EntityInsertionAdapter<OfflineUserClientEntity>(__db) {
      @Override
      protected String createQuery() {
        // Same nullif rule as the application list: a user client with id 0 is inserted as a new
        // row, while one read back by getPendingDocuments keeps its id and overwrites its own row.
        return "INSERT OR REPLACE INTO `OfflineUserClient` (`id`,`userClientJson`,`isPending`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, OfflineUserClientEntity value) {
        statement.bindLong(1, value.id);
        if (value.userClientJson == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.userClientJson);
        }
        final int _tmp = value.isPending ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    this.__insertionAdapterOfPendingOfflineAttachmentEntity = new EntityInsertionAdapter<PendingOfflineAttachmentEntity>(__db) {
      @Override
      protected String createQuery() {
        // Eight columns in the order bind fills them; localId goes into the id column, so a queued
        // upload with localId 0 is inserted without an explicit id through nullif.
        return "INSERT OR REPLACE INTO `PendingOfflineAttachment` (`id`,`offlineAttachmentEntityKey`,`uploadUrlModel`,`date`,`label`,`originalFilename`,`syncStatus`,`syncMessage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PendingOfflineAttachmentEntity value) {
        statement.bindLong(1, value.localId);
        if (value.offlineAttachmentEntityKey == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.offlineAttachmentEntityKey);
        }
        // The UrlModel is stored as the text serializeUrl returns; a null result is written as
        // NULL, and the readers turn the text back with parseUrl.
        final String _tmp = __offlineTypeConverters.serializeUrl(value.uploadUrlModel);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // toTimestamp returns a primitive long, so this path always writes a number into date;
        // readers pass a NULL column to toDate as a null Long.
        final long _tmp_1 = __offlineTypeConverters.toTimestamp(value.date);
        statement.bindLong(4, _tmp_1);
        if (value.label == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.label);
        }
        if (value.originalFilename == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.originalFilename);
        }
        // The sync status is stored as the string from enumName and mapped back by toEnum when
        // read.
        final String _tmp_2 = __offlineTypeConverters.enumName(value.syncStatus);
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        if (value.syncMessage == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.syncMessage);
        }
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Arguments go JSON first, then id, then the pending flag; updateStatus binds its
        // parameters in that order.
        final String _query = "UPDATE OfflineDocument SET documentJson = ? WHERE id = ? AND isPending = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDocuments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineDocument WHERE isPending = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearDocuments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineDocument";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveOrphans = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE settles a uniqueness clash during the update by deleting the row already
        // holding that key, so a promoted pending row takes the place of its committed counterpart
        // instead of aborting the whole update.
        final String _query = "UPDATE OR REPLACE OfflineDocument SET isPending = 0 WHERE isPending = 1";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveDocument = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineDocument WHERE id = ? AND isPending = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveExpiredHeaders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineApplicationList WHERE isPending = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveExpiredPayloads = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OR REPLACE OfflineApplicationList SET isPending = 0 WHERE isPending = 1";
        return _query;
      }
    };
    this.__preparedStmtOfReset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineApplicationList";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMarks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineUserClient WHERE isPending = ?";
        return _query;
      }
    };
    this.__preparedStmtOfPurgeRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OR REPLACE OfflineUserClient SET isPending = 0 WHERE isPending = 1";
        return _query;
      }
    };
    this.__preparedStmtOfOptimize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineUserClient";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineSharedScript WHERE isPending = ?";
        return _query;
      }
    };
    this.__preparedStmtOfCompact = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OR REPLACE OfflineSharedScript SET isPending = 0 WHERE isPending = 1";
        return _query;
      }
    };
    this.__preparedStmtOfVacuum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineSharedScript";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineAlpFeed WHERE isPending = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OR REPLACE OfflineAlpFeed SET isPending = 0 WHERE isPending = 1";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineAlpFeed WHERE id = ? AND isPending = ?";
        return _query;
      }
    };
    this.__preparedStmtOfFlush = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineAlpFeed";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // key is wrapped in backticks because KEY is an SQLite keyword; every attachment query
        // quotes it the same way.
        final String _query = "DELETE FROM OfflineAttachment WHERE `key` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PendingOfflineAttachment";
        return _query;
      }
    };
    this.__preparedStmtOfRollback = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PendingOfflineAttachment";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PendingOfflineAttachment WHERE id = ?";
        return _query;
      }
    };
  }

  // Writes one OfflineSharedScript row. If insert throws, setTransactionSuccessful is skipped and
  // endTransaction in the finally block rolls the write back; every write method in this class
  // follows the same shape.
  @Override
  void insertAndPublish(final OfflineSharedScriptEntity reportJson) {
    // Room's guard against running this blocking transaction from inside a coroutine transaction
    // of the same database; it throws rather than proceed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineSharedScriptEntity.insert(reportJson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores one attachment mapping of key, local file name and mime type; a second call with a
  // clashing key replaces the earlier row in full.
  @Override
  public void insertDocument(final OfflineAttachmentEntity document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineAttachmentEntity.insert(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one ALP feed row; storePayload passes true, so feeds from a download stay out of
  // isPending = 0 reads until clearCache promotes them.
  @Override
  public void insertEntry(final OfflineAlpFeedEntity header) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineAlpFeedEntity.insert(header);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one application list row; whether it adds a row or replaces one follows the adapter's
  // nullif rule on the entity's id.
  @Override
  public void insertStats(final OfflineApplicationListEntity document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineApplicationListEntity.insert(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one document row; storePayload passes the document's "Id" and true, so a downloaded
  // document stays staged until removeOrphans promotes it.
  @Override
  public void insertRecord(final OfflineDocumentEntity connectJson) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineDocumentEntity.insert(connectJson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the user client row through the insertion adapter: an entity with id 0 becomes a new
  // row, and one carrying a read-back id replaces that row.
  @Override
  public void updateRecord(final OfflineUserClientEntity header) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineUserClientEntity.insert(header);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Queues one upload or, for a localId already present, replaces that queued row in full, so
  // every field must be set again and not only the changed ones.
  @Override
  public void updateHeader(final PendingOfflineAttachmentEntity header) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPendingOfflineAttachmentEntity.insert(header);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets documentJson to status on the document whose id is readId and whose pending flag equals
  // the parameter named id. Example: ("A", "{}", true) binds "{}", "A" and 1 and changes only A's
  // staged row.
  @Override
  public void updateStatus(final String readId, final String status, final boolean id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (readId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readId);
    }
    _argIndex = 3;
    final int _tmp_id = id ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_id);
    // Arguments are bound before the transaction starts, and the outer finally returns the
    // statement to its shared slot even when execution or commit throws; every statement-based
    // method here keeps this order.
    try {
      __db.beginTransaction();
      try {
        // The changed-row count is not returned, so a statement that matches no row completes
        // normally.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  // Deletes one generation of documents: false removes every committed row, true every staged one.
  // Together with removeOrphans this lets a caller either discard a staged download or clear the
  // committed rows and then promote the staged ones.
  @Override
  void deleteDocuments(final boolean isPending) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDocuments.acquire();
    int _argIndex = 1;
    final int _tmp_isPending = isPending ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_isPending);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDocuments.release(_stmt);
    }
  }

  // Empties OfflineDocument of both generations at once; the flag is not consulted.
  @Override
  public void clearDocuments() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDocuments.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearDocuments.release(_stmt);
    }
  }

  // Promotes every staged document to committed in one statement. If a committed row with the same
  // key already exists, OR REPLACE deletes it so the promoted row takes its place; documents
  // present only on the committed side are left as they are.
  @Override
  void removeOrphans() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveOrphans.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveOrphans.release(_stmt);
    }
  }

  // Deletes document id from the chosen generation only, so a copy in the other generation stays.
  // A null id binds NULL, and because = never matches NULL in SQLite, the call then deletes
  // nothing.
  @Override
  void removeDocument(final String id, final boolean isPending) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDocument.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    final int _tmp_isPending = isPending ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_isPending);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveDocument.release(_stmt);
    }
  }

  // Deletes the application list rows of one generation: false drops the committed list, true the
  // staged one that saveApplications writes.
  @Override
  void removeExpiredHeaders(final boolean isPending) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveExpiredHeaders.acquire();
    int _argIndex = 1;
    final int _tmp_isPending = isPending ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_isPending);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveExpiredHeaders.release(_stmt);
    }
  }

  // Promotes staged application lists; from then on getSyncDao, which reads only isPending = 0,
  // returns the promoted list, and OR REPLACE settles any key clash in favour of the promoted row.
  @Override
  void removeExpiredPayloads() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveExpiredPayloads.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveExpiredPayloads.release(_stmt);
    }
  }

  // Deletes every application list row of both generations, after which getSyncDao returns null.
  @Override
  void reset() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReset.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfReset.release(_stmt);
    }
  }

  // Deletes the user client rows of one generation: false removes the committed client, true a
  // staged one written by storePayload.
  @Override
  void deleteMarks(final boolean isPending) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMarks.acquire();
    int _argIndex = 1;
    final int _tmp_isPending = isPending ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_isPending);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMarks.release(_stmt);
    }
  }

  // Promotes the staged user client so that getPendingDocuments(false) returns it; a key clash
  // with a committed row is resolved by deleting that row.
  @Override
  void purgeRecords() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeRecords.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfPurgeRecords.release(_stmt);
    }
  }

  // Deletes every user client row of both generations; getPendingDocuments then returns null for
  // either flag.
  @Override
  public void optimize() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOptimize.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfOptimize.release(_stmt);
    }
  }

  // Deletes the shared scripts of one generation only; the other generation is untouched.
  @Override
  void deleteCache(final boolean isPending) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCache.acquire();
    int _argIndex = 1;
    final int _tmp_isPending = isPending ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_isPending);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCache.release(_stmt);
    }
  }

  // Promotes staged shared scripts; only after this do they appear in getPendingIds, which reads
  // committed scripts. A staged script whose key matches a committed one replaces it.
  @Override
  void compact() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCompact.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfCompact.release(_stmt);
    }
  }

  // Deletes every shared script row, staged and committed alike.
  @Override
  public void vacuum() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfVacuum.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfVacuum.release(_stmt);
    }
  }

  // Deletes the ALP feeds of one generation only; the other generation is untouched.
  @Override
  void deleteRecords(final boolean isPending) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecords.acquire();
    int _argIndex = 1;
    final int _tmp_isPending = isPending ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_isPending);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteRecords.release(_stmt);
    }
  }

  // Promotes staged ALP feeds to committed; a staged feed with the same key as a committed one
  // replaces it, while committed feeds missing from the staged set stay.
  @Override
  void clearCache() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCache.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearCache.release(_stmt);
    }
  }

  // Deletes feed id from the chosen generation only; as with removeDocument, a null id matches no
  // row.
  @Override
  void removeFile(final String id, final boolean isPending) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFile.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    final int _tmp_isPending = isPending ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_isPending);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveFile.release(_stmt);
    }
  }

  // Deletes every ALP feed row of both generations.
  @Override
  public void flush() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfFlush.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfFlush.release(_stmt);
    }
  }

  // Removes the attachment row whose key matches; only the database row goes, and nothing in this
  // method touches the file named by localFilename.
  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Deletes every queued upload row in one statement; observers of observePendingHeaders get a
  // re-query because the table changed.
  @Override
  public void truncate() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncate.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfTruncate.release(_stmt);
    }
  }

  // Deletes every queued upload row with the same statement truncate runs, in a transaction of its
  // own.
  @Override
  public void rollback() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRollback.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRollback.release(_stmt);
    }
  }

  // Deletes the queued upload whose id equals count, the localId the adapter wrote:
  // deleteByCount(3) removes row 3 alone, and an id with no row deletes nothing.
  @Override
  public void deleteByCount(final int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, count);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByCount.release(_stmt);
    }
  }

  // Returns a Single that reads all ALP feeds of the chosen generation each time it is subscribed.
  // The flag is bound now, while the query runs later on the subscribing thread, and an empty
  // table yields an empty list rather than an error.
  @Override
  public Single<List<OfflineAlpFeedEntity>> getRecordsSingle(final boolean xyz) {
    final String _sql = "SELECT * FROM OfflineAlpFeed WHERE isPending = ?";
    // Takes a query object from Room's shared pool, sized for one bound argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp_xyz = xyz ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_xyz);
    return RxRoom.createSingle(new Callable<List<OfflineAlpFeedEntity>>() {
      @Override
      public List<OfflineAlpFeedEntity> call() throws Exception {
        // false skips copying the cursor into memory and null passes no cancellation signal; the
        // cursor is closed in the finally block once the rows are copied out.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFeedJson = CursorUtil.getColumnIndexOrThrow(_cursor, "feedJson");
          final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
          final List<OfflineAlpFeedEntity> _result = new ArrayList<OfflineAlpFeedEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OfflineAlpFeedEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpFeedJson;
            if (_cursor.isNull(_cursorIndexOfFeedJson)) {
              _tmpFeedJson = null;
            } else {
              _tmpFeedJson = _cursor.getString(_cursorIndexOfFeedJson);
            }
            final boolean _tmpIsPending;
            final int _tmp = _cursor.getInt(_cursorIndexOfIsPending);
            // Any nonzero value reads back as true, so the flag survives the 1/0 round trip made
            // by the insertion adapter.
            _tmpIsPending = _tmp != 0;
            _item = new OfflineAlpFeedEntity(_tmpId,_tmpFeedJson,_tmpIsPending);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage-collected, not after each run, because every
        // new subscription executes the same bound query again.
        _statement.release();
      }
    });
  }

  // Reads at once the first user client row whose flag equals istempid, or returns null when that
  // generation has none; with no ORDER BY, LIMIT 1 returns whichever row SQLite meets first.
  @Override
  public OfflineUserClientEntity getPendingDocuments(final boolean istempid) {
    final String _sql = "SELECT * FROM OfflineUserClient WHERE isPending = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp_istempid = istempid ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_istempid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserClientJson = CursorUtil.getColumnIndexOrThrow(_cursor, "userClientJson");
      final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
      final OfflineUserClientEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpUserClientJson;
        if (_cursor.isNull(_cursorIndexOfUserClientJson)) {
          _tmpUserClientJson = null;
        } else {
          _tmpUserClientJson = _cursor.getString(_cursorIndexOfUserClientJson);
        }
        final boolean _tmpIsPending;
        final int _tmp = _cursor.getInt(_cursorIndexOfIsPending);
        _tmpIsPending = _tmp != 0;
        _result = new OfflineUserClientEntity(_tmpUserClientJson,_tmpIsPending);
        // The id is set after construction because the constructor takes only the JSON and the
        // flag; keeping it lets a later updateRecord with this entity replace the same row instead
        // of adding one through nullif.
        _result.id = _cursor.getLong(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Synchronous reads release the pooled query right after use, unlike the Single and LiveData
      // readers, which hold theirs until finalize.
      _statement.release();
    }
  }

  // Counts queued uploads when subscribed; COUNT(*) always yields one row, so an empty queue gives
  // 0.
  @Override
  public Single<Integer> countDocuments() {
    final String _sql = "SELECT COUNT(*) FROM PendingOfflineAttachment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // On subscription, returns the key of every stored attachment in the order SQLite yields them; a
  // NULL key comes back as a null element.
  @Override
  public Single<List<String>> getAllDocumentIdsSingle() {
    final String _sql = "SELECT `key` FROM OfflineAttachment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns, synchronously, the localFilename of every stored attachment row rather than its key;
  // NULL file names become null elements, so callers iterating the list must expect them.
  @Override
  public List<String> getAllDocumentIds() {
    final String _sql = "SELECT localFilename FROM OfflineAttachment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the feed with this id in the chosen generation, or null; a null id matches no row.
  @Override
  public OfflineAlpFeedEntity getDocumentRecord(final String isTempId, final boolean synced) {
    final String _sql = "SELECT * FROM OfflineAlpFeed WHERE id = ? AND isPending = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (isTempId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, isTempId);
    }
    _argIndex = 2;
    final int _tmp_synced = synced ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_synced);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFeedJson = CursorUtil.getColumnIndexOrThrow(_cursor, "feedJson");
      final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
      final OfflineAlpFeedEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpFeedJson;
        if (_cursor.isNull(_cursorIndexOfFeedJson)) {
          _tmpFeedJson = null;
        } else {
          _tmpFeedJson = _cursor.getString(_cursorIndexOfFeedJson);
        }
        final boolean _tmpIsPending;
        final int _tmp = _cursor.getInt(_cursorIndexOfIsPending);
        _tmpIsPending = _tmp != 0;
        _result = new OfflineAlpFeedEntity(_tmpId,_tmpFeedJson,_tmpIsPending);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData that runs the query when first observed and again whenever
  // PendingOfflineAttachment is written, for example by updateHeader, truncate or deleteByCount;
  // without an active observer nothing is queried.
  @Override
  public LiveData<List<PendingOfflineAttachmentEntity>> observePendingHeaders() {
    final String _sql = "SELECT * FROM PendingOfflineAttachment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which writes trigger a re-query, and false
    // runs the callable outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PendingOfflineAttachment"}, false, new Callable<List<PendingOfflineAttachmentEntity>>() {
      @Override
      public List<PendingOfflineAttachmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOfflineAttachmentEntityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineAttachmentEntityKey");
          final int _cursorIndexOfUploadUrlModel = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrlModel");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfOriginalFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFilename");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSyncMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMessage");
          final List<PendingOfflineAttachmentEntity> _result = new ArrayList<PendingOfflineAttachmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PendingOfflineAttachmentEntity _item;
            final int _tmpLocalId;
            // The id column becomes the entity's localId, the same value updateHeader writes back
            // and deleteByCount matches.
            _tmpLocalId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpOfflineAttachmentEntityKey;
            if (_cursor.isNull(_cursorIndexOfOfflineAttachmentEntityKey)) {
              _tmpOfflineAttachmentEntityKey = null;
            } else {
              _tmpOfflineAttachmentEntityKey = _cursor.getString(_cursorIndexOfOfflineAttachmentEntityKey);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUploadUrlModel)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUploadUrlModel);
            }
            // parseUrl receives null for a NULL column; what it returns then is up to the
            // converter.
            final UrlModel _tmpUploadUrlModel = __offlineTypeConverters.parseUrl(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            // date is read as a nullable Long, so a NULL column reaches toDate as null instead of
            // 0.
            final Date _tmpDate = __offlineTypeConverters.toDate(_tmp_1);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpOriginalFilename;
            if (_cursor.isNull(_cursorIndexOfOriginalFilename)) {
              _tmpOriginalFilename = null;
            } else {
              _tmpOriginalFilename = _cursor.getString(_cursorIndexOfOriginalFilename);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            final SyncStatus _tmpSyncStatus = __offlineTypeConverters.toEnum(_tmp_2);
            final String _tmpSyncMessage;
            if (_cursor.isNull(_cursorIndexOfSyncMessage)) {
              _tmpSyncMessage = null;
            } else {
              _tmpSyncMessage = _cursor.getString(_cursorIndexOfSyncMessage);
            }
            _item = new PendingOfflineAttachmentEntity(_tmpLocalId,_tmpOfflineAttachmentEntityKey,_tmpUploadUrlModel,_tmpDate,_tmpLabel,_tmpOriginalFilename,_tmpSyncStatus,_tmpSyncMessage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A one-shot Single with the same query and row mapping as observePendingHeaders; each
  // subscription reads the queue afresh, and an empty queue gives an empty list.
  @Override
  public Single<List<PendingOfflineAttachmentEntity>> getHeadersSingle() {
    final String _sql = "SELECT * FROM PendingOfflineAttachment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<PendingOfflineAttachmentEntity>>() {
      @Override
      public List<PendingOfflineAttachmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOfflineAttachmentEntityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineAttachmentEntityKey");
          final int _cursorIndexOfUploadUrlModel = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrlModel");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfOriginalFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFilename");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSyncMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMessage");
          final List<PendingOfflineAttachmentEntity> _result = new ArrayList<PendingOfflineAttachmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PendingOfflineAttachmentEntity _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpOfflineAttachmentEntityKey;
            if (_cursor.isNull(_cursorIndexOfOfflineAttachmentEntityKey)) {
              _tmpOfflineAttachmentEntityKey = null;
            } else {
              _tmpOfflineAttachmentEntityKey = _cursor.getString(_cursorIndexOfOfflineAttachmentEntityKey);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUploadUrlModel)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUploadUrlModel);
            }
            final UrlModel _tmpUploadUrlModel = __offlineTypeConverters.parseUrl(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmpDate = __offlineTypeConverters.toDate(_tmp_1);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpOriginalFilename;
            if (_cursor.isNull(_cursorIndexOfOriginalFilename)) {
              _tmpOriginalFilename = null;
            } else {
              _tmpOriginalFilename = _cursor.getString(_cursorIndexOfOriginalFilename);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            final SyncStatus _tmpSyncStatus = __offlineTypeConverters.toEnum(_tmp_2);
            final String _tmpSyncMessage;
            if (_cursor.isNull(_cursorIndexOfSyncMessage)) {
              _tmpSyncMessage = null;
            } else {
              _tmpSyncMessage = _cursor.getString(_cursorIndexOfSyncMessage);
            }
            _item = new PendingOfflineAttachmentEntity(_tmpLocalId,_tmpOfflineAttachmentEntityKey,_tmpUploadUrlModel,_tmpDate,_tmpLabel,_tmpOriginalFilename,_tmpSyncStatus,_tmpSyncMessage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns, synchronously, the script text of every committed shared script; file names are not
  // returned, and staged scripts are left out until compact promotes them.
  @Override
  public List<String> getPendingIds() {
    final String _sql = "SELECT script FROM OfflineSharedScript WHERE isPending = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // On subscription, returns the ids of the documents in the chosen generation: true lists staged
  // ids, false committed ones.
  @Override
  public Single<List<String>> getPendingIdsSingle(final boolean forceSync) {
    final String _sql = "SELECT id FROM OfflineDocument WHERE isPending = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp_forceSync = forceSync ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_forceSync);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  protected Long getDocumentLength(final String temTempId, final boolean tempid) {
    // SQLite length() counts the characters of a TEXT value, not bytes: a documentJson of {"a":1}
    // gives 7. A missing row or a NULL documentJson yields null.
    final String _sql = "SELECT length(documentJson) FROM OfflineDocument WHERE id = ? AND isPending = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (temTempId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, temTempId);
    }
    _argIndex = 2;
    final int _tmp_tempid = tempid ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_tempid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Synchronously returns the attachment row with this key, or null when none matches or the key
  // is null.
  @Override
  public OfflineAttachmentEntity findDocument(final String documentId) {
    final String _sql = "SELECT * FROM OfflineAttachment WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (documentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, documentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfLocalFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "localFilename");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final OfflineAttachmentEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpLocalFilename;
        if (_cursor.isNull(_cursorIndexOfLocalFilename)) {
          _tmpLocalFilename = null;
        } else {
          _tmpLocalFilename = _cursor.getString(_cursorIndexOfLocalFilename);
        }
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _result = new OfflineAttachmentEntity(_tmpKey,_tmpLocalFilename,_tmpMimeType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a query the caller built and returns column 0 of the first row as text, or null when
  // there is no row or the value is NULL; a numeric column comes back in its text form.
  @Override
  protected String queryString(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Only the cursor is closed here: the query belongs to the caller, unlike the pooled
      // RoomSQLiteQuery objects released elsewhere.
      _cursor.close();
    }
  }

  // Runs the same key lookup as findDocument and returns the full attachment row, or null.
  @Override
  public OfflineAttachmentEntity findDocumentEntry(final String documentId) {
    final String _sql = "SELECT * FROM OfflineAttachment WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (documentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, documentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfLocalFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "localFilename");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final OfflineAttachmentEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpLocalFilename;
        if (_cursor.isNull(_cursorIndexOfLocalFilename)) {
          _tmpLocalFilename = null;
        } else {
          _tmpLocalFilename = _cursor.getString(_cursorIndexOfLocalFilename);
        }
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _result = new OfflineAttachmentEntity(_tmpKey,_tmpLocalFilename,_tmpMimeType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the localFilename column for this attachment key, so the result is the stored file name,
  // or null when there is no row or no name.
  @Override
  public String getDocumentJsonById(final String documentId) {
    final String _sql = "SELECT localFilename FROM OfflineAttachment WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (documentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, documentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns documentJson for the document with this id in the generation chosen by true_false, or
  // null when that row is absent.
  @Override
  protected String findOfflineText(final String offlineId, final boolean true_false) {
    final String _sql = "SELECT documentJson FROM OfflineDocument WHERE id = ? AND isPending = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (offlineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offlineId);
    }
    _argIndex = 2;
    final int _tmp_true_false = true_false ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_true_false);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns feedJson for the feed with this id in the generation chosen by offline, or null when
  // that row is absent.
  @Override
  protected String findPendingText(final String id, final boolean offline) {
    final String _sql = "SELECT feedJson FROM OfflineAlpFeed WHERE id = ? AND isPending = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    final int _tmp_offline = offline ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_offline);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // EXISTS always produces a single row holding 0 or 1, so the result is true exactly when at
  // least one staged document exists; the else branch covers a cursor with no row.
  @Override
  public boolean hasPendingDocuments() {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM OfflineDocument WHERE isPending = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Synchronously returns one committed application list, or null when none is committed; staged
  // lists from saveApplications stay hidden until removeExpiredPayloads promotes them.
  @Override
  public OfflineApplicationListEntity getSyncDao() {
    final String _sql = "SELECT * FROM OfflineApplicationList WHERE isPending = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApplicationListJson = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationListJson");
      final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
      final OfflineApplicationListEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpApplicationListJson;
        if (_cursor.isNull(_cursorIndexOfApplicationListJson)) {
          _tmpApplicationListJson = null;
        } else {
          _tmpApplicationListJson = _cursor.getString(_cursorIndexOfApplicationListJson);
        }
        final boolean _tmpIsPending;
        final int _tmp = _cursor.getInt(_cursorIndexOfIsPending);
        _tmpIsPending = _tmp != 0;
        _result = new OfflineApplicationListEntity(_tmpApplicationListJson,_tmpIsPending);
        // Keeping the row id lets insertStats with this entity replace that row instead of adding
        // a second one.
        _result.id = _cursor.getLong(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no converter classes; this DAO builds its OfflineTypeConverters instance itself in a
  // field.
  public static List<Class<?>> getTypeConverters() {
    return Collections.emptyList();
  }
}
