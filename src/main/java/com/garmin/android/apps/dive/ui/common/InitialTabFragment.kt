/*
 * Abstract Fragment base whose tab-selection hooks do nothing and whose back navigation defaults
 * to disallowed.
 */
package com.garmin.android.apps.dive.ui.common

import androidx.fragment.app.Fragment

abstract class InitialTabFragment : Fragment() {
    open fun onTabSelected() {}

    open fun onTabUnselected() {}

    open fun allowsBackNavigation(): Boolean {
        return false
    }
}
