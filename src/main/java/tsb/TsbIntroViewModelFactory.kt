/*
 * Hands the lifecycle library a TSBIntroViewModel built around the given Tsb, whatever view model
 * class is requested.
 */
package tsb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.TSBIntroViewModel

class TsbIntroViewModelFactory(val mTsb: Tsb) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TSBIntroViewModel(mTsb) as T
    }
}
