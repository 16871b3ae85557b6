/*
 * Attaches a click listener to a DoubleLabelView, choosing it from the "linkType" entry inside the
 * row map's "linkOptions" map. For the picker link types, a SettingsClickListener or
 * MultiSelectionClickListener is set only when the given transform is of the class that picker
 * expects. Otherwise an error is logged and this call sets no listener.
 * SELECTION_WITH_CONFIRMATION and SELECTION go to CommonUtils.setSelectionClickListener, with a
 * confirmation parsed from the map or with null. Any other value falls back to setClickListener
 * from BasicClickHelper.
 */
package app.settings.doublelabel

import app.accessibility.RtsLogger
import app.click.SettingsClickListener
import app.dive.util.CommonUtils
import app.dive.util.setSelectionClickListener
import app.datepicker.DatePickerClickLogs
import app.datepicker.DatePickerFormatter
import app.heightpicker.HeightPickerClickLogs
import app.heightpicker.HeightPickerTransform
import app.welritec.IntegerInputPreference
import app.welritec.WelriTecClickLogs
import app.multiselection.MultiSelectionClickListener
import app.multiselection.MultiSelectionLogger
import app.multiselection.MultiSelectionTransform
import app.settings.picker.FloatPickerClickLogs
import app.settings.picker.FloatPickerDisplayTransform
import app.settings10.BasicClickHelper
import app.settings2.SettingsRowTransform
import app.timeofday.TimeOfDayClickLogs
import app.timeofday.TodValueFormatter
import app.timepicker.TimePickerClickLogs
import app.timepicker.TimePickerSummary
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import settings.WelriTecFormatter

class DoubleLabelClickBinder : BasicClickHelper() {
    companion object {
        @JvmField
        val TAG = RtsLogger("DoubleLabelClick")
    }
    /**
     * If "linkOptions" is missing or is not a map, or it has no "linkType", toString() on null
     * gives "null". That matches no branch, so the inherited setClickListener fallback is used.
     */
    fun bindClickListener(
        fragment: SettingsDeviceFragment,
        view: DoubleLabelView,
        transform: SettingsRowTransform,
        settingsViewModel: SettingsViewModel,
        map: Map<String, Any?>
    ) {
        // each picker type needs its matching transform, otherwise only a mismatch is logged
        when ((map["linkOptions"] as? Map<*, *>)?.get("linkType").toString()) {
            "MULTI_SELECTION" -> if (transform is MultiSelectionTransform) {
                MultiSelectionLogger.logger.debug("setMultiSelectionClickListener: ")
                // The multi-selection listener is built from the map alone with a trailing 0; the
                // transform is only checked, not passed on.
                view.setOnClickListener(
                    MultiSelectionClickListener(
                        fragment,
                        settingsViewModel,
                        map,
                        0
                    )
                )
            } else {
                // The error is logged with a null throwable, and the view is left without a
                // listener from this call.
                TAG.logError("setDoubleLabelClickListener: MULTI_SELECTION transform mismatch", null)
            }
            "DATE_PICKER" -> if (transform is DatePickerFormatter) {
                DatePickerClickLogs.LOG.logDebug("setDatePickerClickHelper: ")
                // The trailing integer differs for each picker: 4 here, 6 height, 8 integer
                // picker, 7 integer input, 10 time, 11 time of day and 5 float.
                view.setOnClickListener(
                    SettingsClickListener(fragment, transform, settingsViewModel, map, 4)
                )
            } else {
                TAG.logError("setDoubleLabelClickListener: DATE_PICKER transform mismatch", null)
            }
            "HEIGHT_PICKER" -> if (transform is HeightPickerTransform) {
                HeightPickerClickLogs.LOG.logDebug("setHeightPickerClickHelper: ")
                view.setOnClickListener(SettingsClickListener(fragment, transform, settingsViewModel, map, 6))
            } else {
                TAG.logError("setDoubleLabelClickListener: HEIGHT_PICKER transform mismatch", null)
            }
            "INTEGER_PICKER" -> if (transform is WelriTecFormatter) {
                WelriTecClickLogs.LOG.logDebug("setWelriTecClickListener: ")
                view.setOnClickListener(
                    SettingsClickListener(
                        fragment,
                        transform,
                        settingsViewModel,
                        map,
                        8
                    )
                )
            } else {
                TAG.logError("setDoubleLabelClickListener: INTEGER_PICKER transform mismatch", null)
            }
            "INTEGER_INPUT" -> if (transform is IntegerInputPreference) {
                // Integer input reuses the WelriTec logger that the integer picker uses.
                WelriTecClickLogs.LOG.logDebug("setIntegerInputClickListener: ")
                view.setOnClickListener(SettingsClickListener(fragment, transform, settingsViewModel, map, 7))
            } else {
                TAG.logError("setDoubleLabelClickListener: INTEGER_INPUT transform mismatch", null)
            }
            "TIME_PICKER" -> if (transform is TimePickerSummary) {
                TimePickerClickLogs.LOG.logDebug("setTimePickerClickListener: ")
                view.setOnClickListener(SettingsClickListener(fragment, transform, settingsViewModel, map, 10))
            } else {
                TAG.logError("setDoubleLabelClickListener: TIME_PICKER transform mismatch", null)
            }
            "TOD_PICKER" -> if (transform is TodValueFormatter) {
                TimeOfDayClickLogs.LOG.logDebug("setTODPickerClickListener: ")
                view.setOnClickListener(SettingsClickListener(fragment, transform, settingsViewModel, map, 11))
            } else {
                TAG.logError("setDoubleLabelClickListener: TOD_PICKER transform mismatch", null)
            }
            "FLOAT_PICKER" -> if (transform is FloatPickerDisplayTransform) {
                FloatPickerClickLogs.LOG.logDebug("setFloatPickerClickListener: ")
                view.setOnClickListener(SettingsClickListener(fragment, transform, settingsViewModel, map, 5))
            } else {
                // The selection branches that follow need no transform check, because they never
                // receive the transform.
                TAG.logError("setDoubleLabelClickListener: FLOAT_PICKER transform mismatch", null)
            }
            "SELECTION_WITH_CONFIRMATION" -> CommonUtils.setSelectionClickListener(
                fragment, view, settingsViewModel, map, SettingsViewModel.parseConfirmation(map)
            )
            "SELECTION" -> CommonUtils.setSelectionClickListener(fragment, view, settingsViewModel, map, null)
            else -> setClickListener(fragment, view, settingsViewModel, map)
        }
    }
}
