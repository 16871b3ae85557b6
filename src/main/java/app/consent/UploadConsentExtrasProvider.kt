/*
 * Supplies either a value that UploadConsentActivity reads from its launching intent or a
 * cancel-and-close callback, and the integer kind chooses which one an instance returns. Kinds 0
 * to 3 give the view model, the next-page intent, the skippable flag and the request code. Any
 * other kind, such as the 4 that the state handler passes to its error dialog, cancels and
 * finishes the activity.
 */
package app.consent

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.more.settings.profile.data.UploadConsentActivity
import com.garmin.android.apps.dive.ui.more.settings.profile.data.UploadConsentViewModel
import consent.repository.ConsentTypeId

/**
 * Lazy value or callback of [UploadConsentActivity] selected by [kind]: the view model,
 * the launch extras, or (any other value) cancelling and closing the activity.
 */
class UploadConsentExtrasProvider(private val activity: UploadConsentActivity, private val kind: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The consent type extra must be present and hold a ConsentTypeId, because the
                // cast is non-nullable.
                val consentTypeId = activity.intent.getSerializableExtra("ConsentTypeKey") as ConsentTypeId
                val allowDeviceUploadPrompt = activity.intent.getBooleanExtra("AllowDeviceUploadPromptKey", false)
                return ViewModelProvider(activity, UploadConsentViewModelFactory(consentTypeId, allowDeviceUploadPrompt))[UploadConsentViewModel::class.java]
            }

            1 -> {
                return activity.intent.getParcelableExtra<Intent>("NextPageIntentKey")
            }

            2 -> {
                return activity.intent.getBooleanExtra("IsSkippableKey", false)
            }

            3 -> {
                // A value of -1 means no request code was given, and the state handler then starts
                // the next page without waiting for a result.
                return activity.intent.getIntExtra("RequestCodeKey", -1)
            }

            else -> {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
                return Unit
            }
        }
    }

}
