package com.zennetec.nowchat.di

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Map key of the inline controls, by control class.
 */
@MapKey
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class InlineUIControlModuleKey(val value: KClass<out InlineControl>)
