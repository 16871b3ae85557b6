/*
 * Does one of two jobs, depending on the hosting activity. As a ResultSource it signs in on an
 * AuthenticationActivity; as an Action it stores OAuth2IT data for an OAuth2ITSignInActivity.
 * subscribe parses the serialized account from the Intent extra into authConfig, writes it onto
 * the system account, reports continue-as success and emits byte 1. run only passes the
 * OAuth2ITData extra to SystemAccountManager.
 */
package app.auth.ui

import android.accounts.AccountManager
import android.content.Intent
import android.os.Parcelable
import app.auth2.SystemAccountManager
import app.util3.AuthenticationHelper
import auth.codec.JsonCodec
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import com.garmin.android.library.mobileauth.ui.AbstractBaseActivity
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import com.garmin.android.library.mobileauth.ui.OAuth2ITSignInActivity
import reactive.core.ResultSource
import reactive.emitter.ResultEmitter
import reactive.functions.Action

class OAuthSignInTask(private val activity: AbstractBaseActivity, private val extra: Parcelable) : ResultSource, Action {
    // Stores the serialized account from the intent and reports the outcome to the emitter
    override fun subscribe(emitter: ResultEmitter) {
        (activity as AuthenticationActivity).let { authActivity ->
            val intent = extra as Intent
            // Any exception in this block goes to emitter.onError instead of leaving subscribe,
            // including a failed !! check on a missing extra, account or manager.
            try {
                authActivity.authConfig = JsonCodec(false, intent.getStringExtra("serialized.garmin.account")!!).parseSession()
                val account = SystemAccountManager.getSystemAccount(authActivity)!!
                val manager = AccountManager.get(authActivity)
                SystemAccountManager.writeAccountData(authActivity, authActivity.authConfig!!, account, manager!!)
                AuthenticationHelper.onContinueAsSucceeded(account, manager, authActivity.authConfig!!)
                emitter.onSuccess(1.toByte())
            } catch (e: java.lang.Exception) {
                emitter.onError(e)
            }
        }
    }

    override fun run() {
        (activity as OAuth2ITSignInActivity).let { signInActivity ->
            SystemAccountManager.updateOAuth2ITData(signInActivity, extra as OAuth2ITData)
        }
    }
}
