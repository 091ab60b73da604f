/*
 * A sealed class with no subclasses, so no instance of it can exist.
 */
package app.offline2

@Suppress("unused")
sealed class NonInstantiable
