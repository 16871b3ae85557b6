/*
 * Exchanges a service ticket for OAuth1 connect data with an MFA token and returns the token to
 * the caller. An AuthRequest is built from the environment, the ticket and the environment's
 * OAuth1 consumer config, and is run through ExchangeTask. The result goes to SystemAccountManager
 * when there is no serialized account, or into the in-memory localGarminAccount when there is one.
 * Any exception is logged and reported as an EXCEPTION error.
 */
package app.enums2

import com.garmin.android.library.mobileauth.ui.mfa.MFAErrorType
import app.auth.request.AuthRequest
import app.auth2.SystemAccountManager
import app.auth3.Credentials
import app.auth3.ITServiceTicket
import app.auth3.OAuth1ConnectDataWithMfa
import exchange.ExchangeTask
import app.util3.AuthenticationHelper
import com.garmin.android.library.mobileauth.ui.mfa.MFAFlowActivity

internal suspend fun GcTicketExchange(activity: MFAFlowActivity, ticket: String) {
  try {
    MFAFlowActivity.LOG.debug("exchangeTicketGC")
    val env = activity.environment
    // With no OAuth1 consumer for this environment, the catch below reports an error to the
    // caller.
    val consumerDetails = AuthenticationHelper.config.getOAuth1ConnectConfig(env)
      ?: throw IllegalStateException("No OAuth1 consumer config for environment")
    val serviceTicket = ITServiceTicket(activity.loginData!!.service, ticket)
    val authRequest = AuthRequest(env, serviceTicket, consumerDetails)
    // The block sets the value ExchangeTask passes in as the request's emitter before executing
    // it; a result of another type fails the cast and lands in the catch.
    val o1cData = ExchangeTask { authRequest.emitter = it; authRequest.execute() }.execute() as OAuth1ConnectDataWithMfa
    val tokenVal = o1cData.mfaTokenData?.tokenVal
    // Computed from the user token only when a service URI and a token value are both present,
    // else null.
    val webAppsLoginUri =
      if (activity.serviceUri != null &&
        o1cData.mfaTokenData != null &&
        tokenVal != null) {
        MFAFlowActivity.performLogin(activity,
          activity.serviceUri!!,
          o1cData.oAuth1ConnectData.userToken,
          tokenVal)
      } else {
        null
      }
    // Without a serialized account, the data is stored system-wide and the login URI goes to the
    // caller.
    if (!activity.hasSerializedAccount) {
      MFAFlowActivity.LOG.debug("updating sys acct...")
      SystemAccountManager.updateOAuth1ConnectDataWithMfa(activity.applicationContext,
        o1cData,
        true)
      MFAFlowActivity.sendResultOkToCaller(activity,
        o1cData.mfaTokenData!!.tokenVal!!,
        false,
        webAppsLoginUri)
      return
    }
    // OAuth1 data replaces the existing credentials field, or starts new Credentials holding only
    // it.
    val garminAccount = activity.localGarminAccount
    garminAccount.mfaTokenData = o1cData.mfaTokenData
    if (garminAccount.credentials != null) {
      garminAccount.credentials!!.oAuth1ConnectData = o1cData.oAuth1ConnectData
    } else {
      garminAccount.credentials = Credentials(oAuth1ConnectData = o1cData.oAuth1ConnectData)
    }
    // Passes true and no URI, so webAppsLoginUri is unused on this path.
    MFAFlowActivity.sendResultOkToCaller(activity,
      o1cData.mfaTokenData!!.tokenVal!!,
      true,
      null)
  } catch (e: Exception) {
    MFAFlowActivity.LOG.error("xChangeTicketGC", e)
    activity.sendErrorResultToCaller("xChangeTicketGC", MFAErrorType.EXCEPTION, e.message)
  }
}
