package com.garmin.android.apps.dive.ui.explore.drawer

/**
 * Where a media gallery (MediaGalleryViewerFragment, MediaGalleryActivity) takes its media from.
 */
enum class MediaGallerySource {
    /** Every photo of the selected dive site, as the site's gallery tab lists them. */
    ExploreMediaFull,

    /** The photos of one review; the gallery's key is the review's id. */
    REVIEW,
}
