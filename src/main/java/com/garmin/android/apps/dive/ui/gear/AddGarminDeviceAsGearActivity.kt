/*
 * Shows the dive devices passed in the launching intent under "DevicesKey", lets the user select
 * rows, and returns the selected devices as the activity result. Selection changes and row clicks
 * only invalidate the options menu, so onPrepareOptionsMenu recomputes whether Save is enabled.
 * Selected positions are stored under "SelectedIndicesKey" when the activity is recreated and
 * handed back to the adapter in onCreate. On Save, each selected position is used as an index into
 * mDevices, so positions must match the order of mDevices.
 */
package com.garmin.android.apps.dive.ui.gear

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.LinearRecyclerBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.util.MenuUtils
import com.garmin.android.apps.dive.util.addMenuItem
import app.gear2.DeviceInfoAdapter
import app.clicks.EditRowSwipeCallback

class AddGarminDeviceAsGearActivity : BaseActivity() {

    private lateinit var mBinding: LinearRecyclerBinding
    /**
     * Devices in the order received from the intent; Save reads from this list by selected
     * position.
     */
    internal lateinit var mDevices: MutableList<DiveDeviceInfo>
    internal lateinit var mListAdapter: DeviceInfoAdapter

    /**
     * Reads through mBinding, so it may be used only after onCreate has assigned the binding.
     */
    val mRecyclerView: RecyclerView
        get() = mBinding.recyclerView

    /*
     *
     * @see     Activity.onCreate()
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = setContentLayout(
                layoutResId = R.layout.add_gear_devices,
                homeType = ActionBarHomeType.Close)
        // A layout without this recycler view fails at once with a message naming the missing view
        // ID.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.add_garmin_as_gear_recycler)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.add_garmin_as_gear_recycler))
        mBinding = LinearRecyclerBinding(view as LinearLayout, recyclerView, 0)

        title = getString(R.string.gear_list_connected_devices)

        // get Garmin devices from intent
        mDevices = (intent.getParcelableArrayListExtra<DiveDeviceInfo>("DevicesKey")
                ?: throw IllegalAccessException("Null devicesKey from intent")).toMutableList()
        // preselected items
        val selections = savedInstanceState?.getIntegerArrayList("SelectedIndicesKey")?.toList() ?: emptyList()
        // adapter for the list of garmin devices
        val onClick = { _: Int ->
            invalidateOptionsMenu()
        }
        // Returning from an options-menu callback here would be wrong; invalidating forces
        // onPrepareOptionsMenu to rerun.
        val onSelectionChanged = {
            invalidateOptionsMenu()
        }
        // The adapter gets a copy of mDevices plus the restored indices, which are empty on first
        // launch.
        mListAdapter = DeviceInfoAdapter(this, ArrayList(mDevices), selections, onSelectionChanged, onClick)

        // allow swipe gestures on the rows
        val swipeCallback = EditRowSwipeCallback(this,
                mListAdapter,
                ItemTouchHelper.START or ItemTouchHelper.END)
        // Rows can be swiped toward either the start or the end edge.
        ItemTouchHelper(swipeCallback).attachToRecyclerView(mRecyclerView)

        // set adapter first, then layout manager
        mRecyclerView.adapter = mListAdapter
        mRecyclerView.layoutManager = mListAdapter.createLayoutManager(this)
    }

    /*
     *
     * @see     Activity.onOptionsItemSelected()
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every branch, including the super fallback, ends at the return below, so each item is
        // reported as handled.
        when (item.itemId) {
            android.R.id.home -> {
                // respond to tap on home icon
                this.onBackPressed()
            }

            // For example, with three devices and positions 0 and 2 selected, the first and third
            // devices are returned under "DevicesKey".
            SAVE_MENU_ITEM_ID -> {
                val intent = Intent()
                intent.putParcelableArrayListExtra(
                        "DevicesKey", ArrayList(mListAdapter.selection.selectedPositions.toList().map {
                    mDevices[it]
                })
                )

                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    /*
     *
     * @see     Activity.onCreateOptionsMenu()
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.addMenuItem(this,
                SAVE_MENU_ITEM_ID,
                0,
                getString(R.string.menu_save),
                MenuUtils.DisplayOption.Fit)

        return true
    }

    /*
     *
     * @see     Activity.onPrepareOptionsMenu()
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Save stays disabled while nothing is selected, and nothing happens when the menu is
        // null.
        menu?.findItem(SAVE_MENU_ITEM_ID)?.isEnabled = mListAdapter.selection.selectedPositions.toList().isNotEmpty()

        return super.onPrepareOptionsMenu(menu)
    }

    /*
     *
     * @see     Activity.onSaveInstanceState()
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Only indices are kept; they are valid only while the intent's device list keeps the same
        // order.
        outState.putIntegerArrayList("SelectedIndicesKey", ArrayList(mListAdapter.selection.selectedPositions.toList()))
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Generated once per process when the class loads, so it does not clash with other
         * generated IDs.
         */
        val SAVE_MENU_ITEM_ID: Int = View.generateViewId()
    }
}
