/*
 * Reads and writes ContactMenuSettingsItem JSON objects with nine optional keys, using adapters
 * fetched once from Moshi. fromJson reads each recognised key into a local and skips the others.
 * It tracks in mask0 whether visible was seen, because visible is the only field with a
 * constructor default. When visible was present it calls the primary constructor; otherwise it
 * finds the defaults constructor by reflection once, caches it in constructorRef, and passes the
 * mask so Kotlin fills in the default. toJson writes all nine keys in declaration order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class ContactMenuSettingsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContactMenuSettingsItem>() {

    /**
     * Cached defaults constructor; Volatile makes a stored lookup visible to other threads, and
     * two threads racing here only repeat the same lookup and store.
     */
    @Volatile
    private var constructorRef: Constructor<ContactMenuSettingsItem>? = null

    /**
     * The index order here must match branches 0 to 8 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayDefaultIcon", "displayWaitTime", "icon",
        "isIconSvg", "label", "order", "type", "value", "visible")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "displayDefaultIcon")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "order")
    private val nullableContactTypeAdapter: JsonAdapter<ContactType?> = moshi.adapter(ContactType::class.java, emptySet(), "type")

    override fun toString() = "GeneratedJsonAdapter(${"ContactMenuSettingsItem"})"

    override fun fromJson(reader: JsonReader): ContactMenuSettingsItem {
        // Bit 8 is cleared once "visible" is read; while set, the constructor default is used
        var mask0 = -1
        var displayDefaultIcon: Boolean? = null
        var displayWaitTime: Boolean? = null
        var icon: String? = null
        var isIconSvg: Boolean? = null
        var label: String? = null
        var order: Int? = null
        var type: ContactType? = null
        var value: String? = null
        var visible: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> displayDefaultIcon = nullableBooleanAdapter.fromJson(reader)
                1 -> displayWaitTime = nullableBooleanAdapter.fromJson(reader)
                2 -> icon = nullableStringAdapter.fromJson(reader)
                3 -> isIconSvg = nullableBooleanAdapter.fromJson(reader)
                4 -> label = nullableStringAdapter.fromJson(reader)
                5 -> order = nullableIntAdapter.fromJson(reader)
                6 -> type = nullableContactTypeAdapter.fromJson(reader)
                7 -> value = nullableStringAdapter.fromJson(reader)
                8 -> {
                    visible = nullableBooleanAdapter.fromJson(reader)
                    // Clearing bit 8 (0x100) marks visible as supplied even when its value is
                    // null, so an explicit null is kept instead of being replaced by false.
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals ~0x100 (-257) only when visible was read, so every argument is known and no
        // reflection is needed; JSON without visible leaves mask0 at -1 and goes on to the
        // defaults constructor.
        if (mask0 == 0x100.inv()) {
            return ContactMenuSettingsItem(displayDefaultIcon = displayDefaultIcon,
                displayWaitTime = displayWaitTime,
                icon = icon,
                isIconSvg = isIconSvg,
                label = label,
                order = order,
                type = type,
                value = value,
                visible = visible)
        }
        // The parameter list is the nine field types, then an Int mask and the default-constructor
        // marker type; it must match the declared order and types exactly, or the lookup throws
        // NoSuchMethodException.
        val localConstructor: Constructor<ContactMenuSettingsItem> = this.constructorRef
            ?: ContactMenuSettingsItem::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
                String::class.java, Int::class.javaObjectType, ContactType::class.java,
                String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // With mask0 still -1, bit 8 is set, so the constructor ignores the null passed for
        // visible and uses false; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            displayDefaultIcon,
            displayWaitTime,
            icon,
            isIconSvg,
            label,
            order,
            type,
            value,
            visible,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ContactMenuSettingsItem?) {
        // Passing null throws NullPointerException; callers who need to write null values wrap
        // this adapter with nullSafe.
        val contactMenuSettingsItem = Objects.requireNonNull<ContactMenuSettingsItem>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("displayDefaultIcon")
        nullableBooleanAdapter.toJson(writer, contactMenuSettingsItem.displayDefaultIcon)
        writer.name("displayWaitTime")
        nullableBooleanAdapter.toJson(writer, contactMenuSettingsItem.displayWaitTime)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, contactMenuSettingsItem.icon)
        writer.name("isIconSvg")
        nullableBooleanAdapter.toJson(writer, contactMenuSettingsItem.isIconSvg)
        writer.name("label")
        nullableStringAdapter.toJson(writer, contactMenuSettingsItem.label)
        writer.name("order")
        nullableIntAdapter.toJson(writer, contactMenuSettingsItem.order)
        writer.name("type")
        nullableContactTypeAdapter.toJson(writer, contactMenuSettingsItem.type)
        writer.name("value")
        nullableStringAdapter.toJson(writer, contactMenuSettingsItem.value)
        writer.name("visible")
        nullableBooleanAdapter.toJson(writer, contactMenuSettingsItem.visible)
        writer.endObject()
    }
}
