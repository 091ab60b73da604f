/*
 * Voice-input states form a sealed hierarchy, so a when over VoiceViewState can cover every case
 * without an else branch.
 */
package com.zennetec.nowchat.ui

// Voice View State
sealed class VoiceViewState {
    class PartialTextReady(val text: String) : VoiceViewState()
    class TextReady(val text: String) : VoiceViewState()
    class AmplitudeChange(val rmsdB: Float) : VoiceViewState()
    class VoiceAllowed(val allowed: Boolean) : VoiceViewState()
    object ShowVoiceInputView : VoiceViewState()
    object Hide : VoiceViewState()
    object PromptForTTSData : VoiceViewState()
    /**
     * Besides the message text, Error carries a separate Boolean flag, userFacingErrorMessage.
     */
    class Error(val errorMessage: String, val userFacingErrorMessage: Boolean) : VoiceViewState()
}
