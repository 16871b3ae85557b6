package launcher

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import app.gdpr.GdprDeleteUtil
import app.settings.bridge.SettingsBridge

/**
 * Starts intents through an activity result launcher after the same GDPR blocked check that
 * BaseActivity.startActivity runs; a consent-required intent goes to the consent screen first,
 * which carries the original intent.
 */
class ResultLauncher(val launcher: ActivityResultLauncher<Intent>) {

    fun startIntent(context: Context, lifecycleOwner: LifecycleOwner, intent: Intent) {
        GdprDeleteUtil.launchBlockedCheck(
            context = context, lifecycleOwner = lifecycleOwner,
            blockedByGdprDeleteIntent = intent,
            onBlocked = { launcher.launch(intent) },
            onBlockedIntent = { consentable ->
                launcher.launch(
                    SettingsBridge.createUploadConsentIntent(
                        context,
                        consentable.consentType,
                        true,
                        nextActivityIntentParcelable = intent
                    )
                )
            })
    }
}
