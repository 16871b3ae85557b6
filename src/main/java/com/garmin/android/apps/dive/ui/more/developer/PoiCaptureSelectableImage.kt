/*
 * Wraps an image file path as a value whose equality and hash depend only on the path, so two
 * instances with the same path compare equal.
 */
package com.garmin.android.apps.dive.ui.more.developer

class PoiCaptureSelectableImage(
    val imagePath: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PoiCaptureSelectableImage) return false
        return imagePath == other.imagePath
    }

    override fun hashCode(): Int = imagePath.hashCode() * 31 + false.hashCode()

    override fun toString(): String = "POICaptureSelectableImage(imagePath=$imagePath, isSelected=false)"
}
