package app.settingsedit

import android.content.Context
import app.accessibility.toLocalizedStringsBundle
import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import device.bluetooth.DeviceTransform
import app.helpers.PairingHelper
import app.ui.actionbar.RowType
import ui.list.model.ReorderableItemChange

/**
 * The plain transform of the device settings rows that need no transform of their own (edit
 * text, selection, text, empty state and reorder rows): it turns a row's localized bundles into
 * display text.
 */
open class EditTextTransform(context: Context) : DeviceTransform(context) {

    /** The row's translated title. */
    @Suppress("UNCHECKED_CAST")
    open fun getTitle(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<*, *>): String =
        getLocalizedString(settingsViewModel, viewAttributeMap as Map<String, Any?>)

    /** The display text of an edit text value. */
    open fun format(value: LocalizedStringsBundle?): String = getTranslatedString(value)

    /** The display text of a text row's value. */
    open fun transform(text: LocalizedStringsBundle?): String = getTranslatedString(text)

    /** The translated bundle that the row holds under [key], or "" when it holds none. */
    @Suppress("UNCHECKED_CAST")
    open fun getString(row: Map<String, Any?>, settingsViewModel: SettingsViewModel, key: String): String =
        getTranslatedString((row[key] as? Map<String, Any?>).toLocalizedStringsBundle())

    /**
     * Sends a move or deletion of an item of the reorderable list row [viewAttributeMap] to the
     * device; the response goes to the view model's dialog state like every row update.
     */
    fun applyChange(settingsViewModel: SettingsViewModel, viewAttributeMap: Map<*, *>, change: ReorderableItemChange) {
        val rowId = PairingHelper.parseRowId(viewAttributeMap["rowId"]?.toString())
        settingsViewModel.updateViews(context, RowType.REORDER_ITEM, rowId, change) { it }
    }
}
