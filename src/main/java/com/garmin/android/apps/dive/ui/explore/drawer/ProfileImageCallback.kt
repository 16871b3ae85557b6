package com.garmin.android.apps.dive.ui.explore.drawer

/**
 * Told when a profile image on the dive site overview is tapped, with the image's URL (null when
 * the image has none).
 */
interface ProfileImageCallback {
    fun onImageClicked(photoUrl: String?)
}
