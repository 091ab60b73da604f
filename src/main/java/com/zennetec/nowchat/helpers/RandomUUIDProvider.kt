/*
 * Supplies random version-4 UUIDs from java.util.UUID, either as objects or as compact strings
 * with no dashes, from an injectable class.
 */
package com.zennetec.nowchat.helpers

import java.util.UUID
import javax.inject.Inject

/**
 * Source of random ids for device ids and client message ids.
 */
class RandomUUIDProvider @Inject constructor() {

    fun getUUID(): UUID = UUID.randomUUID()

    /**
     * The UUID without its dashes, 32 hex characters.
     */
    fun getShortUUIDString(): String = getUUID().toString().replace("-", "")
}
