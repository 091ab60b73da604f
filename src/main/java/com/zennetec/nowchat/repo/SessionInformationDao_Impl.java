package com.zennetec.nowchat.repo;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.InvalidationTracker;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennetec.nowchat.network.BrandingProperties;
import com.zennetec.nowchat.network.BrandingSettingsContainer;
import com.zennetec.nowchat.network.ContactMenuSettings;
import com.zennetec.nowchat.network.ContactMenuSettingsItem;
import com.zennetec.nowchat.network.ContactSettings;
import com.zennetec.nowchat.network.ContactSettingsField;
import com.zennetec.nowchat.network.ContextualActionControl;
import com.zennetec.nowchat.network.SessionSettings;
import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.network.SupportQueue;
import com.zennetec.nowchat.network.UiMetadata;
import com.zennetec.nowchat.network.VirtualAgentProfile;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

/**
 * Room DAO for the single StartSessionInformation row (singleton is the key). The settings,
 * support queue, branding container and contextual action control are embedded as columns; the
 * messages are not stored. An embedded object reads back as null when all its columns are null,
 * except settings, which is always present.
 */
public final class SessionInformationDao_Impl extends SessionInformationDao {
  private static final String COLUMNS = "`sessionId`,`consumerId`,`consumerAccountId`,`conversationId`,`channelId`,`taskId`,`liveAgentOnlyMode`,`singleton`,`csrfToken`,`lastReadMessageId`,`syncReadStatusFrequency`,`voiceEnabled`,`textDirection`,`liveAgentEnabled`,`session_settings_avatar`,`contact_settings_status`,`contact_settings_email_label`,`contact_settings_email_value`,`contact_settings_phone_label`,`contact_settings_phone_value`,`type`,`active`,`averageWaitTime`,`sysId`,`queueAmbChannel`,`avatar`,`display`,`contactMenu`,`status`,`email_label`,`email_value`,`phone_label`,`phone_value`,`agent_bubble_bg_color`,`agent_bubble_font_color`,`bg_color`,`bot_bubble_bg_color`,`bot_bubble_font_color`,`bubble_bg_color`,`bubble_font_color`,`button_bg_color`,`category_bg_color`,`category_font_color`,`disabled_link_color`,`header_bg_color`,`header_font_color`,`header_label`,`input_bg_color`,`link_color`,`load_animation_color`,`menu_icon_color`,`menu_title`,`msg_delay`,`notification_bg_color`,`notification_txt_color`,`requestor_client_version`,`seperator_color`,`system_message_color`,`timestamp_color`,`type_presence_delay`,`va_logo`,`va_profile`,`uiType`,`uiMetadata`";

  private final RoomDatabase __db;

  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<StartSessionInformation> __insertionAdapterOfStartSessionInformation;

  private final EntityDeletionOrUpdateAdapter<StartSessionInformation> __deletionAdapterOfStartSessionInformation;

  private final EntityDeletionOrUpdateAdapter<StartSessionInformation> __updateAdapterOfStartSessionInformation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SessionInformationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE on the singleton key, so every insert replaces the one row.
    this.__insertionAdapterOfStartSessionInformation = new EntityInsertionAdapter<StartSessionInformation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `StartSessionInformation` (" + COLUMNS + ") VALUES (" + __placeholders(64) + ")";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartSessionInformation value) {
        __bindStartSessionInformation(stmt, value);
      }
    };
    this.__deletionAdapterOfStartSessionInformation = new EntityDeletionOrUpdateAdapter<StartSessionInformation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `StartSessionInformation` WHERE `singleton` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartSessionInformation value) {
        stmt.bindLong(1, value.getSingleton());
      }
    };
    // The key is bound as the new value and again in the WHERE clause (position 65).
    this.__updateAdapterOfStartSessionInformation = new EntityDeletionOrUpdateAdapter<StartSessionInformation>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `StartSessionInformation` SET `sessionId` = ?,`consumerId` = ?,`consumerAccountId` = ?,`conversationId` = ?,`channelId` = ?,`taskId` = ?,`liveAgentOnlyMode` = ?,`singleton` = ?,`csrfToken` = ?,`lastReadMessageId` = ?,`syncReadStatusFrequency` = ?,`voiceEnabled` = ?,`textDirection` = ?,`liveAgentEnabled` = ?,`session_settings_avatar` = ?,`contact_settings_status` = ?,`contact_settings_email_label` = ?,`contact_settings_email_value` = ?,`contact_settings_phone_label` = ?,`contact_settings_phone_value` = ?,`type` = ?,`active` = ?,`averageWaitTime` = ?,`sysId` = ?,`queueAmbChannel` = ?,`avatar` = ?,`display` = ?,`contactMenu` = ?,`status` = ?,`email_label` = ?,`email_value` = ?,`phone_label` = ?,`phone_value` = ?,`agent_bubble_bg_color` = ?,`agent_bubble_font_color` = ?,`bg_color` = ?,`bot_bubble_bg_color` = ?,`bot_bubble_font_color` = ?,`bubble_bg_color` = ?,`bubble_font_color` = ?,`button_bg_color` = ?,`category_bg_color` = ?,`category_font_color` = ?,`disabled_link_color` = ?,`header_bg_color` = ?,`header_font_color` = ?,`header_label` = ?,`input_bg_color` = ?,`link_color` = ?,`load_animation_color` = ?,`menu_icon_color` = ?,`menu_title` = ?,`msg_delay` = ?,`notification_bg_color` = ?,`notification_txt_color` = ?,`requestor_client_version` = ?,`seperator_color` = ?,`system_message_color` = ?,`timestamp_color` = ?,`type_presence_delay` = ?,`va_logo` = ?,`va_profile` = ?,`uiType` = ?,`uiMetadata` = ? WHERE `singleton` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartSessionInformation value) {
        __bindStartSessionInformation(stmt, value);
        stmt.bindLong(65, value.getSingleton());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM StartSessionInformation";
      }
    };
  }

  private static String __placeholders(int count) {
    final StringBuilder _builder = new StringBuilder();
    for (int i = 0; i < count; i++) {
      _builder.append(i == 0 ? "?" : ",?");
    }
    return _builder.toString();
  }

  private static void __bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void __bindBoolean(SupportSQLiteStatement stmt, int index, Boolean value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value ? 1 : 0);
    }
  }

  /**
   * Binds the 64 columns in table order, positions 1 to 64.
   */
  private void __bindStartSessionInformation(SupportSQLiteStatement stmt, StartSessionInformation value) {
    __bindString(stmt, 1, value.getSessionId());
    __bindString(stmt, 2, value.getConsumerId());
    __bindString(stmt, 3, value.getConsumerAccountId());
    __bindString(stmt, 4, value.getConversationId());
    __bindString(stmt, 5, value.getChannelId());
    __bindString(stmt, 6, value.getTaskId());
    __bindBoolean(stmt, 7, value.getLiveAgentOnlyMode());
    stmt.bindLong(8, value.getSingleton());
    __bindString(stmt, 9, value.getCsrfToken());
    __bindString(stmt, 10, value.getLastReadMessageId());
    stmt.bindLong(11, value.getSyncReadStatusFrequency());
    final SessionSettings _settings = value.getSettings();
    __bindBoolean(stmt, 12, _settings.getVoiceEnabled());
    __bindString(stmt, 13, _settings.getTextDirection());
    __bindBoolean(stmt, 14, _settings.getLiveAgentEnabled());
    final VirtualAgentProfile _settingsProfile = _settings.getVirtualAgentProfile();
    __bindString(stmt, 15, _settingsProfile == null ? null : _settingsProfile.getAvatar());
    final ContactSettings _settingsContact = _settings.getContactSettings();
    __bindContactSettings(stmt, 16, _settingsContact);
    final SupportQueue _supportQueue = value.getSupportQueue();
    __bindString(stmt, 21, _supportQueue == null ? null : _supportQueue.getType());
    __bindBoolean(stmt, 22, _supportQueue == null ? null : _supportQueue.getActive());
    __bindString(stmt, 23, _supportQueue == null ? null : _supportQueue.getAverageWaitTime());
    __bindString(stmt, 24, _supportQueue == null ? null : _supportQueue.getSysId());
    __bindString(stmt, 25, _supportQueue == null ? null : _supportQueue.getQueueAmbChannel());
    final BrandingSettingsContainer _branding = value.getBrandingSettings();
    final VirtualAgentProfile _brandingProfile = _branding == null ? null : _branding.getVirtualAgentProfile();
    __bindString(stmt, 26, _brandingProfile == null ? null : _brandingProfile.getAvatar());
    final ContactMenuSettings _contactMenuSettings = _branding == null ? null : _branding.getContactMenuSettings();
    __bindBoolean(stmt, 27, _contactMenuSettings == null ? null : _contactMenuSettings.getDisplay());
    __bindString(stmt, 28, _contactMenuSettings == null ? null : __converters.convertContactMenuSettingsItemListToString(_contactMenuSettings.getContactMenu()));
    __bindContactSettings(stmt, 29, _branding == null ? null : _branding.getContactSettings());
    final BrandingProperties _brandingProperties = _branding == null ? null : _branding.getBrandingProperties();
      __bindString(stmt, 34, _brandingProperties == null ? null : _brandingProperties.getAgent_bubble_bg_color());
      __bindString(stmt, 35, _brandingProperties == null ? null : _brandingProperties.getAgent_bubble_font_color());
      __bindString(stmt, 36, _brandingProperties == null ? null : _brandingProperties.getBg_color());
      __bindString(stmt, 37, _brandingProperties == null ? null : _brandingProperties.getBot_bubble_bg_color());
      __bindString(stmt, 38, _brandingProperties == null ? null : _brandingProperties.getBot_bubble_font_color());
      __bindString(stmt, 39, _brandingProperties == null ? null : _brandingProperties.getBubble_bg_color());
      __bindString(stmt, 40, _brandingProperties == null ? null : _brandingProperties.getBubble_font_color());
      __bindString(stmt, 41, _brandingProperties == null ? null : _brandingProperties.getButton_bg_color());
      __bindString(stmt, 42, _brandingProperties == null ? null : _brandingProperties.getCategory_bg_color());
      __bindString(stmt, 43, _brandingProperties == null ? null : _brandingProperties.getCategory_font_color());
      __bindString(stmt, 44, _brandingProperties == null ? null : _brandingProperties.getDisabled_link_color());
      __bindString(stmt, 45, _brandingProperties == null ? null : _brandingProperties.getHeader_bg_color());
      __bindString(stmt, 46, _brandingProperties == null ? null : _brandingProperties.getHeader_font_color());
      __bindString(stmt, 47, _brandingProperties == null ? null : _brandingProperties.getHeader_label());
      __bindString(stmt, 48, _brandingProperties == null ? null : _brandingProperties.getInput_bg_color());
      __bindString(stmt, 49, _brandingProperties == null ? null : _brandingProperties.getLink_color());
      __bindString(stmt, 50, _brandingProperties == null ? null : _brandingProperties.getLoad_animation_color());
      __bindString(stmt, 51, _brandingProperties == null ? null : _brandingProperties.getMenu_icon_color());
      __bindString(stmt, 52, _brandingProperties == null ? null : _brandingProperties.getMenu_title());
      __bindString(stmt, 53, _brandingProperties == null ? null : _brandingProperties.getMsg_delay());
      __bindString(stmt, 54, _brandingProperties == null ? null : _brandingProperties.getNotification_bg_color());
      __bindString(stmt, 55, _brandingProperties == null ? null : _brandingProperties.getNotification_txt_color());
      __bindString(stmt, 56, _brandingProperties == null ? null : _brandingProperties.getRequestor_client_version());
      __bindString(stmt, 57, _brandingProperties == null ? null : _brandingProperties.getSeperator_color());
      __bindString(stmt, 58, _brandingProperties == null ? null : _brandingProperties.getSystem_message_color());
      __bindString(stmt, 59, _brandingProperties == null ? null : _brandingProperties.getTimestamp_color());
      __bindString(stmt, 60, _brandingProperties == null ? null : _brandingProperties.getType_presence_delay());
      __bindString(stmt, 61, _brandingProperties == null ? null : _brandingProperties.getVa_logo());
      __bindString(stmt, 62, _brandingProperties == null ? null : _brandingProperties.getVa_profile());
    final ContextualActionControl _actionControl = value.getContextualActionControl();
    __bindString(stmt, 63, _actionControl == null ? null : _actionControl.getUiType());
    __bindString(stmt, 64, _actionControl == null ? null : __converters.convertUiMetadataToString(_actionControl.getUiMetadata()));
  }

  /**
   * Binds status, email label and value, phone label and value from position [start].
   */
  private static void __bindContactSettings(SupportSQLiteStatement stmt, int start, ContactSettings value) {
    final ContactSettingsField _email = value == null ? null : value.getEmail();
    final ContactSettingsField _phone = value == null ? null : value.getPhone();
    __bindBoolean(stmt, start, value == null ? null : value.getStatus());
    __bindString(stmt, start + 1, _email == null ? null : _email.getLabel());
    __bindString(stmt, start + 2, _email == null ? null : _email.getValue());
    __bindString(stmt, start + 3, _phone == null ? null : _phone.getLabel());
    __bindString(stmt, start + 4, _phone == null ? null : _phone.getValue());
  }

  private static String __getString(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  private static Boolean __getBoolean(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getInt(index) != 0;
  }

  private static ContactSettingsField __contactSettingsField(String label, String value) {
    return label == null && value == null ? null : new ContactSettingsField(label, value);
  }

  private static ContactSettings __readContactSettings(Cursor cursor, String prefix) {
    final Boolean _status = __getBoolean(cursor, CursorUtil.getColumnIndexOrThrow(cursor, prefix + "status"));
    final ContactSettingsField _email = __contactSettingsField(
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, prefix + "email_label")),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, prefix + "email_value")));
    final ContactSettingsField _phone = __contactSettingsField(
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, prefix + "phone_label")),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, prefix + "phone_value")));
    return _status == null && _email == null && _phone == null ? null : new ContactSettings(_status, _email, _phone);
  }

  /**
   * Reads one row of SELECT * FROM StartSessionInformation. Columns are looked up by name.
   */
  private StartSessionInformation __entityCursorConverter_comZennetecNowchatNetworkStartSessionInformation(Cursor cursor) {
    final String _settingsAvatar = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "session_settings_avatar"));
    final SessionSettings _settings = new SessionSettings(
        _settingsAvatar == null ? null : new VirtualAgentProfile(_settingsAvatar),
        __readContactSettings(cursor, "contact_settings_"),
        __getBoolean(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "voiceEnabled")),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "textDirection")),
        __getBoolean(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "liveAgentEnabled")));

    final String _type = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "type"));
    final Boolean _active = __getBoolean(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "active"));
    final String _averageWaitTime = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "averageWaitTime"));
    final String _sysId = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "sysId"));
    final String _queueAmbChannel = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "queueAmbChannel"));
    final SupportQueue _supportQueue = _type == null && _active == null && _averageWaitTime == null && _sysId == null && _queueAmbChannel == null
        ? null : new SupportQueue(_type, _active, _averageWaitTime, _sysId, _queueAmbChannel);

    final String _brandingAvatar = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "avatar"));
    final Boolean _display = __getBoolean(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "display"));
    final String _contactMenu = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "contactMenu"));
    final List<ContactMenuSettingsItem> _contactMenuItems = _contactMenu == null ? null : __converters.convertStringToContactMenuSettingsItemList(_contactMenu);
    final ContactMenuSettings _contactMenuSettings = _display == null && _contactMenuItems == null
        ? null : new ContactMenuSettings(_display, _contactMenuItems == null ? Collections.<ContactMenuSettingsItem>emptyList() : _contactMenuItems);
    final ContactSettings _brandingContact = __readContactSettings(cursor, "");
    final String _agent_bubble_bg_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "agent_bubble_bg_color"));
    final String _agent_bubble_font_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "agent_bubble_font_color"));
    final String _bg_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "bg_color"));
    final String _bot_bubble_bg_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "bot_bubble_bg_color"));
    final String _bot_bubble_font_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "bot_bubble_font_color"));
    final String _bubble_bg_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "bubble_bg_color"));
    final String _bubble_font_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "bubble_font_color"));
    final String _button_bg_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "button_bg_color"));
    final String _category_bg_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "category_bg_color"));
    final String _category_font_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "category_font_color"));
    final String _disabled_link_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "disabled_link_color"));
    final String _header_bg_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "header_bg_color"));
    final String _header_font_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "header_font_color"));
    final String _header_label = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "header_label"));
    final String _input_bg_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "input_bg_color"));
    final String _link_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "link_color"));
    final String _load_animation_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "load_animation_color"));
    final String _menu_icon_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "menu_icon_color"));
    final String _menu_title = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "menu_title"));
    final String _msg_delay = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "msg_delay"));
    final String _notification_bg_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "notification_bg_color"));
    final String _notification_txt_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "notification_txt_color"));
    final String _requestor_client_version = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "requestor_client_version"));
    final String _seperator_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "seperator_color"));
    final String _system_message_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "system_message_color"));
    final String _timestamp_color = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "timestamp_color"));
    final String _type_presence_delay = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "type_presence_delay"));
    final String _va_logo = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "va_logo"));
    final String _va_profile = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "va_profile"));
    final BrandingProperties _brandingProperties = _agent_bubble_bg_color == null && _agent_bubble_font_color == null && _bg_color == null && _bot_bubble_bg_color == null && _bot_bubble_font_color == null && _bubble_bg_color == null && _bubble_font_color == null && _button_bg_color == null && _category_bg_color == null && _category_font_color == null && _disabled_link_color == null && _header_bg_color == null && _header_font_color == null && _header_label == null && _input_bg_color == null && _link_color == null && _load_animation_color == null && _menu_icon_color == null && _menu_title == null && _msg_delay == null && _notification_bg_color == null && _notification_txt_color == null && _requestor_client_version == null && _seperator_color == null && _system_message_color == null && _timestamp_color == null && _type_presence_delay == null && _va_logo == null && _va_profile == null
        ? null : new BrandingProperties(
          _agent_bubble_bg_color,
          _agent_bubble_font_color,
          _bg_color,
          _bot_bubble_bg_color,
          _bot_bubble_font_color,
          _bubble_bg_color,
          _bubble_font_color,
          _button_bg_color,
          _category_bg_color,
          _category_font_color,
          _disabled_link_color,
          _header_bg_color,
          _header_font_color,
          _header_label,
          _input_bg_color,
          _link_color,
          _load_animation_color,
          _menu_icon_color,
          _menu_title,
          _msg_delay,
          _notification_bg_color,
          _notification_txt_color,
          _requestor_client_version,
          _seperator_color,
          _system_message_color,
          _timestamp_color,
          _type_presence_delay,
          _va_logo,
          _va_profile);
    final BrandingSettingsContainer _branding = _brandingAvatar == null && _contactMenuSettings == null && _brandingContact == null && _brandingProperties == null
        ? null : new BrandingSettingsContainer(_brandingAvatar == null ? null : new VirtualAgentProfile(_brandingAvatar), _contactMenuSettings, _brandingContact, _brandingProperties);

    final String _uiType = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "uiType"));
    final String _uiMetadataString = __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "uiMetadata"));
    final UiMetadata _uiMetadata = _uiMetadataString == null ? null : __converters.convertStringToUiMetadata(_uiMetadataString);
    // uiMetadata is required, so a control without it is not restored.
    final ContextualActionControl _actionControl = _uiMetadata == null ? null : new ContextualActionControl(_uiType, _uiMetadata);

    return new StartSessionInformation(
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "sessionId")),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "consumerId")),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "consumerAccountId")),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "conversationId")),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "channelId")),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "taskId")),
        _settings,
        _supportQueue,
        __getBoolean(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "liveAgentOnlyMode")),
        _branding,
        _actionControl,
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "singleton")),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "csrfToken")),
        __getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "lastReadMessageId")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "syncReadStatusFrequency")));
  }

  private StartSessionInformation __queryOne(RoomSQLiteQuery statement) {
    final Cursor _cursor = DBUtil.query(__db, statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_comZennetecNowchatNetworkStartSessionInformation(_cursor) : null;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void insert(final StartSessionInformation item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStartSessionInformation.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final StartSessionInformation... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStartSessionInformation.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<StartSessionInformation> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStartSessionInformation.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StartSessionInformation... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStartSessionInformation.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StartSessionInformation item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStartSessionInformation.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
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
  public StartSessionInformation get() {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StartSessionInformation", 0);
    try {
      return __queryOne(_statement);
    } finally {
      _statement.release();
    }
  }

  /**
   * Re-queries on every write to the table. While no session is stored nothing is emitted, since a
   * Flowable cannot carry null.
   */
  @Override
  public Flowable<StartSessionInformation> getFlowable() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM StartSessionInformation", 0);
    final Callable<StartSessionInformation> _callable = new Callable<StartSessionInformation>() {
      @Override
      public StartSessionInformation call() throws Exception {
        return __queryOne(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    };
    // The session DAO declares an RxJava 2 Flowable, so it is built here the way Room's RxRoom
    // does: one emission on subscribe and one per invalidation of the table, each re-running the
    // query on Room's query executor.
    final Scheduler _scheduler = Schedulers.from(__db.getQueryExecutor());
    final Maybe<StartSessionInformation> _maybe = Maybe.fromCallable(_callable);
    return Flowable.create(emitter -> {
      final InvalidationTracker.Observer _observer = new InvalidationTracker.Observer("StartSessionInformation") {
        @Override
        public void onInvalidated(Set<String> tables) {
          if (!emitter.isCancelled()) {
            emitter.onNext(Boolean.TRUE);
          }
        }
      };
      if (!emitter.isCancelled()) {
        __db.getInvalidationTracker().addObserver(_observer);
        emitter.setDisposable(Disposables.fromAction(() -> __db.getInvalidationTracker().removeObserver(_observer)));
      }
      if (!emitter.isCancelled()) {
        emitter.onNext(Boolean.TRUE);
      }
    }, BackpressureStrategy.LATEST)
        .subscribeOn(_scheduler)
        .unsubscribeOn(_scheduler)
        .observeOn(_scheduler)
        .flatMapMaybe(o -> _maybe);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
