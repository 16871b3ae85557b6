/*
 * Starts a device software update from a screen with a status view and one button. The view model
 * comes from a factory supplied by SwitchProvider, and its three LiveData streams are observed
 * from onCreate. The button calls startUpdate, which first requires a completed device handshake
 * and otherwise shows a dialog. When the handshake is done, startUpdate clears the error and
 * starts a new attempt only if progress is UNKNOWN.
 */
package com.garmin.android.apps.dive.ui.profile.devices.software

import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.devicesettings.describeDevice
import bindings.UpdateBleSoftwareContentBinding
import app.device.update.BleUpdateObserver
import app.device.update.SingletonPair
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import app.valmerel.DeviceSettingsUtil
import app.devicesync2.RequestSyncJob
import androidx.lifecycle.ViewModelProvider
import app.devicesetup.SwitchProvider
import app.galmerel.DiveGdiProxy
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import livedata.observeData
import app.dive.util3.ServerResponse

class BleUpdateActivity : BaseActivity() {

    lateinit var mBinding: UpdateBleSoftwareContentBinding
    /**
     * Created lazily on first access, which is the first observeData call in onCreate; the factory
     * cast throws if the provided object is not a ViewModelProvider.Factory.
     */
    val viewModel by viewModels<BleUpdateViewModel>(
        factoryProducer = { SwitchProvider(this, 1)() as ViewModelProvider.Factory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_ble_update)
        // A missing status view or button throws with the resource name, as in the other bindings.
        val updateView = ViewBindings.findChildViewById<DeviceUpdateStatusView>(view, R.id.software_update_status)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.software_update_status)
            )
        val tertiaryButton = ViewBindings.findChildViewById<Button>(view, R.id.tertiary_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tertiary_button)
            )
        // The root view must be a ConstraintLayout, or the cast throws.
        mBinding = UpdateBleSoftwareContentBinding(view as ConstraintLayout, updateView, tertiaryButton)

        title = getString(R.string.software_update_ble_notify_title)

        (mBinding.tertiaryButton as Button).setOnClickListener {
            startUpdate()
        }

        // Observers for the update data, the progress state and the error state, added once.
        observeData(viewModel.updateDataLive, this, BleUpdateObserver(this, 0))
        observeData(viewModel.progressLive, this, BleUpdateObserver(this, 1))
        observeData(viewModel.errorLive, this, BleUpdateObserver(this, 2))
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun startUpdate() {
        // check if the update can be started. If not, show an alert and return.
        if (!DiveGdiProxy.isDeviceHandshakeCompleted(viewModel.device.macAddress)) {
            val title = getString(R.string.software_update_please_try_again_title)
            val deviceDescription = describeDevice(this, viewModel.device)
            // A null device description is replaced by an empty string; the retry title is also
            // inserted into the message text.
            val message = getString(R.string.software_update_update_start_fail_msg, title, deviceDescription ?: "")
            DeviceSettingsUtil.showDeviceDialog(this, viewModel.device, message)
            return
        }

        val model = viewModel
        // Publishes a response with a null result, which replaces any earlier error before the new
        // attempt.
        model.errorFlow.value = ServerResponse<Unit>(result = null)

        // Only an idle state starts work; for example, while progress is SyncingState(40.0), a tap
        // only clears the error.
        if (model.progressLive.value == SingletonPair.UNKNOWN) {
            // Order matters: resetProgress cancels the poll job, then startMonitoring launches a
            // fresh one; in reverse order the new poll would be cancelled at once.
            model.resetProgress()
            model.startMonitoring()
            val mac = model.device.macAddress
            // GlobalScope is not tied to the activity or the view model, so the sync request keeps
            // running after either is gone.
            GlobalScope.launch(block = RequestSyncJob(mac))
        }
    }
}
