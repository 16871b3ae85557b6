/*
 * Carries a user's profile ID, display name ID and userHasMBTesterRole flag, and toJson writes all
 * three under keys matching the property names.
 */
package app.auth3

import org.json.JSONObject

data class ConnectData(
    val userProfileID: Long,
    val userDisplayNameID: String,
    val userHasMBTesterRole: Boolean
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("userProfileID", userProfileID)
        put("userDisplayNameID", userDisplayNameID)
        put("userHasMBTesterRole", userHasMBTesterRole)
    }
}
