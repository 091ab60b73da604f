/*
 * Gives single-row DAOs an applyUpdate that, under the instance lock, loads the stored object,
 * applies the mutation, and inserts it when it differs from the loaded value.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.NowChatLog

abstract class SingleObjectDao<T : Any> : BaseDao<T> {

  abstract fun get(): T?

  @Synchronized
  fun applyUpdate(func: T.() -> Unit) {
    val previous = get()
    val current: T? = get()
    current?.let {
      current.apply(func)
      if (previous != current) {
        NowChatLog.d("ChatDatabase: Updating from $previous to $current")
        insert(current)
      }
    }
  }
}
