/*
 * Exchanges a service ticket for OAuth2 IT data and an MFA token through AuthExchangeRequest,
 * using the configured IT client id. The response is checked before anything is stored, then the
 * token and IT data go either into the in-memory serialized account or into SystemAccountManager.
 * When a service URI is set, performLogin yields the login URI passed back on the system-account
 * path. Any exception is logged and reported as an EXCEPTION error.
 */
package app.enums2

import com.garmin.android.library.mobileauth.ui.mfa.MFAErrorType
import app.auth2.SystemAccountManager
import app.auth3.Credentials
import app.auth3.ITAuth2Response
import app.auth3.ITServiceTicket
import app.oauth.request.AuthExchangeRequest
import app.util3.AuthenticationHelper
import com.garmin.android.library.mobileauth.ui.mfa.MFAFlowActivity
import java.net.URI

internal suspend fun ItTicketExchange(activity: MFAFlowActivity, ticket: String) {
  try {
    MFAFlowActivity.LOG.debug("xChangeTicketIT")
    val env = activity.environment
    val clientId = AuthenticationHelper.config.oAuth2ITClientId
    val serviceTicket = ITServiceTicket(activity.loginData!!.service, ticket)
    // A missing client id makes the !! throw; a response of another type fails the cast; both are
    // caught below.
    val exchangeTicketResp = AuthExchangeRequest(env, clientId!!, serviceTicket).execute() as ITAuth2Response

    // Three checks in turn (status, presence, isValid), each throwing with the status code, for
    // example "response 401: " when a 401 carries no error text.
    if (exchangeTicketResp.httpResponseCode != 200)
      throw Exception("response ${exchangeTicketResp.httpResponseCode}: ${exchangeTicketResp.error ?: ""}")
    if (exchangeTicketResp.mfaTokenData == null)
      throw Exception("response ${exchangeTicketResp.httpResponseCode}: null 'mfaTokenData' obj")
    if (!exchangeTicketResp.mfaTokenData!!.isValid())
      throw Exception("response ${exchangeTicketResp.httpResponseCode}: invalid -> ${exchangeTicketResp.mfaTokenData}")

    // tokenVal and oAuth2ITData are still asserted with !!, so a null in either throws and is
    // reported.
    val vToken = exchangeTicketResp.mfaTokenData!!.tokenVal!!
    val oAuth2ITData = exchangeTicketResp.oAuth2ITData!!
    var webAppsLoginUri: URI? = null
    // The token is already enforced above, so only the service URI decides whether performLogin
    // runs.
    if (activity.serviceUri != null) {
      webAppsLoginUri = MFAFlowActivity.performLogin(activity,
        activity.serviceUri!!,
        oAuth2ITData.accessToken,
        vToken)
    }
    // IT data replaces the existing credentials field, or starts new Credentials holding only it;
    // the login URI is not passed on here.
    if (activity.hasSerializedAccount) {
      val garminAccount = activity.localGarminAccount
      garminAccount.mfaTokenData = exchangeTicketResp.mfaTokenData
      if (garminAccount.credentials != null) {
        garminAccount.credentials!!.oAuth2ITData = oAuth2ITData
      } else {
        garminAccount.credentials = Credentials(oAuth2ITData = oAuth2ITData)
      }
      MFAFlowActivity.sendResultOkToCaller(activity, vToken, true, null)
      return
    }

    MFAFlowActivity.LOG.debug("updating sys acct...")
    // IT data is stored before the MFA token, then the caller gets the token with false and the
    // login URI.
    SystemAccountManager.updateOAuth2ITData(activity.applicationContext, oAuth2ITData)
    SystemAccountManager.updateMfaToken(activity.applicationContext, exchangeTicketResp.mfaTokenData)
    MFAFlowActivity.sendResultOkToCaller(activity, vToken, false, webAppsLoginUri)

  } catch (e: Exception) {
    MFAFlowActivity.LOG.error("xChangeTicketIT", e)
    activity.sendErrorResultToCaller("xChangeTicketIT", MFAErrorType.EXCEPTION, e.message)
  }
}
