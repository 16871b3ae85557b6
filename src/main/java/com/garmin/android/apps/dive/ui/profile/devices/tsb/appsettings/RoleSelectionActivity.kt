/*
 * Lets the user choose the role requirement for one TSB feature, named by the "FeatureKey" intent
 * extra. onCreate fetches the app settings in the view model's scope. When they arrive, the
 * compose view is hidden and RoleSelectionObserver handles them. finishSelection compares the
 * chosen requirement with the current one for that feature. It closes the screen when nothing is
 * chosen or nothing changed, and otherwise shows the compose view and saves the new value.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.appsettings

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.devices.roles.FetchAppSettingsCoroutine
import app.devices.roles.RoleSelectionProvider
import app.devices.roles.SaveSettingsCoroutine
import com.garmin.android.apps.dive.network.tsb.dto.FeatureRoleRequirement
import com.garmin.android.apps.dive.network.tsb.dto.TsbAppSettings
import com.garmin.android.apps.dive.ui.common.GenericSelectionActivity
import com.garmin.android.apps.dive.ui.common.GenericSelectionAdapter
import com.garmin.android.apps.dive.ui.tsb.TsbFeatureRoleUtil.TsbFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.observeData
import app.devices.roles.RoleSelectionObserver

class RoleSelectionActivity : GenericSelectionActivity() {
    private val viewModel: RoleSelectionViewModel by lazy { RoleSelectionProvider(this, 0).invoke() as RoleSelectionViewModel }

    /** The selection list's adapter under the name the settings observer reads. */
    val selectionAdapter: GenericSelectionAdapter
        get() = mSelectionAdapter

    override fun finishSelection() {
        val settings: TsbAppSettings? = viewModel.settingsFlow.value?.result
        // "FeatureKey" must hold a valid TsbFeature ordinal, because an absent extra gives -1 and
        // indexing entries with it throws.
        val comparisonSetting = when (TsbFeature.entries[intent.getIntExtra("FeatureKey", -1)]) {
            TsbFeature.Messaging -> settings?.sendMessagesRoleRequirement
            TsbFeature.ManageTransmitters -> settings?.transmittersRoleRequirement
        }
        // List positions map to FeatureRoleRequirement ordinals, so position 1 gives entries[1].
        // With no selection, -1 gives null and the screen just closes.
        val newValue = FeatureRoleRequirement.entries.getOrNull(
            mSelectionAdapter.selectionModel.selectedPositions.firstOrNull() ?: -1
        )
        if (newValue == null || newValue == comparisonSetting) {
            this.finish()
        } else {
            setComposeVisible(true)
            val feature = TsbFeature.entries[intent.getIntExtra("FeatureKey", -1)]
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                SaveSettingsCoroutine(viewModel, newValue, feature).run()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            FetchAppSettingsCoroutine(viewModel).run()
        }
        // Both observers watch settingsLiveData and run in the order they are registered, so the
        // compose view is hidden before RoleSelectionObserver(this, 0) runs.
        observeData(viewModel.settingsLiveData, this) {
            setComposeVisible(false)
        }
        observeData(viewModel.settingsLiveData, this, RoleSelectionObserver(this, 0))
        observeData(viewModel.repository, this, RoleSelectionObserver(this, 1))
    }
}
