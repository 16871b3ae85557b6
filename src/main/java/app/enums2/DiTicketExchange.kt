/*
 * Exchanges a service ticket for OAuth2 DI data and an MFA token, then hands the token to the
 * caller. A DiOAuth2TicketOrRefreshRequest is built from the environment, a service ticket made
 * from loginData.service, and the DI client config. A serialized account is updated in memory
 * only, while otherwise SystemAccountManager stores the new DI data and token. Any exception is
 * logged and reported as an EXCEPTION error.
 */
package app.enums2

import com.garmin.android.library.mobileauth.ui.mfa.MFAErrorType
import app.auth2.SystemAccountManager
import app.auth3.Credentials
import app.auth3.ITServiceTicket
import app.util3.AuthenticationHelper
import com.garmin.android.library.mobileauth.ui.mfa.MFAFlowActivity
import di.oauth.DiOAuth2TicketOrRefreshRequest
import java.net.URI

internal suspend fun DiTicketExchange(activity: MFAFlowActivity, ticket: String) {
  try {
    MFAFlowActivity.LOG.debug("exchangeTicketDI")
    val env = activity.environment
    val serviceTicket =
      ITServiceTicket(activity.loginData!!.service, ticket)
    val twoAuthDI = AuthenticationHelper.config.getOAuth2DIClientConfig(env)!!
    val diTicketResp = DiOAuth2TicketOrRefreshRequest(env, serviceTicket, twoAuthDI).request()
    var webAppsLoginUri: URI? = null
    val tokenVal = diTicketResp.mfaTokenData?.tokenVal
    // performLogin runs only with a service URI and a token value in the response; otherwise
    // webAppsLoginUri stays null.
    if (activity.serviceUri != null && diTicketResp.mfaTokenData != null && tokenVal != null) {
      webAppsLoginUri = MFAFlowActivity.performLogin(
        activity,
        activity.serviceUri!!,
        diTicketResp.oAuth2DIData.accessToken,
        tokenVal)
    }

    // DI data replaces the existing credentials field, or starts new Credentials holding only it.
    if (activity.hasSerializedAccount) {
      val garminAccount = activity.localGarminAccount
      garminAccount.mfaTokenData = diTicketResp.mfaTokenData
      if (garminAccount.credentials != null) {
        garminAccount.credentials!!.oAuth2DIData = diTicketResp.oAuth2DIData
      } else {
        garminAccount.credentials = Credentials(oAuth2DIData = diTicketResp.oAuth2DIData)
      }
      // The serialized-account path passes true and no URI, dropping any webAppsLoginUri found
      // above; a missing token value makes the !! throw, which the catch reports as an error.
      MFAFlowActivity.sendResultOkToCaller(activity, tokenVal!!, true, null)
      return
    }
    MFAFlowActivity.LOG.debug("updating sys acct...")
    SystemAccountManager.updateOAuth2DIData(activity.applicationContext,
      diTicketResp.oAuth2DIData)
    SystemAccountManager.updateMfaToken(activity.applicationContext, diTicketResp.mfaTokenData)
    MFAFlowActivity.sendResultOkToCaller(activity, tokenVal!!, false, webAppsLoginUri)

  } catch (e: Exception) {
    // Every failure, including the !! assertions and a missing DI client config, ends here and is
    // passed on with the exception message.
    MFAFlowActivity.LOG.error("xChangeTicketDI", e)
    activity.sendErrorResultToCaller("xChangeTicketDI", MFAErrorType.EXCEPTION, e.message)
  }
}
