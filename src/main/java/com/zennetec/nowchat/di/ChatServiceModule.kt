/*
 * Supplies the chat-session dependencies: a scoped agent-state repository, a Moshi adapter for
 * untyped JSON maps, system-message templates, the incoming-message handlers, a main-thread
 * Handler, and session and branding values read from DAOs. The template map is parsed with the map
 * adapter, so that adapter must be provided first. Session values are read through a Provider when
 * the function runs, so they reflect whatever session information is stored at that moment and are
 * null before any is stored.
 */
package com.zennetec.nowchat.di

import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepositoryImpl
import com.zennetec.nowchat.network.BrandingSettings
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.SystemMessage
import com.zennetec.nowchat.network.handlers.AMBAckHandler
import com.zennetec.nowchat.network.handlers.ActionMessageHandler
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler
import com.zennetec.nowchat.network.handlers.LiveAgentMessageHandler
import com.zennetec.nowchat.network.handlers.RichControlHandler
import com.zennetec.nowchat.network.handlers.SetTopActionHandler
import com.zennetec.nowchat.network.handlers.SystemErrorHandler
import com.zennetec.nowchat.network.handlers.UnknownRichControlHandler
import com.zennetec.nowchat.repo.BrandingSettingsDao
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.utilities.readFileToString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Provider

class ChatServiceModule {
    internal companion object {
        /**
         * With NowChatScope, one ChatAgentStateRepositoryImpl is shared by everything injected
         * within that scope.
         */
        @JvmStatic
        @NowChatScope
        fun provideChatAgentStateRepository(): ChatAgentStateRepository = ChatAgentStateRepositoryImpl()

        @JvmStatic
        fun provideMessageJsonAdapter(moshi: Moshi): JsonAdapter<Map<String, Any>> =
                moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

        @JvmStatic
        fun provideMessageTemplateMap(
            assetManager: AssetManager,
            jsonAdapter: JsonAdapter<Map<String, Any>>
        ): Map<MessageType, Map<String, Any>> {
            val map: MutableMap<MessageType, Map<String, Any>> = LinkedHashMap()
            for (type in MessageType.values()) {
                // The is-check smart-casts controlType so templateFileName can be read from it.
                if (type.controlType is SystemMessage) {
                    val json = assetManager.readFileToString(
                        type.controlType.templateFileName)
                    jsonAdapter.fromJson(json)?.let { template ->
                        map[type] = template
                    }
                }
            }
            return map
        }

        @JvmStatic
        fun provideUnknownRichControlHandler(unknownRichControlHandler: UnknownRichControlHandler): IncomingMessageHandler = unknownRichControlHandler

        @JvmStatic
        fun provideActionMessageHandler(actionMessageHandler: ActionMessageHandler): IncomingMessageHandler = actionMessageHandler

        @JvmStatic
        fun provideRichControlMessageHandler(richControlHandler: RichControlHandler): IncomingMessageHandler = richControlHandler

        @JvmStatic
        fun provideAMBReflectMessageHandler(ackHandler: AMBAckHandler): IncomingMessageHandler = ackHandler

        @JvmStatic
        fun provideSystemErrorHandler(systemErrorHandler: SystemErrorHandler): IncomingMessageHandler = systemErrorHandler

        @JvmStatic
        fun provideSetTopActionHandler(setTopActionHandler: SetTopActionHandler): IncomingMessageHandler = setTopActionHandler

        @JvmStatic
        fun provideLiveAgentMessageHandler(liveAgentMessageHandler: LiveAgentMessageHandler): IncomingMessageHandler = liveAgentMessageHandler

        @JvmStatic
        fun provideMainThreadHandler(): Handler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun provideConsumerAccountId(startSessionResponse: Provider<StartSessionInformation>?): String? = startSessionResponse?.get()?.consumerAccountId

        @JvmStatic
        fun provideSessionStartMessage(sessionInfoDao: SessionInformationDao): StartSessionInformation? = sessionInfoDao.get()

        @JvmStatic
        fun provideSessionId(startSessionResponse: Provider<StartSessionInformation>): String? = startSessionResponse.get()?.sessionId

        @JvmStatic
        fun provideBrandingSettings(brandingSettingsDao: BrandingSettingsDao): BrandingSettings? = brandingSettingsDao.get()
    }
}
