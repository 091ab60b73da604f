/*
 * Stores and reads push notification rows in a SQLite table named Notification through Room,
 * turning each PushNotificationEntity into twenty columns and back. The constructor builds two
 * statement adapters over the shared RoomDatabase: one deletes a row by notificationId, the other
 * inserts or replaces a full row, flattening the nested layout into twelve nullable label and
 * colour columns. Three read methods repeat the same row-to-entity mapping: two return LiveData
 * that reruns whenever the Notification table changes, and one returns a one-shot RxJava Single.
 * One of the LiveData reads keeps only unread rows. Both write methods run inside their own
 * transaction and refuse to start while a suspending transaction is in progress.
 */
package com.zennetec.mobilesky.database.app;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

/**
 * Implements the abstract PushNotificationDao, with every query going through the database held in
 * __db. The column-to-field mapping is written out inline in the insert binding and again in each
 * of the three readers, so a change to the table's columns has to be mirrored in all four places.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDaoImpl extends PushNotificationDao {
  // Database that every statement, query and transaction uses; both adapters below are tied to
  // this same instance in the constructor.
  private final RoomDatabase __db;

  // Deletes by notificationId alone and reads no other entity field, so an entity that carries
  // only the right id is enough to remove its row.
  private final EntityDeletionOrUpdateAdapter<PushNotificationEntity> __deletionAdapterOfPushNotificationEntity;

  // Writes all twenty columns in one statement; the placeholder order in its createQuery is the
  // order its bind method must follow.
  private final EntityInsertionAdapter<PushNotificationEntity> __insertionAdapterOfPushNotificationEntity;

  // Turns the redirection field into a JSON string on write and back into an object on read; one
  // instance is shared by the insert binding and all three readers.
  private final RedirectionConverter converter = new RedirectionConverter();

  // Builds the adapters once for this database, so later calls only bind values and run the
  // prepared statements.
  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfPushNotificationEntity = new EntityDeletionOrUpdateAdapter<PushNotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // The key is the only placeholder, so deleting an id that has no row affects zero rows and
        // raises no error.
        return "DELETE FROM `Notification` WHERE `notificationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          PushNotificationEntity entity) {
        // Index 1 matches the single placeholder in the delete statement; the id is bound as a
        // long.
        statement.bindLong(1, entity.notificationId);
      }
    };
    this.__insertionAdapterOfPushNotificationEntity = new EntityInsertionAdapter<PushNotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second write with an existing notificationId overwrite that row
        // instead of failing. nullif(?, 0) stores NULL in place of a bound 0, so an entity with
        // notificationId 0 is written with a NULL key, while 42 is written as 42. The column list
        // fixes placeholder indices 1 to 20, which bind below must match one for one.
        return "INSERT OR REPLACE INTO `Notification` (`notificationId`,`instanceId`,`instanceName`,`message`,`redirection`,`link`,`dateReceived`,`isUnread`,`status_label`,`status_backgroundColor`,`status_fontColor`,`id_label`,`id_backgroundColor`,`id_fontColor`,`desc_label`,`desc_backgroundColor`,`desc_fontColor`,`additionalInfo_label`,`additionalInfo_backgroundColor`,`additionalInfo_fontColor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          PushNotificationEntity entity) {
        // Together with nullif above, a zero id bound here ends up as NULL in the row.
        statement.bindLong(1, entity.notificationId);
        // Each nullable string field binds NULL explicitly when it is null and bindString
        // otherwise; the same two-way check repeats for every text column below.
        if (entity.instanceId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.instanceId);
        }
        if (entity.instanceName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.instanceName);
        }
        if (entity.message == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.message);
        }
        // The converter's output, not the field itself, decides between NULL and text in column 5,
        // so whatever toJson returns for a null redirection is what gets stored.
        final String _tmp = converter.toJson(entity.redirection);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.link == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.link);
        }
        // dateReceived is bound directly as a long with no null branch.
        statement.bindLong(7, entity.dateReceived);
        // The boolean is stored as an integer, true as 1 and false as 0. getNotificationsData
        // filters on isUnread = 1 and depends on this encoding.
        final int _tmp_1 = entity.isUnread ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        // The nested layout is flattened into columns 9 to 20 in four groups of three: status,
        // identifier, description and additionalInfo, each stored as label, backgroundColor and
        // fontColor. Every branch below binds all three slots of a group even when a parent object
        // is null, so every placeholder gets a value on every call.
        final PushNotificationEntity.Layout _tmpLayout = entity.layout;
        if (_tmpLayout != null) {
          // Group one, columns 9 to 11, comes from layout.status and is stored under the status_
          // prefix.
          final PushNotificationEntity.Layout.Details _tmpLayoutDetails = _tmpLayout.status;
          if (_tmpLayoutDetails != null) {
            if (_tmpLayoutDetails.label == null) {
              statement.bindNull(9);
            } else {
              statement.bindString(9, _tmpLayoutDetails.label);
            }
            // A present Details with a null style still binds its label, while both colour columns
            // of the group become NULL.
            final PushNotificationEntity.Layout.Details.Style _tmpLayoutDetailsStyle = _tmpLayoutDetails.style;
            if (_tmpLayoutDetailsStyle != null) {
              if (_tmpLayoutDetailsStyle.backgroundColor == null) {
                statement.bindNull(10);
              } else {
                statement.bindString(10, _tmpLayoutDetailsStyle.backgroundColor);
              }
              if (_tmpLayoutDetailsStyle.fontColor == null) {
                statement.bindNull(11);
              } else {
                statement.bindString(11, _tmpLayoutDetailsStyle.fontColor);
              }
            } else {
              // No style, so colour columns 10 and 11 become NULL.
              statement.bindNull(10);
              statement.bindNull(11);
            }
          } else {
            // No status details, so all three of its columns become NULL.
            statement.bindNull(9);
            statement.bindNull(10);
            statement.bindNull(11);
          }
          // Group two, columns 12 to 14, comes from layout.identifier and is stored under the id_
          // prefix, with the same null handling as the status group.
          final PushNotificationEntity.Layout.Details _tmpLayoutDetails_1 = _tmpLayout.identifier;
          if (_tmpLayoutDetails_1 != null) {
            if (_tmpLayoutDetails_1.label == null) {
              statement.bindNull(12);
            } else {
              statement.bindString(12, _tmpLayoutDetails_1.label);
            }
            final PushNotificationEntity.Layout.Details.Style _tmpLayoutDetailsStyle_1 = _tmpLayoutDetails_1.style;
            if (_tmpLayoutDetailsStyle_1 != null) {
              if (_tmpLayoutDetailsStyle_1.backgroundColor == null) {
                statement.bindNull(13);
              } else {
                statement.bindString(13, _tmpLayoutDetailsStyle_1.backgroundColor);
              }
              if (_tmpLayoutDetailsStyle_1.fontColor == null) {
                statement.bindNull(14);
              } else {
                statement.bindString(14, _tmpLayoutDetailsStyle_1.fontColor);
              }
            } else {
              // No identifier style, so colour columns 13 and 14 become NULL.
              statement.bindNull(13);
              statement.bindNull(14);
            }
          } else {
            // No identifier details, so columns 12 to 14 become NULL.
            statement.bindNull(12);
            statement.bindNull(13);
            statement.bindNull(14);
          }
          // Group three, columns 15 to 17, comes from layout.description and is stored under the
          // desc_ prefix.
          final PushNotificationEntity.Layout.Details _tmpLayoutDetails_2 = _tmpLayout.description;
          if (_tmpLayoutDetails_2 != null) {
            if (_tmpLayoutDetails_2.label == null) {
              statement.bindNull(15);
            } else {
              statement.bindString(15, _tmpLayoutDetails_2.label);
            }
            final PushNotificationEntity.Layout.Details.Style _tmpLayoutDetailsStyle_2 = _tmpLayoutDetails_2.style;
            if (_tmpLayoutDetailsStyle_2 != null) {
              if (_tmpLayoutDetailsStyle_2.backgroundColor == null) {
                statement.bindNull(16);
              } else {
                statement.bindString(16, _tmpLayoutDetailsStyle_2.backgroundColor);
              }
              if (_tmpLayoutDetailsStyle_2.fontColor == null) {
                statement.bindNull(17);
              } else {
                statement.bindString(17, _tmpLayoutDetailsStyle_2.fontColor);
              }
            } else {
              statement.bindNull(16);
              statement.bindNull(17);
            }
          } else {
            // No description details, so columns 15 to 17 become NULL.
            statement.bindNull(15);
            statement.bindNull(16);
            statement.bindNull(17);
          }
          // Group four, columns 18 to 20, comes from layout.additionalInfo; these are the last
          // placeholders in the statement.
          final PushNotificationEntity.Layout.Details _tmpLayoutDetails_3 = _tmpLayout.additionalInfo;
          if (_tmpLayoutDetails_3 != null) {
            if (_tmpLayoutDetails_3.label == null) {
              statement.bindNull(18);
            } else {
              statement.bindString(18, _tmpLayoutDetails_3.label);
            }
            final PushNotificationEntity.Layout.Details.Style _tmpLayoutDetailsStyle_3 = _tmpLayoutDetails_3.style;
            if (_tmpLayoutDetailsStyle_3 != null) {
              if (_tmpLayoutDetailsStyle_3.backgroundColor == null) {
                statement.bindNull(19);
              } else {
                statement.bindString(19, _tmpLayoutDetailsStyle_3.backgroundColor);
              }
              if (_tmpLayoutDetailsStyle_3.fontColor == null) {
                statement.bindNull(20);
              } else {
                statement.bindString(20, _tmpLayoutDetailsStyle_3.fontColor);
              }
            } else {
              statement.bindNull(19);
              statement.bindNull(20);
            }
          } else {
            // No additionalInfo details, so columns 18 to 20 become NULL.
            statement.bindNull(18);
            statement.bindNull(19);
            statement.bindNull(20);
          }
        } else {
          // A null layout sets all twelve layout columns to NULL; on read, such a row gives back a
          // null layout.
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
        }
      }
    };
    // The clear-table statement is built but never kept or used.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Notification";
        return _query;
      }
    };
  }

  // Always returns the shared immutable empty list from Collections.emptyList, so callers cannot
  // add to it.
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  // Removes the given notification from the table.
  @Override
  public void insert(final PushNotificationEntity item) {
    // Fails at once if a suspending transaction is in progress, before a blocking transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    // Wraps the delete in a transaction so it either commits or rolls back as a whole.
    __db.beginTransaction();
    try {
      // handle binds the item's notificationId into the delete statement and runs it. Only that id
      // matters; the rest of the entity is ignored.
      __deletionAdapterOfPushNotificationEntity.handle(item);
      // Reached only if handle returns normally; if it throws, this step is skipped and
      // endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so the transaction is always closed and commits only if it was marked
      // successful.
      __db.endTransaction();
    }
  }

  // Returns every row, highest notificationId first, as LiveData. Room's invalidation tracker
  // reruns the query each time the Notification table is written, including by insert and
  // insertAndGetId. The query runs on Room's background executor while the LiveData is observed,
  // not when this method returns.
  @Override
  public LiveData<List<PushNotificationEntity>> getAllNotifications() {
    final String _sql = "SELECT * FROM Notification ORDER BY notificationId desc";
    // The query has no arguments, hence zero bound slots. The acquired statement is kept until the
    // callable's finalize releases it, because the LiveData may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists the only table whose changes trigger a rerun; false means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Notification"}, false, new Callable<List<PushNotificationEntity>>() {
      @Override
      public List<PushNotificationEntity> call() throws Exception {
        // Each run opens a fresh cursor over the same statement; false asks for no in-memory copy
        // of the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. A missing column throws
          // IllegalArgumentException instead of reading the wrong field.
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
          final int _cursorIndexOfInstanceName = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceName");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfRedirection = CursorUtil.getColumnIndexOrThrow(_cursor, "redirection");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "status_label");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "status_backgroundColor");
          final int _cursorIndexOfFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "status_fontColor");
          final int _cursorIndexOfLabel_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_label");
          final int _cursorIndexOfBackgroundColor_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_backgroundColor");
          final int _cursorIndexOfFontColor_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_fontColor");
          final int _cursorIndexOfLabel_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_label");
          final int _cursorIndexOfBackgroundColor_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_backgroundColor");
          final int _cursorIndexOfFontColor_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_fontColor");
          final int _cursorIndexOfLabel_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo_label");
          final int _cursorIndexOfBackgroundColor_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo_backgroundColor");
          final int _cursorIndexOfFontColor_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo_fontColor");
          // The list is presized to the row count, so an empty table yields an empty list, never
          // null.
          final List<PushNotificationEntity> _result = new ArrayList<PushNotificationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PushNotificationEntity _item;
            _item = new PushNotificationEntity();
            // The key is read with getInt and dateReceived below with getLong; a key stored as
            // NULL would read as 0 here.
            _item.notificationId = _cursor.getInt(_cursorIndexOfNotificationId);
            // isNull is checked before getString so that a SQL NULL becomes a Java null; the same
            // check repeats for every nullable text field.
            if (_cursor.isNull(_cursorIndexOfInstanceId)) {
              _item.instanceId = null;
            } else {
              _item.instanceId = _cursor.getString(_cursorIndexOfInstanceId);
            }
            if (_cursor.isNull(_cursorIndexOfInstanceName)) {
              _item.instanceName = null;
            } else {
              _item.instanceName = _cursor.getString(_cursorIndexOfInstanceName);
            }
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _item.message = null;
            } else {
              _item.message = _cursor.getString(_cursorIndexOfMessage);
            }
            // The raw JSON, or null when the column is NULL, is handed to the shared converter,
            // which rebuilds the redirection object.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRedirection)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRedirection);
            }
            _item.redirection = converter.fromJson(_tmp);
            // link is a plain text column, read with the same isNull check as the other strings.
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _item.link = null;
            } else {
              _item.link = _cursor.getString(_cursorIndexOfLink);
            }
            _item.dateReceived = _cursor.getLong(_cursorIndexOfDateReceived);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnread);
            // Any non-zero stored value reads as true, so the 1 written for true reads back as
            // true and the 0 written for false as false.
            _item.isUnread = _tmp_1 != 0;
            final PushNotificationEntity.Layout _tmpLayout;
            // A Layout is rebuilt only if at least one of its twelve columns is non-null. For
            // example, an entity whose Layout had all four details null is stored as twelve NULLs,
            // and it reads back with layout null rather than an empty Layout.
            if (_cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfFontColor) && _cursor.isNull(_cursorIndexOfLabel_1) && _cursor.isNull(_cursorIndexOfBackgroundColor_1) && _cursor.isNull(_cursorIndexOfFontColor_1) && _cursor.isNull(_cursorIndexOfLabel_2) && _cursor.isNull(_cursorIndexOfBackgroundColor_2) && _cursor.isNull(_cursorIndexOfFontColor_2) && _cursor.isNull(_cursorIndexOfLabel_3) && _cursor.isNull(_cursorIndexOfBackgroundColor_3) && _cursor.isNull(_cursorIndexOfFontColor_3)) {
              _tmpLayout = null;
            } else {
              final PushNotificationEntity.Layout.Details _tmpStatus;
              // Each group follows the same rule: if all three of its columns are NULL, the
              // Details is null. A Details written with a null label and a null style therefore
              // reads back as null.
              if (_cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfFontColor)) {
                _tmpStatus = null;
              } else {
                final PushNotificationEntity.Layout.Details.Style _tmpStyle;
                // A Style exists only if either colour column is set. A row with only status_label
                // set gives a Details with that label and a null style.
                if (_cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfFontColor)) {
                  _tmpStyle = null;
                } else {
                  _tmpStyle = new PushNotificationEntity.Layout.Details.Style();
                  if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                    _tmpStyle.backgroundColor = null;
                  } else {
                    _tmpStyle.backgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                  }
                  if (_cursor.isNull(_cursorIndexOfFontColor)) {
                    _tmpStyle.fontColor = null;
                  } else {
                    _tmpStyle.fontColor = _cursor.getString(_cursorIndexOfFontColor);
                  }
                }
                // The Details is built after its Style so that the finished style, or null, can be
                // attached below.
                _tmpStatus = new PushNotificationEntity.Layout.Details();
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                  _tmpStatus.label = null;
                } else {
                  _tmpStatus.label = _cursor.getString(_cursorIndexOfLabel);
                }
                _tmpStatus.style = _tmpStyle;
              }
              final PushNotificationEntity.Layout.Details _tmpIdentifier;
              // Same rebuild for the id_ columns, feeding layout.identifier.
              if (_cursor.isNull(_cursorIndexOfLabel_1) && _cursor.isNull(_cursorIndexOfBackgroundColor_1) && _cursor.isNull(_cursorIndexOfFontColor_1)) {
                _tmpIdentifier = null;
              } else {
                final PushNotificationEntity.Layout.Details.Style _tmpStyle_1;
                if (_cursor.isNull(_cursorIndexOfBackgroundColor_1) && _cursor.isNull(_cursorIndexOfFontColor_1)) {
                  _tmpStyle_1 = null;
                } else {
                  _tmpStyle_1 = new PushNotificationEntity.Layout.Details.Style();
                  if (_cursor.isNull(_cursorIndexOfBackgroundColor_1)) {
                    _tmpStyle_1.backgroundColor = null;
                  } else {
                    _tmpStyle_1.backgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor_1);
                  }
                  if (_cursor.isNull(_cursorIndexOfFontColor_1)) {
                    _tmpStyle_1.fontColor = null;
                  } else {
                    _tmpStyle_1.fontColor = _cursor.getString(_cursorIndexOfFontColor_1);
                  }
                }
                _tmpIdentifier = new PushNotificationEntity.Layout.Details();
                if (_cursor.isNull(_cursorIndexOfLabel_1)) {
                  _tmpIdentifier.label = null;
                } else {
                  _tmpIdentifier.label = _cursor.getString(_cursorIndexOfLabel_1);
                }
                _tmpIdentifier.style = _tmpStyle_1;
              }
              final PushNotificationEntity.Layout.Details _tmpDescription;
              // Same rebuild for the desc_ columns, feeding layout.description.
              if (_cursor.isNull(_cursorIndexOfLabel_2) && _cursor.isNull(_cursorIndexOfBackgroundColor_2) && _cursor.isNull(_cursorIndexOfFontColor_2)) {
                _tmpDescription = null;
              } else {
                final PushNotificationEntity.Layout.Details.Style _tmpStyle_2;
                if (_cursor.isNull(_cursorIndexOfBackgroundColor_2) && _cursor.isNull(_cursorIndexOfFontColor_2)) {
                  _tmpStyle_2 = null;
                } else {
                  _tmpStyle_2 = new PushNotificationEntity.Layout.Details.Style();
                  if (_cursor.isNull(_cursorIndexOfBackgroundColor_2)) {
                    _tmpStyle_2.backgroundColor = null;
                  } else {
                    _tmpStyle_2.backgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor_2);
                  }
                  if (_cursor.isNull(_cursorIndexOfFontColor_2)) {
                    _tmpStyle_2.fontColor = null;
                  } else {
                    _tmpStyle_2.fontColor = _cursor.getString(_cursorIndexOfFontColor_2);
                  }
                }
                _tmpDescription = new PushNotificationEntity.Layout.Details();
                if (_cursor.isNull(_cursorIndexOfLabel_2)) {
                  _tmpDescription.label = null;
                } else {
                  _tmpDescription.label = _cursor.getString(_cursorIndexOfLabel_2);
                }
                _tmpDescription.style = _tmpStyle_2;
              }
              final PushNotificationEntity.Layout.Details _tmpAdditionalInfo;
              // Same rebuild for the additionalInfo_ columns, feeding layout.additionalInfo.
              if (_cursor.isNull(_cursorIndexOfLabel_3) && _cursor.isNull(_cursorIndexOfBackgroundColor_3) && _cursor.isNull(_cursorIndexOfFontColor_3)) {
                _tmpAdditionalInfo = null;
              } else {
                final PushNotificationEntity.Layout.Details.Style _tmpStyle_3;
                if (_cursor.isNull(_cursorIndexOfBackgroundColor_3) && _cursor.isNull(_cursorIndexOfFontColor_3)) {
                  _tmpStyle_3 = null;
                } else {
                  _tmpStyle_3 = new PushNotificationEntity.Layout.Details.Style();
                  if (_cursor.isNull(_cursorIndexOfBackgroundColor_3)) {
                    _tmpStyle_3.backgroundColor = null;
                  } else {
                    _tmpStyle_3.backgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor_3);
                  }
                  if (_cursor.isNull(_cursorIndexOfFontColor_3)) {
                    _tmpStyle_3.fontColor = null;
                  } else {
                    _tmpStyle_3.fontColor = _cursor.getString(_cursorIndexOfFontColor_3);
                  }
                }
                _tmpAdditionalInfo = new PushNotificationEntity.Layout.Details();
                if (_cursor.isNull(_cursorIndexOfLabel_3)) {
                  _tmpAdditionalInfo.label = null;
                } else {
                  _tmpAdditionalInfo.label = _cursor.getString(_cursorIndexOfLabel_3);
                }
                _tmpAdditionalInfo.style = _tmpStyle_3;
              }
              // At least one of the four groups is non-null here, because the outer check already
              // required a non-null layout column.
              _tmpLayout = new PushNotificationEntity.Layout();
              _tmpLayout.status = _tmpStatus;
              _tmpLayout.identifier = _tmpIdentifier;
              _tmpLayout.description = _tmpDescription;
              _tmpLayout.additionalInfo = _tmpAdditionalInfo;
            }
            // layout stays null only when every one of the twelve layout columns was NULL.
            _item.layout = _tmpLayout;
            _result.add(_item);
          }
          // The list is handed to the LiveData for its observers. The finally block closes the
          // cursor whether the mapping succeeds or throws.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query statement back to Room's pool only when this callable is
      // garbage-collected, since the LiveData keeps reusing it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same highest-id-first query as getAllNotifications, but once per subscription through
  // an RxJava Single; it does not rerun when the table changes. The row mapping is repeated here
  // in full, so column changes must be made in this method too.
  @Override
  public Single<List<PushNotificationEntity>> getNotificationsObservable() {
    final String _sql = "SELECT * FROM Notification ORDER BY notificationId desc";
    // Acquired once when the Single is built and reused by every subscription until the callable
    // is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle sets no scheduler, so the subscriber's choice of thread decides where the query
    // runs.
    return RxRoom.createSingle(new Callable<List<PushNotificationEntity>>() {
      @Override
      public List<PushNotificationEntity> call() throws Exception {
        // A new cursor is opened for each subscription over the shared statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same name-based column lookup as the LiveData readers; a missing column throws, and
          // the Single reports that throw as an error.
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
          final int _cursorIndexOfInstanceName = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceName");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfRedirection = CursorUtil.getColumnIndexOrThrow(_cursor, "redirection");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "status_label");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "status_backgroundColor");
          final int _cursorIndexOfFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "status_fontColor");
          final int _cursorIndexOfLabel_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_label");
          final int _cursorIndexOfBackgroundColor_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_backgroundColor");
          final int _cursorIndexOfFontColor_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_fontColor");
          final int _cursorIndexOfLabel_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_label");
          final int _cursorIndexOfBackgroundColor_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_backgroundColor");
          final int _cursorIndexOfFontColor_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_fontColor");
          final int _cursorIndexOfLabel_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo_label");
          final int _cursorIndexOfBackgroundColor_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo_backgroundColor");
          final int _cursorIndexOfFontColor_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo_fontColor");
          // An empty table gives an empty list, which is emitted as a normal success value.
          final List<PushNotificationEntity> _result = new ArrayList<PushNotificationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PushNotificationEntity _item;
            _item = new PushNotificationEntity();
            // The key is read as an int, exactly as in getAllNotifications.
            _item.notificationId = _cursor.getInt(_cursorIndexOfNotificationId);
            if (_cursor.isNull(_cursorIndexOfInstanceId)) {
              _item.instanceId = null;
            } else {
              _item.instanceId = _cursor.getString(_cursorIndexOfInstanceId);
            }
            if (_cursor.isNull(_cursorIndexOfInstanceName)) {
              _item.instanceName = null;
            } else {
              _item.instanceName = _cursor.getString(_cursorIndexOfInstanceName);
            }
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _item.message = null;
            } else {
              _item.message = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRedirection)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRedirection);
            }
            // redirection goes back through the shared converter just as in the LiveData readers.
            _item.redirection = converter.fromJson(_tmp);
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _item.link = null;
            } else {
              _item.link = _cursor.getString(_cursorIndexOfLink);
            }
            _item.dateReceived = _cursor.getLong(_cursorIndexOfDateReceived);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnread);
            // A non-zero value reads as true and zero as false.
            _item.isUnread = _tmp_1 != 0;
            final PushNotificationEntity.Layout _tmpLayout;
            // As before, layout becomes null only when all twelve layout columns are NULL.
            if (_cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfFontColor) && _cursor.isNull(_cursorIndexOfLabel_1) && _cursor.isNull(_cursorIndexOfBackgroundColor_1) && _cursor.isNull(_cursorIndexOfFontColor_1) && _cursor.isNull(_cursorIndexOfLabel_2) && _cursor.isNull(_cursorIndexOfBackgroundColor_2) && _cursor.isNull(_cursorIndexOfFontColor_2) && _cursor.isNull(_cursorIndexOfLabel_3) && _cursor.isNull(_cursorIndexOfBackgroundColor_3) && _cursor.isNull(_cursorIndexOfFontColor_3)) {
              _tmpLayout = null;
            } else {
              final PushNotificationEntity.Layout.Details _tmpStatus;
              // A status Details is rebuilt when any one of its three columns is set.
              if (_cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfFontColor)) {
                _tmpStatus = null;
              } else {
                final PushNotificationEntity.Layout.Details.Style _tmpStyle;
                // A Style is created only when one of the two status colour columns is set.
                if (_cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfFontColor)) {
                  _tmpStyle = null;
                } else {
                  _tmpStyle = new PushNotificationEntity.Layout.Details.Style();
                  if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                    _tmpStyle.backgroundColor = null;
                  } else {
                    _tmpStyle.backgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                  }
                  if (_cursor.isNull(_cursorIndexOfFontColor)) {
                    _tmpStyle.fontColor = null;
                  } else {
                    _tmpStyle.fontColor = _cursor.getString(_cursorIndexOfFontColor);
                  }
                }
                _tmpStatus = new PushNotificationEntity.Layout.Details();
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                  _tmpStatus.label = null;
                } else {
                  _tmpStatus.label = _cursor.getString(_cursorIndexOfLabel);
                }
                _tmpStatus.style = _tmpStyle;
              }
              final PushNotificationEntity.Layout.Details _tmpIdentifier;
              // Identifier group, rebuilt from the id_ columns under the same rules.
              if (_cursor.isNull(_cursorIndexOfLabel_1) && _cursor.isNull(_cursorIndexOfBackgroundColor_1) && _cursor.isNull(_cursorIndexOfFontColor_1)) {
                _tmpIdentifier = null;
              } else {
                final PushNotificationEntity.Layout.Details.Style _tmpStyle_1;
                if (_cursor.isNull(_cursorIndexOfBackgroundColor_1) && _cursor.isNull(_cursorIndexOfFontColor_1)) {
                  _tmpStyle_1 = null;
                } else {
                  _tmpStyle_1 = new PushNotificationEntity.Layout.Details.Style();
                  if (_cursor.isNull(_cursorIndexOfBackgroundColor_1)) {
                    _tmpStyle_1.backgroundColor = null;
                  } else {
                    _tmpStyle_1.backgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor_1);
                  }
                  if (_cursor.isNull(_cursorIndexOfFontColor_1)) {
                    _tmpStyle_1.fontColor = null;
                  } else {
                    _tmpStyle_1.fontColor = _cursor.getString(_cursorIndexOfFontColor_1);
                  }
                }
                _tmpIdentifier = new PushNotificationEntity.Layout.Details();
                if (_cursor.isNull(_cursorIndexOfLabel_1)) {
                  _tmpIdentifier.label = null;
                } else {
                  _tmpIdentifier.label = _cursor.getString(_cursorIndexOfLabel_1);
                }
                _tmpIdentifier.style = _tmpStyle_1;
              }
              final PushNotificationEntity.Layout.Details _tmpDescription;
              // Description group, rebuilt from the desc_ columns.
              if (_cursor.isNull(_cursorIndexOfLabel_2) && _cursor.isNull(_cursorIndexOfBackgroundColor_2) && _cursor.isNull(_cursorIndexOfFontColor_2)) {
                _tmpDescription = null;
              } else {
                final PushNotificationEntity.Layout.Details.Style _tmpStyle_2;
                if (_cursor.isNull(_cursorIndexOfBackgroundColor_2) && _cursor.isNull(_cursorIndexOfFontColor_2)) {
                  _tmpStyle_2 = null;
                } else {
                  _tmpStyle_2 = new PushNotificationEntity.Layout.Details.Style();
                  if (_cursor.isNull(_cursorIndexOfBackgroundColor_2)) {
                    _tmpStyle_2.backgroundColor = null;
                  } else {
                    _tmpStyle_2.backgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor_2);
                  }
                  if (_cursor.isNull(_cursorIndexOfFontColor_2)) {
                    _tmpStyle_2.fontColor = null;
                  } else {
                    _tmpStyle_2.fontColor = _cursor.getString(_cursorIndexOfFontColor_2);
                  }
                }
                _tmpDescription = new PushNotificationEntity.Layout.Details();
                if (_cursor.isNull(_cursorIndexOfLabel_2)) {
                  _tmpDescription.label = null;
                } else {
                  _tmpDescription.label = _cursor.getString(_cursorIndexOfLabel_2);
                }
                _tmpDescription.style = _tmpStyle_2;
              }
              final PushNotificationEntity.Layout.Details _tmpAdditionalInfo;
              // AdditionalInfo group, rebuilt from the additionalInfo_ columns.
              if (_cursor.isNull(_cursorIndexOfLabel_3) && _cursor.isNull(_cursorIndexOfBackgroundColor_3) && _cursor.isNull(_cursorIndexOfFontColor_3)) {
                _tmpAdditionalInfo = null;
              } else {
                final PushNotificationEntity.Layout.Details.Style _tmpStyle_3;
                if (_cursor.isNull(_cursorIndexOfBackgroundColor_3) && _cursor.isNull(_cursorIndexOfFontColor_3)) {
                  _tmpStyle_3 = null;
                } else {
                  _tmpStyle_3 = new PushNotificationEntity.Layout.Details.Style();
                  if (_cursor.isNull(_cursorIndexOfBackgroundColor_3)) {
                    _tmpStyle_3.backgroundColor = null;
                  } else {
                    _tmpStyle_3.backgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor_3);
                  }
                  if (_cursor.isNull(_cursorIndexOfFontColor_3)) {
                    _tmpStyle_3.fontColor = null;
                  } else {
                    _tmpStyle_3.fontColor = _cursor.getString(_cursorIndexOfFontColor_3);
                  }
                }
                _tmpAdditionalInfo = new PushNotificationEntity.Layout.Details();
                if (_cursor.isNull(_cursorIndexOfLabel_3)) {
                  _tmpAdditionalInfo.label = null;
                } else {
                  _tmpAdditionalInfo.label = _cursor.getString(_cursorIndexOfLabel_3);
                }
                _tmpAdditionalInfo.style = _tmpStyle_3;
              }
              // At least one group is non-null here, because the outer check passed.
              _tmpLayout = new PushNotificationEntity.Layout();
              _tmpLayout.status = _tmpStatus;
              _tmpLayout.identifier = _tmpIdentifier;
              _tmpLayout.description = _tmpDescription;
              _tmpLayout.additionalInfo = _tmpAdditionalInfo;
            }
            _item.layout = _tmpLayout;
            _result.add(_item);
          }
          // The list becomes the Single's success value; an exception thrown during the query or
          // the mapping is delivered as an error instead.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement when the callable is collected, not after each subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Like getAllNotifications, but keeps only rows with isUnread = 1, highest id first. It observes
  // the whole Notification table, so any write there reruns it, even one that leaves the unread
  // rows unchanged.
  @Override
  public LiveData<List<PushNotificationEntity>> getNotificationsData() {
    // The filter matches exactly 1, which is the value the insert binding writes for true.
    final String _sql = "SELECT * FROM Notification WHERE isUnread = 1 ORDER BY notificationId desc";
    // The query has no arguments; the statement is held for the LiveData's lifetime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same invalidation setup as getAllNotifications: the query reruns after any write to
    // Notification and is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Notification"}, false, new Callable<List<PushNotificationEntity>>() {
      @Override
      public List<PushNotificationEntity> call() throws Exception {
        // Each rerun opens a fresh cursor and closes it in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so this mapping does not depend on the column order of
          // SELECT *.
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceId");
          final int _cursorIndexOfInstanceName = CursorUtil.getColumnIndexOrThrow(_cursor, "instanceName");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfRedirection = CursorUtil.getColumnIndexOrThrow(_cursor, "redirection");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "status_label");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "status_backgroundColor");
          final int _cursorIndexOfFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "status_fontColor");
          final int _cursorIndexOfLabel_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_label");
          final int _cursorIndexOfBackgroundColor_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_backgroundColor");
          final int _cursorIndexOfFontColor_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_fontColor");
          final int _cursorIndexOfLabel_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_label");
          final int _cursorIndexOfBackgroundColor_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_backgroundColor");
          final int _cursorIndexOfFontColor_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "desc_fontColor");
          final int _cursorIndexOfLabel_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo_label");
          final int _cursorIndexOfBackgroundColor_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo_backgroundColor");
          final int _cursorIndexOfFontColor_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInfo_fontColor");
          // No unread rows gives an empty list for observers, not null.
          final List<PushNotificationEntity> _result = new ArrayList<PushNotificationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PushNotificationEntity _item;
            _item = new PushNotificationEntity();
            // The key is read as an int, as in the other readers.
            _item.notificationId = _cursor.getInt(_cursorIndexOfNotificationId);
            if (_cursor.isNull(_cursorIndexOfInstanceId)) {
              _item.instanceId = null;
            } else {
              _item.instanceId = _cursor.getString(_cursorIndexOfInstanceId);
            }
            if (_cursor.isNull(_cursorIndexOfInstanceName)) {
              _item.instanceName = null;
            } else {
              _item.instanceName = _cursor.getString(_cursorIndexOfInstanceName);
            }
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _item.message = null;
            } else {
              _item.message = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRedirection)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRedirection);
            }
            // redirection is decoded by the shared converter.
            _item.redirection = converter.fromJson(_tmp);
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _item.link = null;
            } else {
              _item.link = _cursor.getString(_cursorIndexOfLink);
            }
            _item.dateReceived = _cursor.getLong(_cursorIndexOfDateReceived);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUnread);
            // The flag is still decoded rather than set to true, even though the filter only lets
            // rows with 1 through.
            _item.isUnread = _tmp_1 != 0;
            final PushNotificationEntity.Layout _tmpLayout;
            // Layout is null only when all twelve layout columns are NULL.
            if (_cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfFontColor) && _cursor.isNull(_cursorIndexOfLabel_1) && _cursor.isNull(_cursorIndexOfBackgroundColor_1) && _cursor.isNull(_cursorIndexOfFontColor_1) && _cursor.isNull(_cursorIndexOfLabel_2) && _cursor.isNull(_cursorIndexOfBackgroundColor_2) && _cursor.isNull(_cursorIndexOfFontColor_2) && _cursor.isNull(_cursorIndexOfLabel_3) && _cursor.isNull(_cursorIndexOfBackgroundColor_3) && _cursor.isNull(_cursorIndexOfFontColor_3)) {
              _tmpLayout = null;
            } else {
              final PushNotificationEntity.Layout.Details _tmpStatus;
              // The status group is null when its label and both colours are NULL.
              if (_cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfFontColor)) {
                _tmpStatus = null;
              } else {
                final PushNotificationEntity.Layout.Details.Style _tmpStyle;
                if (_cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfFontColor)) {
                  _tmpStyle = null;
                } else {
                  _tmpStyle = new PushNotificationEntity.Layout.Details.Style();
                  if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                    _tmpStyle.backgroundColor = null;
                  } else {
                    _tmpStyle.backgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                  }
                  if (_cursor.isNull(_cursorIndexOfFontColor)) {
                    _tmpStyle.fontColor = null;
                  } else {
                    _tmpStyle.fontColor = _cursor.getString(_cursorIndexOfFontColor);
                  }
                }
                _tmpStatus = new PushNotificationEntity.Layout.Details();
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                  _tmpStatus.label = null;
                } else {
                  _tmpStatus.label = _cursor.getString(_cursorIndexOfLabel);
                }
                _tmpStatus.style = _tmpStyle;
              }
              final PushNotificationEntity.Layout.Details _tmpIdentifier;
              // The identifier group is rebuilt from the id_ columns.
              if (_cursor.isNull(_cursorIndexOfLabel_1) && _cursor.isNull(_cursorIndexOfBackgroundColor_1) && _cursor.isNull(_cursorIndexOfFontColor_1)) {
                _tmpIdentifier = null;
              } else {
                final PushNotificationEntity.Layout.Details.Style _tmpStyle_1;
                if (_cursor.isNull(_cursorIndexOfBackgroundColor_1) && _cursor.isNull(_cursorIndexOfFontColor_1)) {
                  _tmpStyle_1 = null;
                } else {
                  _tmpStyle_1 = new PushNotificationEntity.Layout.Details.Style();
                  if (_cursor.isNull(_cursorIndexOfBackgroundColor_1)) {
                    _tmpStyle_1.backgroundColor = null;
                  } else {
                    _tmpStyle_1.backgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor_1);
                  }
                  if (_cursor.isNull(_cursorIndexOfFontColor_1)) {
                    _tmpStyle_1.fontColor = null;
                  } else {
                    _tmpStyle_1.fontColor = _cursor.getString(_cursorIndexOfFontColor_1);
                  }
                }
                _tmpIdentifier = new PushNotificationEntity.Layout.Details();
                if (_cursor.isNull(_cursorIndexOfLabel_1)) {
                  _tmpIdentifier.label = null;
                } else {
                  _tmpIdentifier.label = _cursor.getString(_cursorIndexOfLabel_1);
                }
                _tmpIdentifier.style = _tmpStyle_1;
              }
              final PushNotificationEntity.Layout.Details _tmpDescription;
              // The description group is rebuilt from the desc_ columns.
              if (_cursor.isNull(_cursorIndexOfLabel_2) && _cursor.isNull(_cursorIndexOfBackgroundColor_2) && _cursor.isNull(_cursorIndexOfFontColor_2)) {
                _tmpDescription = null;
              } else {
                final PushNotificationEntity.Layout.Details.Style _tmpStyle_2;
                if (_cursor.isNull(_cursorIndexOfBackgroundColor_2) && _cursor.isNull(_cursorIndexOfFontColor_2)) {
                  _tmpStyle_2 = null;
                } else {
                  _tmpStyle_2 = new PushNotificationEntity.Layout.Details.Style();
                  if (_cursor.isNull(_cursorIndexOfBackgroundColor_2)) {
                    _tmpStyle_2.backgroundColor = null;
                  } else {
                    _tmpStyle_2.backgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor_2);
                  }
                  if (_cursor.isNull(_cursorIndexOfFontColor_2)) {
                    _tmpStyle_2.fontColor = null;
                  } else {
                    _tmpStyle_2.fontColor = _cursor.getString(_cursorIndexOfFontColor_2);
                  }
                }
                _tmpDescription = new PushNotificationEntity.Layout.Details();
                if (_cursor.isNull(_cursorIndexOfLabel_2)) {
                  _tmpDescription.label = null;
                } else {
                  _tmpDescription.label = _cursor.getString(_cursorIndexOfLabel_2);
                }
                _tmpDescription.style = _tmpStyle_2;
              }
              final PushNotificationEntity.Layout.Details _tmpAdditionalInfo;
              // The additionalInfo group is rebuilt from the last three columns.
              if (_cursor.isNull(_cursorIndexOfLabel_3) && _cursor.isNull(_cursorIndexOfBackgroundColor_3) && _cursor.isNull(_cursorIndexOfFontColor_3)) {
                _tmpAdditionalInfo = null;
              } else {
                final PushNotificationEntity.Layout.Details.Style _tmpStyle_3;
                if (_cursor.isNull(_cursorIndexOfBackgroundColor_3) && _cursor.isNull(_cursorIndexOfFontColor_3)) {
                  _tmpStyle_3 = null;
                } else {
                  _tmpStyle_3 = new PushNotificationEntity.Layout.Details.Style();
                  if (_cursor.isNull(_cursorIndexOfBackgroundColor_3)) {
                    _tmpStyle_3.backgroundColor = null;
                  } else {
                    _tmpStyle_3.backgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor_3);
                  }
                  if (_cursor.isNull(_cursorIndexOfFontColor_3)) {
                    _tmpStyle_3.fontColor = null;
                  } else {
                    _tmpStyle_3.fontColor = _cursor.getString(_cursorIndexOfFontColor_3);
                  }
                }
                _tmpAdditionalInfo = new PushNotificationEntity.Layout.Details();
                if (_cursor.isNull(_cursorIndexOfLabel_3)) {
                  _tmpAdditionalInfo.label = null;
                } else {
                  _tmpAdditionalInfo.label = _cursor.getString(_cursorIndexOfLabel_3);
                }
                _tmpAdditionalInfo.style = _tmpStyle_3;
              }
              // The outer check guarantees that at least one group assigned below is non-null.
              _tmpLayout = new PushNotificationEntity.Layout();
              _tmpLayout.status = _tmpStatus;
              _tmpLayout.identifier = _tmpIdentifier;
              _tmpLayout.description = _tmpDescription;
              _tmpLayout.additionalInfo = _tmpAdditionalInfo;
            }
            _item.layout = _tmpLayout;
            _result.add(_item);
          }
          // The filtered list goes to the LiveData; the cursor is closed in the finally block
          // either way.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays acquired until this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts or replaces the entity and returns the rowid that SQLite reports for the write.
  // Combined with nullif, an entity with notificationId 0 is written with a NULL key, and the
  // returned value is the only place this method reports the row's id.
  @Override
  public long insertAndGetId(final PushNotificationEntity item) {
    // Refuses to start while a suspending transaction is in progress, as insert does.
    __db.assertNotSuspendingTransaction();
    // Opens a transaction so that the write and its returned id belong to one committed unit.
    __db.beginTransaction();
    try {
      // Binds all twenty placeholders and runs the statement. executeInsert reports -1 if no row
      // was inserted, and with OR REPLACE an existing id is overwritten rather than rejected.
      long _result = __insertionAdapterOfPushNotificationEntity.insertAndReturnId(item);
      // Marked successful only after the insert returns; an exception skips this line, so the
      // write is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always closes the transaction, committing only if it was marked successful; the result
      // computed above is returned after this runs.
      __db.endTransaction();
    }
  }
}
