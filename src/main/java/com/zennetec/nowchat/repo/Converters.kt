/*
 * Converts between the strings Room stores and the app's enums, booleans, maps, lists and
 * JSON-shaped objects. Each enum is written with toString and read back with valueOf, so a value
 * survives the round trip only if toString yields the constant name. Richer values go through
 * Moshi adapters taken from the injected Moshi instance, and three of those adapters are kept as
 * fields. The class is marked as provided, so Room does not create it: an instance has to be
 * registered on the database builder.
 */
package com.zennetec.nowchat.repo

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.zennetec.nowchat.di.NetModule
import com.zennetec.nowchat.network.AMBConnectionState
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ContactMenuSettingsItem
import com.zennetec.nowchat.network.DynamicTranslationState
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.NetworkConnectionState
import com.zennetec.nowchat.network.SyncState
import com.zennetec.nowchat.network.TopButtons
import com.zennetec.nowchat.network.UiMetadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@ProvidedTypeConverter
class Converters(val moshi: Moshi = NetModule.moshiBuilder.build()) {

    /**
     * valueOf throws IllegalArgumentException for a name that matches no constant, so an unknown
     * stored name fails the whole read instead of mapping to a default.
     */
    @TypeConverter
    fun convertStringToVendorTopicState(s: String): ChatState {
        return ChatState.valueOf(s)
    }

    @TypeConverter
    fun convertVendorTopicStateToString(s: ChatState): String {
        return s.toString()
    }

    @TypeConverter
    fun convertConversationStatusToString(s: ConversationStatus): String {
        return s.toString()
    }

    @TypeConverter
    fun convertStringToConversationStatus(s: String): ConversationStatus {
        return ConversationStatus.valueOf(s)
    }

    @TypeConverter
    fun convertStringToMessageType(s: String): MessageType {
        return MessageType.valueOf(s)
    }

    @TypeConverter
    fun convertMessageTypeToString(s: MessageType): String {
        return s.toString()
    }

    @TypeConverter
    fun convertStringToSyncStatus(s: String): ResponseDeliveredStatus {
        return ResponseDeliveredStatus.valueOf(s)
    }

    @TypeConverter
    fun convertSyncStatusToString(s: ResponseDeliveredStatus): String {
        return s.toString()
    }

    /**
     * Kotlin's toBoolean is true only for "true" in any letter case, so "TRUE" reads as true while
     * "yes" or "1" read as false.
     */
    @TypeConverter
    fun convertStringToBoolean(string: String): Boolean {
        return string.toBoolean()
    }

    @TypeConverter
    fun convertBooleanToString(value: Boolean): String {
        return value.toString()
    }

    @TypeConverter
    fun convertStringToResponseType(s: String) : ResponseType {
        return ResponseType.valueOf(s)
    }

    @TypeConverter
    fun convertResponseTypeToString(s: ResponseType) : String{
        return s.toString()
    }

    /**
     * The adapter is looked up on each call, and Moshi caches adapters per type. A stored "null"
     * decodes to null.
     */
    @TypeConverter
    fun convertStringToUiMetadata(s: String): UiMetadata? {
        return moshi.adapter(UiMetadata::class.java).fromJson(s)
    }

    @TypeConverter
    fun convertUiMetadataToString(value: UiMetadata?): String? {
        return moshi.adapter(UiMetadata::class.java).toJson(value)
    }

    @TypeConverter
    fun convertStringToTopButtons(s: String): TopButtons? {
        return moshi.adapter(TopButtons::class.java).fromJson(s)
    }

    @TypeConverter
    fun convertTopButtonsToString(value: TopButtons?): String? {
        return moshi.adapter(TopButtons::class.java).toJson(value)
    }

    /**
     * Moshi writes a null map as the JSON literal null, so this never returns Kotlin null even
     * though the parameter is nullable.
     */
    @TypeConverter
    fun convertStringMapToString(value: Map<String, Any>?): String {
        return mapAdapter.toJson(value)
    }

    @TypeConverter
    fun convertStringToSyncState(s: String): SyncState {
        return SyncState.valueOf(s)
    }

    @TypeConverter
    fun convertSyncStateToString(s: SyncState): String {
        return s.toString()
    }

    /**
     * Values come back as plain JSON types, so a number written as an Int returns as a Double:
     * {"n":1} reads as n = 1.0.
     */
    @TypeConverter
    fun convertStringToStringMap(s: String): Map<String, Any>? {
        return mapAdapter.fromJson(s)
    }

    /**
     * This converter and its counterpart below accept null, so a null column stays null in both
     * directions and never reaches valueOf.
     */
    @TypeConverter
    fun convertStringToDynamicTranslationState(value: String?): DynamicTranslationState? {
        return value?.let { DynamicTranslationState.valueOf(value.toString()) }
    }

    @TypeConverter
    fun convertDynamicTranslationStateToString(value: DynamicTranslationState?): String? {
        return value?.toString()
    }

    @TypeConverter
    fun convertStringToNetworkConnectionState(value: String?): NetworkConnectionState? {
        return value?.let { NetworkConnectionState.valueOf(it) }
    }

    @TypeConverter
    fun convertNetworkConnectionStateToString(value: NetworkConnectionState?): String? {
        return value?.toString()
    }

    @TypeConverter
    fun convertStringToConnectionStatusState(s: String): AMBConnectionState {
        return AMBConnectionState.valueOf(s)
    }

    @TypeConverter
    fun convertConnectionStatusStateToString(s: AMBConnectionState): String {
        return s.toString()
    }

    @TypeConverter
    fun convertStringToList(s: String): List<String>? {
        return listAdapter.fromJson(s)
    }

    @TypeConverter
    fun convertListToString(value: List<String>?): String {
        return listAdapter.toJson(value)
    }

    @TypeConverter
    fun convertStringToContactMenuSettingsItemList(s: String): List<ContactMenuSettingsItem>? {
        return contactMenuSettingsItemListAdapter.fromJson(s)
    }

    @TypeConverter
    fun convertContactMenuSettingsItemListToString(list: List<ContactMenuSettingsItem>?): String {
        return contactMenuSettingsItemListAdapter.toJson(list)
    }

    /**
     * These adapters are built while the instance is constructed, before Room can call any
     * converter. The item list uses a parameterized type so that its elements decode as
     * ContactMenuSettingsItem.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter<Map<String, Any>>(Map::class.java)
    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(List::class.java)
    private val contactMenuSettingsItemListAdapter: JsonAdapter<List<ContactMenuSettingsItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ContactMenuSettingsItem::class.java)
    )
}
