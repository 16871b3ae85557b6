package app.ui.drag

import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import settings.views.BaseSettingsView

/**
 * Observer body of a link button row: every change of the observed settings binds [owner] again
 * from [viewAttrs] (visibility and enabled state). [kind] is the role its creator gives it.
 */
class LinkButtonData(
    private val owner: BaseSettingsView,
    private val settingsViewModel: SettingsViewModel,
    private val viewAttrs: Map<*, *>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        owner.bind(settingsViewModel, viewAttrs, null)
    }
}
