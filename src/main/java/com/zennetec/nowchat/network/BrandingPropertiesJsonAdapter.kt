/*
 * Converts between JSON objects and BrandingProperties, one string-valued property per JSON key.
 * Both directions share a single nullable-string adapter, fetched from Moshi once at construction
 * and reused for every field. Reading gathers each recognised key into a local, skips anything
 * else, and builds the object only after the closing brace. Writing emits all 29 keys in one fixed
 * order. The key table, the index branches in fromJson and the writes in toJson must be kept in
 * step by hand.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The Moshi instance is used only to look up the string adapter and is not kept after
 * construction.
 */
class BrandingPropertiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrandingProperties>() {
  /**
   * Incoming names are matched against this table by position, and a string's index here is its
   * branch number in fromJson: "bg_color" at position 2 lands in branch 2. Inserting or reordering
   * an entry shifts every later index, so the when branches must be renumbered with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("agent_bubble_bg_color",
      "agent_bubble_font_color", "bg_color", "bot_bubble_bg_color", "bot_bubble_font_color",
      "bubble_bg_color", "bubble_font_color", "button_bg_color", "category_bg_color",
      "category_font_color", "disabled_link_color", "header_bg_color", "header_font_color",
      "header_label", "input_bg_color", "link_color", "load_animation_color", "menu_icon_color",
      "menu_title", "msg_delay", "notification_bg_color", "notification_txt_color",
      "requestor_client_version", "seperator_color", "system_message_color", "timestamp_color",
      "type_presence_delay", "va_logo", "va_profile")

  /**
   * One adapter serves all 29 fields because each is a String?; the field name passed here does
   * not restrict it, as the same instance reads and writes every key below.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "agent_bubble_bg_color")

  /**
   * Expects the reader on an opening brace and leaves it just past the matching closing brace.
   * Keys may come in any order. An absent key leaves its property null, so {} yields an object
   * with every property null.
   */
  override fun fromJson(reader: JsonReader): BrandingProperties {
    var agent_bubble_bg_color: String? = null
    var agent_bubble_font_color: String? = null
    var bg_color: String? = null
    var bot_bubble_bg_color: String? = null
    var bot_bubble_font_color: String? = null
    var bubble_bg_color: String? = null
    var bubble_font_color: String? = null
    var button_bg_color: String? = null
    var category_bg_color: String? = null
    var category_font_color: String? = null
    var disabled_link_color: String? = null
    var header_bg_color: String? = null
    var header_font_color: String? = null
    var header_label: String? = null
    var input_bg_color: String? = null
    var link_color: String? = null
    var load_animation_color: String? = null
    var menu_icon_color: String? = null
    var menu_title: String? = null
    var msg_delay: String? = null
    var notification_bg_color: String? = null
    var notification_txt_color: String? = null
    var requestor_client_version: String? = null
    var seperator_color: String? = null
    var system_message_color: String? = null
    var timestamp_color: String? = null
    var type_presence_delay: String? = null
    var va_logo: String? = null
    var va_profile: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index and consumes the name; on no match it returns -1 and
      // leaves the name unread.
      when (reader.selectName(this.options)) {
        // Only the value is read here because selectName already consumed the name; if a key
        // appears twice, the later value replaces the earlier one.
        0 -> agent_bubble_bg_color = this.nullableStringAdapter.fromJson(reader)
        1 -> agent_bubble_font_color = this.nullableStringAdapter.fromJson(reader)
        2 -> bg_color = this.nullableStringAdapter.fromJson(reader)
        3 -> bot_bubble_bg_color = this.nullableStringAdapter.fromJson(reader)
        4 -> bot_bubble_font_color = this.nullableStringAdapter.fromJson(reader)
        5 -> bubble_bg_color = this.nullableStringAdapter.fromJson(reader)
        6 -> bubble_font_color = this.nullableStringAdapter.fromJson(reader)
        7 -> button_bg_color = this.nullableStringAdapter.fromJson(reader)
        8 -> category_bg_color = this.nullableStringAdapter.fromJson(reader)
        9 -> category_font_color = this.nullableStringAdapter.fromJson(reader)
        10 -> disabled_link_color = this.nullableStringAdapter.fromJson(reader)
        11 -> header_bg_color = this.nullableStringAdapter.fromJson(reader)
        12 -> header_font_color = this.nullableStringAdapter.fromJson(reader)
        13 -> header_label = this.nullableStringAdapter.fromJson(reader)
        14 -> input_bg_color = this.nullableStringAdapter.fromJson(reader)
        15 -> link_color = this.nullableStringAdapter.fromJson(reader)
        16 -> load_animation_color = this.nullableStringAdapter.fromJson(reader)
        17 -> menu_icon_color = this.nullableStringAdapter.fromJson(reader)
        18 -> menu_title = this.nullableStringAdapter.fromJson(reader)
        19 -> msg_delay = this.nullableStringAdapter.fromJson(reader)
        20 -> notification_bg_color = this.nullableStringAdapter.fromJson(reader)
        21 -> notification_txt_color = this.nullableStringAdapter.fromJson(reader)
        22 -> requestor_client_version = this.nullableStringAdapter.fromJson(reader)
        23 -> seperator_color = this.nullableStringAdapter.fromJson(reader)
        24 -> system_message_color = this.nullableStringAdapter.fromJson(reader)
        25 -> timestamp_color = this.nullableStringAdapter.fromJson(reader)
        26 -> type_presence_delay = this.nullableStringAdapter.fromJson(reader)
        27 -> va_logo = this.nullableStringAdapter.fromJson(reader)
        28 -> va_profile = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName discards the name still pending after an unmatched selectName, then skipValue
          // drops its value, including any nested object or array, so unknown keys do not stop the
          // parse.
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace leaves the reader where an enclosing parse expects to continue.
    reader.endObject()
    // Named arguments bind each local to its own property regardless of the constructor's
    // parameter order.
    return BrandingProperties(
        agent_bubble_bg_color = agent_bubble_bg_color,
        agent_bubble_font_color = agent_bubble_font_color,
        bg_color = bg_color,
        bot_bubble_bg_color = bot_bubble_bg_color,
        bot_bubble_font_color = bot_bubble_font_color,
        bubble_bg_color = bubble_bg_color,
        bubble_font_color = bubble_font_color,
        button_bg_color = button_bg_color,
        category_bg_color = category_bg_color,
        category_font_color = category_font_color,
        disabled_link_color = disabled_link_color,
        header_bg_color = header_bg_color,
        header_font_color = header_font_color,
        header_label = header_label,
        input_bg_color = input_bg_color,
        link_color = link_color,
        load_animation_color = load_animation_color,
        menu_icon_color = menu_icon_color,
        menu_title = menu_title,
        msg_delay = msg_delay,
        notification_bg_color = notification_bg_color,
        notification_txt_color = notification_txt_color,
        requestor_client_version = requestor_client_version,
        seperator_color = seperator_color,
        system_message_color = system_message_color,
        timestamp_color = timestamp_color,
        type_presence_delay = type_presence_delay,
        va_logo = va_logo,
        va_profile = va_profile
    )
  }

  /**
   * Writes all 29 keys in the options-table order whatever their values; null properties are still
   * handed to the writer, whose serializeNulls setting decides whether the pair appears.
   */
  override fun toJson(writer: JsonWriter, value: BrandingProperties?) {
    // A null object is rejected instead of being written as JSON null; callers needing that wrap
    // this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agent_bubble_bg_color")
    this.nullableStringAdapter.toJson(writer, value.agent_bubble_bg_color)
    writer.name("agent_bubble_font_color")
    this.nullableStringAdapter.toJson(writer, value.agent_bubble_font_color)
    writer.name("bg_color")
    this.nullableStringAdapter.toJson(writer, value.bg_color)
    writer.name("bot_bubble_bg_color")
    this.nullableStringAdapter.toJson(writer, value.bot_bubble_bg_color)
    writer.name("bot_bubble_font_color")
    this.nullableStringAdapter.toJson(writer, value.bot_bubble_font_color)
    writer.name("bubble_bg_color")
    this.nullableStringAdapter.toJson(writer, value.bubble_bg_color)
    writer.name("bubble_font_color")
    this.nullableStringAdapter.toJson(writer, value.bubble_font_color)
    writer.name("button_bg_color")
    this.nullableStringAdapter.toJson(writer, value.button_bg_color)
    writer.name("category_bg_color")
    this.nullableStringAdapter.toJson(writer, value.category_bg_color)
    writer.name("category_font_color")
    this.nullableStringAdapter.toJson(writer, value.category_font_color)
    writer.name("disabled_link_color")
    this.nullableStringAdapter.toJson(writer, value.disabled_link_color)
    writer.name("header_bg_color")
    this.nullableStringAdapter.toJson(writer, value.header_bg_color)
    writer.name("header_font_color")
    this.nullableStringAdapter.toJson(writer, value.header_font_color)
    writer.name("header_label")
    this.nullableStringAdapter.toJson(writer, value.header_label)
    writer.name("input_bg_color")
    this.nullableStringAdapter.toJson(writer, value.input_bg_color)
    writer.name("link_color")
    this.nullableStringAdapter.toJson(writer, value.link_color)
    writer.name("load_animation_color")
    this.nullableStringAdapter.toJson(writer, value.load_animation_color)
    writer.name("menu_icon_color")
    this.nullableStringAdapter.toJson(writer, value.menu_icon_color)
    writer.name("menu_title")
    this.nullableStringAdapter.toJson(writer, value.menu_title)
    writer.name("msg_delay")
    this.nullableStringAdapter.toJson(writer, value.msg_delay)
    writer.name("notification_bg_color")
    this.nullableStringAdapter.toJson(writer, value.notification_bg_color)
    writer.name("notification_txt_color")
    this.nullableStringAdapter.toJson(writer, value.notification_txt_color)
    writer.name("requestor_client_version")
    this.nullableStringAdapter.toJson(writer, value.requestor_client_version)
    writer.name("seperator_color")
    this.nullableStringAdapter.toJson(writer, value.seperator_color)
    writer.name("system_message_color")
    this.nullableStringAdapter.toJson(writer, value.system_message_color)
    writer.name("timestamp_color")
    this.nullableStringAdapter.toJson(writer, value.timestamp_color)
    writer.name("type_presence_delay")
    this.nullableStringAdapter.toJson(writer, value.type_presence_delay)
    writer.name("va_logo")
    this.nullableStringAdapter.toJson(writer, value.va_logo)
    writer.name("va_profile")
    this.nullableStringAdapter.toJson(writer, value.va_profile)
    writer.endObject()
  }

  /**
   * The capacity 40 is exactly the result's length: 21 characters for "GeneratedJsonAdapter(", 18
   * for "BrandingProperties" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BrandingProperties").append(')')
    }
}
