/*
 * Looks up the serializer for a polymorphic subtype, by class name when decoding and by the
 * value's runtime class when encoding, and calls throwSubtypeNotRegistered when none is
 * registered. The file annotations allow calls to library internals.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered

internal fun <T : Any> AbstractPolymorphicSerializer<T>.findDeserializerOrThrow(
    decoder: CompositeDecoder,
    className: String
): DeserializationStrategy<out T> =
    findPolymorphicSerializerOrNull(decoder, className) ?: throwSubtypeNotRegistered(className, baseClass)


internal fun <T : Any> AbstractPolymorphicSerializer<T>.findSerializerOrThrow(
    encoder: Encoder,
    value: T
): SerializationStrategy<T> =
    findPolymorphicSerializerOrNull(encoder, value)
        ?: throwSubtypeNotRegistered(value::class, baseClass)
