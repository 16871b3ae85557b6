/*
 * The requested modelClass is ignored: every call builds a new TsbGeneralViewModel for the given
 * tsb.
 */
package app.tsb.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralViewModel

class TsbGeneralViewModelFactory(
    val tsb: Tsb
) : ViewModelProvider.Factory {
    
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TsbGeneralViewModel(tsb) as T
    }
}
