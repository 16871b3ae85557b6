package com.garmin.android.apps.dive.ui.profile.devices.tsb

import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.GarminDeviceXml
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.NestedTsbActivity
import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar
import com.garmin.android.apps.dive.util.updates.UpdateManager.UpdateData
import app.devices3.DeviceBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import livedata.observeData
import app.tsb.TsbUpdateManager
import updatestate.UpdatedState
import app.device.update.UpdatingSoftwareState
import views.setVisible

class TsbUpdateActivity : NestedTsbActivity() {

    /**
     * Built on first access, so mTsb is not read while the activity is being constructed.
     */
    val viewModel by lazy { TsbUpdateViewModel(mTsb) }

    lateinit var mBinding: DeviceBinding
    lateinit var mTsb: Tsb
    lateinit var mUpdates: ArrayList<UpdateData>

    override val bottomNavBar: TsbBottomNavBar
        get() = mBinding.tsbUpdateBottomNavBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DeviceBinding.bind(setContentLayout(R.layout.activity_device_update))
        title = getString(R.string.page_title_update_software_detail_checking)

        mTsb = IntentCompat.getParcelableExtra(intent, "TsbKey", Tsb::class.java)
            ?: throw IllegalStateException("TSB can not be null")

        // Missing extras are a hard failure. An empty list closes the screen, and the return skips
        // the button and nav bar setup.
        mUpdates = IntentCompat.getParcelableArrayListExtra(intent, "UpdatesKey", UpdateData::class.java)
            ?: throw IllegalStateException("Updates can not be null")
        if (mUpdates.isEmpty()) {
            finish()
            return
        }

        // A device XML that fails to parse leaves the part number unset.
        val xml = try {
            GarminDeviceXml.parse(mTsb.gdxml)
        } catch (e: Exception) {
            null
        }
        val name = xml?.model?.partNumber
        // name is null when the XML fails to parse or has no part number.
        mBinding.updateStatusView.setUpdates("Descent S1", name, mUpdates)

        // The button toggles. It cancels the unit's running job, or it starts an install. updateUi
        // then shows the new state straight away.
        mBinding.updateButton.setOnClickListener {
            if (viewModel.isUpdateActive) {
                TsbUpdateManager.getUnitJob(mTsb.unitId)?.cancel()
            } else {
                startUpdateIfIdle()
            }

            updateUi()
        }

        // A null position means the bar stays hidden and gets no selection listener.
        val navBarPosition = integerValue
        if (navBarPosition != null) {
            setVisible(mBinding.tsbUpdateBottomNavBar, true)
            mBinding.tsbUpdateBottomNavBar.selectedItemId = navBarPosition
            mBinding.tsbUpdateBottomNavBar.setOnItemSelected { item ->
                switchToNestedActivity(item, 0, mTsb)
            }
        } else {
            setVisible(mBinding.tsbUpdateBottomNavBar, false)
        }
    }

    override fun onResume() {
        super.onResume()
        updateUi()
        // The observed values only trigger a refresh. updateUi reads isUpdateActive and the
        // progress map itself.
        observeData(viewModel.stateLiveData, this) {
            updateUi()
        }
        observeData(viewModel.progressLiveData, this) {
            updateUi()
        }
    }

    fun updateUi() {
        val isActive = viewModel.isUpdateActive
        if (isActive) {
            // Progress is keyed by unit id. percentage is null while this unit has no entry yet.
            val percentage = (viewModel.progressLiveData.value as Map<String, Double?>?)?.get(
                mTsb.unitId
            )
            mBinding.updateStatusView.setProgressState(UpdatingSoftwareState(percentage))
        } else {
            mBinding.updateStatusView.setProgressState(UpdatedState)
        }

        val text = if (isActive) {
            getString(R.string.action_update_software_detail_cancel)
        } else {
            getString(R.string.page_title_update_software_detail_checking)
        }
        mBinding.updateButton.text = text
    }

    /**
     * The isUpdateActive check stops a second install from starting while this unit's job is
     * running.
     */
    fun startUpdateIfIdle() {
        if (!viewModel.isUpdateActive) {
            val model = viewModel
            // The install runs off the main thread. A second coroutine waits for its result and
            // stores it in stateFlow, which refreshes the UI through stateLiveData.
            val deferred = model.viewModelScope.async(Dispatchers.Default) {
                TsbUpdateManager.installUpdates(this@TsbUpdateActivity, model.tsb, mUpdates)
            }
            model.viewModelScope.launch(Dispatchers.Default) {
                model.stateFlow.value = deferred.await()
            }
        }
    }
}
