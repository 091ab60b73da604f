/*
 * Maps error strings from the player to enum constants. Any string that matches no constant falls
 * back to UNKNOWN.
 */
package app.player

enum class VimeoError(val value: String = "") {
    TYPE_ERROR("TypeError"),
    PASSWORD_PROTECTED("PasswordError"),
    PRIVACY_ERROR("PrivacyError"),
    INVALID_TRACK_LANG_ERROR("InvalidTrackLanguageError"),
    INVALID_TRACK_ERROR("InvalidTrackError"),
    UNSUPPORTED_ERROR("UnsupportedError"),
    CONTRAST_ERROR("ContrastError"),
    EMBED_SETTINGS_ERROR("EmbedSettingsError"),
    RANGE_ERROR("RangeError"),
    INVALID_CUE_POINT("InvalidCuePoint"),
    /**
     * These values are whole messages rather than type names, so the whole message must match.
     */
    NO_TITLE_ERROR("Player get video title failed"),
    PLAYBACK_ERROR("An error occurred during playback."),
    PLAY_INTERRUPTED_ERROR("The play() request was interrupted by a call to pause()"),
    UNKNOWN;
    companion object {
        /**
         * Scans entries in declaration order, ignores case and returns the first match. For
         * example, "passworderror" gives PASSWORD_PROTECTED.
         */
        fun fromValue(value: String): VimeoError {
            for (error in entries) {
                if (error.value.equals(value, ignoreCase = true)) {
                    return error
                }
            }
            return UNKNOWN
        }
    }

}
