/*
 * Routes static log calls to the logger of the current NowChat.nowChat instance; if that instance
 * or its logger is null, the call does nothing.
 */
package com.zennetec.nowchat

public class NowChatLog {
    public companion object {
        @JvmStatic
        public fun d(message: String) {
            NowChat.nowChat?.logger?.debug(message)
        }

        @JvmStatic
        public fun i(message: String) {
            NowChat.nowChat?.logger?.info(message)
        }

        @JvmStatic
        public fun w(message: String) {
            NowChat.nowChat?.logger?.warn(message)
        }

        @JvmStatic
        public fun e(message: String) {
            NowChat.nowChat?.logger?.error(message)
        }

        /**
         * Overload that also passes the throwable on to the logger.
         */
        @JvmStatic
        public fun e(message: String, throwable: Throwable) {
            NowChat.nowChat?.logger?.error(message, throwable)
        }

        @JvmStatic
        public fun v(message: String) {
            NowChat.nowChat?.logger?.verbose(message)
        }
    }
}
