/*
 * Stores cache entries in a Room database table SNBlobEntity with key, value and timestamp
 * columns. The constructor prepares one insert adapter and three reusable delete statements; each
 * write method acquires its statement, binds arguments, runs it inside a transaction and releases
 * it in a finally block. Reads run a single-column query and return the stored bytes or null.
 */
package com.zennetec.mobilesky.utils;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class RoomBlobStore implements BlobStore {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CacheEntry> __insertionAdapterOfCacheEntry;

  private final SharedSQLiteStatement __preparedStmtOfClearByKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlder;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public RoomBlobStore(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheEntry = new EntityInsertionAdapter<CacheEntry>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a second put with the same key overwrite the earlier value and
        // timestamp instead of failing.
        return "INSERT OR REPLACE INTO `SNBlobEntity` (`key`,`value`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheEntry value) {
        // Placeholder indexes 1, 2 and 3 follow the column order in the insert query; null key or
        // value is stored as SQL NULL.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getValue());
        }
        stmt.bindLong(3, value.getTimestamp());
      }
    };
    this.__preparedStmtOfClearByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null key binds NULL, and in SQL "key = NULL" matches no row, so removing a null key
        // deletes nothing.
        final String _query = "Delete FROM SNBlobEntity where `key` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strictly older only: an entry whose timestamp equals the argument is kept.
        final String _query = "Delete FROM SNBlobEntity where timestamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM SNBlobEntity";
        return _query;
      }
    };
  }

  @Override
  public void put(final CacheEntry cacheEntry) {
    // Fails fast if called inside a suspending transaction, which these blocking calls do not
    // support.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheEntry.insert(cacheEntry);
      __db.setTransactionSuccessful();
    } finally {
      // Ending without setTransactionSuccessful, as when insert throws, rolls the write back.
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final String key) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is compiled once and reused; every acquire is matched by the release in
    // the finally block, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearByKey.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the statement is not handed to another caller
      // while still in use.
      __preparedStmtOfClearByKey.release(_stmt);
    }
  }

  @Override
  public void removeOlderThan(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlder.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlder.release(_stmt);
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public byte[] get(final String key) {
    final String _sql = "SELECT value FROM SNBlobEntity WHERE `key` = ?";
    // Acquires a pooled query object with one argument slot; the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false for the cancel flag and null for the signal means this query cannot be
    // cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final byte[] _result;
      // Only the first row is read; since the key column is what put replaces on, at most one row
      // is expected per key.
      if(_cursor.moveToFirst()) {
        // A stored NULL value and a missing key both yield null, so callers cannot tell them
        // apart.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getBlob(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading the blob throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getDependencies() {
    // Returns an empty list, so no extra classes are reported as dependencies of this store.
    return Collections.emptyList();
  }
}
