package uicallbacks

import androidx.lifecycle.Lifecycle
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

/**
 * Observes the creation of the system account after a web sign-in or create-account ticket
 * ([kind] 21). A resumed activity finishes with RESULT_OK (-1) or RESULT_CANCELED (0); otherwise
 * the outcome is kept in createSysAcctResult, which onResume turns into that result.
 */
class SignInObserver(private val activity: AuthenticationActivity, private val kind: Int) : CompletableObserver {

    override fun onSubscribe(d: Disposable) {
        activity.disposables.add(d)
    }

    override fun onComplete() {
        activity.logger.debug("createSysAcct: complete")
        finishWith(true)
    }

    override fun onError(e: Throwable) {
        activity.logger.error("createSysAcct: failed", e)
        finishWith(false)
    }

    private fun finishWith(success: Boolean) {
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            activity.setResult(if (success) -1 else 0)
            activity.finish()
        } else {
            activity.createSysAcctResult = success
        }
    }
}
