package com.garmin.android.apps.dive.ui.common

/** A media item of a list that can show the photo actions overlay on top of itself. */
interface PhotoActionsOverlayItem {
    val showPhotoActionsOverlay: Boolean
}
