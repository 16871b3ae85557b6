/*
 * Keeps per-descriptor maps of values in a concurrent map and looks values up by descriptor and
 * key.
 */
package app.devicesync

import caching.Cache
import serial.Descriptor
import values.UndefinedValue
import java.util.concurrent.ConcurrentHashMap

class DescriptorCache(kind: Int) : Cache {
    @JvmField
    val cache: ConcurrentHashMap<Any, Any> = when (kind) {
        1 -> ConcurrentHashMap(16)
        else -> ConcurrentHashMap()
    }

    /**
     * Returns null when the descriptor has no inner map or when the inner map lacks the key.
     */
    fun lookup(descriptor: Descriptor, key: UndefinedValue?): Any? {
        val map = cache[descriptor] as Map<Any?, Any?>?
        val value = if (map != null) map[key] else null
        return value
    }
}
