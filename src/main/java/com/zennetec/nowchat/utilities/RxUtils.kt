/*
 * Logs a throwable's message with the RxUtils tag; a null message is logged as the text null.
 */
package com.zennetec.nowchat.utilities

import com.zennetec.nowchat.NowChatLog

internal class RxUtils {
    companion object {
        private const val TAG = "RxUtils"

        @JvmStatic
        @Throws(Exception::class)
        fun handleError(throwable: Throwable) {
            NowChatLog.e(TAG + ": " + throwable.message)
        }
    }
}
