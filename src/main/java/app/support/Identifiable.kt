/*
 * Lets callers read an id without knowing the concrete type.
 */
package app.support

/**
 * Anything that exposes a string id.
 */
interface Identifiable {
    val id: String
}
