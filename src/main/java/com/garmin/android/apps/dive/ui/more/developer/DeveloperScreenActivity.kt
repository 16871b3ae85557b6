// Written for the developer menu: the base of the developer screens that the menu opens and that no file held.
package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle
import android.widget.FrameLayout
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity

/**
 * A developer-menu screen in its plainest form: an empty content area under the action bar, which
 * shows the screen's title.
 */
abstract class DeveloperScreenActivity(private val screenTitle: String) : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContentView(FrameLayout(this), ActionBarHomeType.Back, true)
        title = screenTitle
    }
}
