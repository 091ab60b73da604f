/*
 * Models a notification preference with per-channel records and keeps its active and readOnly
 * flags in step with the record of one channel, matched by channel name. Replacing a record
 * re-reads both flags from the new list.
 */
package com.zennetec.sdk.rest.responces

data class Preference(
    val category: Category,
    val name: String,
    val notification: Notification,
    var records: List<Record>,
    val type: String,
    var readOnly: Boolean = false,
    var active: Boolean = false,
) {
    /**
     * Returns the first matching record; the early return exits the loop, so mapNotNull only
     * serves to iterate.
     */
    fun getRecordForCurrentChannel(currentChannel: String): Record? {
        records.mapNotNull { record ->
            if (record.channel.name == currentChannel) {
                return record
            }
        }
        return null
    }

    fun replaceRecordForCurrentChannel(newRecord: Record, currentChannel: String) {
        this.records = this.records.map { record ->
            if (record.channel.name == currentChannel) {
                newRecord
            } else {
                record
            }
        }
        setIsActiveForCurrentChannel(currentChannel)
        setIsReadOnlyForCurrentChannel(currentChannel)
    }

    /**
     * With no match, active keeps its old value; with several, the last match wins.
     */
    fun setIsActiveForCurrentChannel(currentChannelName: String) {
        records.forEach { record ->
            if (record.channel.name == currentChannelName) {
                active = record.active
            }
        }
    }

    fun setIsReadOnlyForCurrentChannel(currentChannel: String) {
        records.forEach { record ->
            if (record.channel.name == currentChannel)
                readOnly = record.readonly
        }
    }
}
