// Written for the developer menu's profile prompt: a screen that hosts ProfileFragment, which no file held.
package com.garmin.android.apps.dive.ui.profile

import android.os.Bundle
import android.widget.FrameLayout
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity

/**
 * Shows the profile of the player whose id comes in the "PlayerIDKey" extra. The intent's extras
 * become the fragment's arguments, which is where ProfileFragment reads the id.
 */
class ProfileActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.profile_fragment_container }
        setupContentView(container, ActionBarHomeType.Back, true)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.profile_fragment_container, ProfileFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
