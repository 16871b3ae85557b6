/*
 * Shows a static help screen by inflating the profile privacy help layout and titling it with the
 * health stats string.
 */
package com.garmin.android.apps.dive.ui.more.settings

import android.os.Bundle
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity

class ProfilePrivacyHelpActivity : BaseActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.profile_privacy_help)
        title = getString(R.string.about_health_stats)
    }
}
