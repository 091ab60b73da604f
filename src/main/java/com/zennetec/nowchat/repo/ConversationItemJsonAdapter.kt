/*
 * Converts ConversationItem to and from JSON with Moshi, handing each field to a delegate adapter
 * built once from the Moshi instance. fromJson reads keys by their index in options into locals
 * and rejects JSON null for non-null fields. It also clears a bit in mask0 for each tracked field
 * it sees. If every tracked field was present, it calls the constructor directly. Otherwise it
 * calls the defaults constructor reflectively, looking it up once and caching it in
 * constructorRef. toJson writes all nineteen fields in a fixed order and refuses a null item.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.network.MessageType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are built when this is constructed, so a Moshi that cannot supply one of
 * the field types fails here rather than during decoding.
 */
class ConversationItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConversationItem>() {
  /**
   * selectName returns a name's position in this list, so the order must match the when branches
   * in fromJson: 0 is conversationId and 18 is messageInfoMessageId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("conversationId",
      "messageId", "taskId", "sessionId", "data", "responseType", "responseData",
      "responseDataMessageId", "date", "responseDeliveredStatus", "type", "sequence",
      "isLiveAgentItem", "avatarUrl", "name", "localSequence", "inputMode", "isAgent",
      "messageInfoMessageId")

  /**
   * The last argument to moshi.adapter is the field name used in error messages. Both String
   * adapters wrap the same type; non-null is enforced by the checks in fromJson.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "conversationId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "messageId")

  private val nullableMapOfStringNullableAnyAdapter:
      JsonAdapter<Map<String, Any?>?> =
      moshi.adapter<Map<String, Any?>?>(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "data")

  private val nullableResponseTypeAdapter: JsonAdapter<ResponseType?> =
      moshi.adapter<ResponseType?>(ResponseType::class.java, emptySet(), "responseType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "date")

  private val responseDeliveredStatusAdapter: JsonAdapter<ResponseDeliveredStatus> =
      moshi.adapter<ResponseDeliveredStatus>(ResponseDeliveredStatus::class.java, emptySet(),
      "responseDeliveredStatus")

  private val messageTypeAdapter: JsonAdapter<MessageType> =
      moshi.adapter<MessageType>(MessageType::class.java, emptySet(), "type")

  /**
   * Boolean::class.java is the primitive boolean class. The isAgent adapter below uses the boxed
   * type because that field may be null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isLiveAgentItem")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "localSequence")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isAgent")

  @Volatile
  private var constructorRef: Constructor<ConversationItem>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ConversationItem").append(')') }

  /**
   * Unknown keys are skipped, and a repeated key keeps its last value. JSON null for messageId,
   * date, responseDeliveredStatus, type, isLiveAgentItem or localSequence throws at once. If any
   * of the first four is absent, it throws after the object has been read.
   */
  override fun fromJson(reader: JsonReader): ConversationItem {
    var conversationId: String? = null
    var messageId: String? = null
    var taskId: String? = null
    var sessionId: String? = null
    var data: Map<String, Any?>? = null
    var responseType: ResponseType? = null
    var responseData: String? = null
    var responseDataMessageId: String? = null
    var date: Long? = null
    var responseDeliveredStatus: ResponseDeliveredStatus? = null
    var type: MessageType? = null
    var sequence: String? = null
    // false and 0 only keep the later !! from failing. If the key is missing, its set mask bit
    // makes the defaults constructor ignore the value passed.
    var isLiveAgentItem: Boolean? = false
    var avatarUrl: String? = null
    var name: String? = null
    var localSequence: Int? = 0
    var inputMode: String? = null
    var isAgent: Boolean? = null
    var messageInfoMessageId: String? = null
    // All bits start set. Reading sequence, isLiveAgentItem, avatarUrl, name, localSequence or
    // isAgent clears bits 11 to 15 and 17 respectively. A set bit tells the defaults constructor
    // to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    // selectName consumes a listed name and returns its index. On -1 the name is still unread, so
    // that branch must skip both the name and its value to reach the next key.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> conversationId = nullableStringAdapter.fromJson(reader)
        // A JSON null here is an error distinct from an absent key, which missingProperty reports
        // after the object ends.
        1 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
            "messageId", reader)
        2 -> taskId = nullableStringAdapter.fromJson(reader)
        3 -> sessionId = nullableStringAdapter.fromJson(reader)
        4 -> data = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
        5 -> responseType = nullableResponseTypeAdapter.fromJson(reader)
        6 -> responseData = nullableStringAdapter.fromJson(reader)
        7 -> responseDataMessageId = nullableStringAdapter.fromJson(reader)
        8 -> date = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        9 -> responseDeliveredStatus = responseDeliveredStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("responseDeliveredStatus", "responseDeliveredStatus", reader)
        10 -> type = messageTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        11 -> {
          sequence = nullableStringAdapter.fromJson(reader)
          // Clears bit 11 (0x800), marking sequence as supplied even when its value is null.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          isLiveAgentItem = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLiveAgentItem",
              "isLiveAgentItem", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          avatarUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          localSequence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localSequence",
              "localSequence", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          inputMode = nullableStringAdapter.fromJson(reader)
        }
        17 -> {
            isAgent = nullableBooleanAdapter.fromJson(reader)
            // Unset the bit corresponding to isAgent.
            mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          messageInfoMessageId = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffd07ff is -1 with bits 11 to 15 and 17 cleared, meaning all six tracked fields were
    // read. For example, a missing avatarUrl leaves bit 13 set, so mask0 is 0xfffd27ff and
    // decoding takes the reflective branch.
    if (mask0 == 0xfffd07ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return ConversationItem(
          conversationId = conversationId,
          messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
          taskId = taskId,
          sessionId = sessionId,
          data = data,
          responseType = responseType,
          responseData = responseData,
          responseDataMessageId = responseDataMessageId,
          date = date ?: throw Util.missingProperty("date", "date", reader),
          responseDeliveredStatus = responseDeliveredStatus ?: throw Util.missingProperty("responseDeliveredStatus",
              "responseDeliveredStatus", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          sequence = sequence,
          isLiveAgentItem = isLiveAgentItem!!,
          avatarUrl = avatarUrl,
          name = name,
          localSequence = localSequence!!,
          inputMode = inputMode,
          isAgent = isAgent,
          messageInfoMessageId = messageInfoMessageId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ConversationItem> = this.constructorRef ?:
          ConversationItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Map::class.java, ResponseType::class.java,
              String::class.java, String::class.java, Long::class.javaPrimitiveType,
              ResponseDeliveredStatus::class.java, MessageType::class.java, String::class.java,
              Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              String::class.java, Boolean::class.javaObjectType, String::class.java, Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then mask0, then null for the trailing
      // marker parameter.
      return localConstructor.newInstance(
          conversationId,
          messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
          taskId,
          sessionId,
          data,
          responseType,
          responseData,
          responseDataMessageId,
          date ?: throw Util.missingProperty("date", "date", reader),
          responseDeliveredStatus ?: throw Util.missingProperty("responseDeliveredStatus",
              "responseDeliveredStatus", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          sequence,
          isLiveAgentItem!!, // isLiveAgentItem
          avatarUrl,          // 0x2000
          name,               // 0x4000
          localSequence!!,
          inputMode,
          isAgent,
          messageInfoMessageId,
          mask0,
          null
      )
    }
  }

  /**
   * Each field is written under the same name it is read from. With the writer's serializeNulls
   * off, Moshi drops fields whose value is null.
   */
  override fun toJson(writer: JsonWriter, value: ConversationItem?) {
      if (value == null) {
          // A nullSafe() wrapper writes JSON null itself, so this is reached only when the adapter
          // is called directly with null.
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("conversationId")
      nullableStringAdapter.toJson(writer, value.conversationId)
      writer.name("messageId")
      stringAdapter.toJson(writer, value.messageId)
      writer.name("taskId")
      nullableStringAdapter.toJson(writer, value.taskId)
      writer.name("sessionId")
      nullableStringAdapter.toJson(writer, value.sessionId)
      writer.name("data")
      nullableMapOfStringNullableAnyAdapter.toJson(writer, value.data)
      writer.name("responseType")
      nullableResponseTypeAdapter.toJson(writer, value.responseType)
      writer.name("responseData")
      nullableStringAdapter.toJson(writer, value.responseData)
      writer.name("responseDataMessageId")
      nullableStringAdapter.toJson(writer, value.responseDataMessageId)
      writer.name("date")
      longAdapter.toJson(writer, value.date)
      writer.name("responseDeliveredStatus")
      responseDeliveredStatusAdapter.toJson(writer, value.responseDeliveredStatus)
      writer.name("type")
      messageTypeAdapter.toJson(writer, value.type)
      writer.name("sequence")
      nullableStringAdapter.toJson(writer, value.sequence)
      writer.name("isLiveAgentItem")
      booleanAdapter.toJson(writer, value.isLiveAgentItem)
      writer.name("avatarUrl")
      nullableStringAdapter.toJson(writer, value.avatarUrl)
      writer.name("name")
      nullableStringAdapter.toJson(writer, value.name)
      writer.name("localSequence")
      intAdapter.toJson(writer, value.localSequence)
      writer.name("inputMode")
      nullableStringAdapter.toJson(writer, value.inputMode)
      writer.name("isAgent")
      nullableBooleanAdapter.toJson(writer, value.isAgent)
      writer.name("messageInfoMessageId")
      nullableStringAdapter.toJson(writer, value.messageInfoMessageId)
      writer.endObject()
  }
}
