/*
 * A serializable value holding a user ID, audience, access token and scope, with equality
 * generated by the data class over all four.
 */
package app.auth3

import java.io.Serializable

data class OAuth2ITTokenInfo(
    val userId: Long,
    val audience: String,
    val accessToken: String,
    val scope: String
) : Serializable {
    /**
     * Folds the three strings, then userId, with a multiplier of 31, so it covers the same fields
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = audience.hashCode()
        result = 31 * result + accessToken.hashCode()
        result = 31 * result + scope.hashCode()
        return 31 * result + userId.hashCode()
    }

    override fun toString(): String =
        "OAuth2ITTokenInfo(audience='$audience', userId=$userId, scope='$scope', accessTokenExpireDateUTC=$userId)"
}
