/*
 * Tab-page fragment base that runs an overridable cleanup hook after each view teardown.
 */
package com.garmin.android.apps.dive.ui

import androidx.fragment.app.Fragment
import dive.app.tabs.TabPage

abstract class InitialTabFragment : Fragment(), TabPage {

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyCleanup()
    }

    open fun onDestroyCleanup() {}
}
