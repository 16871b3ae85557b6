/*
 * Shows a static help screen about radar orientation. It loads a fixed layout through the base
 * activity and sets the title, and has no other logic.
 */
package com.garmin.android.apps.dive.ui.tsb.radar

import android.os.Bundle
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity

class TsbRadarOrientationHelpActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_tsb_radar_orientation_help)
        title = getString(R.string.radar_orientation_help_title)
    }
}
