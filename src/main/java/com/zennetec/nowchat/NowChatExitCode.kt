package com.zennetec.nowchat

public enum class NowChatExitCode(public val code: Int) {
    /** Unspecified error or exit code */
    Unknown(0),
    /** User exited Now Chat explicitly  */
    UserExit(1),
    /** Error during session initialization */
    SessionInitializationError(2),
    /** Chat plugin is not installed */
    ChatPluginNotInstalledError(3);

    public companion object {
        private val map = values().associateBy(NowChatExitCode::code)
        /**
         * A null or unknown code falls back to Unknown, never null. A duplicate code would keep
         * only the last constant in the map.
         */
        public fun fromInt(type: Int?): NowChatExitCode = map[type] ?: Unknown
    }
}
