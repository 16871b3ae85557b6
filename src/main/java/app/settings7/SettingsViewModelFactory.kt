/*
 * Builds a SettingsViewModel around the held SettingsDataModel whenever a ViewModelProvider asks
 * this factory for a view model.
 */
package app.settings7

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class SettingsViewModelFactory(
    val settingsDataModel: SettingsDataModel
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted: every request yields a new SettingsViewModel cast to T.
        return SettingsViewModel(settingsDataModel) as T
    }
}
