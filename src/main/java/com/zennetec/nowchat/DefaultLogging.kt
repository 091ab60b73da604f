/*
 * Sends NowChatLogging messages to android.util.Log under the "NowChat" tag, mapping each level to
 * the matching Log call and fatal to Log.wtf.
 */
package com.zennetec.nowchat

import android.util.Log

internal class DefaultLogging : NowChatLogging {

    private var logsEnabled = false

    override fun debug(message: String) {
        Log.d(TAG, message)
    }

    override fun info(message: String) {
        Log.i(TAG, message)
    }

    override fun warn(message: String) {
        Log.w(TAG, message)
    }

    override fun error(message: String, e: Throwable?) {
        // Log.e gets the throwable, and so prints its stack trace, only when one is passed.
        if (e === null) {
            Log.e(TAG, message)
        } else {
            Log.e(TAG, message, e)
        }
    }

    override fun verbose(message: String) {
        Log.v(TAG, message)
    }

    override fun fatal(message: String) {
        Log.wtf(TAG, message)
    }

    companion object {
        const val TAG = "NowChat"
    }

}
