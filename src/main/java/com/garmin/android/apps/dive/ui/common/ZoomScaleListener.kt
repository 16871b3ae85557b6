package com.garmin.android.apps.dive.ui.common

import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.max
import kotlin.math.min

class ZoomScaleListener(private val view: View, private val mode: Int) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Mode 0 requires a ZoomableView; a mismatched view throws ClassCastException on the first
        // scale event.
        return when (mode) {
            0 -> {
                // Returning false leaves the detector's previous span unchanged, so the scale
                // factor keeps accumulating until a step is accepted.
                if (detector.scaleFactor < 0.05 || ((view as ZoomableView).mScale * detector.scaleFactor) > view.mMaxScale) {
                    false
                } else {
                    // Computed before mScale changes. The offset keeps the content under the focus
                    // fixed, e.g. focusX 100, scale 1→2: 100/2 - 100/1 = -50, so translation grows
                    // by 50.
                    val focusX = detector.focusX / (view.mScale * detector.scaleFactor) - detector.focusX / view.mScale
                    val focusY = detector.focusY / (view.mScale * detector.scaleFactor) - detector.focusY / view.mScale
                    view.mScale = min(view.mMaxScale, max(view.mScale * detector.scaleFactor, view.mMinScale))
                    view.onZoomChanged?.invoke()
                    view.setTranslation((view.mTranslateX - focusX), view.mTranslateY - focusY)
                    view.invalidate()
                    true
                }
            }

            // The other kind (a crop view's scale step) is created by no file: it stays in
            // ZoomScaleListenerUnusedRoles.kt, and such a detector leaves the event unhandled.
            else -> false
        }

    }
}
