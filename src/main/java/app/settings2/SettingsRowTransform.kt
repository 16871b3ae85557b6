/*
 * Extends DeviceTransform with helpers that settings rows use to read and write values through
 * SettingsViewModel: the subtext of a double-label row as translated text, the boolean value of a
 * switch row, and the checked state of a SwitchCompat. The integer given to the constructor picks
 * the tag of the logger these methods report through, and subclasses may replace that logger by
 * overriding logger. The methods handle null or mismatched input by falling back to an empty
 * string, to false or to doing nothing.
 */
package app.settings2

import android.content.Context
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.accessibility.RtsLogger
import app.helpers.PairingHelper
import app.settings.doublelabel.DoubleLabelOptions
import device.bluetooth.DeviceTransform
import app.ui.actionbar.RowType
import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

open class SettingsRowTransform : DeviceTransform {

    /**
     * Open so subclasses can report through another logger; by default it returns the one chosen
     * in the constructor.
     */
    open val logger : RtsLogger
        get() = rowLogger

    private val rowLogger : RtsLogger

    /**
     * 1 selects the double-label tag, 2 the switch tag, and any other value, such as 0 or 3, the
     * action tag.
     */
    constructor(context: Context, isDoubleLabelSnippet: Int) : super(context) {
        // The logger tag depends on the kind of transform.
        rowLogger = if (isDoubleLabelSnippet == 1) {
            RtsLogger("DoubleLabelTransform")
        } else if (isDoubleLabelSnippet == 2) {
            RtsLogger("SwitchViewTransform")
        } else {
            RtsLogger("ActionViewTransform")
        }
    }

    /**
     * Gets a display text given a settings view model and row info.
     *
     * @param viewModel SettingsViewModel
     * @param row Map
     * @return String
     */
    open fun getDisplayText(viewModel: SettingsViewModel, row: Map<String, Any?>): String {
        val displayText: LocalizedStringsBundle?
        val rowId = PairingHelper.parseRowId(row["rowId"]?.toString())
        // Looks the row up as a DOUBLE_LABEL row; only a DoubleLabelOptions result supplies text,
        // and any other result leaves the text null.
        val options =
            viewModel.settingsDataModel.getDataValue(RowType.DOUBLE_LABEL, row, rowId)
        val currentOptions: DoubleLabelOptions? = try {
            if (options !is DoubleLabelOptions) null else options
        } catch (e: ClassCastException) {
            null
        }
        displayText = if (currentOptions != null) {
            currentOptions.subtext
        } else {
            null
        }
        // The empty string comes back in two cases: there are no options, or the translation is
        // empty, and that second case is also logged as an error together with the row.
        if (displayText != null) {
            val value = getTranslatedString(displayText)
            if (value.isNotEmpty()) {
                return value
            }
            logger.logError("Did not get display value for $row", null)
        }
        return ""
    }

    /**
     * This is just on/off.
     *
     * @param viewModel SettingsViewModel
     * @param row Map
     * @param items any
     */
    open fun setSwitchValue(
        viewModel: SettingsViewModel, row: Map<String, Any?>?, items: Any?
    ) {
        // A null row gives no row id, so nothing is updated.
        val rowId = row?.let { SettingsViewModel.getRowId(it) }
        rowId?.let {
            // parseBoolean is true only for "true" in any letter case; a null items turns into the
            // string "null" and so switches the row off.
            viewModel.updateViews(
                context,
                RowType.SWITCH,
                it,
                java.lang.Boolean.parseBoolean(items.toString()),
                { _ -> null }
            )
        }
    }

    open fun updateSwitchView(
        holderView: View?, viewModel: SettingsViewModel, row: Map<String, Any?>?
    ) {
        val switch: SwitchCompat? = try {
            if (holderView !is SwitchCompat) null else holderView
        } catch (e: ClassCastException) {
            null
        }
        if (switch != null) {
            // Leaves the switch unchecked when the row is null or the view model returns no value
            // for it.
            switch.isChecked = row?.let { viewModel.getSwitch(it) } ?: false
        } else {
            logger.logDebug("Not a Switch View")
        }
    }
}
