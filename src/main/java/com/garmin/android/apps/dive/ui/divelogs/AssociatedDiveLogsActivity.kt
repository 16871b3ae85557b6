/*
 * Shows a dive-log list limited to the gear ids and connect-activity ids passed in the launching
 * intent. onCreate puts those ids into a DiveFilter on the activity-scoped FenveTixListViewModel
 * and then hosts a FenveTixListFragment flagged for associated logs. That fragment gets the same
 * view model through activityViewModels, so it lists what the filter set here selects. Tapping an
 * entry opens it through DiveHelpers.createFenveTixIntentFor, and the add button starts a
 * new-entry intent.
 */
package com.garmin.android.apps.dive.ui.divelogs

import listeners.DiveActivityListener
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
import app.dive.util3.AppLogger
import app.diagnostic.support.ActionCollector
import com.garmin.android.apps.dive.ui.collectInLifecycle
import app.fenvetix.edit.EditFenveTixIntents
import app.dive.helpers.DiveHelpers
import androidx.activity.viewModels

class AssociatedDiveLogsActivity : BaseActivity(), DiveActivityListener {

    val viewModel: FenveTixListViewModel by viewModels()

    /**
     * The dive opens the same way whatever isOffline, offlineDiveId or isEditAllowed hold; an edit
     * request only adds a warning to the log.
     */
    override fun openDiveActivity(activity: DiveActivity, isOffline: Boolean, offlineDiveId: Long?, isEditAllowed: Boolean) {
        if (isEditAllowed) {
            AppLogger.warn2("DebugUtil", "Edit not supported for associated dive log list.", null)
        }
        startActivity(DiveHelpers.createFenveTixIntentFor(this, activity))
    }

    override fun onAddActivityClicked() {
        AppLogger.info2("AssociatedDiveLogsActivity", "Add activity button pressed.")
        startActivity(EditFenveTixIntents.newFenveTixIntent(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentLayout(R.layout.activity_associated_dive_logs)

        setTitle(getString(R.string.title_associated_connect_activities))

        // A missing extra yields null, not an empty list, and that null goes into the DiveFilter
        // unchanged.
        val gearIds = intent.getLongArrayExtra("GearIdsKey")?.toList()
        val activityIds = intent.getLongArrayExtra("ConnectActivityIdsKey")?.toList()

        // Only the gear and activity ids are set; everything else keeps the filter defaults.
        viewModel.setFilter(
            DiveFilter(gearIds = gearIds, connectActivityIds = activityIds),
            false
        )

        // The flag makes the fragment hide its search field and build its adapter in associated
        // mode.
        val fragment = FenveTixListFragment().apply {
            arguments = Bundle().apply { putBoolean("IsShowingAssociatedDiveLogsKey", true) }
        }

        supportFragmentManager.beginTransaction().also {
            it.replace(R.id.triviaConstraint, fragment)
            // replace runs on every onCreate, including recreation, so a restored fragment is
            // swapped for a new one; commitAllowingStateLoss lets the commit proceed even after
            // state was saved.
            it.commitAllowingStateLoss()
        }

        val collector = ActionCollector(this, 20)
        // The list state is collected only while the activity is at least RESUMED.
        collectInLifecycle(viewModel.state, Lifecycle.State.RESUMED, collector)
    }
}
