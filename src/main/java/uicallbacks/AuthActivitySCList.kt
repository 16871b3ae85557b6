package uicallbacks

import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Observes the sign-in that follows a successful MFA step of CONTINUE_AS ([kind] 22): success
 * finishes the activity with RESULT_OK (-1), a failure with RESULT_CANCELED (0).
 */
class AuthActivitySCList(private val activity: AuthenticationActivity, private val kind: Int) : SingleObserver<Any> {

    override fun onSubscribe(d: Disposable) {
        activity.disposables.add(d)
    }

    override fun onSuccess(value: Any) {
        activity.logger.debug("handleContinueAsMFAFlowSuccess: complete")
        activity.setResult(-1)
        activity.finish()
    }

    override fun onError(e: Throwable) {
        activity.logger.error("handleContinueAsMFAFlowSuccess: failed", e)
        activity.setResult(0)
        activity.finish()
    }
}
