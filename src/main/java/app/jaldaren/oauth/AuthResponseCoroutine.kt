/*
 * Completes OAuth for the activity's current request and passes the outcome back through the
 * network manager.
 */
package app.jaldaren.oauth

import app.jaldaren.oauth2.ConnectIQOAuthResponse
import com.garmin.android.apps.dive.ui.ciqAuth.ConnectIQOAuthActivity
import jaldaren.network.CiqNetworkManager

suspend fun runAuthResponse(requestToken: String, activity: ConnectIQOAuthActivity, handler: CiqNetworkManager) {
  // Completes the OAuth flow through the authorization response
  val response = ConnectIQOAuthResponse.sharedStateHolder.completeOAuth(requestToken, activity.mRequest)
  // Reports the result under the same request's appId, and only once completeOAuth has returned
  // its status, HTTP status and data.
  handler.respondToOAuth(activity.mRequest.appId, response.status, response.httpStatus, response.resultDataMap)
}
