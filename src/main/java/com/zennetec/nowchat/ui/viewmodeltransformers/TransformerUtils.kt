/*
 * Reads two rich-control flags: required is true unless uiMetadata.required is the Boolean false,
 * and skipped is false unless cantAnswer is the Boolean true.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.utilities.walk

sealed class TransformerUtils {

  companion object {

    @JvmStatic
    fun isRequired(conversationItem: ConversationItem): Boolean {
      return (conversationItem.data?.walk<Any>("richControl", "uiMetadata", "required") as? Boolean)
        ?: true
    }

    @JvmStatic
    fun isSkipped(conversationItem: ConversationItem): Boolean {
      return (conversationItem.data?.walk<Any>("richControl", "cantAnswer") as? Boolean) ?: false
    }
  }
}
