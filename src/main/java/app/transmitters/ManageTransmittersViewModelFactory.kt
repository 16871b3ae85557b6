/*
 * Gives ViewModelProvider a ManageTransmittersViewModel bound to the tsb passed in, whatever
 * modelClass is requested.
 */
package app.transmitters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ManageTransmittersViewModel

class ManageTransmittersViewModelFactory(val tsb: Tsb) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ManageTransmittersViewModel(tsb) as T
    }
}
