/*
 * Implements AccountStore over the Room table AccountEntity, whose two text columns hold an
 * Account and its user-data map as JSON. Every write runs in its own transaction that commits only
 * if the statement completes, and every read closes its cursor and releases its pooled query in
 * finally. Lookups, deletes and updates find rows by comparing the JSON text of the key.
 */
package app.account;

import android.accounts.Account;
import android.database.Cursor;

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
import java.util.Map;

public final class RoomAccountStore implements AccountStore {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<AccountData> insertionAdapter;

  /**
   * Every column value and every WHERE key passes through this mapper, so two accounts match in
   * SQL only if their JSON strings are identical.
   */
  private final AccountJsonMapper converter = new AccountJsonMapper();

  private final SharedSQLiteStatement deleteStatement;

  private final SharedSQLiteStatement updateStatement;

  public RoomAccountStore(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<AccountData>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE swaps out an existing row only when the new one collides with a primary-key
        // or unique constraint on AccountEntity; otherwise a row is added.
        return "INSERT OR REPLACE INTO `AccountEntity` (`account`,`userData`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AccountData entity) {
        final String _tmp = converter.accountToJson(entity.getAccount());
        // A null JSON result is stored as SQL NULL rather than as text.
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = converter.mapToJson(entity.getUserData());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
      }
    };
    // Shared statements are compiled once and reused; each acquire must be paired with release,
    // which deleteAccount and updateUserData do in finally.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM AccountEntity where account = ?";
        return _query;
      }
    };
    this.updateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AccountEntity SET userData  = ? WHERE account = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Account> getAccounts() {
    final String _sql = "SELECT account FROM AccountEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Capacity is sized from the row count. A row whose account column is NULL passes null to
      // accountFromJson, and the result is still appended.
      final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        final Account _item = converter.accountFromJson(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if conversion throws, so the cursor is closed and the pooled query returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AccountData getAccountEntity(Account key) {
    final String _sql = "SELECT * FROM AccountEntity WHERE account = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = converter.accountToJson(key);
    // A null key binds NULL, and account = NULL is never true in SQL, so no row matches and the
    // method returns null.
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfUserData = CursorUtil.getColumnIndexOrThrow(_cursor, "userData");
      final AccountData _result;
      // Only the first matching row is read; with no match the result is null.
      if(_cursor.moveToFirst()) {
        final Account _tmpAccount;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAccount);
        }
        _tmpAccount = converter.accountFromJson(_tmp_1);
        final Map<String, String> _tmpUserData;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUserData)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUserData);
        }
        _tmpUserData = converter.mapFromJson(_tmp_2);
        _result = new AccountData(_tmpAccount,_tmpUserData);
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
  public void deleteAccount(Account key) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteStatement.acquire();
    final String _tmp = converter.accountToJson(key);
    if (_tmp == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, _tmp);
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(stmt);
    }
  }

  @Override
  public void insertAccount(AccountData accountData) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(accountData);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateUserData(Account key, Map<String, String> userData) {
    database.assertNotSuspendingTransaction();
    // Bind positions follow the SQL text: position 1 is the new userData JSON after SET, position
    // 2 the account key in WHERE. An account with no row is not inserted; nothing changes.
    final SupportSQLiteStatement stmt = updateStatement.acquire();
    final String _tmp = converter.mapToJson(userData);
    if (_tmp == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, _tmp);
    }
    final String _tmp_1 = converter.accountToJson(key);
    if (_tmp_1 == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, _tmp_1);
    }
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateStatement.release(stmt);
    }
  }

  /**
   * Empty because the JSON mapper is instantiated directly in this class rather than registered
   * with Room.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
