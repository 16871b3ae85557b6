/*
 * Starts the sync rotation on the fit menu item's action view and labels it as syncing. Nothing
 * happens when there is no menu item or action view.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import com.garmin.android.apps.dive.R

internal fun DeviceActivity.updateSyncAnimationCoroutine() {
    val fitItem = fitMenuItem
    if (fitItem != null) {
        val actionView = fitItem.actionView
        if (actionView != null) {
            // Clearing the running animation first makes the rotation start again from the
            // beginning.
            actionView.clearAnimation()
        }
    }

    fitMenuItem?.actionView?.startAnimation(mSyncRotation)
    val fitActionView = fitMenuItem?.actionView
    if (fitActionView != null) {
        fitActionView.contentDescription = getString(R.string.syncing)
    }
}
