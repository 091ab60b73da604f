/*
 * Implements EnvironmentDao with SQLite statements on the EnvironmentEntity table, issued through
 * the RoomDatabase it is given. Each write binds its arguments to a prepared statement, runs it in
 * its own transaction and returns the statement for reuse. saveEnvironment wraps its delete and
 * its insert in one outer transaction. Both reads share readAll, which maps cursor rows to
 * EnvironmentEntity objects. getAll runs it once on the calling thread, and getAllLive hands it to
 * the invalidation tracker so observers get fresh lists after commits.
 */
package com.zennetec.mobilesky.database.environtments;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import entity.EnvironmentEntity;

public final class EnvironmentDaoImpl extends EnvironmentDao {
  /**
   * The owning database; statements, transactions and the invalidation tracker all come from it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EnvironmentEntity> __insertionAdapterOfEnvironmentEntity;

  /**
   * Each delete keeps its own shared statement, so the statement is compiled once and reused
   * across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByNameAndUrl;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUrl;

  public EnvironmentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEnvironmentEntity = new EntityInsertionAdapter<EnvironmentEntity>(__db) {
      @Override
      public String createQuery() {
        // The url is the key, so saving an instance again overwrites its row.
        return "INSERT OR REPLACE INTO `EnvironmentEntity` (`url`,`name`,`min_version`,`force_local_login`,`force_sso_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnvironmentEntity value) {
        // url is the NOT NULL primary key, so an entity with a null url makes the insert throw.
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.minVersion == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.minVersion);
        }
        // Stored as 1 or 0; readAll turns any non-zero value back into true.
        stmt.bindLong(4, value.forceLocalLogin ? 1 : 0);
        if (value.forceSsoId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.forceSsoId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM EnvironmentEntity";
      }
    };
    this.__preparedStmtOfDeleteByNameAndUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM EnvironmentEntity WHERE name = ? AND url = ?";
      }
    };
    this.__preparedStmtOfDeleteByUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM EnvironmentEntity WHERE url = ?";
      }
    };
  }

  @Override
  public void insert(final EnvironmentEntity environment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEnvironmentEntity.insert(environment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveEnvironment(final String url, final EnvironmentEntity environment) {
    // The delete and the insert commit together, so a failure leaves the old row in place.
    __db.beginTransaction();
    try {
      // The inherited body calls the overridden deleteByUrl and insert. Their own begin and end
      // calls nest inside this transaction, so nothing commits until this one does.
      super.saveEnvironment(url, environment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement, and the release in finally returns it on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every saved instance; observers of getAllLive then receive an empty list.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByNameAndUrl(final String name, final String url) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNameAndUrl.acquire();
    // Parameters are 1-based and follow the order of ? in the query: name first, then url.
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    // If name or url is null the WHERE clause can never be true, because `=` with NULL fails, so
    // no row is deleted.
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByNameAndUrl.release(_stmt);
    }
  }

  @Override
  public void deleteByUrl(final String url) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUrl.acquire();
    if (url == null) {
      // The same NULL rule holds: a null url matches no row.
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, url);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUrl.release(_stmt);
    }
  }

  @Override
  public LiveData<List<EnvironmentEntity>> getAllLive() {
    final String _sql = "SELECT * FROM EnvironmentEntity";
    // Takes no arguments; this query object is kept for every re-run and freed in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again on a background thread whenever the table changes while observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"EnvironmentEntity"}, false, new Callable<List<EnvironmentEntity>>() {
      @Override
      public List<EnvironmentEntity> call() throws Exception {
        // Shares readAll with getAll, so both reads map rows the same way.
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        // Goes back to the pool only when the callable is garbage collected, since the LiveData
        // may run it again at any time.
        _statement.release();
      }
    });
  }

  @Override
  public List<EnvironmentEntity> getAll() {
    final String _sql = "SELECT * FROM EnvironmentEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread; Room's check rejects a call made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    try {
      return readAll(_statement);
    } finally {
      // Unlike getAllLive, the query object is used once, so it returns to the pool as soon as the
      // read ends, even if the read throws.
      _statement.release();
    }
  }

  /**
   * Looks up each column's index by name once, then copies every row into a new entity. A missing
   * column throws instead of giving misplaced values, and the cursor is closed on every path.
   */
  private List<EnvironmentEntity> readAll(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "min_version");
      final int _cursorIndexOfForceLocalLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "force_local_login");
      final int _cursorIndexOfForceSsoId = CursorUtil.getColumnIndexOrThrow(_cursor, "force_sso_id");
      // An empty table yields an empty list, never null.
      final List<EnvironmentEntity> _result = new ArrayList<EnvironmentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EnvironmentEntity _item = new EnvironmentEntity();
        _item.url = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
        _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _item.minVersion = _cursor.isNull(_cursorIndexOfMinVersion) ? null : _cursor.getString(_cursorIndexOfMinVersion);
        // The column is NOT NULL DEFAULT 0, so getInt always has a value, and rows inserted
        // without it read as false.
        _item.forceLocalLogin = _cursor.getInt(_cursorIndexOfForceLocalLogin) != 0;
        _item.forceSsoId = _cursor.isNull(_cursorIndexOfForceSsoId) ? null : _cursor.getString(_cursorIndexOfForceSsoId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
