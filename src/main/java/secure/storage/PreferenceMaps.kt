/*
 * Turns preference rows into a key-to-value map, where a later row with the same key overwrites an
 * earlier one.
 */
package secure.storage

fun <E> List<PreferenceEntity<out E>>.toMap(): Map<String, E> {
    val map = mutableMapOf<String, E>()
    forEach {
        map[it.key] = it.value
    }
    return map
}
