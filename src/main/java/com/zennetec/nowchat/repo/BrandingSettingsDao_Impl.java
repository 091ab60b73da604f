/*
 * Keeps one table of chat branding settings (support contact text, labels, colour strings and a
 * vaLogo value) in a Room-managed SQLite database. Writes go through adapters built once in the
 * constructor: an insert-or-replace, a delete matched on singleton, an update matched on
 * singleton, and a shared statement that empties the table. Each write runs on the calling thread
 * inside its own transaction on the one RoomDatabase passed in, so a batch either fully commits or
 * fully rolls back. Reads select the first row, map every column by name into a BrandingSettings
 * and give null when the table is empty. getSettings does this once per call, while getFlowable
 * repeats the same mapping each time the table changes. Bind indices in the adapters must stay in
 * step with the column order written in their SQL strings.
 */
package com.zennetec.nowchat.repo;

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

import com.zennetec.nowchat.network.BrandingSettings;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Concrete DAO: every override here either opens a transaction around one of the field adapters or
 * opens a cursor on __db, and closes what it opened in a finally block so a thrown SQLite error
 * does not leave a transaction or cursor open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BrandingSettingsDao_Impl extends BrandingSettingsDao {
  // The one database handle shared by every adapter, statement and query in this class;
  // transactions opened on it bracket each write, and getFlowable relies on its change tracking
  // for the BrandingSettings table.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and its binding; the single, varargs and list insert
  // methods all go through it, so a change to the column list affects all three.
  private final EntityInsertionAdapter<BrandingSettings> __insertionAdapterOfBrandingSettings;

  // Deletes by the singleton value alone; the other fields of the entity handed in play no part in
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<BrandingSettings> __deletionAdapterOfBrandingSettings;

  // Rewrites every column of the row whose singleton matches the entity's own singleton.
  private final EntityDeletionOrUpdateAdapter<BrandingSettings> __updateAdapterOfBrandingSettings;

  // Table-wide delete with no parameters; one statement object is acquired and released around
  // each deleteAll call rather than built per call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapter objects and wires them to the database; none of the SQL below runs
  // until a DAO method uses an adapter.
  public BrandingSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding for inserts: each of the 33 placeholders is filled from one getter, in the exact
    // order of the column list in createQuery.
    this.__insertionAdapterOfBrandingSettings = new EntityInsertionAdapter<BrandingSettings>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete any row that collides with the new one on a unique
        // constraint and then write the new one, instead of failing the insert. The 33 question
        // marks follow the column list, so position 6 is supportEmail and 7 is supportEmailLabel,
        // the reverse of the phone pair where 4 is the label and 5 the phone; the bind code below
        // must follow this list, not a naming pattern.
        return "INSERT OR REPLACE INTO `BrandingSettings` (`singleton`,`supportHoursLabel`,`supportHours`,`supportPhoneLabel`,`supportPhone`,`supportEmail`,`supportEmailLabel`,`backgroundColor`,`headerBackgroundColor`,`headerFontColor`,`headerLabel`,`subHeaderLabel`,`menuIconColor`,`buttonBackgroundColor`,`buttonLinkColor`,`buttonDisabledLinkColor`,`secondaryButtonTextColor`,`botBubbleBackgroundColor`,`botBubbleFontColor`,`bubbleBackgroundColor`,`bubbleFontColor`,`agentBubbleBackgroundColor`,`agentBubbleFontColor`,`systemMessageColor`,`topicPickerHeaderBackgroundColor`,`topicPickerHeaderFontColor`,`separatorColor`,`inputBackgroundColor`,`vaLogo`,`loadingAnimationColor`,`timestampColor`,`networkBannerColor`,`textLinkColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BrandingSettings entity) {
        // singleton is the only column bound without a null branch; it is bound as a long here and
        // read back with getInt, so its value must fit in an int to survive a round trip.
        statement.bindLong(1, entity.getSingleton());
        // Every String column uses this two-way pattern: a null field is bound as SQL NULL
        // explicitly, because Android's bindString does not accept a null value; a non-null field,
        // including an empty string, is stored as text.
        if (entity.getSupportHoursLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSupportHoursLabel());
        }
        if (entity.getSupportHours() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSupportHours());
        }
        if (entity.getSupportPhoneLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSupportPhoneLabel());
        }
        if (entity.getSupportPhone() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSupportPhone());
        }
        if (entity.getSupportEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSupportEmail());
        }
        if (entity.getSupportEmailLabel() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSupportEmailLabel());
        }
        // Columns 8 through 28 and 30 through 33 hold the colour and label strings; they are
        // stored exactly as given, with no parsing or validation of the colour format at this
        // layer.
        if (entity.getBackgroundColor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBackgroundColor());
        }
        if (entity.getHeaderBackgroundColor() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getHeaderBackgroundColor());
        }
        if (entity.getHeaderFontColor() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getHeaderFontColor());
        }
        if (entity.getHeaderLabel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getHeaderLabel());
        }
        if (entity.getSubHeaderLabel() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSubHeaderLabel());
        }
        if (entity.getMenuIconColor() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getMenuIconColor());
        }
        if (entity.getButtonBackgroundColor() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getButtonBackgroundColor());
        }
        if (entity.getButtonLinkColor() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getButtonLinkColor());
        }
        if (entity.getButtonDisabledLinkColor() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getButtonDisabledLinkColor());
        }
        if (entity.getSecondaryButtonTextColor() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getSecondaryButtonTextColor());
        }
        if (entity.getBotBubbleBackgroundColor() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getBotBubbleBackgroundColor());
        }
        if (entity.getBotBubbleFontColor() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getBotBubbleFontColor());
        }
        if (entity.getBubbleBackgroundColor() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getBubbleBackgroundColor());
        }
        if (entity.getBubbleFontColor() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getBubbleFontColor());
        }
        if (entity.getAgentBubbleBackgroundColor() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAgentBubbleBackgroundColor());
        }
        if (entity.getAgentBubbleFontColor() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getAgentBubbleFontColor());
        }
        if (entity.getSystemMessageColor() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getSystemMessageColor());
        }
        if (entity.getTopicPickerHeaderBackgroundColor() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getTopicPickerHeaderBackgroundColor());
        }
        if (entity.getTopicPickerHeaderFontColor() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getTopicPickerHeaderFontColor());
        }
        if (entity.getSeparatorColor() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getSeparatorColor());
        }
        if (entity.getInputBackgroundColor() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getInputBackgroundColor());
        }
        // vaLogo at index 29 is bound as plain text like the other fields, so whatever string the
        // entity carries is stored as it is.
        if (entity.getVaLogo() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getVaLogo());
        }
        if (entity.getLoadingAnimationColor() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getLoadingAnimationColor());
        }
        if (entity.getTimestampColor() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getTimestampColor());
        }
        if (entity.getNetworkBannerColor() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getNetworkBannerColor());
        }
        // Index 33 is the last placeholder; adding a column means adding a matching bind here and
        // in the update adapter, with the update's WHERE index moving up by one.
        if (entity.getTextLinkColor() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getTextLinkColor());
        }
      }
    };
    // Deletion binding: only the singleton is bound, so two entities that differ in every other
    // field but share a singleton delete the same row.
    this.__deletionAdapterOfBrandingSettings = new EntityDeletionOrUpdateAdapter<BrandingSettings>(__db) {
      @Override
      public String createQuery() {
        // Worked example: deleting an entity whose singleton is 1 removes the row whose singleton
        // is 1; if no row has that value, zero rows are affected and no error is raised.
        return "DELETE FROM `BrandingSettings` WHERE `singleton` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BrandingSettings entity) {
        statement.bindLong(1, entity.getSingleton());
      }
    };
    // Update binding: same 33 values as the insert, in the same order, plus one more singleton for
    // the WHERE clause.
    this.__updateAdapterOfBrandingSettings = new EntityDeletionOrUpdateAdapter<BrandingSettings>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint conflict stops this statement and throws; update() then
        // skips setTransactionSuccessful, so the whole batch is rolled back. There are 34
        // placeholders: 33 in SET and one in WHERE.
        return "UPDATE OR ABORT `BrandingSettings` SET `singleton` = ?,`supportHoursLabel` = ?,`supportHours` = ?,`supportPhoneLabel` = ?,`supportPhone` = ?,`supportEmail` = ?,`supportEmailLabel` = ?,`backgroundColor` = ?,`headerBackgroundColor` = ?,`headerFontColor` = ?,`headerLabel` = ?,`subHeaderLabel` = ?,`menuIconColor` = ?,`buttonBackgroundColor` = ?,`buttonLinkColor` = ?,`buttonDisabledLinkColor` = ?,`secondaryButtonTextColor` = ?,`botBubbleBackgroundColor` = ?,`botBubbleFontColor` = ?,`bubbleBackgroundColor` = ?,`bubbleFontColor` = ?,`agentBubbleBackgroundColor` = ?,`agentBubbleFontColor` = ?,`systemMessageColor` = ?,`topicPickerHeaderBackgroundColor` = ?,`topicPickerHeaderFontColor` = ?,`separatorColor` = ?,`inputBackgroundColor` = ?,`vaLogo` = ?,`loadingAnimationColor` = ?,`timestampColor` = ?,`networkBannerColor` = ?,`textLinkColor` = ? WHERE `singleton` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BrandingSettings entity) {
        // Index 1 writes singleton from the same getter that fills the WHERE value at index 34, so
        // an update always sets singleton to the value it already has and can never move a row to
        // another singleton.
        statement.bindLong(1, entity.getSingleton());
        // Same null handling as the insert binding: a null field clears that column to SQL NULL in
        // the stored row rather than leaving the old value in place.
        if (entity.getSupportHoursLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSupportHoursLabel());
        }
        if (entity.getSupportHours() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSupportHours());
        }
        if (entity.getSupportPhoneLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSupportPhoneLabel());
        }
        if (entity.getSupportPhone() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSupportPhone());
        }
        if (entity.getSupportEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSupportEmail());
        }
        if (entity.getSupportEmailLabel() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSupportEmailLabel());
        }
        if (entity.getBackgroundColor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBackgroundColor());
        }
        if (entity.getHeaderBackgroundColor() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getHeaderBackgroundColor());
        }
        if (entity.getHeaderFontColor() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getHeaderFontColor());
        }
        if (entity.getHeaderLabel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getHeaderLabel());
        }
        if (entity.getSubHeaderLabel() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSubHeaderLabel());
        }
        if (entity.getMenuIconColor() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getMenuIconColor());
        }
        if (entity.getButtonBackgroundColor() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getButtonBackgroundColor());
        }
        if (entity.getButtonLinkColor() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getButtonLinkColor());
        }
        if (entity.getButtonDisabledLinkColor() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getButtonDisabledLinkColor());
        }
        if (entity.getSecondaryButtonTextColor() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getSecondaryButtonTextColor());
        }
        if (entity.getBotBubbleBackgroundColor() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getBotBubbleBackgroundColor());
        }
        if (entity.getBotBubbleFontColor() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getBotBubbleFontColor());
        }
        if (entity.getBubbleBackgroundColor() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getBubbleBackgroundColor());
        }
        if (entity.getBubbleFontColor() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getBubbleFontColor());
        }
        if (entity.getAgentBubbleBackgroundColor() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAgentBubbleBackgroundColor());
        }
        if (entity.getAgentBubbleFontColor() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getAgentBubbleFontColor());
        }
        if (entity.getSystemMessageColor() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getSystemMessageColor());
        }
        if (entity.getTopicPickerHeaderBackgroundColor() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getTopicPickerHeaderBackgroundColor());
        }
        if (entity.getTopicPickerHeaderFontColor() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getTopicPickerHeaderFontColor());
        }
        if (entity.getSeparatorColor() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getSeparatorColor());
        }
        if (entity.getInputBackgroundColor() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getInputBackgroundColor());
        }
        if (entity.getVaLogo() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getVaLogo());
        }
        if (entity.getLoadingAnimationColor() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getLoadingAnimationColor());
        }
        if (entity.getTimestampColor() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getTimestampColor());
        }
        if (entity.getNetworkBannerColor() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getNetworkBannerColor());
        }
        if (entity.getTextLinkColor() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getTextLinkColor());
        }
        // The WHERE value: if no stored row has this singleton, zero rows are updated and nothing
        // is inserted, so update cannot stand in for insert on an empty table.
        statement.bindLong(34, entity.getSingleton());
      }
    };
    // Shared statement for deleteAll; the shared wrapper lets repeated calls reuse one compiled
    // statement, provided each acquire is paired with a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed whatever its singleton; the table itself stays.
        final String _query = "DELETE FROM BrandingSettings";
        return _query;
      }
    };
  }

  // Returns an empty list because every column is bound and read only as a number or a String, so
  // no type converter classes are needed to build this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Empties the table in its own transaction on the calling thread.
  @Override
  public void deleteAll() {
    // Room's check that this blocking call is not being made from inside a suspending transaction,
    // where a blocking transaction could deadlock; it throws instead of continuing.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in the finally block, so the statement
    // goes back to the shared wrapper even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is discarded; callers cannot tell an empty table from a
      // full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Commits if setTransactionSuccessful ran and rolls back otherwise; the statement is
      // released only after the transaction has ended.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Blocking read on the caller's thread; it runs the same query and mapping as getSettings and
  // returns null when no row exists.
  @Override
  public BrandingSettings get() {
    return getSettings();
  }

  // Returns a stream that runs the query once at subscription and again each time the
  // BrandingSettings table is reported as changed, mapping each result with the same column logic
  // as getSettings.
  @Override
  public Flowable<BrandingSettings> getFlowable() {
    // LIMIT 1 with no ORDER BY: if the table ever held more than one row, which row comes back is
    // left to SQLite.
    final String _sql = "SELECT * FROM BrandingSettings LIMIT 1";
    // No arguments to bind (count 0); the statement is taken from Room's pool and kept for as long
    // as the Callable below lives.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false marks the query as not run inside a transaction; the table name array tells Room which
    // table's changes should trigger a fresh call to call().
    return RxRoom.createFlowable(__db, false, new String[]{"BrandingSettings"}, new Callable<BrandingSettings>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public BrandingSettings call() throws Exception {
        // Each run opens a new cursor over the shared statement; there is no cancellation signal,
        // so a run cannot be cut short from outside.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the order SELECT * returns does not need to
          // match the entity; a missing column makes this throw before any value is read.
          final int _cursorIndexOfSingleton = CursorUtil.getColumnIndexOrThrow(_cursor, "singleton");
          final int _cursorIndexOfSupportHoursLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportHoursLabel");
          final int _cursorIndexOfSupportHours = CursorUtil.getColumnIndexOrThrow(_cursor, "supportHours");
          final int _cursorIndexOfSupportPhoneLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportPhoneLabel");
          final int _cursorIndexOfSupportPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "supportPhone");
          final int _cursorIndexOfSupportEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "supportEmail");
          final int _cursorIndexOfSupportEmailLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportEmailLabel");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfHeaderBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "headerBackgroundColor");
          final int _cursorIndexOfHeaderFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "headerFontColor");
          final int _cursorIndexOfHeaderLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "headerLabel");
          final int _cursorIndexOfSubHeaderLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "subHeaderLabel");
          final int _cursorIndexOfMenuIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "menuIconColor");
          final int _cursorIndexOfButtonBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonBackgroundColor");
          final int _cursorIndexOfButtonLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonLinkColor");
          final int _cursorIndexOfButtonDisabledLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonDisabledLinkColor");
          final int _cursorIndexOfSecondaryButtonTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryButtonTextColor");
          final int _cursorIndexOfBotBubbleBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "botBubbleBackgroundColor");
          final int _cursorIndexOfBotBubbleFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "botBubbleFontColor");
          final int _cursorIndexOfBubbleBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bubbleBackgroundColor");
          final int _cursorIndexOfBubbleFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bubbleFontColor");
          final int _cursorIndexOfAgentBubbleBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "agentBubbleBackgroundColor");
          final int _cursorIndexOfAgentBubbleFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "agentBubbleFontColor");
          final int _cursorIndexOfSystemMessageColor = CursorUtil.getColumnIndexOrThrow(_cursor, "systemMessageColor");
          final int _cursorIndexOfTopicPickerHeaderBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "topicPickerHeaderBackgroundColor");
          final int _cursorIndexOfTopicPickerHeaderFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "topicPickerHeaderFontColor");
          final int _cursorIndexOfSeparatorColor = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorColor");
          final int _cursorIndexOfInputBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "inputBackgroundColor");
          final int _cursorIndexOfVaLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "vaLogo");
          final int _cursorIndexOfLoadingAnimationColor = CursorUtil.getColumnIndexOrThrow(_cursor, "loadingAnimationColor");
          final int _cursorIndexOfTimestampColor = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampColor");
          final int _cursorIndexOfNetworkBannerColor = CursorUtil.getColumnIndexOrThrow(_cursor, "networkBannerColor");
          final int _cursorIndexOfTextLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textLinkColor");
          final BrandingSettings _result;
          // moveToFirst returns false when the table is empty, which sends the code to the null
          // branch below.
          if (_cursor.moveToFirst()) {
            final int _tmpSingleton;
            // Read with getInt and no isNull check, matching the insert side, which binds
            // singleton without a null branch.
            _tmpSingleton = _cursor.getInt(_cursorIndexOfSingleton);
            final String _tmpSupportHoursLabel;
            // Each String column is checked for SQL NULL first so a stored NULL comes back as a
            // Java null rather than depending on what getString would return.
            if (_cursor.isNull(_cursorIndexOfSupportHoursLabel)) {
              _tmpSupportHoursLabel = null;
            } else {
              _tmpSupportHoursLabel = _cursor.getString(_cursorIndexOfSupportHoursLabel);
            }
            final String _tmpSupportHours;
            if (_cursor.isNull(_cursorIndexOfSupportHours)) {
              _tmpSupportHours = null;
            } else {
              _tmpSupportHours = _cursor.getString(_cursorIndexOfSupportHours);
            }
            final String _tmpSupportPhoneLabel;
            if (_cursor.isNull(_cursorIndexOfSupportPhoneLabel)) {
              _tmpSupportPhoneLabel = null;
            } else {
              _tmpSupportPhoneLabel = _cursor.getString(_cursorIndexOfSupportPhoneLabel);
            }
            final String _tmpSupportPhone;
            if (_cursor.isNull(_cursorIndexOfSupportPhone)) {
              _tmpSupportPhone = null;
            } else {
              _tmpSupportPhone = _cursor.getString(_cursorIndexOfSupportPhone);
            }
            final String _tmpSupportEmail;
            if (_cursor.isNull(_cursorIndexOfSupportEmail)) {
              _tmpSupportEmail = null;
            } else {
              _tmpSupportEmail = _cursor.getString(_cursorIndexOfSupportEmail);
            }
            final String _tmpSupportEmailLabel;
            if (_cursor.isNull(_cursorIndexOfSupportEmailLabel)) {
              _tmpSupportEmailLabel = null;
            } else {
              _tmpSupportEmailLabel = _cursor.getString(_cursorIndexOfSupportEmailLabel);
            }
            final String _tmpBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
              _tmpBackgroundColor = null;
            } else {
              _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            }
            final String _tmpHeaderBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfHeaderBackgroundColor)) {
              _tmpHeaderBackgroundColor = null;
            } else {
              _tmpHeaderBackgroundColor = _cursor.getString(_cursorIndexOfHeaderBackgroundColor);
            }
            final String _tmpHeaderFontColor;
            if (_cursor.isNull(_cursorIndexOfHeaderFontColor)) {
              _tmpHeaderFontColor = null;
            } else {
              _tmpHeaderFontColor = _cursor.getString(_cursorIndexOfHeaderFontColor);
            }
            final String _tmpHeaderLabel;
            if (_cursor.isNull(_cursorIndexOfHeaderLabel)) {
              _tmpHeaderLabel = null;
            } else {
              _tmpHeaderLabel = _cursor.getString(_cursorIndexOfHeaderLabel);
            }
            final String _tmpSubHeaderLabel;
            if (_cursor.isNull(_cursorIndexOfSubHeaderLabel)) {
              _tmpSubHeaderLabel = null;
            } else {
              _tmpSubHeaderLabel = _cursor.getString(_cursorIndexOfSubHeaderLabel);
            }
            final String _tmpMenuIconColor;
            if (_cursor.isNull(_cursorIndexOfMenuIconColor)) {
              _tmpMenuIconColor = null;
            } else {
              _tmpMenuIconColor = _cursor.getString(_cursorIndexOfMenuIconColor);
            }
            final String _tmpButtonBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfButtonBackgroundColor)) {
              _tmpButtonBackgroundColor = null;
            } else {
              _tmpButtonBackgroundColor = _cursor.getString(_cursorIndexOfButtonBackgroundColor);
            }
            final String _tmpButtonLinkColor;
            if (_cursor.isNull(_cursorIndexOfButtonLinkColor)) {
              _tmpButtonLinkColor = null;
            } else {
              _tmpButtonLinkColor = _cursor.getString(_cursorIndexOfButtonLinkColor);
            }
            final String _tmpButtonDisabledLinkColor;
            if (_cursor.isNull(_cursorIndexOfButtonDisabledLinkColor)) {
              _tmpButtonDisabledLinkColor = null;
            } else {
              _tmpButtonDisabledLinkColor = _cursor.getString(_cursorIndexOfButtonDisabledLinkColor);
            }
            final String _tmpSecondaryButtonTextColor;
            if (_cursor.isNull(_cursorIndexOfSecondaryButtonTextColor)) {
              _tmpSecondaryButtonTextColor = null;
            } else {
              _tmpSecondaryButtonTextColor = _cursor.getString(_cursorIndexOfSecondaryButtonTextColor);
            }
            final String _tmpBotBubbleBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfBotBubbleBackgroundColor)) {
              _tmpBotBubbleBackgroundColor = null;
            } else {
              _tmpBotBubbleBackgroundColor = _cursor.getString(_cursorIndexOfBotBubbleBackgroundColor);
            }
            final String _tmpBotBubbleFontColor;
            if (_cursor.isNull(_cursorIndexOfBotBubbleFontColor)) {
              _tmpBotBubbleFontColor = null;
            } else {
              _tmpBotBubbleFontColor = _cursor.getString(_cursorIndexOfBotBubbleFontColor);
            }
            final String _tmpBubbleBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfBubbleBackgroundColor)) {
              _tmpBubbleBackgroundColor = null;
            } else {
              _tmpBubbleBackgroundColor = _cursor.getString(_cursorIndexOfBubbleBackgroundColor);
            }
            final String _tmpBubbleFontColor;
            if (_cursor.isNull(_cursorIndexOfBubbleFontColor)) {
              _tmpBubbleFontColor = null;
            } else {
              _tmpBubbleFontColor = _cursor.getString(_cursorIndexOfBubbleFontColor);
            }
            final String _tmpAgentBubbleBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfAgentBubbleBackgroundColor)) {
              _tmpAgentBubbleBackgroundColor = null;
            } else {
              _tmpAgentBubbleBackgroundColor = _cursor.getString(_cursorIndexOfAgentBubbleBackgroundColor);
            }
            final String _tmpAgentBubbleFontColor;
            if (_cursor.isNull(_cursorIndexOfAgentBubbleFontColor)) {
              _tmpAgentBubbleFontColor = null;
            } else {
              _tmpAgentBubbleFontColor = _cursor.getString(_cursorIndexOfAgentBubbleFontColor);
            }
            final String _tmpSystemMessageColor;
            if (_cursor.isNull(_cursorIndexOfSystemMessageColor)) {
              _tmpSystemMessageColor = null;
            } else {
              _tmpSystemMessageColor = _cursor.getString(_cursorIndexOfSystemMessageColor);
            }
            final String _tmpTopicPickerHeaderBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfTopicPickerHeaderBackgroundColor)) {
              _tmpTopicPickerHeaderBackgroundColor = null;
            } else {
              _tmpTopicPickerHeaderBackgroundColor = _cursor.getString(_cursorIndexOfTopicPickerHeaderBackgroundColor);
            }
            final String _tmpTopicPickerHeaderFontColor;
            if (_cursor.isNull(_cursorIndexOfTopicPickerHeaderFontColor)) {
              _tmpTopicPickerHeaderFontColor = null;
            } else {
              _tmpTopicPickerHeaderFontColor = _cursor.getString(_cursorIndexOfTopicPickerHeaderFontColor);
            }
            final String _tmpSeparatorColor;
            if (_cursor.isNull(_cursorIndexOfSeparatorColor)) {
              _tmpSeparatorColor = null;
            } else {
              _tmpSeparatorColor = _cursor.getString(_cursorIndexOfSeparatorColor);
            }
            final String _tmpInputBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfInputBackgroundColor)) {
              _tmpInputBackgroundColor = null;
            } else {
              _tmpInputBackgroundColor = _cursor.getString(_cursorIndexOfInputBackgroundColor);
            }
            // vaLogo is read back as text, the same way it was bound at index 29.
            final String _tmpVaLogo;
            if (_cursor.isNull(_cursorIndexOfVaLogo)) {
              _tmpVaLogo = null;
            } else {
              _tmpVaLogo = _cursor.getString(_cursorIndexOfVaLogo);
            }
            final String _tmpLoadingAnimationColor;
            if (_cursor.isNull(_cursorIndexOfLoadingAnimationColor)) {
              _tmpLoadingAnimationColor = null;
            } else {
              _tmpLoadingAnimationColor = _cursor.getString(_cursorIndexOfLoadingAnimationColor);
            }
            final String _tmpTimestampColor;
            if (_cursor.isNull(_cursorIndexOfTimestampColor)) {
              _tmpTimestampColor = null;
            } else {
              _tmpTimestampColor = _cursor.getString(_cursorIndexOfTimestampColor);
            }
            final String _tmpNetworkBannerColor;
            if (_cursor.isNull(_cursorIndexOfNetworkBannerColor)) {
              _tmpNetworkBannerColor = null;
            } else {
              _tmpNetworkBannerColor = _cursor.getString(_cursorIndexOfNetworkBannerColor);
            }
            final String _tmpTextLinkColor;
            if (_cursor.isNull(_cursorIndexOfTextLinkColor)) {
              _tmpTextLinkColor = null;
            } else {
              _tmpTextLinkColor = _cursor.getString(_cursorIndexOfTextLinkColor);
            }
            // Arguments are passed by position, so this order must match the BrandingSettings
            // constructor; looking columns up by name keeps the cursor side safe from reordering,
            // but not this call.
            _result = new BrandingSettings(_tmpSingleton,_tmpSupportHoursLabel,_tmpSupportHours,_tmpSupportPhoneLabel,_tmpSupportPhone,_tmpSupportEmail,_tmpSupportEmailLabel,_tmpBackgroundColor,_tmpHeaderBackgroundColor,_tmpHeaderFontColor,_tmpHeaderLabel,_tmpSubHeaderLabel,_tmpMenuIconColor,_tmpButtonBackgroundColor,_tmpButtonLinkColor,_tmpButtonDisabledLinkColor,_tmpSecondaryButtonTextColor,_tmpBotBubbleBackgroundColor,_tmpBotBubbleFontColor,_tmpBubbleBackgroundColor,_tmpBubbleFontColor,_tmpAgentBubbleBackgroundColor,_tmpAgentBubbleFontColor,_tmpSystemMessageColor,_tmpTopicPickerHeaderBackgroundColor,_tmpTopicPickerHeaderFontColor,_tmpSeparatorColor,_tmpInputBackgroundColor,_tmpVaLogo,_tmpLoadingAnimationColor,_tmpTimestampColor,_tmpNetworkBannerColor,_tmpTextLinkColor);
          } else {
            // Empty table: the emitted result of this run is null rather than an object with empty
            // fields.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including runs that throw; the statement is not
          // released here because later runs reuse it.
          _cursor.close();
        }
      }
    });
  }

  // Inserts the whole list inside one transaction: if any row throws, setTransactionSuccessful is
  // skipped and none of the list is kept. Two items that collide on a unique column leave only the
  // later one, since each insert replaces the row it conflicts with; an empty list commits with no
  // change.
  @Override
  public void insertList(List<BrandingSettings> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the insert once per item, reusing the adapter's compiled statement for the
      // whole list.
      __insertionAdapterOfBrandingSettings.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row matching the given entity's singleton inside its own transaction; only that
  // field of the entity is used.
  @Override
  public void delete(BrandingSettings item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the singleton and runs the delete once; the count of removed rows is discarded.
      __deletionAdapterOfBrandingSettings.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Synchronous version of the read in getFlowable: same SQL and same column mapping, but the
  // statement is used once, so it is released in this method's finally block.
  public BrandingSettings getSettings() {
    final String _sql = "SELECT * FROM BrandingSettings LIMIT 1";
    // Fresh pooled statement with no bound arguments, used for exactly one query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread and returns a cursor positioned before the first row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name-based lookups, as in getFlowable; renaming a column in the entity without updating
      // these strings makes the read throw here.
      final int _cursorIndexOfSingleton = CursorUtil.getColumnIndexOrThrow(_cursor, "singleton");
      final int _cursorIndexOfSupportHoursLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportHoursLabel");
      final int _cursorIndexOfSupportHours = CursorUtil.getColumnIndexOrThrow(_cursor, "supportHours");
      final int _cursorIndexOfSupportPhoneLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportPhoneLabel");
      final int _cursorIndexOfSupportPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "supportPhone");
      final int _cursorIndexOfSupportEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "supportEmail");
      final int _cursorIndexOfSupportEmailLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "supportEmailLabel");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
      final int _cursorIndexOfHeaderBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "headerBackgroundColor");
      final int _cursorIndexOfHeaderFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "headerFontColor");
      final int _cursorIndexOfHeaderLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "headerLabel");
      final int _cursorIndexOfSubHeaderLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "subHeaderLabel");
      final int _cursorIndexOfMenuIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "menuIconColor");
      final int _cursorIndexOfButtonBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonBackgroundColor");
      final int _cursorIndexOfButtonLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonLinkColor");
      final int _cursorIndexOfButtonDisabledLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonDisabledLinkColor");
      final int _cursorIndexOfSecondaryButtonTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryButtonTextColor");
      final int _cursorIndexOfBotBubbleBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "botBubbleBackgroundColor");
      final int _cursorIndexOfBotBubbleFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "botBubbleFontColor");
      final int _cursorIndexOfBubbleBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bubbleBackgroundColor");
      final int _cursorIndexOfBubbleFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bubbleFontColor");
      final int _cursorIndexOfAgentBubbleBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "agentBubbleBackgroundColor");
      final int _cursorIndexOfAgentBubbleFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "agentBubbleFontColor");
      final int _cursorIndexOfSystemMessageColor = CursorUtil.getColumnIndexOrThrow(_cursor, "systemMessageColor");
      final int _cursorIndexOfTopicPickerHeaderBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "topicPickerHeaderBackgroundColor");
      final int _cursorIndexOfTopicPickerHeaderFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "topicPickerHeaderFontColor");
      final int _cursorIndexOfSeparatorColor = CursorUtil.getColumnIndexOrThrow(_cursor, "separatorColor");
      final int _cursorIndexOfInputBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "inputBackgroundColor");
      final int _cursorIndexOfVaLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "vaLogo");
      final int _cursorIndexOfLoadingAnimationColor = CursorUtil.getColumnIndexOrThrow(_cursor, "loadingAnimationColor");
      final int _cursorIndexOfTimestampColor = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampColor");
      final int _cursorIndexOfNetworkBannerColor = CursorUtil.getColumnIndexOrThrow(_cursor, "networkBannerColor");
      final int _cursorIndexOfTextLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textLinkColor");
      final BrandingSettings _result;
      // No row means a null result; callers must check for null before using any field.
      if (_cursor.moveToFirst()) {
        final int _tmpSingleton;
        // Read directly with getInt, matching the non-nullable way singleton is bound on insert
        // and update.
        _tmpSingleton = _cursor.getInt(_cursorIndexOfSingleton);
        final String _tmpSupportHoursLabel;
        // NULL-to-null mapping, so a field the insert bound as NULL comes back as null rather than
        // an empty string.
        if (_cursor.isNull(_cursorIndexOfSupportHoursLabel)) {
          _tmpSupportHoursLabel = null;
        } else {
          _tmpSupportHoursLabel = _cursor.getString(_cursorIndexOfSupportHoursLabel);
        }
        final String _tmpSupportHours;
        if (_cursor.isNull(_cursorIndexOfSupportHours)) {
          _tmpSupportHours = null;
        } else {
          _tmpSupportHours = _cursor.getString(_cursorIndexOfSupportHours);
        }
        final String _tmpSupportPhoneLabel;
        if (_cursor.isNull(_cursorIndexOfSupportPhoneLabel)) {
          _tmpSupportPhoneLabel = null;
        } else {
          _tmpSupportPhoneLabel = _cursor.getString(_cursorIndexOfSupportPhoneLabel);
        }
        final String _tmpSupportPhone;
        if (_cursor.isNull(_cursorIndexOfSupportPhone)) {
          _tmpSupportPhone = null;
        } else {
          _tmpSupportPhone = _cursor.getString(_cursorIndexOfSupportPhone);
        }
        final String _tmpSupportEmail;
        if (_cursor.isNull(_cursorIndexOfSupportEmail)) {
          _tmpSupportEmail = null;
        } else {
          _tmpSupportEmail = _cursor.getString(_cursorIndexOfSupportEmail);
        }
        final String _tmpSupportEmailLabel;
        if (_cursor.isNull(_cursorIndexOfSupportEmailLabel)) {
          _tmpSupportEmailLabel = null;
        } else {
          _tmpSupportEmailLabel = _cursor.getString(_cursorIndexOfSupportEmailLabel);
        }
        final String _tmpBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        }
        final String _tmpHeaderBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfHeaderBackgroundColor)) {
          _tmpHeaderBackgroundColor = null;
        } else {
          _tmpHeaderBackgroundColor = _cursor.getString(_cursorIndexOfHeaderBackgroundColor);
        }
        final String _tmpHeaderFontColor;
        if (_cursor.isNull(_cursorIndexOfHeaderFontColor)) {
          _tmpHeaderFontColor = null;
        } else {
          _tmpHeaderFontColor = _cursor.getString(_cursorIndexOfHeaderFontColor);
        }
        final String _tmpHeaderLabel;
        if (_cursor.isNull(_cursorIndexOfHeaderLabel)) {
          _tmpHeaderLabel = null;
        } else {
          _tmpHeaderLabel = _cursor.getString(_cursorIndexOfHeaderLabel);
        }
        final String _tmpSubHeaderLabel;
        if (_cursor.isNull(_cursorIndexOfSubHeaderLabel)) {
          _tmpSubHeaderLabel = null;
        } else {
          _tmpSubHeaderLabel = _cursor.getString(_cursorIndexOfSubHeaderLabel);
        }
        final String _tmpMenuIconColor;
        if (_cursor.isNull(_cursorIndexOfMenuIconColor)) {
          _tmpMenuIconColor = null;
        } else {
          _tmpMenuIconColor = _cursor.getString(_cursorIndexOfMenuIconColor);
        }
        final String _tmpButtonBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfButtonBackgroundColor)) {
          _tmpButtonBackgroundColor = null;
        } else {
          _tmpButtonBackgroundColor = _cursor.getString(_cursorIndexOfButtonBackgroundColor);
        }
        final String _tmpButtonLinkColor;
        if (_cursor.isNull(_cursorIndexOfButtonLinkColor)) {
          _tmpButtonLinkColor = null;
        } else {
          _tmpButtonLinkColor = _cursor.getString(_cursorIndexOfButtonLinkColor);
        }
        final String _tmpButtonDisabledLinkColor;
        if (_cursor.isNull(_cursorIndexOfButtonDisabledLinkColor)) {
          _tmpButtonDisabledLinkColor = null;
        } else {
          _tmpButtonDisabledLinkColor = _cursor.getString(_cursorIndexOfButtonDisabledLinkColor);
        }
        final String _tmpSecondaryButtonTextColor;
        if (_cursor.isNull(_cursorIndexOfSecondaryButtonTextColor)) {
          _tmpSecondaryButtonTextColor = null;
        } else {
          _tmpSecondaryButtonTextColor = _cursor.getString(_cursorIndexOfSecondaryButtonTextColor);
        }
        final String _tmpBotBubbleBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBotBubbleBackgroundColor)) {
          _tmpBotBubbleBackgroundColor = null;
        } else {
          _tmpBotBubbleBackgroundColor = _cursor.getString(_cursorIndexOfBotBubbleBackgroundColor);
        }
        final String _tmpBotBubbleFontColor;
        if (_cursor.isNull(_cursorIndexOfBotBubbleFontColor)) {
          _tmpBotBubbleFontColor = null;
        } else {
          _tmpBotBubbleFontColor = _cursor.getString(_cursorIndexOfBotBubbleFontColor);
        }
        final String _tmpBubbleBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBubbleBackgroundColor)) {
          _tmpBubbleBackgroundColor = null;
        } else {
          _tmpBubbleBackgroundColor = _cursor.getString(_cursorIndexOfBubbleBackgroundColor);
        }
        final String _tmpBubbleFontColor;
        if (_cursor.isNull(_cursorIndexOfBubbleFontColor)) {
          _tmpBubbleFontColor = null;
        } else {
          _tmpBubbleFontColor = _cursor.getString(_cursorIndexOfBubbleFontColor);
        }
        final String _tmpAgentBubbleBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfAgentBubbleBackgroundColor)) {
          _tmpAgentBubbleBackgroundColor = null;
        } else {
          _tmpAgentBubbleBackgroundColor = _cursor.getString(_cursorIndexOfAgentBubbleBackgroundColor);
        }
        final String _tmpAgentBubbleFontColor;
        if (_cursor.isNull(_cursorIndexOfAgentBubbleFontColor)) {
          _tmpAgentBubbleFontColor = null;
        } else {
          _tmpAgentBubbleFontColor = _cursor.getString(_cursorIndexOfAgentBubbleFontColor);
        }
        final String _tmpSystemMessageColor;
        if (_cursor.isNull(_cursorIndexOfSystemMessageColor)) {
          _tmpSystemMessageColor = null;
        } else {
          _tmpSystemMessageColor = _cursor.getString(_cursorIndexOfSystemMessageColor);
        }
        final String _tmpTopicPickerHeaderBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfTopicPickerHeaderBackgroundColor)) {
          _tmpTopicPickerHeaderBackgroundColor = null;
        } else {
          _tmpTopicPickerHeaderBackgroundColor = _cursor.getString(_cursorIndexOfTopicPickerHeaderBackgroundColor);
        }
        final String _tmpTopicPickerHeaderFontColor;
        if (_cursor.isNull(_cursorIndexOfTopicPickerHeaderFontColor)) {
          _tmpTopicPickerHeaderFontColor = null;
        } else {
          _tmpTopicPickerHeaderFontColor = _cursor.getString(_cursorIndexOfTopicPickerHeaderFontColor);
        }
        final String _tmpSeparatorColor;
        if (_cursor.isNull(_cursorIndexOfSeparatorColor)) {
          _tmpSeparatorColor = null;
        } else {
          _tmpSeparatorColor = _cursor.getString(_cursorIndexOfSeparatorColor);
        }
        final String _tmpInputBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfInputBackgroundColor)) {
          _tmpInputBackgroundColor = null;
        } else {
          _tmpInputBackgroundColor = _cursor.getString(_cursorIndexOfInputBackgroundColor);
        }
        final String _tmpVaLogo;
        if (_cursor.isNull(_cursorIndexOfVaLogo)) {
          _tmpVaLogo = null;
        } else {
          _tmpVaLogo = _cursor.getString(_cursorIndexOfVaLogo);
        }
        final String _tmpLoadingAnimationColor;
        if (_cursor.isNull(_cursorIndexOfLoadingAnimationColor)) {
          _tmpLoadingAnimationColor = null;
        } else {
          _tmpLoadingAnimationColor = _cursor.getString(_cursorIndexOfLoadingAnimationColor);
        }
        final String _tmpTimestampColor;
        if (_cursor.isNull(_cursorIndexOfTimestampColor)) {
          _tmpTimestampColor = null;
        } else {
          _tmpTimestampColor = _cursor.getString(_cursorIndexOfTimestampColor);
        }
        final String _tmpNetworkBannerColor;
        if (_cursor.isNull(_cursorIndexOfNetworkBannerColor)) {
          _tmpNetworkBannerColor = null;
        } else {
          _tmpNetworkBannerColor = _cursor.getString(_cursorIndexOfNetworkBannerColor);
        }
        final String _tmpTextLinkColor;
        if (_cursor.isNull(_cursorIndexOfTextLinkColor)) {
          _tmpTextLinkColor = null;
        } else {
          _tmpTextLinkColor = _cursor.getString(_cursorIndexOfTextLinkColor);
        }
        // Same positional constructor call as in getFlowable; both must be changed together if the
        // entity's constructor changes.
        _result = new BrandingSettings(_tmpSingleton,_tmpSupportHoursLabel,_tmpSupportHours,_tmpSupportPhoneLabel,_tmpSupportPhone,_tmpSupportEmail,_tmpSupportEmailLabel,_tmpBackgroundColor,_tmpHeaderBackgroundColor,_tmpHeaderFontColor,_tmpHeaderLabel,_tmpSubHeaderLabel,_tmpMenuIconColor,_tmpButtonBackgroundColor,_tmpButtonLinkColor,_tmpButtonDisabledLinkColor,_tmpSecondaryButtonTextColor,_tmpBotBubbleBackgroundColor,_tmpBotBubbleFontColor,_tmpBubbleBackgroundColor,_tmpBubbleFontColor,_tmpAgentBubbleBackgroundColor,_tmpAgentBubbleFontColor,_tmpSystemMessageColor,_tmpTopicPickerHeaderBackgroundColor,_tmpTopicPickerHeaderFontColor,_tmpSeparatorColor,_tmpInputBackgroundColor,_tmpVaLogo,_tmpLoadingAnimationColor,_tmpTimestampColor,_tmpNetworkBannerColor,_tmpTextLinkColor);
      } else {
        // Reached only when the table is empty.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement both sit in finally, so a thrown column
      // lookup or read still frees them.
      _cursor.close();
      // Hands the statement back to Room's pool; this call must happen after the cursor is closed,
      // and only once.
      _statement.release();
    }
  }

  // Applies every given entity to its matching row inside one transaction; an entity whose
  // singleton matches no row changes nothing, and an empty array commits with no change.
  @Override
  public void update(BrandingSettings... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per entity; the summed count of changed rows is discarded, so a no-op
      // update cannot be told apart from a real one.
      __updateAdapterOfBrandingSettings.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs form of insertList: all items go in under one transaction with the same
  // replace-on-conflict rule.
  @Override
  public void insert(BrandingSettings... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure on any item throws before setTransactionSuccessful, so earlier items from the
      // same call are rolled back too.
      __insertionAdapterOfBrandingSettings.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-entity insert in its own transaction; inserting again with a singleton that collides
  // with an existing row on a unique constraint replaces that row instead of throwing.
  @Override
  public void insert(BrandingSettings item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert runs through the same adapter as the list and varargs forms, so all three share
      // the 33-column bind order.
      __insertionAdapterOfBrandingSettings.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
