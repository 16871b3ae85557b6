/*
 * Lists the gear linked to a dive, lets the user add gear or open a gear's details, and returns
 * the changed gear list to the caller. onCreate takes a DiveDetail from IntentExtras, keeps its
 * deepCopy as a baseline, and inserts a gear list fragment for the associated tab. Gear changes
 * arrive by two paths: the view model's live data, observed from onResume, and the result of the
 * select-gear screen. Both paths replace mDetail with a copy carrying the new gears and recompute
 * hasChanges against the baseline. finish puts the gear array into the result only when hasChanges
 * is set.
 */
package com.garmin.android.apps.dive.ui.gear.list

import com.garmin.android.apps.dive.util.RequestCodeGenerator
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailActivity
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption

import cp.MenuHelper

import i7.DiveDataState
import i7.IntentExtras

import im.GearListFactory

import ua.LiveDataUtils

import app.gear.list.GearListListener
import x5.GearResultHandler

class AssociatedGearListActivity : BaseActivity(), GearListListener {
    /**
     * Baseline for hasChanges, set once in onCreate and never reassigned.
     */
    lateinit var mOriginalDetail: DiveDetail
    lateinit var mDetail: DiveDetail

    /**
     * Uses list equality, so reverting to the original gears clears it again.
     */
    var hasChanges: Boolean = false

    /**
     * onActivityResult matches this and selectGearRequestCode to tell the two launched screens
     * apart.
     */
    val gearDetailRequestCode = RequestCodeGenerator.nextRequestCode()
    val viewModel: GearListViewModel by lazy {
        ViewModelProvider(this).get(GearListViewModel::class.java)
    }
    val selectGearRequestCode = RequestCodeGenerator.nextRequestCode()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_associated_gear_list)

        title = getString(R.string.gear)

        // Obtain the detail
        val detail = IntentExtras.get("associatedGearDetailKey") as? DiveDetail
        // Finishing here leaves both lateinit fields unset. The finish override only reads mDetail
        // when hasChanges is true, and it is still false at this point, so that read never
        // happens.
        if (detail == null) {
            finish()
            return
        } else {
            mDetail = detail
            mOriginalDetail = detail.deepCopy
        }

        // Insert the gear list fragment
        val fragment = GearListFactory.newGearListFragment(GearTabType.Associated, mDetail.gears)
        supportFragmentManager.beginTransaction().run {
            replace(R.id.associated_gear_list_fragment, fragment)
            // This commits even if the activity state has already been saved.
            commitAllowingStateLoss()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        MenuHelper.addMenuItem(menu, this, addMenuItemId, 0, getString(R.string.add), DisplayOption.Fit)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The method returns true for every item, including items handed to super.
        if (item.itemId == addMenuItemId) {
            // Launch Select Gear Activity
            val intent = GearListFactory.newSelectGearIntent(this, mDetail, mDetail.gears)
            startActivityForResult(intent, selectGearRequestCode)
        } else {
            super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun onResume() {
        super.onResume()

        // Keep the detail in step with the gear reported by the ViewModel
        LiveDataUtils.observe(viewModel.liveData, this) { gears ->
            mDetail = mDetail.copy(gears = gears)
            hasChanges = mOriginalDetail.gears != mDetail.gears
        }
    }

    override fun onRefresh() {
    }

    override fun onDeviceSelected(gear: DiveDeviceInfo) {
    }

    override fun onDeviceRemoved(gear: DiveDeviceInfo) {
    }

    override fun openGearDetail(gear: GearSummary) {
        val intent = Intent(this, GearDetailActivity::class.java).apply {
            putExtra("GearSummaryKey", gear)
            putExtra("IsDiveLinkedKey", true)
        }
        startActivityForResult(intent, gearDetailRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            gearDetailRequestCode -> {
                GearResultHandler.handleGearDetailResult(data, viewModel, false)
            }
            selectGearRequestCode -> {
                // If the extra is missing or the cast gives null, the method returns and leaves
                // mDetail and hasChanges unchanged.
                val selectedGears = (
                    data?.getParcelableArrayExtra("SelectedGearKey")
                        ?.toList() as? List<GearSummary>
                    ) ?: return

                mDetail = mDetail.copy(gears = selectedGears)
                hasChanges = mOriginalDetail.gears != mDetail.gears

                // Show the new selection in the list
                viewModel.gearsState.value = DiveDataState(mDetail.gears)
            }
        }
    }

    override fun finish() {
        if (hasChanges) {
            val resultIntent = Intent()
            // The gears are sent as an array, and only when they differ from the baseline.
            resultIntent.putExtra("NewGearKey", mDetail.gears.toTypedArray())
            setResult(RESULT_OK, resultIntent)
        }

        super.finish()
    }

    companion object {
        /**
         * The id is generated once for the class and is shared by every instance of it.
         */
        val addMenuItemId = View.generateViewId()
    }
}
