/*
 * Builds a RoleSelectionViewModel for the given Tsb on every create call, whatever modelClass is
 * asked for; RoleSelectionProvider uses it to scope that view model to the activity.
 */
package app.devices.roles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.profile.devices.tsb.appsettings.RoleSelectionViewModel

class TsbViewModelFactory(private val tsb: Tsb) : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return RoleSelectionViewModel(tsb) as T
  }
}
