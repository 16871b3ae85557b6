/*
 * Signs the active user out: schedules server-side revocation of the account's IT and DI OAuth2
 * tokens, then detaches this app from the shared Android system account. The colon-separated
 * SIGNED_IN_PACKAGES user data decides the next step. Either the system account is deleted
 * outright, or it is kept for other apps with this app's token fields blanked. Failures while
 * scheduling revocation or deleting the MFA token are caught and logged, so the rest of the
 * sign-out still runs.
 */
package app.util3

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.text.TextUtils
import app.auth2.AccountDataKey
import app.auth2.SystemAccountManager
import app.oauth.request.MfaTokenClient
import app.oauth.request.RevokeTokensScheduler
import app.util5.GeneralUtils
import di.oauth.DiOAuth2TokenRevoker
import org.slf4j.LoggerFactory

internal fun signOut() {
    val activeAccount = AuthenticationHelper.getActiveAccount()

    // With no active account there are no tokens to revoke, so only local state is cleared and the
    // system account is left untouched on this path.
    if (activeAccount == null) {
        AuthenticationHelper.clearAccountAndNotifyListeners()
        return
    }

    val environment = activeAccount.environment
    val credentials = activeAccount.credentials

    if (credentials != null) {
        // Each revocation has its own run block and try. Missing IT data skips only this block via
        // return@run, and a failure here does not prevent DI revocation or the system account
        // cleanup.
        run {
            val itCredentials = credentials.oAuth2ITData ?: return@run
            try {
                RevokeTokensScheduler.revokeTokens(
                    context = AuthenticationHelper.getAppContext(),
                    endpoint = environment.itBaseUrl,
                    userAgent = AuthenticationHelper.getAccountNameLazyValue(),
                    clientId = AuthenticationHelper.config.oAuth2ITClientId ?: "",
                    accessToken = itCredentials.accessToken,
                    refreshToken = itCredentials.refreshToken
                )
            } catch (exception: Exception) {
                AuthenticationHelper.LOG.error("signOut: scheduling ITRevokeTokensWorker", exception)
            }
        }

        run {
            val diCredentials = credentials.oAuth2DIData ?: return@run
            try {
                // The !! on the DI client config throws when the environment has no DI config.
                // That exception is caught below and logged, and DI revocation is skipped.
                DiOAuth2TokenRevoker.enqueueRevokeWork(
                    context = AuthenticationHelper.getAppContext(),
                    basePath = GeneralUtils.getAuthBaseUrl(environment),
                    shortUserAgent = AuthenticationHelper.environmentLazy.value as String,
                    userAgent = AuthenticationHelper.getAccountNameLazyValue(),
                    endpoints = AuthenticationHelper.config.getOAuth2DIClientConfig(environment)!!,
                    accessToken = diCredentials.accessToken,
                    refreshToken = diCredentials.refreshToken
                )
            } catch (exception: Exception) {
                AuthenticationHelper.LOG.error("signOut: scheduling DIRevokeOAuth2TokensWorker", exception)
            }
        }
    }

    // remainingPackages stays null when there is no system account or no SIGNED_IN_PACKAGES value.
    // systemAccountRemoved later selects between MFA deletion and clearing the local account.
    var remainingPackages: String? = null
    var systemAccountRemoved = false

    val context: Context = AuthenticationHelper.getAppContext()
    val systemAccount: Account? = SystemAccountManager.getSystemAccount(context)

    if (systemAccount != null) {
        val accountManager: AccountManager =
            AccountManager.get(context)
        val signedInPackages: String? =
            accountManager.getUserData(systemAccount, "SIGNED_IN_PACKAGES")
        // Defaults to the unchanged list, so if this package is not listed, the other apps'
        // entries are written back as they are.
        remainingPackages = signedInPackages
        // contains is a substring test, so it also matches a longer name such as com.a.pro when
        // signing out com.a. The filter below compares whole entries and leaves com.a.pro in the
        // list.
        if (signedInPackages != null
            && signedInPackages.contains(context.packageName, false)
        ) {
            // Entries equal to this package name are removed from the colon-separated list, then
            // one leading and one trailing colon are trimmed. For example, "com.a:com.b" signed
            // out from com.a becomes "com.b".
            remainingPackages = signedInPackages.split(":")
                .filter { it != context.packageName }
                .joinToString(":")
            SystemAccountManager.LOG.debug("signOut: removed package [" + context.packageName + "]")
            if (remainingPackages.startsWith(":", false)) {
                remainingPackages = remainingPackages.substring(1)
            }
            if (remainingPackages.endsWith(":", false)) {
                remainingPackages = remainingPackages.substring(0, remainingPackages.length - 1)
            }
        }
        // isEmpty is true for null as well as an empty string. A missing list, or one that held
        // only this package (com.a signed out from com.a gives an empty string), removes the whole
        // system account.
        if (TextUtils.isEmpty(remainingPackages)) {
            systemAccountRemoved = true
            SystemAccountManager.LOG.debug("signOut: no other apps signed in, removing system account...")
            SystemAccountManager.removeAccount(context)
        } else {
            // Other apps remain signed in, so the account is kept. Only this context's OAuth1
            // token and secret and its DI and IT OAuth2 token fields are blanked, each under a key
            // built by getUserDataKey.
            accountManager.setUserData(
                systemAccount,
                SystemAccountManager.getUserDataKey(
                    context, AccountDataKey.OAUTH1_CONNECT_USR_TOK
                ), ""
            )
            accountManager.setUserData(
                systemAccount,
                SystemAccountManager.getUserDataKey(
                    context, AccountDataKey.OAUTH1_CONNECT_USR_SEC
                ), ""
            )
            accountManager.setUserData(
                systemAccount,
                SystemAccountManager.getUserDataKey(
                    context, AccountDataKey.OAUTH2_DI_SCOPES
                ), ""
            )
            accountManager.setUserData(
                systemAccount,
                SystemAccountManager.getUserDataKey(
                    context, AccountDataKey.OAUTH2_DI_ACS_TOK
                ), ""
            )
            accountManager.setUserData(
                systemAccount,
                SystemAccountManager.getUserDataKey(
                    context, AccountDataKey.OAUTH2_DI_RFRSH_TOK
                ), ""
            )
            accountManager.setUserData(
                systemAccount,
                SystemAccountManager.getUserDataKey(
                    context, AccountDataKey.OAUTH2_DI_ACS_TOK_EXP_UTC
                ), ""
            )
            accountManager.setUserData(
                systemAccount,
                SystemAccountManager.getUserDataKey(
                    context, AccountDataKey.OAUTH2_DI_RFRSH_TOK_EXP_UTC
                ), ""
            )
            accountManager.setUserData(
                systemAccount,
                SystemAccountManager.getUserDataKey(
                    context, AccountDataKey.OAUTH2_IT_ACS_TOK
                ), ""
            )
            accountManager.setUserData(
                systemAccount,
                SystemAccountManager.getUserDataKey(
                    context, AccountDataKey.OAUTH2_IT_ACS_TOK_EXP_UTC
                ), ""
            )
            accountManager.setUserData(
                systemAccount,
                SystemAccountManager.getUserDataKey(
                    context, AccountDataKey.OAUTH2_IT_RFRSH_TOK
                ), ""
            )
            // The list is written under the same literal key it was read from, not a
            // getUserDataKey key, so every listed package sees the updated list.
            accountManager.setUserData(
                systemAccount, "SIGNED_IN_PACKAGES",
                remainingPackages
            )
            SystemAccountManager.LOG.debug("signOut: remaining packages [$remainingPackages]")
        }
    }

    // reset the timestamp of the last system sign-in check
    SystemAccountManager.lastSignInCheckMillis.set(0)

    // When the system account was removed, the MFA token is deleted. Otherwise the local account
    // is cleared and listeners are notified here.
    if (systemAccountRemoved) {
        try {
            // revoke MFA only when the system account was removed
            val mfaDeleteTokenLazy = lazy {
                LoggerFactory.getLogger(MfaTokenClient::class.java)
            }
            try {
                val mfaToken = activeAccount.mfaTokenData
                // Only a valid token is deleted. A null tokenVal would throw at the !! and be
                // logged by the catch below.
                if (mfaToken != null && mfaToken.isValid()) {
                    val mfaTokenClient = MfaTokenClient(
                        environment,
                        mfaToken.tokenVal!!,
                        activeAccount.customerGUID
                    )
                    mfaTokenClient.delete()
                }
            } catch (exception: Exception) {
                mfaDeleteTokenLazy.value.error("deleteMFAToken", exception)
            }
        } catch (exception: Exception) {
            AuthenticationHelper.LOG.error("signOut: deleteMFAToken", exception)
        }
    } else {
        AuthenticationHelper.clearAccountAndNotifyListeners()
    }
}
