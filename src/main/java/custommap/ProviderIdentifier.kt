/*
 * Pairs an optional provider id with an optional provider key.
 */
package custommap

data class ProviderIdentifier(val id: String?, val key: String?)
