package com.garmin.android.apps.dive.ui.profile.devices.tsb.appsettings

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.network.tsb.TsbAppSettingsRepository
import com.garmin.android.apps.dive.network.tsb.dto.FeatureRoleRequirement
import com.garmin.android.apps.dive.network.tsb.dto.TsbAppSettings
import com.garmin.android.apps.dive.ui.common.GenericSelectionActivity
import com.garmin.android.apps.dive.ui.tsb.TsbFeatureRoleUtil.TsbFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.observeData

class RoleSelectionActivity : GenericSelectionActivity() {
    private val viewModel: RoleSelectionViewModel by lazy { RoleSelectionViewModel(getTsb()) }

    override fun finishSelection() {
        // settings is null until loading finishes, so any valid selection then differs from
        // comparisonSetting and is posted.
        val settings = viewModel.settingsFlow.value?.castedResult as TsbAppSettings?
        val comparisonSetting = when (TsbFeature.entries[intent.getIntExtra("FeatureKey", -1)]) {
            TsbFeature.Messaging -> settings?.sendMessagesRoleRequirement
            TsbFeature.ManageTransmitters -> settings?.transmittersRoleRequirement
        }
        // With no selection, -1 makes getOrNull return null and the screen closes without saving.
        val newValue = FeatureRoleRequirement.entries.getOrNull(
            bundleValue.selection.selectedIndices.toList().firstOrNull() ?: -1
        )
        if (newValue == null || newValue == comparisonSetting) {
            this.finish()
        } else {
            // The compose view stays shown until the posted result makes the repository observer
            // finish.
            setComposeVisible(true)
            val feature = TsbFeature.entries[intent.getIntExtra("FeatureKey", -1)]
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                viewModel.repository.postValue(
                    TsbAppSettingsRepository.updateRoleRequirement(viewModel.tsb, feature, newValue)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.settingsFlow.value = TsbAppSettingsRepository.getAppSettings(viewModel.tsb)
        }
    }

    override fun onResume() {
        super.onResume()
        // Any settings emission hides the compose view.
        observeData(viewModel.settingsLiveData, this) {
            setComposeVisible(false)
        }
        observeData(viewModel.repository, this) {
            this.finish()
        }
    }
}
