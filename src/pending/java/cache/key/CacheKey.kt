/*
 * Holds a key string and an extras map taken through DiveUtils.unmodifiableMapCopy; equals and
 * hashCode use both, so equal strings with different extras are different keys.
 */
package cache.key

import app.dive.util.DiveUtils

class CacheKey(val key: String, extras: Map<String, Any?>) {
  val extras = DiveUtils.unmodifiableMapCopy(extras)

  override fun equals(other: Any?) = other is CacheKey && key == other.key && extras == other.extras

  override fun hashCode(): Int {
    var result = key.hashCode()
    result = 31 * result + extras.hashCode()
    return result
  }

  override fun toString() = "Key(key=$key, extras=$extras)"
}
