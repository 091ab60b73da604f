package com.zennetec.nowchat.network;

/**
 * represents the current state of the chat
 */
public enum ChatState {

    /**
     * ERROR is kept separate from the normal flow of chat states.
     */
    ERROR,
    NO_ACTIVE_CHAT, WAITING_FOR_LIVE_AGENT_WELCOME_MESSAGE, TRANSFERRING_FROM_VIRTUAL_TO_LIVE_AGENT,
    WAITING_FOR_LIVE_AGENT,
    VIRTUAL_AGENT_CHAT, LIVE_AGENT_CHAT, VOICE

}
