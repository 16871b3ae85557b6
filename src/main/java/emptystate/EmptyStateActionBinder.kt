package emptystate

import android.view.View
import app.settings10.BasicClickHelper
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

/** Makes the action button of an empty-state row follow the row's link options when tapped. */
class EmptyStateActionBinder : BasicClickHelper() {

    fun bind(
        fragment: SettingsDeviceFragment,
        actionButton: View,
        settingsViewModel: SettingsViewModel,
        viewAttrs: Map<String, Any?>
    ) {
        setClickListener(fragment, actionButton, settingsViewModel, viewAttrs)
    }
}
