package stringvalue

import app.welritec.IntegerInputConstants

/** The data handler of edit text rows: [handler] sends the entered text to the device. */
object StringValueSource {
    @JvmField
    val handler = IntegerInputConstants.HANDLER_DEFAULTS
}
