/*
 * Builds a settings row's display text from the row's selection options. It fetches the
 * DOUBLE_LABEL_SELECTION value for the row id taken from the map, translates the subtext when that
 * value is SelectionOptions, and otherwise returns an empty string.
 */
package settings.selection

import android.content.Context
import app.settings2.SettingsRowTransform
import app.ui.actionbar.RowType
import app.helpers.PairingHelper
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

internal class SelectionSubtextFormatter(context: Context, rowDisplayFormatResourceId: Int) :
    SettingsRowTransform(context, rowDisplayFormatResourceId) {

    // Shows the translated subtext of the row's selection options, or an empty string.
    override fun getDisplayText(
        settingsViewModel: SettingsViewModel,
        map: Map<String, Any?>
    )
    : String {
        var result = ""

        // The row id is read through the map entry's string form before it is parsed.
        val optionsObject = settingsViewModel.settingsDataModel.getDataValue(
            RowType.DOUBLE_LABEL_SELECTION,
            map,
            PairingHelper.parseIntSafe(map["rowId"]?.toString())
        )
        // A null value, or a value of any other type, becomes null here, which leaves the result
        // empty.
        var selectionOptions: SelectionOptions? = optionsObject as? SelectionOptions

        selectionOptions?.subtext?.let { subtext ->
            val message = getTranslatedString(subtext)
            // An empty translation also leaves the result as the empty string.
            if (message.isNotEmpty()) result = message
        }

        return result
    }
}
