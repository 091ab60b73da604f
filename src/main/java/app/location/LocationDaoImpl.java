/*
 * Room-backed implementation of LocationDao over the Locations table, with columns timestamp,
 * latitude and longitude. The constructor builds three reusable statements against the given
 * RoomDatabase: an insert-or-replace adapter, a delete-by-timestamp adapter and a shared
 * delete-all statement. Each write method runs its statement inside a database transaction that
 * commits only if the statement returns without throwing. getAll returns a Single whose callable
 * runs the select and maps each cursor row to a new LocationEntity every time it is subscribed.
 */
package app.location;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennetec.mobilesky.database.entities.LocationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

public final class LocationDaoImpl extends LocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocationEntity> __insertionAdapterOfLocationEntity;

  private final EntityDeletionOrUpdateAdapter<LocationEntity> __deletionAdapterOfLocationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds entity fields to the three placeholders in column order; a null boxed field is bound
    // as SQL NULL rather than unboxed, which would throw. INSERT OR REPLACE means a row that
    // clashes with an existing one on a unique constraint replaces it instead of failing.
    this.__insertionAdapterOfLocationEntity = new EntityInsertionAdapter<LocationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Locations` (`timestamp`,`latitude`,`longitude`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationEntity value) {
        if (value.timestamp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.timestamp);
        }
        if (value.latitude == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.longitude);
        }
      }
    };
    // Deletes by timestamp alone, so latitude and longitude of the passed entity play no part. A
    // null timestamp binds NULL, and since timestamp = NULL is never true in SQL, such a call
    // deletes nothing.
    this.__deletionAdapterOfLocationEntity = new EntityDeletionOrUpdateAdapter<LocationEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Locations` WHERE `timestamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationEntity value) {
        if (value.timestamp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.timestamp);
        }
      }
    };
    // Acquired and released per call through SharedSQLiteStatement, which lets repeated deleteAll
    // calls reuse one compiled statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from Locations";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LocationEntity locationEntity) {
    // The insert commits only if setTransactionSuccessful is reached; an exception from the
    // adapter skips it, so endTransaction rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationEntity.insert(locationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction in the finally block, so it is handed back for reuse even when the delete
    // throws.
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
  public Single<List<LocationEntity>> getAll() {
    final String _sql = "SELECT * FROM Locations";
    // The query object is acquired once, when getAll is called, not per subscription; every
    // subscription of the returned Single reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<LocationEntity>>() {
      // Releases the shared query only when the callable itself is finalized by the garbage
      // collector, since subscriptions may run it any number of times before then.
      @SuppressWarnings({"unchecked", "deprecation"})
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<LocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if a
          // column is absent, and that exception reaches subscribers as an error on the Single.
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          // Pre-sized to the row count; an empty table yields an empty list, not an error.
          final List<LocationEntity> _result = new ArrayList<LocationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocationEntity _item;
            _item = new LocationEntity();
            // Each nullable column is checked with isNull first, because the primitive getters
            // getLong and getDouble cannot report a NULL.
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _item.timestamp = null;
            } else {
              _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _item.latitude = null;
            } else {
              _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            }
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _item.longitude = null;
            } else {
              _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public void delete(final LocationEntity locationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLocationEntity.handle(locationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the shared immutable empty list, so callers cannot add classes to it.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
