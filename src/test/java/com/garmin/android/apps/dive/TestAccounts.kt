package com.garmin.android.apps.dive

import android.os.Looper
import app.auth2.SystemAccountManager
import app.auth3.AccountState
import app.auth3.ConnectData
import app.auth3.Credentials
import app.auth3.Environment2
import app.util3.AccountType
import app.util3.AuthenticationHelper
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** What the job tests share: a signed-in diver, made as the sign-in screen makes one, and waiting for the app. */
object TestAccounts {

    /** Stores the account and makes the system account, as the end of a web sign-in does (its network exchange left out). */
    fun signIn(environment: Environment2 = Environment2.PROD) {
        val later = System.currentTimeMillis() + 86_400_000L
        val credentials = Credentials(
            OAuth1ConnectData("token", "secret"), OAuth2ITData("it", later, "it-refresh"),
            OAuth2DIData(null, "di", "di-refresh", later, later)
        )
        val account = AccountState(
            environment, "guid-4711", "Test Diver", null,
            ConnectData(4711L, "diver4711", false), credentials, true, null
        )
        SystemAccountManager.createAccount(AuthenticationHelper.appContext, account, AccountType.IT_WEB_SIGN_IN)
        shadowOf(Looper.getMainLooper()).idle()
        // refresh: the sign-in answer is cached for a second, and Robolectric's clock stands still
        assertTrue(AuthenticationHelper.isUserSignedIn(true))
    }

    /**
     * Runs the main looper, with real time for the app's background work, until [probe] gives a value (for up to a
     * minute: on a slow machine with two cores, a crash report holds a background thread for 4 s).
     */
    fun <T : Any> await(what: String, probe: () -> T?): T {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("Timed out waiting for $what")
    }
}
