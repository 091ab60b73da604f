/*
 * Base for the typed preference rows. Equality and hash use only namespace and key, never the
 * value, which matches the rows' primary key.
 */
package secure.storage

abstract class PreferenceEntity<E> {
    abstract val nameSpace: String
    abstract val key: String
    abstract val value: E
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rows of different subclasses never compare equal, even with the same namespace and key.
        if (javaClass != other?.javaClass) return false

        other as PreferenceEntity<*>

        if (nameSpace != other.nameSpace) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        var result = nameSpace.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }
}
