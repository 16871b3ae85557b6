/*
 * Shows the dev_activity layout, titled "Video Metadata Fetcher", and places a new
 * DevVideoMetadataFragment in its content container; the fragment takes this activity as its
 * listener because it implements DevSettingsMarker.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity

/**
 * Developer screen that hosts [DevVideoMetadataFragment].
 */
class DevVideoActivity : BaseActivity(), DevSettingsMarker {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.dev_activity)
        title = "Video Metadata Fetcher"

        // replace runs on every onCreate, including recreation, so a fresh fragment takes the
        // place of any restored one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, DevVideoMetadataFragment())
            .commit()
    }
}
