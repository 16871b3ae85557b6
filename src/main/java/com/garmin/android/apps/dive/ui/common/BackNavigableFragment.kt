package com.garmin.android.apps.dive.ui.common

/**
 * A tab fragment of a BottomNavigationActivity: it hears when its tab is selected, selected again
 * or left, and gets the first chance to handle the back button.
 */
interface BackNavigableFragment {
    /** Returns true when the fragment handled the back press itself. */
    fun handleBackPress(): Boolean = false

    fun onSelected() {}

    /** Selecting the tab that is already shown scrolls its content back to the top. */
    fun onReselected() {
        scrollToTop()
    }

    fun onFragmentHidden() {}

    fun scrollToTop() {}
}
