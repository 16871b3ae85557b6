package timepicker

import app.timepicker.TimePickerConstants
import app.welritec.IntegerInputConstants

/** The data handler of time picker rows: [handler] sends a picked time to the device. */
object TimePickerSource {
    @JvmField
    val logger = TimePickerConstants.LOG

    @JvmField
    val handler = IntegerInputConstants.HANDLER_DEFAULTS
}
