package utillib

import androidx.annotation.DrawableRes

/** Settings of the util library that the app sets at start (UtilLibInitializer). */
object UtilLibConfig {
    /** The small icon of the notifications that ask the user for a missing access. */
    @DrawableRes
    var accessRequiredIconRes: Int = 0
}
