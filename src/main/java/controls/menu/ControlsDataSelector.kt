/*
 * A function object that picks a field from ControlsData: type 0 yields index, and any other value
 * yields displayString. The companion holds shared instances for both cases.
 */
package controls.menu

import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model.ControlsData

class ControlsDataSelector(val selectorType: Int) : Function1<ControlsData, Any?> {
    override fun invoke(controlsData: ControlsData): Any? {
        return when (selectorType) {
            0 -> controlsData.index
            else -> controlsData.displayString
        }
    }

    companion object {
        val INDEX_SELECTOR: ControlsDataSelector = ControlsDataSelector(0)
        val DISPLAY_STRING_SELECTOR: ControlsDataSelector = ControlsDataSelector(1)
    }
}
