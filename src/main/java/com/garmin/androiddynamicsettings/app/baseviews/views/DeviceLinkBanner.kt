/*
 * Abstract Fragment base that requires each subclass to implement updateBanner; DEFAULT_VALUE is
 * zero.
 */
package com.garmin.androiddynamicsettings.app.baseviews.views

import androidx.fragment.app.Fragment

abstract class DeviceLinkBanner : Fragment() {
    abstract fun updateBanner()

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
