/*
 * Hosts a screen for editing the gas list of one dive, built from a DiveDetail that comes from
 * EditFenveTixViewModel or, failing that, from the launching intent. The detail is shown in a
 * RecyclerView through an EditFenveTixAdapter limited to the Gas group. Gas rows call back through
 * EditDiveListener, and addGas or showErrorResource open AddGasFragment with the detail placed in
 * DeepCopyCache. When the fragment posts its "AddGasFragment" result, the activity rereads the
 * view model's detail and redraws the list. The Save menu item is enabled from
 * hasUnsavedChanges(), and Close asks for confirmation while unsaved changes exist.
 */
package com.garmin.android.apps.dive.ui.divelogs

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ConstraintRecyclerBinding2
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixGroup
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import com.garmin.android.apps.dive.video.VideoMetadata
import com.garmin.ui.pickers.IGenericListItem
import app.dive.util3.DeepCopyCache
import com.garmin.android.apps.dive.util.addMenuItem
import dialogs.UnsavedChangesDialog
import app.fenvetix.edit.FenveTixItemTouchCallback
import app.fenvetix.edit.EditDiveListener
import app.fenvetix.edit.EditFenveTixAdapter
import app.auth4.LiveDataObserver
import app.clicks.ObserverRouter
import app.measurement.Measurement
import handlers.DeviceBackUpClickHandler

/**
 * Only showPicker, showErrorResource and addGas of the EditDiveListener callbacks do anything
 * here; every other override returns Unit.
 */
class EditGasesActivity : BaseActivity(), EditDiveListener {

    /**
     * viewModels() scopes the view model to this activity, so its current detail and draft outlive
     * configuration changes while the intent extras are reread each time.
     */
    val viewModel: EditFenveTixViewModel by viewModels()
    lateinit var mBinding: ConstraintRecyclerBinding2

    lateinit var mListAdapter: EditFenveTixAdapter

    companion object {
        /**
         * Generated once, when the companion is initialised, so onCreateOptionsMenu and
         * onOptionsItemSelected always compare against the same id.
         */
        @IdRes
        val optionMenuItemId = View.generateViewId()
    }

    val recyclerView: RecyclerView
        get() = mBinding.listView

    /**
     * Returns null when there is no intent or no "DiveDetailKey" extra.
     */
    fun getDiveDetailFromIntent(): DiveDetail? {
        return intent?.let { IntentCompat.getParcelableExtra(it, "DiveDetailKey", DiveDetail::class.java) }
    }

    fun getOfflineDiveState(): OfflineDiveState? {
        return intent?.let {
            // The typed getSerializableExtra overload exists only from API 33; older releases use
            // the untyped call, where the as? cast turns a wrong type into null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("OfflineDiveStateKey", OfflineDiveState::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("OfflineDiveStateKey") as? OfflineDiveState
            }
        }
    }

    fun getOfflineTimestamp(): Long? {
        return intent?.let {
            // A missing extra reads as 0, so only positive values count: 42 returns 42, while an
            // absent extra, 0 or -5 all return null.
            val timestamp = it.getLongExtra("OfflineTimestampKey", 0L)
            if (timestamp > 0) timestamp else null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = setContentLayout(R.layout.constraint_list, ActionBarHomeType.Close)
        // Fails onCreate at once with the resource name if the layout lacks the recycler view.
        val editGasesRecyclerView =
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.edit_gases_recycler_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.edit_gases_recycler_view)
                )
        // The cast throws if the layout root is not a ConstraintLayout.
        mBinding = ConstraintRecyclerBinding2(view as ConstraintLayout, editGasesRecyclerView, 2)
        setTitle(getString(R.string.dive_add_gas))

        // With a focus group only the gas rows are built, so no group needs to stay expanded.
        mListAdapter = EditFenveTixAdapter(
            this, this, emptyList(), isEditable = true, offlineState = getOfflineDiveState(), group = EditFenveTixGroup.Gas
        )

        // The touch callback receives the adapter, so it must be attached after mListAdapter
        // exists.
        ItemTouchHelper(
            FenveTixItemTouchCallback(this, mListAdapter)
        ).attachToRecyclerView(recyclerView)

        // Show the view model's current detail, falling back to the one passed in the intent
        mListAdapter.diveDetail = viewModel.getCurrentDetail() ?: getDiveDetailFromIntent()

        // The draft is seeded from the intent's detail even when the list above is showing the
        // view model's current detail.
        viewModel.saveDraft(getDiveDetailFromIntent())

        recyclerView.adapter = mListAdapter
        recyclerView.layoutManager = mListAdapter.createLayoutManager(this)

        // Runs after the adapter and layout manager are set, so the rebuilt rows land in a
        // configured list.
        mListAdapter.refreshItems(this)
        getOfflineTimestamp()?.let {
            // diveId is changed only when the intent carries a positive offline timestamp.
            viewModel.diveId = it
        }

        LiveDataObserver.observeFresh(
            viewModel.hasChangesFlow.asLiveData(viewModel.viewModelScope.coroutineContext),
            this
        ) {
            // Each hasChangesFlow emission rebuilds the menu, so the Save item's enabled state follows
            // hasUnsavedChanges().
            invalidateOptionsMenu()
        }
        // The save's progress, error dialog and close once saved
        LiveDataObserver.observeFresh(viewModel.saveStatusFlow.asLiveData(viewModel.viewModelScope.coroutineContext), this, ObserverRouter(this, 14))

        // Set up fragment result listener for when AddGasFragment completes
        supportFragmentManager.setFragmentResultListener(
            "AddGasFragment",
            this
        ) { _, _ ->
            // Gas was added or updated in AddGasFragment; refresh the shown detail
            val refreshedDetail = viewModel.getCurrentDetail() ?: getDiveDetailFromIntent()
            // If neither the view model nor the intent has a detail, the result is ignored and the
            // list stays as it was.
            if (refreshedDetail != null) {
                viewModel.setDetail(refreshedDetail)
                mListAdapter.diveDetail = refreshedDetail
                invalidateOptionsMenu()
            }
        }

    }

    override fun updateTextItem(item: EditDiveDetailItem?, text: String) = Unit
    override fun updateValue(row: EditDiveDetailItem, value: Measurement?) = Unit
    override fun showPicker(list: List<*>?, result: DeviceBackUpClickHandler?) {
        // Tries the current detail, then the intent's detail, then the draft's deepCopy, and
        // returns without changes if all three are null.
        val detail = viewModel.getCurrentDetail() ?: getDiveDetailFromIntent()
            ?: viewModel.getDraftDetail()?.deepCopy ?: return

        // The gases list is replaced outright.
        @Suppress("UNCHECKED_CAST")
        detail.equipment.gases = list as List<Gas>
        mListAdapter.diveDetail = detail
        // The view model receives the same instance the adapter shows; the menu is then rebuilt so
        // Save reflects the new change state.
        viewModel.setDetail(detail)
        invalidateOptionsMenu()
    }

    override fun setWaterType(water: DiveEnvironment.WaterType?, customSaltWaterDensity: Float?) = Unit
    override fun setItemVisible(i: Int, visible: Boolean) = Unit
    override fun setItemEnabled(row: EditDiveDetailItem?, enabled: Boolean) = Unit
    override fun onItemSelected(item: EditDiveDetailItem?, selected: IGenericListItem?): Unit = Unit
    override fun clearErrors() = Unit
    override fun onItemClick(row: EditDiveDetailItem?) = Unit
    override fun setGearList(gear: ArrayList<*>?) = Unit

    override fun showErrorResource(messageId: Int) {
        // messageId is compared with EditFenveTixGroup.Gas.ordinal, so only that value opens the
        // gas sheet and any other value is ignored.
        val detail = viewModel.getCurrentDetail() ?: getDiveDetailFromIntent() ?: return
        when (messageId) {
            EditFenveTixGroup.Gas.ordinal -> {
                val offlineDiveState = getOfflineDiveState()
                val offlineTimestamp = getOfflineTimestamp()
                // The detail goes through DeepCopyCache under this key instead of the Bundle. No
                // "GasIndexKey" is put, unlike in addGas.
                DeepCopyCache.put("AddGasActivity+DetailKey", detail)
                AddGasFragment().apply {
                    arguments = Bundle().apply {
                        EditFenveTixSheetFragment.putFenveTixArgs(this, null, null, offlineTimestamp)
                        putBoolean("SaveResultKey", false)
                        putSerializable("OfflineDiveStateKey", offlineDiveState)
                        putBoolean("IsEditingFromDetailsPage", false)
                    }
                }.let { fragment ->
                    fragment.show(supportFragmentManager, fragment.tag)
                }
            }
        }
    }

    override fun addGas(gas: Gas?) {
        val detail = viewModel.getCurrentDetail() ?: getDiveDetailFromIntent() ?: return
        // indexOf gives -1 when gas is null or not in the list, and that -1 is passed on as
        // "GasIndexKey".
        val gasIndex = detail.equipment.gases.indexOf(gas)

        val offlineDiveState = getOfflineDiveState()
        val offlineTimestamp = getOfflineTimestamp()

        // Same hand-off as showErrorResource: cached detail, offline state, timestamp, and both
        // boolean flags false.
        DeepCopyCache.put("AddGasActivity+DetailKey", detail)
        AddGasFragment().apply {
            arguments = Bundle().apply {
                EditFenveTixSheetFragment.putFenveTixArgs(this, null, null, offlineTimestamp)
                putInt("GasIndexKey", gasIndex)
                putBoolean("SaveResultKey", false)
                putSerializable("OfflineDiveStateKey", offlineDiveState)
                putBoolean("IsEditingFromDetailsPage", false)
            }
        }.let { fragment ->
            fragment.show(supportFragmentManager, fragment.tag)
        }
    }
    override fun addGear(gear: GearSummary) = Unit

    override fun saveNotes(notes: String?, isLogPage: Boolean) = Unit

    override fun showMessage(message: String?) = Unit

    override fun navigateBack() = Unit

    override fun showLoading() = Unit

    override fun refreshAll() = Unit

    override fun playVideo(metadata: VideoMetadata?) = Unit

    /**
     * Runs again after each invalidateOptionsMenu(), which is how the Save item's enabled state is
     * refreshed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.addMenuItem(
            this,
            optionMenuItemId,
            0,
            getString(R.string.button_save),
            DisplayOption.Fit
        ).also { it.isEnabled = viewModel.hasUnsavedChanges() }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            optionMenuItemId -> {
                // The outcome arrives through the saveStatusFlow observer set up in onCreate, not
                // through this call.
                viewModel.saveDive(this, getOfflineDiveState())
            }

            android.R.id.home -> {
                // The home button is the Close action set in onCreate. With unsaved changes, the
                // activity finishes only from the dialog's callback.
                if (viewModel.hasUnsavedChanges()) {
                    UnsavedChangesDialog(this) {
                        finish()
                    }
                } else {
                    finish()
                }
            }

            else -> super.onOptionsItemSelected(item)
        }
        // Returns true for every item, including those passed to super in the else branch.
        return true
    }

}
