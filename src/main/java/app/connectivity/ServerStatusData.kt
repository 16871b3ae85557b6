/*
 * Holds the maintenance card and banner messages and whether each may be dismissed.
 */
package app.connectivity

data class ServerStatusData(
    val maintenanceCardMessage: String,
    val maintenanceBannerMessage: String,
    val cardDismissible: Boolean,
    val bannerDismissible: Boolean
)
