/*
 * Reports a failed web load during OAuth to the network manager as a web request error.
 */
package app.jaldaren.oauth

import android.webkit.WebResourceResponse
import com.garmin.android.apps.dive.ui.ciqAuth.ConnectIQOAuthActivity
import com.garmin.proto.generated.GDIConnectIQHTTPProto
import jaldaren.network.CiqNetworkManager

suspend fun runWebError(handler: CiqNetworkManager, activity: ConnectIQOAuthActivity, response: WebResourceResponse) {
  // Passes on the response's HTTP status code under the pending request's appId, with no result
  // data.
  handler.respondToOAuth(activity.mRequest.appId, GDIConnectIQHTTPProto.ConnectIQOAuthCompleteRequest.ResponseStatus.WEB_REQUEST_ERROR, response.statusCode, null)
}
