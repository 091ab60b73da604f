/*
 * Implements FavoriteApplicationDao with SQLite statements on the FavoriteApplicationEntity table,
 * all run through the RoomDatabase passed in. Insert and delete each run in their own transaction
 * on the calling thread. getAll returns LiveData that the database's invalidation tracker
 * refreshes after either write commits.
 */
package com.zennetec.mobilesky.database.app;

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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavoriteApplicationDaoImpl extends FavoriteApplicationDao {
  /**
   * The owning database; every statement, transaction and tracker lookup goes through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteApplicationEntity> __insertionAdapterOfFavoriteApplicationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public FavoriteApplicationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteApplicationEntity = new EntityInsertionAdapter<FavoriteApplicationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a repeated id overwrite its row, so insert never fails on a duplicate.
        return "INSERT OR REPLACE INTO `FavoriteApplicationEntity` (`applicationId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteApplicationEntity value) {
        // A null id binds NULL, which the NOT NULL key column rejects, so the insert throws.
        if (value.applicationId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.applicationId);
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM FavoriteApplicationEntity WHERE applicationId = ?";
      }
    };
  }

  @Override
  public void insert(final FavoriteApplicationEntity favorite) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteApplicationEntity.insert(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String applicationId) {
    __db.assertNotSuspendingTransaction();
    // The prepared statement is shared across calls. acquire hands it out and the release in
    // finally returns it, so every path must reach release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id binds NULL, and `=` never matches NULL, so the delete removes nothing.
    if (applicationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, applicationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FavoriteApplicationEntity>> getAll() {
    final String _sql = "SELECT * FROM FavoriteApplicationEntity";
    // Takes no arguments; the same query object is kept for every re-run of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-queried on a background thread whenever the table changes while observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"FavoriteApplicationEntity"}, false, new Callable<List<FavoriteApplicationEntity>>() {
      @Override
      public List<FavoriteApplicationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationId");
          // The list is sized from the row count. An empty table gives an empty list, never null.
          final List<FavoriteApplicationEntity> _result = new ArrayList<FavoriteApplicationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoriteApplicationEntity _item = new FavoriteApplicationEntity();
            _item.applicationId = _cursor.isNull(_cursorIndexOfApplicationId) ? null : _cursor.getString(_cursorIndexOfApplicationId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to Room's pool only when this callable is garbage collected, because
        // the LiveData may run it again at any time.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getDependencies() {
    // This DAO needs no type converters, so AppDatabase_Impl reports an empty list for it.
    return Collections.emptyList();
  }
}
