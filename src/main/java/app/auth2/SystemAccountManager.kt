package app.auth2

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import app.auth3.AccountState
import app.auth3.ConnectData
import app.auth3.Credentials
import app.auth3.Environment2
import app.auth3.MfaTokenData
import app.auth3.MobileAuthConfig
import app.auth3.OAuth1ConnectDataWithMfa
import app.util3.AccountType
import app.util3.AuthenticationHelper
import app.util3.Utils2
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import org.slf4j.Logger
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

/**
 * The system account store of the sign-in library: one Android account shared by the maker's apps,
 * its user data holding the customer, the signed-in packages and each package's tokens. The app's
 * own copy of the signed-in account is kept by SignedInAccountStore; "is.signin.fallback" there
 * means the system account could not be created and the prefs copy alone is used.
 */
object SystemAccountManager {

    @JvmField
    val LOG: Logger = Utils2.createLogger("SystemAcctMgr")

    /** Both must be assigned before any system account call. */
    lateinit var systemAccountName: String
    lateinit var systemAccountPackageName: String

    /** When the sign-in state was last computed; 0 forces the next check to run again. */
    @JvmField
    val lastSignInCheckMillis = AtomicLong(-1)

    private var cachedSignedIn: Boolean? = null

    //region sign-in state
    /** A result computed within the last second is reused unless [refresh] is set. */
    @JvmStatic
    fun isSignedIn(ctx: Context, config: MobileAuthConfig, refresh: Boolean): Boolean {
        cachedSignedIn?.let { cached ->
            if (!refresh && SystemClock.elapsedRealtime() - lastSignInCheckMillis.get() <= 1_000) {
                return cached
            }
        }

        val sysAcct = getSystemAccount(ctx)
            ?: return if (Utils2.isSignInFallback()) {
                signedInResult(true, "(signin fallback)")
            } else {
                signedInResult(false, "no sys acct")
            }

        if (getSignedInPackageNames(ctx, false)?.contains(ctx.packageName) != true) {
            return signedInResult(false, "not present [${ctx.packageName}]")
        }

        val acctMgr = AccountManager.get(ctx)
        val oAuth1Data = readOAuth1Data(ctx.packageName, acctMgr, sysAcct)
        val oAuth2ITData = readOAuth2ITData(ctx.packageName, acctMgr, sysAcct)
        val oAuth2DIData = readOAuth2DIData(ctx.packageName, acctMgr, sysAcct)
        if (oAuth1Data == null && oAuth2ITData == null && oAuth2DIData == null) {
            return signedInResult(false, "no 'OAuth1ConnectData', no 'OAuth2ITData', no 'OAuth2DIData'")
        }
        // An oAuth1Connect app also takes DI OAuth2 (MobileAuthConfig), and each of the two is exchanged for the other
        // when needed (OAuth1ConnectExchangeCoroutine), so either one will do.
        if (config.isOAuth1ConnectEnabled && oAuth1Data == null && oAuth2DIData == null) {
            return signedInResult(false, "no 'OAuth1ConnectData' or 'OAuth2DIData' for oAuth1Connect app")
        }
        if (config.isOAuth2ITEnabled && !config.isOAuth1ConnectEnabled && oAuth2ITData == null) {
            return signedInResult(false, "no 'OAuth2ITData' for oAuth2IT only app")
        }
        if (config.isOAuth2DIEnabled && !config.isOAuth1ConnectEnabled && oAuth2DIData == null) {
            return signedInResult(false, "no 'OAuth2DIData' for oAuth2DI only app")
        }

        // The GUID of the system account must match the app's own copy of the account.
        val acctFromPrefs = SignedInAccountStore.loadSignedInAccount()
            ?: return signedInResult(false, "no 'acmeAccountFromPrefs'")
        val sysGuid = readCustomerGuid(acctMgr, sysAcct)
        if (sysGuid.isEmpty()) {
            return signedInResult(false, "no customer GUID")
        }
        if (sysGuid != acctFromPrefs.customerGUID) {
            return signedInResult(
                false,
                "sysAcctCustomerGUID [$sysGuid] != acmeAccountFromPrefsGUID [${acctFromPrefs.customerGUID}]"
            )
        }
        return signedInResult(true, null)
    }

    private fun signedInResult(isSignedIn: Boolean, msg: String?): Boolean {
        msg?.let { LOG.debug("isUserSignedIn: ${isSignedIn.toString().uppercase(Locale.US)} $it") }
        cachedSignedIn = isSignedIn
        lastSignInCheckMillis.set(SystemClock.elapsedRealtime())
        return isSignedIn
    }
    //endregion

    //region create, write, remove
    /** Joins the existing system account: stores the account and adds this package to it. */
    @JvmStatic
    fun writeAccountData(ctx: Context, acct: AccountState, sysAcct: Account, acctMgr: AccountManager) {
        try {
            SignedInAccountStore.saveSignedInAccount(acct)
            addSignedInPackage(ctx, acctMgr, sysAcct)
            acctMgr.setUserData(sysAcct, AccountDataKey.CUST_NAME.name, acct.customerName)
            acctMgr.setUserData(sysAcct, AccountDataKey.CUST_IMG_URL.name, acct.customerImageURL)
            acct.mfaTokenData?.let {
                if (it.isValid()) {
                    acctMgr.setUserData(sysAcct, AccountDataKey.MFA_TOK.name, it.tokenVal)
                    acctMgr.setUserData(sysAcct, AccountDataKey.MFA_TOK_EXP_UTC.name, it.tokenExpiryUtc.toString())
                }
            }
            acct.connectData?.let {
                acctMgr.setUserData(sysAcct, AccountDataKey.CONNECT_USR_PROFILE_ID.name, it.userProfileID.toString())
                acctMgr.setUserData(sysAcct, AccountDataKey.CONNECT_USR_DISPLAYNAME_ID.name, it.userDisplayNameID)
                acctMgr.setUserData(
                    sysAcct, AccountDataKey.CONNECT_USR_HAS_MBTESTER_ROLE.name,
                    if (it.userHasMBTesterRole) "1" else "0"
                )
            }
            acct.credentials?.let { creds ->
                creds.oAuth1ConnectData?.let { writeOAuth1Data(ctx, acctMgr, sysAcct, it) }
                creds.oAuth2ITData?.let { writeOAuth2ITData(ctx, acctMgr, sysAcct, it) }
                creds.oAuth2DIData?.let { writeOAuth2DIData(ctx, acctMgr, sysAcct, it) }
            }
        } catch (t: Throwable) {
            LOG.error("continueAsAccount", t)
            throw t
        }
    }

    /**
     * Stores the account and creates the system account for it. When the system account cannot be
     * made, the app signs in on the prefs copy alone ("is.signin.fallback"). Listeners hear of the
     * account on the main thread either way.
     */
    @JvmStatic
    fun createAccount(ctx: Context, acct: AccountState, signInType: AccountType) {
        try {
            SignedInAccountStore.saveSignedInAccount(acct)
        } catch (t: Throwable) {
            LOG.error("createAccount", t)
            throw t
        }

        var errorMsg: String? = null
        try {
            val acctMgr = AccountManager.get(ctx)
            if (acctMgr == null) {
                errorMsg = "android.accounts.AccountManager instance is NULL"
            } else {
                val sysAcct = Account(systemAccountName, systemAccountPackageName)
                if (acctMgr.addAccountExplicitly(sysAcct, System.currentTimeMillis().toString(), toBundle(ctx, acct))) {
                    lastSignInCheckMillis.set(0L)
                    LOG.debug("$systemAccountName system account created successfully")
                    notifySignedIn(acct.apply { isSystemAcctManaged = true }, signInType)
                } else {
                    errorMsg = "android.accounts.AccountManager.addAccountExplicitly returned FALSE"
                }
            }
        } catch (t: Throwable) {
            errorMsg = t.localizedMessage ?: t.toString()
            LOG.error("createAccount", t)
        }

        errorMsg?.let {
            SignedInAccountStore.prefs.edit().putInt("is.signin.fallback", 1).commit()
            LOG.warn("createAccount: app using 'signin fallback' due to ->\n$it")
            notifySignedIn(acct.apply { isSystemAcctManaged = false }, signInType)
        }
    }

    private fun notifySignedIn(acct: AccountState, signInType: AccountType) {
        Handler(Looper.getMainLooper()).post {
            AuthenticationHelper.eventListeners.forEach { it.onCredentialsReceived(acct, signInType) }
        }
    }

    @JvmStatic
    fun removeAccount(ctx: Context) {
        lastSignInCheckMillis.set(0L)
        getSystemAccount(ctx)?.let {
            LOG.debug("removing system account...")
            AccountManager.get(ctx).removeAccountExplicitly(it)
        }
    }

    /** The same as [removeAccount], under the name the sign-in screen calls it by. */
    @JvmStatic
    fun deleteSystemAccount(ctx: Context) = removeAccount(ctx)
    //endregion

    //region update
    /**
     * Stores new OAuth1 tokens and the MFA token; without [preserveOAuth2ITData] the account's
     * OAuth2 IT tokens are dropped.
     */
    @JvmStatic
    fun updateOAuth1ConnectDataWithMfa(
        context: Context,
        oAuth1ConnectDataWithMfa: OAuth1ConnectDataWithMfa,
        preserveOAuth2ITData: Boolean
    ) {
        updateAccount(context, "updateAccount(oAuth1ConnectDataWithMFA)", { acct ->
            acct.mfaTokenData = oAuth1ConnectDataWithMfa.mfaTokenData
            val creds = acct.credentials ?: Credentials().also { acct.credentials = it }
            creds.oAuth1ConnectData = oAuth1ConnectDataWithMfa.oAuth1ConnectData
            if (!preserveOAuth2ITData) {
                creds.oAuth2ITData = null
            }
        }) { acctMgr, sysAcct ->
            writeOAuth1Data(context, acctMgr, sysAcct, oAuth1ConnectDataWithMfa.oAuth1ConnectData)
            if (!preserveOAuth2ITData) {
                clearKeys(context, acctMgr, sysAcct, OAUTH2_IT_KEYS)
            }
            writeMfaToken(acctMgr, sysAcct, oAuth1ConnectDataWithMfa.mfaTokenData)
            addSignedInPackage(context, acctMgr, sysAcct)
        }
    }

    @JvmStatic
    fun updateOAuth2ITData(ctx: Context, updateData: OAuth2ITData) {
        updateAccount(ctx, "updateAccount(OAuth2ITData)", { acct ->
            (acct.credentials ?: Credentials().also { acct.credentials = it }).oAuth2ITData = updateData
        }) { acctMgr, sysAcct ->
            writeOAuth2ITData(ctx, acctMgr, sysAcct, updateData)
            addSignedInPackage(ctx, acctMgr, sysAcct)
        }
    }

    @JvmStatic
    fun updateOAuth2DIData(ctx: Context, updateData: OAuth2DIData) {
        updateAccount(ctx, "updateAccount(OAuth2DIData)", { acct ->
            (acct.credentials ?: Credentials().also { acct.credentials = it }).oAuth2DIData = updateData
        }) { acctMgr, sysAcct ->
            writeOAuth2DIData(ctx, acctMgr, sysAcct, updateData)
            addSignedInPackage(ctx, acctMgr, sysAcct)
        }
    }

    /** Drops this app's OAuth2 IT tokens, from the stored account and the system account. */
    @JvmStatic
    fun clearOAuth2ITData(ctx: Context) {
        updateAccount(ctx, "updateAccount(clear OAuth2ITData)", { acct ->
            acct.credentials?.oAuth2ITData = null
        }) { acctMgr, sysAcct ->
            clearKeys(
                ctx, acctMgr, sysAcct, listOf(
                    AccountDataKey.OAUTH2_IT_ACS_TOK,
                    AccountDataKey.OAUTH2_IT_RFRSH_TOK,
                    AccountDataKey.OAUTH2_IT_ACS_TOK_EXP_UTC
                )
            )
        }
    }

    /** A null token clears the MFA token. */
    @JvmStatic
    fun updateMfaToken(ctx: Context, updateData: MfaTokenData?) {
        updateAccount(ctx, "updateAccount(MFATokenData)", { acct ->
            acct.mfaTokenData = updateData
        }) { acctMgr, sysAcct ->
            writeMfaToken(acctMgr, sysAcct, updateData)
        }
    }

    /**
     * Changes the stored account and saves it in the prefs; outside the sign-in fallback the system
     * account gets the same change. A missing account throws.
     */
    private inline fun updateAccount(
        ctx: Context,
        what: String,
        change: (AccountState) -> Unit,
        writeSysAcct: (AccountManager, Account) -> Unit
    ) {
        try {
            val acct = readAccount(ctx) ?: throw Throwable("account does not exist")
            change(acct)
            SignedInAccountStore.saveSignedInAccount(acct)
            if (!Utils2.isSignInFallback()) {
                val sysAcct = getSystemAccount(ctx) ?: throw Throwable("system account does not exist")
                writeSysAcct(AccountManager.get(ctx), sysAcct)
            }
        } catch (t: Throwable) {
            LOG.error(what, t)
            throw t
        }
    }
    //endregion

    //region read
    /** The system account's data, or outside it the fallback account of the prefs (not signed in). */
    @JvmStatic
    fun readAccount(ctx: Context): AccountState? {
        val sysAcct = getSystemAccount(ctx)
        if (sysAcct == null) {
            if (Utils2.isSignInFallback()) {
                return SignedInAccountStore.loadSignedInAccount()?.apply { isSystemAcctManaged = false }
            }
            return null
        }
        val acctMgr = AccountManager.get(ctx)
        val profileId = acctMgr.getUserData(sysAcct, AccountDataKey.CONNECT_USR_PROFILE_ID.name)
            ?.takeIf { it.isNotEmpty() }?.toLong()
        val displayName = acctMgr.getUserData(sysAcct, AccountDataKey.CONNECT_USR_DISPLAYNAME_ID.name)
            ?.takeIf { it.isNotEmpty() }
        val connectData = if (profileId != null && displayName != null) {
            ConnectData(
                profileId, displayName,
                acctMgr.getUserData(sysAcct, AccountDataKey.CONNECT_USR_HAS_MBTESTER_ROLE.name) == "1"
            )
        } else {
            null
        }
        val credentials = readCredentials(ctx.packageName, acctMgr, sysAcct)
        // Blank counts as absent, because the updates write "" to clear the MFA token.
        val mfaToken = acctMgr.getUserData(sysAcct, AccountDataKey.MFA_TOK.name)?.takeIf { it.isNotBlank() }
        val mfaExpiry = acctMgr.getUserData(sysAcct, AccountDataKey.MFA_TOK_EXP_UTC.name)
            ?.takeIf { it.isNotBlank() }?.toLong()
        return AccountState(
            readEnvironment(acctMgr, sysAcct),
            readCustomerGuid(acctMgr, sysAcct),
            acctMgr.getUserData(sysAcct, AccountDataKey.CUST_NAME.name) ?: "",
            acctMgr.getUserData(sysAcct, AccountDataKey.CUST_IMG_URL.name),
            connectData,
            credentials,
            true,
            if (mfaToken != null && mfaExpiry != null) MfaTokenData(mfaToken, mfaExpiry) else null
        )
    }

    /** The credentials that the other signed-in packages keep in the system account, by package. */
    @JvmStatic
    fun getOtherPackageCredentials(ctx: Context): Map<String, Credentials>? {
        val sysAcct = getSystemAccount(ctx) ?: return null
        val packageNames = getSignedInPackageNames(ctx, true) ?: return null
        val acctMgr = AccountManager.get(ctx)
        val result = LinkedHashMap<String, Credentials>()
        for (packageName in packageNames) {
            if (packageName == ctx.packageName) continue
            readCredentials(packageName, acctMgr, sysAcct)?.let { result[packageName] = it }
        }
        return result
    }

    /** A missing or empty environment reads as PROD. */
    @JvmStatic
    fun readEnvironment(acctMgr: AccountManager, sysAcct: Account): Environment2 {
        val name = acctMgr.getUserData(sysAcct, AccountDataKey.ENV.name)
        return if (TextUtils.isEmpty(name)) Environment2.PROD else Environment2.valueOf(name)
    }

    @JvmStatic
    fun getEnvironment(acctMgr: AccountManager, sysAcct: Account): Environment2 = readEnvironment(acctMgr, sysAcct)

    /** The packages listed on the system account ("a.b:c.d"), or null with no account or list. */
    @JvmStatic
    fun getSignedInPackageNames(ctx: Context, canLog: Boolean): List<String>? {
        val sysAcct = getSystemAccount(ctx)
        val packages = sysAcct?.let { AccountManager.get(ctx).getUserData(it, AccountDataKey.SIGNED_IN_PACKAGES.name) }
        if (packages == null) {
            LOG.debug("getSignedInPackageNames: none")
            return null
        }
        if (canLog) {
            LOG.debug("getSignedInPackageNames: $packages")
        }
        return packages.split(":")
    }

    /** The first account of type [systemAccountPackageName], or null. */
    @JvmStatic
    fun getSystemAccount(ctx: Context): Account? =
        AccountManager.get(ctx).getAccountsByType(systemAccountPackageName).firstOrNull()

    /** Token keys are kept per app: "<package>.<KEY>". */
    @JvmStatic
    fun getUserDataKey(ctx: Context, key: AccountDataKey): String = getUserDataKey(ctx.packageName, key)

    private fun getUserDataKey(packageName: String, key: AccountDataKey): String = "$packageName.${key.name}"
    //endregion

    //region helpers
    private val OAUTH2_IT_KEYS = listOf(
        AccountDataKey.OAUTH2_IT_ACS_TOK, AccountDataKey.OAUTH2_IT_ACS_TOK_EXP_UTC, AccountDataKey.OAUTH2_IT_RFRSH_TOK
    )

    private fun readCustomerGuid(acctMgr: AccountManager, sysAcct: Account): String =
        acctMgr.getUserData(sysAcct, AccountDataKey.CUST_GUID.name) ?: ""

    private fun readCredentials(packageName: String, acctMgr: AccountManager, sysAcct: Account): Credentials? {
        val oAuth1Data = readOAuth1Data(packageName, acctMgr, sysAcct)
        val oAuth2ITData = readOAuth2ITData(packageName, acctMgr, sysAcct)
        val oAuth2DIData = readOAuth2DIData(packageName, acctMgr, sysAcct)
        if (oAuth1Data == null && oAuth2ITData == null && oAuth2DIData == null) {
            return null
        }
        return Credentials(oAuth1Data, oAuth2ITData, oAuth2DIData)
    }

    private fun userData(packageName: String, acctMgr: AccountManager, sysAcct: Account, key: AccountDataKey): String? =
        acctMgr.getUserData(sysAcct, getUserDataKey(packageName, key))?.takeIf { it.isNotEmpty() }

    /** Both the token and the secret must be set. */
    private fun readOAuth1Data(packageName: String, acctMgr: AccountManager, sysAcct: Account): OAuth1ConnectData? {
        val token = userData(packageName, acctMgr, sysAcct, AccountDataKey.OAUTH1_CONNECT_USR_TOK) ?: return null
        val secret = userData(packageName, acctMgr, sysAcct, AccountDataKey.OAUTH1_CONNECT_USR_SEC) ?: return null
        return OAuth1ConnectData(token, secret)
    }

    private fun readOAuth2ITData(packageName: String, acctMgr: AccountManager, sysAcct: Account): OAuth2ITData? {
        val accessToken = userData(packageName, acctMgr, sysAcct, AccountDataKey.OAUTH2_IT_ACS_TOK) ?: return null
        val expiry = userData(packageName, acctMgr, sysAcct, AccountDataKey.OAUTH2_IT_ACS_TOK_EXP_UTC) ?: return null
        val refreshToken = userData(packageName, acctMgr, sysAcct, AccountDataKey.OAUTH2_IT_RFRSH_TOK) ?: return null
        return OAuth2ITData(accessToken, expiry.toLong(), refreshToken, readCustomerGuid(acctMgr, sysAcct))
    }

    /** Scopes are stored "^"-delimited, as OAuth2DIData.toCaretDelimitedScopes writes them. */
    private fun readOAuth2DIData(packageName: String, acctMgr: AccountManager, sysAcct: Account): OAuth2DIData? {
        val accessToken = userData(packageName, acctMgr, sysAcct, AccountDataKey.OAUTH2_DI_ACS_TOK) ?: return null
        val accessExpiry = userData(packageName, acctMgr, sysAcct, AccountDataKey.OAUTH2_DI_ACS_TOK_EXP_UTC) ?: return null
        val refreshToken = userData(packageName, acctMgr, sysAcct, AccountDataKey.OAUTH2_DI_RFRSH_TOK) ?: return null
        val refreshExpiry = userData(packageName, acctMgr, sysAcct, AccountDataKey.OAUTH2_DI_RFRSH_TOK_EXP_UTC) ?: return null
        val scopes = userData(packageName, acctMgr, sysAcct, AccountDataKey.OAUTH2_DI_SCOPES)?.split("^")?.toSet()
        return OAuth2DIData(scopes, accessToken, refreshToken, accessExpiry.toLong(), refreshExpiry.toLong())
    }

    private fun writeOAuth1Data(ctx: Context, acctMgr: AccountManager, sysAcct: Account, data: OAuth1ConnectData) {
        acctMgr.setUserData(sysAcct, getUserDataKey(ctx, AccountDataKey.OAUTH1_CONNECT_USR_TOK), data.userToken)
        acctMgr.setUserData(sysAcct, getUserDataKey(ctx, AccountDataKey.OAUTH1_CONNECT_USR_SEC), data.userSecret)
    }

    private fun writeOAuth2ITData(ctx: Context, acctMgr: AccountManager, sysAcct: Account, data: OAuth2ITData) {
        acctMgr.setUserData(sysAcct, getUserDataKey(ctx, AccountDataKey.OAUTH2_IT_ACS_TOK), data.accessToken)
        acctMgr.setUserData(sysAcct, getUserDataKey(ctx, AccountDataKey.OAUTH2_IT_RFRSH_TOK), data.refreshToken)
        acctMgr.setUserData(
            sysAcct, getUserDataKey(ctx, AccountDataKey.OAUTH2_IT_ACS_TOK_EXP_UTC), data.accessTokenExpireDateUTC.toString()
        )
    }

    private fun writeOAuth2DIData(ctx: Context, acctMgr: AccountManager, sysAcct: Account, data: OAuth2DIData) {
        acctMgr.setUserData(sysAcct, getUserDataKey(ctx, AccountDataKey.OAUTH2_DI_SCOPES), data.toCaretDelimitedScopes() ?: "")
        acctMgr.setUserData(sysAcct, getUserDataKey(ctx, AccountDataKey.OAUTH2_DI_ACS_TOK), data.accessToken)
        acctMgr.setUserData(sysAcct, getUserDataKey(ctx, AccountDataKey.OAUTH2_DI_RFRSH_TOK), data.refreshToken)
        acctMgr.setUserData(
            sysAcct, getUserDataKey(ctx, AccountDataKey.OAUTH2_DI_ACS_TOK_EXP_UTC), data.accessTokenExpireDateUTC.toString()
        )
        acctMgr.setUserData(
            sysAcct, getUserDataKey(ctx, AccountDataKey.OAUTH2_DI_RFRSH_TOK_EXP_UTC), data.refreshTokenExpireDateUTC.toString()
        )
    }

    /** A null token is stored as "", which reads back as no MFA token. */
    private fun writeMfaToken(acctMgr: AccountManager, sysAcct: Account, data: MfaTokenData?) {
        acctMgr.setUserData(sysAcct, AccountDataKey.MFA_TOK.name, data?.tokenVal ?: "")
        acctMgr.setUserData(sysAcct, AccountDataKey.MFA_TOK_EXP_UTC.name, data?.tokenExpiryUtc?.toString() ?: "")
    }

    private fun clearKeys(ctx: Context, acctMgr: AccountManager, sysAcct: Account, keys: List<AccountDataKey>) {
        keys.forEach { acctMgr.setUserData(sysAcct, getUserDataKey(ctx, it), "") }
    }

    /** Appends this package to the shared list ("a.b" becomes "a.b:c.d") if it is not listed. */
    private fun addSignedInPackage(ctx: Context, acctMgr: AccountManager, sysAcct: Account) {
        val packages = acctMgr.getUserData(sysAcct, AccountDataKey.SIGNED_IN_PACKAGES.name)
        if (packages.isNullOrEmpty()) {
            acctMgr.setUserData(sysAcct, AccountDataKey.SIGNED_IN_PACKAGES.name, ctx.packageName)
        } else if (!packages.split(":").contains(ctx.packageName)) {
            acctMgr.setUserData(sysAcct, AccountDataKey.SIGNED_IN_PACKAGES.name, "$packages:${ctx.packageName}")
        }
    }

    private fun toBundle(ctx: Context, acct: AccountState): Bundle = Bundle().apply {
        putString(AccountDataKey.ENV.name, acct.environment.name)
        putString(AccountDataKey.CUST_GUID.name, acct.customerGUID)
        putString(AccountDataKey.CUST_NAME.name, acct.customerName)
        putString(AccountDataKey.CUST_IMG_URL.name, acct.customerImageURL ?: "")
        putString(AccountDataKey.SIGNED_IN_PACKAGES.name, ctx.packageName)
        acct.connectData?.let {
            putString(AccountDataKey.CONNECT_USR_PROFILE_ID.name, it.userProfileID.toString())
            putString(AccountDataKey.CONNECT_USR_DISPLAYNAME_ID.name, it.userDisplayNameID)
            putString(AccountDataKey.CONNECT_USR_HAS_MBTESTER_ROLE.name, if (it.userHasMBTesterRole) "1" else "0")
        }
        acct.mfaTokenData?.let {
            if (it.isValid()) {
                putString(AccountDataKey.MFA_TOK.name, it.tokenVal)
                putString(AccountDataKey.MFA_TOK_EXP_UTC.name, it.tokenExpiryUtc.toString())
            }
        }
        acct.credentials?.let { creds ->
            creds.oAuth1ConnectData?.let {
                putString(getUserDataKey(ctx, AccountDataKey.OAUTH1_CONNECT_USR_TOK), it.userToken)
                putString(getUserDataKey(ctx, AccountDataKey.OAUTH1_CONNECT_USR_SEC), it.userSecret)
            }
            creds.oAuth2ITData?.let {
                putString(getUserDataKey(ctx, AccountDataKey.OAUTH2_IT_ACS_TOK), it.accessToken)
                putString(getUserDataKey(ctx, AccountDataKey.OAUTH2_IT_RFRSH_TOK), it.refreshToken)
                putString(getUserDataKey(ctx, AccountDataKey.OAUTH2_IT_ACS_TOK_EXP_UTC), it.accessTokenExpireDateUTC.toString())
            }
            creds.oAuth2DIData?.let {
                putString(getUserDataKey(ctx, AccountDataKey.OAUTH2_DI_SCOPES), it.toCaretDelimitedScopes() ?: "")
                putString(getUserDataKey(ctx, AccountDataKey.OAUTH2_DI_ACS_TOK), it.accessToken)
                putString(getUserDataKey(ctx, AccountDataKey.OAUTH2_DI_RFRSH_TOK), it.refreshToken)
                putString(getUserDataKey(ctx, AccountDataKey.OAUTH2_DI_ACS_TOK_EXP_UTC), it.accessTokenExpireDateUTC.toString())
                putString(getUserDataKey(ctx, AccountDataKey.OAUTH2_DI_RFRSH_TOK_EXP_UTC), it.refreshTokenExpireDateUTC.toString())
            }
        }
    }
    //endregion
}
