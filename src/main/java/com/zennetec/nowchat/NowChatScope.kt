package com.zennetec.nowchat

import javax.inject.Scope

/**
 * One instance per NowChat component, that is per NowChat.builder(...).build().
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class NowChatScope
