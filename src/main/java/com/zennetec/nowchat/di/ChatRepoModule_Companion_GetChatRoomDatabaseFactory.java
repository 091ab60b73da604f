/*
 * Creates the ChatDatabase for a Context via ChatRepoModule.Companion.getChatRoomDatabase and
 * throws a NullPointerException on a null result. Its ChatDatabase type is what the DAO and
 * InvalidationTracker factories take as input.
 */
package com.zennetec.nowchat.di;

import android.content.Context;

import com.zennetec.nowchat.repo.ChatDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRepoModule_Companion_GetChatRoomDatabaseFactory implements Factory<ChatDatabase> {
  private final Provider<Context> contextProvider;

  public ChatRepoModule_Companion_GetChatRoomDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatDatabase get() {
    // Every get() resolves the Context and calls the module again; this factory keeps no database
    // of its own.
    return getChatRoomDatabase(contextProvider.get());
  }

  public static ChatRepoModule_Companion_GetChatRoomDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new ChatRepoModule_Companion_GetChatRoomDatabaseFactory(contextProvider);
  }

  public static ChatDatabase getChatRoomDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.Companion.getChatRoomDatabase(context));
  }
}
