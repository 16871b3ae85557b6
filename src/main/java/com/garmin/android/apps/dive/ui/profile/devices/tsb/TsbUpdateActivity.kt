/*
 * Lists the pending software updates for one TSB unit, taken from the intent, and lets the user
 * start or cancel their install. onCreate must run first: it sets mBinding, mTsb and mUpdates,
 * which the lazy view model, updateUi and the click handler all read. Whether an update is running
 * is read from the job TsbUpdateManager keeps for the unit id. The install runs in the view
 * model's scope, and its result goes into the view model's state flow. The observers, the button
 * and onResume all redraw through updateUi.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.ui.profile.devices.software.DeviceUpdateStatusView
import androidx.core.content.IntentCompat
import app.devicesetup.SwitchProvider
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.R
import garmin.xml.GarminDeviceXmlParser
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.NestedTsbActivity
import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar
import com.garmin.android.apps.dive.util.updates.UpdateManager.UpdateData
import app.devices3.DeviceBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import livedata.observeData
import tsb.ui.TsbUpdateObserver
import app.tsb.TsbUpdateManager
import app.device.update.SingletonPair
import app.device.update.UpdatingSoftwareState
import views.setVisible

class TsbUpdateActivity : NestedTsbActivity() {

    /**
     * Built on first access, so mTsb is not read while the activity is being constructed.
     */
    val viewModel by lazy { SwitchProvider(this, 4)() as TsbUpdateViewModel }

    /**
     * Set once in onCreate; the view getters below cast its fields and fail if read before that.
     */
    lateinit var mBinding: DeviceBinding
    lateinit var mTsb: Tsb

    /** The views that the binding holds, by their ids in activity_device_update. */
    val updateStatusView: DeviceUpdateStatusView
        get() = mBinding.secondary as DeviceUpdateStatusView
    val updateButton: Button
        get() = mBinding.lookup as Button
    val tsbUpdateBottomNavBar: TsbBottomNavBar
        get() = mBinding.tag as TsbBottomNavBar
    /**
     * Never empty once onCreate has returned normally, because an empty list finishes the
     * activity.
     */
    lateinit var mUpdates: ArrayList<UpdateData>

    override val bottomNavBar: TsbBottomNavBar
        get() = tsbUpdateBottomNavBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_device_update)
        // Each required view that is missing stops creation with a NullPointerException naming its
        // resource.
        val statusView = ViewBindings.findChildViewById<DeviceUpdateStatusView>(view, R.id.update_status_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.update_status_view)))
        val button = ViewBindings.findChildViewById<Button>(view, R.id.update_button)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.update_button)))
        val navBar = ViewBindings.findChildViewById<TsbBottomNavBar>(view, R.id.tsb_update_bottom_nav_bar)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tsb_update_bottom_nav_bar)))
        mBinding = DeviceBinding(view as LinearLayout, statusView, button, navBar, 2)
        title = getString(R.string.page_title_update_software_detail_checking)

        // A missing extra stops the activity with IllegalStateException, before anything reads the
        // view model.
        mTsb = IntentCompat.getParcelableExtra(intent, "TsbKey", Tsb::class.java)
            ?: throw IllegalStateException("TSB can not be null")

        mUpdates = IntentCompat.getParcelableArrayListExtra(intent, "UpdatesKey", UpdateData::class.java)
            ?: throw IllegalStateException("Updates can not be null")
        // Returning here skips the click listener and observers, so a closing activity with no
        // updates registers nothing.
        if (mUpdates.isEmpty()) {
            finish()
            return
        }

        // A device XML that fails to parse leaves the part number unset.
        val xml = try {
            GarminDeviceXmlParser.parse(mTsb.gdxml)
        } catch (e: Exception) {
            null
        }
        // Null when parsing threw or the parsed model has no part number; the status view gets it
        // unchanged.
        val name = xml?.model?.partNumber
        updateStatusView.setUpdates("Descent S1", name, mUpdates)

        // One button toggles: while the unit's job is active a tap cancels it, otherwise it starts
        // an install. A cancelled job reports inactive at once, so the updateUi call right after
        // already shows the idle state.
        updateButton.setOnClickListener {
            if (viewModel.isUpdateActive) {
                TsbUpdateManager.getUnitJob(mTsb.unitId)?.cancel()
            } else {
                startUpdateIfIdle()
            }

            updateUi()
        }

        // The install's result shows its dialog; progress only triggers a refresh. updateUi reads
        // isUpdateActive and the progress map itself.
        observeData(viewModel.stateLiveData, this, TsbUpdateObserver(this, 0))
        observeData(viewModel.progressLiveData, this, TsbUpdateObserver(this, 1))

        // Null means no tab position was handed to this screen, and the nav bar stays hidden.
        val navBarPosition = integerValue
        if (navBarPosition != null) {
            tsbUpdateBottomNavBar.setVisible(true)
            tsbUpdateBottomNavBar.selectedItemId = navBarPosition
            tsbUpdateBottomNavBar.setOnItemSelected { item ->
                // Passes the selected tab back to the TSB screen that opened this one, as the other
                // nested TSB screens do; the result is set before finish so it reaches the caller.
                setResult(RESULT_OK, Intent().putExtra("NestedTsbActivity_SelectedTabItemIdKey", item.itemId))
                finish()
            }
        } else {
            tsbUpdateBottomNavBar.setVisible(false)
        }
    }

    override fun onResume() {
        super.onResume()
        updateUi()
    }

    /**
     * Progress comes from the shared map keyed by unit id; for example, an entry of 0.42 for this
     * unit gives UpdatingSoftwareState(0.42), and a missing entry gives a null percentage.
     */
    fun updateUi() {
        val isActive = viewModel.isUpdateActive
        if (isActive) {
            val percentage = viewModel.progressLiveData.value?.get(mTsb.unitId) as Double?
            updateStatusView.setProgressState(UpdatingSoftwareState(percentage))
        } else {
            updateStatusView.setProgressState(SingletonPair.SUCCESS)
        }

        val text = if (isActive) {
            getString(R.string.action_update_software_detail_cancel)
        } else {
            getString(R.string.page_title_update_software_detail_checking)
        }
        updateButton.text = text
    }

    /**
     * The check is repeated here so that a tap during an install never starts a second one. The
     * install runs as a deferred on the default dispatcher, and a second coroutine waits for it
     * and stores its result. stateLiveData then delivers that result to the observer. Both
     * coroutines belong to the view model's scope, so they outlive a recreated activity.
     */
    fun startUpdateIfIdle() {
        if (!viewModel.isUpdateActive) {
            val model = viewModel
            val deferred = model.viewModelScope.async(Dispatchers.Default) {
                TsbUpdateManager.installUpdates(this@TsbUpdateActivity, model.tsb, mUpdates)
            }
            model.viewModelScope.launch(Dispatchers.Default) {
                model.stateFlow.value = deferred.await()
            }
        }
    }
}
