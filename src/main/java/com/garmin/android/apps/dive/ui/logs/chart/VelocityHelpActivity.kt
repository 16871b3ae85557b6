package com.garmin.android.apps.dive.ui.logs.chart

import android.os.Bundle
import com.garmin.android.apps.dive.ui.BaseActivity

class VelocityHelpActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run before the title and Compose content are set.
        super.onCreate(savedInstanceState)
        setTitle(getString(2131953144))
        setComposeContent { VelocityHelpScreen() }
    }
}
