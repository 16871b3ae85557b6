/*
 * Holds a CanvasLayer image and extras taken through DiveUtils.unmodifiableMapCopy; equality and
 * hash combine both, relying on CanvasLayer's own equals and hashCode for the image.
 */
package cache.key

import app.state.CanvasLayer
import app.dive.util.DiveUtils

class CacheValue(val image: CanvasLayer, extras: Map<String, Any?>) {
  val extras = DiveUtils.unmodifiableMapCopy(extras)

  override fun equals(other: Any?) = other is CacheValue && image == other.image && extras == other.extras

  override fun hashCode(): Int {
    var result = image.hashCode()
    result = 31 * result + extras.hashCode()
    return result
  }

  override fun toString() = "Value(image=$image, extras=$extras)"
}
