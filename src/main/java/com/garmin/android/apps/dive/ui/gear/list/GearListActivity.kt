/*
 * Hosts two tabbed GearListFragment pages backed by GearListViewModel, with add and filter menu
 * actions. Taps on gear, the add action and the filter action open child activities under request
 * codes. onActivityResult matches those codes and updates the view model's summaries or filter. A
 * local broadcast receiver, registered in onCreate and removed in onDestroy, refreshes the list
 * whenever gear changes elsewhere. LiveData observers started in onStart show or hide the pager,
 * report errors and rebuild the options menu.
 */
package com.garmin.android.apps.dive.ui.gear.list

import com.garmin.android.apps.dive.util.RequestCodeGenerator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import app.binding.LayoutBinding
import certifications.ui.BackPressCallback
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearFilter
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailActivity
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import com.google.android.material.tabs.TabLayout
import app.gear.edit.SelectGearTypeIntentBuilder
import app.gear.list.GearBroadcastReceiver
import app.gear.list.GearIntentHandler
import app.gear.list.GearListListener
import app.gear.list.GearOnboardingCheck
import app.gear.list.GearTabPageListener
import extensions.isDestination
import app.gear.list.createGearWithDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.auth4.LiveDataObserver
import com.garmin.android.apps.dive.util.MenuIcon
import com.garmin.android.apps.dive.util.addMenuItem
import app.dive.callbacks.FenveTixPagerAdapter
import utils.DiveUtils.Companion.launchStartupActivity
import views.setVisible
import app.dive.util3.MessageUtil

class GearListActivity : BaseActivity(), GearListListener {
    companion object {
        /**
         * Both menu IDs are generated at runtime. The same values add the items, dispatch clicks
         * in onOptionsItemSelected and find the filter item in onPrepareOptionsMenu.
         */
        @IdRes val addMenuItemId = View.generateViewId()
        @IdRes val filterMenuItemId = View.generateViewId()
        /**
         * onActivityResult tells results apart by these three codes. They are drawn once per
         * process, so a re-created activity still matches its children's results.
         */
        private val detailRequestCode = RequestCodeGenerator.nextRequestCode()
        private val addGearRequestCode = RequestCodeGenerator.nextRequestCode()
        private val filterRequestCode = RequestCodeGenerator.nextRequestCode()
    }

    private lateinit var mBinding: LayoutBinding
    /** The pages follow GearTabType's order: in-use gear first, retired gear second. */
    internal val firstTab by lazy { createTab(GearTabType.InUse) }
    val secondTab by lazy { createTab(GearTabType.Retired) }
    private val tabFragments by lazy { listOf(firstTab, secondTab) }
    private val viewModel: GearListViewModel by viewModels()
    /**
     * Ensures the add-gear screen requested by the launch intent opens only once. It is saved and
     * restored, so re-creating the activity does not open it again.
     */
    private var hasGearShown = false
    private var hasCheckedPermission = false
    /**
     * Every gear-change broadcast triggers a refresh without local data, whatever the payload.
     */
    private val broadcastReceiver = GearBroadcastReceiver().apply {
        onGearChanged = { _, _, _, _ ->
            viewModel.refresh(false)
        }
    }

    /**
     * The callback records that the permission was asked about, whether or not it was granted. The
     * flag survives re-creation through onSaveInstanceState.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            hasCheckedPermission = true
        }

    /**
     * The fragment learns its tab from the enum ordinal under "TypeKey", so the order of
     * GearTabType entries decides which list each page shows.
     */
    private fun createTab(type: GearTabType) = GearListFragment().apply {
        arguments = Bundle().apply { putInt("TypeKey", type.ordinal) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When hasExpiredConsent() returns false, the startup activity takes over and onCreate
        // returns before any layout, receiver or view model work happens.
        if (!hasExpiredConsent()) {
            startActivity(launchStartupActivity(this))
            finish()
            return
        }

        // The casts below show that the binding's first view is the TabLayout and its second is
        // the ViewPager.
        mBinding = LayoutBinding.bindPagedTabs(setContentLayout(R.layout.activity_gear_list))
        title = getString(R.string.drawerGear)

        (mBinding.second as ViewPager).adapter =
            FenveTixPagerAdapter(supportFragmentManager, tabFragments, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        (mBinding.first as TabLayout).setupWithViewPager(mBinding.second as ViewPager)
        (mBinding.second as ViewPager).addOnPageChangeListener(GearTabPageListener(this))

        // A view model that already holds summaries after re-creation is not reloaded. Only the
        // first creation loads, including local data.
        if (viewModel.currentSummaries == null) {
            viewModel.refresh(includeLocal = true)
        }
        hasGearShown = savedInstanceState?.getBoolean("HasGearShown") ?: false
        // Without saved state, the value already set by the permission callback is kept.
        hasCheckedPermission = savedInstanceState?.getBoolean("hasCheckedPermission") ?: hasCheckedPermission

        if (intent.getBooleanExtra("LaunchAddGearOnListStartupKey", false) && !hasGearShown) {
            hasGearShown = true
            this.startActivityForResult(SelectGearTypeIntentBuilder.buildIntent(this, null), addGearRequestCode)
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, GearBroadcastReceiver.intentFilter)

        // The onboarding check runs off the main thread, independent of this activity's lifecycle.
        GlobalScope.launch(Dispatchers.Default) {
            GearOnboardingCheck(this@GearListActivity).check()
        }

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 3))
    }

    override fun onStart() {
        super.onStart()
        // The pager is hidden while the result is null or empty, for example before the first load
        // or when a filter matches no gear.
        LiveDataObserver.observeFresh(viewModel.summariesState, this) { state ->
            (mBinding.second as ViewPager).setVisible(!state?.result.isNullOrEmpty())
        }

        LiveDataObserver.observeFresh(viewModel.errors, this) { error ->
            MessageUtil.showErrorMessage(this, error as? Throwable)
        }

        // Any change to the gear list invalidates the menu, so onPrepareOptionsMenu recomputes the
        // filter icon.
        LiveDataObserver.observeFresh(viewModel.allGears, this) {
            invalidateOptionsMenu()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Order 0 and 1 place the add action before the filter action.
        menu.addMenuItem(
            this,
            addMenuItemId,
            0,
            getString(R.string.add),
            DisplayOption.Fit,
            MenuIcon(R.drawable.ic_add, null)
        )
        menu.addMenuItem(
            this,
            filterMenuItemId,
            1,
            getString(R.string.gear_list_filter_menu_content_description),
            DisplayOption.Fit,
            MenuIcon(R.drawable.filter, null)
        )
        return true
    }

    override fun onAddGear() {
        this.startActivityForResult(SelectGearTypeIntentBuilder.buildIntent(this, null), addGearRequestCode)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // When this screen was opened directly as the "gearList" destination, Up clears
                // the task and opens MainActivity on its More tab. Otherwise Up acts as Back.
                if (intent.isDestination("gearList")) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("DefaultTabKey", MainActivity.Tab.More.ordinal)
                    finishAffinity()
                    startActivity(intent)
                } else {
                    onBackPressed()
                }
            }
            addMenuItemId -> {
                this.startActivityForResult(SelectGearTypeIntentBuilder.buildIntent(this, null), addGearRequestCode)
            }
            filterMenuItemId -> {
                val filter = viewModel.filter
                // A filter that selects every valid gear type is sent with gearTypes set to null.
                if (filter.gearTypes == GearType.getAllValidGearTypes()) {
                    filter.gearTypes = null
                }
                val intent = Intent(this, GearFilterActivity::class.java)
                intent.putExtra("FilterKey", filter)
                startActivityForResult(intent, filterRequestCode)
            }
        }
        // Returns true for every item, including ones not handled above.
        super.onOptionsItemSelected(item)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // A solid icon and a "remove filter" description mark an applied filter.
        @DrawableRes val favoriteIcon = if (viewModel.filter.isFilterApplied()) R.drawable.filter_solid else R.drawable.filter
        menu.findItem(filterMenuItemId)?.let {
            it.setIcon(favoriteIcon)
            val contentDescription = if (viewModel.filter.isFilterApplied()) R.string.gear_list_remove_filter_menu_content_description else R.string.gear_list_filter_menu_content_description
            it.contentDescription = getString(contentDescription)
        }
        return true
    }

    override fun onGearSelected(gearSummary: GearSummary) {
        val intent = Intent(this, GearDetailActivity::class.java)
        intent.putExtra("GearSummaryKey", gearSummary)
        intent.putExtra("IsDiveLinkedKey", false)
        startActivityForResult(intent, detailRequestCode)
    }

    /**
     * Removes the device from a copy of the current summaries and posts the copy. Nothing happens
     * if no summaries are loaded yet.
     */
    override fun onDeviceSelected(diveDevice: DiveDeviceInfo) {
        val newDeviceList = viewModel.currentSummaries?.toMutableList()
        newDeviceList?.apply {
            remove(diveDevice)
            viewModel.postSummaries(this)
        }
    }

    private fun showDeviceMessage(diveDevice: DiveDeviceInfo) {
        val message = getString(R.string.gearListGarminDeviceAlreadyAdded, diveDevice.productDisplayName ?: "")
        showMessageSnackbar(message)
    }

    /**
     * The device's entry is swapped for a gear summary built from it, so the list updates at once.
     * Gear creation then runs on a background dispatcher in the view model's scope.
     */
    override fun onDeviceRemoved(diveDevice: DiveDeviceInfo) {
        showDeviceMessage(diveDevice)
        viewModel.currentSummaries?.toMutableList()?.apply {
            remove(diveDevice)
            viewModel.insertSummary(this, GearSummary.fromGear(diveDevice.toGear()))
        }

        viewModel.viewModelScope.launch(Dispatchers.Default) {
            createGearWithDevice(diveDevice, viewModel, this@GearListActivity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed child results are ignored for all three request codes.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == detailRequestCode) {
            GearIntentHandler.applyResult(data, viewModel, true)
        } else if (requestCode == addGearRequestCode) {
            data?.getParcelableExtra<Gear>("Gear")?.also { addedGear ->
                val summary = GearSummary.fromGear(addedGear)

                // A detected device matches when its numeric serial, as a string, equals the
                // gear's serial, for example 1234 matching "1234". The matched device entry is
                // replaced by the new gear.
                if (addedGear.isGarminDiveComputer()) {
                    // An added dive computer replaces its entry in the list of detected devices
                    (viewModel.currentSummaries?.firstOrNull { (it as? DiveDeviceInfo)?.serialNumber?.toString() == addedGear.serialNumber } as? DiveDeviceInfo)?.also { deviceToRemove ->
                        viewModel.currentSummaries?.toMutableList()?.apply {
                            remove(deviceToRemove)
                            viewModel.insertSummary(this, summary)
                        }
                        showDeviceMessage(deviceToRemove)
                        // The early return keeps the summary from being inserted a second time by
                        // the general path below.
                        return
                    }
                }
                // Reached for any gear other than a matched dive computer. The summary is passed
                // without a list.
                viewModel.insertSummary(null, summary)
            }
        } else if (requestCode == filterRequestCode) {
            data?.getParcelableExtra<GearFilter>("FilterKey")?.also { filter ->
                if (viewModel.filter != filter) {
                    viewModel.filter = filter
                    viewModel.refresh(false)
                    invalidateOptionsMenu()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate. Without it, broadcasts would keep reaching a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read in onCreate. Note that "hasCheckedPermission"
        // differs in case from "HasGearShown".
        outState.putBoolean("HasGearShown", hasGearShown)
        outState.putBoolean("hasCheckedPermission", hasCheckedPermission)
        super.onSaveInstanceState(outState)
    }
}
