/*
 * Builds SettingsViewModel instances that share the given SettingsDataModel.
 */
package welnonix.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.realtimesettings.app.datalayer.SettingsDataModel
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

class SettingsViewModelFactory(val settingsDataModel: SettingsDataModel) : ViewModelProvider.Factory {

    /**
     * Returns a SettingsViewModel whatever modelClass asks for, through an unchecked cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SettingsViewModel(settingsDataModel) as T
}
