/*
 * Converts a ConversationHistoryResponse to and from a JSON object with a single "conversations"
 * key. The list is passed to the Moshi adapter for List<Conversation>. A missing or null key
 * leaves conversations as null, and unknown keys are skipped. Writing always emits the key, even
 * when the list is null.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.Conversation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ConversationHistoryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConversationHistoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("conversations")

  private val nullableListOfConversationAdapter: JsonAdapter<List<Conversation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Conversation::class.java), emptySet(), "conversations")

  public override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(").append("ConversationHistoryResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ConversationHistoryResponse {
    var conversations: List<Conversation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike a required field, a JSON null is accepted here and kept as null.
        0 -> conversations = nullableListOfConversationAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConversationHistoryResponse(
      conversations = conversations,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ConversationHistoryResponse?) {
    if (value_ == null) {
      // Null top-level values are refused here, so callers that need them must use nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("conversations")
    nullableListOfConversationAdapter.toJson(writer, value_.conversations)
    writer.endObject()
  }
}
