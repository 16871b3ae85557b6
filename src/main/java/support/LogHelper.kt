package support

import app.settings11.DiveSettingsTransformer

/**
 * Holds the shared instance whose createDialog builds the dynamic settings' dialogs; the dialog
 * builder does not depend on the instance's kind.
 */
object LogHelper {
    @JvmField
    val transformer = DiveSettingsTransformer(0)
}
