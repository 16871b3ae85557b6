/*
 * Pairs an integer response code with an optional raw JSON string.
 */
package app.auth3

data class GCUserTokenValidatorResponse(val responseCode: Int, val jsonStr: String?)
