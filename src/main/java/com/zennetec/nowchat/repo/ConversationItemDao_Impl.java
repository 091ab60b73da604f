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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennetec.nowchat.network.MessageType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Room DAO for ConversationItem rows keyed by messageId. Enums, the data map and the live agent
 * flag are stored as TEXT through Converters; isAgent is a nullable INTEGER.
 */
public final class ConversationItemDao_Impl extends ConversationItemDao {
  private static final String COLUMNS = "`conversationId`,`messageId`,`taskId`,`sessionId`,`data`,`responseType`,`responseData`,`responseDataMessageId`,`date`,`responseDeliveredStatus`,`type`,`sequence`,`isLiveAgentItem`,`avatarUrl`,`name`,`localSequence`,`inputMode`,`isAgent`,`messageInfoMessageId`";

  private final RoomDatabase __db;

  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<ConversationItem> __insertionAdapterOfConversationItem;

  private final EntityDeletionOrUpdateAdapter<ConversationItem> __deletionAdapterOfConversationItem;

  private final EntityDeletionOrUpdateAdapter<ConversationItem> __updateAdapterOfConversationItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAfter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConversationItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes insert an upsert on messageId.
    this.__insertionAdapterOfConversationItem = new EntityInsertionAdapter<ConversationItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ConversationItem` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationItem value) {
        __bindConversationItem(stmt, value);
      }
    };
    // Deletes match on messageId alone.
    this.__deletionAdapterOfConversationItem = new EntityDeletionOrUpdateAdapter<ConversationItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ConversationItem` WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationItem value) {
        stmt.bindString(1, value.getMessageId());
      }
    };
    // The key is bound as the new value and again in the WHERE clause (position 20).
    this.__updateAdapterOfConversationItem = new EntityDeletionOrUpdateAdapter<ConversationItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ConversationItem` SET `conversationId` = ?,`messageId` = ?,`taskId` = ?,`sessionId` = ?,`data` = ?,`responseType` = ?,`responseData` = ?,`responseDataMessageId` = ?,`date` = ?,`responseDeliveredStatus` = ?,`type` = ?,`sequence` = ?,`isLiveAgentItem` = ?,`avatarUrl` = ?,`name` = ?,`localSequence` = ?,`inputMode` = ?,`isAgent` = ?,`messageInfoMessageId` = ? WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationItem value) {
        __bindConversationItem(stmt, value);
        stmt.bindString(20, value.getMessageId());
      }
    };
    this.__preparedStmtOfDeleteAfter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ConversationItem WHERE localSequence > (SELECT localSequence FROM ConversationItem WHERE messageId = ?)";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ConversationItem";
      }
    };
  }

  private static void __bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Binds the 19 columns in table order, positions 1 to 19.
   */
  private void __bindConversationItem(SupportSQLiteStatement stmt, ConversationItem value) {
    __bindString(stmt, 1, value.getConversationId());
    stmt.bindString(2, value.getMessageId());
    __bindString(stmt, 3, value.getTaskId());
    __bindString(stmt, 4, value.getSessionId());
    final Map<String, ?> _data = value.getData();
    __bindString(stmt, 5, _data == null ? null : __converters.convertStringMapToString((Map<String, Object>) _data));
    __bindString(stmt, 6, value.getResponseType() == null ? null : __converters.convertResponseTypeToString(value.getResponseType()));
    __bindString(stmt, 7, value.getResponseData());
    __bindString(stmt, 8, value.getResponseDataMessageId());
    stmt.bindLong(9, value.getDate());
    stmt.bindString(10, __converters.convertSyncStatusToString(value.getResponseDeliveredStatus()));
    stmt.bindString(11, __converters.convertMessageTypeToString(value.getType()));
    __bindString(stmt, 12, value.getSequence());
    stmt.bindString(13, __converters.convertBooleanToString(value.isLiveAgentItem()));
    __bindString(stmt, 14, value.getAvatarUrl());
    __bindString(stmt, 15, value.getName());
    stmt.bindLong(16, value.getLocalSequence());
    __bindString(stmt, 17, value.getInputMode());
    final Boolean _isAgent = value.isAgent();
    if (_isAgent == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindLong(18, _isAgent ? 1 : 0);
    }
    __bindString(stmt, 19, value.getMessageInfoMessageId());
  }

  private static String __getString(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  /**
   * Reads one row of SELECT * FROM ConversationItem. Columns are looked up by name.
   */
  private ConversationItem __entityCursorConverter_comZennetecNowchatRepoConversationItem(Cursor cursor) {
    final String _data = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "data"));
    final String _responseType = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "responseType"));
    final int _isAgentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAgent");
    final Boolean _isAgent = cursor.isNull(_isAgentIndex) ? null : cursor.getInt(_isAgentIndex) != 0;
    return new ConversationItem(
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "conversationId")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "messageId")),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "taskId")),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "sessionId")),
        _data == null ? null : (Map) __converters.convertStringToStringMap(_data),
        _responseType == null ? null : __converters.convertStringToResponseType(_responseType),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "responseData")),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "responseDataMessageId")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "date")),
        __converters.convertStringToSyncStatus(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "responseDeliveredStatus"))),
        __converters.convertStringToMessageType(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type"))),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "sequence")),
        __converters.convertStringToBoolean(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "isLiveAgentItem"))),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "avatarUrl")),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "name")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "localSequence")),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "inputMode")),
        _isAgent,
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "messageInfoMessageId")));
  }

  private List<ConversationItem> __queryList(RoomSQLiteQuery statement) {
    final Cursor _cursor = DBUtil.query(__db, statement, false, null);
    try {
      final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comZennetecNowchatRepoConversationItem(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private ConversationItem __queryOne(RoomSQLiteQuery statement) {
    final Cursor _cursor = DBUtil.query(__db, statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_comZennetecNowchatRepoConversationItem(_cursor) : null;
    } finally {
      _cursor.close();
    }
  }

  private List<ConversationItem> __queryList(String sql) {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    try {
      return __queryList(_statement);
    } finally {
      _statement.release();
    }
  }

  private ConversationItem __queryOne(String sql) {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    try {
      return __queryOne(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  protected void _insert(final ConversationItem... map) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationItem.insert(map);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void _insertList(final List<ConversationItem> map) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationItem.insert(map);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void _insert(final ConversationItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void _update(final ConversationItem... map) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfConversationItem.handleMultiple(map);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ConversationItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfConversationItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAfter(final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAfter.acquire();
    _stmt.bindString(1, messageId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAfter.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  protected ConversationItemDao.Sequence _getLastFromSequence() {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT sequence, localSequence FROM ConversationItem ORDER BY localSequence DESC LIMIT 1", 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Sequence declares a non-null sequence, so a row without one reads as an empty string.
      final String _sequence = _cursor.isNull(0) ? "" : _cursor.getString(0);
      return new ConversationItemDao.Sequence(_sequence, _cursor.getInt(1));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ConversationItem> getAll() {
    return __queryList("SELECT * FROM ConversationItem");
  }

  @Override
  public Flowable<List<ConversationItem>> getAllFlowable() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConversationItem", 0);
    return RxRoom.createFlowable(__db, false, new String[]{"ConversationItem"}, new Callable<List<ConversationItem>>() {
      @Override
      public List<ConversationItem> call() throws Exception {
        return __queryList(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ConversationItem> getAll(final int limit) {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConversationItem LIMIT ?", 1);
    _statement.bindLong(1, limit);
    try {
      return __queryList(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ConversationItem>> loadAllByIds(final String[] messageIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ConversationItem WHERE messageId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, messageIds.length);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), messageIds.length);
    int _argIndex = 1;
    for (String _item : messageIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ConversationItem"}, false, new Callable<List<ConversationItem>>() {
      @Override
      public List<ConversationItem> call() throws Exception {
        return __queryList(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ConversationItem loadById(final String messageId) {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConversationItem WHERE messageId = ?", 1);
    _statement.bindString(1, messageId);
    try {
      return __queryOne(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public ConversationItem getMostRecent() {
    return __queryOne("SELECT * FROM ConversationItem ORDER BY localSequence DESC LIMIT 1");
  }

  /**
   * An empty table emits nothing, since a Flowable cannot carry null.
   */
  @Override
  public Flowable<ConversationItem> getMostRecentFlowable() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConversationItem ORDER BY localSequence DESC LIMIT 1", 0);
    return RxRoom.createFlowable(__db, false, new String[]{"ConversationItem"}, new Callable<ConversationItem>() {
      @Override
      public ConversationItem call() throws Exception {
        return __queryOne(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ConversationItem getOldest() {
    return __queryOne("SELECT * FROM ConversationItem ORDER BY localSequence ASC LIMIT 1");
  }

  private List<ConversationItem> __querySequencePage(final String sql, final String sequence, final int limit, final int offset) {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
    _statement.bindString(1, sequence);
    _statement.bindLong(2, limit);
    _statement.bindLong(3, offset);
    try {
      return __queryList(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public List<ConversationItem> getAfterSequence(final String sequence, final int limit, final int offset) {
    return __querySequencePage("SELECT * FROM ConversationItem WHERE date(?) < sequence ORDER BY sequence DESC LIMIT ? OFFSET ?", sequence, limit, offset);
  }

  @Override
  public List<ConversationItem> getBeforeSequence(final String sequence, final int limit, final int offset) {
    return __querySequencePage("SELECT * FROM ConversationItem WHERE date(?) > sequence ORDER BY sequence DESC LIMIT ? OFFSET ?", sequence, limit, offset);
  }

  @Override
  public List<ConversationItem> getPending() {
    return __queryList("SELECT * FROM ConversationItem WHERE responseDeliveredStatus = 'pending' ORDER BY localSequence ASC");
  }

  @Override
  public ConversationItem getConversationItemFromMessageId(final String messageId) {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConversationItem WHERE messageId = (SELECT messageId FROM ConversationItem WHERE messageId = ? UNION SELECT messageId FROM ConversationItem WHERE messageInfoMessageId = ?)", 2);
    _statement.bindString(1, messageId);
    _statement.bindString(2, messageId);
    try {
      return __queryOne(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public List<ConversationItem> getAwaitingUserResponse() {
    return __queryList("SELECT * FROM ConversationItem WHERE responseDeliveredStatus = 'awaiting_user_response' ORDER BY localSequence ASC");
  }

  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList();
  }
}
