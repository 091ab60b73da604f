/*
 * Renaming a constant changes the first key part, so files stored under the old name stop
 * matching.
 */
package com.zennetec.storage

/**
 * Top-level namespaces of the file storage; callers pass toString(), the constant's name, as the
 * first key part.
 */
enum class CacheNamespace {
    AlriRex,
    CustomMap,
    Glide,
    Offline
}
