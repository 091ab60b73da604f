/*
 * Room row that stores one String preference, identified by its namespace and key together.
 */
package secure.storage

import androidx.room.Entity

@Entity(primaryKeys = ["nameSpace", "key"])
class StringPreference(
    override val nameSpace: String,
    override val key: String,
    override val value: String
) : PreferenceEntity<String>()
