package app.session

/**
 * The signed-in user's session that is handed to the companion app with a gateway request
 * (see DiveUtil.getUserSessionInfo and GatewayLauncher.launchWithExtras).
 */
data class UserSessionInfo(
    val environment: String,
    val userToken: String,
    val userSecret: String,
    val displayName: String?,
    val userProfileId: Long
)
