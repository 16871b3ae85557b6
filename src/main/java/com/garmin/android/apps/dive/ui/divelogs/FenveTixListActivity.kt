/*
 * Hosts the main dive-log list. onCreate picks a DiveFilter and adds a DiveLogsFragment that
 * carries it, unless the fragment manager already restored one. The options menu forwards filter
 * and add taps to that fragment. openDiveActivity sends a selected dive down one of three paths,
 * chosen by the offline id, the offline flag and the edit flag. Up navigation rebuilds the main
 * screen when the intent targets the dive list, and otherwise acts as back.
 */
package com.garmin.android.apps.dive.ui.divelogs

import listeners.DiveActivityListener
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import certifications.ui.BackPressCallback
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
import com.garmin.android.apps.dive.util.MenuIcon
import com.garmin.android.apps.dive.util.MenuUtils
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import app.dive.callbacks.FenveTixOpenCoroutine
import app.dive.callbacks.OpenFenveTixCoroutine
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.ItemConfiguration
import app.util4.BytesReader
import extensions.isDestination
import app.fenvetix.edit.EditFenveTixIntents
import kotlinx.coroutines.launch
import app.dive.helpers.DiveHelpers
import app.database.queries.ActivityStateCollector

class FenveTixListActivity : BaseActivity(), DiveActivityListener {
    /**
     * Set in onCreate, either to the restored fragment or to a new one; the menu callbacks read it
     * and rely on onCreate having run first.
     */
    lateinit var logsFragment: DiveLogsFragment

    companion object {
        /**
         * generateViewId gives ids that cannot collide with resource ids; they are fixed once per
         * process and matched in onOptionsItemSelected.
         */
        val fitMenuItemId = View.generateViewId()
        val filterMenuItemId = View.generateViewId()
    }

    override fun openDiveActivity(activity: DiveActivity, isOffline: Boolean, offlineDiveId: Long?, isEditAllowed: Boolean) {
        AppLogger.info2("FenveTixListActivity", "Activity selected: ${activity.id}")

        // The checks run in order: a non-null offlineDiveId wins over everything else, a dive with
        // a null id is dropped without action, offline dives go through FenveTixOpenCoroutine, and
        // online dives open by intent. Example: offlineDiveId = 5 with isOffline = false still
        // takes the OpenFenveTixCoroutine path.
        if (offlineDiveId != null) {
            lifecycleScope.launch(block = OpenFenveTixCoroutine(offlineDiveId, isEditAllowed, this, this))
        } else {
            activity.id?.let { activityId ->
                if (isOffline) {
                    lifecycleScope.launch { FenveTixOpenCoroutine(activity, isEditAllowed, this@FenveTixListActivity, this@FenveTixListActivity)() }
                } else {
                    // When editing is allowed, an online dive opens through offlineFenveTixIntent
                    // with isCached = false; otherwise it gets the read-only intent.
                    val intent = if (isEditAllowed) {
                        EditFenveTixIntents.offlineFenveTixIntent(this, activityId, isCached = false)
                    } else {
                        DiveHelpers.createFenveTixIntentFor(this, activity)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    override fun onAddActivityClicked() {
        AppLogger.info2("FenveTixListActivity", "Add activity button pressed.")
        startActivity(EditFenveTixIntents.newFenveTixIntent(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentLayout(R.layout.activity_dive_log_list)

        setTitle(getString(R.string.fenvetix_title_dive_log))

        supportActionBar?.elevation = 0F

        // Saved state first, then the launching intent, then an empty filter.
        val filter = savedInstanceState?.getParcelable<DiveFilter>("FilterKey")
            ?: intent.getParcelableExtra<Parcelable>("FilterKey") as? DiveFilter
            ?: DiveFilter()

        // After recreation the fragment manager has already re-added the fragment, so it is reused
        // and the add below is skipped; adding again would put a second fragment in the container.
        // The filter computed above only reaches a newly created fragment.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.jwtManagerContainer) as? DiveLogsFragment
        logsFragment = restoredFragment ?: DiveLogsFragment().apply {
            arguments = Bundle().apply {
                putBoolean("ShowToolbarJey", false)
                putParcelable("FilterKey", filter)
            }
        }

        if (restoredFragment == null) {
            supportFragmentManager.beginTransaction().add(R.id.jwtManagerContainer, logsFragment).commit()
        }

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 2))
        ActivityStateCollector.collectState(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        MenuUtils.addMenuItem(
            menu, this, fitMenuItemId, Menu.NONE, getString(R.string.action_fit_detail),
            DisplayOption.Fit, MenuIcon(R.drawable.ic_add_24, null))

        MenuUtils.addMenuItem(
            menu, this, filterMenuItemId, 1, getString(R.string.filter_menu_filter_title),
            DisplayOption.Fit, MenuIcon(R.drawable.ic_filter_24, null))

        // Returning true makes the menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val intent = intent

                // For an intent whose destination is diveList, Up clears the whole task and starts
                // MainActivity on the You tab instead of going back to the previous screen.
                if (intent.isDestination("diveList")) {
                    val mainIntent = Intent(this, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        putExtra("DefaultTabKey", MainActivity.Tab.You.ordinal)
                    }

                    // The NEW_TASK and CLEAR_TASK flags also clear the task, and finishAffinity
                    // ends this activity's task stack before the new start.
                    finishAffinity()
                    startActivity(mainIntent)
                } else {
                    onBackPressed()
                }
            }
            filterMenuItemId -> logsFragment.openFilter()
            fitMenuItemId -> logsFragment.openAddActivity()
        }

        // The result of the super call is discarded, so every item, known or not, is reported as
        // handled.
        super.onOptionsItemSelected(item)
        return true
    }

    /**
     * Runs each time the menu is prepared. The filter item's icon and content description follow
     * whether the fragment's current filter is applied, and an applied filter gets its own
     * description.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(filterMenuItemId)?.let {
            it.setIcon(logsFragment.filterIcon)
            it.contentDescription = if (logsFragment.mViewModel.currentFilter().isFilterApplied) {
                getString(R.string.filter_menu_filter_applied_description)
            } else {
                getString(R.string.filter_menu_filter_title)
            }
        }

        return true
    }
}
