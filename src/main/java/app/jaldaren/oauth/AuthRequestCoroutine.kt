/*
 * Finishes the OAuth exchange for the activity's pending request and reports the result to the
 * network manager.
 */
package app.jaldaren.oauth

import app.jaldaren.oauth2.ConnectIQOAuthResponse
import com.garmin.android.apps.dive.ui.ciqAuth.ConnectIQOAuthActivity
import jaldaren.network.CiqNetworkManager

suspend fun runAuthRequest(requestToken: String, activity: ConnectIQOAuthActivity, handler: CiqNetworkManager) {
  // Completes the OAuth flow through the authorization response
  val response = ConnectIQOAuthResponse.sharedStateHolder.completeOAuth(requestToken, activity.mRequest)
  // Sends the status, HTTP status and result data under the request's appId, and only after
  // completeOAuth has returned.
  handler.respondToOAuth(activity.mRequest.appId, response.status, response.httpStatus, response.resultDataMap)
}
