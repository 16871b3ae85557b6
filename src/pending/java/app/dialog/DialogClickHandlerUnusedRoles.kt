// Actions 12 to 17 of DialogClickHandler, which no file creates (DialogClickHandler(.., N) is built
// only with 0 to 11 and WeightPicker.PICK_ACTION). Kept out of the build; the lines are as the first
// commit had them.
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponseActiveOptionsActivity
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPrereqsFragment
import com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory.TsbSessionHistoryActivity
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationActivity
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.gncs.settings.GNCSOptOutSettingsFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import app.dive.util.CommonUtils
import connection.ConnectionUtils
import app.passcode2.CapabilityCache
import app.dialog2.EventDataBuilder
import floatpicker.FloatPickerItem
import app.settings.picker.PickerBinding
import app.devicesetup.pairing.ViewBindingHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import animation.period.DeviceSyncWorker
import app.ui.actionbar.RowType
import app.timepicker.TimePickerController
import app.lifecycle3.UnitConversions
import picker.WeightPicker
import java.util.concurrent.TimeUnit

class DialogClickHandlerUnusedRoles(val target: Any, val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            12 -> {
                dialog.dismiss()
                (target as TsbCalibrationActivity).navigateToHome()
            }

            13 -> {
                (target as DeviceSyncWorker).logger.logDebug(
                    "Positive button pressed: "
                )
                // The raw picker position is applied unchanged.
                val newValue = (target as DeviceSyncWorker).numberPicker.value
                val updateData = newValue

                val savedSetting = (target as DeviceSyncWorker).settingAttributes
                val settingManager = (target as DeviceSyncWorker).settingHandler
                settingManager.applyValue(
                    (target as DeviceSyncWorker).settingsViewModel,
                    savedSetting,
                    updateData
                )
            }

            14 -> {
                val binding = target as EventDataBuilder
                val hourValue = binding.hoursPicker.value
                val minuteValue = binding.minutesPicker.value
                // Order is hour, minute, meridiem, passed as picker values without conversion.
                val currentValue = listOf(
                    hourValue,
                    minuteValue,
                    binding.meridiesPicker.value
                )
                binding.settingHandler.applyValue(binding.settingsViewModel, binding.settingAttributes, currentValue)
            }

            15 -> {
                val binding = target as CapabilityCache
                val hourValue = binding.hoursPicker.value
                val minuteValue = binding.minutesPicker.value
                // Unlike action 11, the parts stay separate and are not converted to seconds.
                val currentValue = listOf(
                    hourValue,
                    minuteValue,
                    binding.secondsPicker.value
                )
                binding.settingHandler.applyValue(binding.settingsViewModel, binding.settingAttributes, currentValue)
            }


            16 -> {
                // The dialog and button index are passed through unchanged.
                GNCSOptOutSettingsFragment.onNotAllowedDialogOk(target as FragmentActivity, dialog, which)
            }

            17 -> {
                GNCSOptOutSettingsFragment.handleOpenSettingsClick(target as GNCSOptOutSettingsFragment, dialog, which)
            }


        }
    }
}
