// Actions 12, 16 and 17 of DialogClickHandler, which no file creates (DialogClickHandler(.., N) is built
// only with 0 to 11, 13 to 15 and WeightPicker.PICK_ACTION). Kept out of the build; the lines are as the first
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
