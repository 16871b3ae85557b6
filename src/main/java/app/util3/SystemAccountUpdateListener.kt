/*
 * Reacts to changes in the Android account list by checking whether the app's stored sign-in still
 * matches the system account, and signs out when it does not. It looks for an account whose name
 * and type both match the system account manager's values and compares that account with the one
 * saved in preferences. Sign-out happens when the system reports no sign-in while an account is
 * stored, when the customer GUID or the environment differs, or when no matching account is in the
 * list at all.
 */
package app.util3

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.OnAccountsUpdateListener
import app.auth2.SignedInAccountStore
import app.auth2.SystemAccountManager

class SystemAccountUpdateListener : OnAccountsUpdateListener {

    override fun onAccountsUpdated(accounts: Array<out Account>?) {
        // A null account list throws NullPointerException here instead of leading to a sign-out.
        accounts!!.forEach {
            // Only the first account that matches both name and type is examined, because every
            // branch below returns.
            if ((it.name == SystemAccountManager.systemAccountName) && (it.type == SystemAccountManager.systemAccountPackageName)) {
                // system account found, check for an account transition
                val appContext = AuthenticationHelper.getAppContext()
                val authResult = SystemAccountManager.isSignedIn(
                    appContext,
                    AuthenticationHelper.getConfig(),
                    true
                )
                val storedAccountFromPrefs = SignedInAccountStore.loadSignedInAccount()

                if (!authResult && (storedAccountFromPrefs != null)
                ) { // not signed in, but an account is stored, perform sign-out
                    SystemAccountManager.LOG.debug("isAccountTransition: TRUE (user not signed in, but 'acmeAccountFromPrefs' exists)")
                    AuthenticationHelper.LOG.debug("sysAcctUpdateListener -> account transition true, calling 'signOut'...")
                    AuthenticationHelper.signOut()
                    return
                } else if (storedAccountFromPrefs == null) { // not signed in, nothing to do
                    SystemAccountManager.LOG.debug("isAccountTransition: false")
                    AuthenticationHelper.LOG.debug("sysAcctUpdateListener -> account transition false, nothing to do")
                    return
                } else { // user signed in, check for transition using user data
                    val accountStore = AccountManager.get(appContext)
                    // A missing CUST_GUID is read as an empty string and then compared like any
                    // other value.
                    val sysGUID = accountStore.getUserData(it, "CUST_GUID") ?: ""
                    if (sysGUID != storedAccountFromPrefs.customerGUID) {
                        // accounts do not match, perform sign-out
                        SystemAccountManager.LOG.debug("isAccountTransition: TRUE (customer GUID mismatch -> sys acct $sysGUID != app ${storedAccountFromPrefs.customerGUID})")
                        AuthenticationHelper.LOG.debug("sysAcctUpdateListener -> account transition true, calling 'signOut'...")
                        AuthenticationHelper.signOut()
                        return
                    }
                    // The environment is checked only after the GUIDs match, so a GUID mismatch
                    // signs out without reading the environment.
                    val sysEnv = SystemAccountManager.readEnvironment(accountStore, it)
                    if (sysEnv != storedAccountFromPrefs.environment) {
                        // accounts do not match, perform sign-out
                        SystemAccountManager.LOG.debug("isAccountTransition: TRUE (environment mismatch -> sys acct $sysEnv != app ${storedAccountFromPrefs.environment})")
                        AuthenticationHelper.LOG.debug("sysAcctUpdateListener -> account transition true, calling 'signOut'...")
                        AuthenticationHelper.signOut()
                        return
                    }

                    // accounts do match, nothing further to do
                    SystemAccountManager.LOG.debug("isAccountTransition: false")
                    AuthenticationHelper.LOG.debug("sysAcctUpdateListener -> account transition false, nothing to do")
                    return
                }
            }
        }

        // no matching system account available, sign out
        AuthenticationHelper.LOG.debug("sysAcctUpdateListener -> no ACME system account available, calling 'signOut'...")
        // This is also reached for an empty account list, because the absence of a matching system
        // account means the app signs out.
        AuthenticationHelper.signOut()
    }
}
