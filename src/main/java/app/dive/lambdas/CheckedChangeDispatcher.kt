/*
 * Routes one CompoundButton checked-change callback to one of several screens, chosen by the type
 * given at construction. The target must be an instance of the class that the branch for that type
 * casts to, or the cast throws ClassCastException. Any type other than 0, 1, 2 and 4 takes the
 * gear filter branch. Each branch turns the new checked state into a change on that screen: map
 * markers plus a stored preference, a lock-guarded view-model flag, a delegated toggle handler, a
 * coroutine on the view model's scope, or a copied filter posted to LiveData.
 */
package app.dive.lambdas

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.ui.common.map.MapLayersBottomSheetFragment
import com.garmin.android.apps.dive.ui.gear.list.GearFilterActivity
import com.garmin.android.apps.dive.ui.logs.details.DiveShareStatsActivity
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralActivity
import com.garmin.android.gncs.settings.GNCSOptOutSettingsFragment
import com.google.android.material.chip.Chip
import app.preferences.PreferencesUtil
import app.tsb.settings.EnableAutoSqUpdateCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckedChangeDispatcher(val target: Any, val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {
                val fragment = target as MapLayersBottomSheetFragment
                val mapControl = fragment.map
                if (mapControl != null) {
                    val baseMapView = mapControl as BaseMapView
                    baseMapView.showMarkersData.postValue(isChecked)
                    val mapView2 = baseMapView as GoogleMapAdapter
                    // The redraw is deferred until the map is ready, because no cluster manager
                    // exists before then.
                    mapView2.whenMapReady { mapView2.updateDisplayedMarkers() }
                    // The preference is written only when a map control exists, so with no map the
                    // toggle changes nothing.
                    PreferencesUtil.putBooleanPreference(isChecked, "ShowMiniDiveMapMarkersKey", true)
                }
            }
            1 -> {
                val activity = target as DiveShareStatsActivity
                val watchingApneaSwitch = isChecked
                val model = activity.mViewModel
                val value = model.colorLock
                // The finally block releases the lock even if the compare or the write throws, so
                // later toggles cannot block on it.
                value.lock()
                val colorDepthToggled = model.colorDepthToggled
                try {
                    // The write is skipped when the flag already holds the new state.
                    if (colorDepthToggled.value != watchingApneaSwitch) {
                        colorDepthToggled.value = watchingApneaSwitch
                    }
                } finally {
                    value.unlock()
                }
            }
            2 -> {
                val fragment = target as GNCSOptOutSettingsFragment
                GNCSOptOutSettingsFragment.onAllApplicationsToggled(fragment, buttonView, isChecked)
            }
            4 -> {
                val activity = target as TsbGeneralActivity
                // A pending flag swallows one callback and clears itself, so only the next toggle
                // launches the update.
                if (activity.updatesPending) {
                    activity.updatesPending = false
                } else {
                    activity.setComposeVisible(true)
                    val viewModel = activity.viewModel
                    // The update runs on Dispatchers.Default and is cancelled along with the view
                    // model's scope.
                    viewModel.viewModelScope.launch(Dispatchers.Default) {
                        EnableAutoSqUpdateCoroutine(viewModel, isChecked).invoke()
                    }
                }
            }
            else -> {
                val activity = target as GearFilterActivity
                val viewModel = activity.viewModel
                val filterLiveData = viewModel.filterLiveData
                // The !! throws NullPointerException if the filter has no value yet, and the copy
                // receives isChecked as its first parameter.
                val filter = filterLiveData.value!!
                filterLiveData.postValue(filter.copy(isChecked))
            }
        }
    }
}
