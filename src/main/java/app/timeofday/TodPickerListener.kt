/*
 * Handles a time picked in a TimePickerDialog in one of two ways, chosen by type. For type 0, it
 * checks that the device is connected, converts the hour and minute into seconds since midnight
 * and asks the SettingsViewModel to update the time-of-day row found from the helper's map. If the
 * device is not connected, it only logs. For any other type, it passes the picked time to the
 * receiver function as a DateTime.
 */
package app.timeofday

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.dive.util.CommonUtils
import connection.ConnectionUtils
import app.ui.actionbar.RowType
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import app.accessibility.RtsLogger
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import app.dialogs.TodPickerDialogHelper
import java.util.concurrent.TimeUnit

/**
 * For type 0, receiver must be a TodPickerDialogHelper. For any other type it must be a (DateTime) ->
 * Unit, and the casts throw otherwise.
 */
class TodPickerListener(private val receiver: Any, private val type: Int) : TimePickerDialog.OnTimeSetListener {
    /**
     * The else branch uses today's date in the default time zone, with seconds and milliseconds
     * set to 0.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        when (type) {
            0 -> {
                val helper = receiver as TodPickerDialogHelper
                if (ConnectionUtils.checkDeviceConnected(helper.fragment as SettingsDeviceFragment)) {
                    // For example, 7:30 gives 7 × 3600 + 30 × 60 = 27000 seconds. The value is
                    // then turned into an Int for updateViews.
                    val secondsToUpdate =
                        TimeUnit.HOURS.toSeconds(hourOfDay.toLong()) + TimeUnit.MINUTES.toSeconds(minute.toLong())
                    val transform = helper.transform as TodValueFormatter
                    val viewModel = helper.viewModel as SettingsViewModel
                    // If no row id is found for the map, no update is made.
                    SettingsViewModel.getRowId(helper.map)?.let { rowId ->
                        viewModel.updateViews(
                            transform.context,
                            RowType.TOD_PICKER,
                            rowId,
                            secondsToUpdate.toString().toInt()
                        ) {}
                    }
                }else{
                    (helper.logger as RtsLogger).logDebug("showTODPicker: Device is not not connected. So, not doing any device operation.")
                }
            }

            else -> {
                (receiver as (DateTime) -> Unit).invoke(
                    LocalDateTime().withTime(
                        hourOfDay,
                        minute,
                        0,
                        0
                    ).toDateTime()
                )
            }
        }
    }
}
