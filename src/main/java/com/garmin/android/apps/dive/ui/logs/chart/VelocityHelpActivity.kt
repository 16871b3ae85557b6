/*
 * Opens a screen that shows velocity help as Compose content, with a title set from a string
 * resource.
 */
package com.garmin.android.apps.dive.ui.logs.chart

import android.os.Bundle
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity

class VelocityHelpActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.s1_connection_help_fragment_string_05f8))
        setComposeContent { VelocityHelpScreen() }
    }
}
