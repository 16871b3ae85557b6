/*
 * Holds one account's environment, identity, profile and token data, and turns it into a
 * JSONObject through toJson. Nested ConnectData and token objects are written through their own
 * toJson or serialize methods. toString puts the isSystemAcctManaged flag, which toJson never
 * writes, in front of the JSON printed with a four-space indent.
 */
package app.auth3

import org.json.JSONObject

data class AccountState(
    val environment: Environment2,
    val customerGUID: String,
    var customerName: String,
    var customerImageURL: String?,
    var connectData: ConnectData?,
    var credentials: Credentials?,
    var isSystemAcctManaged: Boolean,
    var mfaTokenData: MfaTokenData?
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("environment", environment.name)
        put("customerGUID", customerGUID)
        put("customerName", customerName)
        // Null optional parts are skipped, so their keys are absent from the output rather than
        // set to JSON null.
        customerImageURL?.let {
            put("customerImageURL", it)
        }

        connectData?.let {
            put("connectData", it.toJson())
        }

        credentials?.let {
            // Stays null when none of the three tokens is set, and JSONObject.put with a null
            // value drops the key, so credentials is left out entirely.
            var json: JSONObject? = null
            if (it.oAuth1ConnectData != null || it.oAuth2ITData != null || it.oAuth2DIData != null) {
                json = JSONObject().also { cJson ->
                    it.oAuth1ConnectData?.let { value -> cJson.put("oAuth1ConnectData", value.serialize()) }
                    it.oAuth2ITData?.let { value -> cJson.put("oAuth2ITData", value.serialize()) }
                    it.oAuth2DIData?.let { value -> cJson.put("oAuth2DIData", value.serialize()) }
                }
            }

            put("credentials", json)
        }

        mfaTokenData?.let {
            val mfaJson = JSONObject()
            mfaJson.put("tokenVal", it.tokenVal)
            mfaJson.put("tokenExpiryUTC", it.tokenExpiryUtc)
            put("mfaTokenData", mfaJson)
        }
    }

    override fun toString(): String {
        return "isSystemAcctManaged -> $isSystemAcctManaged\n\n${toJson().toString(4)}"
    }
}
