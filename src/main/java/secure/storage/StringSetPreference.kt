/*
 * Room row that stores one string-set preference, with the set saved through a type converter.
 */
package secure.storage

import androidx.room.Entity

@Entity(primaryKeys = ["nameSpace", "key"])
class StringSetPreference(
    override val nameSpace: String,
    override val key: String,
    override val value: Set<String>
) : PreferenceEntity<Set<String>>()
