/*
 * Keeps the signed-in account in an Android system account read and written through
 * AccountManager, plus a JSON copy in the "mobile.auth" SharedPreferences, and falls back to that
 * copy alone when the system account can't be created. createAccount writes the copy first and
 * then tries addAccountExplicitly with user data from toBundle; continueAsAccount and the update
 * methods rewrite the copy and, unless the fallback flag is set, mirror the changed fields into
 * the account's user data. loadAccountData and isUserSignedIn read back through getSystemAccount,
 * readOAuth1Data and readOAuth2Data, where token keys carry the calling package's name while
 * profile, MFA and package-list keys are shared. isUserSignedIn caches its answer for one second,
 * and createAccount (on success) and removeAccount reset that cache through invalidateSignInCache.
 * systemAccountName and systemAccountPackageName must be assigned before any call that touches the
 * account.
 */
package com.garmin.android.library.mobileauth.biz

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils

import androidx.annotation.WorkerThread

import app.core.lib.auth.internal.SignInCallback
import app.core.lib.auth.internal.analytics.AnalyticsReporter
import app.core.lib.auth.internal.prefs.AccountPrefs
import app.core.lib.auth.internal.model.AccountData
import app.core.lib.auth.internal.model.AuthDataBundle
import app.core.lib.auth.internal.model.ConnectUserData
import app.core.lib.auth.internal.model.MfaTokenData
import app.core.lib.auth.internal.model.MobileAuthConfig
import app.core.lib.auth.internal.model.OAuth1ConnectData
import app.core.lib.auth.internal.model.OAuth1ConnectDataWithMFA
import app.core.logging.LogFactory

import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.analytic.AnalyticAttributeKey
import com.garmin.android.library.mobileauth.analytic.AnalyticEventType
import com.garmin.android.library.mobileauth.model.MobileAuthEnvironment
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import com.garmin.android.library.mobileauth.ui.TermsOfUseFrag

import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

/**
 * Holds process-wide state shared by every caller: the two lateinit names and the sign-in cache
 * fields.
 */
internal object SystemAcctMgr {

    private val LOG = LogFactory.prepareLogger("MA#SystemAcctMgr")

    /**
     * Used as the account name only in createAccount; it is lateinit, so reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var systemAccountName: String
    /**
     * Serves both as the account type in Account(...) and as the query in getAccountsByType, so it
     * decides which accounts getSystemAccount can see.
     */
    lateinit var systemAccountPackageName: String

    /**
     * Answers from the cache when it is fresh; otherwise it runs the checks in order, and each
     * failure returns false through SignedInCacheUpdater, which stores the answer and the time.
     * Without a system account, the fallback prefs decide. With one, this package must be listed
     * in SIGNED_IN_PACKAGES, the tokens the config needs must exist, and the account's customer
     * GUID must match the one from AccountPrefs. isForFallbackCheck only controls whether the
     * fallback true result is logged.
     */
    fun isUserSignedIn(
        ctx: Context,
        maConfig: MobileAuthConfig,
        isForFallbackCheck: Boolean
    ): Boolean {

        // a result checked within the last second is reused
        cachedSignedIn?.also { cachedVal ->
            val curTime = SystemClock.elapsedRealtime()
            // lastCheckedMillis starts at -1 and invalidateSignInCache sets it to 0, both far
            // behind the elapsed time since boot, so either one forces a fresh check.
            val lastTime = lastCheckedMillis.get()
            // Example: an answer stored at elapsed 5_000 is reused by a call at 5_800 (800 <=
            // 1_000), but a call at 6_100 (1_100) runs the checks again.
            if (curTime - lastTime <= 1_000) {

                LOG.s("isUserSignedIn: ${cachedVal.toString().uppercase(Locale.US)} (cache hit)")

                return cachedVal
            }
        }

        val sysAcct = getSystemAccount(ctx)
        if (sysAcct == null) {

            // Fallback means both the 'is.signin.fallback' flag and a stored account JSON exist;
            // createAccount writes both when the system account can't be added.
            val isInFallback = ctx.getSharedPreferences(
                "mobile.auth",
                Context.MODE_PRIVATE
            ).let { sp ->
                sp.contains("is.signin.fallback") && (sp.getString("signedin.account", null) != null)
            }
            if (isInFallback) {

                // The result is still cached as true; the message, and so the log line, appears
                // only when isForFallbackCheck is true.
                return SignedInCacheUpdater(true, if (isForFallbackCheck) "(signin fallback)" else null)
            }

            return SignedInCacheUpdater(false, "no sys acct")
        } else {

            // A sign-in by another package into the shared account doesn't count here; this
            // package must have added itself to the colon-separated list.
            val signedInPkgNames = getSignedInPackageNames(ctx, false)
            // A null list (no SIGNED_IN_PACKAGES value) also fails, because != true covers both
            // null and false.
            if (signedInPkgNames?.contains(ctx.packageName) != true) {

                return SignedInCacheUpdater(false, "not present [${ctx.packageName}]")
            }

            with(AccountManager.get(ctx)) {
                val sysAcctOAuth1Data = readOAuth1Data(ctx, this, sysAcct)
                val sysAcctOAuth2Data = readOAuth2Data(ctx, this, sysAcct)

                // Token rules: at least one token set must exist, an oAuth1Connect app needs
                // OAuth1 data, and an app using only oAuth2IT needs OAuth2 data. An app with both
                // flags needs only the OAuth1 data.
                if (sysAcctOAuth1Data == null && sysAcctOAuth2Data == null) {

                    return SignedInCacheUpdater(false, "no 'OAuth1ConnectData', no 'OAuth2ITData'")
                } else {
                    if (maConfig.oAuth1Connect && sysAcctOAuth1Data == null) {

                        return SignedInCacheUpdater(false, "no 'OAuth1ConnectData' for oAuth1Connect app")
                    }

                    if (maConfig.oAuth2IT && !maConfig.oAuth1Connect && sysAcctOAuth2Data == null) {

                        return SignedInCacheUpdater(false, "no 'oAuth2ITData' for oAuth2IT only app")
                    }
                }

                // The prefs copy must exist and carry the same customer GUID as the system
                // account, so a mismatch between the shared account and this app's stored account
                // reads as signed out.
                AccountPrefs.readAccount(ctx)?.also { acctFromPrefs ->
                    val sysAcctCustomerGUID = getCustomerGuid(this, sysAcct)
                    if (sysAcctCustomerGUID.isEmpty()) {

                        return SignedInCacheUpdater(false, "no customer GUID")
                    } else if (sysAcctCustomerGUID != acctFromPrefs.customerGuid) {

                        return SignedInCacheUpdater(
                            false,
                            "sysAcctCustomerGUID [$sysAcctCustomerGUID] != acmeAccountFromPrefsGUID [${acctFromPrefs.customerGuid}]"
                        )
                    }
                } ?: kotlin.run {

                    return SignedInCacheUpdater(false, "no 'acmeAccountFromPrefs'")
                }
            }
        }

        // Reached only when every check passed; nothing is logged because msg is null.
        return SignedInCacheUpdater(true, null)
    }

    /**
     * Makes the stored time old so the next isUserSignedIn checks again; cachedSignedIn is kept
     * but ignored until then.
     */
    fun invalidateSignInCache() {

        lastCheckedMillis.set(0L)
    }

    /**
     * Last computed answer, null until the first check; it is read only together with
     * lastCheckedMillis.
     */
    private var cachedSignedIn: Boolean? = null
    /**
     * Elapsed-realtime stamp of the last stored answer, set only by SignedInCacheUpdater and
     * invalidateSignInCache.
     */
    private var lastCheckedMillis: AtomicLong = AtomicLong(-1)

    /**
     * Records each computed answer with the current elapsed time and returns it, so every return
     * in isUserSignedIn both refreshes the cache and, when msg is non-null, logs in one
     * expression.
     */
    private object SignedInCacheUpdater {
        operator fun invoke(isSignedIn: Boolean, msg: String? = null): Boolean {
            msg?.also {
                LOG.s("isUserSignedIn: ${isSignedIn.toString().uppercase(Locale.US)} $it")
            }
            cachedSignedIn = isSignedIn
            lastCheckedMillis.set(SystemClock.elapsedRealtime())
            return isSignedIn
        }
    }

    //region <Create, Write, Remove to|from Account>
    //////////////////////////////////////////////////////////////////////////////////////////////////
    fun continueAsAccount(
        ctx: Context,
        acct: AccountData,
        sysAcct: Account,
        acctMgr: AccountManager
    ) {

        // Joins this app to an existing system account: it writes the account JSON locally, adds
        // this package to SIGNED_IN_PACKAGES, then overwrites the shared profile and MFA fields
        // and this package's own token keys. Errors are logged and rethrown, and writes done
        // before the failure stay in place.
        try {
            acct.toJson().also { acctToJson ->
                ctx.getSharedPreferences("mobile.auth", Context.MODE_PRIVATE).edit()
                    .putString("signedin.account", acctToJson.toString())
                    .commit()
            }

            val signedInPkgsProps: String =
                acctMgr.getUserData(sysAcct, Key.SIGNED_IN_PACKAGES.name)
            // Example: a stored "com.a:com.b" with package "com.c" becomes "com.a:com.b:com.c";
            // split compares whole names, so "com.a" doesn't match "com.ab".
            if (!signedInPkgsProps.split(":").contains(ctx.packageName)) {
                acctMgr.setUserData(
                    sysAcct,
                    Key.SIGNED_IN_PACKAGES.name,
                    "$signedInPkgsProps:${ctx.packageName}"
                )
            }
            acctMgr.setUserData(sysAcct, Key.CUST_NAME.name, acct.name)
            acctMgr.setUserData(sysAcct, Key.CUST_IMG_URL.name, acct.imageUrl)
            // MFA fields are written only when isValid() holds, so an invalid token leaves the
            // previously stored values unchanged.
            acct.mfaTokenData?.also {
                if (it.isValid()) {
                    acctMgr.setUserData(sysAcct, Key.MFA_TOK.name, it.token!!)
                    acctMgr.setUserData(sysAcct, Key.MFA_TOK_EXP_UTC.name, it.expireUtc!!.toString())
                }
            }
            // The profile id is stored as decimal text and the tester role as "1" or "0", the
            // forms loadAccountData parses back.
            acct.connectUserData?.also {
                acctMgr.setUserData(sysAcct, Key.CONNECT_USR_PROFILE_ID.name, it.profileId.toString())
                acctMgr.setUserData(sysAcct, Key.CONNECT_USR_DISPLAYNAME_ID.name, it.displayName)
                acctMgr.setUserData(
                    sysAcct,
                    Key.CONNECT_USR_HAS_MBTESTER_ROLE.name,
                    if (it.hasMbTesterRole) "1" else "0"
                )
            }
            // OAuth keys go through prefixedKey, so each app's tokens sit side by side in the same
            // account without overwriting another app's.
            acct.authDataBundle?.also {
                it.oAuth1ConnectData?.also {
                    acctMgr.setUserData(sysAcct, prefixedKey(ctx, Key.OAUTH1_CONNECT_USR_TOK), it.token)
                    acctMgr.setUserData(sysAcct, prefixedKey(ctx, Key.OAUTH1_CONNECT_USR_SEC), it.tokenSecret)
                }
            }
            acct.authDataBundle?.also {
                it.oAuth2ITData?.also {
                    acctMgr.setUserData(sysAcct, prefixedKey(ctx, Key.OAUTH2_IT_ACS_TOK), it.accessToken)
                    acctMgr.setUserData(sysAcct, prefixedKey(ctx, Key.OAUTH2_IT_RFRSH_TOK), it.refreshToken)
                    // The expiry is stored as decimal text, which readOAuth2Data turns back into a
                    // Long with toLong.
                    acctMgr.setUserData(
                        sysAcct,
                        prefixedKey(ctx, Key.OAUTH2_IT_ACS_TOK_EXP_UTC),
                        it.accessTokenExpireDateUTC.toString()
                    )
                }
            }
        } catch (t: Throwable) {
            LOG.r("continueAsAccount", t)
            throw t
        }
    }

    /**
     * Saves the account JSON first, and a failure there propagates to the caller; only then does
     * it try to add the system account. Either outcome posts a SignInCallback on the main looper:
     * signedIn true after the account is added, or false after the fallback flag is set and a
     * SIGNIN_FALLBACK event is reported with the reason.
     */
    fun createAccount(
        ctx: Context,
        acct: AccountData,
        userSignInType: AuthenticationHelper.UserSignInType
    ) {

        try {
            // This copy becomes the whole account in fallback mode, which is recognised by
            // 'signedin.account' being present alongside the flag.
            acct.toJson().also { acctToJson ->
                ctx.getSharedPreferences("mobile.auth", Context.MODE_PRIVATE).edit()
                    .putString("signedin.account", acctToJson.toString())
                    .commit()
            }
        } catch (t: Throwable) {
            LOG.r("createAccount", t)
            throw t
        }

        var errorMsg: String? = null

        // While the TermsOfUseFrag flag is set, no account is created and the fallback path runs
        // with a fixed reason.
        if (!TermsOfUseFrag.forceResetTermsOfUseAcceptedEasterEgg) {

            try {
                val acctMgr = AccountManager.get(ctx)
                if (acctMgr == null) {
                    errorMsg = "android.accounts.AccountManager instance is NULL"
                } else {
                    // The name comes from systemAccountName and the type from
                    // systemAccountPackageName, matching the type that getSystemAccount queries.
                    val sysAcct = Account(systemAccountName, systemAccountPackageName)

                    // The password argument is the current wall-clock time in milliseconds as
                    // text; the initial user data comes from toBundle, with SIGNED_IN_PACKAGES
                    // holding only this package.
                    val isOK = acctMgr.addAccountExplicitly(
                        sysAcct,
                        System.currentTimeMillis().toString(),
                        toBundle(ctx, acct)
                    )

                    if (isOK) {

                        // Resets the cache so the next isUserSignedIn sees the new account instead
                        // of a cached false.
                        invalidateSignInCache()

                        LOG.s("$systemAccountName system account created successfully")

                        // Posting rather than calling runs the callback later on the main thread,
                        // even when createAccount was called from a worker.
                        Handler(Looper.getMainLooper()).post(
                            SignInCallback(
                                acct.apply { signedIn = true },
                                userSignInType
                            )
                        )
                    } else {
                        errorMsg = "android.accounts.AccountManager.addAccountExplicitly returned FALSE"
                    }
                }
            } catch (t: Throwable) {
                // Any throwable from AccountManager is caught here, unlike the prefs write above,
                // and its message becomes the fallback reason.
                errorMsg = t.localizedMessage
                LOG.r("createAccount", t)
            }
        } else {
            errorMsg = "forced by easter egg"
        }

        // Runs only when an error was recorded; the flag written here makes isUserSignedIn and
        // loadAccountData treat the prefs copy as the account.
        errorMsg?.also {

            ctx.getSharedPreferences("mobile.auth", Context.MODE_PRIVATE).edit()
                .putInt("is.signin.fallback", 1)
                .commit()

            LOG.y("createAccount: app using 'signin fallback' due to ->\n$it")

            // The same acct object goes to the callback, with signedIn set to false before
            // posting.
            Handler(Looper.getMainLooper()).post(
                SignInCallback(
                    acct.apply { signedIn = false },
                    userSignInType
                )
            )

            // The reason string is the same text that was logged above, so the report and the log
            // agree.
            AnalyticsReporter.report(
                AnalyticEventType.SIGNIN_FALLBACK,
                mapOf(AnalyticAttributeKey.REASON to it)
            )
        }
    }

    /**
     * Removes the system account itself, so every package listed in it loses the shared data; the
     * local prefs copy and the fallback flag are left as they are. The cache is reset first, even
     * when no account exists.
     */
    fun removeAccount(ctx: Context) {

        invalidateSignInCache()

        getSystemAccount(ctx)?.also { sysAcct ->
            LOG.s("removing system account...")
            AccountManager.get(ctx).removeAccountExplicitly(sysAcct)
        }
    }

    /**
     * Loads the current account through loadAccountData (throwing if there is none), replaces its
     * MFA data and OAuth1 tokens, keeps any OAuth2 data, and rewrites the prefs JSON. Outside
     * fallback it mirrors the tokens into this package's keys and writes MFA values as empty
     * strings when they are absent, which loadAccountData reads as no MFA. It is meant for worker
     * threads because of the blocking commit and AccountManager calls.
     */
    @WorkerThread
    fun updateOAuth1Data(
        ctx: Context,
        updateData: OAuth1ConnectDataWithMFA
    ) {
        try {
            // In fallback mode loadAccountData returns the prefs copy, so updates still apply to
            // it.
            val acct = loadAccountData(ctx) ?: throw Throwable("account does not exist")
            acct.mfaTokenData = updateData.mfaTokenData
            acct.authDataBundle?.also {
                it.oAuth1ConnectData = updateData.oAuth1ConnectData
            } ?: run {
                // With no bundle yet, a new one is made holding only the OAuth1 data.
                acct.authDataBundle = AuthDataBundle(
                    updateData.oAuth1ConnectData,
                    null
                )
            }
            acct.toJson().also { acctToJson ->
                ctx.getSharedPreferences("mobile.auth", Context.MODE_PRIVATE).edit()
                    .putString("signedin.account", acctToJson.toString())
                    .commit()

                // Computed after the commit above, so the JSON is always present here and the flag
                // alone decides.
                val isFallback = ctx.getSharedPreferences(
                    "mobile.auth",
                    Context.MODE_PRIVATE
                ).let { sp ->
                    sp.contains("is.signin.fallback") && (sp.getString("signedin.account", null) != null)
                }
                if (!isFallback) {
                    getSystemAccount(ctx).also { sysAcct ->
                        AccountManager.get(ctx).also { acctMgr ->
                            acctMgr.setUserData(
                                sysAcct,
                                prefixedKey(ctx, Key.OAUTH1_CONNECT_USR_TOK),
                                updateData.oAuth1ConnectData.token
                            )
                            acctMgr.setUserData(
                                sysAcct,
                                prefixedKey(ctx, Key.OAUTH1_CONNECT_USR_SEC),
                                updateData.oAuth1ConnectData.tokenSecret
                            )
                            acctMgr.setUserData(
                                sysAcct,
                                Key.MFA_TOK.name,
                                updateData.mfaTokenData?.token ?: ""
                            )
                            acctMgr.setUserData(
                                sysAcct,
                                Key.MFA_TOK_EXP_UTC.name,
                                updateData.mfaTokenData?.expireUtc?.toString() ?: ""
                            )
                            // Also re-adds this package to the list, so the package check in
                            // isUserSignedIn passes for this app after the update.
                            val signedInPkgsProps: String =
                                acctMgr.getUserData(sysAcct, Key.SIGNED_IN_PACKAGES.name)
                            if (!signedInPkgsProps.split(":").contains(ctx.packageName)) {
                                acctMgr.setUserData(
                                    sysAcct,
                                    Key.SIGNED_IN_PACKAGES.name,
                                    "$signedInPkgsProps:${ctx.packageName}"
                                )
                            }
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            LOG.r("updateAccount(oAuth1ConnectDataWithMFA)", t)
            throw t
        }
    }

    /**
     * Same flow as updateOAuth1Data but for the OAuth2 tokens: the loaded OAuth1 data and MFA are
     * kept, and only this package's three OAuth2 keys plus the package list are written to the
     * account.
     */
    @WorkerThread
    fun updateOAuth2Data(
        ctx: Context,
        updateData: OAuth2ITData
    ) {
        try {
            val acct = loadAccountData(ctx) ?: throw Throwable("account does not exist")
            acct.authDataBundle?.also {
                it.oAuth2ITData = updateData
            } ?: run {
                // With no bundle yet, a new one is made holding only the OAuth2 data.
                acct.authDataBundle = AuthDataBundle(
                    null,
                    updateData
                )
            }
            acct.toJson().also { acctToJson ->
                ctx.getSharedPreferences("mobile.auth", Context.MODE_PRIVATE).edit()
                    .putString("signedin.account", acctToJson.toString())
                    .commit()

                val isFallback = ctx.getSharedPreferences(
                    "mobile.auth",
                    Context.MODE_PRIVATE
                ).let { sp ->
                    sp.contains("is.signin.fallback") && (sp.getString("signedin.account", null) != null)
                }
                if (!isFallback) {
                    getSystemAccount(ctx).also { sysAcct ->
                        AccountManager.get(ctx).also { acctMgr ->
                            acctMgr.setUserData(
                                sysAcct,
                                prefixedKey(ctx, Key.OAUTH2_IT_ACS_TOK),
                                updateData.accessToken
                            )
                            acctMgr.setUserData(
                                sysAcct,
                                prefixedKey(ctx, Key.OAUTH2_IT_RFRSH_TOK),
                                updateData.refreshToken
                            )
                            // The expiry is stored as decimal text so readOAuth2Data can parse it
                            // back with toLong.
                            acctMgr.setUserData(
                                sysAcct,
                                prefixedKey(ctx, Key.OAUTH2_IT_ACS_TOK_EXP_UTC),
                                updateData.accessTokenExpireDateUTC.toString()
                            )
                            val signedInPkgsProps: String =
                                acctMgr.getUserData(sysAcct, Key.SIGNED_IN_PACKAGES.name)
                            if (!signedInPkgsProps.split(":").contains(ctx.packageName)) {
                                acctMgr.setUserData(
                                    sysAcct,
                                    Key.SIGNED_IN_PACKAGES.name,
                                    "$signedInPkgsProps:${ctx.packageName}"
                                )
                            }
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            LOG.r("updateAccount(OAuth2ITData)", t)
            throw t
        }
    }

    /**
     * Sets or clears the MFA token: a null updateData writes empty strings to both shared MFA keys
     * and leaves the prefs JSON without MFA data. Unlike the other update methods, it doesn't
     * touch the package list.
     */
    @WorkerThread
    fun updateMfaToken(
        appContext: Context,
        updateData: MfaTokenData?
    ) {
        try {
            val acct = loadAccountData(appContext) ?: throw Throwable("account does not exist")
            // Replaces the loaded MFA data outright, so a null here clears any earlier token in
            // the prefs copy.
            acct.mfaTokenData = updateData
            acct.toJson().also { acctToJson ->
                appContext.getSharedPreferences("mobile.auth", Context.MODE_PRIVATE).edit()
                    .putString("signedin.account", acctToJson.toString())
                    .commit()

                val isFallback = appContext.getSharedPreferences(
                    "mobile.auth",
                    Context.MODE_PRIVATE
                ).let { sp ->
                    sp.contains("is.signin.fallback") && (sp.getString("signedin.account", null) != null)
                }
                if (!isFallback) {
                    getSystemAccount(appContext).also { sysAcct ->
                        AccountManager.get(appContext).also { acctMgr ->
                            acctMgr.setUserData(
                                sysAcct,
                                Key.MFA_TOK.name,
                                updateData?.token ?: ""
                            )
                            acctMgr.setUserData(
                                sysAcct,
                                Key.MFA_TOK_EXP_UTC.name,
                                updateData?.expireUtc?.toString() ?: ""
                            )
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            LOG.r("updateAccount(MFATokenData)", t)
            throw t
        }
    }

    /**
     * Drops this app's OAuth2 tokens. With a system account, if no other package is listed and
     * this app holds no OAuth1 tokens, the whole account is removed; otherwise the three OAuth2
     * keys are blanked, which readOAuth2Data reads as absent. Without one, the prefs copy loses
     * its OAuth2 data only if OAuth1 data remains; if none remains,
     * AuthenticationHelper.refreshAccountState is called and nothing is written.
     */
    fun clearOAuth2ITData(ctx: Context) {

        val sysAcct = getSystemAccount(ctx)
        if (sysAcct != null) {
            var isOtherApps = false
            // Example: the list "com.a" with caller "com.a" leaves isOtherApps false, while
            // "com.a:com.b" sets it true; a null list also leaves it false.
            getSignedInPackageNames(ctx, false)?.also { signedInPackageNames ->
                for (pkgName in signedInPackageNames) {
                    if (pkgName != ctx.packageName) {
                        isOtherApps = true
                        break
                    }
                }
            }
            if (!isOtherApps) {
                val sysAcctOAuth1Data = readOAuth1Data(ctx, AccountManager.get(ctx), sysAcct)
                if (sysAcctOAuth1Data == null) {// no other apps and no 'oAuthConnectData', delete system account
                    LOG.s("clearOAuth2ITData: deleting system account")
                    removeAccount(ctx)
                    return
                }
            }
            LOG.s("clearOAuth2ITData: clearing 'OAuth2ITData' data only")
            // Blank strings, not removed keys, mark the tokens as cleared; readOAuth2Data treats
            // an empty access token as no data.
            AccountManager.get(ctx).also { acctMgr ->
                acctMgr.setUserData(
                    sysAcct,
                    prefixedKey(ctx, Key.OAUTH2_IT_ACS_TOK),
                    ""
                )
                acctMgr.setUserData(
                    sysAcct,
                    prefixedKey(ctx, Key.OAUTH2_IT_ACS_TOK_EXP_UTC),
                    ""
                )
                acctMgr.setUserData(
                    sysAcct,
                    prefixedKey(ctx, Key.OAUTH2_IT_RFRSH_TOK),
                    ""
                )
            }
        } else {
            // When there is no account data or no authDataBundle, nothing happens at all.
            loadAccountData(ctx)?.also { acct ->
                acct.authDataBundle?.also { adb ->
                    if (adb.oAuth1ConnectData != null) {
                        adb.oAuth2ITData = null
                        ctx.getSharedPreferences(
                            "mobile.auth",
                            Context.MODE_PRIVATE
                        ).edit()
                            .putString("signedin.account", acct.toJson().toString())
                            .commit()
                    } else {
                        AuthenticationHelper.refreshAccountState()
                        return
                    }
                }
            }
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //endregion

    //region <Load from Account>
    //////////////////////////////////////////////////////////////////////////////////////////////////
    fun loadAccountData(ctx: Context): AccountData? {

        // Builds AccountData from the system account's user data, or in fallback returns the prefs
        // copy marked signedIn false; with neither, the result stays null.
        var result: AccountData? = null

        val sysAcct = getSystemAccount(ctx)
        if (sysAcct != null) {
            with(AccountManager.get(ctx)) {
                // Argument order follows AccountData's constructor; each field is read from the
                // key that toBundle and continueAsAccount write it under.
                result = AccountData(
                    getEnvironment(this, sysAcct),
                    getCustomerGuid(this, sysAcct),
                    getUserData(sysAcct, Key.CUST_NAME.name) ?: "",
                    getUserData(sysAcct, Key.CUST_IMG_URL.name),
                    run {
                        // Missing or empty text becomes null; non-numeric text makes toLong throw
                        // NumberFormatException out of this method.
                        val profileId = getUserData(sysAcct, Key.CONNECT_USR_PROFILE_ID.name)
                            .let { stringVal ->
                                if (!stringVal.isNullOrEmpty()) {
                                    stringVal.toLong()
                                } else {
                                    null
                                }
                            }
                        val displayName = getUserData(sysAcct, Key.CONNECT_USR_DISPLAYNAME_ID.name)
                            .let { stringVal ->
                                if (!stringVal.isNullOrEmpty()) {
                                    stringVal
                                } else {
                                    null
                                }
                            }
                        // Connect user data needs both a profile id and a display name; the tester
                        // role is true only for exactly "1".
                        if (profileId != null && displayName != null) {
                            ConnectUserData(
                                profileId,
                                displayName,
                                getUserData(sysAcct, Key.CONNECT_USR_HAS_MBTESTER_ROLE.name)
                                    .let { stringVal ->
                                        !stringVal.isNullOrEmpty() && (stringVal == "1")
                                    }
                            )
                        } else {
                            null
                        }
                    },
                    run {
                        // Either token set may be null; the bundle is left out only when both are.
                        val oAuth1Data = readOAuth1Data(ctx, this, sysAcct)
                        val oAuth2Data = readOAuth2Data(ctx, this, sysAcct)
                        if (oAuth1Data == null && oAuth2Data == null) {
                            null
                        } else {
                            AuthDataBundle(oAuth1Data, oAuth2Data)
                        }
                    },
                    true,
                    run {
                        // isNullOrBlank is used here, so the empty strings that updateMfaToken
                        // writes on a clear read as no token.
                        val mfaToken = getUserData(sysAcct, Key.MFA_TOK.name)
                            .let { stringVal ->
                                if (!stringVal.isNullOrBlank()) {
                                    stringVal
                                } else {
                                    null
                                }
                            }
                        val mfaTimeoutUtc = getUserData(sysAcct, Key.MFA_TOK_EXP_UTC.name)
                            .let { stringVal ->
                                if (!stringVal.isNullOrBlank()) {
                                    stringVal.toLong()
                                } else {
                                    null
                                }
                            }
                        // Token and expiry must both be present; for example, a token with a blank
                        // expiry gives no MFA data.
                        if (mfaToken != null && mfaTimeoutUtc != null) {
                            MfaTokenData(mfaToken, mfaTimeoutUtc)
                        } else {
                            null
                        }
                    }
                )
            }
        } else {// there is no sys account, check SharedPreferences

            // Same fallback test as in isUserSignedIn: the flag plus a stored account JSON.
            val isInFallback = ctx.getSharedPreferences("mobile.auth", Context.MODE_PRIVATE)
                .let { sp ->
                    sp.contains("is.signin.fallback") && (sp.getString("signedin.account", null) != null)
                }
            if (isInFallback) {

                // signedIn is forced to false on the prefs copy, marking an account that has no
                // system account behind it.
                AccountPrefs.readAccount(ctx)?.also { acctFromPrefs ->
                    result = acctFromPrefs.apply {
                        signedIn = false
                    }
                }
            }
        }
        return result
    }

    /**
     * Initial user data for addAccountExplicitly: every value is a string, and this package is the
     * only entry in SIGNED_IN_PACKAGES. Optional parts are left out when null, and MFA is included
     * only when it is valid.
     */
    private fun toBundle(
        ctx: Context,
        acct: AccountData
    ): Bundle {
        return Bundle().apply {
            putString(Key.ENV.name, acct.environment.name)
            putString(Key.CUST_GUID.name, acct.customerGuid)
            putString(Key.CUST_NAME.name, acct.name)
            // A null image URL is stored as empty text, which loadAccountData returns unchanged
            // rather than as null.
            putString(Key.CUST_IMG_URL.name, acct.imageUrl ?: "")
            putString(Key.SIGNED_IN_PACKAGES.name, ctx.packageName)
            acct.connectUserData?.also{
                putString(Key.CONNECT_USR_PROFILE_ID.name, it.profileId.toString())
                putString(Key.CONNECT_USR_DISPLAYNAME_ID.name, it.displayName)
                putString(Key.CONNECT_USR_HAS_MBTESTER_ROLE.name, if (it.hasMbTesterRole) "1" else "0")
            }
            acct.mfaTokenData?.also {
                if (it.isValid()) {
                    putString(Key.MFA_TOK.name, it.token)
                    putString(Key.MFA_TOK_EXP_UTC.name, it.expireUtc.toString())
                }
            }
            acct.authDataBundle?.also {
                it.oAuth1ConnectData?.also {
                    putString(prefixedKey(ctx, Key.OAUTH1_CONNECT_USR_TOK), it.token)
                    putString(
                        prefixedKey(ctx, Key.OAUTH1_CONNECT_USR_SEC),
                        it.tokenSecret
                    )
                }
            }
            acct.authDataBundle?.also {
                it.oAuth2ITData?.also {
                    putString(prefixedKey(ctx, Key.OAUTH2_IT_ACS_TOK), it.accessToken)
                    putString(prefixedKey(ctx, Key.OAUTH2_IT_RFRSH_TOK), it.refreshToken)
                    putString(
                        prefixedKey(ctx, Key.OAUTH2_IT_ACS_TOK_EXP_UTC),
                        it.accessTokenExpireDateUTC.toString()
                    )
                }
            }
        }
    }

    // token keys are stored per app, prefixed with the package name
    private fun prefixedKey(context: Context, key: Key): String {

        // Example: package "com.a" with OAUTH2_IT_ACS_TOK gives "com.a.OAUTH2_IT_ACS_TOK".
        return context.packageName + "." + key.name
    }

    /**
     * Returns data only when both the token and the secret are non-empty; either one missing or
     * empty gives null, so a half-written pair counts as absent.
     */
    private fun readOAuth1Data(
        context: Context,
        acctMgr: AccountManager,
        sysAcct: Account
    ): OAuth1ConnectData? {

        return acctMgr.getUserData(
            sysAcct,
            prefixedKey(context, Key.OAUTH1_CONNECT_USR_TOK)
        ).let { tokV ->

            if (!tokV.isNullOrEmpty()) {
                acctMgr.getUserData(
                    sysAcct,
                    prefixedKey(context, Key.OAUTH1_CONNECT_USR_SEC)
                ).let { secV ->

                    if (!secV.isNullOrEmpty()) {

                        return@readOAuth1Data OAuth1ConnectData(tokV, secV)
                    }
                }
            }

            return@readOAuth1Data null
        }
    }

    /**
     * Needs a non-empty access token, expiry and refresh token, so the blanks written by
     * clearOAuth2ITData read as null. The expiry is parsed with toLong, and the customer GUID
     * comes from the shared key, not a per-app one.
     */
    private fun readOAuth2Data(
        context: Context,
        acctMgr: AccountManager,
        sysAcct: Account
    ): OAuth2ITData? {

        return acctMgr.getUserData(
            sysAcct,
            prefixedKey(context, Key.OAUTH2_IT_ACS_TOK)
        ).let { acsTokV ->

            if (!acsTokV.isNullOrEmpty()) {
                acctMgr.getUserData(
                    sysAcct,
                    prefixedKey(context, Key.OAUTH2_IT_ACS_TOK_EXP_UTC)
                ).let { exprV ->

                    if (!exprV.isNullOrEmpty()) {
                        acctMgr.getUserData(
                            sysAcct,
                            prefixedKey(context, Key.OAUTH2_IT_RFRSH_TOK)
                        ).let { refreshV ->

                            if (!refreshV.isNullOrEmpty()) {

                                return@readOAuth2Data OAuth2ITData(
                                    acsTokV,
                                    exprV.toLong(),
                                    refreshV,
                                    getCustomerGuid(acctMgr, sysAcct)
                                )
                            }
                        }
                    }
                }
            }

            return@readOAuth2Data null
        }
    }

    /**
     * A missing or empty ENV means PROD; any other text must match a MobileAuthEnvironment
     * constant name exactly, or valueOf throws IllegalArgumentException.
     */
    private fun getEnvironment(acctMgr: AccountManager, sysAcct: Account): MobileAuthEnvironment {

        acctMgr.getUserData(sysAcct, Key.ENV.name).also {
            if (TextUtils.isEmpty(it)) {
                return MobileAuthEnvironment.PROD
            } else {
                return MobileAuthEnvironment.valueOf(it)
            }
        }
    }

    private fun getCustomerGuid(acctMgr: AccountManager, sysAcct: Account): String {

        // An absent GUID reads as an empty string, which isUserSignedIn treats as not signed in.
        return acctMgr.getUserData(sysAcct, Key.CUST_GUID.name) ?: ""
    }

    /**
     * Splits the colon-joined SIGNED_IN_PACKAGES value, for example "com.a:com.b" into two names;
     * it returns null when there is no account or no value. canLog only gates logging the list,
     * while the "none" messages are always logged.
     */
    private fun getSignedInPackageNames(context: Context, canLog: Boolean): Array<String>? {

        getSystemAccount(context)?.also { sysAcct ->
            val signedInPkgsProps = AccountManager.get(context)
                .getUserData(sysAcct, Key.SIGNED_IN_PACKAGES.name)
            if (signedInPkgsProps == null) {
                LOG.s("getSignedInPackageNames: none")
            } else {
                if (canLog) {
                    LOG.s("getSignedInPackageNames: $signedInPkgsProps")
                }
                return signedInPkgsProps.split(":").toTypedArray()
            }
        } ?: kotlin.run {

            LOG.s("getSignedInPackageNames: none")
        }
        return null
    }

    /**
     * Looks up accounts whose type is systemAccountPackageName and takes the first one; the
     * account name isn't checked, so any account of that type counts.
     */
    fun getSystemAccount(context: Context): Account? {

        AccountManager.get(context).getAccountsByType(systemAccountPackageName).also {
            return if (it.isNullOrEmpty()) {
                null
            } else it[0]
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //endregion

    //region <Enums>
    //////////////////////////////////////////////////////////////////////////////////////////////////
    private enum class Key {
        /**
         * Keys are stored by constant name through .name, not by ordinal, so renaming a constant
         * loses the data stored under the old name, while reordering has no effect.
         */
        ENV,
        CUST_GUID,
        CUST_NAME,
        CUST_IMG_URL,
        CONNECT_USR_PROFILE_ID,
        CONNECT_USR_DISPLAYNAME_ID,
        CONNECT_USR_HAS_MBTESTER_ROLE,
        SIGNED_IN_PACKAGES,
        MFA_TOK,
        MFA_TOK_EXP_UTC,
        /**
         * Each of these OAuth keys is used only through prefixedKey; all the keys above are used
         * bare and are shared by every package listed in the account.
         */
        OAUTH1_CONNECT_USR_TOK,
        OAUTH1_CONNECT_USR_SEC,
        OAUTH2_IT_ACS_TOK,
        OAUTH2_IT_ACS_TOK_EXP_UTC,
        OAUTH2_IT_RFRSH_TOK;
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //endregion
}
