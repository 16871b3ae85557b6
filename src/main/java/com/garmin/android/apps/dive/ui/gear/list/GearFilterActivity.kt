/*
 * Lets the user edit a GearFilter that arrives in the FilterKey extra and returns the edited
 * filter as the activity result. GearFilterSupplier builds the lazy type list, adapters and view
 * model from this activity, each picked by a number. The view model holds the filter in
 * MutableLiveData and derives the gear type, sort and maintenance streams from it. Observers
 * started in onStart push those streams back into the adapters. Saving fills empty gear types with
 * all valid types, sets RESULT_OK and finishes, while home and the finish button go through
 * onBackPressed.
 */
package com.garmin.android.apps.dive.ui.gear.list

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.chips.SelectItemListAdapter
import app.chips.SelectableChipAdapter
import app.auth4.LiveDataObserver
import app.gear.list.GearFilterObserver
import app.gear.list.GearFilterSupplier
import app.viewbinding.GearFilterActivityBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearFilter
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.util.MenuUtils

/**
 * A simple [com.garmin.android.apps.dive.ui.BaseActivity] to allow the user to select which gear types they want to display.
 */
class GearFilterActivity : BaseActivity() {

    companion object {
        /**
         * Because it lives in the companion, the id is generated once per process, so menu
         * creation and click handling compare the same value.
         */
        private val saveMenuId: Int = View.generateViewId()
    }

    internal lateinit var mBinding: GearFilterActivityBinding

    private val filter: GearFilter? by lazy {
        intent.getParcelableExtra<GearFilter>("FilterKey")
    }

    /** The valid gear types in the order the gear type chips show them. */
    internal val sortedGearTypeValues: Lazy<List<GearType>> = lazy {
        @Suppress("UNCHECKED_CAST")
        (GearFilterSupplier(this, 0).invoke() as List<GearType>)
    }

    /**
     * Created on first access in onCreate; the onStart observers later update its selection.
     */
    internal val gearTypeAdapter by lazy {
        GearFilterSupplier(this, 3).invoke() as SelectableChipAdapter
    }

    internal val sortAdapter by lazy {
        GearFilterSupplier(this, 2).invoke() as SelectItemListAdapter
    }

    /** Comes from the activity's ViewModelProvider, seeded with the intent's filter. */
    internal val viewModel: GearFilterViewModel by lazy {
        GearFilterSupplier(this, 1).invoke() as GearFilterViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before any listener below touches a view.
        mBinding = GearFilterActivityBinding.bind(setContentLayout(R.layout.activity_gear_filter, ActionBarHomeType.Close))

        setTitle(getString(R.string.gear_filter_title))

        mBinding.gearTypeRecyclerView.adapter = gearTypeAdapter
        mBinding.gearTypeRecyclerView.layoutManager = gearTypeAdapter.createLayoutManager(this)

        mBinding.divesSortRecyclerView.adapter = sortAdapter
        mBinding.divesSortRecyclerView.layoutManager = sortAdapter.createLayoutManager(this)

        // This changes the field on the current filter object in place without setting a new
        // value, so the toggle does not notify observers of filterLiveData. When the value is
        // null, the toggle does nothing.
        mBinding.gearType.toggleButton.setOnCheckedChangeListener { _, isChecked ->
            // Checked keeps only gear that needs maintenance; unchecked (null) shows all gear.
            viewModel.filterLiveData.value?.havingProblems = if (isChecked) {
                true
            } else {
                null
            }
        }
        mBinding.finishButton.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Adds the save item to the options menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val text = getString(R.string.menu_text_save)
        MenuUtils.createMenu(menu = menu, context = this, id = saveMenuId, title = text, displayOption = MenuUtils.DisplayOption.Fit)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every branch ends at the return true below, including the else branch after super runs,
        // so each item is reported as handled.
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            saveMenuId -> {
                // For example, saving with no gear type chips selected stores
                // GearType.getAllValidGearTypes().
                if (viewModel.filterLiveData.value?.gearTypes.isNullOrEmpty()) {
                    viewModel.filterLiveData.value?.gearTypes = GearType.getAllValidGearTypes()
                }
                val result = Intent()
                // The cast lets the filter be put as a Parcelable extra; a null value puts null
                // under FilterKey.
                result.putExtra("FilterKey", viewModel.filterLiveData.value as Parcelable?)
                setResult(RESULT_OK, result)
                finish()
            }
            else -> super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun onStart() {
        super.onStart()

        // Each gear type maps to its index in sortedGearTypeValues; a type missing from that list
        // maps to -1, and a null list selects nothing.
        LiveDataObserver.observeFresh(viewModel.gearTypesLiveData, this) { gearTypes ->
            gearTypeAdapter.updateSelection(gearTypes.orEmpty().map { sortedGearTypeValues.value.indexOf(it) })
        }
        // positions must not be null here, because the !! throws otherwise.
        LiveDataObserver.observeFresh(viewModel.sortOrderLiveData, this) { positions -> sortAdapter.updateSelection(positions!!) }
        // The needs-maintenance toggle shows the search value, and the menu is rebuilt whenever it emits.
        LiveDataObserver.observeFresh(viewModel.searchLiveData, this) { GearFilterObserver(this, 2).onChanged(it); invalidateOptionsMenu() }
    }
}
