/*
 * Room row that stores one Float preference, identified by its namespace and key together.
 */
package secure.storage

import androidx.room.Entity

@Entity(primaryKeys = ["nameSpace", "key"])
class FloatPreference(
    override val nameSpace: String,
    override val key: String,
    override val value: Float
) : PreferenceEntity<Float>()
