/*
 * Acts on the consent check states posted to the view model, and swaps the consent fragment into
 * the activity's container. For kind 0, every state except LOADING hides the progress indicator.
 * Error states show an error dialog, a granted consent moves on to the next page or reports
 * RESULT_OK, and a revoked consent reports RESULT_CANCELED and closes the activity. Any other kind
 * replaces the fragment in the container.
 */
package app.consent

import android.app.Activity
import app.dive.util3.AppLogger
import androidx.fragment.app.Fragment
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.more.settings.profile.data.UploadConsentActivity
import com.garmin.android.apps.dive.util.consent.ConsentCheckState
import dialogs.ErrorDialog

/**
 * Callback of [UploadConsentActivity] selected by [kind]: 0 reacts to a consent check state,
 * any other value shows the given child fragment.
 */
class UploadConsentStateHandler(private val activity: UploadConsentActivity, private val kind: Int) : (Any?) -> Unit {
    override operator fun invoke(id: Any?) {
        when (kind) {
            0 -> {
                // A null or unlisted state reaches the else branch, which only hides loading and
                // logs a warning.
                val state = id as ConsentCheckState?
                when (state) {
                    ConsentCheckState.LOADING -> activity.showLoading(true)

                    ConsentCheckState.CONSENT_CHECK_ERROR -> {
                        activity.showLoading(false)
                        // Kind 4 makes dismissing this dialog cancel and finish the activity, so a
                        // failed consent fetch ends with RESULT_CANCELED once the dialog closes.
                        ErrorDialog(activity, null, onDismiss = UploadConsentExtrasProvider(activity, 4))
                    }

                    ConsentCheckState.UPLOAD_CONSENT_REVOKE_406_ERROR -> {
                        activity.showLoading(false)
                        ErrorDialog(activity, null, activity.getString(R.string.consent_revoke_error_title_p17), activity.getString(R.string.consent_revoke_error_message_p17))
                    }

                    ConsentCheckState.UPLOAD_CONSENT_UPDATE_ERROR -> {
                        activity.showLoading(false)
                        // With no dismiss callback, the activity stays open after an update
                        // failure.
                        ErrorDialog(activity, null)
                    }

                    ConsentCheckState.UPLOAD_CONSENT_GRANTED -> {
                        activity.showLoading(false)
                        // Continue to the next page if one was given, otherwise report success to the caller.
                        val nextPageIntent = activity.nextPageIntent
                        if (nextPageIntent != null) {
                            // If a request code other than the default -1 was given, the activity
                            // stays open to receive the next page's result. Without one, it hands
                            // off to the next page and finishes.
                            if (activity.requestCode != -1) {
                                activity.startActivityForResult(nextPageIntent, activity.requestCode)
                            } else {
                                activity.startActivity(nextPageIntent)
                                activity.finish()
                            }
                        } else {
                            // With no next page, the caller only learns of the granted consent
                            // through RESULT_OK.
                            activity.setResult(Activity.RESULT_OK)
                            activity.finish()
                        }
                    }

                    ConsentCheckState.UPLOAD_CONSENT_REVOKED -> {
                        activity.showLoading(false)
                        activity.setResult(Activity.RESULT_CANCELED)
                        activity.finish()
                    }

                    else -> {
                        activity.showLoading(false)
                        AppLogger.warn("UploadConsentActivity", "ConsentCheckState: $state", null)
                    }
                }
            }

            else -> {
                val fragment = id as Fragment
                val transaction = activity.supportFragmentManager.beginTransaction()
                // Replacing under a fixed tag keeps at most one consent fragment in the container.
                transaction.replace(R.id.consent_fragment_container, fragment, "UploadConsentFragmentTag")
                // commitAllowingStateLoss lets the swap go ahead even after the activity's state
                // has been saved, though the change is lost if the activity is later restored from
                // that state.
                transaction.commitAllowingStateLoss()
            }
        }
    }
}
