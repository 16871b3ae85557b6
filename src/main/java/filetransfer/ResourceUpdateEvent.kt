/*
 * Carries a device resource update status plus an optional active priority, with a string form
 * chosen per status.
 */
package filetransfer

import com.garmin.proto.generated.GDIFileAccess

data class ResourceUpdateEvent(
    val status: GDIFileAccess.ResourceUpdateNotification.Status,
    val activePriority: Int?
) {
    /**
     * For example, ACTIVE_PRIORITY_CHANGED with priority 2 prints both fields. SPACE_FREED drops
     * the priority. Any other status prints both fields, even a null priority.
     */
    override fun toString(): String = when (status) {
        // A missing priority here means no transfer is active
        GDIFileAccess.ResourceUpdateNotification.Status.ACTIVE_PRIORITY_CHANGED ->
            if (activePriority == null) "ResourceUpdateEvent(NO_TRANSFER_ACTIVE)"
            else "ResourceUpdateEvent($status, activePriority=$activePriority)"
        GDIFileAccess.ResourceUpdateNotification.Status.SPACE_FREED -> "ResourceUpdateEvent(SPACE_FREED)"
        else -> "ResourceUpdateEvent($status, activePriority=$activePriority)"
    }
}
