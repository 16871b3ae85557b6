package launchers

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.gdpr.GdprDeleteUtil
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import kotlinx.coroutines.launch

/**
 * Starts activities for a result through [launcher]. A [BlockedByGDPRDeleteIntent] is first
 * resolved by [GdprDeleteUtil]: it may be replaced by the consent screen or not start at all.
 */
class DiveActivityResultLauncher(private val launcher: ActivityResultLauncher<Intent>) {

    fun launch(context: Context, owner: LifecycleOwner, intent: Intent) {
        owner.lifecycleScope.launch {
            val resolved = if (intent is BlockedByGDPRDeleteIntent<*>) {
                GdprDeleteUtil.resolveBlockedIntent(context, intent)
            } else {
                intent
            }
            resolved?.let { launcher.launch(it) }
        }
    }
}
