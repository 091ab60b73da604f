/*
 * Builds the ChatDatabase by passing a Context from the injected provider to the static
 * ChatRepoModule.getChatRoomDatabase; the DAO and tracker factories in this package take a
 * Provider<ChatDatabase> as their input.
 */
package com.zennetec.nowchat.di;

import android.content.Context;

import com.zennetec.nowchat.repo.ChatDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRepoModule_GetChatRoomDatabaseFactory implements Factory<ChatDatabase> {
  private final Provider<Context> contextProvider;

  public ChatRepoModule_GetChatRoomDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatDatabase get() {
    return getChatRoomDatabase(contextProvider.get());
  }

  public static ChatRepoModule_GetChatRoomDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new ChatRepoModule_GetChatRoomDatabaseFactory(contextProvider);
  }

  public static ChatDatabase getChatRoomDatabase(Context context) {
    // This is not a companion call, because getChatRoomDatabase is declared on ChatRepoModule
    // itself. The result must be non-null or Preconditions.checkNotNullFromProvides throws.
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.getChatRoomDatabase(context));
  }
}
