package com.garmin.android.apps.dive.ui.common

import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.garmin.android.apps.dive.ui.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Each tab is a fragment tagged with its menu item id as a string. Tab fragments are hidden and
 * shown rather than replaced, so each keeps its state.
 */
abstract class BottomNavigationActivity : BaseActivity() {

    companion object {
        private const val PREVIOUSLY_SELECTED_KEY = "PreviouslySelectedKey"
    }

    abstract fun getNavigationView(): BottomNavigationView
    abstract fun getContentContainer(): FrameLayout
    abstract fun getDefaultItemId(): Int
    /** Null for an item that opens no tab (the item starts a screen instead). */
    abstract fun createFragment(id: Int): Fragment?

    open fun consumesBackPress(): Boolean {
        return false
    }

    var selectedItemId: Int? = null
    var suppressReselect: Boolean = false
    /**
     * Holds tab item ids. Back presses take the head with removeFirst, so the most recent tab must
     * sit at the front.
     */
    val backStack = ArrayDeque<Int>()

    val navigationListener = NavigationInsetsListener(this)

    fun setupInitialSelection(preselectIndex: Int?) {
        getNavigationView().setOnItemSelectedListener(navigationListener)

        // preselectIndex is a menu position, not an item id. An index outside the menu makes
        // getItem throw.
        if (preselectIndex != null) {
            navigationListener.onNavigationItemSelected(
                getNavigationView().menu.getItem(preselectIndex)
            )
        }
    }

    open fun switchFragment(fragment: Fragment?, item: MenuItem): Fragment {
        val transaction = supportFragmentManager.beginTransaction()

        supportFragmentManager.primaryNavigationFragment?.let {
            // Only a tab that is really being left gets onFragmentHidden. Reselecting the same tab
            // still hides it here and shows it again below.
            if (item.itemId.toString() != it.tag) {
                (it as? BackNavigableFragment)?.onFragmentHidden()
            }
            transaction.hide(it)
        }

        // The passed fragment is used only when no fragment with this tag exists yet. Otherwise it
        // is dropped and the existing one is returned.
        var newFragment = supportFragmentManager.findFragmentByTag(item.itemId.toString())
        if (newFragment == null) {
            newFragment = fragment!!
            transaction.add(getContentContainer().id, newFragment, item.itemId.toString())
        } else {
            transaction.show(newFragment)
        }

        transaction.setPrimaryNavigationFragment(newFragment)
        transaction.setReorderingAllowed(true)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // The commit runs synchronously, so later lookups by tag see the result at once. State
        // loss is allowed so tab switches after onSaveInstanceState don't throw.
        transaction.commitNowAllowingStateLoss()

        selectedItemId = item.itemId

        return newFragment
    }

    final override fun onBackPressed() {
        // First give the fragment of the selected tab a chance to handle the back press.
        val fragment = selectedItemId?.let {
            val fragment = supportFragmentManager.findFragmentByTag(it.toString())
            if (fragment is BackNavigableFragment) { fragment } else { null }
        }
        if (fragment?.handleBackPress() == true) {
            // If the fragment handled the back press, nothing to do here
            return
        }

        if (backStack.isNotEmpty()) {
            // Return to the most recently selected tab.
            suppressReselect = true
            getNavigationView().selectedItemId = backStack.removeFirst()
        } else if (getNavigationView().selectedItemId != getDefaultItemId()) {
            // No back stack, but if we're not on the default tab, navigate to it
            suppressReselect = true
            getNavigationView().selectedItemId = getDefaultItemId()
        } else if (!consumesBackPress()) {
            // No back stack or changing tabs; propagate the back press to the superclass.
            // (If consumesBackPress() is true, will get here but do not propagate results to parent)
            super.onBackPressed()
        }
    }

    final override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_H && event.isAltPressed) {
            getNavigationView().requestFocus() // keyboard shortcut: ALT + H
            true
        } else super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        val activeId = getNavigationView().selectedItemId
        // If the view's selection differs from the tracked tab, only its checked mark is restored.
        // The fragments are left as they are.
        if (selectedItemId == null || activeId == selectedItemId) return
        selectedItemId?.let {
            getNavigationView().menu.findItem(it)?.let { item -> item.isChecked = true }
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The key is written only once a tab has been selected.
        selectedItemId?.let { outState.putInt(PREVIOUSLY_SELECTED_KEY, it) }
    }
}
