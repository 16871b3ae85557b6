package com.garmin.android.apps.dive.ui.explore.drawer

import android.os.Bundle

/**
 * The arguments of MediaGalleryViewerFragment (and the extras of MediaGalleryActivity): the source
 * of the media and, for a review, the review's id.
 */
data class MediaGalleryViewerFragmentArgs(
    val source: MediaGallerySource,
    val key: String? = null,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("source", source.name)
        putString("key", key)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MediaGalleryViewerFragmentArgs {
            val source = requireNotNull(bundle.getString("source")) {
                "Required argument \"source\" is missing"
            }
            return MediaGalleryViewerFragmentArgs(MediaGallerySource.valueOf(source), bundle.getString("key"))
        }
    }
}
