/*
 * Describes the app client for analytics with a fixed client name, the installed version name and
 * a per-install GUID kept in SharedPreferences. The secondary constructor fills all three from a
 * Context and SharedPreferences. A failed version lookup yields an empty version string.
 */
package analytics.omt

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

internal data class OmtClientInfo(
    val clientName: String,
    val clientVersion: String,
    val clientGuid: String
) {
    constructor(context: Context, sharedPreferences: SharedPreferences) : this(
        clientName = "dive_mobile",
        clientVersion = getVersionName(context),
        clientGuid = getClientGuid(sharedPreferences)
    )

    companion object {
        private const val CLIENT_GUID_KEY = "omt_analytics_guid_key"

        private fun getVersionName(context: Context): String {
            return try {
                // A null versionName throws at the non-null assertion and is caught, so the result
                // is then empty as well.
                context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
            } catch (e: Exception) {
                ""
            }
        }

        // A stored GUID is reused. If reading throws or nothing is stored, a new random UUID is
        // saved with apply(), which writes asynchronously, and that new value is returned.
        private fun getClientGuid(sharedPreferences: SharedPreferences): String {
            return try {
                sharedPreferences.getString(CLIENT_GUID_KEY, null)
            } catch (ex: Throwable) {
                null
            } ?: run {
                // No stored guid yet: create one and persist it
                val clientGuid = UUID.randomUUID().toString()
                sharedPreferences.edit().putString(CLIENT_GUID_KEY, clientGuid).apply()
                clientGuid
            }
        }
    }
}
