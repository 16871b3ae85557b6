/*
 * Wraps a NotificationsActivity as a no-argument function whose effect is set by kind at
 * construction: 0 returns the screen's NotificationsViewModel, and any other value opens the
 * system notification settings and returns Unit.
 */
package app.valmerel

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.more.settings.NotificationsActivity
import com.garmin.android.apps.dive.ui.more.settings.NotificationsViewModel

class NotificationsAction(private val activity: NotificationsActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> {
                // The provider is scoped to the activity, so repeated calls return the same view
                // model while the activity's store lives.
                ViewModelProvider(activity).get(NotificationsViewModel::class.java)
            }
            else -> {
                // Opens the system notification settings for this app
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                activity.startActivity(intent)
                Unit
            }
        }
    }
}
