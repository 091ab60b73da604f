/*
 * Persists outbox write-back actions as rows of OfflineWriteBackActions and reads them back. The
 * constructor prepares one insert adapter and two delete statements that later calls reuse. Writes
 * run at once on the calling thread inside a transaction. Reads run later, either once per
 * subscription through an Rx Single or again on every table change through LiveData. One
 * OfflineTypeConverters instance turns body, date, state, parameters, redirection and document
 * into column values and back. Several field and column names differ: statusText is syncMessage,
 * recordId is actionName and document is parameterMetaData.
 */
package data.items;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import app.outbox.OfflineWriteBackActionEntity;

import com.zennetec.sdk.offline.db.OfflineTypeConverters;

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
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of the write-back DAO over the OfflineWriteBackActions table: each outbox
 * action is one row, keyed by its local id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemRepository_Impl extends ItemRepository {
  // Every statement, transaction and invalidation observer in this class runs against this one
  // database.
  private final RoomDatabase __db;

  // Holds the insert SQL and the field-to-placeholder binding; every insert reuses it.
  private final EntityInsertionAdapter<OfflineWriteBackActionEntity> __insertionAdapterOfOfflineWriteBackActionEntity;

  // Shared by the insert binding and all three readers. Each serialize or toTimestamp call and its
  // parse or toDate partner must undo each other, or a row will not come back as it was written.
  private final OfflineTypeConverters __offlineTypeConverters = new OfflineTypeConverters();

  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Deletes the single row whose id is bound; setSelectedIndex is its only user.
  private final SharedSQLiteStatement __preparedStmtOfSetSelectedIndex;

  // Only sets up the SQL holders; no statement runs against the database until a method is called.
  public ItemRepository_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineWriteBackActionEntity = new EntityInsertionAdapter<OfflineWriteBackActionEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a localId of 0 into NULL, so a new entity carries no explicit id. OR
        // REPLACE means an entity whose nonzero localId matches a stored row overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `OfflineWriteBackActions` (`id`,`postWriteBackActionBody`,`actionId`,`writeBackCreatedOnDate`,`syncStatus`,`syncMessage`,`actionName`,`paramValueList`,`redirection`,`parameterMetaData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, OfflineWriteBackActionEntity value) {
        // Placeholders are numbered from 1 in the column order of the SQL above. localId is bound
        // even when it is 0, and nullif handles that case.
        statement.bindLong(1, value.localId);
        // Converters are called only for non-null fields; a null field, or a null converter
        // result, binds SQL NULL.
        final String _tmp = value.actionBody == null ? null : __offlineTypeConverters.serializeBody(value.actionBody);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (value.actionId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.actionId);
        }
        // The date is stored as the number toTimestamp returns, and the readers turn it back into
        // a date with toDate.
        final Long _tmp_1 = value.createdOn == null ? null : __offlineTypeConverters.toTimestamp(value.createdOn);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        // The state is stored as the text enumName returns and read back through toEnum.
        final String _tmp_2 = value.state == null ? null : __offlineTypeConverters.enumName(value.state);
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        if (value.statusText == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.statusText);
        }
        // recordId is written to the actionName column, and the readers fill recordId from that
        // same column.
        if (value.recordId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.recordId);
        }
        // parameters, redirection and document are each serialized to text by their own converter,
        // and the readers parse them back with the matching parse method.
        final String _tmp_3 = value.parameters == null ? null : __offlineTypeConverters.serializeParamValues(value.parameters);
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        final String _tmp_4 = value.redirection == null ? null : __offlineTypeConverters.serializeRedirection(value.redirection);
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        // document goes into the parameterMetaData column and is parsed back from it with
        // parseDocument.
        final String _tmp_5 = value.document == null ? null : __offlineTypeConverters.serializeDocument(value.document);
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineWriteBackActions";
        return _query;
      }
    };
    this.__preparedStmtOfSetSelectedIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineWriteBackActions WHERE id = ?";
        return _query;
      }
    };
  }

  // The insert commits only if it returns without throwing. Otherwise endTransaction rolls it back
  // and the exception reaches the caller.
  @Override
  public void addItem(final OfflineWriteBackActionEntity itemEntity) {
    // Room throws here if this is called from inside a coroutine-based transaction, because this
    // method blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineWriteBackActionEntity.insert(itemEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and released in the outer finally, so it
    // goes back to its holder whether the delete commits or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every row, and an empty table is no error. Observers from getItems then re-query
        // and receive an empty list.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // index is compared with the id column, and the row with that id is deleted. When no row has
  // that id, nothing changes and no error is raised.
  @Override
  public void setSelectedIndex(final int index) {
    __db.assertNotSuspendingTransaction();
    // Once released, the shared statement is reused by later calls; the id is bound fresh on each
    // call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSelectedIndex.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, index);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released even if the delete throws, so the holder can hand the statement out again.
      __preparedStmtOfSetSelectedIndex.release(_stmt);
    }
  }

  // position is bound now and compared with the id column whenever the Single is subscribed. Each
  // subscription runs the query again with that same value.
  @Override
  public Single<OfflineWriteBackActionEntity> getItem(final int position) {
    final String _sql = "SELECT * FROM OfflineWriteBackActions WHERE id = ?";
    // Takes a pooled query with room for one argument. It stays bound until finalize below returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, position);
    return RxRoom.createSingle(new Callable<OfflineWriteBackActionEntity>() {
      @Override
      public OfflineWriteBackActionEntity call() throws Exception {
        // The query runs without a cancellation signal and reads the cursor directly, without
        // copying it first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name and throws if the column is absent, so a table
          // missing any of these ten columns fails the read before any row is examined.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPostWriteBackActionBody = CursorUtil.getColumnIndexOrThrow(_cursor, "postWriteBackActionBody");
          final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
          final int _cursorIndexOfWriteBackCreatedOnDate = CursorUtil.getColumnIndexOrThrow(_cursor, "writeBackCreatedOnDate");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSyncMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMessage");
          final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "actionName");
          final int _cursorIndexOfParamValueList = CursorUtil.getColumnIndexOrThrow(_cursor, "paramValueList");
          final int _cursorIndexOfRedirection = CursorUtil.getColumnIndexOrThrow(_cursor, "redirection");
          final int _cursorIndexOfParameterMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "parameterMetaData");
          final OfflineWriteBackActionEntity _result;
          // Only the first row is read. With no row, the result stays null and the Single fails
          // below.
          if (_cursor.moveToFirst()) {
            _result = new OfflineWriteBackActionEntity();
            _result.localId = _cursor.getInt(_cursorIndexOfId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPostWriteBackActionBody)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPostWriteBackActionBody);
            }
            // A NULL column stays null without calling its parser. Other text is handed to the
            // converter, and any exception it throws fails the Single.
            _result.actionBody = _tmp == null ? null : __offlineTypeConverters.parseBody(_tmp);
            if (_cursor.isNull(_cursorIndexOfActionId)) {
              _result.actionId = null;
            } else {
              _result.actionId = _cursor.getString(_cursorIndexOfActionId);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWriteBackCreatedOnDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfWriteBackCreatedOnDate);
            }
            _result.createdOn = _tmp_1 == null ? null : __offlineTypeConverters.toDate(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            // A NULL syncStatus keeps state null; any other text goes through toEnum.
            _result.state = _tmp_2 == null ? null : __offlineTypeConverters.toEnum(_tmp_2);
            if (_cursor.isNull(_cursorIndexOfSyncMessage)) {
              _result.statusText = null;
            } else {
              _result.statusText = _cursor.getString(_cursorIndexOfSyncMessage);
            }
            if (_cursor.isNull(_cursorIndexOfActionName)) {
              _result.recordId = null;
            } else {
              _result.recordId = _cursor.getString(_cursorIndexOfActionName);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfParamValueList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfParamValueList);
            }
            _result.parameters = _tmp_3 == null ? null : __offlineTypeConverters.parseParamValues(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRedirection)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRedirection);
            }
            _result.redirection = _tmp_4 == null ? null : __offlineTypeConverters.parseRedirection(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfParameterMetaData)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfParameterMetaData);
            }
            _result.document = _tmp_5 == null ? null : __offlineTypeConverters.parseDocument(_tmp_5);
          } else {
            _result = null;
          }
          // For example, getItem(7) with no row whose id is 7 fails the Single with
          // EmptyResultSetException instead of emitting null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed whether the mapping succeeds or throws.
          _cursor.close();
        }
      }

      // The pooled query goes back to Room's pool only when this callable is finalized, not after
      // each run, so every subscription reuses the same bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The returned LiveData runs the query when it becomes active, and again whenever
  // OfflineWriteBackActions changes while it is observed. Each run builds a fresh list.
  @Override
  public LiveData<List<OfflineWriteBackActionEntity>> getItems() {
    final String _sql = "SELECT * FROM OfflineWriteBackActions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. The table name array is what ties
    // this LiveData to writes from addItem, clear and setSelectedIndex.
    return __db.getInvalidationTracker().createLiveData(new String[] {"OfflineWriteBackActions"}, false, new Callable<List<OfflineWriteBackActionEntity>>() {
      @Override
      public List<OfflineWriteBackActionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPostWriteBackActionBody = CursorUtil.getColumnIndexOrThrow(_cursor, "postWriteBackActionBody");
          final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
          final int _cursorIndexOfWriteBackCreatedOnDate = CursorUtil.getColumnIndexOrThrow(_cursor, "writeBackCreatedOnDate");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSyncMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMessage");
          final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "actionName");
          final int _cursorIndexOfParamValueList = CursorUtil.getColumnIndexOrThrow(_cursor, "paramValueList");
          final int _cursorIndexOfRedirection = CursorUtil.getColumnIndexOrThrow(_cursor, "redirection");
          final int _cursorIndexOfParameterMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "parameterMetaData");
          // The list is sized from the row count; an empty table gives an empty list, never an
          // error.
          final List<OfflineWriteBackActionEntity> _result = new ArrayList<OfflineWriteBackActionEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row once. The SQL has
          // no ORDER BY, so no order is promised.
          while (_cursor.moveToNext()) {
            final OfflineWriteBackActionEntity _item;
            _item = new OfflineWriteBackActionEntity();
            _item.localId = _cursor.getInt(_cursorIndexOfId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPostWriteBackActionBody)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPostWriteBackActionBody);
            }
            _item.actionBody = _tmp == null ? null : __offlineTypeConverters.parseBody(_tmp);
            if (_cursor.isNull(_cursorIndexOfActionId)) {
              _item.actionId = null;
            } else {
              _item.actionId = _cursor.getString(_cursorIndexOfActionId);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWriteBackCreatedOnDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfWriteBackCreatedOnDate);
            }
            _item.createdOn = _tmp_1 == null ? null : __offlineTypeConverters.toDate(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _item.state = _tmp_2 == null ? null : __offlineTypeConverters.toEnum(_tmp_2);
            if (_cursor.isNull(_cursorIndexOfSyncMessage)) {
              _item.statusText = null;
            } else {
              _item.statusText = _cursor.getString(_cursorIndexOfSyncMessage);
            }
            // As in getItem, the actionName column fills recordId.
            if (_cursor.isNull(_cursorIndexOfActionName)) {
              _item.recordId = null;
            } else {
              _item.recordId = _cursor.getString(_cursorIndexOfActionName);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfParamValueList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfParamValueList);
            }
            _item.parameters = _tmp_3 == null ? null : __offlineTypeConverters.parseParamValues(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRedirection)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRedirection);
            }
            _item.redirection = _tmp_4 == null ? null : __offlineTypeConverters.parseRedirection(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfParameterMetaData)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfParameterMetaData);
            }
            _item.document = _tmp_5 == null ? null : __offlineTypeConverters.parseDocument(_tmp_5);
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

  // Emits the rows present at subscription time, once, and does not follow later changes. An empty
  // table emits an empty list rather than failing.
  @Override
  public Single<List<OfflineWriteBackActionEntity>> observeItems() {
    final String _sql = "SELECT * FROM OfflineWriteBackActions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<OfflineWriteBackActionEntity>>() {
      @Override
      public List<OfflineWriteBackActionEntity> call() throws Exception {
        // Same row mapping as getItems; only the delivery differs, with one query per subscription
        // instead of one per table change.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPostWriteBackActionBody = CursorUtil.getColumnIndexOrThrow(_cursor, "postWriteBackActionBody");
          final int _cursorIndexOfActionId = CursorUtil.getColumnIndexOrThrow(_cursor, "actionId");
          final int _cursorIndexOfWriteBackCreatedOnDate = CursorUtil.getColumnIndexOrThrow(_cursor, "writeBackCreatedOnDate");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSyncMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "syncMessage");
          final int _cursorIndexOfActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "actionName");
          final int _cursorIndexOfParamValueList = CursorUtil.getColumnIndexOrThrow(_cursor, "paramValueList");
          final int _cursorIndexOfRedirection = CursorUtil.getColumnIndexOrThrow(_cursor, "redirection");
          final int _cursorIndexOfParameterMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "parameterMetaData");
          final List<OfflineWriteBackActionEntity> _result = new ArrayList<OfflineWriteBackActionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OfflineWriteBackActionEntity _item;
            _item = new OfflineWriteBackActionEntity();
            _item.localId = _cursor.getInt(_cursorIndexOfId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPostWriteBackActionBody)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPostWriteBackActionBody);
            }
            _item.actionBody = _tmp == null ? null : __offlineTypeConverters.parseBody(_tmp);
            if (_cursor.isNull(_cursorIndexOfActionId)) {
              _item.actionId = null;
            } else {
              _item.actionId = _cursor.getString(_cursorIndexOfActionId);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWriteBackCreatedOnDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfWriteBackCreatedOnDate);
            }
            _item.createdOn = _tmp_1 == null ? null : __offlineTypeConverters.toDate(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _item.state = _tmp_2 == null ? null : __offlineTypeConverters.toEnum(_tmp_2);
            if (_cursor.isNull(_cursorIndexOfSyncMessage)) {
              _item.statusText = null;
            } else {
              _item.statusText = _cursor.getString(_cursorIndexOfSyncMessage);
            }
            if (_cursor.isNull(_cursorIndexOfActionName)) {
              _item.recordId = null;
            } else {
              _item.recordId = _cursor.getString(_cursorIndexOfActionName);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfParamValueList)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfParamValueList);
            }
            _item.parameters = _tmp_3 == null ? null : __offlineTypeConverters.parseParamValues(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRedirection)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRedirection);
            }
            _item.redirection = _tmp_4 == null ? null : __offlineTypeConverters.parseRedirection(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfParameterMetaData)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfParameterMetaData);
            }
            _item.document = _tmp_5 == null ? null : __offlineTypeConverters.parseDocument(_tmp_5);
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
  public Single<Integer> getCount() {
    // COUNT(*) returns one row even for an empty table, so that case emits 0. The empty-result
    // exception below is thrown only if no row or a NULL comes back.
    final String _sql = "SELECT COUNT(*) FROM OfflineWriteBackActions";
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

      // As in the other Singles, the pooled query is kept until this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because the converters this class uses are created in its own field, so
  // none need to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
