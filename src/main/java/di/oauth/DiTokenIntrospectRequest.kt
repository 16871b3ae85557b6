/*
 * Builds the token introspection body: a single token field holding the URL-encoded access token.
 */
package di.oauth

import app.auth3.AuthEndpoints
import app.auth3.Environment2
import app.dispatch3.InfoPageRequest

class DiTokenIntrospectRequest(
    val accessToken: String,
    environment: Environment2,
    clientConfig: AuthEndpoints
): InfoPageRequest(
    "DIValidateAuth2Request",
    "/di-oauth2-service/token/introspect",
    environment,
    clientConfig
) {
    override fun getBody(): ByteArray {
        return ("token=" + urlEncode(accessToken)).toByteArray()
    }
}
