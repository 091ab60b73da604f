/*
 * Dagger module that builds the chat Room database and hands out its DAOs and invalidation
 * tracker, plus a Random and an executor. The database lives in memory, so stored conversations
 * are lost when the process ends. The database and DAO providers are NowChatScope, so every
 * consumer in a component shares one database, while Random and Executor are unscoped and created
 * for each injection.
 */
package com.zennetec.nowchat.di

import android.content.Context

import androidx.room.InvalidationTracker
import androidx.room.Room

import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.repo.BrandingSettingsDao
import com.zennetec.nowchat.repo.ChatDatabase
import com.zennetec.nowchat.repo.ConversationDao
import com.zennetec.nowchat.repo.ConversationItemDao
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao

import dagger.Module
import dagger.Provides

import java.util.Random
import java.util.concurrent.Executor
import java.util.concurrent.Executors

@Module
class ChatRepoModule {
    companion object {
        @JvmStatic
        @NowChatScope
        @Provides
        fun getChatRoomDatabase(context: Context): ChatDatabase {
            // An in-memory database takes no name and writes nothing to disk, so each new scoped
            // component gets a fresh, empty database.
            return Room.inMemoryDatabaseBuilder(context, ChatDatabase::class.java)
                .build()
        }
        @JvmStatic
        @NowChatScope
        @Provides
        fun provideBrandingSettingsDao(chatDatabase: ChatDatabase): BrandingSettingsDao {
            return chatDatabase.getBrandingSettingsDao()
        }

        @JvmStatic
        @NowChatScope
        @Provides
        fun provideConversationDao(chatDatabase: ChatDatabase): ConversationDao {
            return chatDatabase.getConversationDao()
        }

        @JvmStatic
        @NowChatScope
        @Provides
        fun provideConversationItemDao(chatDatabase: ChatDatabase): ConversationItemDao {
            return chatDatabase.getConversationItemDao()
        }

        @JvmStatic
        @NowChatScope
        @Provides
        fun provideInvalidationTracker(chatDatabase: ChatDatabase): InvalidationTracker {
            return chatDatabase.invalidationTracker
        }

        @JvmStatic
        @Provides
        fun provideRandom(): Random {
            return Random()
        }

        @JvmStatic
        @NowChatScope
        @Provides
        fun provideSessionContextDao(chatDatabase: ChatDatabase): SessionContextDao {
            return chatDatabase.getSessionContextDao()
        }

        @JvmStatic
        @NowChatScope
        @Provides
        fun provideSessionInfoDao(chatDatabase: ChatDatabase): SessionInformationDao {
            return chatDatabase.getSessionInformationDao()
        }

        @JvmStatic
        @Provides
        fun providesExecutor(): Executor {
            // Each injection gets a new cached pool, which grows threads on demand and ends idle
            // ones after the standard keep-alive period. Pools from separate injections are not
            // shared.
            return Executors.newCachedThreadPool()
        }
    }
}
