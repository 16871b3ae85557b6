/*
 * Builds the form body for the token endpoint in one of two modes: kind 0 exchanges a service
 * ticket and kind 1 redeems a refresh token. Each constructor sets kind and credential together,
 * which keeps the casts in getBody valid.
 */
package di.oauth

import app.auth3.AuthEndpoints
import app.auth3.Environment2
import app.auth3.ITServiceTicket
import app.dispatch3.InfoPageRequest
import app.onboarding3.Utils2

class DiOAuth2TicketOrRefreshRequest : InfoPageRequest {
    // 0 = service ticket exchange, 1 = refresh token
    private val kind: Int
    /**
     * Holds an ITServiceTicket when kind is 0 and a String refresh token when kind is 1.
     */
    private val credential: Any
    val clientConfig: AuthEndpoints

    constructor(environment: Environment2, serviceTicket: ITServiceTicket, clientConfig: AuthEndpoints) : super(
        "DIOAuth2TicketExchanger",
        "/di-oauth2-service/oauth/token",
        environment,
        clientConfig
    ) {
        this.kind = 0
        this.credential = serviceTicket
        this.clientConfig = clientConfig
    }

    constructor(refreshToken: String, environment: Environment2, clientConfig: AuthEndpoints) : super(
        "DIRefreshAuth2Request",
        "/di-oauth2-service/oauth/token",
        environment,
        clientConfig
    ) {
        this.kind = 1
        this.credential = refreshToken
        this.clientConfig = clientConfig
    }

    override fun getBody(): ByteArray {
        return when (kind) {
            0 -> {
                val encodedClientId = urlEncode(clientConfig.clientId)
                val serviceTicket = credential as ITServiceTicket
                val encodedServiceTicket = urlEncode(serviceTicket.serviceTicket)
                // The grant type value is itself a URL, so it goes through urlEncode like the
                // other field values.
                val grantType = urlEncode("https://connectapi.vendor.example/di-oauth2-service/oauth/grant/service_ticket")
                val encodedServiceUrl = urlEncode(serviceTicket.serviceUrl)

                // The pieces are passed in order so that the body reads
                // client_id=…&service_ticket=…&grant_type=…&service_url=…, with every value
                // encoded.
                Utils2.concatFive(
                    "client_id=",
                    encodedClientId,
                    "&service_ticket=",
                    encodedServiceTicket,
                    "&grant_type="
                ).run { Utils2.appendThreeStrings(this, grantType, "&service_url=", encodedServiceUrl) }.toByteArray()
            }
            else -> {
                // Any kind other than 0 takes this branch, giving
                // grant_type=refresh_token&client_id=…&refresh_token=….
                val encodedClientId = urlEncode(clientConfig.clientId)
                val encodedRefreshToken = urlEncode(credential as String)
                Utils2.concat4(
                    "grant_type=refresh_token&client_id=",
                    encodedClientId,
                    "&refresh_token=",
                    encodedRefreshToken
                ).toByteArray()
            }
        }
    }
}
