/*
 * Runs one deferred action chosen by `id`, reading its three untyped arguments by casting them to
 * the types that branch expects. Callers must put each argument in the slot its branch reads, or
 * the cast throws `ClassCastException` when the runnable runs. The branches detach a notification
 * listener, report a save error, finish an account sign-in, chain background work, deliver a
 * discovered device, open a persistent connection, or switch the authentication screen. The last
 * two route an incoming OAuth or web-page request: a notification when paired devices exist,
 * otherwise a local broadcast.
 */
package app.dispatch3

import android.accounts.Account
import android.accounts.AccountManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.webkit.WebViewCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.auth.ui.AuthAction
import app.auth.ui.BackPressClickListener
import app.auth3.AccountState
import app.device.ClientConfiguration
import app.connection.DeviceDiscoveryListener
import app.dive.util3.AppLogger
import app.dive.util3.NotificationUtil
import app.devices4.PairedDeviceManager
import app.settings4.SaveCallback
import app.util3.AccountType
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.ciqAuth.ConnectIQOAuthActivity
import com.garmin.android.apps.dive.util.DiveNotificationChannel
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import com.garmin.android.library.mobileauth.ui.ChinaPrivacyConsentFrag
import com.garmin.android.library.mobileauth.ui.ContinueAsFrag
import com.garmin.android.library.mobileauth.ui.CreateAcctWebFrag
import com.garmin.android.library.mobileauth.ui.SignInWebFrag
import com.garmin.android.library.mobileauth.ui.TermsOfUseFrag
import com.garmin.android.library.mobileauth.ui.WelcomeFrag
import com.garmin.device.ciq.http.requests.oauth.ConnectIQOAuthRequest
import com.garmin.device.ciq.http.requests.openwebpage.OpenWebPageRequest
import com.garmin.device.datatypes.DeviceProfile
import device.connect.ConnectionType
import device.connect.DeviceConnectionManager
import device.connect.DeviceEventListener
import java.util.concurrent.ScheduledExecutorService
import kotlinx.coroutines.runBlocking
import webpage.OpenWebPageMessages

/**
 * Fields are left untyped so one class can carry any branch; what `arg1`, `arg2` and `arg3` hold
 * depends entirely on `id`.
 */
class DispatchRunnable(@JvmField val arg1: Any?, @JvmField val arg2: Any?, @JvmField val arg3: Any?, @JvmField val id: Int) : Runnable {
    override fun run() {
        // Ids 0 through 7 have their own branches, and every other id falls to the web-page branch
        // at the end.
        when (this.id) {
            // Removes the listener from `gatt` first, then shuts down the executor; shutdown lets
            // tasks already queued finish but accepts no new ones.
            0 -> {
                (this.arg1 as MultiLinkInfoPageLoader).gatt.removeNotificationListener(this.arg2 as MultiLinkInfoCallback)
                (this.arg3 as ScheduledExecutorService).shutdown()
            }
            // The slots are crossed: `arg3` is the message string passed first, and `arg2` is the
            // throwable passed second.
            1 -> (this.arg1 as SaveCallback).onError(this.arg3 as String, this.arg2 as Throwable)
            // Stores the decimal string of the current epoch milliseconds as the account password,
            // then tells every registered listener that credentials arrived for a continued
            // existing account.
            2 -> {
                val accountManager = this.arg1 as AccountManager
                val account = this.arg2 as Account
                val accountState = this.arg3 as AccountState
                accountManager.setPassword(account, System.currentTimeMillis().toString())
                for (listener in AuthenticationHelper.eventListeners) {
                    listener.onCredentialsReceived(accountState, AccountType.CONTINUE_AS_EXISTING)
                }
            }
            // Uses the application context so no activity context is held, and runs `arg3` only
            // after `arg2` completes in one chained enqueue.
            3 -> WorkManager.getInstance((this.arg1 as Context).applicationContext).beginWith(this.arg2 as OneTimeWorkRequest).then(this.arg3 as OneTimeWorkRequest).enqueue()
            4 -> {
                val deviceEventListener = this.arg2 as DeviceEventListener
                val device = this.arg3 as DeviceProfile
                val discoveryListener = this.arg1 as DeviceDiscoveryListener
                // A throwing listener is logged together with the device and swallowed, so the
                // failure never escapes `run()`.
                try {
                    deviceEventListener.onGarminDevice(device)
                } catch (t: Throwable) {
                    discoveryListener.manager.logger.error("onGarminDevice callback failed: $device", t)
                }
            }
            5 -> {
                val deviceConnectionManager = this.arg1 as DeviceConnectionManager
                // Connects to the identifier in `arg2` as a persistent connection, with the
                // manager's own callback and the client configuration from `arg3`.
                deviceConnectionManager.connect(this.arg2 as String, false, ConnectionType.PERSISTENT, deviceConnectionManager.callback, this.arg3 as ClientConfiguration)
            }
            6 -> {
                val authenticationActivity = this.arg2 as AuthenticationActivity
                try {
                    val continueAsFrag: Fragment?
                    when ((this.arg1 as AuthAction).ordinal) {
                        0 -> continueAsFrag = ContinueAsFrag()
                        1 -> continueAsFrag = WelcomeFrag()
                        2 -> continueAsFrag = TermsOfUseFrag()
                        3 -> {
                            // With no WebView provider, shows a dialog that cannot be cancelled
                            // and leaves the fragment null; its OK button acts through
                            // `BackPressClickListener`.
                            if (WebViewCompat.getCurrentWebViewPackage(authenticationActivity) != null) {
                                continueAsFrag = SignInWebFrag()
                            } else {
                                AlertDialog.Builder(authenticationActivity).setCancelable(false).setTitle(R.string.get_google_play).setMessage(R.string.install_webview).setPositiveButton(R.string.ok, BackPressClickListener(authenticationActivity, 0)).show()
                                continueAsFrag = null
                            }
                        }
                        4 -> {
                            if (WebViewCompat.getCurrentWebViewPackage(authenticationActivity) != null) {
                                continueAsFrag = CreateAcctWebFrag()
                            } else {
                                AlertDialog.Builder(authenticationActivity).setCancelable(false).setTitle(R.string.get_google_play).setMessage(R.string.install_webview).setPositiveButton(R.string.ok, BackPressClickListener(authenticationActivity, 1)).show()
                                continueAsFrag = null
                            }
                        }
                        5 -> continueAsFrag = ChinaPrivacyConsentFrag()
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A null fragment, from a missing WebView, skips the replacement, the flow
                    // update and the window-flag change.
                    if (continueAsFrag != null) {
                        val bundle = this.arg3 as Bundle?
                        if (bundle != null) {
                            continueAsFrag.arguments = bundle
                        }
                        // The fragment is tagged with the action's name.
                        authenticationActivity.replaceFragment(continueAsFrag, (this.arg1 as AuthAction).name)
                        authenticationActivity.currentFlow = this.arg1 as AuthAction
                        // 8192 is WindowManager.LayoutParams.FLAG_SECURE.
                        when ((this.arg1 as AuthAction).ordinal) {
                            // Only actions 3 and 4, the WebView screens, set this flag; every
                            // other screen clears it.
                            3, 4 ->         authenticationActivity.window.setFlags(8192, 8192)
                            else -> authenticationActivity.window.clearFlags(8192)
                        }
                    }
                } finally {
                    // Runs even when no fragment was shown or creating one threw, so a state
                    // update is always scheduled.
                    authenticationActivity.scheduleStateUpdate()
                }
            }
            7 -> {
                val context = this.arg2 as Context
                val request = this.arg3 as ConnectIQOAuthRequest
                // `runBlocking` blocks whichever thread runs this runnable until the paired-device
                // list returns.
                if (runBlocking { PairedDeviceManager.getPairedDevices() }.isNotEmpty()) {
                    val title = context.getString(R.string.ciq_notification_title)
                    // 201326592 is FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT.
                    val notification = NotificationUtil.buildNotification(context, title, String.format(context.getString(R.string.received_oauth_requested), request.appName), PendingIntent.getActivity(context, 0, Intent(context, ConnectIQOAuthActivity::class.java).also { it2 -> it2.putExtra("RequestKey", request) }, 201326592), DiveNotificationChannel.CIQ, false)
                    // Posts with id 201, separate from the web-page notification's 202.
                    NotificationUtil.notifyIfPermitted(
                        context,
                        notification,
                        201,
                        DiveNotificationChannel.CIQ
                    )
                } else {
                    // With no paired devices, the request goes only to in-process receivers
                    // registered for this action.
                    val intent = Intent("HttpProtoRequestHandler.action.received.oauth.request")
                    intent.putExtra("HttpProtoRequestHandler.extra.ciq.oaurh.request", request)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                }
            }
            else -> {
                // Any unmatched id lands here and is handled as an open-web-page request.
                val context = this.arg2 as Context
                val request = this.arg3 as OpenWebPageRequest
                AppLogger.debug2("ProtobufHttpRequestDelegate", "onOpenWebPageRequest: ${request.finalUrl}")
                if (runBlocking { PairedDeviceManager.getPairedDevices() }.isNotEmpty()) {
                    val channel = DiveNotificationChannel.CIQ
                    // Tapping the notification opens the request's final URL with any app that
                    // handles `VIEW`.
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(request.finalUrl.toString()))
                    val appName = request.appName
                    val message = OpenWebPageMessages.buildMessage(context, request.finalUrl, appName)
                    val string = context.getString(R.string.ciq_notification_title)
                    // Posts with id 202, so it stays separate from the OAuth notification.
                    NotificationUtil.notifyIfPermitted(
                        context,
                        NotificationUtil.buildNotification(
                            context,
                            string,
                            message,
                            PendingIntent.getActivity(
                                context,
                                0,
                                intent,
                                201326592
                            ),
                            channel,
                            false
                        ),
                        202,
                        channel
                    )
                } else {
                    // Mirrors the OAuth fallback, using a web-page action and extra key.
                    val intent = Intent("HttpProtoRequestHandler.action.received.webpage.request")
                    intent.putExtra("HttpProtoRequestHandler.extra.ciq.webpage.request", request)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                }
            }
        }
    }
}
