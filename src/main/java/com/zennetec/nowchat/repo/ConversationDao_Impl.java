/*
 * Implements ConversationDao with Room, turning Conversation objects into rows of the Conversation
 * table and back. The constructor builds four reusable statement holders on the same RoomDatabase:
 * insert-or-replace, delete by id, update by id, and delete all. Each write method runs inside its
 * own transaction, while the read methods run plain queries and map cursor rows back into objects.
 * Status values pass through one shared Converters instance, and the nullable isPartial flag is
 * stored as 1, 0 or NULL.
 */
package com.zennetec.nowchat.repo;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConversationDao_Impl implements ConversationDao {
  private final RoomDatabase __db;

  /**
   * One converter instance serves both bind methods and getAll, so status is written and read
   * through the same mapping.
   */
  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<Conversation>  __insertionAdapterOfConversation;

  private final EntityDeletionOrUpdateAdapter<Conversation>  __deletionAdapterOfConversation;

  private final EntityDeletionOrUpdateAdapter<Conversation>  __updateAdapterOfConversation;

  /**
   * deleteAll acquires this shared statement and releases it on each call, so the statement is not
   * rebuilt every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing unique key replaces the old row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `Conversation` (`conversationId`,`topicName`,`status`,`isPartial`,`deviceTypeString`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        // Placeholders are 1-based and follow the column order in the query above; each null
        // getter value binds SQL NULL.
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
        if (value.getTopicName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopicName());
        }
        final String _tmp;
        _tmp = __converters.convertConversationStatusToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The Boolean isPartial is stored as an integer: true becomes 1, false becomes 0, and null
        // stays NULL, so all three states survive a round trip.
        final Integer _tmp_1;
        if (value.isPartial() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isPartial() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getDeviceTypeString() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceTypeString());
        }
      }
    };
    this.__deletionAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the Conversation's other fields have no effect on which row is
        // removed; a null id matches no row because = NULL is never true in SQL.
        return "DELETE FROM `Conversation` WHERE `conversationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
      }
    };
    this.__updateAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement. The id appears in both SET and
        // WHERE, and bind fills both from the same getter, so update cannot change a
        // conversation's id.
        return "UPDATE OR ABORT `Conversation` SET `conversationId` = ?,`topicName` = ?,`status` = ?,`isPartial` = ?,`deviceTypeString` = ? WHERE `conversationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
        if (value.getTopicName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopicName());
        }
        final String _tmp;
        _tmp = __converters.convertConversationStatusToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final Integer _tmp_1;
        if (value.isPartial() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isPartial() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getDeviceTypeString() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceTypeString());
        }
        // Parameter 6 is the WHERE key and repeats the id bound at position 1.
        if (value.getConversationId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConversationId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Conversation";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so this DAO declares no converter classes that callers must supply.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // The delete runs in a transaction, and the statement is released in finally after
    // endTransaction. It goes back to the shared holder even if the delete throws, and in that
    // case setTransactionSuccessful is skipped, so the delete is rolled back.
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
  public List<Conversation> getAll() {
    final String _sql = "SELECT * FROM Conversation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
    // if a column is missing instead of returning -1.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfTopicName = CursorUtil.getColumnIndexOrThrow(_cursor, "topicName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsPartial = CursorUtil.getColumnIndexOrThrow(_cursor, "isPartial");
      final int _cursorIndexOfDeviceTypeString = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeString");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Conversation _item;
        _item = new Conversation();
        final String _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        _item.setConversationId(_tmpConversationId);
        final String _tmpTopicName;
        if (_cursor.isNull(_cursorIndexOfTopicName)) {
          _tmpTopicName = null;
        } else {
          _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
        }
        _item.setTopicName(_tmpTopicName);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatus);
        }
        final ConversationStatus _tmpStatus;
        _tmpStatus = __converters.convertStringToConversationStatus(_tmp);
        _item.setStatus(_tmpStatus);
        final Integer _tmp_1;
        // isNull is checked first because getInt reads NULL as 0, which would turn an unknown flag
        // into false; any non-zero value reads back as true.
        if (_cursor.isNull(_cursorIndexOfIsPartial)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPartial);
        }
        final Boolean _tmpIsPartial;
        if (_tmp_1 == null) {
          _tmpIsPartial = null;
        } else {
          _tmpIsPartial = _tmp_1 != 0;
        }
        _item.setPartial(_tmpIsPartial);
        final String _tmpDeviceTypeString;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeString)) {
          _tmpDeviceTypeString = null;
        } else {
          _tmpDeviceTypeString = _cursor.getString(_cursorIndexOfDeviceTypeString);
        }
        _item.setDeviceTypeString(_tmpDeviceTypeString);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getTopicNameForConversation(String conversationId) {
    // Returns null both when no row matches and when the matching row's topicName is NULL, so
    // callers cannot tell the two cases apart. LIMIT 1 keeps only the first match.
    final String _sql = "SELECT topicName FROM Conversation where conversationId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which = never matches, so the result is null.
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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

  @Override
  public void insertList(List<Conversation> conversationList) {
    __db.assertNotSuspendingTransaction();
    // All rows go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the whole list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversation.insert(conversationList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Conversation conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row keyed by this conversation's id; the count of removed rows returned by
      // handle is discarded.
      __deletionAdapterOfConversation.handle(conversation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Conversation... conversations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each conversation updates the row with its own id, all inside one transaction. A
      // conversation whose id matches no row changes nothing and raises no error.
      __updateAdapterOfConversation.handleMultiple(conversations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Conversation... conversations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same all-or-nothing transaction pattern as insertList, applied to a varargs
      // array.
      __insertionAdapterOfConversation.insert(conversations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Conversation conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversation.insert(conversation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
