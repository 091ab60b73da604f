/*
 * Holds one link entry: its context, action, description and display label.
 */
package com.zennetec.nowchat.ui.models

data class MultiLinkItem(
    val context: String,
    val action: String,
    val description: String,
    val label: String
)
