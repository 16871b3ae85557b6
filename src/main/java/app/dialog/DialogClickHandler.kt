/*
 * Handles a dialog button press by running one of several behaviors chosen by an integer action
 * code, each of which casts the stored target to the type it needs. Some codes open the app's
 * system settings page, or run a stored callback around a dismiss of the dialog. Others read
 * number pickers, check that the device is connected, and post a converted value to a settings
 * view model under the setting's row id. The rest pass picker values to a setting handler or a
 * weight listener. The handler holds no state beyond target and action.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponseActiveOptionsActivity
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPrereqsFragment
import com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory.TsbSessionHistoryActivity
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import app.dive.util.CommonUtils
import connection.ConnectionUtils
import app.settings.picker.FloatPickerDisplayTransform
import app.settings.picker.PickerBinding
import app.devicesetup.pairing.ViewBindingHolder
import callbacks2.finishAfterSync
import app.sessionhistory.deleteSessionsLauncher
import com.garmin.android.apps.dive.network.tsb.dto.TsbFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.actionbar.RowType
import app.timepicker.TimePickerController
import app.lifecycle3.UnitConversions
import picker.WeightPicker
import app.dialog2.TimeSelectionDialog
import app.dialog2.TotalBottomTimeDialog
import dialog.DialogCallbackHolder
import java.util.concurrent.TimeUnit

// Shared dialog click listener; [action] selects which dialog's handling applies to [target].
class DialogClickHandler(val target: Any, val action: Int) : DialogInterface.OnClickListener {
    /**
     * Each action casts target to a fixed type, and a mismatched pair throws ClassCastException.
     * Actions 12, 16 and 17, which no file creates, are in DialogClickHandlerUnusedRoles.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any action code not listed below, negative values included, falls into the weight picker
        // branch at the end.
        when (action) {
            0 -> {
                val context = target as Context;
                // The package-scheme URI carries this app's own package name, so the system
                // settings screen opens on this app's details page.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))
                // NEW_TASK is needed when starting an activity from a Context that is not an
                // Activity; the target here is typed only as Context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // This branch leaves the dialog open and does not dismiss it.
                ContextCompat.startActivity(context, intent, null)
            }

            // Actions 1 to 4 behave the same way: the dialog is dismissed first and the callback
            // runs after.
            1 -> {
                dialog.dismiss()
                (target as () -> Unit).invoke()
            }

            2 -> {
                dialog.dismiss()
                (target as () -> Unit).invoke()
            }
            3 -> {
                dialog.dismiss()
                (target as () -> Unit).invoke()
            }

            4 -> {
                dialog.dismiss()
                (target as () -> Unit).invoke()
            }
            5 -> {
                val activity = target as TextResponseActiveOptionsActivity
                // The sync is tried again in the activity's lifecycle scope and is cancelled if
                // that scope ends. The dismiss below does not wait for it.
                activity.lifecycleScope.launch { finishAfterSync(activity) }
                dialog.dismiss()
            }

            // The order here is reversed from actions 1 to 4: the callback runs first, so if it
            // throws, the dialog is never dismissed.
            6 -> {
                (target as () -> Unit).invoke()
                dialog.dismiss()
            }

            7 -> {
                val binding = target as PickerBinding
                // If the device is disconnected, nothing is posted and this code leaves the dialog
                // open.
                if (ConnectionUtils.checkDeviceConnected(binding.fragment)) {
                    // The decimal picker's position indexes decimalValues; a null entry falls back
                    // to the position itself as text.
                    var displayedValue = binding.decimalValues[binding.decimalPicker.value]
                    if (displayedValue == null) {
                        displayedValue = binding.decimalPicker.value.toString()
                    }
                    // For example, number entry "12" and decimal entry "5" give "12.5", which
                    // toFloat below turns into 12.5f; a string that is not a number makes toFloat
                    // throw NumberFormatException.
                    displayedValue =
                        binding.numberValues[binding.numberPicker.value] + "." + displayedValue
                    val pickerItem = binding.pickerItem
                    val settingsViewModel = binding.settingsViewModel
                    val settingAttributes = binding.settingAttributes
                    val rowId = SettingsViewModel.getRowId(settingAttributes)
                    val logger = FloatPickerDisplayTransform.logger5
                    if (rowId != null) {
                        logger.logDebug("postDataValueFromDisplay: for rowID $rowId")
                        val currentValue = displayedValue.toFloat()
                        // The empty trailing lambda means no work runs on completion.
                        settingsViewModel.updateViews(pickerItem.context, RowType.FLOAT_PICKER, rowId, currentValue) { }
                    } else {
                        logger.logWarning("postDataValueFromDisplay: rowID is null for $settingAttributes ")
                    }
                } else {
                    binding.logger.logDebug("showFloatPickerDialog: Device is not not connected. So, not doing any device operation.")
                }
            }

            8 -> {
                // The key and the true flag go to applyStepData unchanged, together with the
                // Backward direction.
                val extra = mapOf("shouldAbortKey" to true);
                (target as TsbPrereqsFragment).applyStepData(extra, WizardViewModel.WizardDirection.Backward);
            }

            9 -> {
                val activity = target as TsbSessionHistoryActivity
                // The Compose content is made visible before deletion starts.
                activity.setComposeVisible(true)
                val historyViewModel = activity.viewModel
                // Deletion of every session runs off the main thread in the view model's scope.
                historyViewModel.viewModelScope.launch(Dispatchers.Default) {
                    historyViewModel.deleteSessionsLauncher(null, null)
                }
            }

            10 -> {
                val binding = target as ViewBindingHolder
                if (ConnectionUtils.checkDeviceConnected(binding.fragment)) {
                    var settingIntegerValue = 0
                    // When values is not empty, the picker position is an index into it, and a
                    // position past its end throws IndexOutOfBoundsException. When values is
                    // empty, the position itself is the setting value.
                    if (binding.values.size > 0) {
                        settingIntegerValue = binding.values.get((binding.numberPicker.value))
                    } else {
                        settingIntegerValue = binding.numberPicker.value;
                    }
                    val settingsViewModel = binding.settingsViewModel
                    val rowId = SettingsViewModel.getRowId(binding.settingAttributes)
                    if (rowId != null) {
                        // For INTEGER_PICKER rows the value is sent as a String. When the row id
                        // is null, nothing is posted and nothing is logged.
                        settingsViewModel.updateViews(
                            binding.settingItem.context,
                            RowType.INTEGER_PICKER,
                            rowId,
                            settingIntegerValue.toString()
                        ) { }
                    }
                } else {
                    binding.logger.logDebug("showWelriTec: Device is not not connected. So, not doing any device operation.")
                }
            }

            11 -> {
                val controller = target as TimePickerController;
                if (ConnectionUtils.checkDeviceConnected(controller.fragment)) {
                    var settingIntegerValue1 = 0
                    // Each of the three pickers maps its position to a value the same way as
                    // action 10: through its list when that list is not empty, otherwise the raw
                    // position.
                    if (controller.hourValues.size > 0) {
                        settingIntegerValue1 = controller.hourValues.get((controller.hoursPicker.value))
                    } else {
                        settingIntegerValue1 = controller.hoursPicker.value;
                    }

                    var settingIntegerValue2 = 0
                    if (controller.minuteValues.size > 0) {
                        settingIntegerValue2 = controller.minuteValues.get((controller.minutesPicker.value))
                    } else {
                        settingIntegerValue2 = controller.minutesPicker.value;
                    }

                    var settingIntegerValue3 = 0
                    if (controller.secondValues.size > 0) {
                        settingIntegerValue3 = controller.secondValues.get((controller.secondsPicker.value))
                    } else {
                        settingIntegerValue3 = controller.secondsPicker.value;
                    }

                    val valuesOf: Any = listOf(settingIntegerValue1, settingIntegerValue2, settingIntegerValue3)
                    val settingsViewModel = controller.settingsViewModel
                    val settingsMap = controller.viewAttributeMap
                    var currentValueList: List<*>? = null
                    try {
                        // valuesOf is always the list built just above, so this safe cast always
                        // succeeds and the let block always runs.
                        currentValueList = valuesOf as? List<*>
                    } catch (e: ClassCastException) {
                    }
                    // The total is in seconds: hours times 3600, plus minutes times 60, plus
                    // seconds. For example, 1, 30 and 15 give 3600 + 1800 + 15 = 5415, which is
                    // posted as a Long.
                    currentValueList?.let { list ->
                        val postDataValue =
                            TimeUnit.HOURS.toSeconds((list[0] as Number).toInt().toLong()) + TimeUnit.MINUTES.toSeconds(
                                (list[1] as Number).toInt().toLong()
                            ) + (list[2] as Number).toInt().toLong()

                        val rowId = SettingsViewModel.getRowId(settingsMap)
                        if (rowId != null) {
                            settingsViewModel.updateViews(
                                controller.context,
                                RowType.TIME_PICKER,
                                rowId,
                                postDataValue
                            ) { }
                        }
                    }
                } else {
                    controller.logger.logDebug("showTimePicker: Device is not not connected. So, not doing any device operation.")
                }
            }

            13 -> {
                val holder = target as DialogCallbackHolder
                holder.logger.logDebug("Positive button pressed: ")
                // numberPicker must be set before the button is pressed, or !! throws
                // NullPointerException. This branch has no connection check and does not dismiss
                // the dialog.
                val newValue = holder.numberPicker!!.value
                holder.attributeHandler.applyValue(holder.viewModel, holder.settingMap, newValue)
            }

            14 -> {
                val selectionDialog = target as TimeSelectionDialog
                val hourValue = selectionDialog.hoursPicker.value
                val minuteValue = selectionDialog.minutesPicker.value
                // All three entries are raw picker positions, with no list lookup or conversion,
                // and the setting handler receives them in hour, minute, meridies order.
                val currentValue = listOf(
                    hourValue,
                    minuteValue,
                    selectionDialog.meridiesPicker.value
                )
                selectionDialog.settingHandler.applyValue(selectionDialog.settingsViewModel, selectionDialog.settingAttributes, currentValue)
            }

            15 -> {
                val bottomTimeDialog = target as TotalBottomTimeDialog
                val hourValue = bottomTimeDialog.hoursPicker.value
                val minuteValue = bottomTimeDialog.minutesPicker.value
                // This has the same shape as action 14, but the third entry comes from the seconds
                // picker instead of the meridies picker.
                val currentValue = listOf(
                    hourValue,
                    minuteValue,
                    bottomTimeDialog.secondsPicker.value
                )
                bottomTimeDialog.settingHandler.applyValue(bottomTimeDialog.settingsViewModel, bottomTimeDialog.settingAttributes, currentValue)
            }

            else -> {
                val weightPicker = target as WeightPicker
                val wholePart = weightPicker.mPickerWholeView.value
                val decimalPart = weightPicker.mPickerTenthView.value
                val minValue = weightPicker.minValue
                // The whole-number picker begins with placeholderValues.size entries before
                // minValue, so a position p maps to minValue + p - placeholders. For example,
                // minValue 40, two placeholders, whole position 5 and tenth position 3 give 0.3 +
                // 5 + 40 - 2 = 43.3.
                val currentValue =
                    decimalPart * 1.0 / 10 + (wholePart * 1.0 + minValue.toInt() - weightPicker.placeholderValues.size)
                var newValue: Double? = null
                // Selecting a leading placeholder entry reports no value.
                if (wholePart != 0 || weightPicker.placeholderValues.isEmpty()) {
                    val isMetric = weightPicker.isMetric
                    // A value below minValue or above maxValue is clamped to that bound. When
                    // isMetric is false, the result, clamped or not, is divided by
                    // UnitConversions.poundsPerKilogram before it is reported.
                    if (currentValue < minValue) {
                        newValue = if (!isMetric) minValue / UnitConversions.poundsPerKilogram else minValue
                    } else {
                        val maxValue = weightPicker.maxValue
                        if (currentValue > maxValue) {
                            newValue = if (!isMetric) maxValue / UnitConversions.poundsPerKilogram else maxValue
                        } else {
                            newValue = if (!isMetric) currentValue / UnitConversions.poundsPerKilogram else currentValue
                        }
                    }
                }

                // The listener is called even when newValue is null, and it is called before the
                // dialog is dismissed.
                weightPicker.listener.onValueSelected(newValue)
                dialog.dismiss()
            }
        }
    }
}
