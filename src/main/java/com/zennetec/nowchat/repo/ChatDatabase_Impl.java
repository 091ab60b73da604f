/*
 * Defines the concrete SQLite store for the chat client: it creates, drops, validates and clears
 * five tables (conversation items, conversations, start-session information, session context and
 * branding settings), and hands out one DAO per table group. The open helper built in
 * createOpenHelper drives the schema steps through a delegate, and onOpen records the live
 * database and starts change tracking for the tables listed in createInvalidationTracker. The five
 * DAO fields are shared state, each filled at most once on first request and then reused by every
 * caller. clearAllTables must run off the main thread and empties every table in one transaction
 * before compacting the file.
 */
package com.zennetec.nowchat.repo;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of ChatDatabase that supplies the schema, the validation rules and the DAO instances
 * the abstract base asks for, each tied back to this database through the constructor argument.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDatabase_Impl extends ChatDatabase {
  // Cached DAO, null until getBrandingSettingsDao first runs; volatile so a reference written
  // under the lock is seen by threads that read it without the lock.
  private volatile BrandingSettingsDao _brandingSettingsDao;

  // Cached DAO for the Conversation table, filled lazily by getConversationDao under the same
  // double-checked pattern as the other DAO fields.
  private volatile ConversationDao _conversationDao;

  // Cached DAO for ConversationItem rows, created on first call to getConversationItemDao and
  // reused afterwards.
  private volatile ConversationItemDao _conversationItemDao;

  // Cached DAO for the SessionContext table, created on first call to getSessionContextDao.
  private volatile SessionContextDao _sessionContextDao;

  // Cached DAO for start-session information, created on first call to getSessionInformationDao.
  private volatile SessionInformationDao _sessionInformationDao;

  // Builds the open helper from the supplied configuration; the returned helper owns the SQLite
  // connection, and the callback below decides what happens on create, open, migrate and validate.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The argument 1 is the schema version the delegate serves; the two strings passed after the
    // delegate are handed to RoomOpenHelper unchanged, and the first must equal the value written
    // into room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs once when the file is first created; every statement uses IF NOT EXISTS, so rerunning
      // it against tables that already exist leaves them untouched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // messageId is the only NOT NULL key column, so two inserts with the same messageId
        // collide while conversationId may be null; date, localSequence, responseDeliveredStatus,
        // type and isLiveAgentItem also reject null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConversationItem` (`conversationId` TEXT, `messageId` TEXT NOT NULL, `taskId` TEXT, `sessionId` TEXT, `data` TEXT, `responseType` TEXT, `responseData` TEXT, `responseDataMessageId` TEXT, `date` INTEGER NOT NULL, `responseDeliveredStatus` TEXT NOT NULL, `type` TEXT NOT NULL, `sequence` TEXT, `isLiveAgentItem` TEXT NOT NULL, `avatarUrl` TEXT, `name` TEXT, `localSequence` INTEGER NOT NULL, `inputMode` TEXT, `isAgent` INTEGER, `messageInfoMessageId` TEXT, PRIMARY KEY(`messageId`))");
        // Composite index ordered sequence first, then localSequence, so queries that filter or
        // sort by sequence and break ties by localSequence can read rows in index order.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ConversationItem_sequence_localSequence` ON `ConversationItem` (`sequence`, `localSequence`)");
        // Single-column index on responseDeliveredStatus, letting lookups by delivery status avoid
        // a full scan of ConversationItem.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ConversationItem_responseDeliveredStatus` ON `ConversationItem` (`responseDeliveredStatus`)");
        // Wide table keyed on the integer column singleton, so there is one row per distinct
        // singleton value; only syncReadStatusFrequency and singleton are NOT NULL, every other
        // column may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StartSessionInformation` (`sessionId` TEXT, `consumerId` TEXT, `consumerAccountId` TEXT, `conversationId` TEXT, `channelId` TEXT, `taskId` TEXT, `liveAgentOnlyMode` INTEGER, `singleton` INTEGER NOT NULL, `csrfToken` TEXT, `lastReadMessageId` TEXT, `syncReadStatusFrequency` INTEGER NOT NULL, `voiceEnabled` INTEGER, `textDirection` TEXT, `liveAgentEnabled` INTEGER, `session_settings_avatar` TEXT, `contact_settings_status` INTEGER, `contact_settings_email_label` TEXT, `contact_settings_email_value` TEXT, `contact_settings_phone_label` TEXT, `contact_settings_phone_value` TEXT, `type` TEXT, `active` INTEGER, `averageWaitTime` TEXT, `sysId` TEXT, `queueAmbChannel` TEXT, `avatar` TEXT, `display` INTEGER, `contactMenu` TEXT, `status` INTEGER, `email_label` TEXT, `email_value` TEXT, `phone_label` TEXT, `phone_value` TEXT, `agent_bubble_bg_color` TEXT, `agent_bubble_font_color` TEXT, `bg_color` TEXT, `bot_bubble_bg_color` TEXT, `bot_bubble_font_color` TEXT, `bubble_bg_color` TEXT, `bubble_font_color` TEXT, `button_bg_color` TEXT, `category_bg_color` TEXT, `category_font_color` TEXT, `disabled_link_color` TEXT, `header_bg_color` TEXT, `header_font_color` TEXT, `header_label` TEXT, `input_bg_color` TEXT, `link_color` TEXT, `load_animation_color` TEXT, `menu_icon_color` TEXT, `menu_title` TEXT, `msg_delay` TEXT, `notification_bg_color` TEXT, `notification_txt_color` TEXT, `requestor_client_version` TEXT, `seperator_color` TEXT, `system_message_color` TEXT, `timestamp_color` TEXT, `type_presence_delay` TEXT, `va_logo` TEXT, `va_profile` TEXT, `uiType` TEXT, `uiMetadata` TEXT, PRIMARY KEY(`singleton`))");
        // Also keyed on singleton; the state columns ambState, dynamicTranslationState,
        // conversationSyncState, historySyncState, isMediaUploadInProgress and currentChatState
        // are TEXT NOT NULL, so writes must supply a value for each.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionContext` (`systemTopicConversationId` TEXT, `ambState` TEXT NOT NULL, `networkConnectionState` TEXT, `dynamicTranslationState` TEXT NOT NULL, `dynamicTranslationMessage` TEXT, `conversationSyncState` TEXT NOT NULL, `historySyncState` TEXT NOT NULL, `isMediaUploadInProgress` TEXT NOT NULL, `currentChatState` TEXT NOT NULL, `currentTaskId` TEXT, `currentConversationId` TEXT, `lastSerialNumber` INTEGER, `lastReadSerialNumber` INTEGER, `sessionId` TEXT, `liveAgentAvatar` TEXT, `topButtons` TEXT, `singleton` INTEGER NOT NULL, PRIMARY KEY(`singleton`))");
        // conversationId is both the NOT NULL primary key and, on the next line, the sole column
        // of a separate index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Conversation` (`conversationId` TEXT NOT NULL, `topicName` TEXT, `status` TEXT, `isPartial` INTEGER, `deviceTypeString` TEXT, PRIMARY KEY(`conversationId`))");
        // Must stay in step with the index declared for Conversation in onValidateSchema, or
        // validation reports a mismatch.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Conversation_conversationId` ON `Conversation` (`conversationId`)");
        // Branding table keyed on singleton like the two session tables; all other columns are
        // nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BrandingSettings` (`singleton` INTEGER NOT NULL, `supportHoursLabel` TEXT, `supportHours` TEXT, `supportPhoneLabel` TEXT, `supportPhone` TEXT, `supportEmail` TEXT, `supportEmailLabel` TEXT, `backgroundColor` TEXT, `headerBackgroundColor` TEXT, `headerFontColor` TEXT, `headerLabel` TEXT, `subHeaderLabel` TEXT, `menuIconColor` TEXT, `buttonBackgroundColor` TEXT, `buttonLinkColor` TEXT, `buttonDisabledLinkColor` TEXT, `secondaryButtonTextColor` TEXT, `botBubbleBackgroundColor` TEXT, `botBubbleFontColor` TEXT, `bubbleBackgroundColor` TEXT, `bubbleFontColor` TEXT, `agentBubbleBackgroundColor` TEXT, `agentBubbleFontColor` TEXT, `systemMessageColor` TEXT, `topicPickerHeaderBackgroundColor` TEXT, `topicPickerHeaderFontColor` TEXT, `separatorColor` TEXT, `inputBackgroundColor` TEXT, `vaLogo` TEXT, `loadingAnimationColor` TEXT, `timestampColor` TEXT, `networkBannerColor` TEXT, `textLinkColor` TEXT, PRIMARY KEY(`singleton`))");
        // Bookkeeping table holding the schema identity string that the open helper reads back on
        // later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is replaced on every create; the quoted string must match the first string
        // passed to RoomOpenHelper above, otherwise the helper sees a schema mismatch on the next
        // open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '51b20701ffec51bca38b717498ada279')");
      }

      // Drops the five data tables but leaves room_master_table in place, then lets registered
      // callbacks react to the destructive migration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops use IF EXISTS, so a partly created or already empty schema does not make this step
        // fail.
        _db.execSQL("DROP TABLE IF EXISTS `ConversationItem`");
        _db.execSQL("DROP TABLE IF EXISTS `StartSessionInformation`");
        _db.execSQL("DROP TABLE IF EXISTS `SessionContext`");
        _db.execSQL("DROP TABLE IF EXISTS `Conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `BrandingSettings`");
        // mCallbacks may be null when no callbacks were registered; the size is read once, so the
        // loop walks the list as it stood when the loop began.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards the create event to every registered callback, after createAllTables has built
      // the tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Same null guard as in dropAllTables; with no callbacks registered the method does
        // nothing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the database is opened, and the order of its steps matters to the rest of
      // the class.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class field first, because the tracker set up on
        // the next line and later DAO calls work through it.
        mDatabase = _db;
        // Starts change tracking for the five tables named in createInvalidationTracker, so
        // observers hear about writes made after this point.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // User callbacks run last, when the connection is stored and tracking is active.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Hook run before migrations; it removes FTS synchronization triggers from the database
      // before migration steps run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Delegates to the library utility, which works on the connection passed in rather than on
        // mDatabase.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is needed after a migration because onValidateSchema performs the schema check.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table in code, reads the real shape from the file and
      // compares them, returning at the first table that differs, so later tables are not checked
      // once one fails.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity 19 equals the number of columns put below, so the map is sized for
        // every entry.
        final HashMap<String, TableInfo.Column> _columnsConversationItem = new HashMap<String, TableInfo.Column>(19);
        // Column arguments are name, declared type, not-null flag, primary-key position (0 when
        // not part of the key), default value and a final origin marker; conversationId is
        // nullable and not a key.
        _columnsConversationItem.put("conversationId", new TableInfo.Column("conversationId", "TEXT", false, 0, null, 1));
        // messageId has primary-key position 1, matching PRIMARY KEY(messageId) in
        // createAllTables.
        _columnsConversationItem.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, 1));
        _columnsConversationItem.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, 1));
        _columnsConversationItem.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, 1));
        _columnsConversationItem.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        _columnsConversationItem.put("responseType", new TableInfo.Column("responseType", "TEXT", false, 0, null, 1));
        _columnsConversationItem.put("responseData", new TableInfo.Column("responseData", "TEXT", false, 0, null, 1));
        _columnsConversationItem.put("responseDataMessageId", new TableInfo.Column("responseDataMessageId", "TEXT", false, 0, null, 1));
        // date is INTEGER and not null; a real column declared differently would fail the equality
        // check below.
        _columnsConversationItem.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsConversationItem.put("responseDeliveredStatus", new TableInfo.Column("responseDeliveredStatus", "TEXT", true, 0, null, 1));
        _columnsConversationItem.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsConversationItem.put("sequence", new TableInfo.Column("sequence", "TEXT", false, 0, null, 1));
        _columnsConversationItem.put("isLiveAgentItem", new TableInfo.Column("isLiveAgentItem", "TEXT", true, 0, null, 1));
        _columnsConversationItem.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, 1));
        _columnsConversationItem.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsConversationItem.put("localSequence", new TableInfo.Column("localSequence", "INTEGER", true, 0, null, 1));
        _columnsConversationItem.put("inputMode", new TableInfo.Column("inputMode", "TEXT", false, 0, null, 1));
        _columnsConversationItem.put("isAgent", new TableInfo.Column("isAgent", "INTEGER", false, 0, null, 1));
        _columnsConversationItem.put("messageInfoMessageId", new TableInfo.Column("messageInfoMessageId", "TEXT", false, 0, null, 1));
        // No foreign keys are expected, so an existing table that declares any would not match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationItem = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 2 matches the two indices created for ConversationItem in createAllTables.
        final HashSet<TableInfo.Index> _indicesConversationItem = new HashSet<TableInfo.Index>(2);
        // The false flag marks the index as non-unique, and the column order sequence then
        // localSequence must match the CREATE INDEX statement exactly.
        _indicesConversationItem.add(new TableInfo.Index("index_ConversationItem_sequence_localSequence", false, Arrays.asList("sequence", "localSequence")));
        _indicesConversationItem.add(new TableInfo.Index("index_ConversationItem_responseDeliveredStatus", false, Arrays.asList("responseDeliveredStatus")));
        // The expected description combines the name with its columns, foreign keys and indices,
        // and all four take part in the comparison.
        final TableInfo _infoConversationItem = new TableInfo("ConversationItem", _columnsConversationItem, _foreignKeysConversationItem, _indicesConversationItem);
        // Reads the actual columns, keys and indices of ConversationItem from the open database.
        final TableInfo _existingConversationItem = TableInfo.read(_db, "ConversationItem");
        // Any difference in a column type, nullability, key position or index makes the whole
        // validation fail.
        if (!_infoConversationItem.equals(_existingConversationItem)) {
          // The failure message names the table and its entity class, then prints the expected and
          // the found descriptions one after the other, giving both shapes side by side for
          // diagnosis.
          return new RoomOpenHelper.ValidationResult(false, "ConversationItem(com.zennetec.nowchat.repo.ConversationItem).\n"
                  + " Expected:\n" + _infoConversationItem + "\n"
                  + " Found:\n" + _existingConversationItem);
        }
        // Capacity 64 matches the 64 column entries added for StartSessionInformation.
        final HashMap<String, TableInfo.Column> _columnsStartSessionInformation = new HashMap<String, TableInfo.Column>(64);
        _columnsStartSessionInformation.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("consumerId", new TableInfo.Column("consumerId", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("consumerAccountId", new TableInfo.Column("consumerAccountId", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("conversationId", new TableInfo.Column("conversationId", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("liveAgentOnlyMode", new TableInfo.Column("liveAgentOnlyMode", "INTEGER", false, 0, null, 1));
        // singleton is the sole key column (position 1) and not null, as in the CREATE TABLE
        // statement.
        _columnsStartSessionInformation.put("singleton", new TableInfo.Column("singleton", "INTEGER", true, 1, null, 1));
        _columnsStartSessionInformation.put("csrfToken", new TableInfo.Column("csrfToken", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("lastReadMessageId", new TableInfo.Column("lastReadMessageId", "TEXT", false, 0, null, 1));
        // syncReadStatusFrequency is the only not-null column besides the key.
        _columnsStartSessionInformation.put("syncReadStatusFrequency", new TableInfo.Column("syncReadStatusFrequency", "INTEGER", true, 0, null, 1));
        _columnsStartSessionInformation.put("voiceEnabled", new TableInfo.Column("voiceEnabled", "INTEGER", false, 0, null, 1));
        _columnsStartSessionInformation.put("textDirection", new TableInfo.Column("textDirection", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("liveAgentEnabled", new TableInfo.Column("liveAgentEnabled", "INTEGER", false, 0, null, 1));
        _columnsStartSessionInformation.put("session_settings_avatar", new TableInfo.Column("session_settings_avatar", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("contact_settings_status", new TableInfo.Column("contact_settings_status", "INTEGER", false, 0, null, 1));
        _columnsStartSessionInformation.put("contact_settings_email_label", new TableInfo.Column("contact_settings_email_label", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("contact_settings_email_value", new TableInfo.Column("contact_settings_email_value", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("contact_settings_phone_label", new TableInfo.Column("contact_settings_phone_label", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("contact_settings_phone_value", new TableInfo.Column("contact_settings_phone_value", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
        _columnsStartSessionInformation.put("averageWaitTime", new TableInfo.Column("averageWaitTime", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("sysId", new TableInfo.Column("sysId", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("queueAmbChannel", new TableInfo.Column("queueAmbChannel", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("display", new TableInfo.Column("display", "INTEGER", false, 0, null, 1));
        _columnsStartSessionInformation.put("contactMenu", new TableInfo.Column("contactMenu", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
        _columnsStartSessionInformation.put("email_label", new TableInfo.Column("email_label", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("email_value", new TableInfo.Column("email_value", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("phone_label", new TableInfo.Column("phone_label", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("phone_value", new TableInfo.Column("phone_value", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("agent_bubble_bg_color", new TableInfo.Column("agent_bubble_bg_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("agent_bubble_font_color", new TableInfo.Column("agent_bubble_font_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("bg_color", new TableInfo.Column("bg_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("bot_bubble_bg_color", new TableInfo.Column("bot_bubble_bg_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("bot_bubble_font_color", new TableInfo.Column("bot_bubble_font_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("bubble_bg_color", new TableInfo.Column("bubble_bg_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("bubble_font_color", new TableInfo.Column("bubble_font_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("button_bg_color", new TableInfo.Column("button_bg_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("category_bg_color", new TableInfo.Column("category_bg_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("category_font_color", new TableInfo.Column("category_font_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("disabled_link_color", new TableInfo.Column("disabled_link_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("header_bg_color", new TableInfo.Column("header_bg_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("header_font_color", new TableInfo.Column("header_font_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("header_label", new TableInfo.Column("header_label", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("input_bg_color", new TableInfo.Column("input_bg_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("link_color", new TableInfo.Column("link_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("load_animation_color", new TableInfo.Column("load_animation_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("menu_icon_color", new TableInfo.Column("menu_icon_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("menu_title", new TableInfo.Column("menu_title", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("msg_delay", new TableInfo.Column("msg_delay", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("notification_bg_color", new TableInfo.Column("notification_bg_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("notification_txt_color", new TableInfo.Column("notification_txt_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("requestor_client_version", new TableInfo.Column("requestor_client_version", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("seperator_color", new TableInfo.Column("seperator_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("system_message_color", new TableInfo.Column("system_message_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("timestamp_color", new TableInfo.Column("timestamp_color", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("type_presence_delay", new TableInfo.Column("type_presence_delay", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("va_logo", new TableInfo.Column("va_logo", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("va_profile", new TableInfo.Column("va_profile", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("uiType", new TableInfo.Column("uiType", "TEXT", false, 0, null, 1));
        _columnsStartSessionInformation.put("uiMetadata", new TableInfo.Column("uiMetadata", "TEXT", false, 0, null, 1));
        // StartSessionInformation declares no foreign keys and no indices, so both sets stay
        // empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStartSessionInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStartSessionInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStartSessionInformation = new TableInfo("StartSessionInformation", _columnsStartSessionInformation, _foreignKeysStartSessionInformation, _indicesStartSessionInformation);
        // Reads the live shape of StartSessionInformation to compare against the expected one.
        final TableInfo _existingStartSessionInformation = TableInfo.read(_db, "StartSessionInformation");
        // A mismatch stops validation here, so SessionContext, Conversation and BrandingSettings
        // are not checked on this pass.
        if (!_infoStartSessionInformation.equals(_existingStartSessionInformation)) {
          return new RoomOpenHelper.ValidationResult(false, "StartSessionInformation(com.zennetec.nowchat.network.StartSessionInformation).\n"
                  + " Expected:\n" + _infoStartSessionInformation + "\n"
                  + " Found:\n" + _existingStartSessionInformation);
        }
        // Capacity 17 equals the number of SessionContext columns listed below.
        final HashMap<String, TableInfo.Column> _columnsSessionContext = new HashMap<String, TableInfo.Column>(17);
        _columnsSessionContext.put("systemTopicConversationId", new TableInfo.Column("systemTopicConversationId", "TEXT", false, 0, null, 1));
        // ambState is not null, matching TEXT NOT NULL in the create statement.
        _columnsSessionContext.put("ambState", new TableInfo.Column("ambState", "TEXT", true, 0, null, 1));
        _columnsSessionContext.put("networkConnectionState", new TableInfo.Column("networkConnectionState", "TEXT", false, 0, null, 1));
        _columnsSessionContext.put("dynamicTranslationState", new TableInfo.Column("dynamicTranslationState", "TEXT", true, 0, null, 1));
        _columnsSessionContext.put("dynamicTranslationMessage", new TableInfo.Column("dynamicTranslationMessage", "TEXT", false, 0, null, 1));
        _columnsSessionContext.put("conversationSyncState", new TableInfo.Column("conversationSyncState", "TEXT", true, 0, null, 1));
        _columnsSessionContext.put("historySyncState", new TableInfo.Column("historySyncState", "TEXT", true, 0, null, 1));
        _columnsSessionContext.put("isMediaUploadInProgress", new TableInfo.Column("isMediaUploadInProgress", "TEXT", true, 0, null, 1));
        _columnsSessionContext.put("currentChatState", new TableInfo.Column("currentChatState", "TEXT", true, 0, null, 1));
        _columnsSessionContext.put("currentTaskId", new TableInfo.Column("currentTaskId", "TEXT", false, 0, null, 1));
        _columnsSessionContext.put("currentConversationId", new TableInfo.Column("currentConversationId", "TEXT", false, 0, null, 1));
        _columnsSessionContext.put("lastSerialNumber", new TableInfo.Column("lastSerialNumber", "INTEGER", false, 0, null, 1));
        _columnsSessionContext.put("lastReadSerialNumber", new TableInfo.Column("lastReadSerialNumber", "INTEGER", false, 0, null, 1));
        _columnsSessionContext.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, 1));
        _columnsSessionContext.put("liveAgentAvatar", new TableInfo.Column("liveAgentAvatar", "TEXT", false, 0, null, 1));
        _columnsSessionContext.put("topButtons", new TableInfo.Column("topButtons", "TEXT", false, 0, null, 1));
        // singleton is the key column here too, with primary-key position 1.
        _columnsSessionContext.put("singleton", new TableInfo.Column("singleton", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionContext = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionContext = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionContext = new TableInfo("SessionContext", _columnsSessionContext, _foreignKeysSessionContext, _indicesSessionContext);
        // Reads the live SessionContext shape for comparison.
        final TableInfo _existingSessionContext = TableInfo.read(_db, "SessionContext");
        if (!_infoSessionContext.equals(_existingSessionContext)) {
          return new RoomOpenHelper.ValidationResult(false, "SessionContext(com.zennetec.nowchat.network.SessionContext).\n"
                  + " Expected:\n" + _infoSessionContext + "\n"
                  + " Found:\n" + _existingSessionContext);
        }
        // Capacity 5 matches the five Conversation columns.
        final HashMap<String, TableInfo.Column> _columnsConversation = new HashMap<String, TableInfo.Column>(5);
        // conversationId is not null and sits at key position 1, matching PRIMARY
        // KEY(conversationId).
        _columnsConversation.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 1, null, 1));
        _columnsConversation.put("topicName", new TableInfo.Column("topicName", "TEXT", false, 0, null, 1));
        _columnsConversation.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsConversation.put("isPartial", new TableInfo.Column("isPartial", "INTEGER", false, 0, null, 1));
        _columnsConversation.put("deviceTypeString", new TableInfo.Column("deviceTypeString", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversation = new HashSet<TableInfo.ForeignKey>(0);
        // One expected index, matching the single CREATE INDEX statement for Conversation.
        final HashSet<TableInfo.Index> _indicesConversation = new HashSet<TableInfo.Index>(1);
        // Expects a non-unique index on conversationId alone, named as in createAllTables.
        _indicesConversation.add(new TableInfo.Index("index_Conversation_conversationId", false, Arrays.asList("conversationId")));
        final TableInfo _infoConversation = new TableInfo("Conversation", _columnsConversation, _foreignKeysConversation, _indicesConversation);
        final TableInfo _existingConversation = TableInfo.read(_db, "Conversation");
        // Conversation mismatches stop validation before BrandingSettings is checked.
        if (!_infoConversation.equals(_existingConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "Conversation(com.zennetec.nowchat.repo.Conversation).\n"
                  + " Expected:\n" + _infoConversation + "\n"
                  + " Found:\n" + _existingConversation);
        }
        // Capacity 33 equals the number of BrandingSettings columns added below.
        final HashMap<String, TableInfo.Column> _columnsBrandingSettings = new HashMap<String, TableInfo.Column>(33);
        // singleton is the key column, listed first here; map order does not affect the
        // comparison.
        _columnsBrandingSettings.put("singleton", new TableInfo.Column("singleton", "INTEGER", true, 1, null, 1));
        _columnsBrandingSettings.put("supportHoursLabel", new TableInfo.Column("supportHoursLabel", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("supportHours", new TableInfo.Column("supportHours", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("supportPhoneLabel", new TableInfo.Column("supportPhoneLabel", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("supportPhone", new TableInfo.Column("supportPhone", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("supportEmail", new TableInfo.Column("supportEmail", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("supportEmailLabel", new TableInfo.Column("supportEmailLabel", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("headerBackgroundColor", new TableInfo.Column("headerBackgroundColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("headerFontColor", new TableInfo.Column("headerFontColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("headerLabel", new TableInfo.Column("headerLabel", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("subHeaderLabel", new TableInfo.Column("subHeaderLabel", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("menuIconColor", new TableInfo.Column("menuIconColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("buttonBackgroundColor", new TableInfo.Column("buttonBackgroundColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("buttonLinkColor", new TableInfo.Column("buttonLinkColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("buttonDisabledLinkColor", new TableInfo.Column("buttonDisabledLinkColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("secondaryButtonTextColor", new TableInfo.Column("secondaryButtonTextColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("botBubbleBackgroundColor", new TableInfo.Column("botBubbleBackgroundColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("botBubbleFontColor", new TableInfo.Column("botBubbleFontColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("bubbleBackgroundColor", new TableInfo.Column("bubbleBackgroundColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("bubbleFontColor", new TableInfo.Column("bubbleFontColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("agentBubbleBackgroundColor", new TableInfo.Column("agentBubbleBackgroundColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("agentBubbleFontColor", new TableInfo.Column("agentBubbleFontColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("systemMessageColor", new TableInfo.Column("systemMessageColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("topicPickerHeaderBackgroundColor", new TableInfo.Column("topicPickerHeaderBackgroundColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("topicPickerHeaderFontColor", new TableInfo.Column("topicPickerHeaderFontColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("separatorColor", new TableInfo.Column("separatorColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("inputBackgroundColor", new TableInfo.Column("inputBackgroundColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("vaLogo", new TableInfo.Column("vaLogo", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("loadingAnimationColor", new TableInfo.Column("loadingAnimationColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("timestampColor", new TableInfo.Column("timestampColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("networkBannerColor", new TableInfo.Column("networkBannerColor", "TEXT", false, 0, null, 1));
        _columnsBrandingSettings.put("textLinkColor", new TableInfo.Column("textLinkColor", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrandingSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrandingSettings = new HashSet<TableInfo.Index>(0);
        // BrandingSettings is checked last, with empty foreign-key and index sets.
        final TableInfo _infoBrandingSettings = new TableInfo("BrandingSettings", _columnsBrandingSettings, _foreignKeysBrandingSettings, _indicesBrandingSettings);
        final TableInfo _existingBrandingSettings = TableInfo.read(_db, "BrandingSettings");
        // Branding mismatches report the entity class together with the expected and found shapes.
        if (!_infoBrandingSettings.equals(_existingBrandingSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "BrandingSettings(com.zennetec.nowchat.network.BrandingSettings).\n"
                  + " Expected:\n" + _infoBrandingSettings + "\n"
                  + " Found:\n" + _existingBrandingSettings);
        }
        // Reached only when all five tables matched, so the result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "51b20701ffec51bca38b717498ada279", "8464c68f168c8a6006c77d50b4d2c904");
    // The helper configuration takes the app context and file name from the supplied config and
    // installs the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite helper implementation is used; this
    // method only passes the configuration through.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes observers can follow; writes to any other table raise no
  // notifications.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables are mapped because none of the five tables needs one.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names must match the names in createAllTables exactly, since the tracker resolves
    // them against the open database.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ConversationItem","StartSessionInformation","SessionContext","Conversation","BrandingSettings");
  }

  // Empties all five tables but keeps their structure, then compacts the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM block until finished.
    super.assertNotMainThread();
    // Takes the writable connection from the open helper so the deletes and VACUUM run on it.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starts a transaction through the base class so the five deletes commit together or not at
      // all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ConversationItem`");
      _db.execSQL("DELETE FROM `StartSessionInformation`");
      _db.execSQL("DELETE FROM `SessionContext`");
      _db.execSQL("DELETE FROM `Conversation`");
      _db.execSQL("DELETE FROM `BrandingSettings`");
      // Marks success only after every delete ran; an exception earlier leaves the flag unset and
      // endTransaction rolls back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally so it closes whether the deletes succeeded or threw.
      super.endTransaction();
      // Runs a full write-ahead-log checkpoint and closes the returned cursor straight away, since
      // only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if this call was nested in an outer transaction,
      // the connection is still in one and the step is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file so space freed by the deletes is returned.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converters its implementation reports, one entry per DAO
  // and five in all, so the base class can supply them.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys are the DAO interfaces while values come from the matching _Impl classes, so each pair
    // must name the same DAO.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConversationItemDao.class, ConversationItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionInformationDao.class, SessionInformationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionContextDao.class, SessionContextDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationDao.class, ConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BrandingSettingsDao.class, BrandingSettingsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation: a fast unlocked read, then a second check under the lock so
  // concurrent first callers build only one instance.
  @Override
  public BrandingSettingsDao getBrandingSettingsDao() {
    // Common path after the first call, returning the cached DAO without taking the lock.
    if (_brandingSettingsDao != null) {
      return _brandingSettingsDao;
    } else {
      // Locks on this database object; all five DAO getters share that monitor.
      synchronized(this) {
        // Rechecked inside the lock because another thread may have created the DAO between the
        // first check and acquiring the lock.
        if(_brandingSettingsDao == null) {
          _brandingSettingsDao = new BrandingSettingsDao_Impl(this);
        }
        return _brandingSettingsDao;
      }
    }
  }

  // Same pattern for the Conversation DAO: unlocked check, then locked check and create.
  @Override
  public ConversationDao getConversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationDao_Impl(this);
        }
        return _conversationDao;
      }
    }
  }

  // Same pattern for the ConversationItem DAO; every caller receives the one cached instance.
  @Override
  public ConversationItemDao getConversationItemDao() {
    if (_conversationItemDao != null) {
      return _conversationItemDao;
    } else {
      synchronized(this) {
        if(_conversationItemDao == null) {
          _conversationItemDao = new ConversationItemDao_Impl(this);
        }
        return _conversationItemDao;
      }
    }
  }

  // Same pattern for the SessionContext DAO, locking on this database.
  @Override
  public SessionContextDao getSessionContextDao() {
    if (_sessionContextDao != null) {
      return _sessionContextDao;
    } else {
      synchronized(this) {
        if(_sessionContextDao == null) {
          _sessionContextDao = new SessionContextDao_Impl(this);
        }
        return _sessionContextDao;
      }
    }
  }

  // Same pattern for the start-session DAO; the instance is built with this database and cached in
  // the volatile field.
  @Override
  public SessionInformationDao getSessionInformationDao() {
    if (_sessionInformationDao != null) {
      return _sessionInformationDao;
    } else {
      synchronized(this) {
        if(_sessionInformationDao == null) {
          _sessionInformationDao = new SessionInformationDao_Impl(this);
        }
        return _sessionInformationDao;
      }
    }
  }
}
