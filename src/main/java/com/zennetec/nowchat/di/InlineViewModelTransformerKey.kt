package com.zennetec.nowchat.di

import com.zennetec.nowchat.network.MessageType
import dagger.MapKey

/**
 * Map key of the view model transformers, one per message type.
 */
@MapKey
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class InlineViewModelTransformerKey(val value: MessageType)
