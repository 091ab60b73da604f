package com.zennetec.nowchat.ui

import com.zennetec.nowchat.chatAgentState.ChatAgentState

/**
 * What the banners under the toolbar show: the network state and who the user is chatting with.
 */
internal data class ChatSubHeaderState(
    val networkState: NetworkState?,
    val chatAgentState: ChatAgentState
)
