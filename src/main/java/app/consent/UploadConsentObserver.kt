/*
 * Turns consent UI events into ConsentCheckState updates on the activity's view model, and the
 * state handler then acts on those states. Kind 0 handles view-state events for loading, showing
 * and failure, and maps each failure to its own error state. Any other kind handles parent
 * actions: it opens terms links, records opt-in or opt-out, or passes revoke confirmation to
 * CommonUtils. Each instance should observe one LiveData stream, because the payload is cast to
 * the type that its kind expects.
 */
package app.consent

import androidx.lifecycle.Observer
import app.dive.util3.AppLogger
import app.dive.util3.WebUtil
import com.garmin.android.apps.dive.ui.more.settings.profile.data.UploadConsentActivity
import com.garmin.android.apps.dive.util.consent.ConsentCheckState
import com.garmin.android.consent.network.GdprRevokeException406
import consent.repository.ConsentUserOption
import annotations.CommonUtils
import app.consent.ui.ConsentEvent
import app.consent.ui.ConsentParentAction
import app.consent.ui.ConsentFailed
import app.consent.ui.ConsentFetchError
import app.consent.ui.ConsentLoading
import app.consent.ui.ParentConsentRevokeConfirmation
import app.consent.ui.ConsentShowing
import app.consent.ui.ConsentUpdateError
import app.consent.ui.ParentFinishConsent
import app.consent.ui.OpenTermsAndPolicy

/**
 * Observer of [UploadConsentActivity] selected by [kind]: 0 follows the consent view state,
 * any other value follows the consent actions.
 */
class UploadConsentObserver(private val activity: UploadConsentActivity, private val kind: Int) : Observer<Any?> {
    /**
     * Kind 0 expects a ConsentEvent, any other kind a ConsentParentAction. Other values fail the cast.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // A value of another type throws ClassCastException here, and a null fails too
                // because the cast is non-nullable.
                val consentViewState = t as ConsentEvent
                AppLogger.debug("UploadConsentActivity", "parentViewStateObserver: $consentViewState")
                // Any ConsentEvent that is not one of these three leaves the consent state
                // unchanged.
                when (consentViewState) {
                    is ConsentLoading -> activity.viewModel.updateConsentState(ConsentCheckState.LOADING)

                    is ConsentShowing -> activity.viewModel.updateConsentState(ConsentCheckState.SHOWING)

                    is ConsentFailed -> {
                        val error = consentViewState.consentErrorType
                        AppLogger.warn("UploadConsentActivity", "ConsentError: $error", null)
                        // Fetch and update failures lead to different outcomes. A fetch error
                        // makes the handler show a dialog that closes the activity when dismissed,
                        // while an update error shows a dialog and leaves the activity open.
                        if (error is ConsentFetchError) {
                            activity.viewModel.updateConsentState(ConsentCheckState.CONSENT_CHECK_ERROR)
                        } else if (error is ConsentUpdateError) {
                            // Only an update that failed with GdprRevokeException406 gets the
                            // dedicated revoke state, which the handler shows with its own title
                            // and message. An update that failed with any other exception becomes
                            // UPLOAD_CONSENT_UPDATE_ERROR.
                            val state = if (error.exception is GdprRevokeException406)
                                ConsentCheckState.UPLOAD_CONSENT_REVOKE_406_ERROR
                            else
                                ConsentCheckState.UPLOAD_CONSENT_UPDATE_ERROR
                            activity.viewModel.updateConsentState(state)
                        } else {
                            // Error types other than fetch and update errors are reported the same
                            // way as an update failure.
                            activity.viewModel.updateConsentState(ConsentCheckState.UPLOAD_CONSENT_UPDATE_ERROR)
                        }
                    }
                }
            }

            else -> {
                // As in kind 0, a payload of the wrong type or a null throws here.
                val consentAction = t as ConsentParentAction
                AppLogger.debug("UploadConsentActivity", "parentActionObserver $consentAction")
                when (consentAction) {
                    is OpenTermsAndPolicy -> {
                        val url = consentAction.url
                        WebUtil.openUrl(activity, url)
                        AppLogger.debug("UploadConsentActivity", "OpenTermsAndPolicy: $url")
                    }

                    is ParentFinishConsent -> {
                        val userOption = consentAction.userOption
                        AppLogger.debug(
                            "UploadConsentActivity",
                            "FinishConsent: ConsentTypeId:${consentAction.consentTypeId}, UserOption:$userOption, DeviceUploadResult:${consentAction.deviceUploadResult}"
                        )
                        // Any option other than OPT_IN counts as revoked, and the handler turns
                        // that into RESULT_CANCELED. OPT_IN leads to the next page or to
                        // RESULT_OK.
                        if (userOption == ConsentUserOption.OPT_IN) {
                            activity.viewModel.updateConsentState(ConsentCheckState.UPLOAD_CONSENT_GRANTED)
                        } else {
                            activity.viewModel.updateConsentState(ConsentCheckState.UPLOAD_CONSENT_REVOKED)
                        }
                    }

                    is ParentConsentRevokeConfirmation -> CommonUtils.handleRevokeConfirmation(activity, consentAction)

                    // Other parent actions deliberately do nothing here.
                    else -> {}
                }
            }
        }
    }

}
