/*
 * Holds a token value and its expiry; isValid passes for any non-blank token with a non-null
 * expiry, even one already in the past.
 */
package app.auth3

data class MfaTokenData(val tokenVal: String?, val tokenExpiryUtc: Long?) {
    fun isValid(): Boolean {
        return tokenVal != null &&
                !tokenVal.isBlank() &&
                tokenExpiryUtc != null
    }

    override fun toString(): String {
        return "MFATokenData(tokenVal=$tokenVal, tokenExpiryUTC=$tokenExpiryUtc)"
    }
}
