package com.zennetec.nowchat

/** Represents an access to the user Now Chat.
 * This token will be provided by [NowChatCallback.token]
 */
public data class AuthToken(
    /** What type of authentication are we providing? */
    val type: Type,
    /** The authentication value. */
    val value: String
) {
    public enum class Type {
        /** Standard Basic Auth */
        BASIC_AUTH,
        /** OAuth Access Token */
        ACCESS,
        ID;

        public companion object {
            /**
             * Maps by ordinal, so 0 is BASIC_AUTH, 1 ACCESS and 2 ID; reordering the constants
             * changes this mapping. Out-of-range values give null.
             */
            public fun fromValue(value: Int) = values().getOrNull(value)
        }
    }
}
