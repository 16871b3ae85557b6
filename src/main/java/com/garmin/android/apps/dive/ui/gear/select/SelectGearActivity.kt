/*
 * Shows a searchable list of active gear and returns the chosen GearSummary items to the caller.
 * onCreate takes an optional dive from DeepCopyCache, builds SelectGearAdapter with the
 * preselected gear from the intent and starts a cached load; swipe-to-refresh reloads without
 * cache. Gear made in the gear-type picker comes back through onActivityResult and is selected and
 * prepended. Save either returns the selection at once or, when a dive must be updated and its
 * gear changed, patches the dive first and returns the selection only after the patch succeeds.
 */
package com.garmin.android.apps.dive.ui.gear.select

import com.garmin.android.apps.dive.util.RequestCodeGenerator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.ActivitySelectGearBinding
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.SearchField
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import app.auth4.LiveDataObserver
import app.dive.util3.DeepCopyCache
import com.garmin.android.apps.dive.util.addMenuItem

/**
 * Gear selection
 */
class SelectGearActivity : BaseActivity() {

    internal lateinit var mBinding: ActivitySelectGearBinding
    internal lateinit var mAdapter: SelectGearAdapter
    val searchField: SearchField get() = mBinding.selectGearSearchField
    val recyclerView: RecyclerView get() = mBinding.selectGearRecyclerView

    /**
     * Set only in onCreate from DeepCopyCache. It stays null when no dive was passed, and then
     * Save never patches.
     */
    private var diveDetail: DiveDetail? = null

    /** The request code under which a gear made from the gear-type picker comes back. */
    val selectGearTypeRequestCode: Int
        get() = gearRequestCode

    companion object {
        /**
         * Id of the Save menu item, generated once per process and matched in
         * onOptionsItemSelected.
         */
        internal val menuItemId = View.generateViewId()
        // Drawn once per process, so a re-created activity still matches the picker's result.
        private val gearRequestCode = RequestCodeGenerator.nextRequestCode()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picker results change neither the selection nor the list.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            gearRequestCode -> {
                if (data != null) {
                    val gear: Gear? = data.getParcelableExtra("Gear")
                    gear?.let {
                        val summary = GearSummary.fromGear(gear)
                        // Add gear to the selection
                        mAdapter.selectedGear.add(summary)
                        // Add gear to the beginning of gear list
                        val gearList = mAdapter.state.gear?.toMutableList()
                        // The gear list is null until the first load finishes. In that case the
                        // new gear is selected but not added to the shown list.
                        if (gearList != null) {
                            gearList.add(0, summary)
                            mAdapter.updateGear(this, gearList)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = setContentLayout(R.layout.activity_select_gear, ActionBarHomeType.Close)
        mBinding = ActivitySelectGearBinding.bind(view)

        title = getString(R.string.lbl_Gear)
        searchField.minCharsToStartSearch = 0

        // A missing entry, or one of another type, leaves diveDetail null through the safe cast.
        diveDetail = DeepCopyCache.take("selectGearDetailKey") as? DiveDetail
        val hasDiveDetail = intent.getBooleanExtra("hasDetailToPatchKey", false)
        // When the intent says a dive is to be patched but none arrived, the activity closes at
        // once, and mAdapter is never set on this path.
        if (hasDiveDetail && diveDetail == null) {
            finish()
        } else {
            val intentSelectedGearList = intent.getParcelableArrayExtra("SelectedGearKey")
            // Only the GearSummary entries of the parcelable array are kept; a missing extra gives
            // a null preselection.
            val currentGear = intentSelectedGearList?.filterIsInstance<GearSummary>()?.let { ArrayList(it) }
            mAdapter = SelectGearAdapter(this, this, currentGear)
            recyclerView.adapter = mAdapter
            recyclerView.layoutManager = mAdapter.createLayoutManager(this)
            // Touching the list drops search focus. Returning false leaves the touch for the
            // RecyclerView to scroll and click.
            recyclerView.setOnTouchListener { _, _ ->
                searchField.clearFocus()
                false
            }
            mBinding.selectGearSwipeRefreshLayout.setOnRefreshListener { launchGearRefresh(false) }

            // Renders with a null gear list first. The Add row and, when the repository reports a
            // stale list, three placeholders show while the cached load runs.
            mAdapter.updateGear(this, null)
            launchGearRefresh(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.addMenuItem(this, menuItemId, 0, getString(R.string.btn_Save), DisplayOption.Fit)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            menuItemId -> {
                val selectedGear = mAdapter.getDisplayItems()
                // Returns the selection as an array extra and closes. It runs either right away or
                // after a successful patch.
                val gearAction = {
                    // Typed as GearSummary so it goes out as the Parcelable array the editor reads.
                    setResult(Activity.RESULT_OK, Intent().putExtra("SelectedGearKey", selectedGear.filterIsInstance<GearSummary>().toTypedArray()))
                    finish()
                }

                val originalDiveDetail = diveDetail?.asPatchableDetail()
                val hasDiveDetail = intent.getBooleanExtra("hasDetailToPatchKey", false)
                // Patch only when the intent asked for it, a dive arrived and its gear differs
                // from the display items. An unchanged selection, for example, returns the list
                // without any network call.
                if (hasDiveDetail && originalDiveDetail != null && originalDiveDetail.diveGears != selectedGear) {
                    // Launch a patch request to update the existing dive. On success, run the gear action
                    setComposeVisible(true)
                    // The patch runs asynchronously, so true is returned at once and the activity
                    // finishes later from gearAction. patchDiveAndRun resets setComposeVisible to
                    // false whatever the outcome.
                    launchDivePatch(gearAction, originalDiveDetail)
                } else {
                    // Finish
                    gearAction()
                    return true
                }
            }
            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()

        // Registered again on each resume; every new search text is passed to the adapter.
        LiveDataObserver.observeFresh(searchField.getSearchText(), this) { searchText ->
            mAdapter.updateSearchText(this, searchText)
        }
    }
}
