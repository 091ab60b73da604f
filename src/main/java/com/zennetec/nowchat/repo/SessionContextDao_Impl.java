/*
 * Stores and reads a chat session's state in a single SQLite table, SessionContext, through Room's
 * adapter and query APIs. Writes use three statement adapters: insert-or-replace, delete matched
 * on the singleton column, and update matched on the singleton column. A shared statement deletes
 * every row. Each write runs in its own database transaction. Reads select at most one row with
 * LIMIT 1 and rebuild a SessionContext column by column, turning stored text back into typed state
 * values through the same Converters instance the write side uses. Reads are offered as a one-off
 * call, as RxJava Flowables or as LiveData; the observable forms re-run their query whenever Room
 * reports a change to the SessionContext table.
 */
package com.zennetec.nowchat.repo;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennetec.nowchat.network.AMBConnectionState;
import com.zennetec.nowchat.network.ChatState;
import com.zennetec.nowchat.network.DynamicTranslationState;
import com.zennetec.nowchat.network.NetworkConnectionState;
import com.zennetec.nowchat.network.SessionContext;
import com.zennetec.nowchat.network.SyncState;
import com.zennetec.nowchat.network.TopButtons;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Every method here reads or writes the one SessionContext table. The column names and the order
 * of bound parameters are repeated by hand in the insert, the update and all three full-row
 * readers. Adding or renaming a column means changing each of those places together.
 */
public final class SessionContextDao_Impl extends SessionContextDao {
  /**
   * The database every statement, transaction and invalidation observer below is bound to. The
   * subclass does no work of its own without it.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused for every insert overload. It binds all seventeen columns in the
   * order its column list gives.
   */
  private final EntityInsertionAdapter<SessionContext> __insertionAdapterOfSessionContext;

  /**
   * Deletes by matching only the singleton column. The other fields of the passed object play no
   * part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<SessionContext> __deletionAdapterOfSessionContext;

  /**
   * Rewrites every column of the row whose singleton value matches the passed object. A row is
   * only touched if that value already exists in the table.
   */
  private final EntityDeletionOrUpdateAdapter<SessionContext> __updateAdapterOfSessionContext;

  /**
   * A reusable compiled statement for deleteAll. It is acquired and released around each call
   * instead of being rebuilt.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * A single converter instance shared by writes and reads. The text it produces for a value must
   * be the text it parses back, or a stored row will not round-trip.
   */
  private final Converters __converters = new Converters();

  /**
   * Builds all statement adapters up front, so the SQL strings are fixed for the life of this
   * object. Each adapter compiles its statement against the given database when it is used.
   */
  public SessionContextDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionContext = new EntityInsertionAdapter<SessionContext>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that clashes with an existing one on a uniqueness
        // constraint replaces that row rather than failing. The seventeen placeholders are filled
        // 1 to 17 by bind in exactly this column order.
        return "INSERT OR REPLACE INTO `SessionContext` (`systemTopicConversationId`,`ambState`,`networkConnectionState`,`dynamicTranslationState`,`dynamicTranslationMessage`,`conversationSyncState`,`historySyncState`,`isMediaUploadInProgress`,`currentChatState`,`currentTaskId`,`currentConversationId`,`lastSerialNumber`,`lastReadSerialNumber`,`sessionId`,`liveAgentAvatar`,`topButtons`,`singleton`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionContext value) {
        // Room binds parameters by 1-based position. A null string field is bound as SQL NULL, so
        // it reads back as null and not as an empty string.
        if (value.getSystemTopicConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSystemTopicConversationId());
        }
        // Typed fields are stored as text produced by the converter. If the converter returns
        // null, for example for a null state, the column is set to NULL instead.
        final String _tmp = __converters.convertConnectionStatusStateToString(value.getAmbState());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __converters.convertNetworkConnectionStateToString(value.getNetworkConnectionState());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2 = __converters.convertDynamicTranslationStateToString(value.getDynamicTranslationState());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        if (value.getDynamicTranslationMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDynamicTranslationMessage());
        }
        final String _tmp_3 = __converters.convertSyncStateToString(value.getConversationSyncState());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4 = __converters.convertSyncStateToString(value.getHistorySyncState());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        // The media-upload flag is stored as text, not as an integer. Reading it back depends on
        // convertStringToBoolean accepting whatever convertBooleanToString wrote.
        final String _tmp_5 = __converters.convertBooleanToString(value.isMediaUploadInProgress());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final String _tmp_6 = __converters.convertVendorTopicStateToString(value.getCurrentChatState());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        if (value.getCurrentTaskId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCurrentTaskId());
        }
        if (value.getCurrentConversationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCurrentConversationId());
        }
        // The serial numbers are nullable Integers bound through bindLong. For example, 42 is
        // stored as the integer 42, while null stores NULL so "no serial yet" stays distinct from
        // 0.
        if (value.getLastSerialNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLastSerialNumber());
        }
        if (value.getLastReadSerialNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getLastReadSerialNumber());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSessionId());
        }
        if (value.getLiveAgentAvatar() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLiveAgentAvatar());
        }
        final String _tmp_7 = __converters.convertTopButtonsToString(value.getTopButtons());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        // singleton is read from a primitive int getter, so it is never NULL in a written row. It
        // is the value the delete and update statements match on.
        stmt.bindLong(17, value.getSingleton());
      }
    };
    this.__deletionAdapterOfSessionContext = new EntityDeletionOrUpdateAdapter<SessionContext>(__db) {
      @Override
      public String createQuery() {
        // Only the singleton value identifies the row. Deleting an object whose singleton differs
        // from the stored row removes nothing.
        return "DELETE FROM `SessionContext` WHERE `singleton` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionContext value) {
        stmt.bindLong(1, value.getSingleton());
      }
    };
    this.__updateAdapterOfSessionContext = new EntityDeletionOrUpdateAdapter<SessionContext>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail the statement instead of replacing
        // another row. The singleton column appears both in SET (position 17) and in WHERE
        // (position 18).
        return "UPDATE OR ABORT `SessionContext` SET `systemTopicConversationId` = ?,`ambState` = ?,`networkConnectionState` = ?,`dynamicTranslationState` = ?,`dynamicTranslationMessage` = ?,`conversationSyncState` = ?,`historySyncState` = ?,`isMediaUploadInProgress` = ?,`currentChatState` = ?,`currentTaskId` = ?,`currentConversationId` = ?,`lastSerialNumber` = ?,`lastReadSerialNumber` = ?,`sessionId` = ?,`liveAgentAvatar` = ?,`topButtons` = ?,`singleton` = ? WHERE `singleton` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionContext value) {
        if (value.getSystemTopicConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSystemTopicConversationId());
        }
        final String _tmp = __converters.convertConnectionStatusStateToString(value.getAmbState());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __converters.convertNetworkConnectionStateToString(value.getNetworkConnectionState());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2 = __converters.convertDynamicTranslationStateToString(value.getDynamicTranslationState());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        if (value.getDynamicTranslationMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDynamicTranslationMessage());
        }
        final String _tmp_3 = __converters.convertSyncStateToString(value.getConversationSyncState());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4 = __converters.convertSyncStateToString(value.getHistorySyncState());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5 = __converters.convertBooleanToString(value.isMediaUploadInProgress());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final String _tmp_6 = __converters.convertVendorTopicStateToString(value.getCurrentChatState());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        if (value.getCurrentTaskId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCurrentTaskId());
        }
        if (value.getCurrentConversationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCurrentConversationId());
        }
        if (value.getLastSerialNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLastSerialNumber());
        }
        if (value.getLastReadSerialNumber() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getLastReadSerialNumber());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSessionId());
        }
        if (value.getLiveAgentAvatar() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLiveAgentAvatar());
        }
        final String _tmp_7 = __converters.convertTopButtonsToString(value.getTopButtons());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        // Positions 17 and 18 get the same value, so the row keeps its singleton. For example,
        // singleton 1 yields SET singleton = 1 WHERE singleton = 1.
        stmt.bindLong(17, value.getSingleton());
        stmt.bindLong(18, value.getSingleton());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row without any filter, so it clears the table whatever singleton values
        // it holds.
        final String _query = "DELETE FROM SessionContext";
        return _query;
      }
    };
  }

  /**
   * Returns no classes because the Converters instance is created directly in a field rather than
   * supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SessionContext... sessionContext) {
    // Room check that the calling thread is not inside a suspending transaction, where this
    // blocking transaction could not join safely.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in finally
    // rolls back every row of the batch. Either all of the varargs are inserted or none are.
    try {
      __insertionAdapterOfSessionContext.insert(sessionContext);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SessionContext sessionContext) {
    // Runs as its own transaction. A failed delete leaves the table unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes the one row matched by this object's singleton. Its affected-row count is
      // not returned to the caller.
      __deletionAdapterOfSessionContext.handle(sessionContext);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SessionContext... sessionContext) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each object in turn inside one transaction, so a failure on any of them rolls back
      // the earlier updates too. The total count of rows changed is discarded.
      __updateAdapterOfSessionContext.handleMultiple(sessionContext);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released only after it
    // ends. That keeps one compiled DELETE in reuse across calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed, but the method has no return
      // value, so an already empty table looks the same to callers.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the same finally block, so the statement goes back for
      // reuse even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Single-object form of insert. It uses the same insert-or-replace adapter and transaction
   * handling as the varargs form.
   */
  @Override
  public void insert(final SessionContext sessionContext) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionContext.insert(sessionContext);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<SessionContext> sessionContext) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list form inserts every element within one transaction. An empty list commits a
      // transaction that changes nothing.
      __insertionAdapterOfSessionContext.insert(sessionContext);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<SessionContext> getSessionContextFlowable() {
    // LIMIT 1 picks whichever row SQLite returns first. With more than one row present, which one
    // is read is not fixed by an ORDER BY.
    final String _sql = "SELECT * FROM SessionContext LIMIT 1";
    // Takes a query object with zero bind arguments, matching the placeholder-free SQL. It is
    // handed back in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable re-runs the callable whenever Room invalidates the SessionContext table.
    // Because RxJava streams cannot carry null, an empty table produces no item rather than a null
    // one.
    return RxRoom.createFlowable(__db, false, new String[]{"SessionContext"}, new Callable<SessionContext>() {
      @Override
      public SessionContext call() throws Exception {
        // Runs on whatever thread Room schedules for the Flowable. The false argument asks for no
        // cancellation signal handling.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name, so the column order of SELECT * does not
          // matter. A missing column makes getColumnIndexOrThrow throw instead of reading a wrong
          // column.
          final int _cursorIndexOfSystemTopicConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemTopicConversationId");
          final int _cursorIndexOfAmbState = CursorUtil.getColumnIndexOrThrow(_cursor, "ambState");
          final int _cursorIndexOfNetworkConnectionState = CursorUtil.getColumnIndexOrThrow(_cursor, "networkConnectionState");
          final int _cursorIndexOfDynamicTranslationState = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicTranslationState");
          final int _cursorIndexOfDynamicTranslationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicTranslationMessage");
          final int _cursorIndexOfConversationSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationSyncState");
          final int _cursorIndexOfHistorySyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "historySyncState");
          final int _cursorIndexOfIsMediaUploadInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isMediaUploadInProgress");
          final int _cursorIndexOfCurrentChatState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChatState");
          final int _cursorIndexOfCurrentTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTaskId");
          final int _cursorIndexOfCurrentConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentConversationId");
          final int _cursorIndexOfLastSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSerialNumber");
          final int _cursorIndexOfLastReadSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadSerialNumber");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfLiveAgentAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "liveAgentAvatar");
          final int _cursorIndexOfTopButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "topButtons");
          final int _cursorIndexOfSingleton = CursorUtil.getColumnIndexOrThrow(_cursor, "singleton");
          final SessionContext _result;
          // moveToFirst is false when the table is empty. The result is then null instead of an
          // object built from missing data.
          if(_cursor.moveToFirst()) {
            final String _tmpSystemTopicConversationId;
            if (_cursor.isNull(_cursorIndexOfSystemTopicConversationId)) {
              _tmpSystemTopicConversationId = null;
            } else {
              _tmpSystemTopicConversationId = _cursor.getString(_cursorIndexOfSystemTopicConversationId);
            }
            final AMBConnectionState _tmpAmbState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAmbState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAmbState);
            }
            // Stored text, or null for SQL NULL, is turned back into an AMBConnectionState. What a
            // null or unrecognised string becomes is up to convertStringToConnectionStatusState.
            _tmpAmbState = __converters.convertStringToConnectionStatusState(_tmp);
            final NetworkConnectionState _tmpNetworkConnectionState;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNetworkConnectionState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfNetworkConnectionState);
            }
            _tmpNetworkConnectionState = __converters.convertStringToNetworkConnectionState(_tmp_1);
            final DynamicTranslationState _tmpDynamicTranslationState;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDynamicTranslationState)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDynamicTranslationState);
            }
            _tmpDynamicTranslationState = __converters.convertStringToDynamicTranslationState(_tmp_2);
            final String _tmpDynamicTranslationMessage;
            if (_cursor.isNull(_cursorIndexOfDynamicTranslationMessage)) {
              _tmpDynamicTranslationMessage = null;
            } else {
              _tmpDynamicTranslationMessage = _cursor.getString(_cursorIndexOfDynamicTranslationMessage);
            }
            final SyncState _tmpConversationSyncState;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConversationSyncState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConversationSyncState);
            }
            _tmpConversationSyncState = __converters.convertStringToSyncState(_tmp_3);
            final SyncState _tmpHistorySyncState;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfHistorySyncState)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfHistorySyncState);
            }
            _tmpHistorySyncState = __converters.convertStringToSyncState(_tmp_4);
            final boolean _tmpIsMediaUploadInProgress;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsMediaUploadInProgress)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfIsMediaUploadInProgress);
            }
            // The target is a primitive boolean. Whatever convertStringToBoolean returns for NULL
            // text is unboxed or assigned directly here, with no null path.
            _tmpIsMediaUploadInProgress = __converters.convertStringToBoolean(_tmp_5);
            final ChatState _tmpCurrentChatState;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCurrentChatState)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCurrentChatState);
            }
            _tmpCurrentChatState = __converters.convertStringToVendorTopicState(_tmp_6);
            final String _tmpCurrentTaskId;
            if (_cursor.isNull(_cursorIndexOfCurrentTaskId)) {
              _tmpCurrentTaskId = null;
            } else {
              _tmpCurrentTaskId = _cursor.getString(_cursorIndexOfCurrentTaskId);
            }
            final String _tmpCurrentConversationId;
            if (_cursor.isNull(_cursorIndexOfCurrentConversationId)) {
              _tmpCurrentConversationId = null;
            } else {
              _tmpCurrentConversationId = _cursor.getString(_cursorIndexOfCurrentConversationId);
            }
            // isNull is checked before getInt so SQL NULL becomes a null Integer. A stored 0 stays
            // 0.
            final Integer _tmpLastSerialNumber;
            if (_cursor.isNull(_cursorIndexOfLastSerialNumber)) {
              _tmpLastSerialNumber = null;
            } else {
              _tmpLastSerialNumber = _cursor.getInt(_cursorIndexOfLastSerialNumber);
            }
            final Integer _tmpLastReadSerialNumber;
            if (_cursor.isNull(_cursorIndexOfLastReadSerialNumber)) {
              _tmpLastReadSerialNumber = null;
            } else {
              _tmpLastReadSerialNumber = _cursor.getInt(_cursorIndexOfLastReadSerialNumber);
            }
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpLiveAgentAvatar;
            if (_cursor.isNull(_cursorIndexOfLiveAgentAvatar)) {
              _tmpLiveAgentAvatar = null;
            } else {
              _tmpLiveAgentAvatar = _cursor.getString(_cursorIndexOfLiveAgentAvatar);
            }
            final TopButtons _tmpTopButtons;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTopButtons)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTopButtons);
            }
            _tmpTopButtons = __converters.convertStringToTopButtons(_tmp_7);
            final int _tmpSingleton;
            // singleton is read without an isNull check because the write side always binds a
            // value for it.
            _tmpSingleton = _cursor.getInt(_cursorIndexOfSingleton);
            // Constructor arguments follow the table's column order. Reordering SessionContext's
            // constructor parameters without changing this call would silently swap values of the
            // same type.
            _result = new SessionContext(_tmpSystemTopicConversationId,_tmpAmbState,_tmpNetworkConnectionState,_tmpDynamicTranslationState,_tmpDynamicTranslationMessage,_tmpConversationSyncState,_tmpHistorySyncState,_tmpIsMediaUploadInProgress,_tmpCurrentChatState,_tmpCurrentTaskId,_tmpCurrentConversationId,_tmpLastSerialNumber,_tmpLastReadSerialNumber,_tmpSessionId,_tmpLiveAgentAvatar,_tmpTopButtons,_tmpSingleton);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a converter throwing mid-row, so a
          // failed read does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object is returned only when this callable is garbage-collected. The
        // Flowable can re-run the same statement for as long as it is subscribed.
        _statement.release();
      }
    });
  }

  @Override
  public SessionContext getFromDb() {
    final String _sql = "SELECT * FROM SessionContext LIMIT 1";
    // Unlike the observable readers, this one-off read releases its query object in finally as
    // soon as the cursor is consumed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check comes before the query, so a call made inside a suspending transaction fails
    // before touching the database.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread and blocks it for the length of the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSystemTopicConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemTopicConversationId");
      final int _cursorIndexOfAmbState = CursorUtil.getColumnIndexOrThrow(_cursor, "ambState");
      final int _cursorIndexOfNetworkConnectionState = CursorUtil.getColumnIndexOrThrow(_cursor, "networkConnectionState");
      final int _cursorIndexOfDynamicTranslationState = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicTranslationState");
      final int _cursorIndexOfDynamicTranslationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicTranslationMessage");
      final int _cursorIndexOfConversationSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationSyncState");
      final int _cursorIndexOfHistorySyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "historySyncState");
      final int _cursorIndexOfIsMediaUploadInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isMediaUploadInProgress");
      final int _cursorIndexOfCurrentChatState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChatState");
      final int _cursorIndexOfCurrentTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTaskId");
      final int _cursorIndexOfCurrentConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentConversationId");
      final int _cursorIndexOfLastSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSerialNumber");
      final int _cursorIndexOfLastReadSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadSerialNumber");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfLiveAgentAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "liveAgentAvatar");
      final int _cursorIndexOfTopButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "topButtons");
      final int _cursorIndexOfSingleton = CursorUtil.getColumnIndexOrThrow(_cursor, "singleton");
      final SessionContext _result;
      // An empty table returns null to the caller, who must handle that case, since no Rx or
      // LiveData layer sits in between.
      if(_cursor.moveToFirst()) {
        final String _tmpSystemTopicConversationId;
        if (_cursor.isNull(_cursorIndexOfSystemTopicConversationId)) {
          _tmpSystemTopicConversationId = null;
        } else {
          _tmpSystemTopicConversationId = _cursor.getString(_cursorIndexOfSystemTopicConversationId);
        }
        final AMBConnectionState _tmpAmbState;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAmbState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAmbState);
        }
        _tmpAmbState = __converters.convertStringToConnectionStatusState(_tmp);
        final NetworkConnectionState _tmpNetworkConnectionState;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNetworkConnectionState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfNetworkConnectionState);
        }
        _tmpNetworkConnectionState = __converters.convertStringToNetworkConnectionState(_tmp_1);
        final DynamicTranslationState _tmpDynamicTranslationState;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDynamicTranslationState)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDynamicTranslationState);
        }
        _tmpDynamicTranslationState = __converters.convertStringToDynamicTranslationState(_tmp_2);
        final String _tmpDynamicTranslationMessage;
        if (_cursor.isNull(_cursorIndexOfDynamicTranslationMessage)) {
          _tmpDynamicTranslationMessage = null;
        } else {
          _tmpDynamicTranslationMessage = _cursor.getString(_cursorIndexOfDynamicTranslationMessage);
        }
        final SyncState _tmpConversationSyncState;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfConversationSyncState)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfConversationSyncState);
        }
        _tmpConversationSyncState = __converters.convertStringToSyncState(_tmp_3);
        final SyncState _tmpHistorySyncState;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfHistorySyncState)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfHistorySyncState);
        }
        _tmpHistorySyncState = __converters.convertStringToSyncState(_tmp_4);
        final boolean _tmpIsMediaUploadInProgress;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsMediaUploadInProgress)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfIsMediaUploadInProgress);
        }
        _tmpIsMediaUploadInProgress = __converters.convertStringToBoolean(_tmp_5);
        final ChatState _tmpCurrentChatState;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCurrentChatState)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCurrentChatState);
        }
        _tmpCurrentChatState = __converters.convertStringToVendorTopicState(_tmp_6);
        final String _tmpCurrentTaskId;
        if (_cursor.isNull(_cursorIndexOfCurrentTaskId)) {
          _tmpCurrentTaskId = null;
        } else {
          _tmpCurrentTaskId = _cursor.getString(_cursorIndexOfCurrentTaskId);
        }
        final String _tmpCurrentConversationId;
        if (_cursor.isNull(_cursorIndexOfCurrentConversationId)) {
          _tmpCurrentConversationId = null;
        } else {
          _tmpCurrentConversationId = _cursor.getString(_cursorIndexOfCurrentConversationId);
        }
        final Integer _tmpLastSerialNumber;
        if (_cursor.isNull(_cursorIndexOfLastSerialNumber)) {
          _tmpLastSerialNumber = null;
        } else {
          _tmpLastSerialNumber = _cursor.getInt(_cursorIndexOfLastSerialNumber);
        }
        final Integer _tmpLastReadSerialNumber;
        if (_cursor.isNull(_cursorIndexOfLastReadSerialNumber)) {
          _tmpLastReadSerialNumber = null;
        } else {
          _tmpLastReadSerialNumber = _cursor.getInt(_cursorIndexOfLastReadSerialNumber);
        }
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpLiveAgentAvatar;
        if (_cursor.isNull(_cursorIndexOfLiveAgentAvatar)) {
          _tmpLiveAgentAvatar = null;
        } else {
          _tmpLiveAgentAvatar = _cursor.getString(_cursorIndexOfLiveAgentAvatar);
        }
        final TopButtons _tmpTopButtons;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTopButtons)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTopButtons);
        }
        _tmpTopButtons = __converters.convertStringToTopButtons(_tmp_7);
        final int _tmpSingleton;
        _tmpSingleton = _cursor.getInt(_cursorIndexOfSingleton);
        _result = new SessionContext(_tmpSystemTopicConversationId,_tmpAmbState,_tmpNetworkConnectionState,_tmpDynamicTranslationState,_tmpDynamicTranslationMessage,_tmpConversationSyncState,_tmpHistorySyncState,_tmpIsMediaUploadInProgress,_tmpCurrentChatState,_tmpCurrentTaskId,_tmpCurrentConversationId,_tmpLastSerialNumber,_tmpLastReadSerialNumber,_tmpSessionId,_tmpLiveAgentAvatar,_tmpTopButtons,_tmpSingleton);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed. The query object must not be reused once it has gone
      // back to the pool.
      _statement.release();
    }
  }

  @Override
  public Flowable<ChatState> getCurrentChatStateFlowable() {
    // Selects just one column, so a change to any other column still wakes observers. The query
    // re-runs whenever the table is invalidated, not only when this value changes.
    final String _sql = "SELECT currentChatState FROM SessionContext LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"SessionContext"}, new Callable<ChatState>() {
      @Override
      public ChatState call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ChatState _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            // With a single-column SELECT the value is always at index 0, so no lookup by name is
            // needed.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // A row whose currentChatState is NULL passes null to the converter. If it returns
            // null, the Flowable emits nothing for that change, just as for an empty table.
            _result = __converters.convertStringToVendorTopicState(_tmp);
          } else {
            _result = null;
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
  public Flowable<TopButtons> getTopButtonFlowable() {
    // Same single-column pattern as the chat-state stream, applied to the topButtons column.
    final String _sql = "SELECT topButtons FROM SessionContext LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"SessionContext"}, new Callable<TopButtons>() {
      @Override
      public TopButtons call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final TopButtons _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // The stored text is parsed by convertStringToTopButtons. Its output must match what
            // convertTopButtonsToString wrote on insert or update.
            _result = __converters.convertStringToTopButtons(_tmp);
          } else {
            _result = null;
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
  public LiveData<SessionContext> getLiveData() {
    final String _sql = "SELECT * FROM SessionContext LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The InvalidationTracker re-runs the callable after each change to SessionContext, with false
    // meaning the query is not wrapped in a transaction. Unlike the Flowables, LiveData can hold
    // null, so an empty table is delivered to observers as a null value.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SessionContext"}, false, new Callable<SessionContext>() {
      @Override
      public SessionContext call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSystemTopicConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemTopicConversationId");
          final int _cursorIndexOfAmbState = CursorUtil.getColumnIndexOrThrow(_cursor, "ambState");
          final int _cursorIndexOfNetworkConnectionState = CursorUtil.getColumnIndexOrThrow(_cursor, "networkConnectionState");
          final int _cursorIndexOfDynamicTranslationState = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicTranslationState");
          final int _cursorIndexOfDynamicTranslationMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicTranslationMessage");
          final int _cursorIndexOfConversationSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationSyncState");
          final int _cursorIndexOfHistorySyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "historySyncState");
          final int _cursorIndexOfIsMediaUploadInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isMediaUploadInProgress");
          final int _cursorIndexOfCurrentChatState = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChatState");
          final int _cursorIndexOfCurrentTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTaskId");
          final int _cursorIndexOfCurrentConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentConversationId");
          final int _cursorIndexOfLastSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSerialNumber");
          final int _cursorIndexOfLastReadSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadSerialNumber");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfLiveAgentAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "liveAgentAvatar");
          final int _cursorIndexOfTopButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "topButtons");
          final int _cursorIndexOfSingleton = CursorUtil.getColumnIndexOrThrow(_cursor, "singleton");
          final SessionContext _result;
          // Row reading here matches getFromDb and getSessionContextFlowable field for field. A
          // change to one reader has to be made in all three.
          if(_cursor.moveToFirst()) {
            final String _tmpSystemTopicConversationId;
            if (_cursor.isNull(_cursorIndexOfSystemTopicConversationId)) {
              _tmpSystemTopicConversationId = null;
            } else {
              _tmpSystemTopicConversationId = _cursor.getString(_cursorIndexOfSystemTopicConversationId);
            }
            final AMBConnectionState _tmpAmbState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAmbState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAmbState);
            }
            _tmpAmbState = __converters.convertStringToConnectionStatusState(_tmp);
            final NetworkConnectionState _tmpNetworkConnectionState;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNetworkConnectionState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfNetworkConnectionState);
            }
            _tmpNetworkConnectionState = __converters.convertStringToNetworkConnectionState(_tmp_1);
            final DynamicTranslationState _tmpDynamicTranslationState;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDynamicTranslationState)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDynamicTranslationState);
            }
            _tmpDynamicTranslationState = __converters.convertStringToDynamicTranslationState(_tmp_2);
            final String _tmpDynamicTranslationMessage;
            if (_cursor.isNull(_cursorIndexOfDynamicTranslationMessage)) {
              _tmpDynamicTranslationMessage = null;
            } else {
              _tmpDynamicTranslationMessage = _cursor.getString(_cursorIndexOfDynamicTranslationMessage);
            }
            final SyncState _tmpConversationSyncState;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConversationSyncState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfConversationSyncState);
            }
            _tmpConversationSyncState = __converters.convertStringToSyncState(_tmp_3);
            final SyncState _tmpHistorySyncState;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfHistorySyncState)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfHistorySyncState);
            }
            _tmpHistorySyncState = __converters.convertStringToSyncState(_tmp_4);
            final boolean _tmpIsMediaUploadInProgress;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsMediaUploadInProgress)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfIsMediaUploadInProgress);
            }
            _tmpIsMediaUploadInProgress = __converters.convertStringToBoolean(_tmp_5);
            final ChatState _tmpCurrentChatState;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCurrentChatState)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCurrentChatState);
            }
            _tmpCurrentChatState = __converters.convertStringToVendorTopicState(_tmp_6);
            final String _tmpCurrentTaskId;
            if (_cursor.isNull(_cursorIndexOfCurrentTaskId)) {
              _tmpCurrentTaskId = null;
            } else {
              _tmpCurrentTaskId = _cursor.getString(_cursorIndexOfCurrentTaskId);
            }
            final String _tmpCurrentConversationId;
            if (_cursor.isNull(_cursorIndexOfCurrentConversationId)) {
              _tmpCurrentConversationId = null;
            } else {
              _tmpCurrentConversationId = _cursor.getString(_cursorIndexOfCurrentConversationId);
            }
            final Integer _tmpLastSerialNumber;
            if (_cursor.isNull(_cursorIndexOfLastSerialNumber)) {
              _tmpLastSerialNumber = null;
            } else {
              _tmpLastSerialNumber = _cursor.getInt(_cursorIndexOfLastSerialNumber);
            }
            final Integer _tmpLastReadSerialNumber;
            if (_cursor.isNull(_cursorIndexOfLastReadSerialNumber)) {
              _tmpLastReadSerialNumber = null;
            } else {
              _tmpLastReadSerialNumber = _cursor.getInt(_cursorIndexOfLastReadSerialNumber);
            }
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpLiveAgentAvatar;
            if (_cursor.isNull(_cursorIndexOfLiveAgentAvatar)) {
              _tmpLiveAgentAvatar = null;
            } else {
              _tmpLiveAgentAvatar = _cursor.getString(_cursorIndexOfLiveAgentAvatar);
            }
            final TopButtons _tmpTopButtons;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTopButtons)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTopButtons);
            }
            _tmpTopButtons = __converters.convertStringToTopButtons(_tmp_7);
            final int _tmpSingleton;
            _tmpSingleton = _cursor.getInt(_cursorIndexOfSingleton);
            _result = new SessionContext(_tmpSystemTopicConversationId,_tmpAmbState,_tmpNetworkConnectionState,_tmpDynamicTranslationState,_tmpDynamicTranslationMessage,_tmpConversationSyncState,_tmpHistorySyncState,_tmpIsMediaUploadInProgress,_tmpCurrentChatState,_tmpCurrentTaskId,_tmpCurrentConversationId,_tmpLastSerialNumber,_tmpLastReadSerialNumber,_tmpSessionId,_tmpLiveAgentAvatar,_tmpTopButtons,_tmpSingleton);
          } else {
            // This null is posted to LiveData observers, who must treat it as "no session stored"
            // rather than skipping it.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As with the Flowables, the query object stays alive with the LiveData's callable and
        // goes back to the pool only when that callable is collected.
        _statement.release();
      }
    });
  }
}
