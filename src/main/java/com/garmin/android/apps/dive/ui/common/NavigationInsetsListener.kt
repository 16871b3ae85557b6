package com.garmin.android.apps.dive.ui.common

import android.view.MenuItem
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.navigation.NavigationBarView
import app.dive.util3.AppLogger

/**
 * host is cast differently for each role: to DismissableSheetHostFragment for insets and to
 * BottomNavigationActivity for item selection. A host of the wrong type throws ClassCastException.
 */
class NavigationInsetsListener(val host: Any): NavigationBarView.OnItemSelectedListener, OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime())
        // The bottom padding is the keyboard height minus the navigation bar, never below 0, e.g.
        // 900 - 120 = 780 px.
        val bottomNavigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

        (host as DismissableSheetHostFragment).view?.setPadding(0, 0, 0, (keyboard.bottom - bottomNavigation.bottom).coerceAtLeast(0))

        // The insets are returned unconsumed.
        return insets
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val host = host as BottomNavigationActivity
        // Fragments are tagged with their item id as a string.
        val fragment = host.supportFragmentManager.findFragmentByTag(item.itemId.toString()) as? BackNavigableFragment
        val newItem = item.itemId
        val selected = host.selectedItemId
        if (selected != null && newItem == selected) {
            // users hit the button they're already in, but we still need to propagate the selection event
            fragment?.onReselected()
        } else {
            // push the previous tab onto the back stack unless that is suppressed once
            if (!host.suppressReselect) {
                host.selectedItemId?.let {
                    // The newest entry goes first, so removeLast drops the oldest one.
                    host.backStack.addFirst(it)
                    // don't keep adding to the list forever, limit it to 3 entries
                    if (host.backStack.size > 3) {
                        host.backStack.removeLast()
                    }
                }
            } else {
                // Suppression covers a single selection and is cleared here.
                host.suppressReselect = false
            }
            AppLogger.info2("BottomNavigationActivity", "${item.title} selected")
            host.createFragment(item.itemId)?.let { newFragment ->
                (host.switchFragment(newFragment, item) as? BackNavigableFragment)?.onSelected()
            }
        }
        // Returning true tells the bar to show the item as selected.
        return true
    }
}
