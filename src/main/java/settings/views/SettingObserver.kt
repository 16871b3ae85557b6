/*
 * Observer that rebinds its owner through bind with a null handler on each change, ignoring the
 * emitted value, so visibility always comes from the "visibility" attributes. In onChanged, kind 0
 * casts to HeaderView, 1 to HelpView, 2 to InteractiveTextView, 3 to SingleLabelView and any other
 * value to RowContainerView. The secondary constructors fix kind at 1 or 2 and drop their handler
 * and items arguments. A primary-constructor kind that does not match the owner throws
 * ClassCastException.
 */
package settings.views

import androidx.lifecycle.Observer
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import app.settings5.SettingsAttributeHandler
import java.util.ArrayList

/**
 * Rebinds its owner view whenever the observed settings change; [kind] tells which view type the owner is.
 */
class SettingObserver(
    private val owner: BaseSettingsView,
    private val settingsViewModel: SettingsViewModel,
    private val viewAttrs: Map<*, *>,
    private val kind: Int
) : Observer<Any?> {

    constructor(
        handler: SettingsAttributeHandler,
        settingsViewModel: SettingsViewModel,
        viewAttrs: Map<*, *>,
        owner: HelpView
    ) : this(owner, settingsViewModel, viewAttrs, 1)

    constructor(
        handler: SettingsAttributeHandler,
        settingsViewModel: SettingsViewModel,
        viewAttrs: Map<*, *>,
        owner: InteractiveTextView,
        items: ArrayList<*>?
    ) : this(owner, settingsViewModel, viewAttrs, 2)

    override fun onChanged(switchAttr: Any?) {
        when (this.kind) {
            0 -> (this.owner as HeaderView).bind(this.settingsViewModel, this.viewAttrs, null)
            1 -> (this.owner as HelpView).bind(this.settingsViewModel, this.viewAttrs, null)
            2 -> (this.owner as InteractiveTextView).bind(this.settingsViewModel, this.viewAttrs, null)
            3 -> (this.owner as SingleLabelView).bind(this.settingsViewModel, this.viewAttrs, null)
            else -> (this.owner as RowContainerView).bind(this.settingsViewModel, this.viewAttrs, null)
        }
    }
}
