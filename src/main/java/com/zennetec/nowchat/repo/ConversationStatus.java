/*
 * Lists conversation states; Moshi reads and writes the first three under the hyphenated JSON
 * names shown.
 */
package com.zennetec.nowchat.repo;

import com.squareup.moshi.Json;

public enum ConversationStatus {
    @Json(name = "AUTO-PILOT")
    AUTO_PILOT,
    @Json(name = "IN-PROGRESS")
    VIRTUAL_AGENT_IN_PROGRESS,
    @Json(name = "CHAT-PROGRESS")
    LIVE_AGENT_IN_PROGRESS,
    COMPLETED,
    CANCELED,
    ERROR,
    UNKNOWN
}
