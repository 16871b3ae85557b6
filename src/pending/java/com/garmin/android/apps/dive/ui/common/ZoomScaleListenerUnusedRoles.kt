// Kept out of the build: the role of ZoomScaleListener that no file creates (any mode but 0, a
// scale step of uCrop's GestureCropImageView, which is library code merged into this class).
package com.garmin.android.apps.dive.ui.common

import android.view.ScaleGestureDetector
import android.view.View
import com.yalantis.ucrop.view.GestureCropImageView

class ZoomScaleListenerUnusedRoles(private val view: View, private val mode: Int) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        return when (mode) {
            else -> {
                // Scales about the gesture's focal point between the two fingers.
                (view as GestureCropImageView).postScale(
                    detector.scaleFactor,
                    detector.focusX,
                    detector.focusY
                )
                true
            }
        }
    }
}
