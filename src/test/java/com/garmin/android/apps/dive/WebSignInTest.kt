package com.garmin.android.apps.dive

import app.auth2.SystemAccountManager
import app.auth3.AccountState
import app.auth3.AuthEndpoints
import app.auth3.ConnectData
import app.auth3.Credentials
import app.auth3.Environment2
import app.auth4.LiveDataObserver
import app.util3.AccountType
import app.util3.AuthenticationHelper
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlin.concurrent.thread

/** Job 2, the rules the end of a web sign-in rests on (the whole path runs in AppStart, against the stand-in). */
@RunWith(AppTestRunner::class)
class WebSignInTest {

    @Test
    fun theDiTokensOfAWebSignInKeepTheDiverSignedIn() {
        // SystemAccountCreator's DI exchange gives DI OAuth2 tokens only; the app also takes OAuth1, made from them later
        val later = System.currentTimeMillis() + 86_400_000L
        val account = AccountState(
            Environment2.PROD, "guid-4711", "Test Diver", null, ConnectData(4711L, "diver4711", false),
            Credentials(oAuth2DIData = OAuth2DIData(null, "di", "di-refresh", later, later)), true, null
        )
        // made off the main thread, as SystemAccountCreator makes it (the account listener signs a diver out there)
        val making = thread { SystemAccountManager.createAccount(AuthenticationHelper.appContext, account, AccountType.IT_WEB_SIGN_IN) }
        TestAccounts.await("the account") { if (making.isAlive) null else making }
        assertTrue(AuthenticationHelper.isUserSignedIn(true))
    }

    @Test
    fun theTokenRequestsClientHeaderIsOneLine() {
        assertEquals("Basic YWJjOg==", LiveDataObserver.toBasicAuthHeader(AuthEndpoints("abc")))
    }
}
