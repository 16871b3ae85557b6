/*
 * Requests a login token for the given user and service, then builds the SSO login URI from the
 * environment's SSO base URL, the token and the service value returned with it, URL-encoded. Any
 * failure in the request, the cast or the URI parsing is rethrown unchanged.
 */
package app.util3

import app.auth3.Environment2
import app.auth3.ITLoginToken
import app.oauth.request.LoginTokenRequest
import java.net.URI
import java.net.URL
import java.net.URLEncoder

internal suspend fun garminLoginUri(environment   : Environment2  ,
                                    username      : String  ,
                                    password      : String? ,
                                    serviceUri    : URI     ,
                                    serviceTicket : String?       ,
                                   ) : URI {

    return try {
        val loginToken = LoginTokenRequest(environment, username, password, serviceURL = serviceUri.toString(), mfaToken = serviceTicket)
            .execute() as ITLoginToken
        val tokenUri = "${environment.ssoUrl}/sso/login?logintoken=${loginToken.loginToken}&service=${URLEncoder.encode(loginToken.service, "UTF-8")}"
        URL(tokenUri).toURI()
    } catch (e : Exception) {
        throw e
    }
}
