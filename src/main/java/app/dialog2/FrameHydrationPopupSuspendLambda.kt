/*
 * Fills the hydration container dialog's unit picker and amount field from settings metadata at
 * view id 0. The lambda class forwards to the private extension. That extension returns at once on
 * a null map and hides the picker when either bound is missing.
 */
package app.dialog2

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import dialog.DialogCallbackHolder
import kotlinx.coroutines.CoroutineScope

private suspend fun DialogCallbackHolder.frameHydrationPopup(numberPicker: NumberPicker, editText: EditText) {
    logger.logDebug("frameHydrationPopup: ")
    val metadataMap = attributeHandler.createDataMap(viewModel, settingMap, 0) as HashMap<String, Any>? ?: return
    if (metadataMap.containsKey("MINIMUM_VALUE") && metadataMap.containsKey("MAXIMUM_VALUE")) {
        numberPicker.minValue = metadataMap["MINIMUM_VALUE"] as Int
        numberPicker.maxValue = metadataMap["MAXIMUM_VALUE"] as Int

        // The labels replace the numbers shown across the picker's range and are also kept on the
        // holder; the array is null when the entry is not a string array.
        if (metadataMap.containsKey("POSSIBLE_VALUES")) {
            possibleValues = metadataMap["POSSIBLE_VALUES"] as? Array<String>
            numberPicker.displayedValues = possibleValues
        }
        if (metadataMap.containsKey("SELECTED_VALUE")) {
            // The picker holds the unit, the text field the amount
            numberPicker.value = metadataMap["SELECTED_UNIT"] as Int
            val value = metadataMap["SELECTED_VALUE"].toString()
            editText.setText(value)
            // Puts the cursor after the amount, for example at 3 for "250".
            editText.setSelection(value.length)
        }
    } else {
        numberPicker.visibility = View.GONE
    }
}

/** The block that the hydration container dialog launches to fill its unit picker and amount field. */
internal class FrameHydrationPopupSuspendLambda(
    private val holder: DialogCallbackHolder,
    private val numberPicker: NumberPicker,
    private val editText: EditText,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.frameHydrationPopup(numberPicker, editText)
    }
}
