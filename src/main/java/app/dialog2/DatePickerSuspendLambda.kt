/*
 * Builds and shows a platform date picker whose start date and bounds come from settings metadata.
 * The suspend lambda class only forwards to the private extension. That extension reads the data
 * map and returns with a logged error when the map or a required key is missing. Otherwise it sets
 * the bounds and hands the dialog to DiveSettingsTransformer for display.
 */
package app.dialog2

import android.app.DatePickerDialog
import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime
import app.datepicker.DatePickerDateSetListener
import app.settings11.DiveSettingsTransformer

private suspend fun PickerDialogContext.showDatePicker() {
    val logger = this.logger
    logger.logDebug("showDatePicker: ")

    val metadataMap = settingsRepository.createDataMap(settingsViewModel, metadata, 0) as HashMap<String, Any>?
    if (metadataMap == null) {
        logger.logError("Couldn't parse metadata from transform", null)
        return
    }

    if (!metadataMap.containsKey("SELECTED_VALUE") || !metadataMap.containsKey("MAXIMUM_VALUE")) {
        logger.logError("Metadata from transform does not have selected or max date: $metadataMap", null)
        return
    }

    val selectedDate = metadataMap["SELECTED_VALUE"] as DateTime
    val minimumDate = metadataMap["MINIMUM_VALUE"] as DateTime?
    val maximumDate = metadataMap["MAXIMUM_VALUE"] as DateTime

    // Joda months run 1 to 12 while DatePickerDialog months start at 0, so March, monthOfYear 3,
    // is passed as 2.
    val dialog = DatePickerDialog(
        context,
        R.style.AlertDialogTheme_Spinner,
        DatePickerDateSetListener(this, 1),
        selectedDate.year,
        selectedDate.monthOfYear - 1,
        selectedDate.dayOfMonth
    )

    // MINIMUM_VALUE is optional, unlike the maximum, so without it the picker keeps its default
    // lower bound.
    minimumDate?.let {
        dialog.datePicker.minDate = it.millis
    }

    dialog.datePicker.maxDate = maximumDate.millis
    DiveSettingsTransformer.showDialog(dialog, context)
}

/** The block that the date pickers launch in the context's lifecycle scope to build and show the dialog. */
internal class DatePickerSuspendLambda(private val pickerContext: PickerDialogContext) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pickerContext.showDatePicker()
    }
}
