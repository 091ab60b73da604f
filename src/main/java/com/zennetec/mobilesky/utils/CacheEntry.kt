/*
 * Pairs a string key with raw byte data and a timestamp.
 */
package com.zennetec.mobilesky.utils

class CacheEntry(val key: String, val value: ByteArray, val timestamp: Long)
