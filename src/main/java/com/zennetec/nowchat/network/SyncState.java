/*
 * A bare Java enum of four constants, with no fields or methods.
 */
package com.zennetec.nowchat.network;

/**
 * Progress of fetching the conversation history or conversations: not done yet, in flight,
 * done, or failed.
 */
public enum SyncState {
    NOT_COMPLETE, FETCHING, COMPLETED, ERROR
}
