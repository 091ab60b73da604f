/*
 * Exposes one DAO per table through a Room database, and deleteAllTables empties all five tables
 * by calling each DAO's deleteAll.
 */
package com.zennetec.nowchat.repo;

import androidx.room.RoomDatabase;

public abstract class ChatDatabase extends RoomDatabase {
  public abstract SessionInformationDao getSessionInformationDao();
  public abstract ConversationItemDao getConversationItemDao();
  public abstract ConversationDao getConversationDao();
  public abstract SessionContextDao getSessionContextDao();
  public abstract BrandingSettingsDao getBrandingSettingsDao();

  /**
   * Runs the five deleteAll calls in sequence, with conversation items first and branding settings
   * last.
   */
  public final void deleteAllTables() {
    getConversationItemDao().deleteAll();
    getSessionInformationDao().deleteAll();
    getSessionContextDao().deleteAll();
    getConversationDao().deleteAll();
    getBrandingSettingsDao().deleteAll();
  }
}
