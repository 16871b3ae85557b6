/*
 * Asks DashboardApi to set the user role and waits for it. If that fails, the message is logged
 * and the function returns before the success log.
 */
package app.adapters

import com.garmin.android.apps.dive.network.gc.api.DashboardApi
import app.dive.util3.AppLogger

suspend fun setUserRole() {
    try {
        DashboardApi.setUserRole().await()
    } catch (e: Exception) {
        AppLogger.error("DiveApp", "Failed to set user role: " + e.message)
        return
    }
    try {
        AppLogger.debug("DiveApp", "User role set")
    } catch (e: Exception) {
        AppLogger.error("DiveApp", "Failed to set user role: " + e.message)
    }
}
