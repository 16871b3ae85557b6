package heightpicker

import app.heightpicker.HeightPickerConstants
import app.welritec.IntegerInputConstants

/** The data handler of height picker rows: [handler] sends a picked height to the device. */
object HeightPickerSource {
    @JvmField
    val logger = HeightPickerConstants.LOG

    @JvmField
    val handler = IntegerInputConstants.HANDLER_DEFAULTS
}
