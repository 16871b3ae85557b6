package app.multiselection

import android.content.Context
import app.helpers.PairingHelper
import app.settings2.SettingsRowTransform
import app.ui.actionbar.RowType
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import multiselection.MultiSelectionItem

/**
 * The transform of a double-label row that links to a multi-selection screen: its display text is
 * the translated summary of the row's selected options, or an empty string.
 */
class MultiSelectionTransform(context: Context) : SettingsRowTransform(context, 1) {

    override fun getDisplayText(settingsViewModel: SettingsViewModel, map: Map<String, Any?>): String {
        val item = settingsViewModel.settingsDataModel.getDataValue(
            RowType.MULTI_SELECTION_ITEM,
            map,
            PairingHelper.parseIntSafe(map["rowId"]?.toString())
        ) as? MultiSelectionItem
        return item?.let { getTranslatedString(it.formattedValue) } ?: ""
    }
}
