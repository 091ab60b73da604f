/*
 * Converts SessionContext to and from JSON through Moshi, handing each property to a per-type
 * adapter taken once from the Moshi instance. Reading walks the object with selectName against the
 * fixed options list and stores each value in a local. A bit mask tracks which properties that
 * have defaults appeared, and it decides whether the primary constructor is called directly or the
 * defaults constructor is found by reflection and cached. Writing emits all seventeen properties
 * in one fixed order. Non-null properties reject a JSON null, and a missing ambState fails the
 * read.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SessionContextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionContext>() {
    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson
     * depend on this order; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("systemTopicConversationId",
        "ambState", "networkConnectionState", "dynamicTranslationState",
        "dynamicTranslationMessage", "conversationSyncState", "historySyncState",
        "isMediaUploadInProgress", "currentChatState", "currentTaskId",
        "currentConversationId", "lastSerialNumber", "lastReadSerialNumber", "sessionId",
        "liveAgentAvatar", "topButtons", "singleton")

    /**
     * Shared by every nullable String property, although it is requested under the first
     * property's name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "systemTopicConversationId")

    private val aMBConnectionStateAdapter: JsonAdapter<AMBConnectionState> =
        moshi.adapter(AMBConnectionState::class.java, emptySet(), "ambState")

    private val nullableNetworkConnectionStateAdapter: JsonAdapter<NetworkConnectionState?> =
        moshi.adapter(NetworkConnectionState::class.java, emptySet(),
            "networkConnectionState")

    private val dynamicTranslationStateAdapter:
            JsonAdapter<DynamicTranslationState> =
        moshi.adapter(DynamicTranslationState::class.java, emptySet(),
            "dynamicTranslationState")

    private val syncStateAdapter: JsonAdapter<SyncState> =
        moshi.adapter(SyncState::class.java, emptySet(), "conversationSyncState")

    /**
     * isMediaUploadInProgress is non-null, so fromJson turns a null result from this adapter into
     * an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isMediaUploadInProgress")

    private val chatStateAdapter: JsonAdapter<ChatState> =
        moshi.adapter(ChatState::class.java, emptySet(), "currentChatState")

    /**
     * Boxed Int type, so a JSON null becomes a null serial number instead of an error; both
     * serial-number properties share it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "lastSerialNumber")

    private val nullableTopButtonsAdapter: JsonAdapter<TopButtons?> =
        moshi.adapter(TopButtons::class.java, emptySet(), "topButtons")

    /**
     * singleton is a non-null Int, so fromJson rejects a null result from this adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "singleton")

    @Volatile
    private var constructorRef: Constructor<SessionContext>? = null

    override fun fromJson(reader: JsonReader): SessionContext {
        // Every bit starts set; bits 2 to 16 are cleared as their properties are read, and any bit
        // still set tells the defaults constructor to apply that parameter's default.
        var mask0 = -1
        // Starts at 0 because newInstance cannot pass null into a primitive int parameter; while
        // bit 16 stays set, the constructor applies its own default for singleton.
        var singleton: Int? = 0
        var systemTopicConversationId: String? = null
        var ambState: AMBConnectionState? = null
        var networkConnectionState: NetworkConnectionState? = null
        var dynamicTranslationState: DynamicTranslationState? = null
        var dynamicTranslationMessage: String? = null
        var conversationSyncState: SyncState? = null
        var historySyncState: SyncState? = null
        var isMediaUploadInProgress: Boolean? = false
        var currentChatState: ChatState? = null
        var currentTaskId: String? = null
        var currentConversationId: String? = null
        var lastSerialNumber: Int? = null
        var lastReadSerialNumber: Int? = null
        var sessionId: String? = null
        var liveAgentAvatar: String? = null
        var topButtons: TopButtons? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key simply overwrites the earlier value, since each branch only assigns
            // its local.
            when (reader.selectName(options)) {
                0 -> {
                    // No mask bit is cleared here because this property has no default, so when
                    // the key is absent it stays null.
                    systemTopicConversationId = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    // A JSON null fails at once here; an absent key is caught later by
                    // missingProperty when the object is built.
                    ambState = aMBConnectionStateAdapter.fromJson(reader)
                        ?: throw unexpectedNull("ambState", "ambState",
                            reader)
                }

                2 -> {
                    networkConnectionState = nullableNetworkConnectionStateAdapter.fromJson(
                        reader)
                    // The bit is cleared even when the value read is null, so the constructor
                    // keeps that explicit null instead of its default.
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    dynamicTranslationState = dynamicTranslationStateAdapter.fromJson(
                        reader) ?: throw unexpectedNull("dynamicTranslationState",
                        "dynamicTranslationState", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    dynamicTranslationMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    conversationSyncState = syncStateAdapter.fromJson(reader)
                        ?: throw unexpectedNull("conversationSyncState",
                            "conversationSyncState", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    historySyncState = syncStateAdapter.fromJson(reader) ?:
                    throw unexpectedNull("historySyncState", "historySyncState",
                        reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    isMediaUploadInProgress = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("isMediaUploadInProgress",
                            "isMediaUploadInProgress", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }

                8 -> {
                    currentChatState = chatStateAdapter.fromJson(reader)
                        ?: throw unexpectedNull("currentChatState", "currentChatState",
                            reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }

                9 -> {
                    currentTaskId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }

                10 -> {
                    currentConversationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }

                11 -> {
                    lastSerialNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }

                12 -> {
                    lastReadSerialNumber = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }

                13 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }

                14 -> {
                    liveAgentAvatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }

                15 -> {
                    topButtons = nullableTopButtonsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }

                16 -> {
                    singleton = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "singleton", "singleton", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }

                -1 -> {
                    // Names outside options are skipped along with their values, so extra keys
                    // never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties with default values (bits 2..16) were present in the JSON
        if (mask0 == 0xfffe0003.toInt()) {
            // Reached when mask0 equals 0xfffe0003, meaning all fifteen defaulted keys were
            // present; the casts and !! cannot fail, because each of those locals got a non-null
            // value when its bit was cleared.
            return SessionContext(
                systemTopicConversationId = systemTopicConversationId,
                ambState = ambState ?: throw missingProperty("ambState", "ambState",
                    reader),
                networkConnectionState = networkConnectionState,
                dynamicTranslationState = dynamicTranslationState as DynamicTranslationState,
                dynamicTranslationMessage = dynamicTranslationMessage,
                conversationSyncState = conversationSyncState as SyncState,
                historySyncState = historySyncState as SyncState,
                isMediaUploadInProgress = isMediaUploadInProgress!!,
                currentChatState = currentChatState as ChatState,
                currentTaskId = currentTaskId,
                currentConversationId = currentConversationId,
                lastSerialNumber = lastSerialNumber,
                lastReadSerialNumber = lastReadSerialNumber,
                sessionId = sessionId,
                liveAgentAvatar = liveAgentAvatar,
                topButtons = topButtons,
                singleton = singleton!!
            )
        } else {
            // Example: JSON lacking only topButtons leaves bit 15 set, so mask0 is 0xfffe8003, the
            // equality fails, and the object is built through the defaults constructor.
            val localConstructor: Constructor<SessionContext>? = this.constructorRef
            // The list repeats the primary constructor's seventeen parameter types, then a
            // primitive int for the mask and the marker type; any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            val constructor: Constructor<SessionContext> = localConstructor ?:
            SessionContext::class.java.getDeclaredConstructor(String::class.java,
                AMBConnectionState::class.java, NetworkConnectionState::class.java,
                DynamicTranslationState::class.java, String::class.java, SyncState::class.java,
                SyncState::class.java, Boolean::class.javaPrimitiveType,
                ChatState::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                String::class.java, TopButtons::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            // Arguments keep the same order as the parameter types; mask0 is passed whole, and the
            // final null fills the marker parameter.
            return constructor.newInstance(
                systemTopicConversationId,
                ambState ?: throw missingProperty("ambState", "ambState", reader),
                networkConnectionState,
                dynamicTranslationState,
                dynamicTranslationMessage,
                conversationSyncState,
                historySyncState,
                isMediaUploadInProgress,
                currentChatState,
                currentTaskId,
                currentConversationId,
                lastSerialNumber,
                lastReadSerialNumber,
                sessionId,
                liveAgentAvatar,
                topButtons,
                singleton,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, `value`: SessionContext?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Properties are written in the same order as the options list, so a round trip maps each
        // key back to the same branch in fromJson.
        writer.beginObject()
        writer.name("systemTopicConversationId")
        nullableStringAdapter.toJson(writer, `value`.systemTopicConversationId)

        writer.name("ambState")
        aMBConnectionStateAdapter.toJson(writer, `value`.ambState)

        writer.name("networkConnectionState")
        nullableNetworkConnectionStateAdapter.toJson(writer, `value`.networkConnectionState)

        writer.name("dynamicTranslationState")
        dynamicTranslationStateAdapter.toJson(writer, `value`.dynamicTranslationState)

        writer.name("dynamicTranslationMessage")
        nullableStringAdapter.toJson(writer, `value`.dynamicTranslationMessage)

        writer.name("conversationSyncState")
        syncStateAdapter.toJson(writer, `value`.conversationSyncState)

        writer.name("historySyncState")
        syncStateAdapter.toJson(writer, `value`.historySyncState)

        writer.name("isMediaUploadInProgress")
        booleanAdapter.toJson(writer, `value`.isMediaUploadInProgress)

        writer.name("currentChatState")
        chatStateAdapter.toJson(writer, `value`.currentChatState)

        writer.name("currentTaskId")
        nullableStringAdapter.toJson(writer, `value`.currentTaskId)

        writer.name("currentConversationId")
        nullableStringAdapter.toJson(writer, `value`.currentConversationId)

        writer.name("lastSerialNumber")
        nullableIntAdapter.toJson(writer, `value`.lastSerialNumber)

        writer.name("lastReadSerialNumber")
        nullableIntAdapter.toJson(writer, `value`.lastReadSerialNumber)

        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, `value`.sessionId)

        writer.name("liveAgentAvatar")
        nullableStringAdapter.toJson(writer, `value`.liveAgentAvatar)

        writer.name("topButtons")
        nullableTopButtonsAdapter.toJson(writer, `value`.topButtons)

        writer.name("singleton")
        intAdapter.toJson(writer, `value`.singleton)

        writer.endObject()
    }

    public override fun toString(): String {
        // 36 is only the builder's starting capacity; the result is
        // GeneratedJsonAdapter(SessionContext).
        return buildString(36) {
            append("GeneratedJsonAdapter(")
            append("SessionContext")
            append(')')
        }
    }

}
