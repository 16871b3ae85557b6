package app.image

import app.accessibility.RtsLogger

/**
 * Holds the logger shared by the image downloads of the real-time settings.
 */
object ImageUtils {
    val logger = RtsLogger("ImageUtils")
}
