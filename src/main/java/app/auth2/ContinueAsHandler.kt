/*
 * Tries to sign the user in without a password by reusing tokens that other signed-in packages
 * stored as user data on the shared system account, exchanging them for credentials of a type this
 * app has enabled. subscribeActual resolves the system account, the list of other packages and the
 * AccountManager, then calls fetchDi2Credentials, fetchIt2Credentials and fetchGc1Credentials in
 * that order, stopping at the first non-null result. Each fetcher makes passes by source token
 * type, and each pass walks the packages in list order and uses the first exchange that succeeds.
 * The chosen credentials are stored on garminAccount, profile fields are refreshed, a secondary
 * exchange may add OAUTH2_DI data, and completeSignIn decides whether MFA is still required. The
 * outcome reaches the CredentialObserver as onSuccess carrying a UserRequiredToMFA, or as onError.
 */
package app.auth2

import android.accounts.Account
import android.accounts.AccountManager
import android.text.TextUtils
import app.auth.request.AuthRequest
import app.auth.request.OtherAppTokenExchangeRequest
import app.auth3.AccountState
import app.auth3.AuthType as AuthType2
import app.auth3.Credentials
import app.auth3.Environment2
import app.auth3.GCUserProfileRetrieverResponse
import app.auth3.ITAuth2Response
import app.auth3.MobileAuthConfig
import app.auth3.MfaTokenData
import app.auth3.UserRequiredToMFA
import app.consent3.ConsentPrefsStore
import app.credentials.AbstractCredentialTask
import app.credentials.CredentialObserver
import di.oauth.DiOAuth2TokenExchangeRequest
import exchange.ExchangeTask
import org.slf4j.Logger as Logger2
import app.oauth.request.AuthExchangeRequest
import app.oauth.request.GcAuth1ExchangeRequest
import app.oauth.request.MfaTokenClient
import app.util3.AuthMode
import app.util3.AuthenticationHelper
import app.util3.Utils2
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.apps.dive.ui.tsb.divers.cards.CallbackDispatcher
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DICredentialsResponse
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity

/**
 * Holds per-run state in fields: subscribeActual must set account, acctMgr and
 * signedInPackageNames before any fetcher or token reader runs, because those helpers read the
 * fields directly.
 */
class ContinueAsHandler(
	activity: AuthenticationActivity,
	garminAccount: AccountState,
	mobileAuthConfig: MobileAuthConfig,
) : AbstractCredentialTask() {
	/**
	 * Assigned as the first step of subscribeActual, so every other method that logs depends on
	 * subscribeActual having started.
	 */
	private  lateinit var  logger: Logger2
	/**
	 * Set only after a system account and at least one other package were found, so the token
	 * readers below never run without it.
	 */
	private lateinit var acctMgr: AccountManager
	private var account: Account? = null
	/**
	 * Never contains this app's own package; its order decides which app's tokens are tried first
	 * in every pass.
	 */
	private lateinit var signedInPackageNames: List<String>

	private val activity = activity
	private val mobileAuthConfig = mobileAuthConfig
	private val garminAccount = garminAccount
	private val environment = garminAccount.environment
	/**
	 * Non-null only when the stored MFA data was valid and unexpired at construction; it is sent
	 * with the OAUTH2_DI exchanges and is validated again in completeSignIn.
	 */
	private var mfaTokenValue: String? = null

	init {
		val mfa = garminAccount.mfaTokenData
		if(mfa != null && mfa.isValid()) {
			// An expired token leaves mfaTokenValue null, so completeSignIn skips server
			// validation and reports that no MFA is required.
			if(!Utils2.isBeforeUtcNow(mfa.tokenExpiryUtc!!)) {
				mfaTokenValue = mfa.tokenVal
			}
		}
	}

	/**
	 * Setup errors in the first try block end the run early with onError; the second try block
	 * covers fetching and sign-in, so exceptions rethrown by the fetchers or completeSignIn also
	 * end as onError.
	 */
	override fun subscribeActual(o: CredentialObserver) {
		logger = Utils2.createLogger("ContinueAsHandler")

		try {
			// get the system account
			account = SystemAccountManager.getSystemAccount(activity)
			if(account == null) {
				val msg = "GARMIN system account does not exist"
				logger.error(msg)
				o.onError(IllegalStateException(msg))
				return
			}
			// get the other apps has credentials to try. Exclude this package name.
			signedInPackageNames = SystemAccountManager.getSignedInPackageNames(activity, true)?.let {
				it.filter { packageName ->
					packageName != activity.packageName
				}
			} ?: emptyList()

			if(signedInPackageNames.isEmpty()) {
				val msg = "no signed-in package names"
				logger.error(msg)
				o.onError(IllegalStateException(msg))
				return
			}
			acctMgr = AccountManager.get(activity)

		} catch(ex: Throwable) {
			logger.error("", ex)
			o.onError(ex)
			return
		}

		try {
			val hasDI2 = mobileAuthConfig.isCredentialEnabled(AuthType2.OAUTH2_DI)

			// DI2 preferred over IT2.
			if(hasDI2) {
				// Overwrites any credentials already on garminAccount, even with null. When
				// OAUTH2_DI is disabled, existing non-null credentials are kept and suppress the
				// IT2 and GC1 searches below.
				garminAccount.credentials = fetchDi2Credentials()
			}

			// IT2 is second place
			if(garminAccount.credentials == null &&
					mobileAuthConfig.isCredentialEnabled(AuthType2.OAUTH2_IT)) {

				garminAccount.credentials = fetchIt2Credentials()
			}

			// GC1 comes at the end
			if(garminAccount.credentials == null &&
					mobileAuthConfig.isCredentialEnabled(AuthType2.OAUTH1_CONNECT)) {

				garminAccount.credentials = fetchGc1Credentials()
			}


			val credentials = garminAccount.credentials
			if(credentials == null) {
				val msg = "exhausted all other apps' credentials"
				logger.error(msg)
				o.onError(Throwable(msg))
				return
			}
			// updateGarminAccount catches and logs its own failures, so a failed profile refresh
			// does not stop sign-in.
			updateGarminAccount(credentials)

			// Tri-state result: null means no exchange was attempted and true means OAUTH2_DI data
			// was added; both continue to completeSignIn, while false fails the run.
			val scxResult = performSecondaryExchange(credentials, garminAccount.customerGUID)

			if(scxResult == null ||
				(scxResult != null && scxResult) ) {

				completeSignIn(o)
			} else {
				val msg = "exhausted same app credentials for secondary exchange"
				logger.error(msg)
				o.onError(Throwable(msg))
			}
		} catch(ex: Throwable) {
			logger.error("", ex)
			o.onError(ex)
		}
	}

	/**
	 * Order matters: the app config flag forces MFA first, then any kept MFA token is checked with
	 * the server; the system account is written only when no MFA is required.
	 */
	private fun completeSignIn(observer: CredentialObserver) {
		val b = garminAccount
		val disableMfa = mobileAuthConfig.isAutoFillEnabled
		val h = environment

		// With isAutoFillEnabled set, the account's MFA data is dropped and its JSON goes to the
		// observer; nothing is written to the system account on this path.
		if(disableMfa) {
			logger.debug("checkIfUserRequiredToMFA: YES, per app config property")
			b.mfaTokenData = null
			observer.onSuccess(UserRequiredToMFA(true,h,
				b.toJson().toString()))
			return
		}

		val mfaToken = mfaTokenValue
		if(mfaToken != null) {
			// The logger is created only if one of the branches below actually logs.
			val sl = lazy { Utils2.createLogger("ContinueAsHandler") }
			val app = activity.applicationContext
			var valid = false

			try {
				var mfaTokenDataResp: MfaTokenData? = null
				var clear = false

				// can throw ex
				mfaTokenDataResp = MfaTokenClient(
					b.environment,
					mfaToken,
					b.customerGUID
				).validate()

				// A null validation result leaves valid false; the system account's token is
				// cleared only if the account's stored token equals the one just checked.
				if (mfaTokenDataResp == null) {
					val u = b.mfaTokenData
					val existingMfaToken =
					if(u != null) {
						u.tokenVal
					} else {
						null
					}
					if(existingMfaToken == mfaToken) {
						clear = true
					}
				} else {
					// A response counts as valid only if isValid() holds and its expiry is not
					// before now; for example an expiry in the past gives valid false and clear
					// true.
					valid = mfaTokenDataResp.isValid()
					if (valid) {
						val expiryUtc = mfaTokenDataResp.tokenExpiryUtc
						valid = !Utils2.isBeforeUtcNow(expiryUtc!!)
					}
					if (!valid) {
						clear = true
					}
				}

				if (clear) {
					// A failure while clearing the stored MFA token is logged and not rethrown, so
					// the MFA decision below still happens.
					try {
						sl.value.debug("clearSystemAccountMFAData")
						SystemAccountManager.updateMfaToken(app, null)
					} catch (e1: Exception) {
						sl.value.error("isMFATokenValid: false, clearing MFA sys acct data", e1)
					}
				}

				if (valid) {
					sl.value.debug("isMFATokenValid: $valid")
				} else {
					sl.value.warn("isMFATokenValid: $valid")
				}
			} catch(e1: Exception) {
				sl.value.error("", e1)
				// Rethrown validation errors reach the outer catch in subscribeActual and become
				// onError.
				throw e1
			}

			if (!valid) {
				logger.debug("checkIfUserRequiredToMFA: YES, current MFA token invalid")
				b.mfaTokenData = null
				observer.onSuccess(UserRequiredToMFA(true,h,
					b.toJson().toString()))
				return
			}
		}

		// account was checked non-null in subscribeActual; account data is written before
		// onContinueAsSucceeded is called with the same account.
		SystemAccountManager.writeAccountData(activity, b, account!!, acctMgr)
		AuthenticationHelper.onContinueAsSucceeded(
			account!!,
			acctMgr,
			b
		)
		logger.debug("checkIfUserRequiredToMFA: NO")
		observer.onSuccess(UserRequiredToMFA(false, h, null))
		return
	}

	/**
	 * Makes three passes: a stored OAUTH2_DI token exchanged directly, then OAUTH2_IT data, then
	 * OAUTH1 connect data. The first pass that succeeds returns; a rate-limited error aborts the
	 * whole search, and any other error moves on to the next package.
	 */
	private fun fetchDi2Credentials(): Credentials? {
		var diData: OAuth2DIData? = null

		// DI2
		logger.debug("attemptGetDI2UsingDI2...")

		for (p in signedInPackageNames) {
			// The token reader returns null for a missing token, a missing or expired expiry, or a
			// failed read, so that package is skipped.
			val diAccessToken: String = getOtherAppOAuth2DiAccessToken("attemptGetDI2UsingDI2", p)
				?: // no valid credentials for this app
				continue

			try {
				val diResp = DiOAuth2TokenExchangeRequest(
					diAccessToken,
					mfaTokenValue,
					environment,
					mobileAuthConfig.getOAuth2DIClientConfig(environment)!!
				)
				.request()

				// OK!
				diData = diResp.oAuth2DIData
				logger.debug("attemptGetDI2UsingDI2: success using credentials from [$p]")
				break
			} catch (e1: Throwable) {
				// The rethrow skips the remaining packages and passes and reaches
				// subscribeActual's catch.
				if (Utils2.isRateLimited(e1)) {
					AncsProtoHelper.logWarningMessage(
						"attemptGetDI2UsingDI2: ",
						e1.message,
						logger
					)
					// rate limited: fail fast
					throw e1
				} else {
					logger.warn("attemptGetDI2UsingDI2", e1)
				}
			}
		}

		if (diData == null) {
			logger.debug("x4DI2, exhausted credentials DI2")
		} else {
			return Credentials(oAuth2DIData = diData)
		}

		logger.debug("attemptGetDI2UsingIT2...")

		for (p in signedInPackageNames) {
			val otherAppIt2 = getOtherAppOAuth2ItData("attemptGetDI2UsingIT2", p)
				?: // no valid credentials for this app
				continue

			try {
				val diResp =
					OAuth2ITExchangeSingle(
						environment,
						otherAppIt2,
						mobileAuthConfig
					).execute() as OAuth2DIData?

				// OK!
				logger.debug("attemptGetDI2UsingIT2: success using credentials from [$p]")
				// If execute returns null, diData stays null but the loop still breaks, so this
				// pass reports exhausted and the GC1 pass runs next.
				diData = diResp
				break
			} catch (e1: Throwable) {
				if (Utils2.isRateLimited(e1)) {
					AncsProtoHelper.logWarningMessage(
						"attemptGetDI2UsingIT2: ",
						e1.message,
						logger
					)
					// rate limited: fail fast
					throw e1
				} else {
					logger.warn("attemptGetDI2UsingIT2", e1)
				}
			}
		}

		if (diData == null) {
			logger.debug("x4DI2, exhausted credentials IT2")
		} else {
			return Credentials(oAuth2DIData = diData)
		}

		logger.debug("attemptGetDI2UsingGC1...")

		for (p in signedInPackageNames) {
			// This pass uses only the stored user token together with garminAccount.customerGUID;
			// the stored secret is required by the reader but not sent.
			val otherAppGc1 = getOtherAppOAuth1Data(
				"attemptGetDI2UsingGC1",
				p
			)
			if (otherAppGc1 == null) {
				// no valid credentials for this app
				continue
			}
			try {
				val diResp = GcOAuth1TicketExchange(
					environment,
					garminAccount.customerGUID,
					otherAppGc1.userToken,
					mobileAuthConfig
				).execute() as OAuth2DIData?

				// OK!
				logger.debug("attemptGetDI2UsingGC1: success using credentials from [$p]")
				diData = diResp
				break
			} catch (e1: Throwable) {
				if (Utils2.isRateLimited(e1)) {
					AncsProtoHelper.logWarningMessage(
						"attemptGetDI2UsingGC1: ",
						e1.message,
						logger
					)
					// rate limited: fail fast
					throw e1
				} else {
					logger.warn("attemptGetDI2UsingGC1", e1)
				}
			}
		}

		if (diData == null) {
			logger.debug("x4DI2, exhausted credentials GC1")
		} else {
			return Credentials(oAuth2DIData = diData)
		}

		return null
	}

	/**
	 * Both passes need the OAUTH1 connect config for the environment; without it the pass is
	 * skipped after an error log, and the method falls through to the next pass or to null.
	 */
	private fun fetchGc1Credentials(): Credentials? {
		var gcData: OAuth1ConnectData? = null
		var gc = mobileAuthConfig.getOAuth1ConnectConfig(environment)


		if (gc != null) {
			// GC1
			logger.debug("attemptGetGC1UsingGC1...")

			for (p in signedInPackageNames) {
				try {
					val otherAppGc1 = getOtherAppOAuth1Data(
						"attemptGetGC1UsingGC1",
						p
					)
					if (otherAppGc1 == null) {
						// no valid credentials for this app
						continue
					}
					// OK!
					val exchange = OtherAppTokenExchangeRequest(
						environment,
						otherAppGc1.userToken,
						otherAppGc1.userSecret,
						gc,
						p
					)

					val gcResp = ExchangeTask(
						CallbackDispatcher(exchange, 25)
					)
						.execute() as OAuth1ConnectData?
					logger.debug("attemptGetGC1UsingGC1: success using credentials from [$p]")
					gcData = gcResp
					break
				} catch (e1: Throwable) {
					if (Utils2.isRateLimited(e1)) {
						AncsProtoHelper.logWarningMessage(
							"attemptGetGC1UsingGC1: ",
							e1.message,
							logger
						)
						// rate limited: fail fast
						throw e1
					} else {
						logger.warn("attemptGetGC1UsingGC1", e1)
					}
				}
			}
		} else {
			logMissingOAuth1Consumer("attemptGetGC1UsingGC1", environment)
		}

		if (gcData == null) {
			logger.debug("x4GC1, exhausted credentials GC1")
		} else {
			return Credentials(oAuth1ConnectData = gcData)
		}

		// The config is read again for the IT2 pass.
		gc = mobileAuthConfig.getOAuth1ConnectConfig(environment)
		if (gc != null) {
			// Try with IT2
			logger.debug("attemptGetGC1UsingIT2...")

			for (p in signedInPackageNames) {
				val otherAppIt2 = getOtherAppOAuth2ItData(
					"attemptGetGC1UsingIT2",
					p
				)
				if (otherAppIt2 == null) {
					// no valid credentials for this app
					continue
				}
				try {
					val exchange = OAuth2ITExchangeSingle(
						environment,
						gc,
						otherAppIt2
					)

					// As in the DI passes, a null result still ends the loop and leaves the pass
					// reported as exhausted.
					val gcResp = exchange.execute() as OAuth1ConnectData?
					logger.debug("attemptGetGC1UsingIT2: success using credentials from [$p]")
					gcData = gcResp
					break
				} catch (e1: Throwable) {
					if (Utils2.isRateLimited(e1)) {
						AncsProtoHelper.logWarningMessage(
							"attemptGetGC1UsingIT2: ",
							e1.message,
							logger
						)
						// rate limited: fail fast
						throw e1
					} else {
						logger.warn("attemptGetGC1UsingIT2", e1)
					}
				}
			}
		} else {
			logMissingOAuth1Consumer("attemptGetGC1UsingIT2", environment)
		}

		if(gcData == null) {
			logger.debug("x4GC1, exhausted credentials IT2")
		} else {
			return Credentials(oAuth1ConnectData = gcData)
		}

		return null
	}

	/**
	 * Makes three passes: OAUTH2_IT data from another app, then an OAUTH2_DI token, then an OAUTH1
	 * user token, each exchanged for OAUTH2_IT data. Rate limiting aborts the search; other
	 * failures move on to the next package.
	 */
	private fun fetchIt2Credentials(): Credentials? {
		var credentials: Credentials? = null

		logger.debug("attemptGetIT2UsingIT2...")

		for(p in signedInPackageNames) {
			val otherAppIt2 = getOtherAppOAuth2ItData("attemptGetIT2UsingIT2", p)
			if(otherAppIt2 == null) {
				continue
			}
			// use it
			try {
				// OK!
				credentials = Credentials(
					oAuth2ITData = OAuth2ITExchangeSingle(
						mobileAuthConfig.oAuth2ITClientId!!,
						otherAppIt2.accessToken,
						environment
					).execute() as OAuth2ITData
				)
				// Reached only when execute returns a non-null OAuth2ITData; a null result fails
				// the cast, is caught below, and the next package is tried.
				logger.debug("attemptGetIT2UsingIT2: success using credentials from [$p]")
				break
			} catch(e1: Throwable) {
				if (Utils2.isRateLimited(e1)) {
					AncsProtoHelper.logWarningMessage(
						"attemptGetIT2UsingIT2: ",
						e1.message,
						logger
					)
					// rate limited: fail fast
					throw e1
				} else {
					logger.warn("attemptGetIT2UsingIT2", e1)
				}
			}
		}

		if(credentials == null) {
			logger.debug("x4IT2, exhausted credentials IT2")
		} else {
			return credentials
		}

		logger.debug("attemptGetIT2UsingDI2...")

		for(p in signedInPackageNames) {
			val otherAppDi2 = getOtherAppOAuth2DiAccessToken("attemptGetIT2UsingDI2", p)
			// use it
			if(otherAppDi2 == null) {
				continue
			}
			try {
				// OK!
				val exchange = AuthExchangeRequest(
					environment,
					mobileAuthConfig.oAuth2ITClientId!!,
					otherAppDi2,
					0
				)

				val serverResponse = exchange.execute() as ITAuth2Response
				// Only HTTP 200 counts; for example a 401 logs the server's error text, if any,
				// and the next package is tried.
				if (serverResponse.httpResponseCode == 200) {
					logger.debug("attemptGetIT2UsingDI2: success using credentials from [$p]")
					credentials = Credentials(
						oAuth2ITData = serverResponse.oAuth2ITData!!
					)
					break
				} else {
					val msg = serverResponse.error
					if (msg != null) {
						logger.warn("attemptGetIT2UsingDI2: $msg")
					}
				}
			} catch (e1: Throwable) {
				if (Utils2.isRateLimited(e1)) {
					AncsProtoHelper.logWarningMessage(
						"attemptGetIT2UsingDI2: ",
						e1.message,
						logger
					)
					// rate limited: fail fast
					throw e1
				} else {
					logger.warn("attemptGetIT2UsingDI2", e1)
				}
			}
		}

		if(credentials == null) {
			logger.debug("x4IT2, exhausted credentials DI2")
		} else {
			return credentials
		}

		logger.debug("attemptGetIT2UsingGC1...")

		for(p in signedInPackageNames) {
			val otherAppUTU = getOtherAppOAuth1Data("attemptGetIT2UsingGC1", p)

			if(otherAppUTU == null) {
				continue
			}
			try {
				// OK!
				val exchange = GcAuth1ExchangeRequest(
					mobileAuthConfig.oAuth2ITClientId!!,
					otherAppUTU.userToken,
					environment
				)

				// Same rule as the OAUTH2_DI pass: any code other than 200 falls through to the
				// next package.
				val serverResponse = exchange.execute() as ITAuth2Response
				if (serverResponse.httpResponseCode == 200) {
					logger.debug("attemptGetIT2UsingGC1: success using credentials from [$p]")
					credentials = Credentials(
						oAuth2ITData = serverResponse.oAuth2ITData!!
					)
					break
				} else {
					val msg = serverResponse.error
					if (msg != null) {
						logger.warn("attemptGetIT2UsingGC1: $msg")
					}
				}
			} catch (e1: Throwable) {
				if (Utils2.isRateLimited(e1)) {
					AncsProtoHelper.logWarningMessage(
						"attemptGetIT2UsingGC1: ",
						e1.message,
						logger
					)
					// rate limited: fail fast
					throw e1
				} else {
					logger.warn("attemptGetIT2UsingGC1", e1)
				}
			}
		}

		if(credentials == null) {
			logger.debug("x4IT2, exhausted credentials GC1")
		} else {
			return credentials
		}

		return null
	}

	/**
	 * User data keys are the package name plus a suffix, e.g. package p is read under
	 * "p.OAUTH1_CONNECT_USR_TOK". Both token and secret must be non-blank, and any thrown error
	 * yields null.
	 */
	private fun getOtherAppOAuth1Data(fmwk: String, p: String): OAuth1ConnectData? {
		try {
			val usrTok = acctMgr.getUserData(account,
					p + ".OAUTH1_CONNECT_USR_TOK")
			val usrSec = acctMgr.getUserData(account,
					p + ".OAUTH1_CONNECT_USR_SEC")
			if(usrTok.isNullOrBlank()) {
				logger.debug("$fmwk: cannot use [$p] credentials, null or empty user token")
				return null
			}
			if(usrSec.isNullOrBlank()) {
				logger.debug("getOtherAppOAuth1GCData: cannot use [$p] credentials, null or empty user secret")
				return null
			}
			return OAuth1ConnectData(usrTok, usrSec)

		} catch(e1: Throwable) {
			logger.warn(fmwk, e1)
			return null
		}
	}

	/**
	 * The expiry is stored as a string of a long; a non-numeric value makes toLong throw, which is
	 * caught and gives null, the same as a missing token.
	 */
	private fun getOtherAppOAuth2DiAccessToken(fmwk: String, p: String): String? {
		try {
			// get access token
			val acsTok = acctMgr.getUserData(account,
					p + ".OAUTH2_DI_ACS_TOK")
			// get expiry date
			val acsTokExp = acctMgr.getUserData(account,
					p + ".OAUTH2_DI_ACS_TOK_EXP_UTC")
			if(TextUtils.isEmpty(acsTok)) {
				logger.debug("$fmwk: cannot use [$p] credentials, null or empty access token")
				return null
			}
			if(TextUtils.isEmpty(acsTokExp)) {
				logger.debug("$fmwk: cannot use [$p] credentials, null or empty access token expire date")
				return null
			}

			val expireTime = acsTokExp!!.toLong()
			if(Utils2.isBeforeUtcNowAlias(expireTime)) {
				logger.debug("$fmwk: cannot use [$p] credentials, expired access token")
				return null
			}

			return acsTok

		} catch(e1: Throwable) {
			logger.warn(fmwk, e1)
			return null
		}
	}

	/**
	 * Uses the same checks as the OAUTH2_DI reader, but under the OAUTH2_IT keys.
	 */
	private fun getOtherAppOAuth2ItData(fmwk: String, p: String): OAuth2ITData? {
		try {
			val acsTok = acctMgr.getUserData(account,
					p + ".OAUTH2_IT_ACS_TOK")
			val acsTokExp = acctMgr.getUserData(account,
					p + ".OAUTH2_IT_ACS_TOK_EXP_UTC")

			if(TextUtils.isEmpty(acsTok)) {
				logger.debug("$fmwk: cannot use [$p] credentials, null or empty access token")
				return null
			}
			if(TextUtils.isEmpty(acsTokExp)) {
				logger.debug("$fmwk: cannot use [$p] credentials, null or empty access token expire date")
				return null
			}
			val expT = acsTokExp!!.toLong()
			if(Utils2.isBeforeUtcNowAlias(expT)) {
				logger.debug("$fmwk: cannot use [$p] credentials, expired access token")
				return null
			}

			// Built with an empty third field and this account's customerGUID, not one read from
			// the other app.
			return OAuth2ITData(
					acsTok!!,
					expT,
					"",
					garminAccount.customerGUID
			)

		} catch(e1: Throwable) {
			logger.warn(fmwk, e1)
			return null
		}
	}

	/**
	 * Runs only for credentials holding OAUTH2_DI or OAUTH1 data, so OAUTH2_IT-only credentials
	 * leave the profile fields unchanged. The profile response feeds the consent flow, whose
	 * AccountState supplies the name, image URL and connectData.
	 */
	private fun updateGarminAccount(credentials: Credentials) {
		// Update userstate
		try {
			if(credentials.oAuth2DIData != null ||
					credentials.oAuth1ConnectData != null) {
				// customer name
				// thumbnail
				val getProfileTask = AuthRequest(
					environment,
					credentials.oAuth1ConnectData,
					mobileAuthConfig.getOAuth1ConnectConfig(environment),
					credentials.oAuth2DIData)
				val exchangeTask = CallbackDispatcher(getProfileTask, 27)
				// A null profile response fails at refToken!!, and that error is caught below and
				// only logged.
				val refToken = ExchangeTask(exchangeTask)
					.execute() as GCUserProfileRetrieverResponse?
				val res = ConsentPrefsStore(1).createConsentFlow(
					environment,
					refToken!!,
					credentials.oAuth1ConnectData,
					credentials.oAuth2DIData)
				.execute() as AccountState
				garminAccount.customerName = res.customerName
				garminAccount.customerImageURL = res.customerImageURL
				garminAccount.connectData = res.connectData
			}
		} catch(httpEx: Throwable) {
			logger.warn("httpUpdateGarminAccountObj", httpEx)
		}
	}

	private fun logMissingOAuth1Consumer(
		fmwk: String,
		environment: Environment2
	) {

		logger.error("$fmwk: oAuth1ConnectConsumer is null for environment $environment"+
								", app should check its 'OAuth1ConnectConsumerConfig'")
	}

	/**
	 * Returns null when OAUTH2_DI is disabled or the credentials already have OAUTH2_DI data.
	 * Otherwise it returns true only when the fetcher reports success, and any exception becomes
	 * false.
	 */
	private fun performSecondaryExchange(credentials: Credentials, customerGuid: String): Boolean? {
		val authMode = AuthMode.DEFAULT
		if (mobileAuthConfig.isCredentialEnabled(AuthType2.OAUTH2_DI) &&
			credentials.oAuth2DIData == null
		) {
				try {
					logger.debug("performSecondaryExchange: calling 'GetOAuth2DICredentials'...")
					val response =
						OAuth2DICredentialFetcher(
							activity,
							credentials,
							mobileAuthConfig,
							environment,
							customerGuid,
							true,
							mfaTokenValue,
							authMode
						).execute() as OAuth2DICredentialsResponse
					if (response.success) {
						// Mutates the same Credentials object already stored on garminAccount, so
						// the DI data reaches the account written in completeSignIn.
						credentials.oAuth2DIData = response.oAuth2DIData
						logger.debug("performSecondaryExchange: success using 'GetOAuth2DICredentials'")
						return true
					} else {
						return false
					}
				} catch (e: Exception) {
					logger.error("performSecondaryExchange.GetOAuth2DICredentials", e)
					return false
				}
		} else {
			return null
		}
	}
}
