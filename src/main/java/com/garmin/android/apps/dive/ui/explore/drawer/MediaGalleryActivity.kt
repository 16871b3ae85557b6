package com.garmin.android.apps.dive.ui.explore.drawer

import android.os.Bundle
import com.garmin.android.apps.dive.ui.BaseActivity

/**
 * A media gallery as a screen of its own: shows a MediaGalleryViewerFragment whose arguments are
 * this activity's extras (MediaGalleryViewerFragmentArgs.toBundle), and closes with it.
 */
class MediaGalleryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val galleryFragment = MediaGalleryViewerFragment()
            galleryFragment.arguments = intent.extras
            galleryFragment.show(supportFragmentManager, null)
        }
    }
}
