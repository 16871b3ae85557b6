/*
 * Pairs an HTTP response code with optional token info and optional error text.
 */
package app.auth3

data class ITAuth2TokenInfoResponse(val httpResponseCode: Int,
                                    val oAuth2TokenInfo : OAuth2ITTokenInfo?,
                                    val error: String?)
