/*
 * Hides a ComposeView once its animation ends, but only for a hide animation; for a show animation
 * the listener leaves visibility as it is.
 */
package com.garmin.android.apps.dive.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.compose.ui.platform.ComposeView
import views.ViewVisibility as ViewUtils2

class ComposeViewAnimationListener(private val view: ComposeView, private val show: Boolean) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!show) {
            ViewUtils2.setVisible(view, false)
        }
    }
}
