/*
 * Maps the string error codes the player page reports to named constants. fromValue scans the
 * constants in declaration order and returns the first whose code matches. For example, "101"
 * gives VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER and "7" gives UNKNOWN.
 */
package app.player

/**
 * Errors of the embedded player page; the value is the error code the page reports.
 */
enum class PlayerError(val value: String = "") {
    INVALID_PARAMETER_IN_REQUEST("2"),
    HTML_5_PLAYER("5"),
    VIDEO_NOT_FOUND("100"),
    VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER("101"),
    VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER_2("150"),
    /**
     * Takes the default value and is the fallback for unmatched codes.
     */
    UNKNOWN;
    companion object {
        fun fromValue(value: String): PlayerError {
            for (error in entries) {
                if (error.value.equals(value, ignoreCase = true)) {
                    return error
                }
            }
            return UNKNOWN
        }
    }
}
