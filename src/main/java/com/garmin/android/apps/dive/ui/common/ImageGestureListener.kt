/*
 * Turns gestures into actions on a ZoomableView, chosen by eventType. Type 0 pans on scroll and
 * zooms on double tap. Type 1 turns a single tap into performClick.
 */
package com.garmin.android.apps.dive.ui.common

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.min

class ImageGestureListener(private val view: ZoomableView, private val eventType: Int) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        when (eventType) {
            0 -> {
                // Screen distance is divided by the scale to get content units. For example, at
                // scale 2 a 10 px scroll moves the translation by 5.
                val dX = distanceX / view.mScale
                val dY = distanceY / view.mScale
                view.setTranslation(view.mTranslateX + dX, view.mTranslateY + dY)
                view.invalidate()

                return true
            }

            else -> return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (eventType) {
            0 -> {
                run {
                    // Doubles the scale, capped at mMaxScale. For example, scale 3 with max 4
                    // animates to 4, and at 4 the scales are equal, so nothing animates.
                    val newScale = min(view.mScale * 2, view.mMaxScale)
                    if (newScale != view.mScale) {
                        ZoomableView.animateZoom(view, newScale, e.x, e.y)
                    }
                    return super.onDoubleTap(e)
                }
            }

            else -> return super.onDoubleTap(e)
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        when (eventType) {
            1 -> {
                view.performClick()
                return super.onSingleTapUp(e)
            }

            else -> return super.onSingleTapUp(e)
        }
    }
}
