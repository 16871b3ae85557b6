package app.adapters

import android.app.Activity
import app.auth3.ITAuth2Response
import app.net.idle.IdleTimeoutHandler
import com.garmin.android.library.mobileauth.ui.OAuth2ITSignInActivity
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import nfc.NfcTransportMessage
import nfc.TransactionCallback
import java.io.IOException

/**
 * One handler class for several jobs; `kind` picks the branch and `target` must be the type that
 * the branch casts it to.
 *
 * Kind 18 is the transaction callback of an [IdleTimeoutHandler]: the device's reply, or the id of
 * a message that got none, goes to the handler's own callback, and the handler's pendingQueue
 * completes with the reply or fails.
 *
 * Kind 22 observes the ticket exchange of an [OAuth2ITSignInActivity]: an answer that carries an
 * access token finishes the activity with the credentials; any other answer or an error finishes
 * it with RESULT_CANCELED.
 */
class MultiTaskHandler(val target: Any?, val kind: Int) : TransactionCallback, SingleObserver<Any> {

    override fun onSubscribe(d: Disposable) {
        when (kind) {
            22 -> (target as OAuth2ITSignInActivity).disposables.add(d)
            else -> throw IllegalArgumentException("MultiTaskHandler kind $kind takes no subscription")
        }
    }

    override fun onSuccess(value: Any) {
        when (kind) {
            22 -> {
                val activity = target as OAuth2ITSignInActivity
                val accessToken = (value as? ITAuth2Response)?.oAuth2ITData?.accessToken
                if (accessToken != null) {
                    activity.finishWithCredentials(accessToken)
                } else {
                    OAuth2ITSignInActivity.LOG.error("requestCredentials: no access token in the response")
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                }
            }
            else -> throw IllegalArgumentException("MultiTaskHandler kind $kind takes no result")
        }
    }

    override fun onError(e: Throwable) {
        when (kind) {
            22 -> {
                val activity = target as OAuth2ITSignInActivity
                OAuth2ITSignInActivity.LOG.error("requestCredentials: failed", e)
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            else -> throw IllegalArgumentException("MultiTaskHandler kind $kind takes no error")
        }
    }

    override fun onErrorCode(errorCode: Int) {
        when (kind) {
            18 -> {
                val handler = target as IdleTimeoutHandler
                handler.callback?.onErrorCode(errorCode)
                handler.pendingQueue.onError(IOException("No response to message $errorCode"))
            }
            else -> throw IllegalArgumentException("MultiTaskHandler kind $kind takes no error code")
        }
    }

    override fun onResponse2(message: NfcTransportMessage) {
        when (kind) {
            18 -> {
                val handler = target as IdleTimeoutHandler
                handler.callback?.onResponse2(message)
                handler.pendingQueue.onComplete(message)
            }
            else -> throw IllegalArgumentException("MultiTaskHandler kind $kind takes no response")
        }
    }
}
