package app.adapters

import com.garmin.android.apps.dive.network.gc.api.DashboardApi
import diagnostics.ErrorReporter
import logging.DebugLog

suspend fun setUserRole() {
    // On failure the error is logged and swallowed. The success message is logged only after await
    // returns.
    try {
        DashboardApi.setUserRole().await()
    } catch (e: Exception) {
        ErrorReporter.logError("Failed to set user role: ", e.message, "DiveApp", null)
        return
    }
    try {
        DebugLog.debug("DiveApp", "User role set")
    } catch (e: Exception) {
        ErrorReporter.logError("Failed to set user role: ", e.message, "DiveApp", null)
    }
}
