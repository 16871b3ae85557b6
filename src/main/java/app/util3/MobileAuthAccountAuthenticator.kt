/*
 * Plugs the app's account type into Android's account framework, which calls this authenticator on
 * AccountManager requests. addAccount, and getAuthToken without a cached token, return a
 * KEY_INTENT that opens AuthenticationActivity, carrying the framework's response object so the
 * activity can reply later. getAuthToken returns a token cached in AccountManager directly when
 * one exists. The remaining operations return an empty Bundle.
 */
package app.util3

import app.auth2.SystemAccountManager
import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.garmin.android.library.mobileauth.AuthenticatorService
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity

class MobileAuthAccountAuthenticator(
    private val authenticatorService: AuthenticatorService?
) : AbstractAccountAuthenticator(authenticatorService) {

    override fun editProperties(
        response: AccountAuthenticatorResponse?,
        accountType: String?
    ): Bundle {
        return Bundle()
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        features: Array<String>?,
        options: Bundle?
    ): Bundle {
        // The framework launches this intent; the account name is prefilled from
        // SystemAccountManager.systemAccountName.
        val intent = Intent(authenticatorService, AuthenticationActivity::class.java)
        intent.putExtra("accountAuthenticatorResponse", response)
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, SystemAccountManager.systemAccountName)
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType)
        val result = Bundle()
        result.putParcelable(AccountManager.KEY_INTENT, intent)
        return result
    }

    override fun hasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<out String>?
    ): Bundle {
        return Bundle()
    }

    override fun getAuthTokenLabel(authTokenType: String?): String {
        // The same label is returned for every authTokenType.
        return "Acme"
    }

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?
    ): Bundle {
        return Bundle()
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        return Bundle()
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        if (account != null) {
            // peekAuthToken only reads AccountManager's cache and asks no server, so an empty or
            // null result sends the user to the sign-in screen.
            val authToken = AccountManager.get(authenticatorService)
                    .peekAuthToken(account, authTokenType)
            if (!TextUtils.isEmpty(authToken)) {
                val result = Bundle()
                result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                result.putString(AccountManager.KEY_AUTHTOKEN, authToken)
                return result
            } else {
                val intent = Intent(authenticatorService, AuthenticationActivity::class.java)
                intent.putExtra("accountAuthenticatorResponse", response)
                intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                val result = Bundle()
                result.putParcelable(AccountManager.KEY_INTENT, intent)
                return result
            }
        }
        // A null account gets an empty Bundle, with neither a token nor an intent.
        return Bundle()
    }
}
