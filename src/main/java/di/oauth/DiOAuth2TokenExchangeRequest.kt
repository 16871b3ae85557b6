/*
 * Builds the token-exchange body that swaps another app's access token for one of this client,
 * adding an MFA token when one is present.
 */
package di.oauth

import app.auth3.AuthEndpoints
import app.auth3.Environment2
import app.dispatch3.InfoPageRequest

class DiOAuth2TokenExchangeRequest (
    val otherAppOAuth2DIAccessToken: String,
    val mfaToken: String?,
    environment: Environment2,
    val clientConfig: AuthEndpoints
): InfoPageRequest("DIOAuth2TokenExchanger",
    "/di-oauth2-service/oauth/token",
    environment,
    clientConfig
) {
    override fun getBody(): ByteArray {
        val encodedSubjectToken = urlEncode(otherAppOAuth2DIAccessToken)
        val encodedClientId = urlEncode(clientConfig.clientId)
        val subjectTokenType = urlEncode("urn:ietf:params:oauth:token-type:access_token")
        val grantType = urlEncode("urn:ietf:params:oauth:grant-type:token-exchange")
        var mfaTokenFragment = ""
        // A null, empty or whitespace-only mfaToken such as "  " adds nothing; otherwise
        // "&mfa_token=" plus the encoded value is appended last.
        if (mfaToken != null && !mfaToken.isBlank()) {
            mfaTokenFragment = "&mfa_token=" + urlEncode(mfaToken)
        }
        return ("subject_token=$encodedSubjectToken&client_id=$encodedClientId" +
            "&subject_token_type=$subjectTokenType&grant_type=$grantType$mfaTokenFragment").toByteArray()
    }
}
