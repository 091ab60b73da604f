/*
 * Room row that stores one Boolean preference, identified by its namespace and key together.
 */
package secure.storage

import androidx.room.Entity

/**
 * The composite primary key lets each namespace hold one value per key.
 */
@Entity(primaryKeys = ["nameSpace", "key"])
class BooleanPreference(
    override val nameSpace: String,
    override val key: String,
    override val value: Boolean
) : PreferenceEntity<Boolean>()
