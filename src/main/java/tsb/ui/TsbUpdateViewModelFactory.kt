/*
 * Supplies a TsbUpdateViewModel bound to the given tsb for any requested class, cast unchecked to
 * T.
 */
package tsb.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbUpdateViewModel

class TsbUpdateViewModelFactory(val tsb: Tsb) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TsbUpdateViewModel(tsb) as T
    }
}
