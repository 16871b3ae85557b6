package app.ui.helper

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.services.Capability

/**
 * Whether notification listener access is still to be asked for [device]: true when the device
 * shows phone notifications (Gncs) and this app is not yet an enabled notification listener.
 */
fun isNotificationListenerEnabled(context: Context, device: DeviceRecord): Boolean {
    if (!device.supportsCapability(Capability.Gncs)) return false
    return !NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
}
