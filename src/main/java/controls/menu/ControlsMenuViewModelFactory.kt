/*
 * A ViewModelProvider factory that builds a ControlsMenuViewModel from the given activity and
 * ControlsData list. The requested modelClass is not consulted: every call returns a new
 * ControlsMenuViewModel cast to T.
 */
package controls.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model.ControlsData
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter.ControlsMenuActivity
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.viewmodel.ControlsMenuViewModel

class ControlsMenuViewModelFactory(
    val activity: ControlsMenuActivity,
    val controlsMenuList: ArrayList<ControlsData>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ControlsMenuViewModel(activity, controlsMenuList) as T
    }
}
