/*
 * Room-backed preference store split by value type: six tables, each keyed by namespace and key,
 * hold booleans, ints, longs, floats, strings and string sets. Every type has the same four
 * operations: an insert that replaces, a delete by namespace and key, a Flowable of every row in a
 * namespace, and a blocking lookup of one row. The constructor prepares one insertion adapter and
 * one shared delete statement per table. Writes run inside a transaction, reads query through
 * DBUtil, and every cursor is closed in a finally block.
 */
package secure.storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Room DAO over the six preference tables. Inserts replace the row of the same namespace and key;
 * string sets are stored as JSON through SetJsonConverter.
 */
public final class PreferenceStore_Impl implements PreferenceStore {
  /**
   * The database that every statement and transaction here runs against.
   */
  private final RoomDatabase __db;
  /**
   * One converter instance is shared by the string set insert and read paths, so both use the same
   * serialized form.
   */
  private final SetJsonConverter __setJsonConverter = new SetJsonConverter();
  /**
   * Insertion adapters and shared delete statements come in one pair per table, all built in the
   * constructor.
   */
  private final EntityInsertionAdapter<BooleanPreference> __insertionAdapterOfBooleanPreference;
  private final SharedSQLiteStatement __preparedStmtOfRemoveBoolean;
  private final EntityInsertionAdapter<IntPreference> __insertionAdapterOfIntPreference;
  private final SharedSQLiteStatement __preparedStmtOfRemoveInt;
  private final EntityInsertionAdapter<LongPreference> __insertionAdapterOfLongPreference;
  private final SharedSQLiteStatement __preparedStmtOfRemoveLong;
  private final EntityInsertionAdapter<FloatPreference> __insertionAdapterOfFloatPreference;
  private final SharedSQLiteStatement __preparedStmtOfRemoveFloat;
  private final EntityInsertionAdapter<StringPreference> __insertionAdapterOfStringPreference;
  private final SharedSQLiteStatement __preparedStmtOfRemoveString;
  private final EntityInsertionAdapter<StringSetPreference> __insertionAdapterOfStringSetPreference;
  private final SharedSQLiteStatement __preparedStmtOfRemoveStringSet;

  /**
   * Nothing is written or read here; the statements are only described, and each is compiled when
   * first used.
   */
  public PreferenceStore_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE turns a constraint clash into replacing the old row instead of raising an error,
    // so repeated writes of one key do not throw.
    this.__insertionAdapterOfBooleanPreference = new EntityInsertionAdapter<BooleanPreference>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BooleanPreference` (`nameSpace`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, BooleanPreference _entity) {
        _stmt.bindString(1, _entity.getNameSpace());
        _stmt.bindString(2, _entity.getKey());
        // Booleans are stored as integers, with true as 1 and false as 0, matching the != 0 test
        // on read.
        _stmt.bindLong(3, _entity.getValue() ? 1 : 0);
      }
    };
    // A SharedSQLiteStatement reuses one compiled statement whenever it is free; the remove
    // methods acquire it and release it around each use.
    this.__preparedStmtOfRemoveBoolean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // `key` is backquoted as an identifier because KEY is an SQLite keyword; nameSpace needs
        // no quoting.
        return "DELETE FROM BooleanPreference WHERE nameSpace = ? AND `key`=?";
      }
    };
    this.__insertionAdapterOfIntPreference = new EntityInsertionAdapter<IntPreference>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `IntPreference` (`nameSpace`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, IntPreference _entity) {
        _stmt.bindString(1, _entity.getNameSpace());
        _stmt.bindString(2, _entity.getKey());
        // Int values are bound through bindLong, and widening an int to a long never loses digits.
        _stmt.bindLong(3, _entity.getValue());
      }
    };
    this.__preparedStmtOfRemoveInt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM IntPreference WHERE nameSpace = ? AND `key`=?";
      }
    };
    this.__insertionAdapterOfLongPreference = new EntityInsertionAdapter<LongPreference>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LongPreference` (`nameSpace`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, LongPreference _entity) {
        _stmt.bindString(1, _entity.getNameSpace());
        _stmt.bindString(2, _entity.getKey());
        _stmt.bindLong(3, _entity.getValue());
      }
    };
    this.__preparedStmtOfRemoveLong = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM LongPreference WHERE nameSpace = ? AND `key`=?";
      }
    };
    this.__insertionAdapterOfFloatPreference = new EntityInsertionAdapter<FloatPreference>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FloatPreference` (`nameSpace`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, FloatPreference _entity) {
        _stmt.bindString(1, _entity.getNameSpace());
        _stmt.bindString(2, _entity.getKey());
        // Floats go through bindDouble and are read back with getFloat, so a value such as 0.1f
        // returns as the same float.
        _stmt.bindDouble(3, _entity.getValue());
      }
    };
    this.__preparedStmtOfRemoveFloat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM FloatPreference WHERE nameSpace = ? AND `key`=?";
      }
    };
    this.__insertionAdapterOfStringPreference = new EntityInsertionAdapter<StringPreference>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `StringPreference` (`nameSpace`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, StringPreference _entity) {
        _stmt.bindString(1, _entity.getNameSpace());
        _stmt.bindString(2, _entity.getKey());
        _stmt.bindString(3, _entity.getValue());
      }
    };
    this.__preparedStmtOfRemoveString = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM StringPreference WHERE nameSpace = ? AND `key`=?";
      }
    };
    this.__insertionAdapterOfStringSetPreference = new EntityInsertionAdapter<StringSetPreference>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `StringSetPreference` (`nameSpace`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, StringSetPreference _entity) {
        _stmt.bindString(1, _entity.getNameSpace());
        _stmt.bindString(2, _entity.getKey());
        // The set is serialized to one string before binding, so the whole set lives in a single
        // column.
        _stmt.bindString(3, __setJsonConverter.serializeSet(_entity.getValue()));
      }
    };
    this.__preparedStmtOfRemoveStringSet = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM StringSetPreference WHERE nameSpace = ? AND `key`=?";
      }
    };
  }

  @Override
  public long insertBoolean(final BooleanPreference preference) {
    // Room throws here when a suspending transaction is running on another thread, since blocking
    // calls cannot take part in it.
    __db.assertNotSuspendingTransaction();
    // Starts a transaction so the insert commits on its own; if the caller already holds a
    // transaction, this one nests inside it.
    __db.beginTransaction();
    try {
      // Returns the rowid from SQLite, or -1 if the insert did not happen.
      long _result = __insertionAdapterOfBooleanPreference.insertAndReturnId(preference);
      // Without this mark, endTransaction rolls the insert back; an exception skips the mark, so a
      // failure leaves the table as it was.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeBoolean(final String nameSpace, final String key) {
    __db.assertNotSuspendingTransaction();
    // Parameters are bound before the transaction starts, and the statement is released in finally
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveBoolean.acquire();
    _stmt.bindString(1, nameSpace);
    _stmt.bindString(2, key);
    __db.beginTransaction();
    try {
      // Deleting a namespace and key that has no row changes nothing and does not fail.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveBoolean.release(_stmt);
    }
  }

  @Override
  public Flowable<List<BooleanPreference>> getAllBoolean(final String nameSpace) {
    // The query object is acquired once here and reused on every re-run of the Flowable, so it
    // cannot be released after a single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BooleanPreference WHERE nameSpace = ?", 1);
    _statement.bindString(1, nameSpace);
    // Room re-runs the callable whenever the BooleanPreference table changes and emits a fresh
    // list each time; false means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"BooleanPreference"}, new Callable<List<BooleanPreference>>() {
      @Override
      public List<BooleanPreference> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run; a missing column throws instead of
          // reading the wrong one.
          final int _cursorIndexOfNameSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSpace");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // Sized by the cursor count, so an empty namespace gives an empty list, not null.
          final List<BooleanPreference> _result = new ArrayList<BooleanPreference>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new BooleanPreference(_cursor.getString(_cursorIndexOfNameSpace), _cursor.getString(_cursorIndexOfKey), _cursor.getInt(_cursorIndexOfValue) != 0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release waits for garbage collection because the query must outlive every emission of the
      // Flowable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Boolean getBoolean(final String nameSpace, final String key) {
    // LIMIT 1 reads at most one row, even if several rows matched.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT value FROM BooleanPreference WHERE nameSpace = ? AND `key`=? LIMIT 1", 2);
    _statement.bindString(1, nameSpace);
    _statement.bindString(2, key);
    // Checked after binding and before querying, because this read runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row, or a null value, gives null.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        // Any nonzero integer reads as true, so a stored 2 also gives true.
        return _cursor.getInt(0) != 0;
      }
      return null;
    } finally {
      _cursor.close();
      // Unlike the Flowable queries, single lookups release their query object as soon as the
      // cursor is closed.
      _statement.release();
    }
  }

  @Override
  public long insertInt(final IntPreference preference) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The rowid is returned; a replaced row may get a rowid that differs from the old one.
      long _result = __insertionAdapterOfIntPreference.insertAndReturnId(preference);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeInt(final String nameSpace, final String key) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed for this call and handed back in finally, after the
    // transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveInt.acquire();
    _stmt.bindString(1, nameSpace);
    _stmt.bindString(2, key);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveInt.release(_stmt);
    }
  }

  @Override
  public Flowable<List<IntPreference>> getAllInt(final String nameSpace) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM IntPreference WHERE nameSpace = ?", 1);
    _statement.bindString(1, nameSpace);
    // Emits again whenever IntPreference changes, including after writes from insertInt and
    // removeInt.
    return RxRoom.createFlowable(__db, false, new String[]{"IntPreference"}, new Callable<List<IntPreference>>() {
      @Override
      public List<IntPreference> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNameSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSpace");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // Rows come in cursor order; the query has no ORDER BY, so their order is not fixed.
          final List<IntPreference> _result = new ArrayList<IntPreference>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Values are read with getInt, which keeps only the low 32 bits of a wider stored
            // integer.
            _result.add(new IntPreference(_cursor.getString(_cursorIndexOfNameSpace), _cursor.getString(_cursorIndexOfKey), _cursor.getInt(_cursorIndexOfValue)));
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
  public Integer getInt(final String nameSpace, final String key) {
    // Two placeholders, bound in order: the namespace first, then the key.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT value FROM IntPreference WHERE nameSpace = ? AND `key`=? LIMIT 1", 2);
    _statement.bindString(1, nameSpace);
    _statement.bindString(2, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row, or a null value, gives null.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        // Boxed on return; callers must handle null for a missing key before unboxing.
        return _cursor.getInt(0);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertLong(final LongPreference preference) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as the other inserts: the success mark is set, then
      // endTransaction in finally commits.
      long _result = __insertionAdapterOfLongPreference.insertAndReturnId(preference);
      __db.setTransactionSuccessful();
      // The value is returned after success is marked, but the finally block still ends the
      // transaction before the caller receives it.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeLong(final String nameSpace, final String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveLong.acquire();
    _stmt.bindString(1, nameSpace);
    _stmt.bindString(2, key);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveLong.release(_stmt);
    }
  }

  @Override
  public Flowable<List<LongPreference>> getAllLong(final String nameSpace) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LongPreference WHERE nameSpace = ?", 1);
    _statement.bindString(1, nameSpace);
    // Subscribers get this namespace's list when they subscribe and again after every
    // LongPreference change.
    return RxRoom.createFlowable(__db, false, new String[]{"LongPreference"}, new Callable<List<LongPreference>>() {
      @Override
      public List<LongPreference> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNameSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSpace");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final List<LongPreference> _result = new ArrayList<LongPreference>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Longs are stored and read at full 64-bit width, using bindLong and getLong.
            _result.add(new LongPreference(_cursor.getString(_cursorIndexOfNameSpace), _cursor.getString(_cursorIndexOfKey), _cursor.getLong(_cursorIndexOfValue)));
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
  public Long getLong(final String nameSpace, final String key) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT value FROM LongPreference WHERE nameSpace = ? AND `key`=? LIMIT 1", 2);
    _statement.bindString(1, nameSpace);
    _statement.bindString(2, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row, or a null value, gives null.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        // A stored NULL is ruled out before getLong, which would otherwise return 0 for it.
        return _cursor.getLong(0);
      }
      // Null means no value is stored; a stored 0 is returned as 0, not as null.
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertFloat(final FloatPreference preference) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFloatPreference.insertAndReturnId(preference);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeFloat(final String nameSpace, final String key) {
    // Only the FloatPreference table is touched, so the same namespace and key in another type's
    // table stays in place.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFloat.acquire();
    _stmt.bindString(1, nameSpace);
    _stmt.bindString(2, key);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveFloat.release(_stmt);
    }
  }

  @Override
  public Flowable<List<FloatPreference>> getAllFloat(final String nameSpace) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FloatPreference WHERE nameSpace = ?", 1);
    _statement.bindString(1, nameSpace);
    return RxRoom.createFlowable(__db, false, new String[]{"FloatPreference"}, new Callable<List<FloatPreference>>() {
      @Override
      public List<FloatPreference> call() throws Exception {
        // Each emission runs the query afresh and builds a new list; earlier lists are not
        // updated.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNameSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSpace");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final List<FloatPreference> _result = new ArrayList<FloatPreference>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new FloatPreference(_cursor.getString(_cursorIndexOfNameSpace), _cursor.getString(_cursorIndexOfKey), _cursor.getFloat(_cursorIndexOfValue)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same deferred release as the other Flowable queries, since every re-run reuses this
        // query object.
        _statement.release();
      }
    });
  }

  @Override
  public Float getFloat(final String nameSpace, final String key) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT value FROM FloatPreference WHERE nameSpace = ? AND `key`=? LIMIT 1", 2);
    _statement.bindString(1, nameSpace);
    _statement.bindString(2, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row, or a null value, gives null.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        // Example: when no row exists for the key the result is null, and a row holding 1.5 gives
        // 1.5f.
        return _cursor.getFloat(0);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertString(final StringPreference preference) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfStringPreference.insertAndReturnId(preference);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeString(final String nameSpace, final String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveString.acquire();
    _stmt.bindString(1, nameSpace);
    _stmt.bindString(2, key);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveString.release(_stmt);
    }
  }

  @Override
  public Flowable<List<StringPreference>> getAllString(final String nameSpace) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StringPreference WHERE nameSpace = ?", 1);
    _statement.bindString(1, nameSpace);
    // The subscription stays live until it is disposed; each StringPreference change triggers one
    // more query and emission.
    return RxRoom.createFlowable(__db, false, new String[]{"StringPreference"}, new Callable<List<StringPreference>>() {
      @Override
      public List<StringPreference> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNameSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSpace");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final List<StringPreference> _result = new ArrayList<StringPreference>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // A NULL value column comes back as a null string in the entity, because getString
            // returns null for it.
            _result.add(new StringPreference(_cursor.getString(_cursorIndexOfNameSpace), _cursor.getString(_cursorIndexOfKey), _cursor.getString(_cursorIndexOfValue)));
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
  public String getString(final String nameSpace, final String key) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT value FROM StringPreference WHERE nameSpace = ? AND `key`=? LIMIT 1", 2);
    _statement.bindString(1, nameSpace);
    _statement.bindString(2, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row, or a null value, gives null.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getString(0);
      }
      // A missing row and a stored NULL both give null, so a caller cannot tell them apart.
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertStringSet(final StringSetPreference preference) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The serialized set replaces any earlier set for the key as a whole; members are not
      // merged.
      long _result = __insertionAdapterOfStringSetPreference.insertAndReturnId(preference);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeStringSet(final String nameSpace, final String key) {
    __db.assertNotSuspendingTransaction();
    // Deleting the set removes the single row that holds all of its members.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveStringSet.acquire();
    _stmt.bindString(1, nameSpace);
    _stmt.bindString(2, key);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveStringSet.release(_stmt);
    }
  }

  @Override
  public Flowable<List<StringSetPreference>> getAllStringSet(final String nameSpace) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StringSetPreference WHERE nameSpace = ?", 1);
    _statement.bindString(1, nameSpace);
    return RxRoom.createFlowable(__db, false, new String[]{"StringSetPreference"}, new Callable<List<StringSetPreference>>() {
      @Override
      public List<StringSetPreference> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // Same cursor handling as the other lists: the cursor is closed in finally even if reading
        // a row or converting a set throws.
        try {
          final int _cursorIndexOfNameSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSpace");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final List<StringSetPreference> _result = new ArrayList<StringSetPreference>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each row's stored string is turned back into a set by the shared converter.
            _result.add(new StringSetPreference(_cursor.getString(_cursorIndexOfNameSpace), _cursor.getString(_cursorIndexOfKey), __setJsonConverter.deserializeSet(_cursor.getString(_cursorIndexOfValue))));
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
  public StringSetPreference getStringSet(final String nameSpace, final String key) {
    // Unlike the other single lookups, this one selects the whole row and returns the entity
    // rather than only the value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StringSetPreference WHERE nameSpace = ? AND `key`=? LIMIT 1", 2);
    _statement.bindString(1, nameSpace);
    _statement.bindString(2, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNameSpace = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSpace");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // Returns null only when no row matches; a row that is found is always turned into an
      // entity.
      if (_cursor.moveToFirst()) {
        return new StringSetPreference(_cursor.getString(_cursorIndexOfNameSpace), _cursor.getString(_cursorIndexOfKey), __setJsonConverter.deserializeSet(_cursor.getString(_cursorIndexOfValue)));
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists converters that must be supplied to the database builder; the list is empty because
   * SetJsonConverter is created directly in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
