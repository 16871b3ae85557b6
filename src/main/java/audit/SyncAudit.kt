package audit

/**
 * One row of the device_sync_audit table: [sequence] is its _id, [timestamp] the creation time in
 * milliseconds, [garminDeviceInfo] the device_info text and [syncInfo] the audit_text.
 */
data class SyncAudit(
    val sequence: Long,
    val appVersion: String?,
    val timestamp: Long,
    val garminDeviceInfo: String?,
    val syncInfo: String?
)
