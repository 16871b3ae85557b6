/*
 * Supplies actions for the phone-permissions screen. Kind 0 returns the Korea addendum string, and
 * any other kind opens the system app-details settings page for this app and returns Unit.
 */
package app.valmerel

import android.content.Intent
import android.net.Uri
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.more.settings.PhonePermissionsActivity

class PhonePermissionsAction(
    private val activity: PhonePermissionsActivity,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.getString(R.string.settings_phone_permissions_korea_addendum)
            else -> {
                val intent = Intent()
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                val packageName = activity.getPackageName()
                // A package: URI built from this app's own package name selects this app's details
                // page.
                intent.setData(Uri.fromParts("package", packageName, null))
                activity.startActivity(intent)
            }
        }
    }
}
