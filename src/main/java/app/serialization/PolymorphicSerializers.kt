package app.serialization

import codec.value.Decoder
import codec.value.Encoder
import vi.PolymorphicSerializerScope
import vi.throwSubtypeNotRegistered

/**
 * A lookup that finds no deserializer throws, naming the class name and base class, instead of
 * returning null.
 */
internal fun <T> PolymorphicSerializerScope<T>.findDeserializerOrThrow(
    decoder: Decoder,
    className: String
): DeserializationStrategy<out T> =
    findDeserializer(decoder, className) ?: throwSubtypeNotRegistered(className, baseClass)


/**
 * A missing serializer throws with the value's runtime class.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> PolymorphicSerializerScope<T>.findSerializerOrThrow(
    encoder: Encoder,
    value: T
): SerializationStrategy<T> =
    (findSerializer(encoder, value) as SerializationStrategy<T>?)
        ?: throwSubtypeNotRegistered(value::class, baseClass)
