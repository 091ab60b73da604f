/*
 * Distinguishes a virtual-agent chat from a live-agent chat, which may carry an avatar path, an
 * avatar name and subtext.
 */
package com.zennetec.nowchat.chatAgentState

internal sealed class ChatAgentState {
    object VirtualAgentState : ChatAgentState()
    data class LiveAgentState(
        val avatarPath: String? = null,
        val avatarName: String? = null,
        val subtext: String?
    ) : ChatAgentState()
}
